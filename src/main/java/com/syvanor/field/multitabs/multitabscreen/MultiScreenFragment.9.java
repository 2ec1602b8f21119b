package com.syvanor.field.multitabs.multitabscreen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.core.async.BackgroundProcess;
import app.core.async.IProcess;
import com.syvanor.field.MainActivity;
import com.syvanor.field.commonindynamic.CommonInDynamicViews;
import com.syvanor.field.webasyntask.GenricAsynResponse;
import com.syvanor.field.webasyntask.GenricConnGetReqAsy;
import com.syvanor.field.webasyntask.GenricConnPostReqAsy;
import com.syvanor.multiselectspinner.MultiselectSpinner;
import com.syvanor.prodfieldforce.R;
import com.syvanor.spinner.AllSearchableSpinnerListeners;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.instana.android.instrumentation.urlConnection.UrlConnectionInstrumentation;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import linq.ArrayList;

import mob.app.AdapterRepeatedViews;
import mob.app.BarcodeActivity;
import mob.app.field.entitiymodels.DropDownModel;
import mob.app.field.entitiymodels.GridItemFormModel;
import mob.app.field.entitiymodels.WrapData;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activities hosting this fragment must implement the
 * {@link MultiScreenFragment.OnFragmentInteractionListener} interface.
 */

public class MultiScreenFragment extends Fragment
	implements AdapterRepeatedViews.AdapterRepeatedViewCallbacks
{

	JSONObject jObj;
	private List<GridItemFormModel> gridItemFormModel = new ArrayList<GridItemFormModel>();
	WebService web = new WebService();
	EditText et;
	ArrayList<WrapData> allViews = new ArrayList<>();
	ArrayList<WrapData> allRepeatedViews = new ArrayList<>();
	CommonInDynamicViews commInDynamicViews;
	

	ArrayList<DropDownModel> arrMultiSelectModel = new ArrayList<DropDownModel>();
	ArrayList<MultiselectSpinner> arrMultiselectSpinner = new ArrayList<MultiselectSpinner>();
	ArrayList<FieldValAndFileName> imgFieldAndNames = new ArrayList<FieldValAndFileName>();
	InflaterVlsSaleRecorder inflaRecorder = new InflaterVlsSaleRecorder();

	
	private OnFragmentInteractionListener mListener;

	private String fieldName;

	/**
	 * Fetches JSON on a background process with a progress message and passes the result, cast to
	 * JSONObject, to processComplete.
	 */
	protected void getDropdownFromServer(String dropDownUrl) {

        BackgroundProcess backP = new BackgroundProcess(getContext())
        .setProgressMessage("sending data...");
        backP.setbackgroundProcess(new IProcess() {
            @Override
            public Object underProcess() throws Exception {
                return web.getJsonFromApi("");
            }

            @Override
            public void processResponse(Object value) throws Exception {
                processComplete((JSONObject) value);
            }
        });
        backP.execute();
    }


    /**
     * Requests the spinner values for the given model with a POST call that sends its payload.
     */
    private void webPostApiCall(final GridItemFormModel gridItemFormModel) {
		Log.d("MultiScreenFragmenO", "webPostApiCall: line 3670 called");
		Log.d("MultiScreenFragmenO", "webPostApiCall: -------------------------------");
		String urlForSpinner = getUrlForSpinner(gridItemFormModel);
		Log.d("MultiScreenFragmenO", "webPostApiCall: urlForSpinner: "+urlForSpinner);
		// Fields without a spinner url make no request at all.
		if(urlForSpinner==null)
			return;
    	// The checks short-circuit from left to right, so jObj is replaced only when the payload
    	// is non-empty, and the network check runs only once the payload parses as a JSON object.
    	if(urlForSpinner != null && gridItemFormModel.payload != null && !gridItemFormModel.payload.equalsIgnoreCase("") 
			&& (jObj = isPayloadIsJsonObj(gridItemFormModel.payload)) != null && MainActivity.Current.isNetworkFoundToast())
        {
        	GenricConnPostReqAsy<GridItemFormModel> webServiceRequest = new GenricConnPostReqAsy<GridItemFormModel>(getLifecycleActivity(),urlForSpinner,gridItemFormModel,null);
        	webServiceRequest.setResponse(new GenricAsynResponse<GridItemFormModel>() {

				@Override
				public void response(JSONObject jsonResponse,GridItemFormModel gFormModel) {
					setSpinnerValues(jsonResponse,  gFormModel);
				}
			});
			webServiceRequest.execute();
        }
        
    }
    /**
     * Returns null instead of throwing when the payload is not a JSON object, for example plain
     * text or a JSON array.
     */
    private JSONObject isPayloadIsJsonObj(String payload) {
		try {
			JSONObject json = new JSONObject(payload);
			return json;
        } catch (JSONException ex) {
			return null;
        }
	}
	/**
     * Requests the spinner values for the given model with a GET call.
     */
    private void webGetApiCall(final GridItemFormModel gridItemFormModel) {
		Log.d("MultiScreenFragmenO", "webGetApiCall: line 3709 called");
		Log.d("MultiScreenFragmenO", "webGetApiCall: --------------------------------");
		String urlForSpinner = getUrlForSpinner(gridItemFormModel);
		Log.d("MultiScreenFragmenO", "webGetApiCall: urlForSpinner : "+urlForSpinner);
		
        // Unlike the POST variant, no payload is needed; only a url and a network connection.
        if(urlForSpinner!=null && MainActivity.Current.isNetworkFoundToast())
        {
        	GenricConnGetReqAsy<GridItemFormModel> webServiceRequest = new GenricConnGetReqAsy<GridItemFormModel>(getLifecycleActivity(),urlForSpinner,gridItemFormModel);
        	webServiceRequest.setResponse(new GenricAsynResponse<GridItemFormModel>() {

				@Override
				public void response(JSONObject jsonResponse, GridItemFormModel gFormModel) {
					setSpinnerValues(jsonResponse,  gFormModel);
				}
			});
        	webServiceRequest.execute();
        }
        
    }

	/**
	 * Fills the spinner for the model with the values returned by either the GET or the POST
	 * request.
	 */
	private void setSpinnerValues(JSONObject jsonResponse, GridItemFormModel gFormModel) {
		Log.d("MultiScreenFragmenO", "setSpinnerValues: line 3733 called");
		Log.d("MultiScreenFragmenO", "setSpinnerValues: ---------------------------");
		
		loadDataToDropDownListForApi(jsonResponse,gFormModel.offline_required);
        // The inflator state is set from this model before the spinner is looked up and filled.
        inflaRecorder.setCurrentInflator(gFormModel);
		findAndSetValueToSpinner(getSpinnerArray(gFormModel.label,""),gFormModel.label);
	}
    
	/**
	 * Builds a vertical layout with the label and input, and a second label below them.
	 */
	private LinearLayout getChildLayoutInlineEditText(GridItemFormModel fieldObj) {
        LinearLayout ll_outerAll = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 150);
        
        LinearLayout ll_subLay = commInDynamicViews.getLinearLayoutWithoutMargin(LinearLayout.VERTICAL, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 150);

        View textView = commInDynamicViews.getTextViewMultiple(fieldObj.label);
		commInDynamicViews.setLabelKey((TextView)textView, fieldObj.label_key);
        ll_subLay.addView(textView);
        
        View editTextViewMultiple = commInDynamicViews.getEditTextView(fieldObj.hint, fieldObj.value_type, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Caps typed input at the configured length; no filter is set when length is null.
        if(fieldObj.length!=null) {
        	((EditText)editTextViewMultiple).setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(MainActivity.Current.ToInt(fieldObj.length))
                });
        }
        ll_subLay.addView(editTextViewMultiple);
        
        
        ll_outerAll.addView(ll_subLay);        

        View textViewM2 = commInDynamicViews.getTextViewMultiple(fieldObj.label_second);
        ll_outerAll.addView(textViewM2);
        
        return ll_outerAll;
    }
	

	
	/**
	 * Builds a read-only text field that opens the barcode scanner when tapped.
	 */
	private LinearLayout getBarCode(GridItemFormModel obj) {
		
        LinearLayout ll_outerAll = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 150);
        
        LinearLayout ll_subLay = commInDynamicViews.getLinearLayoutWithoutMargin(LinearLayout.HORIZONTAL, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 150);
        
        View textView = commInDynamicViews.getTextViewMultiple(obj.label);
        commInDynamicViews.setLabelKey((TextView)textView, obj.label_key);

        ll_outerAll.addView(textView);
        
        
        View editTextViewMultiple = commInDynamicViews.getEditTextView(obj.hint, obj.value_type, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        if(obj.length!=null) {
        	((EditText)editTextViewMultiple).setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(MainActivity.Current.ToInt(obj.length))
                });
        }
        // The label key is stored as the tag so the field can be found by key later.
        editTextViewMultiple.setTag(obj.label_key);
        ((EditText) editTextViewMultiple).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_infield, 0);
        ((EditText) (editTextViewMultiple)).setFocusable(false);

        ImageView imgIcon = new ImageView(getLifecycleActivity());
        imgIcon.setLayoutParams(new ViewGroup.LayoutParams(450,150));
        imgIcon.setMaxHeight(20);
        imgIcon.setImageResource(R.drawable.barcode_scanner);
        imgIcon.setMaxWidth(20);
        
        ((EditText)editTextViewMultiple).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Remembers which field started the scan so the scanned result can be written back
				// into it.
				et = (EditText)v;
                Intent barIntent = new Intent(getLifecycleActivity(), BarcodeActivity.class);
                // Started on the host activity, so the result with request code 101 reaches that
                // activity's onActivityResult and not this fragment's.
                getLifecycleActivity().startActivityForResult(barIntent, 101);
			}
		});
        ll_subLay.addView(editTextViewMultiple);
        
        ll_outerAll.addView(ll_subLay);        

        View textViewM2 = commInDynamicViews.getTextViewMultiple(obj.label_second);
        ll_outerAll.addView(textViewM2);
		
        return ll_outerAll;
    }
	private LinearLayout getChildLayoutEditText(GridItemFormModel obj) {
		
        LinearLayout ll_outerAll = commInDynamicViews.getLinearLayout(LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 150);
        
        
        View textView = commInDynamicViews.getTextViewMultiple(obj.label);
        commInDynamicViews.setLabelKey((TextView)textView, obj.label_key);

        ll_outerAll.addView(textView);
        
        
        View editTextViewMultiple = commInDynamicViews.getEditTextView(obj.hint, obj.value_type, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        if(obj.length!=null) {
        	((EditText)editTextViewMultiple).setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(MainActivity.Current.ToInt(obj.length))
                });
        }
        ll_outerAll.addView(editTextViewMultiple);
        
		return ll_outerAll;
    }

	class DependentViewWrap {
		JSONArray jsonArrTotal;
		JSONArray jarrDropdownValuesArr;
		public DependentViewWrap(JSONArray jsonArrTotal,
				JSONArray jarrDropdownValuesArr) {
			this.jsonArrTotal = jsonArrTotal;
			this.jarrDropdownValuesArr = jarrDropdownValuesArr;
		}
		
	}
	class KeyAndWrapDataForVisibilityofView {
		String key;
		WrapData wrapData;

		public KeyAndWrapDataForVisibilityofView(String key, WrapData wrapData){
			this.key = key;
			this.wrapData = wrapData;
		}
	}
	class VisibleKeysAndGoneKeys {
		String visiblity;
		String key;
		String position;

		public VisibleKeysAndGoneKeys(String visiblity,String key,String position) {
			this.visiblity=visiblity;
			this.key=key;
			this.position=position;
		}
		/**
		 * Formats as "-visibility:key:position-", e.g. "-VISIBLE:name:2-".
		 */
		public String toString() {
			return "-"+visiblity+":"+key+":"+position+"-";
		}
	}
	class SpinnerInitFirstTime {
		String spinnerLabelKey,itemSelected;
		GridItemFormModel gridItemFormModel;
		public SpinnerInitFirstTime(String spinnerLabelKey,String itemSelected,GridItemFormModel gridItemFormModel) {
			this.spinnerLabelKey = spinnerLabelKey;
			this.itemSelected = itemSelected;
			this.gridItemFormModel = gridItemFormModel;
		}
		
	}
	@Override
	public void onPause() {
		
		// The searchable spinners' request is made before super.onPause() runs.
		AllSearchableSpinnerListeners.getInstance().requestForAllSearchableSpinner();
		
		super.onPause();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Fails fast when the host activity does not implement OnFragmentInteractionListener, so
		// mListener is never null after attach.
		if (!(activity instanceof OnFragmentInteractionListener)) {
			throw new RuntimeException(activity.toString() + " must implement OnFragmentInteractionListener");
		}
		mListener = (OnFragmentInteractionListener) activity;
	}

	/**
	 * Watches a parent multiselect's text and refreshes the dependent child multiselect whenever
	 * the selection changes.
	 */
	class CustomTextWatcher implements TextWatcher{
		GridItemFormModel gridItemFormModel;
		CustomTextWatcher(GridItemFormModel gridItemFormModel){
			this.gridItemFormModel = gridItemFormModel;
		}
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if(s!=null){
                // Only the first rule whose current_label matches this field's label_key is used;
                // any later matches are ignored.
                ArrayList<DropDownModel> arrDDTemp = arrMultiSelectModel.where("current_label", gridItemFormModel.label_key);
                if(arrDDTemp!=null && arrDDTemp.size()>0){
                    DropDownModel drpModel = arrDDTemp.get(0);
                    String url = drpModel.url;
					String childLabelKey = drpModel.child_label;
					GridItemFormModel gFormModel = getGridItemFormModelFromViewKey(childLabelKey);
                    if(gFormModel!=null)
                    	arrMultiselectSpinner.get(Integer.valueOf(gFormModel.multiselectSpinner_count)).setText("Select");
					String parameterName = "selected_values";
                    String selectedItems = s.toString();
                    selectedItems =  getKeyOfSelectedValuesMultiselect(selectedItems);
                    // Values already held for this selection are used first; the server is asked
                    // only when none are found.
                    ArrayList<String> respArr = anyDataFoundMultiSelect(selectedItems, gridItemFormModel);
                    if(respArr!=null && respArr.size()>0){
                    	setValuesToMultiselectSpinner(gFormModel,respArr);                       
                    }
                    else{
                        // no cached values: load the child list from the url
                        if(drpModel.url!=null && (s.toString().length()>0 && !s.toString().equalsIgnoreCase("Select"))){

                            if(!url.contains("?"))
                                url += "?";
                            // If the url has no "?", one is added and the "&" follows it, so
                            // "items" becomes "items?&selected_values=K1&username=U"; a url that
                            // already has a query just gets "&selected_values=...&username=..."
                            // added.
                            url += "&"+parameterName+"="+selectedItems+"&username="+WebService.getUsernameForUrl();
							webGetApiCallForMultiSelect(gFormModel, url);
                        }
						else if(gFormModel!=null && (s.toString().length()==0 || s.toString().equalsIgnoreCase("Select"))){
								setValuesToMultiselectSpinner(gFormModel,new ArrayList<String>());
						}
                    }
                }
            }
		}
	}
	/**
	 * Clears the cached values for this spinner, both stored and in memory, and then reloads all
	 * spinners.
	 */
	class SpinnerRefreshListener implements View.OnClickListener {
		GridItemFormModel gridItemFormModel;
		public SpinnerRefreshListener(GridItemFormModel gridItemFormModel) {
			this.gridItemFormModel = gridItemFormModel;
		}

		@Override
		public void onClick(View v) {
			// Deletion comes first so the reload cannot reuse the old values.
			deleteValueFromLocalDBAndLocalVariable(gridItemFormModel);
			reinitializeSpinnerValues();
		}
	}

    /**
     * Closes the full-size image overlay inside the given container view.
     */
    class ShowImageVisibility implements View.OnClickListener{
        View con_view;

        ShowImageVisibility(View con_view){
            this.con_view = con_view;
        }

        @Override
        public void onClick(View view) {
            con_view.findViewById(R.id.multipleimg_relative).setVisibility(View.GONE);
        }
    }
    /**
     * Pairs a form field with its image file name, or with a list of names when isMultiImage is
     * true.
     */
    class FieldValAndFileName{
        public String fieldName ;
        public String fileName;
        public boolean isMultiImage = false;
        ArrayList<String> arrFileName;

        public  FieldValAndFileName(String fieldName,String fileName){
            this.fieldName = fieldName;
            this.fileName = fileName;
        }

        /**
         * Multi-image entries keep their names in arrFileName and leave fileName empty.
         */
        public FieldValAndFileName(String fieldname, String filename, boolean isMultiImage) {
            this.fieldName = fieldname;
            this.fileName="";
            if(arrFileName==null)
                arrFileName=new ArrayList<>();
            this.arrFileName.add(filename);
            this.isMultiImage=isMultiImage;
        }

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
        /**
         * Only valid on entries built with the three-argument constructor; on others arrFileName
         * is still null.
         */
        public void setMultiFileImage(String fileName){

            this.arrFileName.add(fileName);

        }
    }

    /**
     * Downloads a bitmap off the UI thread and sets it as the ImageView's background.
     */
    public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

		public ImageLoadTask(String url, ImageView imgView) {
			this.url = url;
			this.imageView = imgView;
		}

		private ImageView imageView;
		private String url;

		@Override
		protected Bitmap doInBackground(Void... params) {
			try {
					URLConnection urlConnection = new URL(url).openConnection();
					// Registers the connection with the Instana monitoring agent before it is
					// used.
					UrlConnectionInstrumentation.openConnection(urlConnection);
					// The cast requires an http or https url; any other scheme throws, is caught,
					// and results in null.
					HttpURLConnection connection = (HttpURLConnection) urlConnection;
					connection.setDoInput(true);
					connection.connect();
					Bitmap myBitmap = BitmapFactory.decodeStream(connection.getInputStream());
					return myBitmap;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			try {
				BitmapDrawable d = new BitmapDrawable(getResources(), result);
				if (imageView != null) {
					// A null result still produces a drawable with no bitmap here; any exception
					// is swallowed so a failed load leaves the view unchanged.
					imageView.setBackgroundDrawable(d);
				}
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Same download as ImageLoadTask, but the bitmap is drawn onto the signature pad.
	 */
	public class SignatureLoadAsycTask extends AsyncTask<Void, Void, Bitmap> {

		public SignatureLoadAsycTask(String url, SignaturePad signaturePad) {
			this.url = url;
			this.signaturePad = signaturePad;
		}
		private SignaturePad signaturePad;
		private String url;

		@Override
		protected Bitmap doInBackground(Void... params) {
			try {
				URLConnection urlConnection = new URL(url).openConnection();
				UrlConnectionInstrumentation.openConnection(urlConnection);
				HttpURLConnection connection = (HttpURLConnection) urlConnection;
				connection.setDoInput(true);
				connection.connect();
				Bitmap myBitmap = BitmapFactory.decodeStream(connection.getInputStream());
				return myBitmap;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			try {
				new BitmapDrawable(getResources(), result);
				if (signaturePad != null) {
					signaturePad.setSignatureBitmap(result);
				}
			} catch (Exception e) {
			}
		}

	}
	/**
	 * Loads one image of a multi-image field and wires its thumbnail to a full-size preview.
	 */
	public class MultipleImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

		private String url,key,value;
        View multiImageItem, compMultipleImageView;
		public MultipleImageLoadTask(String url, String key,String value,View multiImageItem,View multipleImageView){
			this.url=url;
			this.key=key;
			this.value=value;
			this.multiImageItem=multiImageItem;
			this.compMultipleImageView=multipleImageView;
		}
		@Override
		protected Bitmap doInBackground(Void... params) {
			try {
				URLConnection urlConnection = new URL(url).openConnection();
				UrlConnectionInstrumentation.openConnection(urlConnection);
				HttpURLConnection connection = (HttpURLConnection) urlConnection;
				connection.setDoInput(true);
				connection.connect();
				Bitmap myBitmap = BitmapFactory.decodeStream(connection.getInputStream());
				return myBitmap;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(final Bitmap result) {
			super.onPostExecute(result);
			try {
				 final BitmapDrawable d = new BitmapDrawable(getResources(), result);
				ImageView img_view = ((ImageView) multiImageItem.findViewById(R.id.image_view));
				if (img_view != null) {
					img_view.setBackgroundDrawable(d);
				}
                 // Tapping a thumbnail shows the same drawable in the full-size overlay; its close
                 // icon hides the overlay again.
                 multiImageItem.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {

                         ((RelativeLayout)compMultipleImageView.findViewById(R.id.multipleimg_relative)).setVisibility(View.VISIBLE);
                         ((ImageView)compMultipleImageView.findViewById(R.id.show_image)).setBackgroundDrawable(d);
                         ((ImageView)compMultipleImageView.findViewById(R.id.img_cls)).setOnClickListener(new ShowImageVisibility(compMultipleImageView));

                     }
                 });
                 // Marks this item as uploaded once the bitmap has been handled.
                 multiImageItem.findViewById(R.id.img_uploaded).setVisibility(View.VISIBLE);
                 // The loaded value is recorded under the field key: it is appended to the last
                 // entry for that key, or a new multi-image entry is created if none exists.
                 ArrayList< FieldValAndFileName> template = imgFieldAndNames.where("fieldName",key);
                    if(template!=null && template.size()>0)
                    {
                        template.Last().setMultiFileImage(value);
                    }
                    else
                    {
                        FieldValAndFileName fieldValAndFileName=new FieldValAndFileName(key,value,true);
                        imgFieldAndNames.add(fieldValAndFileName);
                    }
            } catch (Exception e) {
			}
		}

	}
	private void loadConfiguration() {

	}
	
	private void listeners() {

	}

	class LoadValueResponse
	{
		/**
		 * Defaults to no error, with an empty message and value.
		 */
		String isError = "false", msg="",value="";
	}
	class TotalSpinnerGettingDataFromUrl {
		int totalSpinnerGettingDataFromUrl=0,totalTounchCount=0,tempCountToCheckLoop=0,currentlyVisitedSpinnerCount;

	}

	/**
	 * Tracks whether the current field belongs to a repeated section and which repeated view is
	 * active.
	 */
	class InflaterVlsSaleRecorder {
		boolean isInFlator = false;
		String currentInflator;

		public void setCurrentInflator(GridItemFormModel gFormModel) {
			// A null model or a null or empty current_inflator means the main form, so repeated
			// mode is switched off.
			if(gFormModel==null || gFormModel.current_inflator==null || gFormModel.current_inflator.equalsIgnoreCase("")) {
				isInFlator=false;
				return;
			}
			isInFlator=true;
			currentInflator=gFormModel.current_inflator;
		}

		/**
		 * Stores the index as text, e.g. 3 becomes "3", and switches repeated mode on.
		 */
		public void setCurrentInflator(int currentInflator) {
			this.isInFlator=true;
			this.currentInflator=""+currentInflator;
		}

		/**
		 * Parsed with ToInt, so the stored text must be numeric.
		 */
		public int getCurrentInflator() {
			return MainActivity.Current.ToInt(currentInflator);
		}
		public boolean isInflated() {
			return isInFlator;
		}
		/**
		 * Repeated sections use allRepeatedViews; everything else uses allViews.
		 */
		public ArrayList<WrapData> getAllViews() {
			if(isInFlator)
				return allRepeatedViews;
			else
				return allViews;
		}
	}
	public interface OnFragmentInteractionListener {
		void onFragmentInteraction(JSONObject jObj, String flag);
	}

	public interface CommonDynamicImageCallbacks {
		void doOnClick();
	}

}
