/*
 * Shows a list screen filled from a server. It builds a request URL from the intent extras or from
 * the grid item in MainActivity whose title matches this screen, fetches JSON, saves and reloads
 * it through MainActivity.disDataHandling, and renders rows with ListDisplayAdapter. A JSON config
 * can add a bar chart and a from/to date filter. For one project code, a status spinner is loaded
 * first, and each selection refetches using that status key. Scrolling to the bottom requests the
 * next page while the last format's hasnext is true. A SearchView filters a copy of the rows, and
 * a row tap opens the screen chosen by the format's list_item value.
 */
package com.syvanor.field.list_display;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import app.core.async.BackgroundProcess;
import app.core.async.IProcess;
import app.core.base.InnosolsActivity;
import app.core.model.Response;
import app.core.utils.Dialog;

import com.syvanor.field.MainActivity;
import com.syvanor.field.chart_display.ChartDisplayActivity;
import com.syvanor.field.commonindynamic.LoadDataInterface;
import com.syvanor.field.editdisplay.ActivityEditDisplay;
import com.syvanor.field.mapcoordinate.MapCoordinatesActivity;
import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.syvanor.prodfieldforce.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

import linq.ArrayList;

import mob.app.field.entitiymodels.GridItemModel;
import mob.app.field.entitiymodels.LeadStatus;
import mob.app.field.entitiymodels.ListDataActivityAPIFormat;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityListDisplay extends InnosolsActivity {
    /**
     * Screen title from the "title" extra. It is also the lookup key for the grid item and the key
     * under which disDataHandling saves and reloads responses, so child screens that inherit it
     * share that storage slot.
     */
    String title = "";
    /**
     * Rebuilt from scratch on every webApiCallForDispalyData call. Date-filtered requests are
     * derived from it by reinitializeApiURl, so it must be set before firstRequestForDisplayData
     * runs.
     */
    String finalApiUrl = "";
    WebService server;
    /**
     * Set from the config's "is_chart_required" flag. It gates chart rendering in
     * initializeDataOnViews and the chart fade in the scroll listener.
     */
    boolean isChartRequired = false;
    BarChart barChart;
    /**
     * When true, the plain request at the end of webApiCallForDispalyData is skipped, because
     * firstRequestForDisplayData has already sent the date-filtered one.
     */
    boolean isDateRequired = false;
    /**
     * Both dates are yyyy-MM-dd strings. They stay null until they are defaulted by
     * firstRequestForDisplayData or picked in a dialog.
     */
    private String startDate, endDate;
    AppCompatSpinner sp;
    /**
     * Lead statuses from the server. Indexes line up with spinner positions because TryAddProducts
     * adds the labels in the same order.
     */
    final linq.ArrayList<LeadStatus> productss = new linq.ArrayList<LeadStatus>();
    /**
     * Key of the selected spinner status, appended by reinitializeApiURl as lead_status_key.
     * Before any selection it is null, and string concatenation then writes the text null.
     */
    String Status;
    //----------------------FOR PAGINATION -------------------------------------------
    boolean mHasMoreItems = false;
    private AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // onScroll also fires on layout with nothing shown; zero visible rows means there is
            // nothing to test.
            if(visibleItemCount == 0)
                return;
            // True when the last row is on screen. For example, first visible 15 plus 5 visible
            // equals a total of 20.
            if (visibleItemCount + firstVisibleItem == totalItemCount && totalItemCount > 0) {
                if (mHasMoreItems) {
                    mHasMoreItems = false;
                    // Passes the format's pageno; webApiCallForDispalyData adds one, so pageno 2
                    // requests page 3.
                    webApiCallForDispalyData(itemClickTypedisplay.pageno);
                }
            }
            if (isChartRequired) {
                // The chart hides once more than five rows have scrolled past, and shows again
                // only back at the very top. Between rows 1 and 5 it keeps its current state.
                if (firstVisibleItem > 5) {
                    barChart.animate().alpha(0.0f);
                    barChart.setVisibility(View.GONE);
                } else if (firstVisibleItem == 0) {
                    barChart.animate().alpha(1.0f);
                    barChart.setVisibility(View.VISIBLE);
                }
            }

        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }
    };
    /**
     * Maps each row of the filtered search list to its index in the full content array, so a tap
     * opens the right record. It is rebuilt on every search.
     */
    ArrayList<Integer> actualPositionArr = new ArrayList<>();
    /**
     * Format of the last loaded data. list_item picks the tap target, and hasnext and pageno drive
     * paging. It stays null until the first load completes.
     */
    ListDataActivityAPIFormat itemClickTypedisplay = null;

    // ----------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_display);
        Log.e("dnvjsn", "nrejnerjnej");

        //---------------------Headers-----------------------------
        if (getSharedPreference("project_code", "").equalsIgnoreCase("kohler")) {

            findViewById(R.id.type_cv).setVisibility(View.VISIBLE);

        } else {
            findViewById(R.id.type_cv).setVisibility(View.GONE);
        }
        sp = (AppCompatSpinner) findViewById(R.id.type);
        server = new WebService();
        // Must run before any request: it sets title, which the grid lookup needs, and barChart,
        // which the config handling touches.
        initializeViews();
        listener();
        // For the spinner project, no fetch happens here. The list is requested from the spinner's
        // selection callback, which Android also fires for the initial selection once an adapter
        // with items is set.
        if (getSharedPreference("project_code", "").equalsIgnoreCase("kohler")) {

            //KOHLER
            TryleadStatus();

        } else {
            webApiCallForDispalyData(null);
        }

        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position i indexes productss directly because the adapter labels were built from
                // it in order.
                Status = productss.get(i).lead_status_key.toString();
                Log.e("Status", Status);
                webApiCallForDispalyData(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Loads lead statuses off the UI thread through BackgroundProcess. A status of "false" shows
     * the server error, null or empty data shows a message, and anything else fills productss and
     * the spinner.
     */
    private void TryleadStatus() {
        BackgroundProcess backgroundProcess = new BackgroundProcess(this).setProgressMessage("loading products from server..");
        IProcess process = new IProcess() {
            @Override
            public Object underProcess() throws Exception {

                return server.leadStatus();

            }

            @Override
            public void processResponse(Object res) throws Exception {
                Response responce = (Response) res;
                if (responce.status.equalsIgnoreCase("false")) {
                    new Dialog(ActivityListDisplay.this).setTitle("Error")
                            .show(responce.errormsg);
                    ShowToast("Unable to load products");
                    return;
                }
                linq.ArrayList data = responce.data;
                if (data == null) {
                    new Dialog(ActivityListDisplay.this).setTitle("Message")
                            .show("No products found!");
                } else if (data.Count() > 0) {
                    // Appends rather than replaces, so the spinner holds exactly one load's
                    // statuses only because this runs once, from onCreate.
                    productss.addAll(data);
                    TryAddProducts();
                } else {
                    new Dialog(ActivityListDisplay.this).setTitle("Message")
                            .show("No products found!");
                }

            }
        };
        backgroundProcess.setbackgroundProcess(process);
        backgroundProcess.execute(null, null, null);
    }

    private void TryAddProducts() {
        linq.ArrayList<String> _products = new linq.ArrayList<String>();
        for (int i = 0; i < productss.size(); i++) {
            // String.valueOf turns a null label into the text "null" instead of throwing.
            _products.add(String.valueOf((productss.get(i).lead_status_label)));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, _products);
        sp.setAdapter(adapter);
    }

    /**
     * Builds the request URL and applies the config flags. A null pageNo means the first page, and
     * no pageno parameter is added.
     */
    private void webApiCallForDispalyData(String pageNo) {
        finalApiUrl = WebService.ApiUrl;
        GridItemModel gridItemModel;
        String data = getIntent().getExtras().getString("data");
        // A "data" extra, given when this screen is opened from another list row, is used as the
        // full URL and skips the grid item lookup.
        if (data != null) {
            finalApiUrl = data;
            gridItemModel = null;
        } else {
            // Used only when no "data" extra came in; finds the grid item whose title matches this
            // screen.
            gridItemModel = (GridItemModel) MainActivity.gridItemModelList.where("title", title).Last();
            // Only a host containing "http" replaces the default WebService.ApiUrl. Otherwise the
            // default base is used without the username parameter.
            if (gridItemModel.host != null && !gridItemModel.host.equalsIgnoreCase("") && gridItemModel.host.contains("http")) {
                finalApiUrl = gridItemModel.host + gridItemModel.path;
                if (finalApiUrl.contains("?") == false) {
                    finalApiUrl += "?";
                }
                finalApiUrl += "&username=" + WebService.getUsername();
            }
        }
        if (pageNo != null) {
            // For example, pageNo "2" becomes "&pageno=3".
            int pNo = ToInt(pageNo);
            pNo += 1;
            finalApiUrl += "&pageno=" + pNo;
        }
        // A config passed in the intent wins over the grid item's config. A grid config of two
        // characters or fewer, such as "{}", counts as none.
        String json = getIntent().getExtras().getString("config");
        if (json == null && gridItemModel != null) {
            json = gridItemModel.getConfig();
            if (json != null && json.length() <= 2) {
                json = null;
            }
        }
        if (json != null) {
            try {

                JSONObject jsonObject = new JSONObject(json);
                // isNull is true both for a missing key and for JSON null, so an absent flag
                // leaves the field's previous value in place.
                if (!jsonObject.isNull("isDateRequired")) {
                    isDateRequired = ToBool(jsonObject.getString("isDateRequired"));
                    if (isDateRequired == true) {
                        (((LinearLayout) findViewById(R.id.date_layout))).setVisibility(View.VISIBLE);
                        // Recreates both date dialogs and rebinds the buttons on every call with a
                        // date config, so each picker always writes into the current fields.
                        startDateProcess(R.id.txt_for_dates, R.id.btn_for_dates);
                        endDateProcessed(R.id.txt_to_dates, R.id.btn_to_dates);
                        // Sends the date-filtered request here; that is why the trailing plain
                        // request below is skipped when dates are required.
                        firstRequestForDisplayData();
                    } else {
                        (((LinearLayout) findViewById(R.id.date_layout))).setVisibility(View.GONE);
                    }

                }
                if (!jsonObject.isNull("is_chart_required")) {

                    isChartRequired = ToBool(jsonObject.getString("is_chart_required"));
                    if (isChartRequired == true) {
                        // barChart was found in initializeViews, so it is never null at this
                        // point.
                        barChart.setVisibility(View.VISIBLE);
                    } else {
                        barChart.setVisibility(View.GONE);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!isDateRequired)
            webCallForListRequest(finalApiUrl);
    }

    /**
     * Sends the date-filtered request. If either date is missing, both are reset to their defaults
     * first, so a picked end date is overwritten when no start date exists yet.
     */
    private void firstRequestForDisplayData() {
        if (startDate == null || endDate == null) {
            initializeStartDate();
            initializeEndDate();
        }
        // reinitializeApiURl returns null for an empty base URL, and then no request is sent.
        String finalUrl = reinitializeApiURl(finalApiUrl);
        if (finalUrl != null && !finalUrl.equalsIgnoreCase("")) {
            webCallForListRequest(finalUrl);
        }
    }

    private void initializeEndDate() {
        endDate = getDate(System.currentTimeMillis(), "yyyy-MM-dd");
        SetTextViewAsString(R.id.txt_to_dates, endDate);

    }

    private void initializeStartDate() {
        // 1296000000 ms is 15 × 86400000 ms, so the default range starts 15 days before the
        // current moment.
        startDate = getDate(System.currentTimeMillis() - (1296000000), "yyyy-MM-dd");
        SetTextViewAsString(R.id.txt_for_dates, startDate);
    }

    /**
     * Formats an epoch-millisecond value in the device's default time zone. Locale.US keeps the
     * digits ASCII regardless of device language.
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        // Create a DateFormatter object for displaying date in specified format.
        java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat(dateFormat, java.util.Locale.US);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    /**
     * Appends the date range and status to a base URL. For example, "…/list?&username=u" becomes
     * "…/list?&username=u&sdate=S&edate=E&lead_status_key=K". Any pageno already present is kept.
     */
    private String reinitializeApiURl(String APiUrl) {
        if (APiUrl != null && !APiUrl.equalsIgnoreCase("")) {
            String charAt = APiUrl.charAt(APiUrl.length() - 1) + "";
            if (charAt.equalsIgnoreCase("&") == false) {
                APiUrl += "&";
            }
            String finalUrl = APiUrl + "sdate=" + startDate + "&edate=" + endDate + "&lead_status_key=" + Status;
            return finalUrl;
        }
        return null;
    }

    /**
     * Binds the start-date button to a picker that opens on today, not on the current startDate. A
     * pick stores the date and refetches only when an end date exists.
     */
    private void startDateProcess(int txt_dates_res_id, final int btn_dates) {
        final TextView dateText = (TextView) findViewById(txt_dates_res_id);
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        final Calendar calender = Calendar.getInstance();
        final DatePickerDialog fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // Calendar and DatePicker both use zero-based months, so the values pass straight
                // through. The time of day stays as it is, but the formatter prints the date only.
                newDate.set(year, monthOfYear, dayOfMonth);
                dateText.setText(dateFormatter.format(newDate.getTime()));
                startDate = dateFormatter.format(newDate.getTime());

                if (endDate != null && !endDate.equalsIgnoreCase("")) {
                    // The refetch goes through webApiCallForDispalyData, which, with dates
                    // required, reaches firstRequestForDisplayData and sends the new range.
                    webApiCallForDispalyData(null);
                } else {
                    Toast.makeText(ActivityListDisplay.this, "Please Enter To Date", Toast.LENGTH_SHORT).show();
                }
            }

        }, calender.get(Calendar.YEAR), calender.get(Calendar.MONTH), calender.get(Calendar.DAY_OF_MONTH));
        // Back presses and outside taps no longer dismiss the dialog; only its own buttons do.
        fromDatePickerDialog.setCancelable(false);
        findViewById(btn_dates).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromDatePickerDialog.show();
            }
        });
    }

    /**
     * Mirror of startDateProcess for the end date. It refetches only once a start date exists.
     */
    private void endDateProcessed(int txt_dates_res_id, final int btn_dates) {

        final TextView dateText = (TextView) findViewById(txt_dates_res_id);
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        Calendar calender = Calendar.getInstance();
        final DatePickerDialog endDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                dateText.setText(dateFormatter.format(newDate.getTime()));
                endDate = dateFormatter.format(newDate.getTime());
                if (startDate != null && !startDate.equalsIgnoreCase("")) {
                    webApiCallForDispalyData(null);
                } else {
                    Toast.makeText(ActivityListDisplay.this, "Please Enter From Date", Toast.LENGTH_SHORT).show();
                }
            }

        }, calender.get(Calendar.YEAR), calender.get(Calendar.MONTH), calender.get(Calendar.DAY_OF_MONTH));
        endDatePickerDialog.setCancelable(false);
        findViewById(btn_dates).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endDatePickerDialog.show();
            }
        });

    }

    /**
     * Sends the request and passes the parsed JSON to processResult. With no network it returns
     * quietly, so the list keeps whatever it showed before.
     */
    private void webCallForListRequest(String url) {
        if (isNetworkAvailable() == false) {
            return;
        }

        ConnGetReqAsyResParser reqAsyResParser = new ConnGetReqAsyResParser(this, url);
        reqAsyResParser.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser responseParser) {
                JSONObject resJsonObject = responseParser.getResJsonObject();
                processResult(resJsonObject);
            }
        });
        reqAsyResParser.execute();

    }


    //================================================================= Search View LIstener=========================================================================================================

    private void listener() {
        // Text changes filter live. Gaining focus switches to the search list, and losing focus
        // collapses the view and restores the spacer layout.
        SearchView search_view = (SearchView) findViewById(R.id.search_view);
        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String charSequence) {
                showDataOnSearchListView(charSequence);
                return false;
            }
        });

        search_view.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    showOrHideSearchViewRelated();
                    // Lists every row with positions recorded, so taps after focus map correctly
                    // even before any text is typed.
                    showDataOnSearchListView("");
                } else {
                    search_view.setIconified(true);
                    changeLayoutViews(View.VISIBLE, View.GONE);
                }
            }
        });
    }

    /**
     * With rows loaded, it switches to the search layout and shows an unfiltered copy. Without
     * rows, it stays on the main list.
     */
    protected void showOrHideSearchViewRelated() { // show & hide listview
        if (isListDataFound())
        {
            showSearchRelatedView();
            showDataOnSearchListView(null);
        } else {
            hideSearchRelatedView();
        }
    }

    /**
     * Collects every key of a row so that search can test each field.
     */
    private ArrayList<String> jsonObjKeys(JSONObject jobj) {
        Iterator<String> iterator = jobj.keys();
        ArrayList<String> arr = new ArrayList<>();
        while (iterator.hasNext()) {
            arr.add(iterator.next());
        }
        return arr;
    }

    /**
     * A null key shows an unfiltered copy and leaves the position map empty. An empty key shows
     * all rows and maps each one. Any other key keeps the rows with at least one field containing
     * it, ignoring case.
     */
    private void showDataOnSearchListView(String searchKey) {
        actualPositionArr.clear();
        if (mainJsonContentArr != null && jsonListFormat != null) {
            JSONArray resultJsonArr = null;
            try {
                // Copying via toString and re-parsing keeps the search adapter off the array the
                // main adapter holds, so filtering never alters the main list.
                resultJsonArr = new JSONArray(mainJsonContentArr.toString()); // deep copy
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (searchKey != null) {
                JSONArray filteredJsonArr = new JSONArray();
                try {
                    for (int i = 0; i < resultJsonArr.length(); ++i) {
                        JSONObject obj = resultJsonArr.getJSONObject(i);
                        ArrayList<String> keys = jsonObjKeys(obj);
                        if (!searchKey.equalsIgnoreCase("")) {
                            loopExit:
                            {
                                for (String key : keys) {
                                    // getString returns non-string values such as numbers as text,
                                    // so they are searchable too.
                                    String valTemp = obj.getString(key);
                                    // For example, key "ram" matches the value "Ramesh" because
                                    // both sides are lowercased. The first matching field adds the
                                    // row once and leaves the labeled block.
                                    if (valTemp.toLowerCase(Locale.getDefault()).contains(searchKey.toLowerCase())) {
                                        filteredJsonArr.put(obj);
                                        actualPositionArr.add(i);
                                        break loopExit;
                                    }
                                }
                            }
                        } else {
                            filteredJsonArr.put(obj);
                            actualPositionArr.add(i);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                resultJsonArr = filteredJsonArr;
            }
            ListView lv = (ListView) findViewById(R.id.search_list_view);
            // A fresh adapter is built on every keystroke from the filtered array.
            ListDisplayAdapter mainListDisplayAdapter = new ListDisplayAdapter(this, resultJsonArr, jsonListFormat);
            lv.setAdapter(mainListDisplayAdapter);
            mainListDisplayAdapter.setOnCustomItemClickListener(new ListDisplayAdapter.OnCutomItemClickListenerInterface() {
                @Override
                public void onItemClickListener(int positionId) {
                    // An empty map means the unfiltered copy from a null key is showing, so a tap
                    // leaves search instead of opening a row.
                    if (actualPositionArr.size() == 0) {
                        onBackPressed();
                        return;
                    }
                    if (itemClickTypedisplay != null && itemClickTypedisplay.list_item != null && itemClickTypedisplay.list_item.equalsIgnoreCase("detail_display")) {
                        // Positions are translated back so that the start methods index
                        // jsonContentArr as the full list.
                        startDetailDisplay(actualPositionArr.get(positionId));
                    } else if (itemClickTypedisplay != null && itemClickTypedisplay.list_item != null && itemClickTypedisplay.list_item.equalsIgnoreCase("edit_display")) {
                        startEditDisplay(actualPositionArr.get(positionId));
                    } else if (itemClickTypedisplay != null && itemClickTypedisplay.list_item != null && itemClickTypedisplay.list_item.equalsIgnoreCase("list")) {
                        startListDisplay(actualPositionArr.get(positionId));
                    } else if (itemClickTypedisplay != null && itemClickTypedisplay.list_item != null && itemClickTypedisplay.list_item.equalsIgnoreCase("display")) {
                        startDetailActivity(actualPositionArr.get(positionId));
                    } else if (itemClickTypedisplay != null && itemClickTypedisplay.list_item != null && itemClickTypedisplay.list_item.equalsIgnoreCase("chart_display")) {
                        startChartActivity(actualPositionArr.get(positionId));
                    } else if (itemClickTypedisplay != null && itemClickTypedisplay.list_item != null && itemClickTypedisplay.list_item.equalsIgnoreCase("map_coordinates")) {
                        startCoordinateActivity(actualPositionArr.get(positionId));
                    }
                }
            });
        } else {
            ShowToast("List Data is empty!!");
        }
    }

    private void hideSearchRelatedView() {
        // Clears focus so that the focus listener collapses the SearchView, then shows the main
        // list.
        getCurrentFocus().clearFocus();
        findViewById(R.id.search_listview_ll).setVisibility(View.GONE);
        findViewById(R.id.list_view_ll).setVisibility(View.VISIBLE);
    }

    private void showSearchRelatedView() {
        changeLayoutViews(View.GONE, View.VISIBLE);
        findViewById(R.id.search_listview_ll).setVisibility(View.VISIBLE);
        findViewById(R.id.list_view_ll).setVisibility(View.GONE);
    }

    // a special layout for search view is created so we need to change oarison if listview shown or search listview
    private void changeLayoutViews(int count1, int count2) {
        findViewById(R.id.left_blank).setVisibility(count2);
        findViewById(R.id.right_blank).setVisibility(count2);
        findViewById(R.id.left_blank1).setVisibility(count1);
        findViewById(R.id.right_blank1).setVisibility(count1);
    }

    //---------------------------------------------------------------------------------------------------------------------------
    private void initializeViews() {
        try {
            // On failure, title stays "" and the grid lookup then searches for an empty title.
            title = getIntent().getExtras().getString("title");
        } catch (Exception e) {
            ShowToast("Unable to load title!!");
        }
        ((TextView) findViewById(butterknife.R.id.title)).setText(title);
        initializeBarChart();

    }

    private void initializeBarChart() {
        barChart = (BarChart) findViewById(R.id.barchart);
        barChart.setVisibility(View.GONE);
    }

    /**
     * Only "true" or "success" loads data, and "err" shows the server message or a fallback. Other
     * statuses and a null object are ignored. A missing status throws JSONException, which is
     * caught.
     */
    protected void processResult(JSONObject jsonObjectc) {
        try {
            if (jsonObjectc != null) {
                if (jsonObjectc.getString("status").equalsIgnoreCase("true") || jsonObjectc.getString("status").equalsIgnoreCase("success")) {
                    reflectDataToActivity(jsonObjectc);
                } else if (jsonObjectc.getString("status").equalsIgnoreCase("err")) {
                    if (jsonObjectc.isNull("msg") == false) {
                        ShowToast("" + jsonObjectc.getString("msg"));
                    } else {
                        ShowToast("Connection Problem!! No Msg Found!!");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Row data and row format, filled by the disDataHandling load callback and read by the list,
     * search and tap code.
     */
    JSONArray jsonContentArr;
    JSONObject jsonListFormat;

    /**
     * Saves the response under title, then reloads it in display format. initializeDataOnViews
     * reads the fields the callback fills, so the callback must have run by then. With no
     * disDataHandling, nothing is shown.
     */
    protected void reflectDataToActivity(JSONObject jsonObjectc) {
        if (MainActivity.disDataHandling != null) {
            MainActivity.disDataHandling.saveDataOnPhoneOrSDCard(title, jsonObjectc, false);
            MainActivity.disDataHandling.loadDataFromPhoneInFormat(title, new LoadDataInterface() {
                @Override
                public void loadDataToReflect(JSONArray jsonContent, JSONObject form_inner, ListDataActivityAPIFormat dataActivityAPIFormat) {
                    jsonContentArr = jsonContent;
                    jsonListFormat = form_inner;
                    itemClickTypedisplay = dataActivityAPIFormat;
                }
            });
            initializeDataOnViews(jsonObjectc);

        }
    }

    private void initializeDataOnViews(JSONObject jsonObjectc) {
        if (isChartRequired) {
            setDataOnBarChart(jsonObjectc);
        }
        initializeList();
    }

    /**
     * Each graph_content entry becomes one bar: Value is parsed as an int and Key labels the x
     * position. For example, [{"Key":"Mon","Value":"4"}] gives BarEntry(4, 0) labeled "Mon". A
     * non-integer Value makes Integer.valueOf throw.
     */
    private void setDataOnBarChart(JSONObject jsonObject) {
        ArrayList<BarMapNameAndValues> keyValuesHasValue = getBarMapData(jsonObject);
        // no graph content in the response
        if (keyValuesHasValue == null) {
            return;
        }
        ArrayList<String> thisweek = new ArrayList<String>();
        ArrayList<BarEntry> dataentry = new ArrayList<BarEntry>();
        for (int i = 0; i < keyValuesHasValue.size(); ++i) {

            int value = Integer.valueOf(keyValuesHasValue.get(i).Value);
            dataentry.add(new BarEntry(value, i));
            thisweek.add(keyValuesHasValue.get(i).Key);
        }
        BarDataSet barDataSet = new BarDataSet(dataentry, "");

        // Bars rise over 5000 ms.
        barChart.animateY(5000);


        BarData barData = new BarData(thisweek, barDataSet);
        barDataSet.setColors(ColorTemplate.COLORFUL_COLORS);

        barChart.setData(barData);
    }

    /**
     * Field names must match the JSON keys "Key" and "Value" exactly, because Gson maps by field
     * name.
     */
    class BarMapNameAndValues {
        String Key, Value;
    }

    Gson gson = new Gson();

    /**
     * Returns chart entries only for status "true" (not "success"), only from the first element of
     * "data", and only when graph_content is non-empty. Every other case, and any JSONException,
     * gives null.
     */
    private ArrayList<BarMapNameAndValues> getBarMapData(JSONObject jsonObject) {
        try {
            if (jsonObject != null && !jsonObject.isNull("status") && jsonObject.getString("status").equalsIgnoreCase("true")) {
                if (!jsonObject.isNull("data")) {
                    // getJSONArray throws rather than returning null when "data" is not an array,
                    // which lands in the catch and yields null.
                    if (jsonObject.getJSONArray("data") != null) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            jsonObject = jsonArray.getJSONObject(0);
                            if (!jsonObject.isNull("graph_content") && jsonObject.getJSONArray("graph_content").length() > 0) {
                                Type listType = new TypeToken<ArrayList<BarMapNameAndValues>>() {
                                }.getType();
                                return gson.fromJson(jsonObject.getJSONArray("graph_content").toString(), listType);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {

        }
        return null;

    }

    /**
     * The first load builds the adapter and the scroll listener. Each later load, pages included,
     * rebuilds the adapter from the newest response, so the list then shows only that response's
     * rows.
     */
    private void initializeList() {
        if ((jsonContentArr != null) && jsonListFormat != null) {
            if (mainLV == null) {
                mainLV = (ListView) findViewById(R.id.list_view);
            }
            if (mainListDisplayAdapter == null) {
                mainJsonContentArr = jsonContentArr;
                mainListDisplayAdapter = new ListDisplayAdapter(this, mainJsonContentArr, jsonListFormat);
                mainListDisplayAdapter.setOnCustomItemClickListener(new ListDisplayAdapter.OnCutomItemClickListenerInterface() {
                    @Override
                    public void onItemClickListener(int positionId) {
                        if (itemClickTypedisplay != null && itemClickTypedisplay.list_item != null && itemClickTypedisplay.list_item.equalsIgnoreCase("detail_display")) {
                            startDetailDisplay(positionId);
                        } else if (itemClickTypedisplay != null && itemClickTypedisplay.list_item != null && itemClickTypedisplay.list_item.equalsIgnoreCase("edit_display")) {
                            startEditDisplay(positionId);
                        } else if (itemClickTypedisplay != null && itemClickTypedisplay.list_item != null && itemClickTypedisplay.list_item.equalsIgnoreCase("list")) {
                            startListDisplay(positionId);
                        }else if (itemClickTypedisplay != null && itemClickTypedisplay.list_item != null && itemClickTypedisplay.list_item.equalsIgnoreCase("display")) {
                            startDetailActivity(positionId);
                        }else if (itemClickTypedisplay != null && itemClickTypedisplay.list_item != null && itemClickTypedisplay.list_item.equalsIgnoreCase("chart_display")) {
                            startChartActivity(positionId);
                        }else if (itemClickTypedisplay != null && itemClickTypedisplay.list_item != null && itemClickTypedisplay.list_item.equalsIgnoreCase("map_coordinates")) {
                            startCoordinateActivity(positionId);
                        }
                    }
                });
                mainLV.setAdapter(mainListDisplayAdapter);
                mainLV.setOnScrollListener(mScrollListener);
            } else {
                // Empties the old array in place and copies the new rows into it, so anything
                // still holding the old array sees the new rows.
                clearAdapterData();
                for (int i = 0; i < jsonContentArr.length(); ++i) {
                    try {
                        mainJsonContentArr.put(jsonContentArr.getJSONObject(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                mainJsonContentArr = jsonContentArr;
                mainListDisplayAdapter = new ListDisplayAdapter(this, mainJsonContentArr, jsonListFormat);
                mainListDisplayAdapter.setOnCustomItemClickListener(new ListDisplayAdapter.OnCutomItemClickListenerInterface() {
                    @Override
                    public void onItemClickListener(int positionId) {
                        if (itemClickTypedisplay != null && itemClickTypedisplay.list_item != null && itemClickTypedisplay.list_item.equalsIgnoreCase("detail_display")) {
                            startDetailDisplay(positionId);
                        } else if (itemClickTypedisplay != null && itemClickTypedisplay.list_item != null && itemClickTypedisplay.list_item.equalsIgnoreCase("edit_display")) {
                            startEditDisplay(positionId);
                        } else if (itemClickTypedisplay != null && itemClickTypedisplay.list_item != null && itemClickTypedisplay.list_item.equalsIgnoreCase("list")) {
                            startListDisplay(positionId);
                        }else if (itemClickTypedisplay != null && itemClickTypedisplay.list_item != null && itemClickTypedisplay.list_item.equalsIgnoreCase("display")) {
                            startDetailActivity(positionId);
                        }else if (itemClickTypedisplay != null && itemClickTypedisplay.list_item != null && itemClickTypedisplay.list_item.equalsIgnoreCase("chart_display")) {
                            startChartActivity(positionId);
                        }else if (itemClickTypedisplay != null && itemClickTypedisplay.list_item != null && itemClickTypedisplay.list_item.equalsIgnoreCase("map_coordinates")) {
                            startCoordinateActivity(positionId);
                        }
                    }
                });
                mainLV.setAdapter(mainListDisplayAdapter);
                mainLV.setOnScrollListener(mScrollListener);
            }

            if (itemClickTypedisplay != null && itemClickTypedisplay.hasnext != null) {
                // Re-enables paging only when the new format reports more items. Otherwise the
                // flag cleared before the page request stays false.
                mHasMoreItems = ToBool(itemClickTypedisplay.hasnext);
            }
        } else {
            ShowToast("List Data is empty!!");
        }
    }

    /**
     * Passes the row's url as "data", and the format's list_item_title, or this screen's title, as
     * the title. A row without "url" throws and shows the toast instead.
     */
    private void startChartActivity(int positionId) {
        try {
            Intent intent = new Intent(this, ChartDisplayActivity.class);
            Log.e("click","1");
            if (jsonContentArr != null) {
                intent.putExtra("data", jsonContentArr.getJSONObject(positionId).getString("url").toString());
                if (itemClickTypedisplay.list_item_title != null) {
                    intent.putExtra("title", itemClickTypedisplay.list_item_title);
                } else {
                    intent.putExtra("title", title);
                }
            }
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
            ShowToast("Click not allowed - " + e.toString());
        }
    }

    /**
     * Same pattern as startChartActivity, opening the coordinates map for the row's url.
     */
    private void startCoordinateActivity(int positionId) {
        try {
            Intent intent = new Intent(this, MapCoordinatesActivity.class);
            Log.e("click","2");
            if (jsonContentArr != null) {
                intent.putExtra("data", jsonContentArr.getJSONObject(positionId).getString("url").toString());
                if (itemClickTypedisplay.list_item_title != null) {
                    intent.putExtra("title", itemClickTypedisplay.list_item_title);
                } else {
                    intent.putExtra("title", title);
                }
            }
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
            ShowToast("Click not allowed - " + e.toString());
        }
    }

    /**
     * Removing index 0 length times empties the array in place, since each removal shifts the
     * remaining items down.
     */
    private void clearAdapterData() {
        int length = mainJsonContentArr.length();
        for (int i = 0; i < length; i++) {
            mainJsonContentArr.remove(0);
        }
    }

    ListView mainLV = null;
    JSONArray mainJsonContentArr;
    ListDisplayAdapter mainListDisplayAdapter = null;

    /**
     * Opens another instance of this screen. The "data" extra becomes its full URL and skips the
     * grid lookup, the format's "config" object carries the chart and date flags, and the title is
     * inherited.
     */
    protected void startListDisplay(int positionId) {
        try {

            Intent intent = new Intent(this, ActivityListDisplay.class);
            Log.e("click","3");
            if (jsonContentArr != null) {
                intent.putExtra("data", jsonContentArr.getJSONObject(positionId).getString("url").toString());
                JSONObject json = null;
                if (jsonListFormat != null && jsonListFormat.isNull("config") == false) {
                    json = jsonListFormat.getJSONObject("config");
                }
                if (json != null) {
                    intent.putExtra("config", json.toString());
                }
                intent.putExtra("title", title);
            }
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
            ShowToast("Click not allowed - " + e.toString());
        }
    }

    /**
     * Uses the extra key "url", not "data". A row without a url only shows a toast, and the screen
     * opens without that extra.
     */
    private void startDetailDisplay(int positionId) {
        try {
            Intent intent = new Intent(this, com.syvanor.field.detail_display.ActivityDetailDisplay.class);
            Log.e("click","4");
            if (jsonContentArr != null) {
                if (jsonContentArr.getJSONObject(positionId).isNull("url") == false) {
                    intent.putExtra("url", jsonContentArr.getJSONObject(positionId).getString("url").toString());
                } else {
                    ShowToast("No value for url key");
                }
                intent.putExtra("title", title);
            }
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the row's url as "data", so the edit screen receives a link rather than the row
     * itself.
     */
    protected void startEditDisplay(int positionId) {
        try {
            Intent intent = new Intent(this, ActivityEditDisplay.class);
            Log.e("click","5");
            if (jsonContentArr != null) {
                intent.putExtra("data", jsonContentArr.getJSONObject(positionId).getString("url").toString());
                intent.putExtra("title", title);
            }
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * True only for a loaded, non-empty row array. It decides whether focusing search switches
     * layouts.
     */
    private boolean isListDataFound() {
        if (jsonContentArr != null && jsonContentArr.length() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Unlike the other start methods, passes the whole row JSON as "data" instead of its url.
     */
    private void startDetailActivity(int positionId) {
        try {
            Intent intent = new Intent(this, ActivityDetailDisplay.class);
            Log.e("click","6");
            if (jsonContentArr != null) {
                intent.putExtra("data", jsonContentArr.getJSONObject(positionId).toString());
                intent.putExtra("title", title);
            }
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // left_blank is visible only in search mode, set by showSearchRelatedView, so back returns
        // to the main list before it closes the screen.
        if (findViewById(R.id.left_blank).getVisibility() == View.VISIBLE) {
            hideSearchRelatedView();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void RegisterTableInfoForLocalDB() {

    }
}
