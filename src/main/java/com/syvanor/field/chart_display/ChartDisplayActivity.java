/*
 * Shows a bar chart and a matching list of counts for one report day, which can be today,
 * yesterday or a picked date. onCreate reads the title, selects today and builds the base URL,
 * taken either from the "data" extra or from the grid item with this title. getApiUrl then appends
 * the date, and every date change repeats the request. The first graph_content array of a
 * successful response fills barMapNameAndValues, which drives both the chart and the list; tapping
 * a bar or a row opens ActivityListDisplay with that entry's Url.
 */
package com.syvanor.field.chart_display;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.base.InnosolsActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.commonutility.utility.adapter.PFRecyclerViewAdapter;
import com.commonutility.utility.adapter.RecyclerGenericAdapter;
import com.syvanor.field.MainActivity;
import com.syvanor.field.list_display.ActivityListDisplay;
import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.syvanor.prodfieldforce.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import linq.ArrayList;

import mob.app.field.entitiymodels.GridItemModel;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChartDisplayActivity extends InnosolsActivity {

    @BindView(R.id.barchart) BarChart barChart;
    @BindView(R.id.detail_data_lv) RecyclerView detailDataLv;
    @BindView(butterknife.R.id.title) TextView titleTv;

    /**
     * title is used both for the header and for the grid lookup in webApiCallForDispalyData;
     * finalApiUrl is the request URL without the date parameter.
     */
    String title="", finalApiUrl ="";

    /**
     * Dates are kept as yyyy-MM-dd text, and selectedDate is the one sent as ForDate.
     */
    String todayDate="",yesterDayDate="",selectedDate="",startDate="";
    @BindView(R.id.today_date_cv) CardView todayDateCv;
    @BindView(R.id.yesterday_date_cv) CardView yesterdayDateCv;

    @BindView(R.id.today_date_tv) TextView todayDateTv;
    @BindView(R.id.yesterday_date_tv) TextView yesterdayDateTv;
    @BindView(R.id.txt_to_dates) TextView txtToDates;
    @BindView(R.id.date_picker_cv) CardView datePickerCv;
    @BindView(R.id.date_picker) LinearLayout datePicker;

    /**
     * Entries from the last successful response; bar x index i and list position i both refer to
     * element i.
     */
    ArrayList<BarMapNameAndValues> barMapNameAndValues;
    /**
     * Assigned only in setDataOnBarChart, which must run before list rows are bound because
     * setItem takes a modulo by its length.
     */
    int[] colorfulColors;
    int listItemPosition=-1;
    Gson gson=new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_display);
        ButterKnife.bind(this);
        // Order matters here: the title must be read and selectedDate set before
        // webApiCallForDispalyData builds the URL and sends the request.
        initializeViews();
        initializeTodayDate();
        initializeYesterdayDate();
        initializeTodayAsSelectedDate();
        startDateProcess();
        listener();
        webApiCallForDispalyData();
    }

    private void initializeTodayAsSelectedDate() {
        selectedDate=todayDate;
    }

    private void initializeYesterdayDate() {
        // Subtracts 86,400,000 ms, exactly 24 hours, from the current time.
        yesterDayDate=getDate(System.currentTimeMillis()-1*24*60*60*1000,"yyyy-MM-dd");
    }

    private void initializeTodayDate() {
        todayDate=getDate(System.currentTimeMillis(),"yyyy-MM-dd");
    }

    /**
     * Formats in the US locale and in the device's default time zone, taken from
     * Calendar.getInstance.
     */
    public static String getDate(long milliSeconds, String dateFormat)
    {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.US);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);

        return formatter.format(calendar.getTime());
    }

    private void listener() {

        todayDateCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends the request again, even when today is already the selected day.
                selectedDate=todayDate;
                makeTodayDateTVSelected();
                webCallForListRequest(getApiUrl());
            }
        });

        yesterdayDateCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedDate=yesterDayDate;
                makeYesterDayTVSelected();
                webCallForListRequest(getApiUrl());
            }
        });

    }

    /**
     * Each of the three make*Selected methods highlights one date control and resets the other
     * two, so exactly one of them looks selected.
     */
    private void makeYesterDayTVSelected() {
        datePickerCv.setCardBackgroundColor(getResources().getColor(com.syvanor.libimagesup.R.color.white));
        txtToDates.setTextColor(getResources().getColor(com.syvanor.libimagesup.R.color.black));

        yesterdayDateCv.setCardBackgroundColor(getResources().getColor(R.color.app_button_bg_dark));
        yesterdayDateTv.setTextColor(getResources().getColor(com.syvanor.libimagesup.R.color.white));

        todayDateCv.setCardBackgroundColor(getResources().getColor(com.syvanor.libimagesup.R.color.white));
        todayDateTv.setTextColor(getResources().getColor(com.syvanor.libimagesup.R.color.black));
    }

    private void makeTodayDateTVSelected() {
        datePickerCv.setCardBackgroundColor(getResources().getColor(com.syvanor.libimagesup.R.color.white));
        txtToDates.setTextColor(getResources().getColor(com.syvanor.libimagesup.R.color.black));

        yesterdayDateCv.setCardBackgroundColor(getResources().getColor(com.syvanor.libimagesup.R.color.white));
        yesterdayDateTv.setTextColor(getResources().getColor(com.syvanor.libimagesup.R.color.black));

        todayDateCv.setCardBackgroundColor(getResources().getColor(R.color.app_button_bg_dark));
        todayDateTv.setTextColor(getResources().getColor(com.syvanor.libimagesup.R.color.white));
    }

    /**
     * The dialog is built once and opens on the date it was created; setCancelable(false) stops it
     * from being cancelled with back, so it closes only through its own buttons.
     */
    private void startDateProcess(){
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
        Calendar newCalendar = Calendar.getInstance();

        final DatePickerDialog fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based, which is what Calendar.set expects, so it is passed
                // through unchanged.
                newDate.set(year, monthOfYear, dayOfMonth);
                txtToDates.setText(dateFormatter.format(newDate.getTime()));
                selectedDate=dateFormatter.format(newDate.getTime());
                makeDatePickerViewSelected();
                String propApi = getApiUrl();
                if(propApi==null||propApi.equalsIgnoreCase("")) {
                    return;
                }
                webCallForListRequest(propApi);

            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        fromDatePickerDialog.setCancelable(false);
        datePickerCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromDatePickerDialog.show();
            }
        });
    }

    private void makeDatePickerViewSelected() {
        datePickerCv.setCardBackgroundColor(getResources().getColor(R.color.app_button_bg_dark));
        txtToDates.setTextColor(getResources().getColor(com.syvanor.libimagesup.R.color.white));

        yesterdayDateCv.setCardBackgroundColor(getResources().getColor(com.syvanor.libimagesup.R.color.white));
        yesterdayDateTv.setTextColor(getResources().getColor(com.syvanor.libimagesup.R.color.black));

        todayDateCv.setCardBackgroundColor(getResources().getColor(com.syvanor.libimagesup.R.color.white));
        todayDateTv.setTextColor(getResources().getColor(com.syvanor.libimagesup.R.color.black));
    }

    private void webApiCallForDispalyData() {
        finalApiUrl= WebService.ApiUrl;
        // A "data" extra replaces the URL outright and is used as given. Otherwise the last grid
        // item with this title supplies host and path, but only when host contains "http"; in
        // every other case WebService.ApiUrl stays.
        String url = getIntent().getExtras().getString("data");
        if(url!=null)
            finalApiUrl =url;
        else{
            GridItemModel gridItemModel=MainActivity.gridItemModelList.where("title",title).Last();
            if(gridItemModel.host!=null&&!gridItemModel.host.equalsIgnoreCase("")&&gridItemModel.host.contains("http")){
                finalApiUrl =gridItemModel.host+gridItemModel.path;
                // Ensures a query separator before the parameters: for path "/r" and user "u" the
                // URL becomes host + "/r?&username=u", and getApiUrl later adds "&ForDate=" plus
                // selectedDate.
                if(!finalApiUrl.contains("?")){
                    finalApiUrl+="?";
                }
                finalApiUrl +="&username="+WebService.getUsername();
            }
        }
        webCallForListRequest(getApiUrl());

    }

    private String getApiUrl(){
        return finalApiUrl +"&ForDate="+ selectedDate;
    }

    private void webCallForListRequest(String apiUrl) {
        // Without a network no request is sent, and the current chart and list stay as they are.
        if(!isNetworkAvailable()) return;
        ConnGetReqAsyResParser conGetReqAsyResParser =new ConnGetReqAsyResParser(this,apiUrl);
        conGetReqAsyResParser.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser response) {
                processResult(response.getResJsonObject());
            }
        });
        conGetReqAsyResParser.execute();
    }

    /**
     * Treats "true" and "success" alike as success. "err" shows msg, or a fallback toast when msg
     * is null, any other status is ignored, and a missing status field ends in the catch.
     */
    protected void processResult(JSONObject jsonObject){
        if(jsonObject!=null){
            try {
                if(jsonObject.getString("status").equalsIgnoreCase("true")||jsonObject.getString("status").equalsIgnoreCase("success"))
                    reflectDataToActivity(jsonObject);
                else
                if(jsonObject.getString("status").equalsIgnoreCase("err")){
                    if(!jsonObject.isNull("msg"))
                        ShowToast(""+jsonObject.getString("msg"));
                    else
                        ShowToast("Connection Problem!! No Msg Found!!");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When the response has no usable graph data, barMapNameAndValues becomes null and the display
     * is left untouched.
     */
    protected void reflectDataToActivity(JSONObject info) {
        barMapNameAndValues=getBarMapData(info);
        if(barMapNameAndValues==null)
            return;

        // The chart is filled first because it loads colorfulColors, which the row binding in
        // setDetailData reads.
        setDataOnBarChart();
        setDetailData();
    }

    private void setDetailData() {
        // setItem sets this to the bound entry's list index, wrapped at colorfulColors.length,
        // so rows keep their colour whenever and in whatever order they are bound.
        listItemPosition=-1;//refresh list ItemPosition
        RecyclerGenericAdapter<BarMapNameAndValues> adapter = new RecyclerGenericAdapter<BarMapNameAndValues>(this, new PFRecyclerViewAdapter.OnViewHolderClick<BarMapNameAndValues>() {
            @Override
            public void onClick(View view, int position, BarMapNameAndValues item) {
                openNewActivity(position);
            }
        }, new RecyclerGenericAdapter.ItemInterface<BarMapNameAndValues>() {
            @Override
            public void setItem(BarMapNameAndValues data, PFRecyclerViewAdapter.ViewHolder viewHolder) {
                ((TextView) viewHolder.getView(R.id.header_data)).setText(getHeaderTitleData(data.Key)+" : "+data.Key);
                ((TextView) viewHolder.getView(R.id.value_data)).setText(data.Value);
                listItemPosition=barMapNameAndValues.indexOf(data)%colorfulColors.length;
               // Value is parsed as an integer; only rows with a value above zero get a palette
               // colour and white text.
               if(Integer.valueOf(data.Value)>0){
                   ((CardView) viewHolder.getView(R.id.card_view)).setCardBackgroundColor(colorfulColors[listItemPosition]);
                   ((TextView) viewHolder.getView(R.id.header_data)).setTextColor(getResources().getColor(com.syvanor.libimagesup.R.color.white));
                   ((TextView) viewHolder.getView(R.id.value_data)).setTextColor(getResources().getColor(com.syvanor.libimagesup.R.color.white));
               }
            }
        });
        adapter.setList(barMapNameAndValues);

        adapter.setLayout(R.layout.chart_deatil_item);
        ViewGroup.LayoutParams params = detailDataLv.getLayoutParams();
        // Sizes the list at a fixed 100 pixels per entry, so 5 entries give a height of 500.
        params.height=barMapNameAndValues.size()*100;
        detailDataLv.setLayoutParams(params);
        detailDataLv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        detailDataLv.setAdapter(adapter);
    }

    private void setDataOnBarChart()
    {
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

        // Bar i takes the integer in Value and is labelled with the initials of Key; a non-numeric
        // Value throws NumberFormatException.
        for (int i = 0; i < barMapNameAndValues.size(); i++)
        {
            int value=Integer.valueOf(barMapNameAndValues.get(i).Value);
            yVals1.add(new BarEntry(value, i));
            xVals.add(getHeaderTitleData(barMapNameAndValues.get(i).Key));
        }
        // create a dataset and give it a type
        BarDataSet set1 = new BarDataSet(yVals1, "");
        // The bars grow in over 5000 ms.
        barChart.animateY(5000);
        // create a data object with the datasets
        BarData data = new BarData(xVals, set1);
        // Colours come from the bar_colors resource and are reused for the list rows, taken by
        // list position modulo their count.
        colorfulColors = getResources().getIntArray(R.array.bar_colors);
        set1.setColors(colorfulColors);
        // set data
        barChart.setData(data);
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // The x index equals the entry's list position, so it indexes barMapNameAndValues
                // directly.
                openNewActivity(e.getXIndex());
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Passes the entry's Url as "data" and, when present, config_data as "config", together with
     * this screen's title.
     */
    private void openNewActivity(int pos){
        BarMapNameAndValues obj=barMapNameAndValues.get(pos);
        Intent intent=new Intent(this, ActivityListDisplay.class);
        if(obj!=null){
            intent.putExtra("data",obj.Url);

            if(obj.config_data!=null){
                intent.putExtra("config",obj.config_data);
            }
        }

        intent.putExtra("title",title);
        startActivity(intent);
    }

    /**
     * Builds up to two initials from the first two space-separated words, so "Open Orders Today"
     * gives "OO" and "Pending" gives "P". Key must be non-empty and must not start with a space,
     * because the first character of the first piece is always read.
     */
    private String getHeaderTitleData(String data) {
        String title="";
        String[] splitData=data.split(" ");
        if(splitData.length>0&&splitData[0]!=null) title=title+splitData[0].charAt(0);
        if(splitData.length>1&&splitData[1]!=null) title=title+ splitData[1].charAt(0);
        return title;
    }

    /**
     * Parses graph_content from the first element of data only when status is "true" or "success"
     * and that array is non-empty; every other case, including malformed JSON, returns null. Gson
     * fills entries by field name, so the JSON keys must be Key, Value, Url and config_data.
     */
    private ArrayList<BarMapNameAndValues> getBarMapData(JSONObject info) {
        try {
            if (info!=null&&
                    !info.isNull("status") &&
                    (info.getString("status")
                            .equalsIgnoreCase("true")||
                    info.getString("status")
                            .equalsIgnoreCase("success"))) {
                if(!info.isNull("data")&&info.getJSONArray("data")!=null) {
                    JSONArray jsonArray=info.getJSONArray("data");
                    if(jsonArray.length()>0) {
                        JSONObject jsonObject=jsonArray.getJSONObject(0);
                        if(!jsonObject.isNull("graph_content")){
                            if(jsonObject.getJSONArray("graph_content").length()>0){
                                Type type = new TypeToken<ArrayList<BarMapNameAndValues>>() {}.getType();
                                return gson.fromJson(jsonObject.getJSONArray("graph_content").toString(),type);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // malformed data is treated as no data
        }
        return null;
    }

    @Override
    public void RegisterTableInfoForLocalDB() {

    }

    private void initializeViews() {
        try {
            // If the extras are missing, the exception is reported by toast and title keeps its
            // empty default.
            title=getIntent().getExtras().getString("title");
        }catch (Exception ex){
            ShowToast("Unable to load title!!");
        }

        titleTv.setText(title);
    }

    /**
     * Shape of one graph_content element as parsed by Gson; Value holds a number as text.
     */
    class BarMapNameAndValues {
        String Key;
        String Value;
        String Url;
        String config_data;//for start another activity
    }
}
