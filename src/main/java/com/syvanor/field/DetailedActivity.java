package com.syvanor.field;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import app.core.base.InnosolsActivity;
import app.core.utils.Dialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvanor.adapter.DetailedAttendanceAdapter;
import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.syvanor.prodfieldforce.R;

import java.util.ArrayList;

import mob.app.field.entitiymodels.DaywiseAnalysisLabelConfigModel;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;
import mob.app.pozo.DetailedAttendancePozo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Day-wise attendance between the dates chosen on the View Attendance tab (extras "SDate" and
 * "EDate", yyyy-MM-dd): one row a day with the status, check-in and check-out times, the date and
 * the hours worked, under the configured day-wise labels. The rows come from the configured
 * daywise_view_attendance URL, or "attendance/daywise_summary/?" when none is configured.
 */
public class DetailedActivity extends InnosolsActivity {
    WebService webAPI = new WebService();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed);
        String startDate = getIntent().getStringExtra("SDate");
        String endDate = getIntent().getStringExtra("EDate");
        SetTextViewAsString(R.id.detailed_dates, startDate + " to " + endDate);
        setLabels();
        if (isNetworkFoundDialog())
            loadDaywiseAttendance(startDate, endDate);
    }

    /**
     * The header names the row's lines in the adapter's order: status, in time, date, out time
     * and hours. Labels missing from the configuration keep their default text.
     */
    private void setLabels() {
        DaywiseAnalysisLabelConfigModel labels = db.FetchAllData(new DaywiseAnalysisLabelConfigModel())
                .where("username", WebService.getUsername()).Last();
        if (labels == null)
            labels = new DaywiseAnalysisLabelConfigModel();
        if (labels.component_label != null)
            setTitle(labels.component_label);
        SetTextViewAsString(R.id.detailed_header, label(labels.status, "Status") + " / " + label(labels.in_time, "In Time")
                + " / " + label(labels.date, "Date") + " / " + label(labels.out_time, "Out Time") + " / " + label(labels.hrs, "Hours"));
    }

    private static String label(String configured, String fallback) {
        return configured == null || configured.isEmpty() ? fallback : configured;
    }

    private void loadDaywiseAttendance(String from, String to) {
        String base = MainActivity.attViewUrlConfig == null || MainActivity.attViewUrlConfig.getDaywise_view_attendance() == null
                || MainActivity.attViewUrlConfig.getDaywise_view_attendance().equals("")
                ? "attendance/daywise_summary/?" : MainActivity.attViewUrlConfig.getDaywise_view_attendance();
        ConnGetReqAsyResParser task = new ConnGetReqAsyResParser(this, webAPI.ViewAttendance(base, from, to));
        task.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser result) {
                processResult(result.getResJsonObject());
            }
        });
        task.execute();
    }

    /**
     * {"status":"success","data":[{attendance, check_in, check_out, for_date, working_hrs}]} fills
     * the list; "err" shows its msg.
     */
    protected void processResult(JSONObject json) {
        try {
            String status = json.getString("status");
            if (status.equalsIgnoreCase("success") || status.equalsIgnoreCase("true")) {
                ArrayList<DetailedAttendancePozo> days = new Gson().fromJson(json.getJSONArray("data").toString(),
                        new TypeToken<ArrayList<DetailedAttendancePozo>>() {}.getType());
                ((ListView) findViewById(R.id.lv_detailed)).setAdapter(new DetailedAttendanceAdapter(this, days));
                findViewById(R.id.detailed_empty).setVisibility(days.isEmpty() ? View.VISIBLE : View.GONE);
            } else if (status.equalsIgnoreCase("err")) {
                new Dialog(this).show(json.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void RegisterTableInfoForLocalDB() {
    }
}
