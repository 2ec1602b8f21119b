/*
 * Builds an edit form at runtime from a JSON form definition fetched over HTTP, then validates the
 * entered values and posts them back. onCreate reads the title and definition URL from the intent.
 * The GET callback parses the definition into gridItemModel and gridItemFormModelList, then
 * initializeLayout adds one labelled row per visible field plus a submit button. On submit,
 * loadValue reads each row into allValues and submitDataToServer posts them with fixed and hidden
 * fields. Dropdowns fill from local DropDownModel rows or from API rows cached in
 * dropDownListForApi, and a selection can refill the child dropdown whose label matches.
 */
package com.syvanor.field.editdisplay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.syvanor.field.webasyntask.DatabaseEntryAsy;
import com.syvanor.field.webasyntask.GenricAsynResponse;
import com.syvanor.field.webasyntask.GenricConnGetReqAsy;
import com.syvanor.field.webasyntask.GenricConnPostReqAsy;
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

public class ActivityEditDisplay extends InnosolsActivity 
{
	/*	Layout structure is like this =>>>
	 * 		 Layout
	 *       /			\
	 *  SubLayout    SubLayout
	 *      //          //
	 *      /              \
	 * textview       textview/spinner/edittext/date		*/

	int id=0;
	/**
	 * Shown in the header and first taken from the intent, then replaced by the definition's
	 * title; it is also sent with the submission and in the upload and dropdown query strings.
	 */
	private String title="";
	/**
	 * Field definitions in server order, filled by loadAppFormDetailData and read by
	 * initializeList and isOffLineDropdownReq.
	 */
	ArrayList<GridItemFormModel> gridItemFormModelList = new ArrayList<GridItemFormModel>();
	/**
	 * Latitude and longitude stay "0.0" unless loadValue captures coordinates for a form where GPS
	 * is mandatory.
	 */
	String stringLatitude 	= "0.0";
	String stringLongitude	= "0.0";
	String form_code = "";
	GPSTracker1 gpsTracker = new GPSTracker1(this);
	Gson gson = new Gson();	
	/**
	 * Definition URL from the "data" extra; null makes loadEditDisplayDataFromURL use the default
	 * endpoint.
	 */
	String url=null;
	/**
	 * Submit target; set only when the form's host contains "http", otherwise it stays empty.
	 */
	String apiUrl="";
	/**
	 * Null until the definition parses; initializeLayout does nothing while it is null.
	 */
	GridItemModel gridItemModel = null;
	/**
	 * Every local DropDownModel row, loaded by initializeSpinnersValues before any spinner is
	 * built, because getSpinnerAdapter and the static dependent-dropdown path filter this list.
	 */
	ArrayList<DropDownModel> dropdownModelList = new ArrayList<DropDownModel>();
	/**
	 * Hidden fields are kept here instead of getting a row, and are appended to every submission.
	 */
	ArrayList<HiddenData> hiddenDataArr = new ArrayList<ActivityEditDisplay.HiddenData>();
	WebService web = new WebService();
	CommonInDynamicViews commInDynamicViews;
	/**
	 * One WrapData per rendered row, in display order; cleared at the start of initializeList.
	 */
	ArrayList<WrapData> allViews = new ArrayList<WrapData>();
	/**
	 * Key/value pairs for the submission, rebuilt on each loadValue call.
	 */
	ArrayList<WrapData> allValues = new ArrayList<WrapData>();
	FileUploadsClass uploadImageFile;
	/**
	 * The image view last tapped; onActivityResult and getFieldName use it to tie a returned photo
	 * to its field.
	 */
	View currentImageViewSelected = null;
	/**
	 * Appended on each successful upload, so a field can hold several entries; loadValue takes the
	 * last one.
	 */
	ArrayList<ImgFieldValAndFileName> imgFieldAndNames= new ArrayList<ActivityEditDisplay.ImgFieldValAndFileName>();
	/**
	 * API dropdown rows accumulate here and are not cleared in this class; Distinct on values
	 * hides repeated rows.
	 */
	ArrayList<DropDownModel> dropDownListForApi =new ArrayList<DropDownModel>();
	// Payload of the last POST dropdown request, parsed as JSON.
	JSONObject jObj;
	@Override
	public void RegisterTableInfoForLocalDB() {}

	/**
	 * getExtras() must return a bundle, or reading the title throws. The view helper and the
	 * upload helper are created before the definition request because its callback builds rows
	 * with them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customize_layout);
		this.title=this.getIntent().getExtras().getString("title");
		this.url=this.getIntent().getExtras().getString("data");
		
		((TextView) findViewById(butterknife.R.id.title)).setText(""+this.title);
		this.commInDynamicViews = new CommonInDynamicViews(this);
		uploadImageFile = new FileUploadsClass(this);
		loadEditDisplayDataFromURL();
	}
	/**
	 * The definition arrives asynchronously; parsing and layout both run in the response callback.
	 */
	private void loadEditDisplayDataFromURL() 
	{
		// Falls back to the server's edit-form endpoint when the caller passes no "data" extra.
		if(url==null)
		{
			url=WebService.ApiUrl+"masters/dynamic_edit_json/?";
		}
		ConnGetReqAsyResParser getReq = new ConnGetReqAsyResParser(this, url);
		getReq.setResponse(new AsynResponseParser() 
		{
			@Override
			public void response(ResponseParser p)
			{
				JSONObject jObj = p.getResJsonObject();
				// If parsing fails before gridItemModel is set, initializeLayout returns at once
				// and only the header shows.
				loadAppFormMetaData(jObj);
				initializeLayout(null);
			}
		});
		getReq.execute();
	}
	/**
	 * Only the first element of the "data" array is used. The form code and title come from it,
	 * and the header is refreshed with the new title.
	 */
	private void loadAppFormMetaData(JSONObject jObj) 
	{
		try
		{
			if(jObj.isNull("data"))
				return;
			JSONArray jArr = jObj.getJSONArray("data");
			JSONObject srcObj = jArr.getJSONObject(0);
			gridItemModel = gson.fromJson(srcObj.toString(), GridItemModel.class);
			this.form_code=gridItemModel.form_code;
			this.title=gridItemModel.title;
			((TextView) findViewById(butterknife.R.id.title)).setText(""+this.title);
			if(!srcObj.isNull("submit_url"))
			{
				try 
				{
					JSONObject objNew = srcObj.getJSONObject("submit_url");
					GridItemModel model = gson.fromJson(objNew.toString(), GridItemModel.class);
					gridItemModel.setHost(model.getHost());gridItemModel.setMethod(model.getMethod());gridItemModel.setPath(model.getPath());
				}
				catch (JsonSyntaxException e) {e.printStackTrace();}
				catch (JSONException e1) {e1.printStackTrace();}
			}
			// data_url is applied after submit_url, so when both exist its host, method and path
			// replace those taken from submit_url.
			if(!srcObj.isNull("data_url"))
			{
				try 
				{
					JSONObject objNew = srcObj.getJSONObject("data_url");
					GridItemModel model = gson.fromJson(objNew.toString(), GridItemModel.class);
					gridItemModel.setHost(model.getHost());gridItemModel.setMethod(model.getMethod());gridItemModel.setPath(model.getPath());
				}
				catch (JsonSyntaxException e) {e.printStackTrace();}
				catch (JSONException e1) {e1.printStackTrace();}
			}
			loadAppFormDetailData(srcObj);
		}
		catch(Exception e)
		{
			// Any failure is swallowed; if it happens after gridItemModel is assigned, the layout
			// still builds from what was parsed.
			Log.e("abc", "");
		}
		
	}
	/**
	 * Turns each element of "content" into a GridItemFormModel that carries the form's title. A
	 * JSONException stops the loop, and the fields parsed before it are kept.
	 */
	private void loadAppFormDetailData(JSONObject srcObj) 
	{
		JSONArray jArr;
		try 
		{
			if(srcObj.isNull("content"))
				return;
			jArr = srcObj.getJSONArray("content");
			for (int i = 0; i < jArr.length(); i++) 
			{
				JSONObject jObj = jArr.getJSONObject(i);
				GridItemFormModel m = gson.fromJson(jObj.toString(), GridItemFormModel.class);
				m.setTitle(srcObj.getString("title"));
				if(!jObj.isNull("validation"))
				{
					JSONArray arr = jObj.getJSONArray("validation");
					GridItemFormModel model = new GridItemFormModel();
					// Each pass overwrites model, so only the last validation object decides
					// required, phone and email; an empty array leaves a fresh model's defaults.
					for (int j = 0; j < arr.length(); j++) {
						JSONObject obj = arr.getJSONObject(j);
						model = gson.fromJson(obj.toString(), GridItemFormModel.class);
					}
					m.setRequired_field(model.getRequired_field());
					m.setPhone(model.getPhone());
					m.setEmail(model.getEmail());
				}

				if(!jObj.isNull("options"))
				{
					JSONArray options = jObj.getJSONArray("options");
					String dropDwnOption="";
					for (int j = 0; j < options.length(); j++) 
					{
						String optionVal = options.getString(j);
						// Options are joined with a trailing separator: ["A","B"] becomes
						// "A<>B<>", and the later split("<>") drops the trailing empty piece to
						// give ["A","B"].
						dropDwnOption=dropDwnOption+optionVal+"<>";
					}
					m.setDropDownOption(dropDwnOption);
				}
				if(!jObj.isNull("url_options"))
				{
					JSONObject url_options = jObj.getJSONObject("url_options");
					GridItemFormModel model = gson.fromJson(url_options.toString(), GridItemFormModel.class);
					// url_options supplies the dependency data and the host, path and method that
					// getSpinnerListValues uses to load the list from the API.
					m.setDependent(model.getDependent());m.setDependent_field(model.getDependent_field());m.setHost(model.getHost());m.setPath(model.getPath());m.setMethod(model.getMethod());
				}
				if(!jObj.isNull("option_list"))
				{
					JSONArray option_list = jObj.getJSONArray("option_list");
					for (int j = 0; j < option_list.length(); j++) 
					{
						JSONObject jObjOption = option_list.getJSONObject(j);
						DropDownModel  ddmodel = gson.fromJson(jObjOption.toString(), DropDownModel.class);
						// Rows in option_list are written to the local table, which
						// initializeSpinnersValues reads back in full.
						ddmodel.InsertOrUpdate();
					}
				}
				gridItemFormModelList.add(m);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		
	}
	
	/**
	 * The parameter is not read. The order matters: apiUrl and the GPS request come first, then
	 * the local dropdown rows are loaded, then the rows are built.
	 */
	protected void initializeLayout(JSONObject res) 
	{
		if(gridItemModel==null)
			return;
		String submit_value=gridItemModel.submit_value;
		if(gridItemModel.host!=null && !gridItemModel.host.equalsIgnoreCase("") && gridItemModel.host.contains("http"))
		{
			apiUrl = gridItemModel.host+gridItemModel.path;
		}
		
		
		if(gridItemModel!=null && gridItemModel.need_gps!=null && gridItemModel.need_gps.equalsIgnoreCase("true"))
		{
			// The return value is ignored here; loadValue checks the capture again when GPS is
			// mandatory.
			gpsTracker.isGPSCordinatesCaptured();
		}
		
		initializeSpinnersValues();
		initializeList(submit_value);
	}
	private void initializeSpinnersValues() 
	{
		dropdownModelList = MainActivity.Current.db.FetchAllData(new DropDownModel());
	}
	/**
	 * Adds one row per field to the screen's linear layout, then a full-width submit button at the
	 * end.
	 */
	private void initializeList(final String submit_value) 
	{
		allViews.clear();
		LinearLayout mainLinearLayout = (LinearLayout)findViewById(R.id.linear_layout);
		if(gridItemFormModelList==null)
			return;
		for (GridItemFormModel gridItemFormModel : gridItemFormModelList) 
		{
			WrapData wrapData  = new WrapData();
			wrapData.gridItemFormModel = gridItemFormModel;
			if(gridItemFormModel.type!=null && gridItemFormModel.type.equalsIgnoreCase("hidden"))	
			{
				// Hidden fields keep their label, key and data for the submission and get no view.
				hiddenDataArr.add(new HiddenData(gridItemFormModel.label, gridItemFormModel.label_key, gridItemFormModel.data));
				continue;
			}
			LinearLayout v = getView(gridItemFormModel, wrapData);
			wrapData.v=v;
			// Fields whose widget kind getView does not know return null and are dropped, so they
			// are neither shown nor submitted.
			if(v!=null)
			{
				allViews.add(wrapData);
				mainLinearLayout.addView(v);
			}
		}
		View tv1 = commInDynamicViews.getTextView(submit_value, "#ffffff", "", null, new ViewMargin(0, 10, 0, 10), LinearLayout.LayoutParams.MATCH_PARENT , CommonUtility.getHeight(this, 100), Gravity.CENTER, getResources().getColor(R.color.app_header));
		// A click stops if no network is found, and submits only when every row passes validation.
		tv1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				if(!isNetworkFoundDialog())
					return;
				if(loadValue())
				{
					submitDataToServer();
				}
			}
		});
		mainLinearLayout.addView(tv1);
				
		
	}
	
	/**
	 * If the JSON cannot be built, a toast is shown and nothing is sent; otherwise the POST
	 * response goes to processComplete.
	 */
	protected void submitDataToServer() 
	{
		JSONObject jObj;
		try {
			jObj = getJSONObjectDataOfForm();
		} catch (Exception e)
		{
			e.printStackTrace();
			ShowToastLong("Data not saved!!", 1);
			return;
		}
		String url = web.customLayoutSubmitUrl(apiUrl, this.title);
		ConnPostReqAsyResParser asy = new ConnPostReqAsyResParser(this, url, jObj);
		asy.setResponse(new AsynResponseParser() 
		{
			@Override
			public void response(ResponseParser p)
			{
				JSONObject resJso = p.getResJsonObject();
				processComplete(resJso);
			}
		});
		asy.execute();
	}
	/**
	 * JSONObject.accumulate turns a repeated key into an array: two fields whose key is "name"
	 * with values "a" and "b" send name:["a","b"]. Fixed fields follow the form values, then
	 * hidden fields keyed by their key, or by their label when the key is null or empty.
	 */
	private JSONObject getJSONObjectDataOfForm() throws Exception
	{
		JSONObject jsoMain = new JSONObject();
		for (WrapData wrapData : allValues) 
		{
			jsoMain.accumulate(wrapData.key, wrapData.value);
		}
		jsoMain.accumulate("title", this.title);
		jsoMain.accumulate("username", WebService.getUsername());
		jsoMain.accumulate("loginid", WebService.UserName);
		jsoMain.accumulate("latitude", stringLatitude);
		jsoMain.accumulate("longitude", stringLongitude);
		jsoMain.accumulate("form_code", this.form_code);
		for (int i = 0; i < hiddenDataArr.size(); i++) 
		{
			if(hiddenDataArr.get(i).key==null || hiddenDataArr.get(i).key.equalsIgnoreCase(""))
				jsoMain.accumulate(hiddenDataArr.get(i).label, hiddenDataArr.get(i).value);
			else
				jsoMain.accumulate(hiddenDataArr.get(i).key, hiddenDataArr.get(i).value);
		}
			
		return jsoMain;
	}
	/**
	 * Status "success" shows data.msg or a default and is not cancelable; "err" shows the
	 * top-level msg. Any other status shows nothing, and a missing "data" object on success
	 * throws, is caught, and also shows nothing.
	 */
	protected void processComplete(JSONObject res)
	{
		try 
		{
			if(res.getString("status").equalsIgnoreCase("success"))
			{
				JSONObject jsonObjRes = res.getJSONObject("data");
				String msg = "";
				if(!jsonObjRes.isNull("msg"))
				{
					msg +=jsonObjRes.getString("msg");
				}
				else
					msg = "Update successfully";
				showDialogPositiveAndNegetiveButton(msg, "success", false);
			}
			else if(res.getString("status").equalsIgnoreCase("err"))
			{
				String msg = "";
				if(!res.isNull("msg"))
				{
					msg +=res.getString("msg");
				}
				else
					msg = "Error from server!!";
				showDialogPositiveAndNegetiveButton(msg, "error", true);
			}
		} catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The single "ok" button only closes an error dialog. After success it starts MainActivity in
	 * a new, cleared task and finishes this screen.
	 */
	private void showDialogPositiveAndNegetiveButton(String msg, final String errOrSuccess, boolean flag) 
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Alert Dialog");
        builder.setMessage(msg).setCancelable(flag)
		           .setNegativeButton("ok",
				    new DialogInterface.OnClickListener() {
				    	@Override
				    	public void onClick(DialogInterface dialog, int id) 
				    	{
				    		if(errOrSuccess.equalsIgnoreCase("error"))
				    		{
				    			dialog.cancel();
				    		}
				    		else
				    		{
				    			Intent intent = new Intent(ActivityEditDisplay.this,MainActivity.class);
				    			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				    			startActivity(intent);
				    			finish();
				    		}
				    			
				    	}
				    }); 
		builder.create().show();
	}
	
	/**
	 * Validates the rows in display order and stops at the first error with a toast, so allValues
	 * may hold only part of the form when it returns false.
	 */
	protected boolean loadValue()
	{
		allValues.clear();
		for (WrapData wrapData : allViews) 
		{
			WrapData currentAddedWrapData  = new WrapData();
			LoadValueResponse res = getValue(wrapData);
			if(res.isError.equalsIgnoreCase("true"))
			{
				ShowToastLong(res.msg, 1);
				return false;
			}
			// Non-image rows take the value read from their widget; image rows take the uploaded
			// file name instead.
			if(!wrapData.tagValue.equalsIgnoreCase("image"))
			{
				currentAddedWrapData.value=res.value;
				currentAddedWrapData.key=getKey(wrapData);
				allValues.add(currentAddedWrapData);	
			}
			else
			{
				currentAddedWrapData.key = getKey(wrapData); 
				// Use the last uploaded image name for this field
				currentAddedWrapData.value=(String) imgFieldAndNames.where("fieldName", currentAddedWrapData.key).Select("imageName").ToString().Last();
				allValues.add(currentAddedWrapData);
			}
			
		}
		// Coordinates are checked and stored only when need_gps is "true" and gps_level is
		// "mandatory"; otherwise the submission carries "0.0".
		if(gridItemModel!=null && gridItemModel.need_gps!=null && gridItemModel.need_gps!=null &&
				gridItemModel.need_gps.equalsIgnoreCase("true") && gridItemModel.gps_level.equalsIgnoreCase("mandatory"))
		{
			if(!gpsTracker.isGPSCordinatesCaptured())
			{
				this.ShowToast("GPS Co-ordinates is mandatory!!");
				return false;
			}
			else
			{
				stringLatitude 	= gpsTracker.getLatitute();
				stringLongitude	= gpsTracker.getLongitute();
			}
		}
		return true;
	}
	/**
	 * Each row holds the label at child 0 and the input from child 1, so these casts depend on how
	 * the getChildLayout methods build rows. A "textview" row has no branch here and submits an
	 * empty string.
	 */
	private LoadValueResponse getValue(WrapData wrapData) 
	{
		LoadValueResponse res = new LoadValueResponse();
		LinearLayout v = (LinearLayout)wrapData.v;
		if(wrapData.tagValue.equalsIgnoreCase("checkbox"))
		{
			String values="";
			try
			{
				// Checkboxes start at child 1; checked texts are joined with a trailing comma, so
				// checking A and B gives "A,B,".
				for (int i = 1; i < v.getChildCount(); i++) 
				{
					CheckBox checkbox = (CheckBox)v.getChildAt(i);
					if(checkbox.isChecked())
						values+=checkbox.getText().toString()+",";
				}		
				res.value=values;
			}
			catch(Exception e)
			{
				this.ShowToast("Type casting not working in checkbox!!");
			}
			
			if(wrapData.gridItemFormModel.required_field.equalsIgnoreCase("true"))
			{
				if(values.equalsIgnoreCase(""))
					setError(res, null, getKey(wrapData)+" is mandatory!!");
			}
		}
		else if(wrapData.tagValue.equalsIgnoreCase("dropdown"))
		{
			Spinner sp = (Spinner)v.getChildAt(1);
			Object spObj = sp.getSelectedItem();
			String value="";
			if(spObj!=null)
			{
				value = spObj.toString();
			}
			res.value=value;
			if(wrapData.gridItemFormModel.required_field.equalsIgnoreCase("true"))
			{
				// A selected "select" entry counts as no choice, the same as an empty spinner.
				if(value.equalsIgnoreCase("") || value.equalsIgnoreCase("select"))
					setError(res, sp, getKey(wrapData)+" is mandatory!!");
			}
		}
		else if(wrapData.tagValue.equalsIgnoreCase("edittext"))
		{
			EditText et = (EditText)v.getChildAt(1);
			String value = et.getText().toString();
			res.value=value;
			// Phone and email checks run only on required fields. A required text that is neither
			// phone nor email fails when ToInt returns 0, for example "0".
			if(wrapData.gridItemFormModel.required_field.equalsIgnoreCase("true"))
			{
				if(value.equalsIgnoreCase(""))
					setError(res, et, getKey(wrapData)+" is mandatory field!!");
				else if(wrapData.gridItemFormModel.phone.equalsIgnoreCase("true"))
				{
					if(!isPhoneNumber(value))
						setError(res, et, "Please enter a valid phone no!!");
				}
				else if(wrapData.gridItemFormModel.email.equalsIgnoreCase("true"))
				{
					if(!isEmail(value))
						setError(res, et, "Please enter a valid email no!!");
				}
				else if(value.equalsIgnoreCase("") || ToInt(value)==0)
					setError(res, et, getKey(wrapData)+" value can not be zero(0)!!");
			}
		}
		else if(wrapData.tagValue.equalsIgnoreCase("date"))
		{
			// The date row's child 1 is a RelativeLayout whose first child holds the chosen date
			// as text.
			RelativeLayout relative = (RelativeLayout)v.getChildAt(1);
			TextView tv = (TextView)relative.getChildAt(0);
			String value = tv.getText().toString();
			res.value=value;
			if(wrapData.gridItemFormModel.required_field.equalsIgnoreCase("true"))
			{
				if(value.equalsIgnoreCase(""))
					setError(res, tv, getKey(wrapData)+" is mandatory!!");
			}
		}
		else if(wrapData.tagValue.equalsIgnoreCase("image"))
		{
			// loadValue takes an image field's value from the uploaded file names instead of
			// the view.
			res.value="image";
		}
		
		return res;
	}

	private boolean isEmail(String value) 
	{
		if(value.length()<6)
			return false;
		else if(!value.contains("@"))
			return false;
		else if(!value.substring(value.indexOf("@")+1, value.length()).contains("."))
			return false;
		else
			return true;
	}

	private boolean isPhoneNumber(String value) 
	{
		// Accepts 10 digits not starting with 0, or 11 digits starting with 0. For
		// example, "0123456789" fails and "01234567890" passes.
		if(value.length()<10 || value.length()>11 || !value.matches("\\d+"))
			return false;
		else
		{
			if((value.length()==11 && !value.startsWith("0")))
					return false;
			else if((value.length()==10 && value.startsWith("0")))
				return false;
		}
		return true;
	}

	/**
	 * Marks the response as failed and moves focus to the offending view when one is given.
	 */
	private void setError(LoadValueResponse res, View v,
			String msg) {
		res.isError="true";
		res.msg=msg;
		if(v!=null)
			v.requestFocus();
	}
	
	/**
	 * The key is the label's tag, which setLabelKey fills from label_key, or else the label text;
	 * getChildLayoutCheckbox calls no setLabelKey, so checkbox rows use whatever tag
	 * getTextViewSingle leaves.
	 */
	private String getKey(WrapData wrapData) 
	{
		// Get the layer value of label for key
		TextView tvLabel = (TextView)((LinearLayout)wrapData.v).getChildAt(0);
		try
		{
			String labelKey = (String)tvLabel.getTag();
			if(labelKey!=null)
				return labelKey;
			else//  If tag is null then return text as key
				return tvLabel.getText().toString();
		}
		catch(Exception e)
		{
			return tvLabel.getText().toString();
		}
		
	}
	/**
	 * The widget kind comes from the field's "value" property, while "type" is checked only for
	 * hidden fields; tagValue records the kind for getValue and loadValue.
	 */
	private LinearLayout getView(GridItemFormModel gridItemFormModel, WrapData wrapData) 
	{
		if(gridItemFormModel.value.equalsIgnoreCase("edittext"))
		{
			LinearLayout root = getChildLayoutEditText(gridItemFormModel);
			wrapData.tagValue="edittext";
			return root;
		}
		else if(gridItemFormModel.value.equalsIgnoreCase("dropdown"))
		{
			LinearLayout root = getSpinnerRelatedViews(gridItemFormModel);
			wrapData.tagValue="dropdown";
			return root;
		}
		else if(gridItemFormModel.value.equalsIgnoreCase("date"))
		{
			LinearLayout root = getChildLayoutDatePicker(gridItemFormModel);
			wrapData.tagValue="date";
			return root;
		}
		else if(gridItemFormModel.value.equalsIgnoreCase("image"))
		{
			LinearLayout root = getChildLayoutImage(gridItemFormModel);
			wrapData.tagValue="image";
			return root;
		}
		else if(gridItemFormModel.value.equalsIgnoreCase("checkbox"))
		{
			LinearLayout root = getChildLayoutCheckbox(gridItemFormModel);
			wrapData.tagValue="checkbox";
			return root;
		}
		else if(gridItemFormModel.value.equalsIgnoreCase("textview"))
		{
			LinearLayout root = getChildLayoutTextView(gridItemFormModel);
			wrapData.tagValue="textview";
			return root;
		}
		return null;
	}
	
	/**
	 * Builds one checkbox per option and pre-checks the one equal to data, ignoring case. The
	 * length check above 2 skips an empty or bare "<>" option string.
	 */
	private LinearLayout getChildLayoutCheckbox(GridItemFormModel gridItemFormModel) 
	{
		LinearLayout linearLayout =commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, 
				LinearLayout.LayoutParams.MATCH_PARENT,
																		LinearLayout.LayoutParams.WRAP_CONTENT,
																		150.0f);
		// Textview ================================
		TextView tv = (TextView) commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
		linearLayout.addView(tv);
		// CheckBox ================================
		if(gridItemFormModel.dropDownOption!=null && gridItemFormModel.dropDownOption.length()>2)
		{
			String dropDwnOption = gridItemFormModel.dropDownOption;
			String[] strArr = dropDwnOption.split("<>");
			for (String strVal : strArr) 
			{
				CheckBox checkbox = new CheckBox(this);
				if(strVal.equalsIgnoreCase(""+gridItemFormModel.data))
					checkbox.setChecked(true);
				checkbox.setText(strVal);
				linearLayout.addView(checkbox);
			}
		}
		return linearLayout;
	}
	/**
	 * The image helper's callback records the tapped view so the photo that returns later can be
	 * matched to this row.
	 */
	private LinearLayout getChildLayoutImage(GridItemFormModel gridItemFormModel) 
	{
		LinearLayout linearLayout =commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, 
				LinearLayout.LayoutParams.MATCH_PARENT,
																		LinearLayout.LayoutParams.WRAP_CONTENT,
																		150.0f);
		// Textview ================================
		TextView tv = (TextView) commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
		commInDynamicViews.setLabelKey(tv, gridItemFormModel.label_key);
		linearLayout.addView(tv);
		// Image Button ================================
		View showImageLinearLayout = commInDynamicViews.getImageView(
				new LinkedToActivityInterface() {
					@Override
					public boolean actionOnAcivity(View v) {
						currentImageViewSelected=v;
						return true;
					}
				}, gridItemFormModel.data);
		linearLayout.addView(showImageLinearLayout);
		return linearLayout;
	}
	/**
	 * A null intent is ignored before super is called. The photo is read from the "data" extra,
	 * shown in the selected row's show_image view, and then uploaded; any failure shows a toast.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		if(data==null)
			return;
    	super.onActivityResult(requestCode, resultCode, data);
    	Bitmap photo;
    	try
    	{
    		photo = (Bitmap) data.getExtras().get("data");
    		BitmapDrawable ob = new BitmapDrawable(getResources(), photo);
    		if(currentImageViewSelected!=null)
    			((ImageView)currentImageViewSelected.findViewById(R.id.show_image)).setBackgroundDrawable(ob);
    		saveAndUploadImage(photo);
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    		ShowToast("Image not uploaded!!");
    	}
	}
	/**
	 * Always returns null. The file name the server returns arrives later in the callback and is
	 * stored with the field name captured now, so a later tap on another image does not change
	 * which field it belongs to.
	 */
	private JSONObject saveAndUploadImage(Bitmap photo) 
	{
		if(photo!=null)
		{
			String FullfilePath = uploadImageFile.saveImageToPhone(photo);
			final String fieldName = getFieldName();
			if(fieldName.equalsIgnoreCase(""))
				return null;
			// The title and field name are URL-encoded, while the username, date and project code
			// are added as they are.
			String url = WebService.ApiUrl + "docs/upload/?username="+WebService.getUsername()+"&date="+GetCurrentDateInString()+
					"&doctype=form&title="+WebService.convertToEncodedStirng(this.title)+"&project_code="+WebService.getProjectCode()+
					"&formfield="+WebService.convertToEncodedStirng(fieldName);
			Log.e("ImageURL", url);
			uploadImageFile.setAsyResponse(new AsynResponse() 
			{
				@Override
				public void response(JSONObject res)
				{
					try
					{
						if(res!=null)
						{
							JSONObject jObj = res.getJSONObject("data").getJSONObject("doc").getJSONObject("file");
							String imageName = jObj.getString("filename");
							imgFieldAndNames.add(new ImgFieldValAndFileName(fieldName, imageName));
						}
					}
					catch (JSONException e) {e.printStackTrace();}
					
				}
			});
			uploadImageFile.uploadFileWithAsy(url, FullfilePath);
		}
		return null;
	}

	/**
	 * The parent of the tapped view is the row, and its child 0 is the label; the key rule matches
	 * getKey. If no view was selected, the exception gives "" and saveAndUploadImage skips the
	 * upload.
	 */
	private String getFieldName() 
	{
		try
		{
			TextView tvLabel = (TextView)((LinearLayout)currentImageViewSelected.getParent()).getChildAt(0);
			try
			{
				String labelKey = (String)tvLabel.getTag();
				if(labelKey!=null)
					return labelKey;
				else
					return tvLabel.getText().toString();
			}
			catch(Exception e)
			{
				return tvLabel.getText().toString();
			}
		}
		catch(Exception e)
		{
			this.ShowToast("Type casting problem in capture image layout!!");
			return "";
		}
		
	}

	/**
	 * loadValue looks these up by the names "fieldName" and "imageName", so renaming the fields
	 * breaks that lookup.
	 */
	class ImgFieldValAndFileName
	{
		public String fieldName;public String imageName;
		public ImgFieldValAndFileName(String fieldName, String imageName)
		{
			this.fieldName=fieldName;this.imageName=imageName;
		}
		
	}
	
	/**
	 * The label goes at child 0 and the picker at child 1, which is the layout getValue expects
	 * for a "date" row.
	 */
	private LinearLayout getChildLayoutDatePicker(GridItemFormModel gridItemFormModel) 
	{
		LinearLayout linearLayout =commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, 
																		LinearLayout.LayoutParams.MATCH_PARENT,
																		LinearLayout.LayoutParams.WRAP_CONTENT,
																		150.0f);
		// Textview ================================
		TextView tv = (TextView) commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
		commInDynamicViews.setLabelKey(tv, gridItemFormModel.label_key);
		linearLayout.addView(tv);
		// datepickerview ================================
		View datePickerView = commInDynamicViews.getDatePickerView(gridItemFormModel.data);
		linearLayout.addView(datePickerView);
		return linearLayout;
	}

	/**
	 * The spinner must stay at child 1, where getValue and findAndSetValueToSpinner cast it.
	 */
	private LinearLayout getSpinnerRelatedViews(final GridItemFormModel gridItemFormModel) 
	{
		LinearLayout linearLayout =commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, 
																		LinearLayout.LayoutParams.MATCH_PARENT,
																		LinearLayout.LayoutParams.WRAP_CONTENT,
																		150.0f);
		// Textview ================================
		TextView tv = (TextView) commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
		commInDynamicViews.setLabelKey(tv, gridItemFormModel.label_key);
		linearLayout.addView(tv);
		// Spinner ================================
		final Spinner spinner = getSpinnerView(gridItemFormModel);
		linearLayout.addView(spinner);
		
		return linearLayout;
	}
	/**
	 * Preselects the item equal to the field's data. Every selection, including the first one
	 * Android reports once the spinner is laid out, refreshes dependent dropdowns through
	 * reInitializeSpinnerOnItemSelect.
	 */
	private Spinner getSpinnerView(final GridItemFormModel gridItemFormModel) 
	{
		final Spinner spinner = new Spinner(this);
		spinner.setLayoutParams(new ViewGroup.LayoutParams(
																ViewGroup.LayoutParams.MATCH_PARENT, 
																CommonUtility.getHeight(this, 100)));
		spinner.setAdapter(getSpinnerAdapter(gridItemFormModel));
		int position = getPositionOfItemInSpinner(gridItemFormModel.data, spinner);
		if(position!=-1)
			spinner.setSelection(position);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				String selectedItem = parent.getItemAtPosition(position).toString();
				reInitializeSpinnerOnItemSelect(selectedItem, gridItemFormModel);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) { }});
		return spinner;
	}
	/**
	 * Returns the first item that equals the text, ignoring case, or -1 when there is none or the
	 * text is null.
	 */
	private int getPositionOfItemInSpinner(String needToCompare, Spinner sp) 
	{
		SpinnerAdapter adp = sp.getAdapter();
		int itemCount = adp.getCount();
		for (int i = 0; i < itemCount; i++) 
		{
			Object item = adp.getItem(i);
			if(needToCompare!=null && needToCompare.equalsIgnoreCase(""+item))
				return i;
		}
		return -1;
	}
	/**
	 * Refills the child dropdown of the field that changed. If local rows exist for this label,
	 * their first distinct child_label names the child. Otherwise the API cache is used: when the
	 * child's rows are cached they are filtered at once, and when not, the parent's url is
	 * requested. For example, choosing "North" in Region with child_label District lists the
	 * District values whose parent_value is "North".
	 */
	protected void reInitializeSpinnerOnItemSelect(String selectValue, GridItemFormModel gridItemFormModel) 
	{
		ArrayList<DropDownModel> dataFoundFromStaticList =isDataFoundFromStaticList(gridItemFormModel);
		if(dataFoundFromStaticList!=null && dataFoundFromStaticList.size()>0)
		{
			String childLabelValue = (String) dataFoundFromStaticList.Select("child_label").Distinct().ToString().get(0);
			if(childLabelValue!=null && childLabelValue.length()>0)
			{
				reInitSpinnerOnItemSelectEitherUrlOrStatic(childLabelValue, gridItemFormModel, selectValue, dataFoundFromStaticList);
			}
		}
		else// Dropdown values loaded from the API
		{
			ArrayList<DropDownModel> dataFoundFromUrl =isDataFoundFromUrl(gridItemFormModel.label);
			if(dataFoundFromUrl!=null && dataFoundFromUrl.size()>0)
			{
				final String childLabelValue = (String) dataFoundFromUrl.Select("child_label").Distinct().ToString().get(0);
				if(childLabelValue!=null && childLabelValue.length()>0)
				{
					ArrayList<DropDownModel> dataFoundFromUrlForNextLayer =isDataFoundFromUrl(childLabelValue);
					if(dataFoundFromUrlForNextLayer!=null && dataFoundFromUrlForNextLayer.size()>0)
					{
						ArrayList<String> listSpinnerData = null;
						listSpinnerData = getSpinnerArray(childLabelValue, selectValue);
						findAndSetValueToSpinner(listSpinnerData, childLabelValue);
					}
					else
					{
						String parentUrl = dataFoundFromUrl.get(0).url;
						if(parentUrl!=null && !parentUrl.equalsIgnoreCase(""))
							reInitSpinnerOnItemSelectUrl(parentUrl+"?", childLabelValue, dataFoundFromUrl ,selectValue);
					}
				}
			}
		}
		
		
	}

	private ArrayList<DropDownModel> isDataFoundFromUrl(String label) 
	{
		ArrayList<DropDownModel> dropDwnListForApiNew =dropDownListForApi.where("current_label", label);
		return dropDwnListForApiNew;
	}
	
	
	/**
	 * The local rows whose current_label equals this field's label, used to decide whether it is a
	 * static dependent dropdown.
	 */
	private ArrayList<DropDownModel> isDataFoundFromStaticList(GridItemFormModel gridItemFormModel) 
	{
		String currentLabel = gridItemFormModel.label;
		ArrayList<DropDownModel> list=dropdownModelList.where("current_label", currentLabel);
		return list;
	}
	/**
	 * Child rows found locally are filtered by both parent_label and parent_value. Rows from the
	 * API cache are filtered by parent_value only, and when neither source has them the parent
	 * row's url is requested.
	 */
	private void reInitSpinnerOnItemSelectEitherUrlOrStatic(final String childLabelValue, GridItemFormModel gridItemForm, String selectValue, ArrayList<DropDownModel> dataFoundFromList) 
	{
		String currentLabelValue=childLabelValue;
		ArrayList<DropDownModel> list=dropdownModelList.where("current_label", currentLabelValue);
		if(list!=null && list.size()>0)
		{
			ArrayList<DropDownModel> compareListArr=list.where("parent_label", gridItemForm.label);
			ArrayList<DropDownModel> compareListArr1 =compareListArr.where("parent_value", selectValue);
			ArrayList<String> listSpinnerData = null;
			listSpinnerData = compareListArr1.Select("value").Distinct().ToString();
			
			findAndSetValueToSpinner(listSpinnerData, currentLabelValue);
		}
		else
		{
			ArrayList<DropDownModel> dataFoundFromUrl =isDataFoundFromUrl(currentLabelValue);
			if(dataFoundFromUrl!=null && dataFoundFromUrl.size()>0)
			{
				ArrayList<String> listSpinnerData = null;
				listSpinnerData = getSpinnerArray(currentLabelValue, selectValue);
				findAndSetValueToSpinner(listSpinnerData, currentLabelValue);
			}
			else	// here we go for url call back method
			{
				String parentUrl = dataFoundFromList.get(0).url;
				if(parentUrl!=null && !parentUrl.equalsIgnoreCase(""))
					reInitSpinnerOnItemSelectUrl(parentUrl+"?",currentLabelValue, dataFoundFromList, selectValue);
			}
		}
	}

	/**
	 * lable_code comes from the first parent row's child_label, and the selected value is encoded;
	 * the response is added to the cache before the child list is filtered. UTF-8 is always
	 * supported in Java, so the null branch is not reached in practice.
	 */
	private void reInitSpinnerOnItemSelectUrl(String strURL, final String childLabel,
			ArrayList<DropDownModel> dataFoundFromList, final String selectValue) 
	{
		try 
		{
			strURL += "form_title="+URLEncoder.encode(title,"UTF-8")+"&";
			strURL += "lable_code="+URLEncoder.encode(dataFoundFromList.get(0).child_label,"UTF-8")+"&";
			strURL += "username="+WebService.getUsername()+"&";
			strURL += "value="+URLEncoder.encode(selectValue,"UTF-8");
		}
		catch (UnsupportedEncodingException e) 
		{
			strURL=null;
			e.printStackTrace();
		}
		if(strURL!=null)
		{
			ConnGetReqAsyResParser getReq = new ConnGetReqAsyResParser(this, strURL);
			getReq.setResponse(new AsynResponseParser() 
			{
				@Override
				public void response(ResponseParser p)
				{
					JSONObject jObj = p.getResJsonObject();
					loadDataToDropDownListForApi(jObj);
					ArrayList<String> listSpinnerData = null;
					listSpinnerData = getSpinnerArray(childLabel, selectValue);
					findAndSetValueToSpinner(listSpinnerData, childLabel);
				}
			});
			getReq.execute();
		}
		
	}
	/**
	 * Appends every row in "data" to the cache without setting form_title or writing to the local
	 * table; rows parsed before a JSON error stay.
	 */
	protected void loadDataToDropDownListForApi(JSONObject jObj) 
	{
		Gson gson = new Gson();
		DropDownModel model;
		try {
			JSONArray jArr = jObj.getJSONArray("data");
			for (int i = 0; i < jArr.length(); i++) 
			{
				JSONObject o = jArr.getJSONObject(i);
				model = gson.fromJson(o.toString(), DropDownModel.class);
				dropDownListForApi.add(model);
			}
		} catch (JSONException e) {e.printStackTrace();}
	}
	/**
	 * Distinct values of the cached rows for this label whose parent_value matches; the first API
	 * load passes an empty parent value.
	 */
	protected ArrayList<String> getSpinnerArray(String currentLabelValue,
			String selectValue) 
	{
		ArrayList<DropDownModel> list =dropDownListForApi.where("current_label", currentLabelValue);
		ArrayList<DropDownModel> compareListArr=list.where("parent_value", selectValue);
		ArrayList<String> listSpinnerData = null;
		listSpinnerData = compareListArr.Select("value").Distinct().ToString();
		return listSpinnerData;
	}
	/**
	 * Finds the target row by visible label text, not by label key, so a child_label must equal
	 * the child's label text. The new plain adapter drops the black-text styling, and a matching
	 * row without a spinner at child 1 shows a toast and stops the search.
	 */
	private Spinner findAndSetValueToSpinner(ArrayList<String> list, String labelText) 
	{
		for (WrapData wrapData : allViews) 
		{
			try
			{
				LinearLayout v = (LinearLayout)wrapData.v;
				TextView tvLabel = (TextView)v.getChildAt(0);
				String labelTxt = tvLabel.getText().toString();
				if(labelTxt.equalsIgnoreCase(labelText))
				{
					Spinner sp = (Spinner)v.getChildAt(1);
					ArrayAdapter<Object> aAdpt= new ArrayAdapter(this, 
							android.R.layout.simple_spinner_dropdown_item, list);
					sp.setAdapter(aAdpt);
					int position = getPositionOfItemInSpinner(wrapData.gridItemFormModel.data, sp);
					if(position!=-1)
						sp.setSelection(position);
					return sp;
				}
			}
			catch(Exception e)
			{
				ShowToastLong("Type casting problem!! Spinner or TextView not found!! please check API data.", 1);
				break;
			}
			
		}
		return null;
	}
	/**
	 * True when the local table holds any row for this label.
	 */
	private boolean isDependentSpinner(String label)
	{
		ArrayList<DropDownModel> list  = dropdownModelList.where("current_label", label);
		return (list!=null && list.size()>0);
	}
	/**
	 * Only the first local row's parent_label is checked. A parent_label of "" or "N.A." marks a
	 * top-level list built from local values; any other parent gives an empty list that waits for
	 * the parent selection; with no local rows, the options or an API call fill it. The default
	 * value goes first in the first two cases.
	 */
	private SpinnerAdapter getSpinnerAdapter(GridItemFormModel gridItemFormModel) 
	{
		// now set directly all values
		final ArrayList<String> list;
		ArrayList<DropDownModel> dropdownModelListNew = dropdownModelList.where("current_label", gridItemFormModel.label);
		if(dropdownModelListNew!=null && dropdownModelListNew.size()>0 && dropdownModelListNew.get(0).parent_label.equalsIgnoreCase("") 
			||	(dropdownModelListNew!=null && dropdownModelListNew.size()>0 && dropdownModelListNew.get(0).parent_label.equalsIgnoreCase("N.A.")))
		{
			list = dropdownModelListNew.Select("value").Distinct().ToString();
			setDefaultValueInDropdown(gridItemFormModel, list);
		}
		else if(dropdownModelListNew!=null && dropdownModelListNew.size()>0 && !dropdownModelListNew.get(0).parent_label.equalsIgnoreCase("") 
		&&	!(dropdownModelListNew!=null && dropdownModelListNew.size()>0 && dropdownModelListNew.get(0).parent_label.equalsIgnoreCase("N.A.")))
		{
			list = new ArrayList<String>();
			setDefaultValueInDropdown(gridItemFormModel, list);
		}
		else
		{
			list = getSpinnerListValues(gridItemFormModel);
		}
		ArrayAdapter<String> adp = new ArrayAdapter<String>(this, 
			android.R.layout.simple_spinner_dropdown_item, list)
		{
			// The drop-down list reuses getView's layout, so open and closed items both show black
			// text.
			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) 
			{
		        View view = super.getView(position, convertView, parent);
		        TextView tv = ((TextView) view.findViewById(android.R.id.text1));
		        tv.setTextColor(Color.BLACK);
		        return view;
		    }
			@Override
			public View getView(int position, View convertView, ViewGroup parent) 
			{
		        View view = super.getView(position, convertView, parent);
		        TextView tv = ((TextView) view.findViewById(android.R.id.text1));
		        tv.setTextColor(Color.BLACK);
		        return view;
		    }
		};
		return adp;
	}
	
	/**
	 * Puts default_val at index 0 when ToBool accepts is_default_val_required and the default is
	 * non-empty; a default of "select" counts as no choice for a required dropdown.
	 */
	private void setDefaultValueInDropdown(
			GridItemFormModel gridItemFormModel, ArrayList<String> list)
	{
		if(gridItemFormModel!=null && gridItemFormModel.is_default_val_required!=null && ToBool(gridItemFormModel.is_default_val_required))
		{
			if(gridItemFormModel.default_val!=null && !gridItemFormModel.default_val.equalsIgnoreCase("")&& !gridItemFormModel.default_val.equalsIgnoreCase(""))
			{
				list.add(0, gridItemFormModel.default_val);
			}
		}
	}
	/**
	 * Returns at once. An API-loaded list holds at most the default until the response replaces
	 * the adapter through findAndSetValueToSpinner, and a method other than get or post loads
	 * nothing.
	 */
	private ArrayList<String> getSpinnerListValues( GridItemFormModel gridItemFormModel) 
	{
		final ArrayList<String> list = new ArrayList<String>();
		setDefaultValueInDropdown(gridItemFormModel, list);
		if(gridItemFormModel.dropDownOption!=null && gridItemFormModel.dropDownOption.length()>2)
		{
			String dropDwnOption = gridItemFormModel.dropDownOption;
			String[] strArr = dropDwnOption.split("<>");
			for (String strVal : strArr) 
			{
				list.add(strVal);
			}
		}
		else if(gridItemFormModel.method!=null)// values are loaded from the API with GET or POST
		{
			if(gridItemFormModel.method.equalsIgnoreCase("get"))
			{
				webGetApiCall(gridItemFormModel);
			}
			else if(gridItemFormModel.method.equalsIgnoreCase("post"))
			{
				webPostApiCall(gridItemFormModel);
			}
		}
		return list;
	}
	/**
	 * Sends nothing unless the payload parses as a JSON object. The check also stores the parsed
	 * payload in the jObj field, and the response fills the spinner whose label equals the model's
	 * label.
	 */
	private void webPostApiCall(final GridItemFormModel model) 
	{
		String strUrl = getUrlForSpinner(model);
		if(strUrl==null)
			return;
		if(strUrl!=null && model.payload!=null && !model.payload.equalsIgnoreCase("") && (jObj = isPayloadIsJsonObj(model.payload))!=null)
		{
			final GenricConnPostReqAsy<GridItemFormModel> asy = 
					new GenricConnPostReqAsy<GridItemFormModel>(this, strUrl, model, null);
			
			asy.setResponse(new GenricAsynResponse<GridItemFormModel>() 
			{
				@Override
				public void response(JSONObject jObj, GridItemFormModel modelNew)
				{
					loadDataToDropDownListForApi(jObj, modelNew.offline_required);
					ArrayList<String> listSpinnerData = null;
					listSpinnerData = getSpinnerArray(modelNew.label, "");
					findAndSetValueToSpinner(listSpinnerData, modelNew.label);
				}
			});
			asy.execute();
		}
		
	}
	/**
	 * Returns the parsed object, or null when the text is not a JSON object.
	 */
	private JSONObject isPayloadIsJsonObj(String payload)
	{
		JSONObject jObj=null;
		try
		{
			jObj = new JSONObject(payload);
			return jObj;
		}
		catch(JSONException e)
		{
			
		}
		return jObj;
	}
	/**
	 * Like webPostApiCall but with no payload; the model goes along with the request and comes
	 * back in the callback, which fills the spinner with the returned rows.
	 */
	private void webGetApiCall(final GridItemFormModel model) 
	{
		String strUrl = getUrlForSpinner(model);
		if(strUrl==null)
			return;
		final GenricConnGetReqAsy<GridItemFormModel> asy = 
				new GenricConnGetReqAsy<GridItemFormModel>(this, strUrl, model);
		
		asy.setResponse(new GenricAsynResponse<GridItemFormModel>() {
			@Override
			public void response(JSONObject jObj, GridItemFormModel modelNew)
			{
				loadDataToDropDownListForApi(jObj, modelNew.offline_required);
				ArrayList<String> listSpinnerData = null;
				listSpinnerData = getSpinnerArray(modelNew.label, "");
				findAndSetValueToSpinner(listSpinnerData, modelNew.label);
			}
		});
		asy.execute();
	}
	
	/**
	 * Tags each row with the form title, then adds them to the cache only when the whole "data"
	 * array parsed. Rows are also stored locally when offlineRequired is "true", or when it names
	 * a field whose offline_required is "true"; "false" or null keeps them in memory only.
	 */
	protected void loadDataToDropDownListForApi(JSONObject jObj, String offlineRequired) 
	{
		ArrayList<DropDownModel> dropDwnListForApiNew = new ArrayList<DropDownModel>();
		Gson gson = new Gson();
		DropDownModel model;
		try {
			JSONArray jArr = jObj.getJSONArray("data");
			for (int i = 0; i < jArr.length(); i++) 
			{
				JSONObject o = jArr.getJSONObject(i);
				model = gson.fromJson(o.toString(), DropDownModel.class);
				model.form_title = this.title;
				dropDwnListForApiNew.add(model);
			}
			// Store the values locally when offline use is required
			if(offlineRequired!=null)
			{
				if(offlineRequired.equalsIgnoreCase("true"))
				{
					entryOfModelToDB(dropDwnListForApiNew);
				}
				else if(!offlineRequired.equalsIgnoreCase("false")&&isOffLineDropdownReq(offlineRequired))
				{	
					entryOfModelToDB(dropDwnListForApiNew);
				}
			}
			dropDownListForApi.addAll(dropDwnListForApiNew);
		} catch (JSONException e) {e.printStackTrace();}
	}
	/**
	 * Matches the field label ignoring case; the first match with offline_required "true" decides.
	 */
	private boolean isOffLineDropdownReq(String lblCode) 
	{
		for (GridItemFormModel gridItemFormModel : gridItemFormModelList)
		{
			if(gridItemFormModel.label.equalsIgnoreCase(lblCode) && gridItemFormModel.offline_required!=null && gridItemFormModel.offline_required.equalsIgnoreCase("true"))
				return true;
		}
		return false;
	}
	/**
	 * Writes the rows to the local table in the background.
	 */
	public void entryOfModelToDB(ArrayList<DropDownModel> list)
	{
		new DatabaseEntryAsy<DropDownModel>(list).execute();		
	}
	/**
	 * Joins host and path and adds "?" if missing, so a path ending in "list" becomes
	 * "list?&form_title=...&lable_code=...&username=...". It returns null when host or path is
	 * missing, and callers then skip the request.
	 */
	private String getUrlForSpinner(GridItemFormModel gridItemFormModel) 
	{
		String strUrl=null;
		if(gridItemFormModel.host!=null && gridItemFormModel.path!=null)
		{
			strUrl = gridItemFormModel.host+gridItemFormModel.path;
			if(!strUrl.contains("?"))
				strUrl+="?";
			try 
			{
				strUrl+= "&form_title="+URLEncoder.encode(title,"UTF-8")+"&";
				if(gridItemFormModel.label_key!=null)
					strUrl+= "lable_code="+URLEncoder.encode(gridItemFormModel.label_key,"UTF-8")+"&";
				strUrl += "username="+WebService.getUsername();
			}
			catch (UnsupportedEncodingException e) 
			{
				strUrl=null;
				e.printStackTrace();
			}
		}
		return strUrl;
	}
	private String getAllDependentValues(GridItemFormModel gridItemFormModel) 
	{
		gridItemFormModel.required_field.split(",");
		return null;
	}

	/**
	 * Runs web.getJsonFromApi with an empty argument in the background, with a progress message,
	 * and passes the result to processComplete, which shows the same dialogs as a form submit.
	 */
	protected void getDropdownFromServer(String apiUrl) 
	{
		BackgroundProcess obj = new BackgroundProcess(this)
		.setProgressMessage("sending data...");
		
		obj.setbackgroundProcess(new IProcess() 
		{
			@Override
			public void processResponse(Object obj)throws Exception 
			{
				processComplete((JSONObject)obj);
			}
			
			@Override
			public Object underProcess() throws Exception 
			{
				return web.getJsonFromApi("");
			}
		});
		obj.execute();
	}

	/**
	 * isError is the string "true" or "false", and loadValue compares it as text.
	 */
	class LoadValueResponse
	{
		String isError="false";
		String msg="";
		String value="";
	}
	/**
	 * The submission uses key as the JSON name, falling back to label when key is null or empty.
	 */
	class HiddenData
	{
		String label="";
		String key="";
		String value="";
		public HiddenData(String label, String key, String value)
		{
			this.label=label;
			this.key=key;
			this.value=value;
		}
	}
	/**
	 * The -1 and -2 passed below equal LayoutParams.MATCH_PARENT and WRAP_CONTENT; the field's
	 * data fills the edit text.
	 */
	private LinearLayout getChildLayoutEditText(GridItemFormModel gridItemFormModel)
	{
		LinearLayout linearLayout =commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, 
				LinearLayout.LayoutParams.MATCH_PARENT,
																		LinearLayout.LayoutParams.WRAP_CONTENT,
																		150.0f);
		// Textview ================================
		TextView tv = (TextView) commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
		commInDynamicViews.setLabelKey(tv, gridItemFormModel.label_key);
		linearLayout.addView(tv);
		// EditText ================================
		View editText = commInDynamicViews.getEditTextView(gridItemFormModel.hint,gridItemFormModel.value_type, 
																-1, 
																-2,  
																gridItemFormModel.data);
		linearLayout.addView(editText);
		return linearLayout;
	}
	/**
	 * Shows the field's data as read-only text; getValue has no branch for this kind, so it
	 * submits an empty string.
	 */
	private LinearLayout getChildLayoutTextView(GridItemFormModel gridItemFormModel) 
	{
		LinearLayout linearLayout =commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, 
				LinearLayout.LayoutParams.MATCH_PARENT,
																		LinearLayout.LayoutParams.WRAP_CONTENT,
																		150.0f);
		// Textview ================================
		TextView tv = (TextView) commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
		commInDynamicViews.setLabelKey(tv, gridItemFormModel.label_key);
		linearLayout.addView(tv);
		// Textview ================================
		View tv2 = commInDynamicViews.getTextViewMultiple(gridItemFormModel.data);
		commInDynamicViews.setMarginToView("7:5:0:15", tv2);
		linearLayout.addView(tv2);
		return linearLayout;
	}
}
