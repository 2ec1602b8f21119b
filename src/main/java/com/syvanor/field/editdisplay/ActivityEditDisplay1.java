/*
 * Loads a form definition as JSON from a server, builds a scrollable form of labelled rows from
 * it, and posts the user's answers back. Once the GET response arrives, the first data element is
 * parsed into a screen model (gridItemModel) and a list of row models, and only then is the layout
 * built, because layout building reads those models. Each visible row becomes a vertical
 * LinearLayout with the label at child 0 and the input at child 1, and the value readers depend on
 * that fixed shape. Dropdowns are filled from options stored in the local DB, from an inline
 * option list, or from an API whose results are cached in dropDownListForApi, and choosing a
 * parent reloads its dependent child. On submit every row is validated, GPS is checked if the form
 * requires it, uploaded image names are looked up, and the result is posted; the reply is shown in
 * a dialog that closes the screen on success.
 */
package com.syvanor.field.editdisplay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import app.core.async.BackgroundProcess;
import app.core.async.IProcess;
import app.core.base.InnosolsActivity;

import com.commonutility.gps.GPSTracker1;
import com.syvanor.field.MainActivity;
import com.syvanor.field.commonindynamic.CommonInDynamicViews;
import com.syvanor.field.commonindynamic.LinkedToActivityInterface;
import com.syvanor.field.commonindynamic.ViewMargin;
import com.syvanor.field.productutility.FileUploadsClass;
import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.syvanor.field.webasyntask.ConnPostReqAsyResParser;
import com.syvanor.prodfieldforce.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import linq.ArrayList;

import mob.app.field.BLL.AsynResponse;
import mob.app.field.BLL.CommonUtility;
import mob.app.field.entitiymodels.DropDownModel;
import mob.app.field.entitiymodels.GridItemFormModel;
import mob.app.field.entitiymodels.GridItemModel;
import mob.app.field.entitiymodels.WrapData;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityEditDisplay1 extends InnosolsActivity{

    int id=0;
    /**
     * Starts as the intent's "title" extra and is then replaced by the server's title. That value
     * is sent in the submit payload, the image upload query and the dependent dropdown queries,
     * and it selects which stored dropdown rows a refresh deletes.
     */
    private String title="";
    /**
     * One model per entry of the server's "content" array, in server order; rows are built and
     * submitted in this order.
     */
    ArrayList<GridItemFormModel> gridItemFormModelList=new ArrayList<>();
    CommonInDynamicViews commInDynamicViews;
    FileUploadsClass uploadImageFile;
    /**
     * Stays "0.0" unless loadValue finds GPS mandatory and captured, so forms without mandatory
     * GPS submit "0.0" for both coordinates.
     */
    String stringLatitude="0.0";
    String stringLongitude="0.0";
    String form_code="";
    GPSTracker1 gpsTracker=new GPSTracker1(this);

    Gson gson=new Gson();
    /**
     * Endpoint taken from the intent's "data" extra; when it is absent, loadEditDisplayDataFromURL
     * falls back to the default edit endpoint.
     */
    String url=null;
    /**
     * Submit target, built in initializeLayout; it stays empty when the server's host does not
     * contain "http".
     */
    String apiUrl="";
    /**
     * Null until loadAppFormMetaData parses the response, and initializeLayout dereferences it, so
     * that parse has to come first.
     */
    GridItemModel  gridItemModel=null;// entity model object from API

    /**
     * Every DropDownModel row in the local DB, loaded before any row is built. It supplies the
     * static dropdowns and the static parent/child combinations.
     */
    ArrayList<DropDownModel> dropdownModelList=new ArrayList<>();// dropdown list
    /**
     * Rows of type "hidden" are never drawn; their label, label_key and data are kept here and
     * appended to the submit payload.
     */
    ArrayList<HiddenData> hiddenDataArr=new ArrayList<>();// hidden data list
    WebService web=new WebService();

    /**
     * One entry per visible row, holding its model, its root view and the tagValue that getValue
     * switches on.
     */
    ArrayList<WrapData> allViews=new ArrayList<>();// wrapper of form's view
    /**
     * Rebuilt from allViews by loadValue on every submit attempt, so it holds only the latest
     * validated key/value pairs.
     */
    ArrayList<WrapData> allValues=new ArrayList<>();// wrapper of form's values

    /**
     * Set by the image row callback before a photo is taken, so onActivityResult and getFieldName
     * know which row the returned bitmap belongs to.
     */
    View currentImageViewSelected=null;
    JSONObject jObj;
    /**
     * Gets one entry per finished upload. loadValue takes the Last() name recorded for a field, so
     * retaking a photo submits the newest upload.
     */
    ArrayList<ImgFieldValAndFileName> imgFieldAndNames=new ArrayList<>();// wrapper of form's image value (file name)
    /**
     * Filled by loadDataToDropDownListForApi and only ever appended to, except for the per-label
     * removal done by the refresh icon.
     */
    ArrayList<DropDownModel> dropDownListForApi=new ArrayList<>();// this list will use to store data from url so call need to avoide to call server again and again.

    @Override
    public void RegisterTableInfoForLocalDB()
    {

    }
    /**
     * The starting intent must carry extras; the "title" extra is shown until the server's title
     * replaces it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.customize_layout);

        title=getIntent().getExtras().getString("title");
        url=getIntent().getExtras().getString("data");
        ((TextView)findViewById(R.id.title)).setText(""+title);

        // The view helper must exist before any row builder runs, and those builders run only
        // after the GET response arrives.
        commInDynamicViews=new CommonInDynamicViews(this);
        uploadImageFile=new FileUploadsClass(this);// for uploading single file

        // Everything after this point happens in the network callback.
        loadEditDisplayDataFromURL();// load data from server and create form
    }
    private void loadEditDisplayDataFromURL() {
        if(url==null)
            url=WebService.ApiUrl+"masters/dynamic_edit_json/?";

            // GET on the form endpoint; the callback runs once the response has been parsed.
            ConnGetReqAsyResParser connection = new ConnGetReqAsyResParser(this, url);

            connection.setResponse(new AsynResponseParser() {
                @Override
                public void response(ResponseParser parser) {
                    JSONObject jObj = parser.getResJsonObject();

                    // Order matters: initializeLayout reads gridItemModel and
                    // gridItemFormModelList, and both are filled here.
                    loadAppFormMetaData(jObj);// load app form data like title, url etc

                    initializeLayout(null);// start initializing all view to layout

                }
            });
            connection.execute();

    }
    // =====================================To Fetch entity form model or metadata =========================================
    private void loadAppFormMetaData(JSONObject jObj)
    {
        try
        {
            if(jObj.isNull("data"))
                return;

            JSONObject jobj1=jObj.getJSONArray("data").getJSONObject(0);

            gridItemModel=gson.fromJson(jobj1.toString(),GridItemModel.class);

            // form_code is sent unchanged with every submit.
            form_code=gridItemModel.form_code;
            title=gridItemModel.title;
            ((TextView)findViewById(R.id.title)).setText(""+title);

            // Copies host, method and path from the optional "submit_url" object onto the screen
            // model; a parse error there is printed and the rest of the parse continues.
            if(!jobj1.isNull("submit_url"))
            {
                try
                {
                    JSONObject jObj1=jobj1.getJSONObject("submit_url");

                    GridItemModel gridItemModel1=gson.fromJson(jObj1.toString(),GridItemModel.class);

                    gridItemModel.setHost(gridItemModel1.getHost());
                    gridItemModel.setMethod(gridItemModel1.getMethod());
                    gridItemModel.setPath(gridItemModel1.getPath());

                }
                catch (JsonSyntaxException e)
                {
                    e.printStackTrace();
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            // Sets the same three fields from "data_url". Because this runs after the submit_url
            // block, when both objects are present the data_url host and path are the ones
            // initializeLayout uses to build apiUrl.
            if(!jobj1.isNull("data_url"))
            {
                try
                {
                    JSONObject jObj1=jobj1.getJSONObject("data_url");

                    GridItemModel gridItemModel1=gson.fromJson(jObj1.toString(),GridItemModel.class);

                    gridItemModel.setHost(gridItemModel1.getHost());
                    gridItemModel.setMethod(gridItemModel1.getMethod());
                    gridItemModel.setPath(gridItemModel1.getPath());

                }
                catch (JsonSyntaxException e)
                {
                    e.printStackTrace();
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            // Passes the same element on, because its "content" array and "title" describe the
            // rows.
            loadAppFormDetailData(jobj1);
        }
        catch (Exception e)
        {
            Log.e("abc","");
        }

    }
    /**
     * Turns each "content" entry into a row model stamped with the form's title. A JSONException,
     * including a missing "title", stops the loop and keeps the rows added so far.
     */
    private void loadAppFormDetailData(JSONObject jObj)
    {
        try
        {
            if(jObj.isNull("content"))
                return;
            JSONArray jAr=jObj.getJSONArray("content");
            for(int i=0;i<jAr.length();i++)
            {
                JSONObject jobj1=jAr.getJSONObject(i);
                GridItemFormModel itemModel=gson.fromJson(jobj1.toString(),GridItemFormModel.class);
                itemModel.setTitle(jObj.getString("title"));

                // Each element of "validation" replaces the previous parse, so required_field,
                // phone and email all come from the last element; an empty array copies the values
                // of a fresh model.
                if(!jobj1.isNull("validation"))
                {
                    JSONArray jVal=jobj1.getJSONArray("validation");
                    GridItemFormModel gridItemFormModelForVal=new GridItemFormModel();
                    for(int j=0;j<jVal.length();j++)
                    {
                        JSONObject jObj1=jVal.getJSONObject(j);

                        gridItemFormModelForVal=gson.fromJson(jObj1.toString(),GridItemFormModel.class);
                    }
                    // set related validation to form model
                    itemModel.setRequired_field(gridItemFormModelForVal.getRequired_field());
                    itemModel.setPhone(gridItemFormModelForVal.getPhone());
                    itemModel.setEmail(gridItemFormModelForVal.getEmail());
                }

                // Inline options are joined with a trailing "<>", so ["A","B"] gives "A<>B<>".
                // Java's split("<>") drops the trailing empty piece and returns [A, B]. An empty
                // array gives "", which fails the length>2 test in the builders and sends the
                // dropdown to the API path.
                if(!jobj1.isNull("options"))
                {
                    JSONArray jVal=jobj1.getJSONArray("options");
                    String stringOption="";
                    for(int j=0;j<jVal.length();j++)
                    {
                        stringOption=stringOption+jVal.getString(j)+"<>";
                    }
                    itemModel.setDropDownOption(stringOption);
                }
                // Copies the dependency fields and the option endpoint onto the row;
                // getSpinnerListValues later joins host+path into the request URL.
                if(!jobj1.isNull("url_options"))
                {
                    GridItemFormModel gridItemFormModelForUrlOptionObj=gson.fromJson(jobj1.getJSONObject("url_options").toString(),GridItemFormModel.class);

                    itemModel.setDependent(gridItemFormModelForUrlOptionObj.getDependent());
                    itemModel.setDependent_field(gridItemFormModelForUrlOptionObj.getDependent_field());
                    itemModel.setHost(gridItemFormModelForUrlOptionObj.getHost());
                    itemModel.setPath(gridItemFormModelForUrlOptionObj.getPath());
                    itemModel.setMethod(gridItemFormModelForUrlOptionObj.getMethod());

                }
                // Inline option records are written to the local DB rather than kept in memory.
                // They reach this form because initializeSpinnersValues reads the whole table
                // afterwards.
                if(!jobj1.isNull("option_list"))
                {
                    JSONArray jVal=jobj1.getJSONArray("option_list");
                    for(int j=0;j<jVal.length();j++)
                    {
                        JSONObject jObj1=jVal.getJSONObject(j);

                        DropDownModel dropdownModel=gson.fromJson(jObj1.toString(),DropDownModel.class);

                        // store each option in local storage
                        dropdownModel.InsertOrUpdate();

                    }
                }
                gridItemFormModelList.add(itemModel);
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    //================================= End fetching form meta data and generate layout===========================

    protected void initializeLayout(JSONObject jObj) {

        String submit_text=gridItemModel.submit_value;
        // host and path are joined with no separator, so the server's host value must already end
        // where path begins.
        if(gridItemModel.host!=null&&!gridItemModel.host.equalsIgnoreCase("")&&gridItemModel.host.contains("http"))
            apiUrl=gridItemModel.host+gridItemModel.path;

        if(gridItemModel!=null&&gridItemModel.need_gps!=null&&gridItemModel.need_gps.equalsIgnoreCase("true"))
        {
            // The result is ignored here; the coordinates are read later, in loadValue.
            gpsTracker.isGPSCordinatesCaptured();
        }
         // Has to run before initializeList, because getSpinnerAdapter filters dropdownModelList
         // while each dropdown row is built.
         initializeSpinnersValues();

        initializeList(submit_text);
    }


    /**
     * Loads the whole table unfiltered; each dropdown then picks its entries by current_label.
     */
    private void initializeSpinnersValues() {
        // THIS IS ALL STATIC STORED DROPDOWN VALUES
        dropdownModelList=MainActivity.Current.db.FetchAllData(new DropDownModel());// This will help in static dependent list combination

    }

    /**
     * Adds the rows to R.id.linear_layout in model order, then appends the submit view, so the
     * submit control always sits below the last row.
     */
    private void initializeList(String submit_text) {

        // Only allViews is cleared here; hiddenDataArr is not reset.
        allViews.clear();

        LinearLayout linearView = (LinearLayout) findViewById(R.id.linear_layout);

        if(gridItemFormModelList==null)
            return;
        for (GridItemFormModel gridItemFormModel:gridItemFormModelList)
        {
            WrapData data=new WrapData();
            data.gridItemFormModel=gridItemFormModel;
            if(gridItemFormModel.type!=null&&gridItemFormModel.type.equalsIgnoreCase("hidden"))
            {
                this.hiddenDataArr.add(new HiddenData(gridItemFormModel.label,gridItemFormModel.label_key,gridItemFormModel.data));
            }
            else {
                // getView returns null when value is not one of its six types. Such a row is kept
                // out of the layout but is still added to allViews.
                LinearLayout v = getView(gridItemFormModel,data);
                data.v=v;
                allViews.add(data);
                if(v!=null) {
                    linearView.addView(v);
                }
            }
        }
        // A styled TextView used as the submit button; its height is scaled by
        // CommonUtility.getHeight from a base of 100.
        View submit=commInDynamicViews.getTextView(submit_text,"#ffffff","",null,new ViewMargin(0, 10, 0, 10), -1, CommonUtility.getHeight(this,100), Gravity.CENTER,getResources().getColor(R.color.app_header));
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each step gates the next: without a network nothing is validated, and if
                // validation fails nothing is sent.
                if(isNetworkFoundDialog())
                if(loadValue())// This is load values from WrapData model List
                    submitDataToServer();
            }
        });
        linearView.addView(submit);
    }
    // ==========================================save data to server studied here =========================
    protected void submitDataToServer() {

        JSONObject jObj=null;
        try {
            jObj=getJSONObjectDataOfForm();
        } catch (Exception e) {
            e.printStackTrace();
            jObj=new JSONObject();
        }
        // Form should goto -Server ---------------

        ConnPostReqAsyResParser connection = new ConnPostReqAsyResParser(this, apiUrl,jObj);

        connection.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser parser) {
                JSONObject res = parser.getResJsonObject();

                processComplete(res);// Do the formality after got the response from server like show msg etc.
            }
        });
        connection.execute();
    }
    /**
     * Row values come first, then fixed fields, then hidden fields. JSONObject.accumulate turns a
     * repeated key into an array, so two rows both keyed "Name" with "a" and "b" give
     * "Name":["a","b"], and a hidden field keyed "title" would turn title into an array as well.
     */
    private JSONObject getJSONObjectDataOfForm() throws Exception {
        JSONObject jsonObjForm=new JSONObject();
        for (WrapData data:allValues)
        {
            jsonObjForm.accumulate(data.key,data.value);
        }
        jsonObjForm.accumulate("title",title);
        jsonObjForm.accumulate("username", WebService.getUsername());
        jsonObjForm.accumulate("loginid", WebService.UserName);
        jsonObjForm.accumulate("latitude",stringLatitude);
        jsonObjForm.accumulate("longitude",stringLongitude);
        jsonObjForm.accumulate("form_code",form_code);

        // A hidden field is keyed by its label_key when that is non-empty, otherwise by its label.
        for(int i=0;i<hiddenDataArr.size();i++)
        {
            if(hiddenDataArr.get(i).key!=null&&!hiddenDataArr.get(i).key.equalsIgnoreCase(""))
            {
                jsonObjForm.accumulate(hiddenDataArr.get(i).key,hiddenDataArr.get(i).value);
            }
            else
            {
                jsonObjForm.accumulate(hiddenDataArr.get(i).label,hiddenDataArr.get(i).value);
            }

        }
        return jsonObjForm;
    }
    /**
     * This method will called after received data for  sever and notify finish long process.
     * @param jObj
     */
    protected void processComplete(JSONObject jObj)
    {
        try {
            if(jObj.getString("status").equalsIgnoreCase("success"))
            {
                // On success the message is read from the nested "data" object, whereas on error
                // it is read from the top level.
                JSONObject jdata=jObj.getJSONObject("data");
                String msg="";
                if(!jdata.isNull("msg")) {
                    msg = msg + jdata.getString("msg");
                    showDialogPositiveAndNegetiveButton(msg, "success", false);
                }
                else
                    showDialogPositiveAndNegetiveButton("Update successfully","success",false);
            }
            else if(jObj.getString("status").equalsIgnoreCase("err"))
            {
                String msg="";
                if(!jObj.isNull("msg")) {
                    msg = msg + jObj.getString("msg");
                    showDialogPositiveAndNegetiveButton(msg, "error", true);
                }
                else
                    showDialogPositiveAndNegetiveButton("Error from server!!","error",true);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /*
    * method to show alert
    * */
    private void showDialogPositiveAndNegetiveButton(String msg,final String status,boolean cancellable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert Dialog");
        builder.setMessage(msg)
                .setCancelable(cancellable)
                .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, final int id) {
                    if(status.equalsIgnoreCase("error")) {
                        dialog.cancel();
                    }
                    else {
                        finish();
                    }
                    }
                });


        AlertDialog alert = builder.create();

        alert.show();
    }
    /**
     * Reads every visible row in order through getValue and stops at the first error, showing its
     * message in a long toast. Image rows use the uploaded file name rather than the view. The GPS
     * rule is checked only if all rows passed.
     */
    private boolean loadValue()// This is load values from WrapData model List
    {

        allValues.clear();
        boolean isValueLoadPerfectly=true;// to identivy all required field filled properly
        for(WrapData data:allViews)
        {
            WrapData Data = new WrapData();
            LoadValueResponse response = getValue(data);
            if(response.isError.equalsIgnoreCase("true"))
            {
                ShowToastLong(""+response.msg,Toast.LENGTH_LONG);
                isValueLoadPerfectly=false;
                break;
            }
            else
            {
                // getValue returns the text "image" for image rows, and that text selects the
                // upload-name branch.
                if(!response.value.equalsIgnoreCase("image")) {
                    Data.value = response.value;
                    Data.key=getKey(data);
                    allValues.add(Data);
                }
                else
                {
                    Data.key=getKey(data);
                    String fieldName = Data.key;
                    // Looks up uploads by the same tag-or-text key that getKey produces, and takes
                    // the last name recorded for that field.
                    String imgFileName = (String) imgFieldAndNames.where("fieldName",fieldName).Select("imageName").ToString().Last();
                    Data.value= imgFileName;
                    allValues.add(Data);
                }
            }
        }
        // checking GPS Co-ordinates
        if(isValueLoadPerfectly&&gridItemModel!=null&&gridItemModel.need_gps!=null&&gridItemModel!=null&&gridItemModel.need_gps!=null&&gridItemModel.need_gps.equalsIgnoreCase("true")&&gridItemModel.gps_level.equalsIgnoreCase("mandatory"))// condition for special cordinates
        {
            if(!gpsTracker.isGPSCordinatesCaptured())
            {
                ShowToast("GPS Co-ordinates is mandatory!!");
                isValueLoadPerfectly=false;
            }
            else
            {
                stringLatitude=gpsTracker.getLatitute();
                stringLongitude=gpsTracker.getLongitute();
            }
        }

        return isValueLoadPerfectly;
    }
    /**
     * Reads one row's value through the fixed layout shape: child 0 is the label and child 1 the
     * input. The mandatory and format checks run only when required_field is "true". A "textview"
     * row has no branch, so it returns "" with no error and is submitted as an empty value.
     */
    private LoadValueResponse getValue(WrapData data) {

        LoadValueResponse response=new LoadValueResponse();
        LinearLayout l=(LinearLayout)data.v;

        if(data.tagValue.equalsIgnoreCase("checkbox"))
        {
            String stringCheck="";
            try {
                // Children from index 1 onward are the option CheckBoxes. With A and C checked the
                // value is "A,C,", with a trailing comma.
                for(int j=1;j<l.getChildCount();j++)
                {
                    CheckBox cbk= (CheckBox) l.getChildAt(j);
                    if(cbk.isChecked())
                    {
                        stringCheck=stringCheck+cbk.getText().toString()+",";
                    }
                }
                response.value=stringCheck;
            }
            catch(Exception ex)
            {
                ShowToast("Type casting not working in checkbox!!");
            }
            if(data.gridItemFormModel.required_field.equalsIgnoreCase("true")&&stringCheck.equalsIgnoreCase(""))
            {
                // No view is passed because there is no single checkbox to focus.
                setError(response,null,getKey(data)+" is mandatory!!");
            }
        }
        else if(data.tagValue.equalsIgnoreCase("dropdown"))
        {
            // The spinner row nests the spinner as child 0 of an inner layout, which sits at child
            // 1 of the row.
            Spinner spinner = (Spinner)((LinearLayout)l.getChildAt(1)).getChildAt(0);
            Object obj=spinner.getSelectedItem();
            String selectedItem="";
            if(obj!=null) {
                selectedItem = obj.toString();
            }
            response.value=selectedItem;
            // "select" in any letter case counts as no choice, like an empty selection.
            if(data.gridItemFormModel.required_field.equalsIgnoreCase("true")&&(selectedItem.equalsIgnoreCase("")||selectedItem.equalsIgnoreCase("select")))
            {
                setError(response,spinner,getKey(data)+" is mandatory!!");
            }

        }
        else if(data.tagValue.equalsIgnoreCase("edittext"))
        {
            EditText edittext = (EditText)l.getChildAt(1);
            String text = edittext.getText().toString();
            response.value=text;
            // Checks stop at the first failure, in this order: empty, phone format, email format,
            // then a value whose ToInt result is 0. Optional fields skip all of them.
            if(data.gridItemFormModel.required_field.equalsIgnoreCase("true"))
            {
                if(text.equalsIgnoreCase(""))
                    setError(response,edittext,getKey(data)+" is mandatory field!!");
                else if(data.gridItemFormModel.phone.equalsIgnoreCase("true")&&!isPhoneNumber(text))
                    setError(response,edittext,"Please enter a valid phone no!!");
                else if(data.gridItemFormModel.email.equalsIgnoreCase("true")&&!isEmail(text))
                    setError(response,edittext,"Please enter a valid email no!!");
                else if(text.equalsIgnoreCase("")||ToInt(text)== 0)
                    setError(response,edittext,getKey(data)+" value can not be zero(0)!!");

            }
        }
        else if(data.tagValue.equalsIgnoreCase("date"))
        {
            RelativeLayout rl = (RelativeLayout)l.getChildAt(1);
            TextView textview = (TextView)rl.getChildAt(0);
            String date = textview.getText().toString();
            response.value=date;
            if(data.gridItemFormModel.required_field.equalsIgnoreCase("true"))
            {
                if(date.equalsIgnoreCase(""))
                {
                    setError(response,textview,getKey(data)+" is mandatory!!");
                }
            }
        }
        else if(data.tagValue.equalsIgnoreCase("image"))
        {
            // A sentinel value; loadValue replaces it with the uploaded file name.
            response.value="image";
        }
        return response;
    }
    /**
     * Accepts text of at least 6 characters that contains "@" and has a "." somewhere after the
     * first "@"; nothing else is checked.
     */
    private boolean isEmail(String text) {
        if(text.length()<6)
        {
            return false;
        }
        else if(!text.contains("@"))
        {
            return false;
        }
        else
        {
            String trimmedString=text.substring(text.indexOf("@")+1,text.length());

            if(!trimmedString.contains("."))
            {
                return false;
            }
        }
        return true;
    }
    /**
     * Only length and the first character are checked: 10 characters not starting with "0", or 11
     * characters starting with "0". So "01234567890" passes and "0123456789" fails.
     */
    private boolean isPhoneNumber(String text) {
        if(text.length()<10||text.length()>11)
        {
            return false;
        }
        if(text.length()==11)
        {
            if(!text.startsWith("0"))
                return false;
        }
        if(text.length()==10)
        {
            if(text.startsWith("0"))
                return false;
        }
        return true;
    }
    /**
     * isError is the string "true", which loadValue compares against; the offending input takes
     * focus when a view is given.
     */
    private void setError(LoadValueResponse response,View view,String msg) {
       response.isError="true";
       response.msg=msg;
        if(view!=null)
            view.requestFocus();

    }
    /**
     * Returns the field key of a form row: the label's tag if set, otherwise the label text.
     * @return (String)
     */
    private String getKey(WrapData data)
    {
        LinearLayout l=(LinearLayout)data.v;
        TextView text=(TextView)l.getChildAt(0);
        // A tag that is not a String raises ClassCastException, which falls back to the label
        // text.
        try {
            Object objKey = text.getTag();
            if (objKey != null)
                return (String) objKey;
            else
                return text.getText().toString();
        }
        catch (Exception e)
        {
            return text.getText().toString();
        }
    }
    /**
     * Chooses the builder from the model's value field, not its type field, and records tagValue
     * so getValue can read the row back. For any other value it returns null and leaves tagValue
     * as it was.
     */
    private LinearLayout getView(GridItemFormModel gridItemFormModel,WrapData data)
    {
        LinearLayout child = null;
        if(gridItemFormModel.value.equalsIgnoreCase("edittext"))
        {
            child=getChildLayoutEditText(gridItemFormModel);
            data.tagValue="edittext";
        }
        else if(gridItemFormModel.value.equalsIgnoreCase("dropdown"))
        {
            child=getSpinnerRelatedViews(gridItemFormModel);
            data.tagValue="dropdown";
        }
        else if(gridItemFormModel.value.equalsIgnoreCase("date"))
        {
            child=getChildLayoutDatePicker(gridItemFormModel);
            data.tagValue="date";
        }
        else if(gridItemFormModel.value.equalsIgnoreCase("image"))
        {
            child=getChildLayoutImage(gridItemFormModel);
            data.tagValue="image";
        }
        else if(gridItemFormModel.value.equalsIgnoreCase("checkbox"))
        {
            child=getChildLayoutCheckbox(gridItemFormModel);
            data.tagValue="checkbox";
        }
        else if(gridItemFormModel.value.equalsIgnoreCase("textview"))
        {
            child=getChildLayoutTextView(gridItemFormModel);
            data.tagValue="textview";
        }
        return child;
    }
    /**
     * Unlike the other builders this does not call setLabelKey, so a checkbox row's key is its
     * label text. An option equal to the row's data, ignoring case, starts checked.
     */
    private LinearLayout getChildLayoutCheckbox(GridItemFormModel gridItemFormModel) {

        LinearLayout linear=commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150);

        TextView textview=(TextView)commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        linear.addView(textview);
        if(gridItemFormModel.dropDownOption!=null&&gridItemFormModel.dropDownOption.length()>2) {

            String arr[]=gridItemFormModel.dropDownOption.split("<>");
            for(String s:arr)
            {
                CheckBox cbk=new CheckBox(this);
                if(s.equalsIgnoreCase(""+gridItemFormModel.data))
                {
                    cbk.setChecked(true);
                }
                cbk.setText(s);
                linear.addView(cbk);
            }
        }

        return linear;
    }
    private LinearLayout getChildLayoutImage(GridItemFormModel gridItemFormModel) {

        LinearLayout linear=commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150);

        TextView textview=(TextView)commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(textview,gridItemFormModel.label_key);
        linear.addView(textview);
        // The callback records which image view was chosen, so the later activity result lands in
        // that row.
        View linearLayout=commInDynamicViews.getImageView(new LinkedToActivityInterface(){
            @Override
            public boolean actionOnAcivity(View currentImageViewSelected)
            {
                ActivityEditDisplay1.this.currentImageViewSelected=currentImageViewSelected;
                return true;
            }

        },gridItemFormModel.data);
        linear.addView(linearLayout);

        return linear;
    }
    /**
     * Runs only when result data is present, and super is called only in that case. Any failure
     * while decoding, showing or uploading the bitmap is swallowed without notice.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if(data!=null) {
            super.onActivityResult(requestCode, resultCode, data);
            Bitmap bitmap=null;
            try {
                bitmap = (Bitmap) data.getExtras().get("data");
                Drawable dra=new BitmapDrawable(getResources(),bitmap);
                if(currentImageViewSelected!=null)
                    ((ImageView)currentImageViewSelected.findViewById(R.id.show_image)).setBackgroundDrawable(dra);
                saveAndUploadImage(bitmap);
            }
            catch (Exception e)
            {
            }
        }
    }
    /*
    * This method will save the image to the phone and upload that image to the server
    * */
    private JSONObject saveAndUploadImage(Bitmap bitMap)
    {
        if(bitMap!=null)
        {
            // 1. saving image
            String filePath = uploadImageFile.saveImageToPhone(bitMap);

            // 2. uploading image
            String fieldName = getFieldName();
            if(fieldName.equalsIgnoreCase(""))
                return null;
            // Title and field name go through WebService.convertToEncodedStirng; the username,
            // date and project code are added as returned.
            String urlForUpload=WebService.ApiUrl+ "docs/upload/?username=" + WebService.getUsername() + "&date=" + GetCurrentDateInString() + "&doctype=form&title=" + WebService.convertToEncodedStirng(title) + "&project_code="+ WebService.getProjectCode() + "&formfield=" + WebService.convertToEncodedStirng(fieldName);
            Log.e("ImageURL", urlForUpload);
            uploadImageFile.setAsyResponse(new AsynResponse()
            {
                @Override
                public void response(JSONObject jObj) {
                    // The upload reply must contain data.doc.file.filename. The field name is read
                    // again when the reply arrives, from whichever image view is selected at that
                    // moment.
                    if(jObj!=null)
                    {
                        try {
                            JSONObject jObjData = jObj.getJSONObject("data");
                            JSONObject jObjDoc = jObjData.getJSONObject("doc");
                            JSONObject jfile = jObjDoc.getJSONObject("file");
                            String name = jfile.getString("filename");
                            ImgFieldValAndFileName imgTemporary=new ImgFieldValAndFileName(getFieldName(),name);
                            imgFieldAndNames.add(imgTemporary);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            uploadImageFile.uploadFileWithAsy(urlForUpload,filePath);

        }


        return null;
    }
    /**
     * Resolves the selected image's field key the same way getKey does, from the tag or the text
     * of the label at child 0 of the view's parent row. A cast failure shows a toast and returns
     * "".
     */
    private String getFieldName()
    {
        try {
            LinearLayout l = (LinearLayout) currentImageViewSelected.getParent();
            TextView text = (TextView) l.getChildAt(0);
            try {
                Object objKey = text.getTag();
                if (objKey != null)
                    return (String) objKey;
                else
                    return text.getText().toString();
            } catch (Exception e) {
                return text.getText().toString();
            }
        } catch (Exception e) {
            ShowToast("Type casting problem in capture image layout!!");
        }
        return "";
    }
    private LinearLayout getChildLayoutDatePicker(GridItemFormModel gridItemFormModel) {

        LinearLayout linear=commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150);

        TextView textview=(TextView)commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(textview,gridItemFormModel.label_key);
        linear.addView(textview);

        // The date text ends up as child 0 of a RelativeLayout at index 1, which is where getValue
        // reads it.
        View linearLayout=commInDynamicViews.getDatePickerView(gridItemFormModel.data);
        linear.addView(linearLayout);

        return linear;
    }
    /**
     * Builds the label plus spinner row in the shape that getValue, reinitializeSpinnerValues and
     * findAndSetValueToSpinner all cast to.
     */
    private LinearLayout getSpinnerRelatedViews(GridItemFormModel gridItemFormModel) {
        LinearLayout linear=commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150);

        TextView textview=(TextView)commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(textview,gridItemFormModel.label_key);
        linear.addView(textview);

        View linearLayout=getSpinnerView(gridItemFormModel);
        linear.addView(linearLayout);



        return linear;
    }
    /**
     * Inflates the spinner layout, gives the spinner zero width and weight 1 so it fills the row,
     * sets its first adapter, preselects the row's data, and shows a refresh icon when
     * offline_required is true.
     */
    private View getSpinnerView(final GridItemFormModel gridItemFormModel)
    {
        final View linearSpinnerLayout = CommonUtility.getView(this, R.layout.customize_layout_spinner_view);
        final Spinner spinner = (Spinner) linearSpinnerLayout.findViewById(R.id.spinner_custom_lay);
        ViewGroup.LayoutParams lp=new LinearLayout.LayoutParams(0,CommonUtility.getHeight(this,100),1);
        spinner.setLayoutParams(lp);
        spinner.setAdapter(getSpinnerAdapter(gridItemFormModel));
        int position = getPositionOfItemInSpinner(gridItemFormModel.data, spinner);
        // Index -1 means no case-insensitive match, and the adapter's first item stays selected.
        if(position!=-1)
            spinner.setSelection(position);

        // Android also delivers the initial selection here after layout, so a preselected parent
        // can load its dependent child without user input.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedText = parent.getItemAtPosition(position).toString();
                reInitializeSpinnerOnItemSelect(selectedText, gridItemFormModel);
                removeFocus(gridItemFormModel);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // When offline_required is null, the icon keeps the visibility it was inflated with.
        if(gridItemFormModel.offline_required!=null)
        {
            View viewImageView = linearSpinnerLayout.findViewById(R.id.iv_custom_lay);
            if(ToBool(gridItemFormModel.offline_required))
            {
                viewImageView.setVisibility(View.VISIBLE);
                viewImageView.setOnClickListener(new SpinnerRefreshListener(gridItemFormModel));
            }
            else
            {
                viewImageView.setVisibility(View.GONE);
            }
        }

        return linearSpinnerLayout;
    }
    /**
     * Refresh icon handler: clears this form's cached and stored options, then moves every
     * dropdown back to its first item.
     */
    class  SpinnerRefreshListener implements View.OnClickListener{

        GridItemFormModel gridItemFormModel;
        public SpinnerRefreshListener(GridItemFormModel gridItemFormModel)
        {
            this.gridItemFormModel = gridItemFormModel;
        }
        @Override
        public void onClick(View v)
        {
            deleteValueFromLocalDBAndLocalVariable(gridItemFormModel);
            reinitializeSpinnerValues();
        }
    }

    /**
     * Memory entries are removed only where current_label matches this row's label. Stored rows
     * are deleted by form title and username, which covers every dropdown of the form for this
     * user, not only this one.
     */
    public void deleteValueFromLocalDBAndLocalVariable(GridItemFormModel gridItemFormModel)
    {
        ArrayList<DropDownModel> dropDownAvailableList = dropDownListForApi.where("current_label",gridItemFormModel.label);
        dropDownListForApi.removeAll(dropDownAvailableList);// Delete data from local variable

        // now delete from local storage
        ArrayList<DropDownModel> dropDownList = MainActivity.Current.db.FetchAllData(new DropDownModel());

        dropDownAvailableList = dropDownList.where("form_title",title).where("username", WebService.getUsername());
        for(DropDownModel model:dropDownAvailableList)
        {
            MainActivity.Current.db.DeleteObect(model);
        }
    }

    /**
     * Sets every dropdown to position 0 and relies on the same row shape as getValue.
     */
    public void reinitializeSpinnerValues()
    {
       for(WrapData data:allViews)
       {
            if(data.tagValue.equalsIgnoreCase("dropdown"))
            {
                LinearLayout l = (LinearLayout) data.v;
                LinearLayout spinnerLayout = (LinearLayout) l.getChildAt(1);
                Spinner spinner = (Spinner) spinnerLayout.getChildAt(0);
                spinner.setSelection(0);
            }
       }
    }

    /**
     * Hides the soft keyboard for the window and clears focus from the first EditText that holds
     * it, so picking a dropdown value does not leave a text field being edited.
     */
    protected void removeFocus(GridItemFormModel gridItemFormModel) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        for(WrapData view:allViews)
        {
            if(view.tagValue.equalsIgnoreCase("edittext"))
            {
                try {
                    LinearLayout l = (LinearLayout) view.v;
                    EditText editView = (EditText) l.getChildAt(1);
                    if(editView.hasFocus())
                    {
                        editView.clearFocus();
                        editView.setCursorVisible(false);
                        break;
                    }

                }
                catch (Exception e)
                {}
            }
        }
    }

    /**
     * Compares each adapter item's string form with value, ignoring case, and returns the first
     * matching index. It returns -1 when value is null or nothing matches.
     */
    private int getPositionOfItemInSpinner(String value,Spinner spinner) {
        int position=-1;
        SpinnerAdapter spinnerAdapter = spinner.getAdapter();
        int count= spinnerAdapter.getCount();
        for(int i=0;i<count;i++)
        {
            String temp = ""+spinnerAdapter.getItem(i);
            if(value!=null&&value.equalsIgnoreCase(temp))
            {
                position=i;
                break;
            }
        }
        return position;
    }
    /**
     * THIS METHOD WILL CALL WHEN SPINNER VALUE IS SELECTED ON ITEM CLICK.
     * This method is load spinner dependent data to spinner
     * @param selectedItem
     * @param gridItemFormModel
     */
    protected void reInitializeSpinnerOnItemSelect(String selectedItem, GridItemFormModel gridItemFormModel)
    {
        /* check Select existence of Dynamic Title..*/
        ArrayList<DropDownModel> dropDownModel = isDataFoundFromStaticList(gridItemFormModel);
        if(dropDownModel!=null&&dropDownModel.size()>0)
        {
            // For example, selecting "X" in a row whose entries name "Mouza" as child_label makes
            // "Mouza" the child label, and the child is then filled with entries whose
            // parent_value is "X".
            ArrayList<String> listWithId = dropDownModel.Select("child_label").Distinct().ToString();
            String childLabelValue = listWithId.get(0);
            if (childLabelValue.length()>0)
            {
                reInitSpinnerOnItemSelectEitherUrlOrStatic(childLabelValue, gridItemFormModel,selectedItem,dropDownModel);
            }
        }
        else
        {
            ArrayList<DropDownModel> dropdownModel = isDataFoundFromUrl(gridItemFormModel.label);
            if(dropdownModel!=null&&dropdownModel.size()>0)
            {
                ArrayList<String> listWithId = dropdownModel.Select("child_label").Distinct().ToString();
                String childLabelValue =listWithId.get(0);
                if (childLabelValue.length()>0) {
                    // if data found in dynamic array list then no need to call api
                    ArrayList<DropDownModel> dropDownList = isDataFoundFromUrl(childLabelValue);
                    if(dropDownList!=null&&dropDownList.size()>0)
                    {
                        ArrayList<String> list = getSpinnerArray(childLabelValue, selectedItem);
                        findAndSetValueToSpinner(list,childLabelValue);
                    }
                    else {
                        String urlForDependent="";
                        // The parent's first cached entry supplies the endpoint, and "?" is added
                        // so the query can follow.
                        urlForDependent=dropdownModel.get(0).url+"?";

                        reInitSpinnerOnItemSelectUrl(urlForDependent, childLabelValue,dropdownModel,selectedItem);
                    }
                }

            }
        }
    }
    /**
     * Cached API entries whose current_label equals the given label.
     */
    private ArrayList<DropDownModel> isDataFoundFromUrl(String parentLabel) {
        return this.dropDownListForApi.where("current_label",parentLabel);
    }

    /**
     * Stored entries whose current_label equals the row's label.
     */
    private ArrayList<DropDownModel> isDataFoundFromStaticList(GridItemFormModel gridItemFormModel) {

        return this.dropdownModelList.where("current_label",gridItemFormModel.label);
    }

    /**
     * If the child has stored entries, it is filled with the distinct values whose parent_label is
     * this row's label and whose parent_value is the selection. Otherwise the API cache is used,
     * and failing that a request to the parent's url.
     */
    private void reInitSpinnerOnItemSelectEitherUrlOrStatic(String childLabelValue,GridItemFormModel gridItemFormModel,String selectedItem, ArrayList<DropDownModel> parentDropDown) {
        ArrayList<DropDownModel> dropDownModel = this.dropdownModelList.where("current_label",childLabelValue);
        /* Handle static url */
        if(dropDownModel!=null&&dropDownModel.size()>0)
        {
            ArrayList<String> list = dropDownModel.where("parent_label",gridItemFormModel.label).where("parent_value",selectedItem).Select("value").Distinct().ToString();

            findAndSetValueToSpinner(list,childLabelValue);
        }
        else
        {
            ArrayList<DropDownModel> dropdownModel = isDataFoundFromUrl(childLabelValue);
            if(dropdownModel!=null&&dropdownModel.size()>0)
            {
                ArrayList<String> dropDownArr = getSpinnerArray(childLabelValue, selectedItem);
                findAndSetValueToSpinner(dropDownArr,childLabelValue);
            }
            else
            {
                String urlForDependent="";
                urlForDependent=parentDropDown.get(0).url+"?";

                reInitSpinnerOnItemSelectUrl(urlForDependent, childLabelValue,parentDropDown,selectedItem);
            }
        }
    }
   /**
    * Adds form_title, lable_code (the first parent entry's child_label), username and value to a
    * url that already ends in "?". The username is not URL-encoded. The reply is appended to the
    * cache, then the child spinner is filled from it.
    */
   private void reInitSpinnerOnItemSelectUrl(String url,final String childLabelValue,ArrayList<DropDownModel> list,final String item) {
       String encodedUrl=null;
       try {
        encodedUrl = url +
                "form_title=" + URLEncoder.encode(title,"UTF-8") + "&" +
                "lable_code=" + URLEncoder.encode(list.get(0).child_label,"UTF-8")+ "&" +
                "username=" + WebService.getUsername() + "&" +
                "value=" + URLEncoder.encode(item,"UTF-8");
       } catch (UnsupportedEncodingException e) {
           e.printStackTrace();
       }

       if(encodedUrl!=null) {
           ConnGetReqAsyResParser req = new ConnGetReqAsyResParser(this, encodedUrl);
           req.setResponse(new AsynResponseParser() {
               @Override
               public void response(ResponseParser parser) {
                   loadDataToDropDownListForApi(parser.getResJsonObject());// it will add data to dropDownList
                   ArrayList<String> arrayList = getSpinnerArray(childLabelValue, item);
                   findAndSetValueToSpinner(arrayList,childLabelValue);
               }
           });
           req.execute();
       }
    }

    /**
     * This method is loading dynamic fetched data from url to array list
     * @param jObject
     */
    protected void loadDataToDropDownListForApi(JSONObject jObject)
    {
        Gson gson = new Gson();
        try
        {
          JSONArray jArray = jObject.getJSONArray("data");
            for (int i=0;i<jArray.length();i++)
            {
                JSONObject jObjData = jArray.getJSONObject(i);
                DropDownModel dropDownObj = gson.fromJson(jObjData.toString(),DropDownModel.class);
                this.dropDownListForApi.add(dropDownObj);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Distinct values for one label under one parent value. Top-level API dropdowns pass "" as
     * parentValue.
     */
    protected ArrayList<String> getSpinnerArray(String currentLabel,String parentValue) {
        ArrayList<String> list = null;

        list = dropDownListForApi
                .where("current_label",currentLabel)
                .where("parent_value",parentValue)
                .Select("value").Distinct().ToString();
        return list;
    }

    /**
     * Matches rows by their visible label text, not their key, ignoring case, and gives every
     * matching row a new adapter. It then reselects the row's own data when that appears in the
     * new list. A matching row that is not a spinner row fails the cast and shows a toast.
     */
    private void findAndSetValueToSpinner(ArrayList<String> list,String label) {
        for(WrapData viewData:allViews)
        {
            try {
                LinearLayout l = (LinearLayout) viewData.v;
                TextView textView = (TextView) l.getChildAt(0);
                boolean isLabelMatch = textView.getText().toString().equalsIgnoreCase(label);
                if(isLabelMatch){
                    Spinner spinner = (Spinner) ((LinearLayout) l.getChildAt(1)).getChildAt(0);
                    ArrayAdapter internalAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, list);
                    spinner.setAdapter(internalAdapter);
                    int position = getPositionOfItemInSpinner(viewData.gridItemFormModel.data, spinner);
                    if(position!=-1)
                        spinner.setSelection(position);
                }
            }
            catch (Exception e) {
                ShowToastLong("Type casting problem!! "+"Spinner or TextView not found!! please check API data.",Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * True when the local DB has options whose current_label is the given label.
     */
    private boolean isDependentSpinner(String parentLabel)
    {
        ArrayList<DropDownModel> list = this.dropdownModelList.where("current_label",parentLabel);
        return (list!=null&&list.size()>0)?true:false;
    }
    /**
     * Only the first stored entry's parent_label decides the case. "" or "N.A." makes a root list
     * of distinct stored values; any other parent starts the spinner empty until the parent is
     * chosen. With no stored entries, the inline options or the API are used.
     */
    private SpinnerAdapter getSpinnerAdapter(GridItemFormModel gridItemFormModel) {
        ArrayAdapter internalAdapter = null;
        ArrayList<String> list = null;
        // This is for static dependent spinner like site selection under mouza
        ArrayList<DropDownModel> dependentDropDownModelList = this.dropdownModelList.where("current_label",gridItemFormModel.label);

        if (dependentDropDownModelList!=null&&dependentDropDownModelList.size()>0&&(dependentDropDownModelList.get(0).parent_label.equalsIgnoreCase("")||dependentDropDownModelList.get(0).parent_label.equalsIgnoreCase("N.A.")))
        {
            list = dependentDropDownModelList.Select("value").Distinct().ToString();
        }
        // dependent child spinner starts empty and is filled when its parent is selected
        else if (dependentDropDownModelList!=null&&dependentDropDownModelList.size()>0&&(!dependentDropDownModelList.get(0).parent_label.equalsIgnoreCase("")&&!dependentDropDownModelList.get(0).parent_label.equalsIgnoreCase("N.A.")))
        {
             list = new ArrayList<>();
        }
        else
        {// For static simple spinner
            list = getSpinnerListValues(gridItemFormModel);
        }

        internalAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, list);
        return internalAdapter;
    }

    /**
     * Inline options are returned at once. For API options an empty list is returned now, and
     * findAndSetValueToSpinner replaces the adapter when the reply arrives.
     */
    private ArrayList<String> getSpinnerListValues(GridItemFormModel gridItemFormModel) {

        ArrayList<String> list = new ArrayList<>();
        String url;
        if (gridItemFormModel.dropDownOption != null && gridItemFormModel.dropDownOption.length() > 2)// for static spinner
        {
            String[] arrayOfValues = gridItemFormModel.dropDownOption.split("<>");
            for (String s : arrayOfValues) {
                list.add(s);
            }
        }
        else
        {// For APIs related spinner

            // encode the title and lable code same like service.
            url = gridItemFormModel.host + gridItemFormModel.path;
            // With path "opts" the request becomes "opts?&form_title=T&lable_code=K&username=U";
            // lable_code is omitted when label_key is null.
            if(!url.contains("?"))
                url = url+"?";
            String encodedUrl = null;
            try {

                encodedUrl = url +
                        "&form_title="+URLEncoder.encode(title,"UTF-8")+"&";
                if(gridItemFormModel.label_key!=null)
                    encodedUrl=encodedUrl+"lable_code="+URLEncoder.encode(gridItemFormModel.label_key,"UTF-8")+"&";
                        encodedUrl=encodedUrl+
                        "username="+ WebService.getUsername() ;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if(encodedUrl!=null) {
                ConnGetReqAsyResParser req = new ConnGetReqAsyResParser(this, encodedUrl);
                req.setResponse(new AsynResponseParser() {
                    @Override
                    public void response(ResponseParser parser) {
                        loadDataToDropDownListForApi(parser.getResJsonObject());// it will add data to dropDownList
                        // The reply is filtered by the row's label with an empty parent value,
                        // although the request sent label_key.
                        ArrayList<String> arrayList = getSpinnerArray(gridItemFormModel.label, "");
                        findAndSetValueToSpinner(arrayList,gridItemFormModel.label);
                    }
                });
                req.execute();
            }
        }
        // spinner values from the API are set when the response arrives
        return list;
    }
    private String getAllDependentValues(GridItemFormModel gridItemFormModel)
    {
        //Here comma separted strings (like District_,Mouza_)  are comes but we need the pure label
        String stringLables = gridItemFormModel.required_field;

        String[] splitedStringsLables = stringLables.split(",");
        return null;
    }

    /**
     * Runs web.getJsonFromApi("") in the background with a progress message and passes the result
     * to processComplete as if it were a submit reply.
     */
    protected void getDropdownFromServer(String url)
    {
        BackgroundProcess process = new BackgroundProcess(this).setProgressMessage("sending data...");
        process.setbackgroundProcess(new IProcess() {
            @Override
            public void processResponse(Object response) throws Exception {
                processComplete((JSONObject) response);
            }

            @Override
            public Object underProcess() throws Exception {
                return web.getJsonFromApi("");
            }
        });
        process.execute();
    }

    private LinearLayout getChildLayoutEditText(GridItemFormModel gridItemFormModel)
    {
        LinearLayout linear=commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150);

        TextView textview=(TextView)commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(textview,gridItemFormModel.label_key);
        linear.addView(textview);

        // The hint, value_type and prefilled data come from the row model; getValue reads this
        // view back from child 1.
        View edittext=commInDynamicViews.getEditTextView(gridItemFormModel.hint,gridItemFormModel.value_type, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,gridItemFormModel.data);
        linear.addView(edittext);

        return linear;
    }
    private LinearLayout getChildLayoutTextView(GridItemFormModel gridItemFormModel)
    {
        LinearLayout linear=commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150);

        TextView textview=(TextView)commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
        commInDynamicViews.setLabelKey(textview,gridItemFormModel.label_key);
        linear.addView(textview);

        // The row's data is shown read-only, and getValue has no "textview" branch, so the row
        // submits an empty value.
        View valueTextView=commInDynamicViews.getTextViewMultiple(gridItemFormModel.data);
        commInDynamicViews.setMarginToView("7:5:0:15",valueTextView);
        linear.addView(valueTextView);

        return linear;
    }

    /**
     * A hidden row's label, label_key and data; getJSONObjectDataOfForm keys it by key when that
     * is non-empty, otherwise by label.
     */
    class HiddenData
    {
        String label;
        String key;
        String value;
        public HiddenData(String label, String key, String value) {

            this.label=label;
            this.key=key;
            this.value=value;

        }
    }
    /**
     * Result of reading one row. isError holds the text "true" or "false", and value may be the
     * "image" sentinel.
     */
    class LoadValueResponse
    {
        String value="";
        String msg="";
        String isError="false";
    }
    /**
     * Pairs an upload's field key with the server's file name; fieldName has to match getKey's
     * output for loadValue to find it.
     */
    class ImgFieldValAndFileName
    {
        public  String fieldName;
        public  String imageName;

        public ImgFieldValAndFileName(String fieldName, String imageName)
        {
            this.fieldName = fieldName;
            this.imageName = imageName;
        }
    }
}
