/*
 * Loads a list of sale records from a configured web endpoint and shows them, with optional
 * filtering by a date range and by a spinner option. Activate registers an event-bus listener and
 * then picks the config row whose title matches the static module. It then either sets up the date
 * pickers and calls getorders, or calls webApiCall with no dates. webApiCall builds a GET URL from
 * the matching URL config row, the username, the selected option and the dates, and the response
 * is bound to a ListDisplayAdapter using the config's template. Tapping a row can open a detail
 * pane, which the event-bus listener closes when asked. setFragmentItemNumber and
 * setFragmentVlsModel must be called before Activate, since both values are static and read during
 * activation.
 */
package com.syvanor.fosmod;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import app.core.base.IFragment;
import app.core.utils.Dialog;

import com.commonutility.utility.JSONValidation;
import com.syvanor.field.MainActivity;
import com.syvanor.field.list_display.ListDisplayAdapter;
import com.syvanor.field.vlsmodule.AllVlsModel;
import com.syvanor.field.vlsmodule.VLSTab;
import com.syvanor.field.vlsmodule.VlsVisitLeadSaleConfigModel;
import com.syvanor.field.webasyntask.GenricAsynResponseHorizontal;
import com.syvanor.field.webasyntask.GenricConnGetReqAsyResParserHorizontal;
import com.syvanor.prodfieldforce.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import linq.ArrayList;

import mob.app.field.BLL.EventBus;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tab.fragments.FragmentListener;

public class ViewSaleModuleFragment extends IFragment {

    ScrollView detailDataSV=null;
 /**
  * Static key used both to register and to unregister the EventBus listener, so it is shared by
  * all instances. It stays -1 until set.
  */
 static int fragmentItemNumber=-1;
 /**
  * Its module string selects both the VLS config row and the URL config row. When it is null or
  * empty, vlscnfigmodel stays null and the URL falls back to the first URL config row.
  */
 static AllVlsModel allVlsModel;
 VlsVisitLeadSaleConfigModel vlscnfigmodel;
JSONValidation jsonValidation;
 DynamicViewSaleUrlConfigModel dynamicviewsaleURLConfig;
    private String startDate;
    private String endDate;
    /**
     * Set to true only by saleViewModuleoptionLL(true) and never reset in this class. While true,
     * webApiCall appends the spinner's current selection to the URL.
     */
    boolean isSaleViewOptionRequired = false;

    /**
     * Must run before Activate, because setEventBus reads this value to register the listener.
     */
    public static void setFragmentItemNumber(int fragmentItemNumber) {
        ViewSaleModuleFragment.fragmentItemNumber = fragmentItemNumber;

    }
    public static void setFragmentVlsModel (AllVlsModel submodel) {
        allVlsModel = submodel;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return InflateView(R.layout.viewsalemoule_fragment,inflater,container);
    }

    @Override
    public void Activate(View rootView) {
        // Order matters: loadConfiguration fills vlscnfigmodel, which checkforConfig and
        // setSelectOptionConfig then read to decide what to show and load.
        setEventBus();
        jsonValidation=new JSONValidation(getLifecycleActivity());
        loadConfiguration();
        checkforConfig();
    }

    private void initializeDates() {

        // Both default dates are set before the pickers are wired up, so the first picker callback
        // already finds the other bound non-empty.
        initializeStartDate();
        initializeEndDate();
        startDateProcess(R.id.txt_for_dates,R.id.btn_for_dates);
        endDateProcessed(R.id.txt_to_dates,R.id.btn_to_dates);
    }

    private void loadConfiguration() {
        // Without the shared config list, vlscnfigmodel stays null. The option row and the date
        // layout are then hidden, and the data loads without dates.
        if (MainActivity.vlsVisitLeadConfig == null) {
            ShowToast("unable to load config model");
            return;
        } else {
            if (allVlsModel != null && allVlsModel.module != null && allVlsModel.module.length() > 0) {
                // Only the first row whose title equals the module is used; any duplicate rows are
                // ignored.
                ArrayList<VlsVisitLeadSaleConfigModel> vlscnfigmodellist = MainActivity.vlsVisitLeadConfig.where("title", allVlsModel.module);
                if (vlscnfigmodellist != null && vlscnfigmodellist.size() > 0) {
                    vlscnfigmodel = vlscnfigmodellist.get(0);
                }

            }
        }
    }

    private void checkforConfig() {
        View leadVisitSaleDateView = findViewById(R.id.date_img_layout);
        // Runs before the first load so that isSaleViewOptionRequired is already settled when
        // webApiCall builds the URL.
        setSelectOptionConfig();
        if (vlscnfigmodel != null && vlscnfigmodel.is_viewsale_module_date_required!= null && ToBool(vlscnfigmodel.is_viewsale_module_date_required)) {
            leadVisitSaleDateView.setVisibility(View.VISIBLE);

            initializeDates();
            // The first load uses the default range of 15 days ago through today, which passes the
            // 92-day check.
            getorders(startDate,endDate);

        } else {
            // With the date flag off or no config, the URL carries no sdate or edate parameters.
            webApiCall(null,null);
            leadVisitSaleDateView.setVisibility(View.GONE);
        }
    }

    private void setSelectOptionConfig() {
        if (vlscnfigmodel==null) {
            saleViewModuleoptionLL(false);
            return;
        }
        // If either the flag or the option list is missing, the option row is hidden and no option
        // is sent.
        if (vlscnfigmodel.is_viewsale_module_option_required==null || vlscnfigmodel.view_sale_options==null) {
            saleViewModuleoptionLL(false);
            return;
        }
        if (ToBool(vlscnfigmodel.is_viewsale_module_option_required)) {
            saleViewModuleoptionLL(true);
            findViewById(R.id.sale_view_option_ll).setVisibility(View.VISIBLE);
            Spinner saleviewSpinner = (Spinner)findViewById(R.id.type_of_viewsale);
            String optionStr = vlscnfigmodel.view_sale_options;
            try {
                // view_sale_options is parsed as a JSON array of strings; for example ["a","b"]
                // gives two spinner entries in that order.
                JSONArray optionArr = new JSONArray(optionStr);
                linq.ArrayList<String> optionsList = new linq.ArrayList<String>();
                for (int i=0;i<optionArr.length();i++) {
                    optionsList.add(optionArr.getString(i));
                }
                // Application of the Array to the Spinner
                ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(getLifecycleActivity(), android.R.layout.simple_spinner_item, optionsList);
                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down view
                saleviewSpinner.setAdapter(spinnerArrayAdapter);
                saleviewSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Any selection reloads. With the date flag on, the current range is
                        // used, still subject to the 92-day check in getorders.
                        if (vlscnfigmodel != null && vlscnfigmodel.is_viewsale_module_date_required != null && ToBool(vlscnfigmodel.is_viewsale_module_date_required)) {
                            getorders(startDate,endDate);
                        } else {
                            webApiCall(null,null);
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            saleViewModuleoptionLL(false);
        }
    }

    /**
     * Hiding the row does not clear isSaleViewOptionRequired; only showing it changes the flag.
     */
    private void saleViewModuleoptionLL(boolean isVisible) {
        if (isVisible) {
            findViewById(R.id.sale_view_option_ll).setVisibility(View.VISIBLE);
            isSaleViewOptionRequired = true;
        } else {
            findViewById(R.id.sale_view_option_ll).setVisibility(View.GONE);
        }
    }
    private void initializeStartDate() {
        // 15 × 24 × 60 × 60 gives 1,296,000 in int range, and multiplying by 1000L turns the
        // product into a long of 1,296,000,000 ms. Without the L suffix the product would overflow
        // int.
        startDate = getDate(System.currentTimeMillis() - 15 * 24 * 60 * 60 * 1000L, "yyyy-MM-dd");
        SetTextViewAsString(R.id.txt_for_dates,startDate);
    }
    private void initializeEndDate() {
        endDate = getDate(System.currentTimeMillis(), "yyyy-MM-dd");
        SetTextViewAsString(R.id.txt_to_dates,endDate);
    }
    /**
     * Formats the instant in the device's default time zone with US locale digits. With
     * "yyyy-MM-dd" this gives a four-digit year and a two-digit month and day.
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

    /**
     * Sends the request only if both strings convert to non-null dates; otherwise it does nothing
     * and shows no toast. A 92-day span is sent and a 93-day span shows the toast. A start date
     * after the end date gives a negative span, which passes the check.
     */
    public void getorders(String sdate,String ldate) {
        Date startDate  = ConvertStringToDate(sdate);
        Date  lastDate = ConvertStringToDate(ldate);
        if (startDate!=null && lastDate!=null) {
            int diffDays = daysBetween(startDate, lastDate);
            if(diffDays <= 92) {
                webApiCall(sdate,ldate);
            }
            else {
                ShowToast("plz select date range with max diff 3 month");
            }
        }
    }
    public int daysBetween(Date startDate, Date endDate) {
        // Integer division truncates partial days. The default 15-day span gives 15, and a span of
        // 14 days and 23 hours gives 14.
        return (int) ((endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24));
    }

    private void endDateProcessed(int editTextId,int ImageId) {
        final TextView dateField = (TextView) findViewById(editTextId);
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar newCalendar = Calendar.getInstance();
        // The picker always opens on the date it was created with, not on the current endDate,
        // because the calendar is read once during setup.
        final DatePickerDialog toDatePickerDialog = new DatePickerDialog(getLifecycleActivity(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear from DatePicker is zero-based like Calendar's month, so it passes
                // straight through. The time of day stays at the current time.
                newDate.set(year, monthOfYear, dayOfMonth);
                dateField.setText(dateFormatter.format(newDate.getTime()));
                endDate = dateFormatter.format(newDate.getTime());
                // Changing the end date reloads at once using the stored start date, subject to
                // the range check in getorders.
                if(startDate!=null && !startDate.equalsIgnoreCase("") )
                {
                    getorders(startDate, endDate);
                }
                else
                {
                    ShowToast("Please Enter From Date");
                }
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // The dialog cannot be dismissed by touching outside it or by pressing back; only its own
        // buttons close it.
        toDatePickerDialog.setCancelable(false);

        findViewById(ImageId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDatePickerDialog.show();
            }
        });
    }

    private void startDateProcess(int editTextId,int ImageId) {
        final TextView fromdateField = (TextView) findViewById(editTextId);
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar newCalendar = Calendar.getInstance();
        final DatePickerDialog fromDatePickerDialog = new DatePickerDialog(getLifecycleActivity(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                fromdateField.setText(dateFormatter.format(newDate.getTime()));
                // Stores the new lower bound before reloading, so getorders and any later
                // spinner-driven reload both use it.
                startDate = dateFormatter.format(newDate.getTime());
                if (endDate!=null && !endDate.equalsIgnoreCase("")) {
                    getorders(startDate, endDate);
                }  else {
                    ShowToast("Please Enter To Date");
                }
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        fromDatePickerDialog.setCancelable(false);
        findViewById(ImageId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromDatePickerDialog.show();
            }
        });
    }

    private  void setEventBus() {
        // When the detail pane is showing, the listener hides it and returns true. Otherwise it
        // returns false and does nothing.
        EventBus.getInstance().register(fragmentItemNumber, new FragmentListener() {
            @Override
            public boolean isActionRequired() {
                // getVisibility returns 0 when the view is VISIBLE, so this tests whether the
                // detail pane is showing.
                if (isDetailViewLayoutVisible()==0) {
                  showHideDetailViewLayout(false);
                    return true;
                } else  {
                    return false;
                }
            }
        });

    }

    private void  webApiCall(String startDate,String endDate) {

        // Picks the URL config row in this order: the first row matching the module, else the
        // first row overall. With no module, it always takes the first row. If nothing matches,
        // the field keeps whatever an earlier call stored.
        if (allVlsModel != null && allVlsModel.module != null && allVlsModel.module.length() > 0) {
            linq.ArrayList<DynamicViewSaleUrlConfigModel> dynamicurlConfigModelArrayList = MainActivity.dynamicViewSaleUrlConfigModel.where("module", allVlsModel.module);
            if (dynamicurlConfigModelArrayList != null && dynamicurlConfigModelArrayList.size() > 0) {
                dynamicviewsaleURLConfig = dynamicurlConfigModelArrayList.get(0);
            } else if (MainActivity.dynamicViewSaleUrlConfigModel != null && MainActivity.dynamicViewSaleUrlConfigModel.size()>0) {
                dynamicviewsaleURLConfig = MainActivity.dynamicViewSaleUrlConfigModel.get(0);
            }
        } else if (MainActivity.dynamicViewSaleUrlConfigModel!=null && MainActivity.dynamicViewSaleUrlConfigModel.size()>0) {
            dynamicviewsaleURLConfig = MainActivity.dynamicViewSaleUrlConfigModel.get(0);
        }

        // apiUrl stays empty unless the host contains "http" and the path is non-empty. The query
        // parameters are still appended in either case.
        String apiUrl = "";
        if (dynamicviewsaleURLConfig!=null && dynamicviewsaleURLConfig.host!=null && dynamicviewsaleURLConfig.host.contains("http") && dynamicviewsaleURLConfig.path!=null && !dynamicviewsaleURLConfig.path.equalsIgnoreCase("")) {
            apiUrl = dynamicviewsaleURLConfig.host+dynamicviewsaleURLConfig.path;
        }
        String userNameStr = WebService.getUsername();
        apiUrl = apiUrl+"&username="+userNameStr;
        if (isSaleViewOptionRequired) {
           Spinner saleviewSpinner = (Spinner)findViewById(R.id.type_of_viewsale);
            apiUrl = apiUrl + "&viewsale_option="+(String) saleviewSpinner.getSelectedItem();

        }
        // startDate and endDate here are the method parameters, which shadow the fields of the
        // same name. A call with nulls while the flag is on therefore appends the text "null".
        if (vlscnfigmodel!=null && vlscnfigmodel.is_viewsale_module_date_required!= null && ToBool(vlscnfigmodel.is_viewsale_module_date_required))
        {
            apiUrl=apiUrl+"&sdate="+startDate;
            apiUrl = apiUrl+"&edate="+endDate;
            Log.e("apiurl123", apiUrl);

        }

        // The request runs asynchronously, and the list is rebuilt only when the response callback
        // fires.
        GenricConnGetReqAsyResParserHorizontal<String> genricConnGetReqAsyResParser = new GenricConnGetReqAsyResParserHorizontal<>(this, apiUrl, null);
        genricConnGetReqAsyResParser.setHorizantalScreenProgress();

        genricConnGetReqAsyResParser.setDialog(false);
        genricConnGetReqAsyResParser.setResponse(new GenricAsynResponseHorizontal<String>() {
            @Override
            public void response(ResponseParser responseParser, String userData) {
                processResultAfterCheck(responseParser);
            }
        });
        genricConnGetReqAsyResParser.execute();
    }

    /**
     * A status of "success" or "true", in any case, fills the list, and "err" shows the "msg" text
     * in a dialog. Any other status is ignored. A missing key throws a JSONException, which is
     * caught and printed.
     */
    private void processResultAfterCheck(ResponseParser responseParser) {
        try {
            JSONObject jsonObject = responseParser.getResJsonObject();
            String respStatus = jsonObject.getString("status");
            if (respStatus.equalsIgnoreCase("success") || (respStatus.equalsIgnoreCase("true"))) {
              reflectDataOnList(jsonObject);
            } else if (respStatus.equalsIgnoreCase("err")) {
                String responseMsg = jsonObject.getString("msg");
                Dialog dialog=new Dialog(getLifecycleActivity());
                dialog.show(responseMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void reflectDataOnList(JSONObject respObj) {
        ListView listView = (ListView)findViewById(R.id.listview);

        try {
            if(jsonValidation.validateJSON(respObj,"data")) {
                final JSONArray mainJsonContentArr = respObj.getJSONArray("data");
                // Without a config, the method returns before touching the ListView, so the
                // previous adapter stays in place.
                if (vlscnfigmodel == null) {
                    return;
                }
                String viewSaleTemplateStr = vlscnfigmodel.viewSaleTemplate;
                if (viewSaleTemplateStr==null) {
                    ShowToast("view sale template not found!!!..");
                    return;
                }
                // The template string must parse as a JSON object; a parse failure drops into the
                // outer catch and leaves the list unchanged.
                JSONObject viewSaleTemplateJsonObj = new JSONObject(viewSaleTemplateStr);
                ListDisplayAdapter listDisplayAdapter = new ListDisplayAdapter(getLifecycleActivity(), mainJsonContentArr,viewSaleTemplateJsonObj);
                listDisplayAdapter.setLayoutAndListener(R.layout.content_display_item_custom, info.androidhive.barcode.R.id.test, new ListDisplayAdapter.OnViewclickListenerToActivity() {
                    @Override
                    public void viewClickListener(JSONObject jsonObject) {
                        // config.editableScreenName chooses where the row opens. A missing value
                        // or "vls" opens VLSTab, "orderbooking" opens NewOrderTab, and any other
                        // value does nothing.
                        String editableScreenStr=null;
                        if(!jsonObject.isNull("config")) {
                            try {
                                JSONObject configObj = jsonObject.getJSONObject("config");
                                    if(!configObj.isNull("editableScreenName")) {
                                        editableScreenStr = configObj.getString("editableScreenName");
                                    }

                            } catch (JSONException e) {

                            }

                        }
                        if (editableScreenStr==null) {
                            editableScreen(VLSTab.class, jsonObject);
                        } else {
                            if (editableScreenStr.equalsIgnoreCase("vls")) {
                                editableScreen(VLSTab.class, jsonObject);
                            } else if (editableScreenStr.equalsIgnoreCase("orderbooking")) {
                                editableScreen(NewOrderTab.class, jsonObject);
                            }
                        }

                    }
                }, new ListDisplayAdapter.GetViewFunctionListner() {
                    @Override
                    public void getView(View viewItem, JSONObject jsonObject) {
                        // The row's edit control is shown when the row has no "data" key. A truthy
                        // config.isEditable can also force it visible, but cannot hide it.
                        if (jsonObject.isNull("data")) {
                            viewItem.findViewById(info.androidhive.barcode.R.id.test).setVisibility(View.VISIBLE);
                        } else {
                            viewItem.findViewById(info.androidhive.barcode.R.id.test).setVisibility(View.GONE);
                        }

                        Log.e("jobj",jsonObject.toString());
                        if(!jsonObject.isNull("config")) {
                            try {
                                JSONObject configObj = jsonObject.getJSONObject("config");
                                if(!configObj.isNull("isEditable")) {
                                    String editableStr = configObj.getString("isEditable");
                                    if (ToBool(editableStr)) {
                                        viewItem.findViewById(info.androidhive.barcode.R.id.test).setVisibility(View.VISIBLE);
                                    }
                                }
                            } catch (JSONException e) {
                            }
                        }

                    }
                });
                listView.setAdapter(listDisplayAdapter);
                listDisplayAdapter.setOnCustomItemClickListener(new ListDisplayAdapter.OnCutomItemClickListenerInterface() {
                    @Override
                    public void onItemClickListener(int index) {
                        // vlscnfigmodel was checked for null before this listener was set. If
                        // there is no detail template, taps do nothing.
                        String viewDetailStr = vlscnfigmodel.viewDetailSaleTemplate;
                        if (viewDetailStr!=null) {
                            detailDisplayOnListView(mainJsonContentArr, index,viewDetailStr);
                        }
                    }
                });
                listView.setDividerHeight(5);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void editableScreen(Class classToHoldFragment, JSONObject jobj) {

        // The row's JSON goes in the "data" extra, and the title is added only when
        // VLSTab.titlevls is non-empty. The host activity is then finished, so it leaves the back
        // stack.
        Intent i=new Intent(getLifecycleActivity().getApplicationContext(),classToHoldFragment);
        i.putExtra("data",jobj.toString());
        if(VLSTab.titlevls != null && VLSTab.titlevls.length() > 0) {
            i.putExtra("title", VLSTab.titlevls);
        }
        startActivity(i);
        getLifecycleActivity().finish();
    }


    private void detailDisplayOnListView(JSONArray mainJsonContentArr,int index,String viewDetailSTr) {
        try {
            JSONObject indexJsObject = mainJsonContentArr.getJSONObject(index);
            // The detail pane opens only for rows whose "data" value is a non-empty array; any
            // other row tap changes nothing.
            if (jsonValidation.isKeyFound(indexJsObject,"data")) {
                JSONArray detailJsArr = indexJsObject.getJSONArray("data");
                if (detailJsArr.length()>0) {
                    showHideDetailViewLayout(true);
                    renderdataToDetailLv(detailJsArr,viewDetailSTr);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showHideDetailViewLayout(boolean isShow) {
        if (isShow) {
    findViewById(R.id.detail_rl).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.detail_rl).setVisibility(View.GONE);
        }
    }

    /**
     * Returns the raw visibility constant, where 0 means VISIBLE, as tested by the event-bus
     * listener.
     */
    private int  isDetailViewLayoutVisible() {
        return findViewById(R.id.detail_rl).getVisibility();
    }

    private void renderdataToDetailLv(JSONArray contextJsonArr,String viewSaleTemplate) {
        try {
            // The detail template is parsed on every tap, and each tap replaces the adapter of the
            // detail list.
            JSONObject viewSalTemplatejsObj = new JSONObject(viewSaleTemplate);
            ListDisplayAdapter listDisplayAdapter = new ListDisplayAdapter(getLifecycleActivity(), contextJsonArr,viewSalTemplatejsObj);
            ListView listview = (ListView)findViewById(R.id.detailLV);
            listview.setAdapter(listDisplayAdapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onPause() {
        // Removes the listener registered under the same static index in setEventBus.
        EventBus.getInstance().unregister(fragmentItemNumber);
        super.onPause();
    }
}
