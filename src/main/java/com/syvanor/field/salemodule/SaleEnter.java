/*
 * Builds a sale-entry screen with two parts. The first is a quantity box; as the user types, it
 * rebuilds a panel of per-unit price, serial and invoice-image inputs as the sale configuration
 * directs. The second is a form generated from the current user's grid form rows, which can hold
 * text, dropdown, date, checkbox, image and audio fields. On submit, loadValue validates every row
 * into allValues and getJSONObject merges them with quantity, panel, user and GPS data. The sale
 * is stored locally, posted when isNetworkFoundDialog allows, and processComplete marks it sent on
 * success. Uploads and dropdown API responses fill shared caches that later lookups read.
 */
package com.syvanor.field.salemodule;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import app.core.base.IFragment;
import app.core.utils.Dialog;

import com.commonutility.gps.GPSTracker1;
import com.syvanor.field.MainActivity;
import com.syvanor.field.audiofileuploader.AudioRecordingFile;
import com.syvanor.field.commonindynamic.CommonInDynamicViews;
import com.syvanor.field.commonindynamic.LinkedToActivityInterface;
import com.syvanor.field.commonindynamic.ViewMargin;
import com.syvanor.field.productutility.FileUploadsClass;
import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParserHorizontal;
import com.syvanor.field.webasyntask.ConnPostReqAsyResParser;
import com.syvanor.field.webasyntask.GenricAsynResponse;
import com.syvanor.field.webasyntask.GenricAsynResponseHorizontal;
import com.syvanor.field.webasyntask.GenricConnGetReqAsyResParserHorizontal;
import com.syvanor.field.webasyntask.GenricConnPostReqAsy;
import com.syvanor.prodfieldforce.R;
import com.google.gson.Gson;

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

/**
 * Most state lives in fields: configuration models copied from MainActivity in Activate, the
 * generated rows in allViews, and caches filled by file uploads and dropdown API responses that
 * later lookups read back.
 */
public class SaleEnter extends IFragment
{
	int id=0;
	CommonInDynamicViews commInDynamicViews;
	/**
	 * Both stay "0.0" unless loadValue finds GPS mandatory and captured, so every other submit
	 * sends "0.0" coordinates.
	 */
	String stringLatitude="0.0",stringLongitude="0.0";GPSTracker1 gpsTracker;
	/**
	 * Panel below the quantity box; ShowRequiredTextBoxes rebuilds its children and
	 * getAllDataRegardingQtyView reads them back by position, so the order children are added in
	 * matters.
	 */
	LinearLayout qtyRelatedViews;
	SaleConfigModel saleConfigModel;
	/**
	 * Holds the parsed payload of the most recent POST dropdown field, set in webPostApiCall.
	 */
	JSONObject jObj;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		return InflateView(R.layout.sale_cust_layout ,inflater ,container);
	}
	@Override
	public void Activate(View self)
	{
		// Setup order matters: the helpers and filtered form rows must exist before initializeList
		// builds views from them, and static labels are applied before listeners fire.
		Log.e("ABCS", "ABCDDDD");
		gpsTracker=new GPSTracker1(getLifecycleActivity());
		commInDynamicViews=new CommonInDynamicViews(getLifecycleActivity());
		uploaderFile=new FileUploadsClass(getLifecycleActivity());
		// Keeps only rows whose username is the logged-in user and whose title is "Sale_module";
		// initializeList builds one screen row per remaining entry.
		gridItemFormModelList=MainActivity.gridItemFormModelList.where("username",WebService.getUsername()).where("title","Sale_module");
		saleEnterLabel=MainActivity.saleEnterlabel;
		initializeStaticViews();
		setSaleConfigStaticLayout();
		listener();
		// Every sale stored locally for this user is shown in its own dialog with its JSON data,
		// date and target URL.
		ArrayList<SaleEnterModel> arrSale=MainActivity.Current.db.FetchAllData(new SaleEnterModel()).where("username",WebService.UserName);
		if(arrSale!=null && arrSale.size()>0)
		{
			for(SaleEnterModel sale:arrSale)
				new Dialog(getLifecycleActivity()).show(sale.data+"   "+sale.date+"   "+sale.apiUrl);
		}
		// initializeLayout does not read its argument, so null is passed.
		initializeLayout(null);
	}
	private void initializeStaticViews() 
	{
		qtyRelatedViews=(LinearLayout)findViewById(R.id.qty_below_ll);
		// Taken directly from MainActivity and may be null; the methods below check it before
		// reading flags.
		saleConfigModel=MainActivity.saleconfig;
	}
	private void listener() 
	{
		EditText qty=(EditText)findViewById(R.id.qty);
		// Every change to the quantity text rebuilds the panel from nothing, so no per-unit input
		// survives an edit.
		qty.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				ShowRequiredTextBoxes(s);
			}
	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count, int after) {  }
	        @Override
	        public void afterTextChanged(Editable s) { }
	    });	
	}
	protected void ShowRequiredTextBoxes(CharSequence s) 
	{
		// Clearing the box hides and empties the panel without any validation.
		if(s.length()<1)
		{
			removetextbox(false);
			return;
		}
		// The panel is cleared before validation, so a quantity that is then rejected leaves it
		// empty and hidden.
		resetTextViewsAndRelatedData();
		if(isQtyLimitFine(s)==false)return;
		// Example: input "-3" with qty_negative_value_allow "true" becomes 3 and builds child
		// views for 3 units; with the flag false it shows a toast and stops.
		Integer qty=ToInt(s.toString());
		//If allowed negative to make positive
		if(saleConfigModel.qty_negative_value_allow!=null )
		{
			if(ToBool(saleConfigModel.qty_negative_value_allow))
			{
				if(qty<0)qty=-qty;
			}
			else if(!ToBool(saleConfigModel.qty_negative_value_allow) && qty<0)
			{
				ShowToast("Negative qty not allowed!!");
				return;
			}
			qtyRelatedViews.setVisibility(View.VISIBLE);
			// The header is skipped for zero; in multiple-view mode the loop then adds no groups,
			// while single-view mode still adds one group.
			if(qty!=0)
				addQtyChildHeader();
			validateAndAddQtyChildView(qty);
			addInvoiceView(qty);
		}
		else
		{
			showUpdateConfigurationMessage();
		}
	}
	private void addInvoiceView (Integer qty)
	{
		// Only one invoice image view is added in either branch: always when invoice_for_each_qty
		// is true, otherwise only when qty exceeds invoice_limit, e.g. limit 5 adds it for 6 but
		// not for 5.
		if(saleConfigModel!=null && ToBool(saleConfigModel.invoice_require))
		{
			if(ToBool(saleConfigModel.invoice_for_each_qty))
				addInvoiceView();
			else
			{
				if(qty>ToInt(saleConfigModel.invoice_limit))
					addInvoiceView();
			}
		}	
	}
	private void addInvoiceView()
	{
		// Tapping the image records it as currentImageViewSelected, so onActivityResult knows
		// which view shows the captured bitmap and which field name the upload uses.
		View image=commInDynamicViews.getImageView(new LinkedToActivityInterface()
		{
			@Override
			public boolean actionOnAcivity(View v) 
			{
				currentImageViewSelected = v;
				return true;
			}
		});
		qtyRelatedViews.addView(image);
	}
	private void validateAndAddQtyChildView(Integer qty) 
	{
		if(saleConfigModel!=null)
		{
			// A missing flag only triggers the toast; the next block then adds nothing because the
			// flag is null.
			if(saleConfigModel.qty_child_view_required==null)
				showUpdateConfigurationMessage();
		}
		if(saleConfigModel!=null)
		{
			if(saleConfigModel.qty_child_view_required!=null && ToBool(saleConfigModel.qty_child_view_required))
			{
				// Multiple mode builds one group per unit, threading isCompleted through the
				// calls; otherwise a single group is built.
				if(ToBool(saleConfigModel.multiple_qty_view_required))
				{
					// Starts as "true"; once addQtyChildView turns it to "false", later groups get
					// no price box, so with multiple_price_required false only the first unit has
					// a price box while each unit may still get a serial box.
					String isCompleted="true";
					for(int i=0;i<qty;i++)
					{
						isCompleted=addQtyChildView(isCompleted);
					}
				}
				else
					addQtyChildView("true");
			}			
		}	
		else
			ShowToast("Sale Coniguration not loaded!!");
	}
	/**
	 * Adds a price box while the flag is "true" and first-child input is required, then a serial
	 * box if required, and returns the possibly changed flag. A null multiple_price_required
	 * leaves the flag "true", so every unit then gets a price box.
	 */
	private String addQtyChildView(String isCompleted) 
	{
		if(saleConfigModel.getQty_first_child_required()!=null)
		{
			if(ToBool(saleConfigModel.getQty_first_child_required()) && ToBool(isCompleted))
			{
				if(saleConfigModel.getMultiple_price_required()!=null && !ToBool(saleConfigModel.getMultiple_price_required()))
				{
					//replace "true" to "false"
					isCompleted=isCompleted.replace("true", "false");
				}	
				addQtyFirstChildView();
			}				
		}
		else
			showUpdateConfigurationMessage();
		if(saleConfigModel.getSerial_no_required()!=null)
		{
			if(ToBool(saleConfigModel.getSerial_no_required()))
				addSerialNumToQtyView();
		}
		else
			showUpdateConfigurationMessage();
		return isCompleted;
		
	}
	/**
	 * Missing hint, input-type or length settings each show the update message, but the serial box
	 * is still added with defaults.
	 */
	private void addSerialNumToQtyView() 
	{
		EditText serialNum=new EditText(context);
		if(saleEnterLabel.qty_child_hint_serial!=null)
			serialNum.setHint(saleEnterLabel.qty_child_hint_serial);
		else
		{
			serialNum.setHint("Please enter serial no.");
			showUpdateConfigurationMessage();
		}
		if(saleConfigModel.serial_input_type!=null)
		{
			// Only "number", ignoring case, changes the input type; any other value keeps the
			// default text input.
			if(saleConfigModel.serial_input_type.equalsIgnoreCase("number"))
				serialNum.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		else
			showUpdateConfigurationMessage();
		if(saleConfigModel.serial_no_len!=null)
		{
			// Falls back to 15 when serial_no_len is not an integer, e.g. "8" limits input to 8
			// characters and "abc" to 15.
			int len=15;
			try
			{
				len=Integer.valueOf(saleConfigModel.serial_no_len);
			}
			catch(Exception e){}
			serialNum.setFilters(new InputFilter[] { new InputFilter.LengthFilter(len) });
		}
		else
			showUpdateConfigurationMessage();
		qtyRelatedViews.addView(serialNum);
	}
	private void showUpdateConfigurationMessage() 
	{
		ShowToast("Plz update app config. Setting >Update mob.app.Config.");
	}
	/**
	 * Adds a bold medium-size title using qty_child_label, only when configuration is loaded and
	 * the header flag is true.
	 */
	private void addQtyChildHeader() 
	{
		if(saleConfigModel!=null)
		{
			if(saleConfigModel.qty_child_view_header_required!=null)
			{
				if(ToBool(saleConfigModel.qty_child_view_header_required))
				{
					TextView qtyTxtView=new TextView(context);
					qtyTxtView.setText(saleEnterLabel.qty_child_label);
					qtyTxtView.setTextAppearance(context,  android.R.style.TextAppearance_Medium);
					qtyTxtView.setTypeface(null, Typeface.BOLD);
					qtyRelatedViews.addView(qtyTxtView);
				}	
			}	
			else
				showUpdateConfigurationMessage();
		}	
	}
	private void addQtyFirstChildView() 
	{
		// Numeric price box with qty_child_hint as its hint; getAllDataRegardingQtyView later
		// reads it by position as "price".
		EditText price=new EditText(context);
		price.setInputType(InputType.TYPE_CLASS_NUMBER);
		price.setHint(saleEnterLabel.qty_child_hint);
		qtyRelatedViews.addView(price);	
	}
	private void resetTextViewsAndRelatedData() 
	{
		editTextBoxes.clear();
		removetextbox(false);
	}
	/**
	 * Returns false after a toast when the limit is on and the absolute quantity exceeds
	 * qty_range; e.g. range 10 rejects "-12" (12 > 10) but accepts "10". It runs before the sign
	 * handling in ShowRequiredTextBoxes, hence Math.abs.
	 */
	private boolean isQtyLimitFine(CharSequence s) 
	{
		if(saleConfigModel!=null)
		{
			// The limit applies only when the flag is the text "true", ignoring case; null or any
			// other value skips the check.
			if(saleConfigModel.qty_limit_required!=null && saleConfigModel.qty_limit_required.equalsIgnoreCase("true")) 
			{
				Integer qty=ToInt(s.toString());
				Integer orgQty=ToInt(saleConfigModel.getQty_range());
				if(Math.abs(qty)>orgQty)
				{
					// Without labels no toast is shown, but the quantity is still rejected.
					if(saleEnterLabel!=null)
					{
						if(saleEnterLabel.qty_label!=null && !saleEnterLabel.qty_label.equalsIgnoreCase(""))
							ShowToast(saleEnterLabel.qty_label+" range is greater than "+orgQty+"!!");
						else
							ShowToast("Qty range is greater than "+orgQty+"!!");
					}	
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * isUpdate is not read. INVISIBLE hides the panel but keeps its space in the layout.
	 */
	protected void removetextbox(boolean isUpdate) 
	{
		qtyRelatedViews.removeAllViews();	
		qtyRelatedViews.setVisibility(View.INVISIBLE);
	}
	private void setSaleConfigStaticLayout() 
	{
		// Replaces the layout's label and hint only with non-empty configured text; otherwise the
		// layout defaults remain.
		if(saleEnterLabel!=null)
		{
			if(saleEnterLabel.qty_label!=null && !saleEnterLabel.qty_label.equalsIgnoreCase(""))
				((TextView)findViewById(R.id.qty_label)).setText(""+saleEnterLabel.qty_label);
			if(saleEnterLabel.qty_hint!=null && !saleEnterLabel.qty_hint.equalsIgnoreCase(""))
				((EditText)findViewById(R.id.qty)).setHint(""+saleEnterLabel.qty_hint);
		}	
	}
	SaleEnterLabel saleEnterLabel=null;
	GridItemModel gridItemModel=null;
	FileUploadsClass uploaderFile;
	ArrayList<EditText> editTextBoxes=new ArrayList<EditText>();
	ArrayList<GridItemFormModel> gridItemFormModelList;
	/**
	 * Replaced with every local DB row by initializeSpinnersValues; static dropdown options and
	 * parent/child links are looked up here.
	 */
	ArrayList<DropDownModel> dropdownModelList=new ArrayList<DropDownModel>();
	WebService web=new WebService();
	/**
	 * One entry per generated form row, holding its layout and type tag; read by loadValue for
	 * submission and by findAndSetValueToSpinner to locate spinners by label.
	 */
	ArrayList<WrapData> allViews = new ArrayList<WrapData>();
	/**
	 * Key/value pairs rebuilt on each loadValue and copied into the submitted JSON by
	 * getJSONObjectDataOfForm.
	 */
	ArrayList<WrapData> allValues = new ArrayList<WrapData>();	
	/**
	 * Next id given to a recording start button's tag; starting at 1 lets id n map to
	 * arrAudioRecFile index n-1, while a missing tag means no recording yet.
	 */
	int audioRecordingIDSTag=1;
	ArrayList<AudioRecordingFile> arrAudioRecFile=new ArrayList<AudioRecordingFile>();
	/**
	 * Stays empty unless the grid item's host contains "http"; submitDataToLocal builds the submit
	 * URL from it.
	 */
	String apiUrl = "";
	protected void initializeLayout(JSONObject jsonObject) 
	{
		// Takes the last matching grid item for this user and module; the checks below allow it to
		// be null.
		gridItemModel = (GridItemModel) MainActivity.gridItemModelList.where("username",WebService.getUsername()).where("title", "Sale_module").Last();
		String submitValueFromXml = "";
		if (gridItemModel != null && gridItemModel.submit_value != null)
			submitValueFromXml = gridItemModel.submit_value;
		if(gridItemModel!=null && gridItemModel.host!=null && !gridItemModel.host.equalsIgnoreCase("") && gridItemModel.host.contains("http"))
			apiUrl=gridItemModel.host+gridItemModel.path;
		if (gridItemModel != null && gridItemModel.need_gps != null
				&& gridItemModel.need_gps.equalsIgnoreCase("true")) 
		{
			// The result is discarded here; loadValue calls it again and only then reads the
			// coordinates.
			gpsTracker.isGPSCordinatesCaptured();
		}
		// Must run before initializeList, because getSpinnerAdapter reads dropdownModelList while
		// the dropdown rows are built.
		initializeSpinnersValues();
		initializeList(submitValueFromXml);
	}
	private void initializeSpinnersValues() 
	{
		//From local db
		dropdownModelList=MainActivity.Current.db.FetchAllData(new DropDownModel()); 
	}
	private void initializeList(String submitValueFromXml) 
	{
		allViews.clear();
		LinearLayout linearLayout=(LinearLayout)findViewById(R.id.linear_layout);
		// Rows are created in list order, so on-screen order follows gridItemFormModelList;
		// unknown types give a null layout that is recorded in allViews but not shown.
		for (GridItemFormModel gridItemFormModel : gridItemFormModelList) 
		{
			WrapData wrapData = new WrapData();
			wrapData.gridItemFormModel=gridItemFormModel;
			//One linearlayout
			LinearLayout linLayout=getView(gridItemFormModel,wrapData);
			wrapData.v = linLayout;
			allViews.add(wrapData);
			if (linLayout != null) {
				linearLayout.addView(linLayout);
			}
		}
		//Generate Button
		LinearLayout lowerLayout=(LinearLayout)findViewById(R.id.lower_layout);
		// The submit control is a text view with white text on the app header colour, labelled
		// with submit_value, full width, height scaled from 100 by CommonUtility.getHeight.
		View footer=commInDynamicViews.
				getTextView(submitValueFromXml, "#ffffff", "", null,new ViewMargin(0,10,0,10),android.view.ViewGroup.LayoutParams.MATCH_PARENT,CommonUtility.getHeight(getLifecycleActivity(),100),Gravity.CENTER,getResources().getColor(R.color.app_header));
		footer.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Order matters: loadValue validates and fills allValues and coordinates,
				// getJSONObject reads them, and the local save happens before any network attempt
				// so the sale is kept even when sending fails or is skipped.
				if(loadValue())
				{
					//Need to be called compulsorily
					JSONObject jObj=getJSONObject();//JSONObject is ready
					if(jObj==null){ShowToast("Data not saved!!");return;}
					SaleEnterModel salemodel=submitDataToLocal(jObj,true);
					if(isNetworkFoundDialog())
						submitDataToServer(jObj,salemodel);
				}
			}
		});
		lowerLayout.addView(footer);
	}
	/**
	 * Returns null if any step throws, which the submit handler reports as "Data not saved!!".
	 */
	protected JSONObject getJSONObject() 
	{
		JSONObject finalObj=new JSONObject();
		try
		{
			finalObj=getJSONObjectDataOfForm();
			//Qty Related view data
			getAllDataRegardingQtyView(finalObj);
			// Adds a fixed "project" value to every submission.
			finalObj.accumulate("project", "testing_for_sale");
			return finalObj;
		}
		catch(Exception e){e.printStackTrace();finalObj=null;}
		
		return finalObj;
	}
	/**
	 * Stores the submit URL, JSON text, current date and offline flag, and returns the record so
	 * the server response can update the same row.
	 */
	protected SaleEnterModel submitDataToLocal(JSONObject finalObj, boolean is_offline_only) 
	{
		String url=web.customLayoutSubmitUrl(apiUrl,"");
		//SQLitte
		SaleEnterModel saleEnterModel=new SaleEnterModel();
		saleEnterModel.apiUrl=url;saleEnterModel.data=finalObj.toString();saleEnterModel.date=GetCurrentDateInString();
		saleEnterModel.is_offline_only=is_offline_only+"";
		saleEnterModel.InsertOrUpdate();
		return saleEnterModel;
	}
	protected void submitDataToServer(JSONObject finalObj, final SaleEnterModel saleEnterModel) 
	{
		// Posts to the URL saved in the record, so the local row and the request target always
		// match.
		ConnPostReqAsyResParser asyRes = new ConnPostReqAsyResParser(getLifecycleActivity(), saleEnterModel.apiUrl, finalObj);
		asyRes.setResponse(new AsynResponseParser() 
		{
			@Override
			public void response(ResponseParser res) 
			{
				processComplete(res.getResJsonObject(),saleEnterModel);
			}
		});
		asyRes.execute();
	}
	
	/**
	 * Walks panel children by index in the order ShowRequiredTextBoxes added them, building one
	 * JSON object per unit. Example with header, per-unit price and serial for qty 2, children
	 * header,p1,s1,p2,s2: the header skip moves i to 1, price reads 1, i becomes 2, serial reads
	 * 2; the loop step gives 3, price reads 3, serial 4. A child that is not an EditText throws
	 * inside the try, so that key is left out.
	 */
	private void getAllDataRegardingQtyView(JSONObject finalObj) 
	{
		try
		{	//Qty Child view property is bool value
			JSONArray arrayList=new JSONArray();
			boolean isEnable=true;boolean isMulPricePending=true;
			if(saleConfigModel.qty_child_view_required!=null && ToBool(saleConfigModel.qty_child_view_required))
			{	for (int i = 0; i < qtyRelatedViews.getChildCount(); i++)
				{
					JSONObject jObj=new JSONObject();
					// isEnable makes the header skip happen only on the first pass.
					if(isEnable && saleConfigModel.qty_child_view_header_required!=null && ToBool(saleConfigModel.qty_child_view_header_required))
					{
						//Skip the header TextView
						i++;
						isEnable=false;
					}	//first child always edit text
					if(saleConfigModel.getQty_first_child_required()!=null && ToBool(saleConfigModel.getQty_first_child_required()) && isMulPricePending)
					{
						if(saleConfigModel.multiple_price_required!=null)
							isMulPricePending=Boolean.valueOf(saleConfigModel.multiple_price_required);
						try
						{
							EditText view = (EditText) qtyRelatedViews.getChildAt(i);
							jObj.accumulate("price", view.getText().toString());
						}	
						catch(Exception e){}
						i++;
					}	//second serial_code child always edit text
					if(saleConfigModel.getSerial_no_required()!=null && ToBool(saleConfigModel.getSerial_no_required()))
					{
						try
						{
							EditText view = (EditText) qtyRelatedViews.getChildAt(i);
							jObj.accumulate("serial", view.getText().toString());
						}	
						catch(Exception e){}
					}
					arrayList.put(jObj);
				}
				// "qty_child_data" is written only when child views are required; otherwise the
				// submission has no such key.
				finalObj.put("qty_child_data", arrayList);
			}
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}
	/**
	 * Field values come first, then qty, both user identifiers and the current coordinates; any
	 * thrown exception is passed to getJSONObject.
	 */
	private JSONObject getJSONObjectDataOfForm() throws Exception
	{
		JSONObject finalObj = new JSONObject();
		for (WrapData wrapData : allValues) {
			// accumulate turns a repeated key into a JSON array, so two rows with the same key are
			// both kept.
			finalObj.accumulate(wrapData.key, wrapData.value);
		}
		getAndSetQtyValue(finalObj);
		finalObj.accumulate("username", WebService.getUsername());
		finalObj.accumulate("loginid", WebService.UserName);
		finalObj.accumulate("latitude", stringLatitude);
		finalObj.accumulate("longitude", stringLongitude);
		return finalObj;
	}
	/**
	 * Any failure only skips the key, so the submission may lack "qty".
	 */
	private void getAndSetQtyValue(JSONObject finalObj) 
	{
		try {
			finalObj.accumulate("qty", ((EditText)findViewById(R.id.qty)).getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}catch(Exception e){}
	}
	/**
	 * A null response leaves the record offline-only. "success" shows data.msg or a default in a
	 * non-cancelable dialog and rewrites the record with is_offline_only "false"; "err" shows the
	 * top-level msg in a cancelable dialog. Other statuses do nothing, and a missing status throws
	 * a caught JSONException.
	 */
	protected void processComplete(JSONObject result, SaleEnterModel saleEnterModel)
	{
		try {
			if (result == null) {
				ShowToastLong("Data not saved!! No response found!!", 1);
				return;
			}
			String status = result.getString("status");
			boolean is_offline_only=true;
			if (status.equalsIgnoreCase("success")) {
				JSONObject jobj = result.getJSONObject("data");
				String msg="";JSONObject dataObject=jobj;
				if (!dataObject.isNull("msg"))
					msg = msg+dataObject.getString("msg");
				else
					msg = "Update successfully";
				// false makes the dialog non-cancelable, so the user must press ok, which finishes
				// the activity.
				showDialogPositiveAndNegetiveButton(msg,"success",false);
				is_offline_only=false;
				saleEnterModel.is_offline_only=is_offline_only+"";
				saleEnterModel.InsertOrUpdate();
			} else if (result.getString("status").equalsIgnoreCase("err")) {
				String msg = "";
				if (!result.isNull("msg"))
					msg = msg + result.getString("msg");
				else
					msg = "Error from server!!";
				showDialogPositiveAndNegetiveButton(msg,"error",true);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * errOrSave sets whether back can dismiss. The single "ok" button is the negative button: for
	 * "error" it only closes the dialog, for any other value it finishes the hosting activity.
	 */
	private void showDialogPositiveAndNegetiveButton(String msg,final String errOrSuccess,boolean errOrSave)
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder(getLifecycleActivity());
        dialog.setTitle("Alert Dialog");
        dialog.setMessage(msg)
                .setCancelable(errOrSave)
                .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    	if(errOrSuccess.equalsIgnoreCase("error"))
                    		dialog.cancel();
                    	else
                    		getLifecycleActivity().finish();
                    }
                });
        
        AlertDialog alert = dialog.create();
        alert.show();
	}
	
	/**
	 * Result of reading one row: isError "true" marks failure with msg, and value holds the field
	 * value or the markers "image" or "audiorecording".
	 */
	class LoadValueResponse {
		String isError = "false", msg = "",value = "";
	}

	/**
	 * Filled by upload callbacks with field-name/file-name pairs; loadValue reads them, taking the
	 * last entry for a field.
	 */
	ArrayList<FieldValAndFileName> imgFieldAndNames=new ArrayList<SaleEnter.FieldValAndFileName>();
	ArrayList<FieldValAndFileName> audioFileAndNames=new ArrayList<SaleEnter.FieldValAndFileName>();
	/**
	 * Reads every row, stopping at the first validation error with a long toast. Image and audio
	 * rows are replaced by the last uploaded file name for their key, so a field uploaded twice
	 * submits the newer name. GPS is then enforced only when the form passed and need_gps is
	 * "true".
	 */
	protected boolean loadValue()
	{
		allValues.clear();
		boolean isOk = true;
		for (WrapData wrapData : allViews) 
		{
			WrapData wd = new WrapData();
			LoadValueResponse lvr = getValue(wrapData);
			if (lvr.isError.equalsIgnoreCase("true")) {
				ShowToastLong(lvr.msg, 1);
				isOk = false;
				break;
			}
			if (lvr.value.equalsIgnoreCase("image")) {
				wd.key = getKey(wrapData);
				wd.value=(String)imgFieldAndNames.where("fieldName",wd.key).Select("fileName").ToString().Last();
				allValues.add(wd);
				continue;
			}
			if (lvr.value.equalsIgnoreCase("audiorecording")) {
				wd.key = getKey(wrapData);
				wd.value=(String)audioFileAndNames.where("fieldName",wd.key).Select("fileName").ToString().Last();
				allValues.add(wd);
				continue;
			}
			wd.value = lvr.value;
			wd.key = getKey(wrapData);
			allValues.add(wd);
		}
		if(isOk && gridItemModel!=null && gridItemModel.need_gps!=null)
		{
			if(gridItemModel.need_gps!=null && gridItemModel.need_gps.equalsIgnoreCase("true"))
			{
				// Only "mandatory" reads coordinates; other levels keep the "0.0" defaults even
				// when need_gps is true.
				if(gridItemModel.gps_level.equalsIgnoreCase("mandatory"))
				{
					if (!gpsTracker.isGPSCordinatesCaptured()) 
					{
						ShowToast("GPS Co-ordinates is mandatory!!");
						return false;
					}
					stringLatitude=gpsTracker.getLatitute();
					stringLongitude=gpsTracker.getLongitute();
				}	
			}
		}	
		return isOk;
	}
	/**
	 * Dispatches on the tag set by getView and reads children by the positions the getChildLayout
	 * builders use; changing a builder's child order breaks the matching branch here.
	 */
	private LoadValueResponse getValue(WrapData wrapData) {
		LoadValueResponse lvr = new LoadValueResponse();
		LinearLayout linLayout = (LinearLayout) wrapData.v;
		if (wrapData.tagValue.equalsIgnoreCase("checkbox")) {
			String selectedValues = "";
			try {
				// First child is the label, the rest are check boxes
				for (int i = 1; i < linLayout.getChildCount(); i++) {
					CheckBox cb = (CheckBox) linLayout.getChildAt(i);
					if (cb.isChecked())
						selectedValues += cb.getText().toString() + ",";
				}
				lvr.value = selectedValues;
			} catch (Exception e) {
				// On a cast failure value keeps its "" default, so a required checkbox row then
				// reports mandatory.
				ShowToast("Type casting not working in checkbox!!");
			}
			if (wrapData.gridItemFormModel.required_field
					.equalsIgnoreCase("true")) {
				if (selectedValues.equalsIgnoreCase("")) {
					setError(lvr, null, getKeyForMessage(wrapData)
							+ " is mandatory!!");
				}
			}
		} else if (wrapData.tagValue.equalsIgnoreCase("dropdown")) {
			// Second child is the spinner
			Spinner spinner = (Spinner) linLayout.getChildAt(1);
			Object value = spinner.getSelectedItem();
			String selectedValue = "";
			if (value != null)
				selectedValue = value.toString();

			// Submits the key of the dropdown row whose value matches, checking static rows before
			// API rows, and falls back to the shown text.
			String keyOfDropDownValue=getKeyOfDropDownValue(selectedValue);
			if(keyOfDropDownValue!=null)
				lvr.value=keyOfDropDownValue;
			else
				lvr.value = selectedValue;
			if (wrapData.gridItemFormModel.required_field
					.equalsIgnoreCase("true")) {
				// Besides empty, an item reading "select" in any case counts as nothing chosen.
				if (selectedValue.equalsIgnoreCase("")
						|| selectedValue.equalsIgnoreCase("select")) {
					setError(lvr, spinner, getKeyForMessage(wrapData)
							+ " is mandatory!!");
				}
			}
		} else if (wrapData.tagValue.equalsIgnoreCase("edittext")) {
			// First child is Text View
			EditText et = (EditText) linLayout.getChildAt(1);
			String value = et.getText().toString();
			lvr.value = value;
			// Phone, email and zero checks run only on required rows; optional rows are accepted
			// as typed.
			if (wrapData.gridItemFormModel.required_field
					.equalsIgnoreCase("true")) {
				if (value.equalsIgnoreCase(""))
					setError(lvr, et, getKeyForMessage(wrapData)
							+ " is mandatory field!!");
				else if (wrapData.gridItemFormModel.phone
						.equalsIgnoreCase("true") && !isPhoneNumber(value))
					setError(lvr, et, "Please enter a valid phone no!!");
				else if (wrapData.gridItemFormModel.email
						.equalsIgnoreCase("true") && !isEmail(value))
					setError(lvr, et, "Please enter a valid email no!!");
				else if (value.equalsIgnoreCase("")
						|| ToInt(value) == 0) {
					setError(lvr, et, getKeyForMessage(wrapData)
							+ " value can not be zero(0)!!");
				}
			}
		} else if (wrapData.tagValue.equalsIgnoreCase("date")) {
			// Second child is a RelativeLayout
			// whose first child is the text view for date value
			TextView tv = (TextView) ((RelativeLayout) linLayout.getChildAt(1))
					.getChildAt(0);
			String value = tv.getText().toString();
			lvr.value = value;
			if (wrapData.gridItemFormModel.required_field
					.equalsIgnoreCase("true")) {
				if (value.equalsIgnoreCase("")) 
					setError(lvr, tv, getKeyForMessage(wrapData)+ " is mandatory!!");
			}
		} else if (wrapData.tagValue.equalsIgnoreCase("image")) {
			// Returns a marker without checking required; loadValue swaps it for the uploaded file
			// name.
			lvr.value = "image";
			return lvr;
		}
		else if (wrapData.tagValue.equalsIgnoreCase("audiorecording")) {
			lvr.value = "audiorecording";
		}
		return lvr;
	}
	/**
	 * Static DB rows take priority over API-loaded rows; null means neither has a key for this
	 * value.
	 */
	private String getKeyOfDropDownValue(String selectedValue) 
	{
		String key=getFromStaticData(selectedValue);
		if(key==null)
		{
			key=getFromAPIData(selectedValue);
		}	
		return key;
	}
	private String getFromAPIData(String selectedValue) 
	{
		// Takes the first matching key and treats an empty key as not found.
		String key=(String)dropDownListForApi.where("value",selectedValue).Select("key").ToString().First();
		return (key==null || key.equalsIgnoreCase(""))?null:key;
	}
	private String getFromStaticData(String selectedValue) 
	{
		String key=(String)dropdownModelList.where("value",selectedValue).Select("key").ToString().First();
		return (key==null || key.equalsIgnoreCase(""))?null:key;
	}
	private boolean isEmail(String email) 
	{
		if (!(email.length()>5)) return false;
		if (!(email.contains("@"))) return false;
		if(!email.substring(email.indexOf("@")+1, email.length()).contains(".")) return false;
		return true;
	}
	/**
	 * Only length and the leading zero are checked: 10 characters not starting with 0, or 11
	 * starting with 0. The characters themselves are not checked.
	 */
	private boolean isPhoneNumber(String pno) 
	{
		if (!(pno.length() >= 10)) return false;
		if (!(pno.length() <= 11)) return false;
		if ((pno.length() == 11) && (!pno.startsWith("0"))) return false;
		if ((pno.length() == 10) && (pno.startsWith("0"))) return false;
		return true;
	}
	private void setError(SaleEnter.LoadValueResponse lvr, View view, String msg) 
	{
		// The view, when given, gets focus so the user lands on the field that failed.
		lvr.isError = "true";
		lvr.msg = msg;
		if (view != null)
			view.requestFocus();
	}
	/**
	 * The label's tag, when it is a non-null String, is the submission key; otherwise the visible
	 * label text is used, including when the tag is not a String and the cast throws.
	 */
	private String getKey(WrapData wrapData) {
		// First Child is TextView for key
		LinearLayout ll = (LinearLayout) wrapData.v;
		TextView tv = (TextView) ll.getChildAt(0);
		try {
			String tag = (String) tv.getTag();
			if (tag != null)
				return tag;
			return tv.getText().toString();
		} catch (Exception e) {
		}
		return tv.getText().toString();
	}
	/**
	 * Messages always use the visible label, even when a tag key exists.
	 */
	private String getKeyForMessage(WrapData wrapData) {
		// First child is the label TextView
		LinearLayout ll = (LinearLayout) wrapData.v;
		TextView tv = (TextView) ll.getChildAt(0);
		return tv.getText().toString();
	}
	/**
	 * Maps the row's value type, ignoring case, to a builder and records the matching tag for
	 * getValue; an unknown type returns null and leaves the tag unset.
	 */
	private LinearLayout getView(
			GridItemFormModel gridItemFormModel,WrapData wrapData) 
	{
		if (gridItemFormModel.value.equalsIgnoreCase("edittext")) 
		{
			wrapData.tagValue = "edittext";
			return getChildLayoutEditText(gridItemFormModel);
		} 
		else if (gridItemFormModel.value.equalsIgnoreCase("dropdown")) 
		{
			wrapData.tagValue = "dropdown";
			return getSpinnerRelatedViews(gridItemFormModel);
		}
		else if (gridItemFormModel.value.equalsIgnoreCase("date")) 
		{
			wrapData.tagValue = "date";
			return getChildLayoutDatePicker(gridItemFormModel);
		} 
		else if (gridItemFormModel.value.equalsIgnoreCase("image")) 
		{
			wrapData.tagValue = "image";
			return getChildLayoutImage(gridItemFormModel);
		} 
		else if (gridItemFormModel.value.equalsIgnoreCase("checkbox")) 
		{
			wrapData.tagValue = "checkbox";
			return getChildLayoutCheckbox(gridItemFormModel);
		} 
		else if (gridItemFormModel.value.equalsIgnoreCase("audiorecording")) 
		{
			wrapData.tagValue = "audiorecording";
			return getChildLayoutAudio(gridItemFormModel);
		} 
		return null;
	}
	private LinearLayout getChildLayoutCheckbox(
			GridItemFormModel gridItemFormModel)
	{
		LinearLayout linearLayout=commInDynamicViews.getLinearLayout(1, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,150);
		linearLayout.addView(commInDynamicViews.getTextViewSingle(gridItemFormModel.label));
		// Options are split on "<>", e.g. "Red<>Blue" gives two boxes; a value of 2 characters or
		// fewer adds none, leaving only the label.
		if(gridItemFormModel.dropDownOption!=null && gridItemFormModel.dropDownOption.length() > 2)
		{
			String []optionsArr=gridItemFormModel.dropDownOption.split("<>");
			for(String option:optionsArr)
			{
				CheckBox checkBox=new CheckBox(getLifecycleActivity());
				checkBox.setText(option);
				linearLayout.addView(checkBox);
			}
		}
		return linearLayout;
	}
	private LinearLayout getChildLayoutAudio(
			final GridItemFormModel gridItemFormModel)
	{
		LinearLayout linearLayout=commInDynamicViews.getLinearLayout(1, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,150);
		TextView textKey=(TextView)commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
		commInDynamicViews.setLabelKey(textKey,gridItemFormModel.label_key);
		linearLayout.addView(textKey);

		// Button presses from the audio view go to audioRecording, which dispatches by view id.
		linearLayout.addView(commInDynamicViews.getAudioView(new LinkedToActivityInterface()
		{
			@Override
			public boolean actionOnAcivity(View v) {
				audioRecording(v);
				return true;
			}
		}));
		return linearLayout;
	}
	private void audioRecording(View v) 
	{
		// The start, stop and play ids identify the buttons; any other id is ignored.
		switch (v.getId()) 
		{
		case R.id.start_rec:
			recording(v);
			break;
		case R.id.stop_rec:
			stopRecording(v);
			break;
		case R.id.play_rec:
			playRecording(v);
			break;

		default:
			break;
		}
	}
	/**
	 * The start button in the same parent carries the recording id in its tag; playback uses the
	 * file at id-1 only when it is not recording and releases the player on completion. A missing
	 * tag throws on unboxing and shows the same toast.
	 */
	private void playRecording(View v) 
	{
		try
		{
			View ll=(View)v.getParent();
			View startRec=ll.findViewById(R.id.start_rec);
			int startRecID=(int)startRec.getTag();
			if(startRecID>0)
			{
				AudioRecordingFile audioRecordingFile=arrAudioRecFile.get(startRecID-1);
				if(!audioRecordingFile.isRecording)
				{
					MediaPlayer mediaPlayer=new MediaPlayer();
					mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
					{
						@Override
						public void onCompletion(MediaPlayer mp) { mp.release(); }
					});
					mediaPlayer.setDataSource(audioRecordingFile.fileName);
					mediaPlayer.prepare();
					mediaPlayer.start();
				}	
				else
					ShowToast("Recording in progress!!");
			}	
			else
			{
				//start recording not working
				ShowToast("No Recording found!!");
			}
		}
		catch(Exception e)
		{	ShowToast("No Recording found!!");	}
	}
	/**
	 * Clears the flag, stops the file, then uploads it under the row's field name; a missing tag
	 * or inactive recording only shows a toast.
	 */
	private void stopRecording(View v) 
	{
		try
		{
			View ll=(View)v.getParent();
			View startRec=ll.findViewById(R.id.start_rec);
			int startRecID=(int)startRec.getTag();
			if(startRecID>0)
			{
				AudioRecordingFile audioRecordingFile=arrAudioRecFile.get(startRecID-1);
				if(audioRecordingFile.isRecording)
				{
					audioRecordingFile.isRecording=false;
					audioRecordingFile.stopRecording();
					uploadAudioFile(audioRecordingFile.fileName,getFieldNameForAudio(v));	
				}	
				else
				{	//start recording not working
					ShowToast("No Recording found!!");
				}
			}	
			else
			{
				//start recording not working
				ShowToast("No Recording found!!");
			}
		}
		catch(Exception e)
		{	ShowToast("No Recording found!!");	}
	}
	/**
	 * Climbs four parents from the button to the field row, so this depends on how deeply the
	 * audio view nests its buttons; on any failure it shows a toast and returns "".
	 */
	private String getFieldNameForAudio(
			View v) 
	{
		try
		{
		//Fourth ancestor is the field layout whose first child is the key TextView
		LinearLayout ll4=(LinearLayout)v.getParent().getParent().getParent().getParent();
		TextView tv = (TextView)ll4.getChildAt(0);
		try 
		{
			String tag = (String) tv.getTag();
			if (tag != null)
				return tag;
			return tv.getText().toString();
		} catch (Exception e) {
		}
		return tv.getText().toString();
	}
	catch(Exception e){}
		ShowToast("Type casting problem in audio file layout!!");
		return "";
	}
	private void uploadAudioFile(String fileName,final String fieldName) 
	{
		// Builds the upload URL from WebService.ApiUrl with username, date, doctype form, project
		// code and the encoded field name.
		String uploadImage = WebService.ApiUrl + "docs/upload/?username="+WebService.getUsername()+ "&date="
				+GetCurrentDateInString()	+ "&doctype=form&project_code="+WebService.getProjectCode()+"&formfield="+WebService.convertToEncodedStirng(fieldName);
		uploaderFile.setAsyResponse(new AsynResponse()
		{
			@Override
			public void response(JSONObject result)
			{
				// On success the server's data.doc.file.filename is stored with the field name;
				// loadValue later submits that name instead of the local path.
				if(result!=null)
				{
					try
					{
						String filename=result.getJSONObject("data").getJSONObject("doc").getJSONObject("file").getString("filename");
						audioFileAndNames.add(new FieldValAndFileName(fieldName, filename));
					}
					catch (JSONException e) {e.printStackTrace();}
				}
			}
		});
		uploaderFile.uploadFileWithAsy(uploadImage, fileName);
		
	}
	/**
	 * The first recording ever tags the start button and creates file index 0. Later, a button
	 * without a tag throws on unboxing, and the catch gives it a new id and a new file. Example:
	 * the first field gets id 1 and index 0, a second field id 2 and index 1, and restarting the
	 * first reuses index 0.
	 */
	private void recording(View v) 
	{
		if(arrAudioRecFile.size()==0)
		{
			//First one
			initializeStartRec(v);
			startRecording(0);
		}
		else
		{
			try
			{
				int audioRecID=(int)v.getTag();
				// A tag of 0 or less does nothing here.
				if(audioRecID>0)
				{
					AudioRecordingFile audioRecFile=arrAudioRecFile.get(audioRecID-1);
					if(audioRecFile.isRecording)
						ShowToast("Recording already started!!");
					else
					{
						initializeStartRec(v);
						startRecording(audioRecID);
					}
				}	
			}
			catch(Exception e)
			{
				initializeStartRec(v);
				startRecording(0);
			}
		}	
	}
	/**
	 * Gives a new id only when the tag is missing or not positive, advancing the counter; an
	 * existing id is kept so the button stays tied to its file.
	 */
	private void initializeStartRec(final View v) 
	{
		try
		{
			int intOldTag=(int)v.getTag();
			if(intOldTag<=0)
			{
				v.setTag(audioRecordingIDSTag);
				audioRecordingIDSTag++;	
			}	
		}
		catch(Exception e)
		{
			v.setTag(audioRecordingIDSTag);
			audioRecordingIDSTag++;
		}
	}

	/**
	 * 0 means create and append a new file, which then sits at the index matching the id just
	 * given by initializeStartRec; any other id restarts the file at id-1.
	 */
	private void startRecording(int audioRecID) 
	{
		if(audioRecID==0)
		{
			AudioRecordingFile arf=new AudioRecordingFile(getLifecycleActivity());
			arrAudioRecFile.add(arf);
			arf.isRecording=true;
			arf.startRecording();
		}
		else
		{
			arrAudioRecFile.get(audioRecID-1).isRecording=true;
			arrAudioRecFile.get(audioRecID-1).startRecording();
		}	
	}
	private LinearLayout getChildLayoutImage(
			final GridItemFormModel gridItemFormModel)
	{
		// Label first and image view second, so getFieldName finds the key at child 0 of the
		// image's parent.
		LinearLayout linearLayout=commInDynamicViews.getLinearLayout(1, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,150);
		TextView textKey=(TextView)commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
		commInDynamicViews.setLabelKey(textKey,gridItemFormModel.label_key);
		linearLayout.addView(textKey);
		linearLayout.addView(commInDynamicViews.getImageView(new LinkedToActivityInterface()
		{
			@Override
			public boolean actionOnAcivity(View v) {
				currentImageViewSelected = v;
				return true;
			}
		}));
		return linearLayout;
	}
	View currentImageViewSelected = null;

	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent mainData) {
		// A null intent returns before calling super.
		if(mainData==null)return;
		super.onActivityResult(requestCode, resultCode, mainData);
		try
		{
		// Reads the thumbnail bitmap from the "data" extra, shows it in the selected view's
		// show_image, then saves and uploads it; any failure is swallowed.
		Bitmap bmp = (Bitmap) mainData.getExtras().get("data");
		BitmapDrawable ob = new BitmapDrawable(getResources(), bmp);
		if (this.currentImageViewSelected != null) {
			ImageView iv = (ImageView) currentImageViewSelected.findViewById(R.id.show_image);
			iv.setBackgroundDrawable(ob);
		}
		saveAndUploadImage(bmp);
		}
		catch(Exception e){}
	}
		
	/**
	 * Saves the bitmap through uploaderFile, then uploads it when a field name is found; the
	 * stored pair lets loadValue submit the server file name. It always returns null.
	 */
	private JSONObject saveAndUploadImage(
			Bitmap bitmap) 
	{
		if(bitmap!=null)
		{
			String filesToUpload =uploaderFile.saveImageToPhone(bitmap);
			final String fieldName=getFieldName();
			// With no field name the image is already saved on the phone but not uploaded.
			if(fieldName.equalsIgnoreCase(""))
				return null;
			String uploadImage = WebService.ApiUrl + "docs/upload/?username="+WebService.getUsername() + "&date="
					+ GetCurrentDateInString()+"&doctype=form"+"&formfield="+WebService.convertToEncodedStirng(fieldName)+"&project_code="+WebService.getProjectCode();
			Log.e("ImageURL", uploadImage);
			uploaderFile.setAsyResponse(new AsynResponse()
			{
				@Override
				public void response(JSONObject result)
				{
					if(result!=null)
					{
						try
						{
							String filename=result.getJSONObject("data").getJSONObject("doc").getJSONObject("file").getString("filename");
							imgFieldAndNames.add(new FieldValAndFileName(fieldName, filename));
						}
						catch (JSONException e) {e.printStackTrace();}
					}
				}
			});
			uploaderFile.uploadFileWithAsy(uploadImage,filesToUpload);
		}	
		return null;
	}
	/**
	 * Uses the selected image view's parent row: the label's String tag if set, else its text; ""
	 * after a toast when the structure does not match.
	 */
	private String getFieldName() 
	{
		try
		{
			//Parent layout's first child is the key TextView
			LinearLayout ll=(LinearLayout)currentImageViewSelected.getParent();
			TextView tv = (TextView)ll.getChildAt(0);
			try 
			{
				String tag = (String) tv.getTag();
				if (tag != null)
					return tag;
				return tv.getText().toString();
			} catch (Exception e) {
			}
			return tv.getText().toString();
		}
		catch(Exception e){}
		ShowToast("Type casting problem in capture image layout!!");
		return "";
	}
	private LinearLayout getChildLayoutDatePicker(
			final GridItemFormModel gridItemFormModel)
	{
		// Label at child 0 and a date view at child 1, whose inner RelativeLayout getValue reads.
		LinearLayout linearLayout=commInDynamicViews.getLinearLayout(1, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,150);
		TextView textKey=(TextView)commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
		commInDynamicViews.setLabelKey(textKey,gridItemFormModel.label_key);
		linearLayout.addView(textKey);
		linearLayout.addView(commInDynamicViews.getDatePickerView(gridItemFormModel));
		return linearLayout;
	}
	private LinearLayout getSpinnerRelatedViews(
			final GridItemFormModel gridItemFormModel) 
	{
		// Label at child 0 and spinner at child 1; getValue and findAndSetValueToSpinner rely on
		// these positions.
		LinearLayout linearLayout=commInDynamicViews.getLinearLayout(1, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,150);
		TextView textKey=(TextView)commInDynamicViews.getTextViewSingle(gridItemFormModel.label);
		commInDynamicViews.setLabelKey(textKey,gridItemFormModel.label_key);
		linearLayout.addView(textKey);
		linearLayout.addView(getSpinnerView(gridItemFormModel));
		return linearLayout;
	}
	private Spinner getSpinnerView(
			final GridItemFormModel gridItemFormModel) 
	{
		Spinner spinner=new Spinner(getLifecycleActivity());
		// Height is scaled from 100 by CommonUtility.getHeight; each selection refills any child
		// dropdown.
		spinner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,CommonUtility.getHeight(getLifecycleActivity(),100)));
		spinner.setAdapter(getSpinnerAdapter(gridItemFormModel));
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		    @Override
		    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
		    {
		    	String parentValue=parent.getItemAtPosition(position).toString();
		        // On selecting a spinner item
		        //reInitialize Sub category
		    	reInitializeSpinnerOnItemSelect(parentValue,gridItemFormModel);
		    }
			@Override
			public void onNothingSelected(AdapterView<?> arg0){}
		});
		return spinner;
	}
	/**
	 * When local rows exist for this label, the first distinct child label decides the child and
	 * its values come from local, cached or fetched data. Otherwise API-cached rows are used, with
	 * a new request when the cache has no child values for the chosen parent.
	 */
	protected void reInitializeSpinnerOnItemSelect(String parentValue,GridItemFormModel gridItemFormModel) 
	{
		ArrayList<DropDownModel> arrDropList = isDataFoundFromStaticList(gridItemFormModel);
		if(arrDropList!=null && arrDropList.size()>0)
		{	//Return list of sub category for item
			String childLabelValue = (String) dropdownModelList
					.where("current_label", gridItemFormModel.label)
					.Select("child_label").Distinct().ToString().get(0);
			if(childLabelValue.length()>0) //IF has sub category
			{
				reInitSpinnerOnItemSelectEitherUrlOrStatic(childLabelValue,gridItemFormModel,parentValue,arrDropList);
			}	
		}
		else
		{	//Found from APi
			arrDropList=isDataFoundFromUrl(gridItemFormModel.label);
			if(arrDropList!=null && arrDropList.size()>0)
			{
				String childLabelValue=(String)arrDropList.Select("child_label").Distinct().ToString().get(0);
				if(childLabelValue.length()>0) //IF has sub category
				{	//Sub category array for spinner value
					ArrayList<DropDownModel> arrDropListForSubCat=isDataFoundFromUrl(childLabelValue);
					if(arrDropListForSubCat!=null && arrDropListForSubCat.size()>0)
					{
						//Get spinner data based on parent values
						ArrayList<String> spinnerArray=getSpinnerArray(childLabelValue,parentValue);
						if(spinnerArray!=null && spinnerArray.size()>0)
						{
							findAndSetValueToSpinner(spinnerArray,childLabelValue);
						}	
						else
						{	//Not found in loaded API data
							// The request base is the first API row's url followed by "?".
							reInitSpinnerOnItemSelectUrl(arrDropList.get(0).url+"?",childLabelValue,arrDropList,parentValue);
						}
					}
					else
					{	//Data not found in sub category
						reInitSpinnerOnItemSelectUrl(arrDropList.get(0).url+"?",childLabelValue,arrDropList,parentValue);
					}
				}
			}	
		}
	}
	private ArrayList<DropDownModel> isDataFoundFromUrl(String label) 
	{
		// Returns the cached API rows for this label, possibly empty.
		ArrayList<DropDownModel> arrDropList = dropDownListForApi.where("current_label",label);
		return arrDropList;
	}
	private ArrayList<DropDownModel> isDataFoundFromStaticList(
			final GridItemFormModel gridItemFormModel) 
	{
		ArrayList<DropDownModel> arrDropList = dropdownModelList
				.where("current_label", gridItemFormModel.label);
		return arrDropList;
	}
	/**
	 * Prefers local child rows filtered by parent label and chosen value, then API-cached rows for
	 * the child, and only then fetches from the first parent row's url.
	 */
	private void reInitSpinnerOnItemSelectEitherUrlOrStatic(String labelFromDropdown, GridItemFormModel gridItemFormModel,String parentValue,ArrayList<DropDownModel> arrDropList) {
		ArrayList<DropDownModel> arrSalSubCat = dropdownModelList.where(
				"current_label", labelFromDropdown);
		if (arrSalSubCat != null && arrSalSubCat.size() > 0) {
			// Get Sub Category values based on parent values
			ArrayList<String> spinnerValue = arrSalSubCat
					.where("parent_label", gridItemFormModel.label).
					where("parent_value", parentValue)
					.Select("value").Distinct().ToString();
			findAndSetValueToSpinner(spinnerValue, labelFromDropdown);
		} else {
			//Get data from url based on label
			// Check Data found from Url or not
			ArrayList<DropDownModel> arrDropListNew = isDataFoundFromUrl(labelFromDropdown);
			if(arrDropListNew!=null && arrDropListNew.size()>0)
			{	//Data found from url for request param
				//Get spinner data based on parent values
				ArrayList<String> itemsSpSub=getSpinnerArray(labelFromDropdown, parentValue);
				findAndSetValueToSpinner(itemsSpSub,labelFromDropdown);
			}	
			else
				reInitSpinnerOnItemSelectUrl(arrDropList.get(0).url+"?",labelFromDropdown,arrDropList,parentValue);
		}
		
	}
	/**
	 * Adds lable_code from the first row's child_label, username, and the chosen parent value,
	 * URL-encoding the label and value. If encoding fails no request is made; otherwise the
	 * response is cached and the child spinner refilled.
	 */
	private void reInitSpinnerOnItemSelectUrl(String url,
			final String childLabelValue,
			ArrayList<DropDownModel> arrDropList,
			final String parentValue) 
	{
		try
		{
			url+="lable_code="+URLEncoder.encode(arrDropList.get(0).child_label,"UTF-8")+"&";
			url+="username="+WebService.getUsername()+"&";
			url+="value="+URLEncoder.encode(parentValue,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			url=null;
		}
		if(url!=null)
		{
			final ConnGetReqAsyResParserHorizontal connGetReqAsyResParserHorizontal=new ConnGetReqAsyResParserHorizontal(this, url);
			connGetReqAsyResParserHorizontal.setHorizantalScreenProgress();
			connGetReqAsyResParserHorizontal.setDialog(false);
			connGetReqAsyResParserHorizontal.setResponse(new AsynResponseParser()
			{
				@Override
				public void response(ResponseParser res) 
				{
					// get json array from server response object
					JSONObject responseObj = res.getResJsonObject();
					//Add all values to dropDownListForApi
					loadDataToDropDownListForApi(responseObj);
					// Get spinner data based on parent values
					ArrayList<String> spinnerValue = getSpinnerArray(
							childLabelValue, parentValue);
					findAndSetValueToSpinner(spinnerValue, childLabelValue);
				}
			});
			connGetReqAsyResParserHorizontal.execute();
		}
	}
	/**
	 * Appends each "data" element, parsed by Gson, to the shared cache; repeated rows are
	 * tolerated because lookups use Distinct.
	 */
	protected void loadDataToDropDownListForApi(JSONObject responseObj)
	{
		Gson gson=new Gson();
		try {
			JSONArray arrData=responseObj.getJSONArray("data");
			for(int i=0;i<arrData.length();i++)
			{
				DropDownModel dm=gson.fromJson(arrData.getJSONObject(i).toString(),DropDownModel.class);
				dropDownListForApi.add(dm);
			}	
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Grows with every dropdown API response and is never cleared, so later selections can reuse
	 * earlier results.
	 */
	ArrayList<DropDownModel> dropDownListForApi=new ArrayList<DropDownModel>();
	protected ArrayList<String> getSpinnerArray(String childLabelValue,
			final String parentValue) 
	{
		// Values for the child label whose parent_value equals the chosen value, without
		// duplicates; an empty parent value matches only rows with an empty parent_value.
		ArrayList<String> spinnerArray = dropDownListForApi
				.where("current_label", childLabelValue)
				.where("parent_value", parentValue).Select("value").Distinct()
				.ToString();
		return spinnerArray;
	}
	/**
	 * Replaces the adapter of each row whose visible label equals the title, ignoring case; a row
	 * that cannot be cast shows a long toast and the loop continues.
	 */
	private void findAndSetValueToSpinner(ArrayList<String> spinnerValue,String title) 
	{
		for (WrapData wd : allViews) 
		{
			try {
				LinearLayout linLayout = (LinearLayout) wd.v;
				TextView textKey = (TextView) linLayout.getChildAt(0);
				if (textKey.getText().toString().equalsIgnoreCase(title)) {
					Spinner spinner = (Spinner) linLayout.getChildAt(1);
					spinner.setAdapter(new ArrayAdapter<String>(
							getLifecycleActivity(),
							android.R.layout.simple_spinner_dropdown_item,
							spinnerValue));
				}
			} catch (Exception e) {
				ShowToastLong(
						"Type casting problem!! Spinner or TextView not found3!! please check API data.",
						1);
			}
		}
	}
	/**
	 * Local rows with parent_label "" or "N.A." give their distinct values. Local rows with
	 * another parent start empty until the parent is chosen. With no local rows, options come from
	 * the form row or an API call.
	 */
	private SpinnerAdapter getSpinnerAdapter(
			final GridItemFormModel gridItemFormModel)
	{
		//get all values based on label
		ArrayList<DropDownModel> arrDropList = dropdownModelList
				.where("current_label", gridItemFormModel.label);
		ArrayList<String> itemsSp = new ArrayList<String>();
		if ((arrDropList != null && arrDropList.size() > 0)
				&& (arrDropList.get(0).parent_label.equalsIgnoreCase("") 
				|| arrDropList.get(0).parent_label.equalsIgnoreCase("N.A."))) 
		{
			itemsSp = arrDropList.Select("value").Distinct().ToString();
		} 
		else if ((arrDropList != null && arrDropList.size() > 0)
				&& (!arrDropList.get(0).parent_label.equalsIgnoreCase("")
				&& !arrDropList.get(0).parent_label.equalsIgnoreCase("N.A.")))
		{
			itemsSp = new ArrayList<String>();
		}
		else
			itemsSp = getSpinnerListValues(gridItemFormModel);
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getLifecycleActivity(),android.R.layout.simple_spinner_dropdown_item, itemsSp);
		return dataAdapter;
	}
	
	/**
	 * Options split on "<>" are returned at once; otherwise a GET or POST call is started and the
	 * list is returned empty, to be replaced when the response arrives. Any other method leaves
	 * the spinner empty.
	 */
	private ArrayList<String> getSpinnerListValues(GridItemFormModel gridItemFormModel)
	{
		ArrayList<String> itemsSp = new ArrayList<String>();
		//If dropDownOption  present then add to list dropdow value
		if(gridItemFormModel.dropDownOption!=null && gridItemFormModel.dropDownOption.length() > 2)
		{
			String []arrDropOptions=gridItemFormModel.dropDownOption.split("<>");
			for(String option:arrDropOptions)
				itemsSp.add(option);
		}	
		else
		{	//If method is get then call webgetapi
			if(gridItemFormModel.method!=null)
			{	//get requst
				if(gridItemFormModel.method.equalsIgnoreCase("get"))
					webGetApiCall(gridItemFormModel);//for spinner data
				else if(gridItemFormModel.method.equalsIgnoreCase("post"))
					webPostApiCall(gridItemFormModel);//for spinner data
			}
		}
		return itemsSp;
	}
	private String getUrlForSpinner(GridItemFormModel gridItemFormModel) 
	{
		
		// "?" is added only when host and path lack one; lable_code comes from label_key when
		// present, and username is appended unencoded.
		String requestUrl=gridItemFormModel.host+gridItemFormModel.path;
		if(!requestUrl.contains("?"))requestUrl=requestUrl+"?";
		try {
			if (null != gridItemFormModel.label_key) 
			{
				requestUrl+="lable_code="+URLEncoder.encode(gridItemFormModel.label_key,"UTF-8")+"&";
			}	
			requestUrl+="username="+WebService.getUsername();
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			requestUrl=null;
		}
		return requestUrl;
	}
	private void webPostApiCall(final GridItemFormModel gridItemFormModel)
	{	//Create url
		String requestUrl=getUrlForSpinner(gridItemFormModel);
		// No request is made when the URL failed to build or the payload is empty or not a JSON
		// object.
		if(requestUrl!=null && gridItemFormModel.payload!=null && !gridItemFormModel.payload.equalsIgnoreCase(""))
		{
			jObj=isPayloadIsJsonObj(gridItemFormModel.payload);
			if(jObj!=null)
			{
				// The response callback gets back the form row, so obj.label names the spinner to
				// fill.
				GenricConnPostReqAsy<GridItemFormModel> asyRes = new GenricConnPostReqAsy<GridItemFormModel>(getLifecycleActivity(),requestUrl,gridItemFormModel,null);
				asyRes.setResponse(new GenricAsynResponse<GridItemFormModel>() 
				{
					@Override
					public void response(JSONObject res, GridItemFormModel obj) 
					{
						loadDataToDropDownListForApi(res);
						// Get spinner data based on parent values
						ArrayList<String> spinnerValue = getSpinnerArray(obj.label,"");
						findAndSetValueToSpinner(spinnerValue, obj.label);	
					}
				});
				asyRes.execute();	
			}	
		}
	}
	private JSONObject isPayloadIsJsonObj(String payload) 
	{
		// Returns null for text that does not parse as a JSON object.
		JSONObject jObject=null;
		try
		{
			jObject=new JSONObject(payload);
		} catch (JSONException ex) 
		{
		}
		return jObject;
	}
	private void webGetApiCall(	final GridItemFormModel gridItemFormModel) 
	{	//Create url
		String requestUrl=getUrlForSpinner(gridItemFormModel);
		// Progress is shown as a horizontal bar without a dialog; the form row passed in comes
		// back in the callback, which caches the rows and fills the spinner labelled obj.label.
		final GenricConnGetReqAsyResParserHorizontal asynta=new GenricConnGetReqAsyResParserHorizontal<GridItemFormModel>(this,requestUrl,gridItemFormModel);
		asynta.setHorizantalScreenProgress();
		asynta.setDialog(false);
		asynta.setResponse(new GenricAsynResponseHorizontal<GridItemFormModel>()
		{
			@Override
			public void response(ResponseParser res, GridItemFormModel obj) 
			{
				loadDataToDropDownListForApi(res.getResJsonObject());
				// Get spinner data based on parent values
				ArrayList<String> spinnerValue = getSpinnerArray(obj.label,"");
				findAndSetValueToSpinner(spinnerValue, obj.label);	
			}
		});
		asynta.execute();
	}
	private void getDropdownFromServer(String requestUrl) 
	{
		// Runs web.getJsonFromApi("") in the background with a progress message; processResponse
		// does nothing with the result.
		BackgroundProcess process=new BackgroundProcess(this).setProgressMessage("sending data...");
		process.setbackgroundProcess(new IProcess() 
		{
			@Override
			public Object underProcess() throws Exception
			{
				return web.getJsonFromApi("");
			}
			
			@Override
			public void processResponse(Object result) throws Exception 
			{
			}
		});
		process.execute();
	}
	private LinearLayout getChildLayoutEditText(
			final GridItemFormModel gridItemFormModel) {
		// Label at child 0 and the edit box at child 1, matching getValue, with hint and
		// value_type taken from the form row.
		LinearLayout linearLayout=commInDynamicViews.getLinearLayout(1, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,150);
		TextView textKey=(TextView)commInDynamicViews.getTextViewMultiple(gridItemFormModel.label);
		commInDynamicViews.setLabelKey(textKey,gridItemFormModel.label_key);
		linearLayout.addView(textKey);
		linearLayout.addView(commInDynamicViews.getEditTextView(gridItemFormModel.hint, gridItemFormModel.value_type, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return linearLayout;
	}
	/**
	 * Field-name/file-name pair; where and Select refer to these fields by the strings "fieldName"
	 * and "fileName", so renaming them breaks those lookups.
	 */
	class FieldValAndFileName
	{
		public String fieldName;
		public String fileName;
		public FieldValAndFileName(String fieldName,String fileName)
		{
			this.fieldName=fieldName;
			this.fileName=fileName;
		}
	}

}
