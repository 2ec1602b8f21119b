/*
 * Builds an order entry form at run time from per-user field configs in three sections: upper
 * fields, middle fields and repeatable product rows. It then validates, collects and sends what
 * was entered. Activate filters the shared config list and builds each field through
 * addviewfromgrid, which records it as a WrapData in allViews, middleviews or lowerViews;
 * dropdowns fill from stored DropDownModel rows, inline options or a GET or POST request, and a
 * selection refills its child dropdown. The submit button picks a loadValue mode from the zero
 * sale checkbox and config flags, and loadValue copies view values into allValues, middlevalues
 * and modelvalues, which getJSONObjectDataOfForm turns into one payload with one object per
 * product row. With a network the payload is posted and the reply shown in a dialog; without one
 * the rows are stored locally, and audio fields upload their recording and keep the returned file
 * name per field.
 */
package com.syvanor.fosmod;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import app.core.adapter.GenricAdapter;
import app.core.adapter.IAdapter;
import app.core.base.IFragment;

import com.commonutility.gps.GPSTracker1;
import com.syvanor.field.MainActivity;
import com.syvanor.field.audiofileuploader.AudioRecordingFile;
import com.syvanor.field.commonindynamic.CommonInDynamicViews;
import com.syvanor.field.commonindynamic.LinkedToActivityInterface;
import com.syvanor.field.commonindynamic.ViewMargin;
import com.syvanor.field.productutility.FileUploadsClass;
import com.syvanor.field.salemodule.SaleEnterLabel;
import com.syvanor.field.vlsmodule.DataRecord;
import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.syvanor.field.webasyntask.ConnPostReqAsyResParser;
import com.syvanor.field.webasyntask.GenricAsynResponse;
import com.syvanor.field.webasyntask.GenricAsynResponseHorizontal;
import com.syvanor.field.webasyntask.GenricConnGetReqAsyResParserHorizontal;
import com.syvanor.field.webasyntask.GenricConnPostReqAsy;
import com.syvanor.prodfieldforce.R;
import com.syvanor.spinner.SearchableSpinner;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import linq.ArrayList;

import mob.app.field.BLL.AsynResponse;
import mob.app.field.BLL.CommonUtility;
import mob.app.field.BLL.EventBus;
import mob.app.field.entitiymodels.DropDownModel;
import mob.app.field.entitiymodels.GridItemFormModel;
import mob.app.field.entitiymodels.GridItemModel;
import mob.app.field.entitiymodels.WrapData;
import mob.app.field.services.Parser;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tab.fragments.FragmentListener;

/**
 * Activate must run before any other method here, since it sets the views, config lists and
 * helpers the rest read. The static fields are shared by every instance: curr points at the last
 * activated one and fragmentItemNumber is the event bus slot used to register and unregister.
 */
public class NewOrderBooking extends IFragment {

	/**
	 * Stays -1 until setFragmentItemNumber is called; Activate registers and onPause unregisters
	 * under whatever value it holds at that moment, so it should be set before the fragment
	 * activates.
	 */
	static int fragmentItemNumber = -1;
	ArrayList<Beat_outBeat_DataModel> array_beatoutbeatdata = new ArrayList<Beat_outBeat_DataModel>();
	ArrayList<Neworder_beaturl> array_neworderbeat_url = new ArrayList<Neworder_beaturl>();
	ArrayList<Models> arraymodels=new ArrayList<Models>();
	ArrayList<UncheckDATA> array_uncheck = new ArrayList<UncheckDATA>();
	UncheckDATA uncheckdata1;
	NewOrderConfigModel NewOrderConfigModel;
	NewOrderLabel neworderlabel;
	NewOrderSubmitUrlConfigModel NewOrderSubmitURLConfigModel;
	LinearLayout Linearmodels, Linearzerosale, linearmodels_empty, linearLayoutLower;
	LinearLayout btnSubmitDAT;
	NeworderModel model=new NeworderModel();
	Spinner store_name, spnr_reasn, spnr_beatname;
	EditText edt_remarks;
	CheckBox checkbox;
	View inflatedvw;
	LinearLayout linear_rsn_rmrk, linearUpper, linearMiddle, lowerLinearAfterInflate, linearlwr_vwparent;
	/**
	 * Number of the newest product row. The first row built by initializeList is row 1, each
	 * "more" tap increments it before building the next row, and oncheckboxunchecked sets it back
	 * to 1. It becomes the spinner tag of the row's dropdowns and the row position used to find
	 * dependent fields.
	 */
	int i = 1;
	GridItemModel gridItemModel = null;
	WebService webservice = new WebService();
	Gson gson = new Gson();
	boolean isValidate = true;
	/**
	 * Tag of the spinner last selected: 0 for an upper field, -1 for a middle field, the row
	 * number for a product row; checkinallviews uses it to choose which views to refill.
	 */
	private int tagvalue;

	/**
	 * Set on every Activate and never cleared here, so getCurrInstance can return a fragment that
	 * has already paused.
	 */
	static NewOrderBooking curr;
	RelativeLayout relative_verify;
	CommonInDynamicViews commInDynamicViews;
	ArrayList<DropDownModel> dropdownModelList = new ArrayList<DropDownModel>();
	ArrayList<AudioRecordingFile> arrAudioRecFile = new ArrayList<AudioRecordingFile>();
	/**
	 * Next id handed to an audio start button. Ids start at 1 so that id n maps to arrAudioRecFile
	 * index n-1, and a tag of 0 or none means the button has no file yet.
	 */
	int audioRecordingIDSTag = 1;
	View currentImageViewSelected = null;
	/**
	 * Dropdown rows parsed from network replies. Rows are only appended, never merged, so repeated
	 * replies add duplicates, which readers remove with Distinct; the rows of one field are
	 * dropped by deleteValueFromLocalDBAndLocalVariable.
	 */
	ArrayList<DropDownModel> dropDownListForApi = new ArrayList<DropDownModel>();

	public static void setFragmentItemNumber(int fragmentItemNumber) {
		NewOrderBooking.fragmentItemNumber = fragmentItemNumber;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return InflateView(R.layout.activity_neworderbking, inflater, container);
	}

	public static NewOrderBooking getCurrInstance(){
		return curr;
	}

	/**
	 * The order of the calls matters: the static views must be found before
	 * setSaleConfigStaticLayout hides or shows them, initialiseview loads the stored dropdown rows
	 * before any spinner adapter is built, listeneroncheckbox reads the zero sale visibility set
	 * just before it, and autofill runs last because it needs the built views.
	 */
	@Override
	public void Activate(View view) {
		setEventBus();
		curr=this;
		commInDynamicViews =new CommonInDynamicViews(getLifecycleActivity());
		gpsTracker = new GPSTracker1(getLifecycleActivity());

		// Four slices of the shared config list for the current user, one per section title.
		// Dependent product fields are built after the plain product fields in every row, so a
		// row's WrapData entries come in that order in lowerViews.
		gridItemFormModelList = MainActivity.gridItemFormModelList.where("username", WebService.getUsername()).where("title","contentUpperFOS");
		gridItemFormModelList2 = MainActivity.gridItemFormModelList.where("username", WebService.getUsername()).where("title","contentMiddleFOS");
		gridItemFormModelList3=MainActivity.gridItemFormModelList.where("username", WebService.getUsername()).where("title","contentLowerFOS");
		gridItemFormLowerDependentView = MainActivity.gridItemFormModelList.where("username", WebService.getUsername()).where("title","contentLowerDependentFOS");
		neworderlabel=MainActivity.neworderlabel;
		NewOrderConfigModel=MainActivity.newordrcnfigmodel;
		NewOrderSubmitURLConfigModel= MainActivity.newordsubmiturlconfigmodel;
		uploaderFile = new FileUploadsClass(getLifecycleActivity());
		// First container for extra product rows; inflateview replaces it with a new one for each
		// row, and addviewfromgrid compares against the current one by reference.
		lowerLinearAfterInflate=commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,150.0F);
		initializeStaticViews();
		setSaleConfigStaticLayout();
		initialiseview();
		listeneroncheckbox();
		listeneronmore();
		autoFillIfEditable();
	}

	/**
	 * Fills the form only when DataRecord marks the record as editable. A stored record that is
	 * not valid JSON is logged and the form stays empty.
	 */
	private void autoFillIfEditable() {
		if(isEditable()){
			String data=getEditableData();
			try {
				setEditableDataToView(new JSONObject(data));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private boolean isEditable() {
		return DataRecord.getInstance().isEditable();
	}
	private String getEditableData() {
		return DataRecord.getInstance().getDataRecord();
	}

	/**
	 * For each key of the stored record, finds the first upper field whose key (label tag, else
	 * label text) matches ignoring case and writes the value into it. Only allViews is searched,
	 * so middle and product fields are never filled. Null values are skipped, and the inner loop
	 * stops at the first match, so with two fields sharing a key only the first gets the value.
	 */
	private void setEditableDataToView(JSONObject data) {
		ArrayList<String> keys=jsonObjKeys(data);
		for(String key:keys){
			for (WrapData wrapData : allViews) {
				String keyForView=getKey(wrapData);
				if(keyForView.equalsIgnoreCase(key)){
					if(!data.isNull(key))
						try {
							setValue(wrapData,data.getString(key));
						} catch (JSONException e) {
							ShowToast("Exception found when filling edit data");
						}
					break;
				}

			}
		}
	}

	/**
	 * Relies on the layout the builders produce: a label at child 0 and the control at child 1.
	 * Text, image and audio fields have no branch and are left unchanged.
	 */
	private void setValue(WrapData wrapData, String value) {
		final LinearLayout linearLayout = (LinearLayout)wrapData.v;
		if (wrapData.tagValue.equalsIgnoreCase("checkbox")) {
			try {
				// first child is the label, the check boxes follow it
				for (int i = 1; i < linearLayout.getChildCount(); i++) {
					final CheckBox checkBox = (CheckBox) linearLayout.getChildAt(i);
					// A substring test against the stored text, so the comma-joined form written
					// by getValue, for example "Red,Blue,", checks both the Red box and the Blue
					// box.
					if (value.contains(checkBox.getText().toString())) {
						checkBox.setChecked(true);
					}
				}
			} catch (Exception e) {
				ShowToast("Type casting not working in checkbox!!");
			}
		} else if (wrapData.tagValue.equalsIgnoreCase("dropdown")) {
			final LinearLayout child_ll = (LinearLayout) linearLayout.getChildAt(1);
			SearchableSpinner spinner = (SearchableSpinner) child_ll.getChildAt(0);
			// Items are cast to String because every adapter set on these spinners is an
			// ArrayAdapter of String. Matching ignores case; with no match index stays -1 and the
			// current selection is kept.
			int spinnerCount = spinner.getAdapter().getCount();
			int index=-1;
			for (int i = 0; i < spinnerCount; i++) {
				if(((String) spinner.getItemAtPosition(i)).equalsIgnoreCase(value)){
					index=i;
					break;
				}

			}
			if(index!=-1)
			spinner.setSelection(index,true);
		} else if (wrapData.tagValue.equalsIgnoreCase("edittext")) {
			((EditText)linearLayout.getChildAt(1)).setText(value);

		} else if (wrapData.tagValue.equalsIgnoreCase("date")) {
			// Date fields hold their text in child 0 of a RelativeLayout, the same path getValue
			// reads.
			TextView date_tvw = (TextView) ((RelativeLayout) linearLayout.getChildAt(1)).getChildAt(0);
			date_tvw.setText(value);
		} else if (wrapData.tagValue.equalsIgnoreCase("time")) {
			// Time fields nest one level deeper, with the text at child 1 of the inner
			// LinearLayout.
			final RelativeLayout rl = (RelativeLayout)linearLayout.getChildAt(1);
			LinearLayout ll =(LinearLayout) rl.getChildAt(0);
			TextView time_tvw =(TextView)ll.getChildAt(1);
			time_tvw.setText(value);
		}
	}

	/**
	 * Copies the keys into the linq list so they can be looped over with a for-each.
	 */
	private ArrayList<String> jsonObjKeys(JSONObject data) {
		ArrayList<String> list=new ArrayList<String>();
		Iterator<String> iterator = data.keys();
		while(iterator.hasNext()){
			list.add(iterator.next());
		}
		return list;
	}

	/**
	 * The listener reports true only after hiding the verify panel when it was showing, and false
	 * otherwise, so the caller can tell whether the event was used. onPause removes it again.
	 */
	private void setEventBus() {
		EventBus.getInstance().register(fragmentItemNumber, new FragmentListener(){

			@Override
			public boolean isActionRequired() {
				if(isMultiDataSubmmisionListVisible()) {
					hideMultiDataSubmissionList();
					return true;
				}
				return false;
			}
		});
	}

	private void listeneronmore() {
		TextView more=(TextView)findViewById(R.id.txt_mr);
		more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				inflateview();
			}
		});
	}

	/**
	 * Builds one more product row, with row number i, in a new bordered container placed after a
	 * blank spacer inside linearmodels_empty. Because addviewfromgrid appends every field of the
	 * row to lowerViews, row n occupies the entries starting at (n-1) times the fields per row.
	 */
	protected void inflateview() {
		i++;

		lowerLinearAfterInflate=commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,150.0F);
		for (GridItemFormModel grid_item : gridItemFormModelList3) {
			addviewfromgrid(lowerLinearAfterInflate,grid_item,1,i);
		}
		for (GridItemFormModel grid_item : gridItemFormLowerDependentView) {
			addviewfromgrid(lowerLinearAfterInflate,grid_item,1,i);
		}

		lowerLinearAfterInflate.setBackgroundResource(R.drawable.rect);
		lowerLinearAfterInflate.setPadding(5, 5, 5, 5);

		View view=commInDynamicViews.getBlankViewwhiteVertical(10);
		linearmodels_empty.addView(view);

		linearmodels_empty.addView(lowerLinearAfterInflate);
	}

	/**
	 * Current time as year, month and day, an underscore, then hour, minute and second, fifteen
	 * characters in all.
	 */
	public String GetTimeStamp() {
		return (new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()));
	}

	/**
	 * The zero sale section shows only when NeedZeroSale is "true". The box starts checked only
	 * when ZeroSaleDefault is "true"; otherwise oncheckboxunchecked applies the unchecked layout
	 * right away. The box label changes only for a non-empty configured text.
	 */
	private void setSaleConfigStaticLayout() {
		//for zero sale layout visibility and text
		if(NewOrderConfigModel!=null && NewOrderConfigModel.NeedZeroSale!=null && NewOrderConfigModel.NeedZeroSale.equalsIgnoreCase("true")){
			if(NewOrderConfigModel.ZeroSaleDefault!=null && NewOrderConfigModel.ZeroSaleDefault.equalsIgnoreCase("true"))
				((CheckBox) findViewById(R.id.checkbox_zrosl)).setChecked(true);
			else {
				((CheckBox) findViewById(R.id.checkbox_zrosl)).setChecked(false);
				oncheckboxunchecked();
			}
			if(neworderlabel!=null && neworderlabel.Checkbox_label!=null && !neworderlabel.Checkbox_label.equalsIgnoreCase(""))
			((CheckBox) findViewById(R.id.checkbox_zrosl)).setText(""+neworderlabel.Checkbox_label);
		} else
			Linearzerosale.setVisibility(View.GONE);

		//for text data
		if(neworderlabel!=null){
			// Each configured label replaces the layout text only when it is not null; an empty
			// string still replaces it.
			if(neworderlabel.getEditLabel()!=null)
				((Button) relative_verify.findViewById(R.id.btn_edit)).setText(neworderlabel.getEditLabel());
			if(neworderlabel.getSubmitLabel()!=null)
				((Button) relative_verify.findViewById(R.id.btn_submit)).setText(neworderlabel.getSubmitLabel());
			if(neworderlabel.getRemarkslabel()!=null)
				((TextView) findViewById(R.id.txt_remarks)).setText(neworderlabel.getRemarkslabel());
			if(neworderlabel.getRemarksHint()!=null)
				((TextView) findViewById(R.id.remarks)).setText(neworderlabel.getRemarksHint());
		}
	}

	/**
	 * Caches the fixed views from the layout. The remarks row starts hidden and is shown only by a
	 * dropdown selection in getSpinnerView.
	 */
	private void initializeStaticViews() {

		relative_verify = (RelativeLayout) findViewById(R.id.relative_verify);
		Linearzerosale = (LinearLayout) findViewById(R.id.linea_zero);
		Linearmodels = (LinearLayout) findViewById(R.id.linearmodels);
		linearUpper = (LinearLayout) findViewById(R.id.lineaupr_vw);
		linearMiddle = (LinearLayout) findViewById(R.id.linearlwr_vw);
		linearlwr_vwparent = (LinearLayout) findViewById(R.id.linearlwr_vwparent);
		linearmodels_empty = (LinearLayout) findViewById(R.id.linearmodels_empty);
		checkbox = (CheckBox) findViewById(R.id.checkbox_zrosl);
		linearLayoutLower = (LinearLayout) findViewById(R.id.linearmodels_1elmnt);

		linea_remarks = (LinearLayout) findViewById(R.id.linea_remarks);
		linea_remarks.setVisibility(View.GONE);
		remarks = (EditText) findViewById(R.id.remarks);
	}

	LinearLayout linea_remarks;
	LinearLayout linear_remarks, linear_empty;

	private EditText remarks;
	GPSTracker1 gpsTracker;
	SaleEnterLabel saleEnterLabel = null;

	/**
	 * Holds only upper section fields despite its name; middle fields go to middleviews and
	 * product row fields to lowerViews.
	 */
	ArrayList<WrapData> allViews = new ArrayList<WrapData>();

	/**
	 * Chooses the builder by the config's value text, ignoring case, and records the same type
	 * name in tagValue, which getValue and setValue later switch on. For any other value text the
	 * result is null and tagValue is not set. tagVal is the tag given to spinners: 0, -1 or the
	 * row number.
	 */
	private LinearLayout getView(GridItemFormModel grid_item, WrapData wd, int tagVal) {
		LinearLayout linearLayout = null;
		if (grid_item.value.equalsIgnoreCase("edittext")) {
			linearLayout = getChildLayoutEditText(grid_item);
			wd.tagValue = "edittext";
		} else if (grid_item.value.equalsIgnoreCase("textview")) {
			linearLayout = getChildLayoutTextView(grid_item);
			wd.tagValue = "textview";
		} else if (grid_item.value.equalsIgnoreCase("dropdown")) {
			linearLayout = getSpinnerRelatedViews(grid_item, tagVal);
			wd.tagValue = "dropdown";
		} else if (grid_item.value.equalsIgnoreCase("date")) {
			linearLayout = getChildLayoutDatePicker(grid_item);
			wd.tagValue = "date";
		} else if (grid_item.value.equalsIgnoreCase("image")) {
			linearLayout = getChildLayoutImage(grid_item);
			wd.tagValue = "image";
		} else if (grid_item.value.equalsIgnoreCase("checkbox")) {
			linearLayout = getChildLayoutCheckbox(grid_item);
			wd.tagValue = "checkbox";
		} else if (grid_item.value.equalsIgnoreCase("audiorecording")) {
			linearLayout = getChildLayoutAudio(grid_item);
			wd.tagValue = "audiorecording";
		}
		return linearLayout;
	}

	/**
	 * Config lists for the upper, middle, product row and dependent product row fields, filled in
	 * Activate.
	 */
	private ArrayList<GridItemFormModel> gridItemFormModelList, gridItemFormModelList2,gridItemFormModelList3,gridItemFormLowerDependentView;
	ArrayList<WrapData> middleviews = new ArrayList<WrapData>();
	/**
	 * Kept in build order, so each product row is a run of consecutive entries;
	 * oncheckboxunchecked trims it back to the first row.
	 */
	ArrayList<WrapData> lowerViews = new ArrayList<WrapData>();
	/**
	 * The options string is split on "<>" only when it is longer than two characters. "Red<>Blue"
	 * gives two boxes, and a shorter string gives a label with no boxes.
	 */
	private LinearLayout getChildLayoutCheckbox(GridItemFormModel model) {
		LinearLayout linearLayout = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,150.0F);

		View view=commInDynamicViews.getTextViewSingle(model.label);
		linearLayout.addView(view);

		if(model.dropDownOption!=null && model.dropDownOption.length()>2){
			String [] array=model.dropDownOption.split("<>");
			for (String string : array) {
				CheckBox checkBox = new CheckBox(getLifecycleActivity());
				checkBox.setText(string);
				linearLayout.addView(checkBox);
			}
		}
		return linearLayout;
	}

	/**
	 * The label carries label_key as its tag so that getFieldNameForAudio and getKey can use it.
	 * Button taps inside the audio view come back through the callback and go to audioRecording.
	 */
	private LinearLayout getChildLayoutAudio(GridItemFormModel model) {
		LinearLayout linearLayout = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,150.0F);

		View view1=commInDynamicViews.getTextViewSingle(model.label);
		commInDynamicViews.setLabelKey((TextView) view1,model.label_key);
		linearLayout.addView(view1);

		View view=commInDynamicViews.getAudioView(new LinkedToActivityInterface() {
			@Override
			public boolean actionOnAcivity(View view) {
				audioRecording(view);
				return true;
			}
		});
		linearLayout.addView(view);

		return linearLayout;
	}

	/**
	 * Routes a tap by the id of the tapped button; other ids are ignored.
	 */
	private void audioRecording(View view) {
		switch (view.getId()) {
			case R.id.start_rec:
				recording(view);
				break;
			case R.id.stop_rec:
				stopRecording(view);
				break;
			case R.id.play_rec:
				playRecording(view);
				break;
			default:
				break;
		}
	}

	/**
	 * The start button next to the tapped one holds the 1-based id of this field's file. Playback
	 * is refused while that file is still recording, and each player is released when it finishes.
	 * Any failure, including a start button with no tag, shows the same toast.
	 */
	private void playRecording(View view) {
		try {
			View audioView = (View) view.getParent();
			View start_rec = audioView.findViewById(R.id.start_rec);
			int audioRecordingTag = (int) start_rec.getTag();
			if (audioRecordingTag > 0) {
				AudioRecordingFile file = arrAudioRecFile.get(audioRecordingTag - 1);
				if (!file.isRecording) {
					MediaPlayer mediaPlayer = new MediaPlayer();
					mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});
					mediaPlayer.setDataSource(file.fileName);
					mediaPlayer.prepare();
					mediaPlayer.start();
				} else
					ShowToast("Recording in progress!!");
			} else
				ShowToast("No Recording found!!");
		} catch (Exception e) {
			ShowToast("No Recording found!!");
		}
	}

	/**
	 * Stopping ends the recording and starts its upload at once, named after the field. Stopping
	 * when nothing is recording only shows a toast.
	 */
	private void stopRecording(View view) {
		try {
			View audioView = (View) view.getParent();
			View start_rec = audioView.findViewById(R.id.start_rec);
			int audioRecordingTag = (int) start_rec.getTag();
			if (audioRecordingTag > 0) {
				AudioRecordingFile file = arrAudioRecFile.get(audioRecordingTag - 1);
				if (file.isRecording) {
					file.isRecording = false;
					file.stopRecording();
					String fieldName=getFieldNameForAudio(view);
					uploadAudioFile(file.fileName,fieldName);
				} else
					ShowToast("No Recording found!!");
			} else
				ShowToast("No Recording found!!");
		} catch (Exception e) {
			ShowToast("No Recording found!!");
		}
	}

	/**
	 * The upload address carries the user, today's date and the encoded field name as query
	 * values. On a reply, the server file name is read from data.doc.file.filename and stored with
	 * the field name; a null reply or a missing key stores nothing. Each upload adds a pair, and
	 * submission uses the last pair for the field.
	 */
	private void uploadAudioFile(String uriFilePath, final String fieldName) {
		String uploadFileUrl=WebService.ApiUrl+"docs/upload/?username="+WebService.getUsername()+
				"&date="+GetCurrentDateInString()+
				"&doctype=form&formfield="+WebService.convertToEncodedStirng(fieldName);
		uploaderFile.setAsyResponse(new AsynResponse() {
			@Override
			public void response(JSONObject responseObject) {

				if(responseObject!=null){
					try {
						JSONObject data=responseObject.getJSONObject("data");
						JSONObject doc=data.getJSONObject("doc");
						JSONObject file=doc.getJSONObject("file");
						String fileName=file.getString("filename");
						audioFileAndNames.add(new FieldValAndFileName(fieldName,fileName));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
		uploaderFile.uploadFileWithAsy(uploadFileUrl, uriFilePath);
	}

	/**
	 * Pairs a form field name with the file name the server returned for its upload.
	 */
	class FieldValAndFileName{
		public String fieldName;
		public String fileName;

		public FieldValAndFileName(String fieldName, String fileName) {
			this.fieldName = fieldName;
			this.fileName = fileName;
		}
	}

	/**
	 * Walks four parents up from the tapped button to the field's LinearLayout, so it depends on
	 * how deeply getAudioView nests its buttons. Returns the label tag if set, else the label
	 * text, and "" after a toast when the casts fail.
	 */
	private String getFieldNameForAudio(View view) {
		try {
			LinearLayout parentView = (LinearLayout) view.getParent().getParent().getParent().getParent();
			TextView labelText = (TextView) parentView.getChildAt(0);
			try {
				String labelKey = (String) labelText.getTag();
				if (labelKey != null) {
					return labelKey;
				} else
					return labelText.getText().toString();
			} catch (Exception e) {
				return labelText.getText().toString();
			}
		} catch (Exception e) {
			ShowToast("Type casting problem in audio file layout!!");
		}
		return "";
	}

	/**
	 * The first recording of all gets id 1 and a new file at index 0. Later, a button that already
	 * has an id restarts its own file unless that file is recording. A button without a tag fails
	 * the int cast, and the catch gives it the next id and a new file. For example, first taps on
	 * field A and then field B give A id 1 (index 0) and B id 2 (index 1).
	 */
	private void recording(View view) {
		if (arrAudioRecFile.size() == 0) {
			initializeStartRec(view);
			startRecording(0);
		} else {
			try {
				int recordingTag = (int) view.getTag();
				if (recordingTag > 0) {
					AudioRecordingFile file = arrAudioRecFile.get(recordingTag - 1);
					if (!file.isRecording) {
						initializeStartRec(view);
						startRecording(recordingTag);
					} else
						ShowToast("Recording already started!!");
				}
			} catch (Exception e) {
				initializeStartRec(view);
				startRecording(0);
			}
		}
	}

	/**
	 * Zero means a new file appended at the end of arrAudioRecFile; any other value is the 1-based
	 * id of an existing file.
	 */
	private void startRecording(int recordingTag) {
		if (recordingTag == 0) {
			AudioRecordingFile file = new AudioRecordingFile(getLifecycleActivity());
			arrAudioRecFile.add(file);
			file.isRecording = true;
			file.startRecording();
		} else {
			arrAudioRecFile.get(recordingTag - 1).isRecording = true;
			arrAudioRecFile.get(recordingTag - 1).startRecording();
		}
	}

	/**
	 * Gives the button the next id only when it has none or a non-positive one, and moves the
	 * counter on.
	 */
	private void initializeStartRec(View view) {

		try {
			int recordingTag = (int) view.getTag();
			if (recordingTag <= 0) {
				view.setTag(audioRecordingIDSTag);
				audioRecordingIDSTag++;
			}
		} catch (Exception e) {
			//new audio recording add
			view.setTag(audioRecordingIDSTag);
			audioRecordingIDSTag++;
		}
	}

	/**
	 * Field name to uploaded file name pairs for image and audio fields; getvalueinobject picks
	 * the last pair with the field's key.
	 */
	ArrayList<FieldValAndFileName> imgFieldAndNames=new ArrayList<FieldValAndFileName>();
	ArrayList<FieldValAndFileName> audioFileAndNames=new ArrayList<FieldValAndFileName>();
	FileUploadsClass uploaderFile;

	/**
	 * The image callback only remembers the tapped view in currentImageViewSelected.
	 */
	private LinearLayout getChildLayoutImage(GridItemFormModel model) {

		LinearLayout linearLayout = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,150.0F);

		View view1=commInDynamicViews.getTextViewSingle(model.label);
		commInDynamicViews.setLabelKey((TextView) view1,model.label_key);
		linearLayout.addView(view1);

		View view=commInDynamicViews.getImageView(new LinkedToActivityInterface() {
			@Override
			public boolean actionOnAcivity(View view) {
				currentImageViewSelected = view;
				return true;
			}
		});
		linearLayout.addView(view);

		return linearLayout;
	}

	private LinearLayout getChildLayoutDatePicker(GridItemFormModel model) {

		LinearLayout linearLayout = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,150.0F);

		View view1=commInDynamicViews.getTextViewSingle(model.label);
		commInDynamicViews.setLabelKey((TextView) view1,model.label_key);
		linearLayout.addView(view1);

		View view=commInDynamicViews.getDatePickerView(model);
		linearLayout.addView(view);

		return linearLayout;
	}

	/**
	 * The spinner layout goes in as child 1, with the spinner as its child 0, which is the path
	 * read by getValue, setValue and checkinallviews.
	 */
	private LinearLayout getSpinnerRelatedViews(GridItemFormModel grid_item,int tagVal) {

		LinearLayout linearLayout = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,150.0F);

		View view=commInDynamicViews.getTextViewSingle(grid_item.label);
		commInDynamicViews.setLabelKey((TextView) view,grid_item.label_key);
		linearLayout.addView(view);

		View spinnerView = getSpinnerView(grid_item,tagVal);
		linearLayout.addView(spinnerView);

		return linearLayout;
	}


	/**
	 * The spinner's tag is set to the row tag only when the inflated layout has none. A selection
	 * can show the remarks row, stores the spinner's tag, reloads the child dropdown and hides the
	 * keyboard. The refresh icon, with a listener that clears cached rows, shows only when
	 * offline_required converts to true; when that setting is null the icon keeps its layout
	 * visibility.
	 */
	private View getSpinnerView(final GridItemFormModel model, final int tagvalue) {
		View view = CommonUtility.getView(getLifecycleActivity(), R.layout.customize_layout_spinner_view);
		final Spinner spinner = (Spinner) view.findViewById(R.id.spinner_custom_lay);
		if(spinner.getTag()==null)
			spinner.setTag(tagvalue);
		SpinnerAdapter adapter = getSpinnerAdapter(model,tagvalue);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
				String item = arg0.getItemAtPosition(position).toString();
				// Runs only when NeedRemarks is "true" and stored dropdown rows exist. Every key
				// stored for the chosen value sets the visibility in turn, so the last key in the
				// list decides whether the remarks row shows.
				if(NewOrderConfigModel!=null && NewOrderConfigModel.NeedRemarks!=null &&NewOrderConfigModel.NeedRemarks.equalsIgnoreCase("true") && (dropdownModelList.size() != 0)) {
					//for remarks here
					ArrayList<String> keys = dropdownModelList.where("value", item).Select("key");
					for (int i = 0; i < keys.size(); i++) {
						if (keys.get(i) != null && keys.get(i).equalsIgnoreCase("abcd"))
							linea_remarks.setVisibility(View.VISIBLE);
						else
							linea_remarks.setVisibility(View.GONE);
					}
				}

				// The tag was set as an Integer when the spinner was built, so this cast gives 0,
				// -1 or a row number.
				NewOrderBooking.this.tagvalue = (Integer) arg0.getTag();
				reInitializeSpinnerOnItemSelect(item, model, NewOrderBooking.this.tagvalue);
				removeFocus(model);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		if (model.offline_required != null) {
			View imageView = view.findViewById(R.id.iv_custom_lay);
			if (ToBool(model.offline_required)) {
				imageView.setVisibility(View.VISIBLE);
				imageView.setOnClickListener(new SpinnerRefreshListener(model));
			} else
				imageView.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * Drops the cached network rows for this field, then deletes every stored DropDownModel row
	 * with this form title and user, not only the field's own rows.
	 */
	public void deleteValueFromLocalDBAndLocalVariable(GridItemFormModel model) {
		ArrayList<DropDownModel> models = dropDownListForApi.where("current_label", model.label);
		dropDownListForApi.removeAll(models);
		ArrayList<DropDownModel> remainingModels=MainActivity.Current.db.FetchAllData(new DropDownModel()).where("form_title", title).where("username", WebService.getUsername());
		for (DropDownModel m : remainingModels) {
			MainActivity.Current.db.DeleteObect(m);
		}

	}

	/**
	 * Moves every upper dropdown back to its first item; middle and product row dropdowns are left
	 * as they are.
	 */
	public void reinitializeSpinnerValues() {
		for (WrapData wd : allViews) {
			if (wd.tagValue.equalsIgnoreCase("dropdown")) {
				final LinearLayout ll = (LinearLayout) wd.v;
				final LinearLayout ll2 = (LinearLayout) ll.getChildAt(1);
				final Spinner spinner = (Spinner) ll2.getChildAt(0);
				spinner.setSelection(0);
			}
		}
	}

	/**
	 * Hides the soft keyboard, then clears focus and hides the cursor of the first upper text
	 * field that has focus, and stops there.
	 */
	protected void removeFocus(GridItemFormModel model) {
		getLifecycleActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		for (WrapData wd : allViews) {
			if (wd.tagValue.equalsIgnoreCase("edittext")) {
				LinearLayout ll = (LinearLayout) wd.v;
				try {
					EditText et = (EditText) ll.getChildAt(1);
					if (!et.hasFocus()) {
						continue;
					}
					et.clearFocus();
					et.setCursorVisible(false);
				} catch (Exception e) {
					continue;
				}
				break;
			}

		}
	}

	/**
	 * Fills the child of the chosen dropdown. Stored rows for this field name their child through
	 * child_label; only the first distinct child label is used, so a field drives at most one
	 * child. For example, with stored rows for "State" naming the child "City", choosing "North"
	 * fills City with the values whose parent is State and whose parent value is North. Without
	 * stored rows the same lookup runs on the cached network rows, and the child list is fetched
	 * when none is cached for this parent value.
	 */
	protected void reInitializeSpinnerOnItemSelect(String item,
			GridItemFormModel model, int tagvalue) {
		ArrayList<DropDownModel> list = isDataFoundFromStaticList(model);
		if (list != null && list.size() > 0) {
			// static data found
			ArrayList<String> distinctList = list.Select("child_label")
					.Distinct().ToString();
			String curr_label = distinctList.get(0);
			if (curr_label.length() > 0) {
				// child can be from static data or URL or from both
				reInitSpinnerOnItemSelectEitherUrlOrStatic(curr_label,
						model, item, list, tagvalue);
			}
		} else {
			// check for URL data
			ArrayList<DropDownModel> listFromUrl = isDataFoundFromUrl(model.label);
			if (listFromUrl != null && listFromUrl.size() > 0) {
				// URL data found
				ArrayList<String> distinctList = listFromUrl.Select(
						"child_label").Distinct().ToString();
				String curr_label = distinctList.get(0);
				if (curr_label.length() > 0) {
					ArrayList<DropDownModel> listToFound = isDataFoundFromUrl(curr_label);
					if (listToFound != null && listToFound.size() > 0) {
						// data found from list
						ArrayList<String> array = getSpinnerArray(curr_label, item);
						if (array != null && array.size() > 0) {
							findAndSetValueToSpinner(array, curr_label,
									tagvalue);
						} else {
							// data not found, call API
							int posn = 0;
							// The fetch uses the url of the first cached row of the parent field.
							reInitSpinnerOnItemSelectUrl(
									listFromUrl.get(posn).url + "?",
									curr_label, listFromUrl, item, tagvalue);

						}
					} else {
						// data not found from list, call API
						int posn = 0;
						reInitSpinnerOnItemSelectUrl(
								listFromUrl.get(posn).url + "?", curr_label,
								listFromUrl, item, tagvalue);
					}
				}
			}
		}
	}

	/**
	 * Tries stored child rows filtered by parent field and chosen value first, then cached network
	 * rows for the child and value, and only then fetches from the first url in mainList. When
	 * stored rows exist for the child but none for this parent value, the result is an empty list
	 * rather than a fetch.
	 */
	private void reInitSpinnerOnItemSelectEitherUrlOrStatic(String curr_label,
			GridItemFormModel model, String item,
			ArrayList<DropDownModel> mainList, int tagvalue) {

		ArrayList<DropDownModel> list = dropdownModelList.where("current_label",
				curr_label);
		if (list != null && list.size() > 0) {
			// data found from static
			list = list.where("parent_label", model.label).where("parent_value",
					item);
			ArrayList<String> array = list.Select("value").Distinct().ToString();

			findAndSetValueToSpinner(array, curr_label, tagvalue);

		} else {
			// data not found from static, need to found from url
			ArrayList<DropDownModel> listFromUrl = isDataFoundFromUrl(curr_label);
			if (listFromUrl != null && listFromUrl.size() > 0) {
				ArrayList<String> array = getSpinnerArray(curr_label, item);
				findAndSetValueToSpinner(array, curr_label, tagvalue);

			} else {
				// data not found, need to call API
				int posn = 0;
				reInitSpinnerOnItemSelectUrl(mainList.get(posn).url + "?",
						curr_label, mainList, item, tagvalue);
			}
		}
	}

	/**
	 * The query carries the child label of the first row and the parent value, both form encoded
	 * so that "North East" becomes "North+East", plus the user name as it is. An encoding failure
	 * leaves the address null and nothing is sent; with no network the call stops after
	 * isNetworkFoundDialog. The reply's rows are added to the cache and the child spinner is
	 * refilled from it.
	 */
	private void reInitSpinnerOnItemSelectUrl(String url,
			final String curr_label, ArrayList<DropDownModel> dropDownModels,
			final String parentValue, final int tagvalue) {

		String uploadFileUrl = null;
		try {
			uploadFileUrl = url + "lable_code=" + URLEncoder.encode(dropDownModels.get(0).child_label, "UTF-8") +
					'&' + "username=" + WebService.getUsername() + '&' + "value="
					+ URLEncoder.encode(parentValue, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (uploadFileUrl != null) {
			if(!isNetworkFoundDialog())
				return;
			ConnGetReqAsyResParser connGetReqAsyResParser = new ConnGetReqAsyResParser(getLifecycleActivity(), uploadFileUrl);
			connGetReqAsyResParser.setDialog(false);
			connGetReqAsyResParser.setResponse(new AsynResponseParser() {
				@Override
				public void response(ResponseParser responseParser) {
					loadDataToDropDownListForApi(responseParser.getResJsonObject());
					findAndSetValueToSpinner(getSpinnerArray(curr_label, parentValue), curr_label, tagvalue);
				}
			});
			connGetReqAsyResParser.execute();
		}
	}

	/**
	 * Distinct values of cached network rows for a field and parent value; top-level lists are
	 * looked up with parent value "".
	 */
	protected ArrayList<String> getSpinnerArray(final String curr_label, final String parentValue) {
		return dropDownListForApi.where("current_label", curr_label).where("parent_value", parentValue).Select("value").Distinct().ToString();
	}

	/**
	 * Expects a "data" array of objects, each mapped to a DropDownModel by Gson and appended. A
	 * null reply adds nothing. A missing or malformed array is logged, and the rows added before
	 * the failure are kept.
	 */
	protected void loadDataToDropDownListForApi(JSONObject responseObj) {
		final Gson gson = new Gson();
		if (responseObj == null)
			return;
		try {
			JSONArray jsonArray = responseObj.getJSONArray("data");
			for (int index = 0; index < jsonArray.length(); index++) {
				JSONObject jobj = jsonArray.getJSONObject(index);
				String str = jobj.toString();
				DropDownModel dropDownModel = gson.fromJson(str, DropDownModel.class);
				dropDownListForApi.add(dropDownModel);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}



	private ArrayList<DropDownModel> isDataFoundFromUrl(String current_label) {
		ArrayList<DropDownModel> list = dropDownListForApi.where("current_label", current_label);
		return list;
	}

	private void findAndSetValueToSpinner(ArrayList<String> array, String spinnerLabelId, int tagvalue) {
		checkinallviews(array,spinnerLabelId,tagvalue);
	}

	/**
	 * With 0 it refills matching upper dropdowns, with -1 middle ones, and with any other value
	 * only the product row spinner whose tag equals it, so one row's child list does not overwrite
	 * another row's. Fields are matched by label text ignoring case, not by label_key. A matching
	 * field without the expected spinner layout shows a toast and the loop goes on.
	 */
	private void checkinallviews(ArrayList<String> array, String spinnerLabelId, int tagvalue){
		if(tagvalue==0){
		for (WrapData wd : allViews) {
			try {
				LinearLayout ll = (LinearLayout) wd.v;
				TextView label = (TextView) ll.getChildAt(0);

				String label_id = label.getText().toString();
				if (label_id.equalsIgnoreCase(spinnerLabelId)) {
					LinearLayout ll2 = (LinearLayout) ll.getChildAt(1);
					Spinner spinner = (Spinner) ll2.getChildAt(0);

					ArrayAdapter<String> adpt = new ArrayAdapter<String>(getLifecycleActivity(), android.R.layout.simple_spinner_dropdown_item, array);
					spinner.setAdapter(adpt);
				}
			} catch (Exception e) {
				ShowToastLong("Type casting problem!! Spinner or TextView not found!! please check API data.",Toast.LENGTH_LONG);
			}
		}
		}else if(tagvalue==-1) {
		for (WrapData wd : middleviews) {
			try {
				LinearLayout ll = (LinearLayout) wd.v;
				TextView label = (TextView) ll.getChildAt(0);

				String label_id = label.getText().toString();
				if (label_id.equalsIgnoreCase(spinnerLabelId)) {
					LinearLayout ll2 = (LinearLayout) ll.getChildAt(1);
					Spinner spinner = (Spinner) ll2.getChildAt(0);

					ArrayAdapter<String> adpt = new ArrayAdapter<String>(getLifecycleActivity(), android.R.layout.simple_spinner_dropdown_item, array);
					spinner.setAdapter(adpt);
				}
			} catch (Exception e) {
				ShowToastLong("Type casting problem!! Spinner or TextView not found!! please check API data.",Toast.LENGTH_LONG);
			}
		}
		}else{
			for (WrapData wd : lowerViews) {
				try {
					LinearLayout ll = (LinearLayout) wd.v;
					TextView label = (TextView) ll.getChildAt(0);

					String label_id = label.getText().toString();
					if (label_id.equalsIgnoreCase(spinnerLabelId)) {
						LinearLayout ll2 = (LinearLayout) ll.getChildAt(1);
						Spinner spinner = (Spinner) ll2.getChildAt(0);
						// Tag 0 belongs to upper fields, so it is never treated as a product row
						// here.
						int x = (int) spinner.getTag();
						if (x != 0 && x == tagvalue) {
							ArrayAdapter<String> adpt = new ArrayAdapter<String>(getLifecycleActivity(), android.R.layout.simple_spinner_dropdown_item, array);
							spinner.setAdapter(adpt);
						}
					}
				} catch (Exception e) {
					ShowToastLong("Type casting problem!! Spinner or TextView not found!! please check API data.",Toast.LENGTH_LONG);
				}
			}
		}
	}

	private ArrayList<DropDownModel> isDataFoundFromStaticList(
			GridItemFormModel model) {
		// check here for static data
		ArrayList<DropDownModel> list = dropdownModelList.where("current_label",
				model.label);
		return list;
	}

	/**
	 * There are three cases. Stored rows for the field with no parent ("" or "N.A.") give their
	 * distinct values. Stored rows with a parent give an empty list that a parent selection fills
	 * later. With no stored rows, getSpinnerListValues uses inline options or starts a request; a
	 * request's values arrive later through checkinallviews, so the adapter returned now is empty.
	 */
	private SpinnerAdapter getSpinnerAdapter(GridItemFormModel model,int tagvalue) {
		ArrayList<String> list;
		// first getting from static value
		ArrayList<DropDownModel> dropdownModel = dropdownModelList.where("current_label", model.label);
		if (dropdownModel != null && dropdownModel.size() > 0
				&& (dropdownModel.get(0).parent_label.equalsIgnoreCase("") || dropdownModel.get(0).parent_label.equalsIgnoreCase("N.A."))) {
			list=dropdownModelList.where("current_label", model.label).Select("value").Distinct().ToString();
		} else if (dropdownModel != null && dropdownModel.size() > 0
				&& !dropdownModel.get(0).parent_label.equalsIgnoreCase("") && !dropdownModel.get(0).parent_label.equalsIgnoreCase("N.A.")) {
			list=new ArrayList<String>();
		} else {
			// if data not found in static list then check in internet
			list = getSpinnerListValues(model,tagvalue);
		}
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getLifecycleActivity(),
				android.R.layout.simple_spinner_dropdown_item, list);
		return spinnerArrayAdapter;
	}

	/**
	 * Inline options longer than two characters are split on "<>", so "Yes<>No" gives Yes and No.
	 * Otherwise the request method is chosen by "get" or "post", ignoring case; any other or null
	 * method leaves the list empty.
	 */
	private ArrayList<String> getSpinnerListValues(GridItemFormModel model,
			int tagvalue) {
		ArrayList<String> list = new ArrayList<String>();
		if (model.dropDownOption != null && model.dropDownOption.length()>2) {
			String[] dropdowns = model.dropDownOption.split("<>");
			for (String string : dropdowns) {
				list.add(string);
			}
		} else {
			// means need to check from internet
			if (model.method != null) {
				if (model.method.equalsIgnoreCase("get")) {
					webGetApiCall(model, tagvalue);
				}else if(model.method.equalsIgnoreCase("post")){
					webPostApiCall(model, tagvalue);
				}
			}

		}
		return list;
	}

	JSONObject jObj;

	/**
	 * Posts only when a payload is set and parses as a JSON object; the parsed object is kept in
	 * jObj. The reply's rows are cached, and the field's spinner, found through tagvalue, gets the
	 * values with parent value "".
	 */
	private void webPostApiCall(GridItemFormModel model, final int tagvalue) {
		String url = getUrlForSpinner(model);
		if (url != null) {
			if (model.payload!=null&&!model.payload.equalsIgnoreCase("")) {
				jObj=isPayloadIsJsonObj(model.payload);
				if(jObj==null)return;
				GenricConnPostReqAsy<GridItemFormModel> genricConnPostReqAsy = new GenricConnPostReqAsy<GridItemFormModel>(getLifecycleActivity(), url, model, null);
				genricConnPostReqAsy.setResponse(new GenricAsynResponse<GridItemFormModel>() {
					@Override
					public void response(JSONObject jobj, GridItemFormModel modelArg) {
						loadDataToDropDownListForApi(jobj);
						ArrayList<String> arrayOfValues = getSpinnerArray(modelArg.label,"");
						findAndSetValueToSpinner(arrayOfValues, modelArg.label, tagvalue);
					}
				});
				genricConnPostReqAsy.execute();
			}
		}
	}

	/**
	 * Returns null instead of throwing for text that is not a JSON object.
	 */
	private JSONObject isPayloadIsJsonObj(String str) {
		JSONObject jobj = null;
		try {
			jobj = new JSONObject(str);
		} catch (JSONException e1) {
		}
		return jobj;
	}

	/**
	 * Same flow as the POST version but by GET, with a horizontal progress bar and no dialog;
	 * without a network nothing is requested. Being synchronized, the body runs for one caller at
	 * a time per fragment.
	 */
	private synchronized void webGetApiCall(GridItemFormModel model, final int tagvalue) {
		String url = getUrlForSpinner(model);
		if(!isNetworkFoundDialog())
			return;
		GenricConnGetReqAsyResParserHorizontal<GridItemFormModel> connGetReqAsyResParser=new GenricConnGetReqAsyResParserHorizontal<GridItemFormModel>(this, url, model);
		connGetReqAsyResParser.setHorizantalScreenProgress();
		connGetReqAsyResParser.setDialog(false);
		connGetReqAsyResParser.setResponse(new GenricAsynResponseHorizontal<GridItemFormModel>() {
			@Override
			public void response(ResponseParser parser, GridItemFormModel arg) {
				loadDataToDropDownListForApi(parser.getResJsonObject());
				ArrayList<String> arrayOfValues = getSpinnerArray(arg.label,"");
				findAndSetValueToSpinner(arrayOfValues, arg.label, tagvalue);
			}
		});
		connGetReqAsyResParser.execute();

	}



	/**
	 * Adds "?" when the address has none, then an encoded lable_code when label_key is set, then
	 * the user name; a label_key of "Brand Name" is sent as "Brand+Name". An encoding failure
	 * returns null.
	 */
	private String getUrlForSpinner(GridItemFormModel model) {
		String str = null;
		str = model.host + model.path;
		try {
			if (!str.contains("?")) {
				str += "?";
			}
			if (model.label_key != null)
				str += "lable_code=" + URLEncoder.encode(model.label_key, "UTF-8") + "&";
			str += "username=" + WebService.getUsername();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			str = null;
		}
		return str;
	}

	/**
	 * The label may span several lines; the edit text takes the config's hint and value_type.
	 */
	private LinearLayout getChildLayoutEditText(GridItemFormModel grid_item) {
		
		LinearLayout linearLayout = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,150.0F);
				 
		View view=commInDynamicViews.getTextViewMultiple(grid_item.label);
		commInDynamicViews.setLabelKey((TextView) view,grid_item.label_key);
		linearLayout.addView(view);
				
		view=commInDynamicViews.getEditTextView(grid_item.hint, grid_item.value_type,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		linearLayout.addView(view);
		return linearLayout;
	}

	/**
	 * The value starts as "0". OnQtyTextChangeListener writes computed amounts into this child,
	 * and getValue sends whatever text it holds.
	 */
	private LinearLayout getChildLayoutTextView(GridItemFormModel grid_item) {
		
		LinearLayout linearLayout = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,150.0F);
				 
		View view=commInDynamicViews.getTextViewMultiple(grid_item.label);
		commInDynamicViews.setLabelKey((TextView) view,grid_item.label_key);
		linearLayout.addView(view);
				
		view=commInDynamicViews.getTextView("0", null, null, null, new ViewMargin(0,15,0,15), LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT, 0,0);
		linearLayout.addView(view);
		return linearLayout;
	}

	/**
	 * The verify panel's submit sends the values collected by the loadValue call that opened the
	 * panel, without reading the views again.
	 */
	private void verifiedandsubmit() {
		Button submit = (Button) findViewById(R.id.btn_submit);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitdata();
			}
		});
	}
	/**
	 * Hiding the panel returns to the form with its views unchanged.
	 */
	private void oneditclick() {
		Button edit = (Button) findViewById(R.id.btn_edit);
		edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				relative_verify.setVisibility(View.GONE);
			}
	});
	}

	/**
	 * Sent as "0.0" unless loadValue captured coordinates because GPS is mandatory.
	 */
	String stringLatitude = "0.0", stringLongitude = "0.0";


	/**
	 * No listener is attached when the zero sale section is hidden. Checking the box shows the
	 * product row area and hides the middle section; unchecking restores them through
	 * oncheckboxunchecked.
	 */
	private void listeneroncheckbox() {
		
		if(Linearzerosale.getVisibility() == View.GONE)
			return;

		checkbox = (CheckBox) findViewById(R.id.checkbox_zrosl);
		checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean b) {

				if (buttonView.isChecked()) {
					Linearmodels.setVisibility(View.VISIBLE);
					linearlwr_vwparent.setVisibility(View.GONE);
				}
				if (!buttonView.isChecked()) {
					oncheckboxunchecked();
				}
			}
		});
	}


	/**
	 * Hides the product rows, removes the extra rows and resets the row counter. lowerViews keeps
	 * only as many leading entries as the first row container has child views; for example, 3
	 * fields per row and two extra rows give 9 entries, cut back to 3. The middle section is shown
	 * again.
	 */
	protected void oncheckboxunchecked() {
		Linearmodels.setVisibility(View.GONE);
		linearmodels_empty.removeAllViews();
		i = 1;
		if(lowerViews.size()!=0){
			int x=linearLayoutLower.getChildCount();
			ArrayList<WrapData> temp=new ArrayList<WrapData>();
			for (int i = 0; i < x; i++) {
				WrapData wrapData=lowerViews.get(i);
				temp.add(wrapData);
			}
			lowerViews.clear();
			lowerViews=temp;
		}

		linearlwr_vwparent.setVisibility(View.VISIBLE);
	}

	/**
	 * Chains three spinners from arraymodels: divisions first, then the categories of the chosen
	 * division, then the sorted SKUs of the chosen category. Each selection sets a new adapter and
	 * listener on the next spinner. Nothing is filled while arraymodels is empty.
	 */
	private void setdataonspinners(View v) {

		Spinner cat = (Spinner) v.findViewById(R.id.spinner_cat);

		final Spinner subcat = (Spinner) v.findViewById(R.id.spinner_subcat);
		final Spinner sku= (Spinner) v.findViewById(R.id.spinner_sku);

		if (arraymodels.size() != 0) {
			ArrayAdapter<String> adp1 = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, getcategory(arraymodels));
			cat.setAdapter(adp1);

		}
		final Context context1=context;
		cat.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int i, long id) {

				getsubcategory(cat.getSelectedItem().toString());

			}

			private void getsubcategory(String gettype) {
				if(arraymodels.size()!=0)
				{
					setsubcategory(arraymodels.where("Division", gettype)
							.Select("Category").Distinct().ToString());
				}
			}

			private void setsubcategory(ArrayList<String> arraylist) {
				ArrayAdapter<String> setsub=null;
				setsub=new ArrayAdapter<String>(context1,android.R.layout.simple_spinner_dropdown_item,arraylist);
				subcat.setAdapter(setsub);
				subcat.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {


					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int i, long id) {

						getsku(subcat.getSelectedItem().toString());

					}


					private void getsku(String getsubtype) {
						if(arraymodels.size()!=0)
						{
							setsku(arraymodels.where("Category", getsubtype)
									.Select("SKU").Distinct().OrderBy().ToString());
						}
					}

					private void setsku(ArrayList<String> list) {
						ArrayAdapter<String> setsu=new ArrayAdapter<String>(context1, android.R.layout.simple_spinner_dropdown_item, list);
						sku.setAdapter(setsu);
					}




					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});

			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

	}

	/**
	 * Distinct Division values, in list order.
	 */
	private ArrayList<String> getcategory(ArrayList<Models> arrmodels)
	{
		ArrayList<String> arr=arrmodels.Select("Division").Distinct().ToString();
		return arr;
	}

	/**
	 * Form title from the launching intent's extras; deleteValueFromLocalDBAndLocalVariable uses
	 * it to pick stored rows.
	 */
	private String title;
	String apiUrl = "";

	/**
	 * The submit address is host plus path when host contains "http" and path is non-empty, else
	 * submit_url when it contains "http", else it stays "". The button text is submit_value when
	 * set, else empty.
	 */
	private void initialiseview() {
		Bundle bundle = getLifecycleActivity().getIntent().getExtras();
		title = bundle.getString("title");
		if(NewOrderSubmitURLConfigModel!=null && NewOrderSubmitURLConfigModel.host!=null && (NewOrderSubmitURLConfigModel.host.contains("http") && NewOrderSubmitURLConfigModel.path!=null && !NewOrderSubmitURLConfigModel.path.equalsIgnoreCase("")))
			apiUrl=NewOrderSubmitURLConfigModel.host+NewOrderSubmitURLConfigModel.path;
		else if(NewOrderConfigModel!=null && NewOrderConfigModel.submit_url!=null && NewOrderConfigModel.submit_url.contains("http"))
			apiUrl=NewOrderConfigModel.submit_url;
		String btnSave="";
		if(MainActivity.newordrcnfigmodel!=null && MainActivity.newordrcnfigmodel.submit_value!=null && !MainActivity.newordrcnfigmodel.submit_value.equalsIgnoreCase(""))
			btnSave=MainActivity.newordrcnfigmodel.submit_value;
		initializeSpinnersValues();

		initializeList(btnSave);
	}

	/**
	 * Loads every stored dropdown row, not only this user's or this form's.
	 */
	private void initializeSpinnersValues() {
		dropdownModelList = MainActivity.Current.db.FetchAllData(new DropDownModel());

	}

	/**
	 * Clears the three view lists, then builds upper fields with section 0, middle fields with -1,
	 * and the first product row with section 1 and row 1. Dependent fields come after plain
	 * product fields, so the fields they watch already sit in lowerViews.
	 */
	private void initializeList(String btnSave) {
		allViews.clear();
		middleviews.clear();
		lowerViews.clear();

		for (GridItemFormModel grid_item : gridItemFormModelList) {
			addviewfromgrid(linearUpper,grid_item,0,0);
		}

		for (GridItemFormModel grid_item : gridItemFormModelList2) {
			addviewfromgrid(linearMiddle,grid_item,-1,-1);
		}

		for (GridItemFormModel grid_item : gridItemFormModelList3) {
			addviewfromgrid(linearLayoutLower,grid_item,1,1);
		}

		for (GridItemFormModel grid_item : gridItemFormLowerDependentView) {
			addviewfromgrid(linearLayoutLower,grid_item,1,1);
		}

		final LinearLayout linearsubmit = (LinearLayout) findViewById(R.id.linearsubmit);
		View textView=commInDynamicViews.getTextView(btnSave, "#ffffff", "", null, new ViewMargin(0,10,0,10), LayoutParams.MATCH_PARENT,CommonUtility.getHeight(getLifecycleActivity(), 100), android.view.Gravity.CENTER, getResources().getColor(R.color.app_button_bg));
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cases are checked in order. Box checked and NeedVerifyOnSubmit "true"
				// collects upper and product values and opens the verify panel. Zero sale section
				// visible and box unchecked collects upper and middle values and submits. Box
				// checked with verify off or unset collects upper and product values and submits.
				// Anything else, such as a null config, collects all sections and submits. Nothing
				// is sent when loadValue fails.
				if (NewOrderConfigModel!=null && checkbox.getVisibility()==View.VISIBLE && checkbox.isChecked()&& NewOrderConfigModel.NeedVerifyOnSubmit!=null && NewOrderConfigModel.NeedVerifyOnSubmit.equalsIgnoreCase("true")) {
					// need to show list on click of verify button; before that need to load value to the view list
					if (loadValue(1))
					{
						relative_verify.setVisibility(View.VISIBLE);
						setdataonlisttoverify();
					}
				}
				// else directly submit data
				else if (NewOrderConfigModel!=null && Linearzerosale.getVisibility()==View.VISIBLE && !checkbox.isChecked()) {
					if (loadValue(2))
						submitdata();
				} else if (NewOrderConfigModel!=null && checkbox.getVisibility()==View.VISIBLE && checkbox.isChecked() && (NewOrderConfigModel.NeedVerifyOnSubmit==null  || NewOrderConfigModel.NeedVerifyOnSubmit.equalsIgnoreCase("") || NewOrderConfigModel.NeedVerifyOnSubmit.equalsIgnoreCase("false")))
				{
					if(loadValue(1))
						submitdata();
				}
				else
				{
					if (loadValue(3))
						submitdata();
				}
			}
			
		});
		linearsubmit.addView(textView);

	}


	/**
	 * The payload is built before the network check; the offline path does not use it and saves
	 * from the collected lists instead.
	 */
	protected void submitdata() {
		JSONObject jobj = getJSONObject();
		if(!isNetworkFoundDialog()) {
			saveOrderOffline();
			return;
		}
		submitDataToServer(jobj);
	}

	/**
	 * Without a network the order is kept in NeworderModel rows, one per product row (one for a
	 * zero sale), which FosSevice sends once the network is back.
	 */
	private void saveOrderOffline() {
		int count = gridItemFormModelList3.size() + gridItemFormLowerDependentView.size();
		// Number of product rows: for example, 8 product values with 4 fields per row give 2, and
		// no product fields give 0.
		int rows = count == 0 ? 0 : modelvalues.size() / count;
		// The row == 0 test makes the loop run at least once, so a submission with no product rows
		// still stores one row with the upper and middle values.
		for (int row = 0; row == 0 || row < rows; row++) {
			model = new NeworderModel();
			for (WrapData wd : allValues)
				model.setValue(wd.key, wd.value);
			for (WrapData wd : middlevalues)
				model.setValue(wd.key, wd.value);
			// Copies one row's slice of product values; with 4 fields per row, row 1 takes indices
			// 4 to 7.
			for (int k = row * count; k < (row + 1) * count && k < modelvalues.size(); k++)
				model.setValue(modelvalues.get(k).key, modelvalues.get(k).value);
			model.InsertOrUpdate();
		}
		ShowToastLong("No network: the order is saved on the phone and sent when the network is back", Toast.LENGTH_LONG);
	}

	/**
	 * Shows each collected product value as "key:value" in its own list item, then wires the
	 * panel's edit and submit buttons; each call sets new listeners in place of the old ones.
	 */
	protected void setdataonlisttoverify() {
		ListView lview = (ListView) findViewById(R.id.list);
		GenricAdapter<WrapData> adp=new GenricAdapter<WrapData>(context, R.layout.custom_neworder).setData(modelvalues);
		adp.setGenricAdapter(new IAdapter<WrapData>() {

			@Override
			public void setItemView(WrapData t, View view, int position) {
				// Entries with a null key or value add no text.
				if(t.key!=null && t.value!=null)
				{
					TextView tv = new TextView(getLifecycleActivity());
					tv.setText(t.key+":"+t.value);
					LinearLayout ll=(LinearLayout) view.findViewById(R.id.liner);
					ll.addView(tv);
				}

			}

		});
		lview.setAdapter(adp);
		oneditclick();
		verifiedandsubmit();
	}

	/**
	 * tagVal picks the list: 0 for upper, -1 for middle, anything else for product rows. ii is
	 * passed to spinners as their tag and used as the row position. The WrapData is recorded even
	 * when no view was built, so each row's entry count equals its config count.
	 */
	private void addviewfromgrid(LinearLayout linearLayout, GridItemFormModel model, int tagVal,int ii) {
		WrapData wd = new WrapData();
		wd.gridItemFormModel=model;
		View view = getView(model, wd,ii);
		wd.v = view;

		if (tagVal == 0) {
			allViews.add(wd);
		}else if(tagVal==-1){
			middleviews.add(wd);
		}else{
			// Listeners are attached before this entry joins lowerViews, so a dependent field can
			// only watch fields built earlier in the same row.
			findAndAttachListenerIfRequired(model,wd,ii);

			lowerViews.add(wd);
		}
		// Both branches add the view to the container that was passed in.
		if(view!=null && linearLayout!=lowerLinearAfterInflate)
			linearLayout.addView(view);
		else if(view!=null && linearLayout==lowerLinearAfterInflate)
			lowerLinearAfterInflate.addView(view);

	}

	/**
	 * dependent_field is a JSON object that names the watched field's label_key in
	 * "changeable_view" and gives the watcher a "multiply_view" array. Text that is not valid JSON
	 * is logged and the field gets no listener.
	 */
	private void findAndAttachListenerIfRequired(GridItemFormModel model, WrapData wrapData,int positionOfItem) {
		if(model.dependent_field!=null){
			try {
				JSONObject jobj=new JSONObject(model.dependent_field);
				if(!jobj.isNull("changeable_view")){
					String viewId=jobj.getString("changeable_view");
					findViewAndAttachListener(viewId,jobj,wrapData,positionOfItem);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Every edit text at or after the row start whose label_key matches viewId gets a watcher that
	 * writes into this field. The watcher gets the row start index, not the row number.
	 */
	private void findViewAndAttachListener(String viewId, JSONObject jobj, WrapData wrapData,int positionOfItem) {
		// This is where the row's views start in lowerViews. For example, 3 lower fields plus 1
		// dependent field and row 2 give index 4. Only views at or after that index are searched,
		// so earlier rows are not wired again.
		int index=(gridItemFormModelList3.size()+gridItemFormLowerDependentView.size())*(positionOfItem-1);
		for (int i = index; i < lowerViews.size(); i++) {
			WrapData wrapData1=lowerViews.get(i);
			if(wrapData1.gridItemFormModel.label_key.equalsIgnoreCase(viewId)){
				LinearLayout linearLayout=(LinearLayout) wrapData1.v;
				EditText editText=(EditText)linearLayout.getChildAt(1);
				editText.addTextChangedListener(new OnQtyTextChangeListener(wrapData,jobj,index));
			}
		}
	}

	/**
	 * Holds the field that shows the result, its dependent config, and the index in lowerViews
	 * where its row begins.
	 */
	class OnQtyTextChangeListener implements TextWatcher{

		WrapData wrapData1;
		JSONObject jobj;
		int positionOfItem;

		public OnQtyTextChangeListener(WrapData wrapData2, JSONObject jobj, int index) {
			this.wrapData1=wrapData2;
			this.jobj=jobj;
			this.positionOfItem=index;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		/**
		 * Empty text counts as 0. Each field named in "multiply_view", within this row, is read
		 * as a rate. Rate times quantity is written to the second child of the
		 * owning field; for example, qty 4 and rate 2.5 show "10.0". With several matches the last
		 * one written stays.
		 */
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			s=(s.toString()==null || s.toString().equalsIgnoreCase(""))?"0":s;

			try {
				// A quantity that does not parse stops the whole update and leaves the shown
				// amount unchanged.
				float qty= Float.valueOf(s.toString());
				JSONArray jAry=jobj.getJSONArray("multiply_view");
				// End of the row: with row start 4 and 4 fields per row, indices 4 to 7 are
				// searched.
				int rowEnd=positionOfItem+gridItemFormModelList3.size()+gridItemFormLowerDependentView.size();
				for (int i = 0; i < jAry.length(); i++) {
					String viewId=jAry.getString(i);
					for (int j = positionOfItem; j < lowerViews.size() && j < rowEnd; j++) {
						WrapData wrapData=lowerViews.get(j);
						if(wrapData.gridItemFormModel.label_key.equalsIgnoreCase(viewId)){
							LoadValueResponse response=getValue(wrapData);

							// The rate comes from getValue, so a dropdown rate gives its stored
							// key if one exists; text that does not parse stops the update.
							float rate= Float.valueOf(response.value);

							LinearLayout l=(LinearLayout) wrapData1.v;
							TextView t=(TextView) l.getChildAt(1);
							t.setText(""+(rate*qty));
						}
					}
				}
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}

	/**
	 * When editing, copies the stored record's _id into the payload so the server receives it;
	 * accumulate turns an _id already present into an array. The payload is posted to apiUrl and
	 * the reply goes to processComplete.
	 */
	protected void submitDataToServer(JSONObject jobj) {
		if(isEditable()){
			String editableData=getEditableData();
			if(editableData==null){
				editableData="{}";
			}
			try {
				JSONObject editableJson=new JSONObject(editableData);
				if(!editableJson.isNull("_id")){
					jobj.accumulate("_id",editableJson.getString("_id"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		ConnPostReqAsyResParser asyResParser = new ConnPostReqAsyResParser(getLifecycleActivity(), apiUrl, jobj);
		asyResParser.setResponse(new AsynResponseParser() {

			@Override
			public void response(ResponseParser rp) {
				processComplete(rp.getResJsonObject());
			}
		});
		asyResParser.execute();
	}

	/**
	 * A null reply only shows a toast. Status "success" shows data.msg, or a default, in a dialog
	 * that cannot be cancelled and whose button closes the activity. Status "err" shows the
	 * top-level msg in a cancellable dialog. Any other status shows nothing, and missing keys are
	 * logged.
	 */
	protected void processComplete(JSONObject jobj) {
		try {
			if(jobj==null){
				ShowToastLong("Data not saved!! No response found!!",Toast.LENGTH_LONG);
				return;
			}
			String errOrSuccess = jobj.getString("status");
			if (errOrSuccess.equalsIgnoreCase("success")) {

				JSONObject jj = jobj.getJSONObject("data");
				String msg = "Update successfully";
				if (!jj.isNull("msg")) {
					msg = "" + jj.getString("msg");
				}
				showDialogPositiveAndNegetiveButton(msg, "success", false);
			} else if (errOrSuccess.equalsIgnoreCase("err")) {
				String msg = "Error from server!!";
				if (!jobj.isNull("msg")) {
					msg = "" + jobj.getString("msg");
				}
				showDialogPositiveAndNegetiveButton(msg, "error", true);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * True while the verify panel is showing.
	 */
	public boolean isMultiDataSubmmisionListVisible(){
		if(relative_verify.getVisibility()==View.VISIBLE){
			return true;
		}else{
			return false;
		}
	}

	public void hideMultiDataSubmissionList(){
		relative_verify.setVisibility(View.GONE);
	}

	/**
	 * The only button is the negative one: for "error" it closes the dialog, and for anything else
	 * it finishes the activity.
	 */
	private void showDialogPositiveAndNegetiveButton(String msg, final String errOrSuccess, boolean isCancelable) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getLifecycleActivity());
		alertDialogBuilder.setTitle("Alert Dialog");
		alertDialogBuilder.setMessage(msg).setCancelable(isCancelable).setNegativeButton("ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// on success
						if (errOrSuccess.equalsIgnoreCase("error"))
							dialog.cancel();
						else
							getLifecycleActivity().finish();
					}
				});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Adds the fixed project value to the form data; any failure while building returns an empty
	 * object.
	 */
	protected JSONObject getJSONObject() {

		JSONObject jsonObject;
		try {
			jsonObject = getJSONObjectDataOfForm();

			jsonObject.accumulate("project", "testing_for_sale");

			return jsonObject;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return new JSONObject();
	}

	/**
	 * Upper values go at the top level, and product values are grouped every count entries into
	 * one object each under "data". The middle values and the user, login, latitude and longitude
	 * keys follow. For example, 3 fields per row and 6 product values give two objects. A key
	 * repeated in one object becomes an array through accumulate.
	 */
	private JSONObject getJSONObjectDataOfForm() throws Exception {
		JSONObject jdata = new JSONObject();
		JSONObject jdata2=new JSONObject();
		JSONArray jarr = new JSONArray();
		int count=0;
		if(gridItemFormModelList3!=null && gridItemFormModelList3.size()>0)
			count=gridItemFormModelList3.Count();
		if(gridItemFormLowerDependentView!=null && gridItemFormLowerDependentView.size()>0)
			count+=gridItemFormLowerDependentView.size();
		for (WrapData gridItemModel: allValues) {
			jdata2.accumulate(gridItemModel.key, gridItemModel.value);
		}
		// one JSON object per row of lower views
		int x = 0;
		for (WrapData field : modelvalues) {
			jdata.accumulate(field.key, field.value);
			x++;
			// A group is put only when it reaches count values; with count 0 none are put.
			if (x == count) {
				jarr.put(jdata);
				jdata = new JSONObject();
				x = 0;
			}
		}
		for (WrapData gridItemModel: middlevalues) {
			jdata2.accumulate(gridItemModel.key, gridItemModel.value);
		}
		jdata2.accumulate("username", WebService.getUsername());
		jdata2.accumulate("data", jarr);
		jdata2.accumulate("loginid", WebService.UserName);
		jdata2.accumulate("latitude", stringLatitude);
		jdata2.accumulate("longitude", stringLongitude);
		return jdata2;
	}

	/**
	 * Filled by loadValue from allViews, lowerViews and middleviews; read by the payload builder,
	 * the offline save and the verify list.
	 */
	ArrayList<WrapData> allValues = new ArrayList<WrapData>();
	ArrayList<WrapData> modelvalues = new ArrayList<WrapData>();
	ArrayList<WrapData> middlevalues = new ArrayList<WrapData>();

	/**
	 * Mode 1 reads upper and product fields, mode 2 reads upper and middle fields plus remarks
	 * when shown, and mode 3 reads all sections. The lists are cleared first so repeated calls do
	 * not pile up values. Each section is read even when an earlier one failed, so more than one
	 * toast can show. After the fields pass, mandatory GPS must have coordinates, which are then
	 * stored for the payload.
	 */
	protected boolean loadValue(int i) {

		isValidate = true;
		allValues.clear();
		modelvalues.clear();
		middlevalues.clear();
		boolean isValidatetop = isValidate;
		boolean  isValidatetable= isValidate;
		boolean  isValidaterelative= isValidate;
		//For Upper FActor
		if(i==1){
			isValidatetop =getvalueinobject(allViews, allValues);
			isValidatetable=getvalueinobject(lowerViews, modelvalues);
			if (isValidatetable && isValidatetop) {
				isValidate = true;
			} else
				isValidate = false;

		}
		//for middle vIEW
		if(i==2){
        isValidatetop =getvalueinobject(allViews, allValues);
		isValidaterelative=getvalueinobject(middleviews, middlevalues);
		if(linea_remarks.getVisibility() ==View.VISIBLE)
			getremarks();
		if (isValidaterelative && isValidatetop) {
			isValidate = true;
		} else
			isValidate = false;
		}
		//FOR ALL
		if(i==3){
			isValidatetop =getvalueinobject(allViews, allValues);
			isValidaterelative=getvalueinobject(middleviews, middlevalues);
			if(linea_remarks.getVisibility() ==View.VISIBLE)
				getremarks();
			isValidatetable=getvalueinobject(lowerViews, modelvalues);
			if (isValidaterelative && isValidatetop && isValidatetable) {
				isValidate = true;
			} else
				isValidate = false;
		}

		if(isValidate) {
			// check for GPS and show error if gps is mandatory
			if(NewOrderConfigModel!=null && NewOrderConfigModel.need_gps!=null && NewOrderConfigModel.need_gps.equalsIgnoreCase("true")){
				if (NewOrderConfigModel.gps_level != null && NewOrderConfigModel.gps_level.equalsIgnoreCase("mandatory")) {
					if(!gpsTracker.isGPSCordinatesCaptured()) {
						isValidate=false;
						ShowToast("GPS Co-ordinates is mandatory!!");
					}else{
						stringLatitude=gpsTracker.getLatitute();
						stringLongitude=gpsTracker.getLongitute();
					}
				}
			}
		}

		return isValidate;
	}

	/**
	 * Added after the middle fields under the key "Remarks".
	 */
	private void getremarks() {
		WrapData addmodelname5=new WrapData();
		addmodelname5.key="Remarks";
		addmodelname5.value=remarks.getText().toString();
		middlevalues.add(addmodelname5);
	}

	/**
	 * Stops at the first field with an error, showing its message and leaving the list partly
	 * filled. Image and audio fields are sent as the last uploaded file name stored under the
	 * field's key; other fields are sent as their text.
	 */
	private boolean getvalueinobject(ArrayList<WrapData> allViewslist,ArrayList<WrapData> allvalueaddlist  ) {
		boolean isValidate=true;
		for (WrapData wd : allViewslist) {
			WrapData entry = new WrapData();
			LoadValueResponse response1 = getValue(wd);
			if(response1.isError.equalsIgnoreCase("true")){
				ShowToastLong(response1.msg,Toast.LENGTH_LONG);
				isValidate = false;
				return isValidate;
			}
			if(response1.value.equalsIgnoreCase("image")){
				entry.key = getKey(wd);
				entry.value=(String) imgFieldAndNames.where("fieldName",entry.key).Select("fileName").ToString().Last();
				allvalueaddlist.add(entry);
			}else if(response1.value.equalsIgnoreCase("audiorecording")){
				entry.key = getKey(wd);
				entry.value=(String) audioFileAndNames.where("fieldName",entry.key).Select("fileName").ToString().Last();
				allvalueaddlist.add(entry);
			}else{
				entry.value = "" + response1.value;
				entry.key = getKey(wd);
				allvalueaddlist.add(entry);
			}
		}

		return isValidate;
	}

	/**
	 * A label_key set as the label's tag wins over the label text; a tag that is not a String
	 * fails the cast and the text is used.
	 */
	private String getKey(WrapData wd) {
		LinearLayout ll = (LinearLayout) wd.v;
		TextView labelText = (TextView) ll.getChildAt(0);
		try {
			String labelKey=(String) labelText.getTag();
			if(labelKey!=null){
				return labelKey;
			}else
				return labelText.getText().toString();
		} catch (Exception e) {
			return labelText.getText().toString();
		}
	}

	/**
	 * The error state is held as the strings "true" and "false", tested with equalsIgnoreCase.
	 */
	class LoadValueResponse{
		String value="";
		String isError="false";
		String msg="";
	}

	/**
	 * Checkbox values join the checked box texts, each followed by a comma, so A and C checked
	 * give "A,C,". A dropdown sends the key stored for the selected text when one is found, else
	 * the text, and counts "" or "select" as missing when required. Required text fields must be
	 * non-empty, pass the phone and email checks their flags ask for, and not give 0 from ToInt.
	 * Image and audio fields give a placeholder that getvalueinobject swaps for a file name.
	 */
	private LoadValueResponse getValue(WrapData wd) {

		LoadValueResponse response=new LoadValueResponse();
		LinearLayout ll = (LinearLayout) wd.v;
		// since the first child of linear layout is text view.. so omitting the
		// same and going to second child

		if (wd.tagValue.equalsIgnoreCase("checkbox")) {
			String value = "";
			try {
				for (int i = 1; i < ll.getChildCount(); i++) {
					CheckBox checkBox = (CheckBox) ll.getChildAt(i);
					if (checkBox.isChecked()) {
						value += checkBox.getText().toString() + ",";
					}
				}
				response.value=value;

			} catch (Exception e) {
				ShowToast("Type casting not working in checkbox!!");
			}

			if (wd.gridItemFormModel.required_field.equalsIgnoreCase("true")
					&& value.equalsIgnoreCase("")) {
				setError(response,null, getKeyForMessage(wd)
						+ " is mandatory!!");
			}
		}else if (wd.tagValue.equalsIgnoreCase("dropdown")) {
			final LinearLayout child_ll = (LinearLayout) ll.getChildAt(1);
			Spinner spinner = (Spinner) child_ll.getChildAt(0);
			Object selectedObj=spinner.getSelectedItem();
			String value = selectedObj!=null?selectedObj.toString():"";
			String key_for_selected_value=getKeyOfDropDownValue(value);
            if(key_for_selected_value!=null){
                response.value=key_for_selected_value;
            }else{
                response.value = value;
            }

			if (wd.gridItemFormModel.required_field.equalsIgnoreCase("true")
					&& (value.equalsIgnoreCase("") || value
							.equalsIgnoreCase("select"))) {
				setError(response,spinner, getKeyForMessage(wd)
						+ " is mandatory!!");
			}
		} else if (wd.tagValue.equalsIgnoreCase("edittext")) {
			EditText editText = (EditText) ll.getChildAt(1);

			String value = editText.getText().toString();
			response.value = value;
			if (wd.gridItemFormModel.required_field.equalsIgnoreCase("true")) {
				if (value.equalsIgnoreCase("")) {
					setError(response, editText, getKeyForMessage(wd)
							+ " is mandatory field!!");
				}else if (wd.gridItemFormModel.phone.equalsIgnoreCase("true") && !isPhoneNumber(value)){
					setError(response, editText, "Please enter a valid phone no!!");
				}else if (wd.gridItemFormModel.email.equalsIgnoreCase("true") && !isEmail(value)){
					setError(response, editText, "Please enter a valid email no!!");
				}else if (value.equalsIgnoreCase("") || (ToInt(value).intValue() == 0)){
					setError(response,editText , getKeyForMessage(wd)
							+ " value can not be zero(0)!!");
				}
			}
		} else if (wd.tagValue.equalsIgnoreCase("textview")) {
			TextView tvw_value = (TextView) ll.getChildAt(1);
			String value = tvw_value.getText().toString();
			response.value = value;
		} else if (wd.tagValue.equalsIgnoreCase("date")) {
			final RelativeLayout rl = (RelativeLayout) ll.getChildAt(1);
			TextView date_tvw = (TextView) rl.getChildAt(0);
			String value = date_tvw.getText().toString();
			response.value = value;

			if (wd.gridItemFormModel.required_field.equalsIgnoreCase("true") && value.equalsIgnoreCase("")) {
				setError(response,date_tvw, getKeyForMessage(wd) + " is mandatory!!");
			}
		} else if (wd.tagValue.equalsIgnoreCase("image")) {

			response.value = "image";

		} else if (wd.tagValue.equalsIgnoreCase("audiorecording")) {

			response.value = "audiorecording";

		}

		return response;
	}

	private boolean isEmail(String value) {

		boolean isValidEmail=true;
		if(value.length()<6){
			isValidEmail=false;
			return isValidEmail;
		}
		if(!value.contains("@")){
			isValidEmail=false;
			return isValidEmail;
		}
		String remainingStr=value.substring(value.indexOf("@")+1,value.length());
		if(!remainingStr.contains(".")){
			isValidEmail=false;
			return isValidEmail;
		}

		return isValidEmail;
	}

	/**
	 * Only length and first character are checked, not that the rest are digits: "0123456789"
	 * fails, while "01234567890" and "9123456789" pass.
	 */
	private boolean isPhoneNumber(String value) {

		// 11 digits must start with 0, 10 digits must not
		boolean isValidPhoneNo=true;
		if(value.length()<10 || value.length()>11){
			isValidPhoneNo=false;
		}else if(value.length()==11 && !value.startsWith("0")){
			isValidPhoneNo=false;
		}else if(value.length()==10 && value.startsWith("0")){
			isValidPhoneNo=false;
		}

		return isValidPhoneNo;
	}

	/**
	 * Looks the text up in the stored rows first, then in the cached network rows, across all
	 * fields. An empty key counts as not found, so the text itself is sent.
	 */
	private String getKeyOfDropDownValue(String value) {
		String key=getFromStaticData(value);
        if(key==null){
            key= getFromAPIData(value);
        }
        return key;
    }

    private String getFromAPIData(String value) {
        String key=(String) dropDownListForApi.where("value",value).Select("key").ToString().First();
        if(key!=null && !key.equalsIgnoreCase("")){
            return key;
        }else
            return null;
    }

    private String getFromStaticData(String value) {
        String key=(String) dropdownModelList.where("value",value).Select("key").ToString().First();
		if(key!=null && !key.equalsIgnoreCase(""))
			return key;
        else
            return null;
	}

	/**
	 * Marks the response as failed with the message and moves focus to the view when one is given.
	 */
	private void setError(LoadValueResponse response, View view,String msg) {
		response.isError="true";
		response.msg=msg;
		if(view!=null)
		view.requestFocus();
	}

	/**
	 * Always the visible label text, never label_key, so messages show what the user sees.
	 */
	private String getKeyForMessage(WrapData wd) {
		LinearLayout ll = (LinearLayout) wd.v;
		TextView label_tvw = (TextView) ll.getChildAt(0);
		String label_key = label_tvw.getText().toString();
		return label_key;
	}


	/**
	 * Delegates to Parser.parserGET for the given address.
	 */
	public JSONObject getJsonFromApi(String url) {
		return Parser.parserGET(url);
	}

	/**
	 * Tied to one field's refresh icon: clears that field's cached and stored rows, then sets
	 * upper dropdowns back to their first item.
	 */
	class SpinnerRefreshListener implements View.OnClickListener{
		GridItemFormModel gridItemFormModel;


		public SpinnerRefreshListener(GridItemFormModel model) {
			this.gridItemFormModel=model;
		}

		@Override
		public void onClick(View v) {
			deleteValueFromLocalDBAndLocalVariable(gridItemFormModel);
			reinitializeSpinnerValues();
		}

	}

	/**
	 * Unregisters under the current fragmentItemNumber; registration happens again only in
	 * Activate.
	 */
	@Override
	public void onPause() {
		EventBus.getInstance().unregister(fragmentItemNumber);
		super.onPause();
	}
}
