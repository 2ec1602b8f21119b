/*
 * Shows the user's orders for a chosen date range, fetched from a configured endpoint, as a
 * summary list, and opens a second panel with the product lines when a row is tapped. Activate
 * wires the views, sets a default range, attaches the two date pickers and runs the first fetch;
 * each picker later refetches with the shared startDate and endDate strings. Responses flow
 * through ProcessServerResponse into getdatafromapi, which also keeps the raw array so
 * detailListView can look an order up again by _id. A listener registered on EventBus in Activate
 * and removed in onPause lets an outside action close the detail panel first.
 */
package com.syvanor.fosmod2;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.core.adapter.GenricAdapter;
import app.core.adapter.IAdapter;
import app.core.async.BackgroundProcess;
import app.core.async.IProcess;
import app.core.base.IFragment;
import app.core.utils.Dialog;

import com.syvanor.field.MainActivity;
import com.syvanor.prodfieldforce.R;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import linq.ArrayList;

import mob.app.field.BLL.EventBus;
import mob.app.field.services.Parser;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tab.fragments.FragmentListener;

public class Allorders extends IFragment {




    /**
     * Key used both to register and to unregister the EventBus listener; it stays -1 until
     * setFragmentItemNumber is called, and being static it is shared by every instance.
     */
    static int fragmentItemNumber=-1;
    public static void setFragmentItemNumber(int fragmentItemNumber) {
        Allorders.fragmentItemNumber = fragmentItemNumber;
    }

    /**
     * Points at the most recently activated instance, so getInstance returns null until some
     * Activate has run.
     */
    static Allorders allOrderObj;
    public static Allorders getInstance()
    {
        return allOrderObj;
    }

    /**
     * The order matters: views are looked up before the dates are written into them, and getorders
     * runs last because it reads startDate and endDate set just above.
     */
    @Override
    public void Activate(View v) {

        setEventBus();

        allOrderObj=this;

        vieworderURLConfig= MainActivity.vieworderurlconfigmodel;

        initiailisevw();

        initializeStartDate();
        initializeEndDate();
        setspnrcntrvisib();

        startDateProcess(R.id.txt_for_dates,R.id.btn_for_dates);
        endDateProcessed(R.id.txt_to_dates,R.id.btn_to_dates);

        getorders(startDate,endDate);
    }

    /**
     * The listener returns true when it consumed the action by hiding the detail panel, otherwise
     * false. It reads rel2, which is only assigned later in Activate, so it must not be invoked
     * before Activate finishes.
     */
    private void setEventBus() {
        EventBus.getInstance().register(fragmentItemNumber, new FragmentListener() {
            @Override
            public boolean isActionRequired() {
                if(isListDetailViewListVisible())
                {
                    hideListDetailViewList();
                    return true;
                }
                return false;
            }
        });
    }


    ViewOrderUrlConfigModel vieworderURLConfig;
    ListView list_vw;
    ListView listview_Second;
    RelativeLayout rel2;
    RelativeLayout rel3;
    /**
     * Both extra panels start hidden; rel2 holds the detail list and is shown by detailListView.
     */
    private void initiailisevw() {

        list_vw=(ListView)findViewById(R.id.list);

        rel2=(RelativeLayout)findViewById(R.id.rel2);
        listview_Second=(ListView)findViewById(R.id.listview_Second);
        rel2.setVisibility(View.GONE);

        rel3=(RelativeLayout)findViewById(R.id.rel3);
        rel3.setVisibility(View.GONE);

    }

    /**
     * Kept as the string "true" or "false" and checked by getcounter to decide whether the spinner
     * selection goes into the request.
     */
    String need_spinner="false";
    Spinner spinnr_cntr;
    /**
     * The spinner is shown and filled only when the config's needcounter equals "true", ignoring
     * case. With a config whose flag is missing or not "true", the spinner keeps the visibility it
     * has in the layout; it is hidden only when no config exists.
     */
    private void setspnrcntrvisib()
    {
        spinnr_cntr=(Spinner)findViewById(R.id.spinner_counter);
        if(MainActivity.newordrcnfigmodel!=null) {
            if(MainActivity.newordrcnfigmodel.needcounter!=null)
            {
                if(MainActivity.newordrcnfigmodel.needcounter.equalsIgnoreCase("true")) {
                    need_spinner = "true";
                    setspinneranddata();
                }
            }

        }
        else {
            spinnr_cntr.setVisibility(View.GONE);
        }
    }


    ArrayList<String> spinner_data=new ArrayList<String>();
    private void setspinneranddata() {

        spinnr_cntr.setVisibility(View.VISIBLE);

        getdataforspinner();
    }

    /**
     * For a response with status "true", every element of "data" becomes a spinner entry via
     * toString. With "err", the "msg" text is shown in a dialog, and any other status is ignored.
     */
    private void getdataforspinner() {
        BackgroundProcess backgroundProcess=new BackgroundProcess(getLifecycleActivity());
        backgroundProcess.setbackgroundProcess(new IProcess() {
            @Override
            public Object underProcess()throws Exception{
                String field_url="";
                JSONObject jsonObject=getJsonFromApi(field_url);

                return jsonObject;
            }

            @Override
            public void processResponse(Object object) throws Exception {
                ServerResponse((JSONObject)object);
            }

            private void ServerResponse(JSONObject jsonObject) {
                if(jsonObject==null)return;

                try {
                    if(jsonObject.getString("status").equalsIgnoreCase("true"))
                    {
                        getdata(jsonObject.getJSONArray("data"));
                    }
                    else if(jsonObject.getString("status").equalsIgnoreCase("err"))
                    {
                        String msg=jsonObject.getString("msg");
                        Dialog dialog=new Dialog(getLifecycleActivity());
                        dialog.show(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            private void getdata(JSONArray jsonArray) {

                // Cleared first so that a repeated response replaces the entries instead of adding
                // duplicates.
                spinner_data.clear();
                for(int i=0;i<jsonArray.length();i++)
                {
                    try {
                        spinner_data.add(jsonArray.get(i).toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                setdataonspinner();
            }

            private void setdataonspinner() {
                ArrayAdapter<String> aa = new ArrayAdapter<String>(getLifecycleActivity().getBaseContext(), android.R.layout.simple_spinner_dropdown_item, spinner_data);
                spinnr_cntr.setAdapter(aa);
            }
        });
    }


    WebService webService=new WebService();
    Gson gson = new Gson();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return InflateView(R.layout.activity_fosorders, inflater, container);
    }



    private String startDate;
    private String endDate;

    /**
     * The offset is 15 × 24 × 60 × 60 × 1000 = 1,296,000,000 ms. The value is formatted as
     * yyyy-MM-dd in the US locale, the same pattern that ConvertStringToDate later parses in
     * getorders.
     */
    private void initializeStartDate() {
        // 15 days before now
        startDate = getDate(System.currentTimeMillis() - 1296000000L, "yyyy-MM-dd");
        SetTextViewAsString(R.id.txt_for_dates, startDate);
    }

    private void initializeEndDate() {
        endDate = getDate(System.currentTimeMillis(), "yyyy-MM-dd");

        SetTextViewAsString(R.id.txt_to_dates, endDate);
    }

    /**
     * The dialog opens on the date this method ran, not on the current field value. Choosing a
     * date stores it and refetches only if an end date exists. setCancelable(false) stops the back
     * key or an outside touch from closing it.
     */
    private void startDateProcess(int viewId,int btnViewId) {

        final TextView dateText = (TextView) findViewById(viewId);

        final SimpleDateFormat dateFormatter = new SimpleDateFormat(
                "yyyy-MM-dd", Locale.US);

        Calendar newCalendar = Calendar.getInstance();

        final DatePickerDialog fromDatePickerDialog = new DatePickerDialog(
                getLifecycleActivity(), new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // The picker's month is already zero-based, like Calendar's, so it is passed
                // through unchanged.
                newDate.set(year, monthOfYear, dayOfMonth);
                dateText.setText(dateFormatter.format(newDate.getTime()));

                startDate = dateFormatter.format(newDate.getTime());

                if(endDate==null || endDate.equalsIgnoreCase(""))
                {
                    ShowToast("Please Enter To Date");
                }
                else {
                    getorders(startDate,endDate);
                }
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH),
                newCalendar.get(Calendar.DAY_OF_MONTH));

        fromDatePickerDialog.setCancelable(false);

        findViewById(btnViewId).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                fromDatePickerDialog.show();
            }
        });
    }


    /**
     * Fetches only when the end is at most 30 whole days after the start. For example, the default
     * 15-day range passes, while a 40-day range shows a toast and sends no request.
     */
    public void getorders(String start,String end)
    {
        Date date1 = ConvertStringToDate(start);
        Date date2 =ConvertStringToDate(end);
        long noOfDays = daysBetween(date1, date2);

        if(noOfDays<=30)
            hitapi(start,end);
        else
        {
            ShowToast("plz select date range with max diff 30");
            return;
        }
    }

    /**
     * Returns without any message when there is no network. The base is host+path only when host
     * contains "http" and path is non-empty; otherwise it stays empty. Every query parameter is
     * then appended with a leading "&", and none starts with "?".
     */
    private void hitapi(final String startdate, final String enddate) {
        if(!isNetworkAvailable())
            return;
        BackgroundProcess backgroundProcess=new BackgroundProcess(getLifecycleActivity());
        backgroundProcess.setbackgroundProcess(new IProcess() {
            @Override
            public Object underProcess()throws Exception{
                String field_url="";

                if(vieworderURLConfig!=null)
                {
                    if(vieworderURLConfig.host!=null && vieworderURLConfig.host.contains("http"))
                    {
                        if(vieworderURLConfig.path!=null && !vieworderURLConfig.path.equalsIgnoreCase(""))
                        {
                            field_url=vieworderURLConfig.host+vieworderURLConfig.path;
                        }
                    }
                }
                field_url=field_url+"&username="+WebService.getUsernameForUrl();
                field_url=field_url+"&sdate="+startdate;
                field_url=field_url+"&edate="+enddate;
                field_url=field_url+"&needcounetr="+getcounter();

                JSONObject jsonObject=getJsonFromApi(field_url);

                return jsonObject;
            }

            @Override
            public void processResponse(Object object) throws Exception {
                ProcessServerResponse((JSONObject)object);
            }
        });
        backgroundProcess.execute();
    }

    /**
     * Accepts status "true" or "success", ignoring case. The old rows are cleared only on success,
     * so an "err" reply leaves the previous list on screen. A missing status key raises
     * JSONException, which is printed and ignored.
     */
    protected void ProcessServerResponse(JSONObject jsonObject) {
        if(jsonObject==null)return;

        try {
            if(jsonObject.getString("status").equalsIgnoreCase("true")||jsonObject.getString("status").equalsIgnoreCase("success"))
            {
                arrayordrdata.clear();
                getdatafromapi(jsonObject.getJSONArray("data"));
            }
            else if(jsonObject.getString("status").equalsIgnoreCase("err"))
            {
                String msg=jsonObject.getString("msg");
                Dialog dialog=new Dialog(getLifecycleActivity());
                dialog.show(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * arrayordrdata holds one summary per order and arrayusersale holds the product rows of the
     * open order. jarrayComp is the raw last response, which detailListView searches by _id.
     */
    ArrayList<ViewOrderData> arrayordrdata=new ArrayList<ViewOrderData>();
    ArrayList<Usersale> arrayusersale=new ArrayList<Usersale>();
    JSONArray jarrayComp=null;
    /**
     * Per entry, "_id" and "date.datetime" (epoch milliseconds as a string) are required. The
     * "counter" block is optional, and if it fails, beatname and storename stay null. qtySum adds
     * every line's qty through ToInt, so quantities "2" and "3" give "5". A JSONException skips
     * the whole entry, because the add happens last.
     */
    private void getdatafromapi(JSONArray jsonArray1) {

        if(jsonArray1!=null)
        {
            jarrayComp=jsonArray1;
            for(int i=0;i<jsonArray1.length();i++)
            {
                JSONObject jsonObject= null;
                try {
                    ViewOrderData viewOrderData=new ViewOrderData();

                    jsonObject = jsonArray1.getJSONObject(i);

                    viewOrderData._id=jsonObject.getString("_id");

                    try {
                        JSONObject jsonObject1= jsonObject.getJSONObject("counter");
                        viewOrderData.beatname=jsonObject1.getString("beat_name");
                        viewOrderData.storename=jsonObject1.getString("store_name");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    JSONObject dateObject= jsonObject.getJSONObject("date");
                    String dateString = dateObject.getString("datetime");
                    Date date = new Date(Long.valueOf(dateString));
                    String newdateString = ConvertDateToString(date);
                    viewOrderData.date=newdateString;

                    JSONArray jsonArray2=jsonObject.getJSONArray("data");
                    int bagCount=0;
                    for(int j=0;j<jsonArray2.length();j++)
                    {
                        JSONObject jsonObject2=jsonArray2.getJSONObject(j);


                        String qty=jsonObject2.getString("qty");
                        bagCount+=ToInt(qty);
                    }
                    viewOrderData.qtySum=""+bagCount;

                    arrayordrdata.add(viewOrderData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            setdataonlist();
        }
    }



    /**
     * Returns silently if the list view is missing. Each row prefixes its values with labels and
     * skips null fields, and tapping a row opens its details.
     */
    private void setdataonlist() {
        ListView listView = getListView(R.id.list);
        if (listView == null) return;

        listView.setClickable(true);

        GenricAdapter<ViewOrderData> adapter = new GenricAdapter(getLifecycleActivity(),R.layout.activity_vieworders);
        adapter.setGenricAdapter(new IAdapter<ViewOrderData>() {

            @Override
            public void setItemView(final ViewOrderData item, View view, int position) {
                if(item.getDate()!=null)
                    ((TextView)view.findViewById(info.androidhive.barcode.R.id.date)).setText("Date:-"+item.getDate());
                if(item.getBeatname()!=null)
                    ((TextView)view.findViewById(R.id.beat_name)).setText("Beatname:-"+item.getBeatname());
                if(item.getStorename()!=null)
                    ((TextView)view.findViewById(R.id.storename)).setText("Storename:-"+item.getStorename());
                if(item.qtySum!=null)
                    ((TextView)view.findViewById(R.id.sales)).setText("Qty:-"+item.qtySum);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        detailListView(item);
                    }
                });

            }
        });

        adapter.setData(arrayordrdata);
        listView.setAdapter(adapter);

    }

    /**
     * hideListDetailViewList sets INVISIBLE rather than GONE, and this check treats both states as
     * hidden.
     */
    public boolean isListDetailViewListVisible()
    {
        return rel2.getVisibility() == View.VISIBLE;
    }

    public void hideListDetailViewList()
    {
        if(rel2.getVisibility() == View.VISIBLE)
            rel2.setVisibility(View.INVISIBLE);
    }

    /**
     * The panel is made visible before the lookup, so it opens even when no raw entry matches the
     * _id. In that case the second list is not refreshed. Each "data" item is parsed twice with
     * Gson: the whole item supplies qty and its "product" object supplies the other fields, and
     * qty is copied onto the product row that gets stored.
     */
    private void detailListView(ViewOrderData item) {

        arrayusersale.clear();
        rel2.setVisibility(View.VISIBLE);


        JSONObject jsonObject=getJsonObjectComparingID(item._id);

        if(jsonObject!=null)
        {
            try {
                JSONArray jarraydata=jsonObject.getJSONArray("data");
                for(int i=0;i<jarraydata.length();i++)
                {
                    JSONObject jobject = jarraydata.getJSONObject(i);

                    Usersale usersale=gson.fromJson(jobject.toString(),Usersale.class);

                    // product details with the ordered quantity
                    JSONObject jsonObject1=jobject.getJSONObject("product");
                    Usersale usersale1=gson.fromJson(jsonObject1.toString(),Usersale.class);
                    usersale1.setQty(usersale.getQty());

                    arrayusersale.add(usersale1);

                }
                setsaledataonlist();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * On an empty result a toast appears, but the adapter is still set, so the second list becomes
     * empty.
     */
    private void setsaledataonlist() {

        if(arrayusersale.size()==0)
        {
            ShowToast("no data found!!");
        }

        GenricAdapter<Usersale> adapter = new GenricAdapter(getLifecycleActivity(),R.layout.activity_usersale);
        adapter.setData(arrayusersale);
        adapter.setGenricAdapter(new IAdapter<Usersale>() {

            @Override
            public void setItemView(final Usersale item, View view, int position) {
                if(item.getQty()!=null) {
                    TextView textView = (TextView) view.findViewById(R.id.qty);
                    // The value is appended to the text the view already holds, giving the
                    // layout's label followed by " : value".
                    textView.setText(textView.getText().toString() + " : " + item.getQty());
                }
                if(item.Category!=null){
                    TextView textView = (TextView) view.findViewById(R.id.catvalue);
                    textView.setText(textView.getText().toString() + " : " + item.Category);
                }
                if(item.SKU!=null){
                    TextView textView = (TextView) view.findViewById(R.id.skuvalue);
                    textView.setText(textView.getText().toString() + " : " + item.SKU);
                }


            }

        });

        listview_Second.setAdapter(adapter);
    }


    /**
     * A linear scan that returns the first entry whose _id matches ignoring case. Entries that
     * fail to parse are skipped, and the method returns null when nothing matches or no response
     * has been stored.
     */
    private JSONObject getJsonObjectComparingID(String id) {

        if(jarrayComp==null)return null;

        for(int i=0;i<jarrayComp.length();i++)
        {
            try {
                JSONObject jsonObject=jarrayComp.getJSONObject(i);
                String _id=jsonObject.getString("_id");
                if(_id.equalsIgnoreCase(id))
                {
                    return jsonObject;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The reason is written only when sale parses to a non-zero integer. Any exception, such as a
     * null or non-numeric sale, is swallowed and leaves the view unchanged.
     */
    private void setreasonforsl(ViewOrderData item,View view) {

        try {
            int iReasonforzerosale = Integer.valueOf(item.getSale()).intValue();
            if (iReasonforzerosale != 0) {
                TextView RsnTxt = (TextView) view.findViewById(R.id.rsnfrzrsale);
                RsnTxt.setText("Reason:-" + item.getReasonforzerosale());
            }


        }catch (Exception e)
        {}
    }


    /**
     * Integer division truncates toward zero, so a gap of 30 days and 20 hours yields 30. A start
     * after the end gives a negative count.
     */
    public int daysBetween(Date d1, Date d2){
        return (int)( (d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24));
    }


    /**
     * Mirrors startDateProcess for the end date, and refetches only when a start date exists.
     */
    private void endDateProcessed(int viewId,int btnViewId) {

        final TextView dateText = (TextView) findViewById(viewId);

        final SimpleDateFormat dateFormatter = new SimpleDateFormat(
                "yyyy-MM-dd", Locale.US);

        Calendar newCalendar = Calendar.getInstance();

        final DatePickerDialog endDatePickerDialog = new DatePickerDialog(getLifecycleActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(year, monthOfYear, dayOfMonth);
                        dateText.setText(dateFormatter.format(newDate.getTime()));

                        endDate = dateFormatter.format(newDate.getTime());

                        if(startDate==null || startDate.equalsIgnoreCase(""))
                        {
                            ShowToast("Please Enter From Date");
                        }
                        else {
                            getorders(startDate,endDate);
                        }

                    }

                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH),
                newCalendar.get(Calendar.DAY_OF_MONTH));
        endDatePickerDialog.setCancelable(false);

        findViewById(btnViewId).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                endDatePickerDialog.show();
            }
        });

    }


    /**
     * Builds a new formatter on each call in the US locale, so digits and month names do not
     * depend on the device language.
     */
    public static String getDate(long milliseconds, String dateFormat)
    {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        return sdf.format(calendar.getTime());
    }

    /**
     * Runs inside underProcess, so the blocking GET via Parser stays off the UI thread.
     */
    public JSONObject getJsonFromApi(String field_url) {
        JSONObject jsonObject= Parser.parserGET(field_url);
        return jsonObject;
    }

    /**
     * Returns an empty string when the counter is disabled or nothing is selected. The request
     * then still carries the parameter, with an empty value.
     */
    protected String getcounter() {

        String counter="";
        if(need_spinner.equalsIgnoreCase("true"))
        {
            Object selected=spinnr_cntr.getSelectedItem();
            if(selected!=null)
                counter=selected.toString();
        }
        return counter;
    }


    /**
     * Unregistering here pairs with the registration in Activate, so each time the fragment
     * becomes active it registers again under the same key.
     */
    @Override
    public void onPause() {
        EventBus.getInstance().unregister(fragmentItemNumber);
        super.onPause();
    }
}
