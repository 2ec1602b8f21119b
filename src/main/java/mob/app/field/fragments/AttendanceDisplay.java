/*
 * Shows a user's attendance over a date range. Activate fills the header and labels from
 * MainActivity statics, loads attendances into MainActivity.Database, sets the range to the
 * fifteen days ending today and, if a network is found, requests data for it. Two date pickers
 * rewrite startDate or endDate and request again, and the detail button opens DetailedActivity
 * with the range. viewAttendance fetches one URL through BackgroundProcess and, when a network is
 * found, again through ConnGetReqAsyResParserHorizontal. Both results go to ProcessServerResponse,
 * which fills two lists from the attendance_details and attendance_summary arrays.
 */
package mob.app.field.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.core.async.BackgroundProcess;
import app.core.async.IProcess;
import app.core.base.IFragment;
import app.core.utils.Dialog;

import com.syvanor.adapter.AdapterAttendance;
import com.syvanor.adapter.ViewAttendanceAdapter;
import com.syvanor.field.DetailedActivity;
import com.syvanor.field.MainActivity;
import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParserHorizontal;
import com.syvanor.prodfieldforce.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import linq.ArrayList;

import mob.app.field.BLL.CommonUtility;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;
import mob.app.pozo.PozoAttendance;
import mob.app.pozo.ViewAttendancePozo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceDisplay extends IFragment {
    private  String startDate;
    private  String endDate;
    private ViewAttendanceAdapter adapter;
    private AdapterAttendance adapters;
    /**
     * Rows of attendance_details shown in lvmydat; cleared and refilled on each successful
     * response.
     */
    ArrayList<ViewAttendancePozo> temp=new ArrayList<>();
    /**
     * Rows of attendance_summary shown in lvmy_dat, refilled the same way as temp.
     */
    ArrayList<PozoAttendance> temp1=new ArrayList<>();
    WebService webAPI=new WebService();
    private static int apiHitCount =0;
    private boolean considerStatic = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return InflateView(R.layout.activity_attendance_display,inflater,container);
    }

    @Override
    public void Activate(View v) {
        // The header shows the name and empcode of the last MyInfoList entry, but only when the
        // list holds more than one entry; with one entry it stays unset.
        if(MainActivity.MyInfoList.size()>1)
            ((TextView)findViewById(R.id.username_loginid)).setText(MainActivity.MyInfoList.get(MainActivity.MyInfoList.size()-1).name+"("+MainActivity.MyInfoList.get(MainActivity.MyInfoList.size()-1).empcode+")");
        setAppConfiguration();
        RefreshDAT();
        // Runs before the pickers are wired, so the range already holds the default fifteen days
        // when either picker or the detail button is first used.
        initializeDatesAndServerRequest();
        startDateProcess(R.id.txt_for_dates,R.id.btn_for_dates);
        endDateProcessed(R.id.txt_to_dates,R.id.btn_to_dates);
        findViewById(R.id.btndetailDAT).setOnClickListener(detailed_button);

    }
    View.OnClickListener detailed_button=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both dates are passed on as the SDate and EDate extras in yyyy-MM-dd form.
            if(AttendanceDisplay.this.startDate !=null && AttendanceDisplay.this.endDate !=null) {
                Intent intent = new Intent(getLifecycleActivity(), DetailedActivity.class);
                intent.putExtra("SDate", startDate);
                intent.putExtra("EDate", endDate);
                startActivity(intent);
            }
            else
                Toast.makeText(getLifecycleActivity(),"Please Enter To & From Dates",Toast.LENGTH_SHORT).show();
        }
    };


    protected void makeDetailButtonVisible() {
    }
    private void setAppConfiguration() {
        setAppLabelConfigForMarkAtt();
    }

    private void setAppLabelConfigForMarkAtt() {
        // Without the label config the labels keep their layout text; below, the "" +
        // concatenation shows a null label as the word null.
        if (MainActivity.attViewLabelConfig == null){
            CommonUtility.ShowToastLong("View Attendance label not loaded in MainActivity", getLifecycleActivity());
            return;
        }
        ((TextView)findViewById(R.id.from_date)).setText("" + MainActivity.attViewLabelConfig.from_date);
        ((TextView)findViewById(R.id.todate_text)).setText("" + MainActivity.attViewLabelConfig.to_date);
        ((TextView)findViewById(R.id.attendance_analysis)).setText("" + MainActivity.attViewLabelConfig.attendance_analysis);
        ((TextView)findViewById(R.id.hours_analysis)).setText("" + MainActivity.attViewLabelConfig.hours_analysis);
        ((TextView)findViewById(R.id.btndetailDAT)).setText("" + MainActivity.attViewLabelConfig.daywise_analysis);
    }

    private void RefreshDAT() {
        MainActivity.Database.LoadAttendancesFromDb();
    }

    /**
     * Formats the epoch milliseconds in the device's default time zone with US locale digits; the
     * pattern yyyy-MM-dd gives a four-digit year and zero-padded month and day.
     */
    public static String getDate(long milliSeconds, String dateFormat)
    {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.US);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }
    private void initializeDatesAndServerRequest() {
        initializeStartDate();
        initializeEndDate();
        // When no network is found the dates are still shown, but nothing is requested and both
        // lists stay empty.
        if (isNetworkFoundDialog())
            viewAttendance(getLifecycleActivity(), this.startDate, this.endDate);
    }

    private void initializeEndDate() {
        String toDate=getDate(System.currentTimeMillis(), "yyyy-MM-dd");
        this.endDate=toDate;
        SetTextViewAsString(R.id.txt_to_dates,toDate);
    }

    private void initializeStartDate() {
        // 15*24*60*60*1000 is int arithmetic equal to 1,296,000,000, which fits below the int
        // limit of 2,147,483,647. A count of 25 days would give 2,160,000,000 and overflow, so
        // widen to long before raising the day count.
        long fifteenDaysBack = System.currentTimeMillis()-  15*24*60*60*1000;
        String fromDate = getDate(fifteenDaysBack, "yyyy-MM-dd");
        startDate=fromDate;
        SetTextViewAsString(R.id.txt_for_dates,fromDate);
    }

    private void startDateProcess(int id, int btnId) {
        final TextView dateText = (TextView) findViewById(id);
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar newCalendar = Calendar.getInstance();
        // The dialog is built once, so it always opens on the date that was current when Activate
        // ran, not on the chosen startDate.
        final DatePickerDialog fromDatePickerDialog = new DatePickerDialog(getLifecycleActivity(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // set changes only the year, month and day while keeping the current time of day;
                // only the date part is formatted.
                newDate.set(year, monthOfYear, dayOfMonth);
                dateText.setText(dateFormatter.format(newDate.getTime()));
                startDate =dateFormatter.format(newDate.getTime());
                // A new request goes out only when the other end of the range is non-empty.
                if(endDate !=null && !endDate.equalsIgnoreCase(""))
                    viewAttendance(getLifecycleActivity(), startDate, endDate);
                else
                    Toast.makeText(getLifecycleActivity(),"Please Enter To Date",Toast.LENGTH_SHORT).show();
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // The user cannot dismiss the picker with the back button or by touching outside it.
        fromDatePickerDialog.setCancelable(false);
        findViewById(btnId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromDatePickerDialog.show();
            }
        });
    }
    private void endDateProcessed(int id, int btnId) {
        final TextView dateText = (TextView) findViewById(id);
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar newCalendar = Calendar.getInstance();
        // Mirrors the start picker, but writes endDate and requires startDate before requesting.
        final DatePickerDialog escalationFromDatePickerDialog = new DatePickerDialog(getLifecycleActivity(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                dateText.setText(dateFormatter.format(newDate.getTime()));
                endDate =dateFormatter.format(newDate.getTime());
                if(startDate !=null && !startDate.equalsIgnoreCase(""))
                    viewAttendance(getLifecycleActivity(), startDate, endDate);
                else
                    Toast.makeText(getLifecycleActivity(),"Please Enter From Date",Toast.LENGTH_SHORT).show();
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        escalationFromDatePickerDialog.setCancelable(false);
        findViewById(btnId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                escalationFromDatePickerDialog.show();
            }
        });
    }


    public void viewAttendance(Activity activity, String from, String to) {
        // A null or empty configured URL falls back to the relative path
        // attendance/monthly_summary/?; MainActivity.attViewUrlConfig itself must be non-null
        // here.
        String baseUrl = (MainActivity.attViewUrlConfig.getView_attendance() == null || MainActivity.attViewUrlConfig.getView_attendance().equalsIgnoreCase(""))?
                "attendance/monthly_summary/?":MainActivity.attViewUrlConfig.getView_attendance();
        // The same URL, built by WebService.ViewAttendance from the base and both dates, is used
        // by both requests below.
        final String url =webAPI.ViewAttendance(baseUrl, from, to);
        BackgroundProcess bp = new BackgroundProcess(this)
                .setHorizantalScreenProgress();
        // underProcess returns the JSON fetched from the URL, and processResponse casts that
        // result to JSONObject without checking.
        bp.setbackgroundProcess(
                new IProcess() {
                    @Override
                    public void processResponse(Object data) throws Exception {
                        JSONObject object = (JSONObject) data;
                        AttendanceDisplay.this.ProcessServerResponse(object);
                    }

                    @Override
                    public Object underProcess() throws Exception {
                        return webAPI.getJsonFromApi(url);
                    }
                }
        );
        // This request starts without any network check, unlike the second one.
        bp.execute(null, null, null);
        // Both responses end in ProcessServerResponse, which clears and refills the lists each
        // time, so the lists show whichever response arrives last.
        if (AttendanceDisplay.this.isNetworkFoundToast())
            horizontalProgAsy(url);
    }
    private void horizontalProgAsy(String url) {
        final ConnGetReqAsyResParserHorizontal cg =new ConnGetReqAsyResParserHorizontal(this,url);
        cg.setHorizantalScreenProgress();
        cg.setDialog(false);
        cg.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser rp) {
                JSONObject object = rp.getResJsonObject();
                ProcessServerResponse(object);
            }
        });
        cg.execute();
    }

    private void ProcessServerResponse(JSONObject json) {
        // A null response changes nothing, so the lists keep their previous contents.
        if(json==null){
            return;
        }
        else{
            try {
                String status=json.getString("status");
                // The status is compared ignoring case. Both arrays are read before either list is
                // built, so if attendance_summary is missing the JSONException is only printed and
                // neither list changes.
                if(status.equalsIgnoreCase("success")){
                    JSONObject data=json.getJSONObject("data");
                    JSONArray jsonArray=data.getJSONArray("attendance_details");
                    JSONArray jsonArray1=data.getJSONArray("attendance_summary");
                    getDisplayValues(jsonArray);
                    getDisplayValue(jsonArray1);
                }
                else if(status.equalsIgnoreCase("err")){
                    String err=json.getString("msg");
                    Dialog d=new Dialog(getLifecycleActivity());
                    d.show(err);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }


    /**
     * Each element needs string fields key and value; a bad element is skipped with a stack trace
     * while the rest are still added, and an empty array leaves the list empty.
     */
    private void getDisplayValues(JSONArray object) {
        temp.clear();
        for(int i=0;i<object.length();i++){
            try {
                JSONObject jsonObject=object.getJSONObject(i);
                String key=jsonObject.getString("key");
                String value=jsonObject.getString("value");
                temp.add(new ViewAttendancePozo(key,value));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        setList();
    }

    /**
     * Same parsing as getDisplayValues, but into PozoAttendance rows for the summary list.
     */
    private void getDisplayValue(JSONArray object) {
        temp1.clear();
        for(int i=0;i<object.length();i++){
            try {
                JSONObject jsonObject=object.getJSONObject(i);
                String ruleName=jsonObject.getString("key");
                String ruleValue=jsonObject.getString("value");
                temp1.add(new PozoAttendance(ruleName,ruleValue));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        setLists();
    }

    private void setList() {
        ListView listView = getListView(R.id.lvmydat);
        // If the fragment's view has no such list, the parsed rows stay in temp and nothing is
        // displayed.
        if (listView == null) return;
        // A new adapter is set on every response rather than the existing one being updated.
        adapter = new ViewAttendanceAdapter(getLifecycleActivity(),temp);
        listView.setAdapter(adapter);
    }

    private void setLists() {
        ListView listView = getListView(R.id.lvmy_dat);
        if (listView == null) return;
        // The adapter is rebuilt from temp1 on each response, in the same way as setList.
        adapters=new AdapterAttendance(temp1,getLifecycleActivity());
        listView.setAdapter(adapters);
    }

}
