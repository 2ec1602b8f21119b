/*
 * Lets the user pick a different store and submit that change. On create it clears the shared name
 * list and starts DownLoadStore. When that finishes, the "data" array is parsed into store records
 * and spinner names, and only then are the spinner, adapter and submit button set up. Picking a
 * name resolves its ID. Submit puts the employee code and that ID into WebService statics and runs
 * SubmitStore, whose "status" decides the toast before the activity closes.
 */
package com.syvanor.field;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import app.core.base.InnosolsActivity;

import com.syvanor.prodfieldforce.R;

import java.util.ArrayList;

import mob.app.field.services.WebService;
import mob.app.pozo.ChangeStorePozo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class  ChangeStoreActivity extends InnosolsActivity {
	private JSONObject response = new JSONObject();	
	WebService webAPI = new WebService();
	private JSONArray jsonArray;
	private ArrayList<ChangeStorePozo> arrayList;	
	private ChangeStorePozo changeStorePozo;
	/**
	 * Static, so it outlives this activity. The adapter wraps this same list, so whatever
	 * loadProductsFromServer adds here is what the spinner shows.
	 */
	private static ArrayList<String> list = new ArrayList<String>();
	private ArrayAdapter<String> adp1 = null;
	private Spinner spinner1;
	private Button button;
	private String SelectedStore;
	private String ID;
	/**
	 * Public static holding the last store name confirmed by the server. It is written only when
	 * the submit reply's status is "true".
	 */
	public static String SelectedItem;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_store);
		// Cleared before the download appends names, so reopening the screen does not show each
		// store twice.
		list.clear();
		Initial();
	}
	/**
	 * Must run after loadProductsFromServer, because the adapter shows the list as it stands when
	 * the spinner is bound.
	 */
	private void initialize() {
		
		adp1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list);
		adp1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner1.setAdapter(adp1);
	}
	
	public void addListenerOnSelectedItem() {
		spinner1.setOnItemSelectedListener(onSpinClean);
	}
	
	/**
	 * Called from onPostExecute, so the submit button has no click handler until the store
	 * download has finished.
	 */
	public void getLayout() {
		spinner1 = (Spinner) findViewById(R.id.spin);
		button = (Button)findViewById(R.id.btnSubmitDAT);
        button.setOnClickListener(button1);
        
	}
	
	public void Initial()
	{
		new DownLoadStore().execute();
	}
	
	/* This is DownLoad Store Class...*/
	class DownLoadStore extends AsyncTask<String, String, String> {
		private ProgressDialog prgDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			prgDialog = new ProgressDialog(ChangeStoreActivity.this);
			prgDialog.setMessage("Loading Store Please wait...");
			prgDialog.show();
		}
		
		@Override
		protected String doInBackground(String... params) {
			WebService.UserName=MainActivity.MyInfo.EmployeeCode;
			try {
				// On an exception only a log entry is written and response keeps its initial empty
				// JSONObject. In that case getJSONArray("data") throws, the array becomes empty
				// and the spinner is still built, with no entries.
				response = webAPI.listOfActivities();
			} catch (Exception e) {
				Log.e("Error: ", String.valueOf(e.getMessage()));
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			prgDialog.dismiss();
			
			// If the call returned null, none of the views are wired, so the spinner stays empty
			// and the button does nothing.
			if(response!=null){
				try {
					jsonArray = response.getJSONArray("data");
				} catch (JSONException e) {
					e.printStackTrace();
					jsonArray = new JSONArray();
				}
				loadProductsFromServer(jsonArray);
				getLayout();
	            initialize();
	            addListenerOnSelectedItem();
			}
		}
	}
	
	/**
	 * Each element needs all five keys. A missing key throws before either add, so that element is
	 * skipped while arrayList and list stay index-aligned. For example, with three elements where
	 * the second lacks "City", both lists end with two entries.
	 */
	private void loadProductsFromServer(JSONArray jsonArray) {
		arrayList = new ArrayList<ChangeStorePozo>();
		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				JSONObject obj = jsonArray.getJSONObject(i);
				String aID = obj.getString("ID");
				String aName = obj.getString("Name");
				String aRegion = obj.getString("Region");
				String aState = obj.getString("State");
				String aCity = obj.getString("City");
				changeStorePozo = new ChangeStorePozo(aID,aName,aRegion,aState,aCity);
				arrayList.add(changeStorePozo);
				list.add(changeStorePozo.getUsername());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/*This is SetOnClick Button.*/
	View.OnClickListener button1 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			WebService.UserName=MainActivity.MyInfo.EmployeeCode;
			// ID holds whatever the last handled selection resolved to, and stays null if no
			// selection has been handled yet.
			WebService.UserID = ID;
			new SubmitStore().execute();
		}
	};

	/* Sends the change off the UI thread, then reports it. */
	class SubmitStore extends AsyncTask<String, String, JSONObject> {
		@Override
		protected JSONObject doInBackground(String... params) {
			return webAPI.listOfActivities1();
		}

		@Override
		protected void onPostExecute(JSONObject response) {
			// A null reply shows nothing and leaves the activity open.
			if (response == null)
				return;
             try {
				// Any status other than "true" (case ignored) is reported as already changed. A
				// missing "status" key throws, the exception is printed, and the activity stays
				// open.
				if(response.getString("status").equalsIgnoreCase("true"))
				  {
					SelectedItem=SelectedStore;
					Toast.makeText(ChangeStoreActivity.this,"Successfully Change the store",Toast.LENGTH_SHORT).show();
					finish();
				 }
				else
					{
					Toast.makeText(ChangeStoreActivity.this,"User already changed store",Toast.LENGTH_SHORT).show();
					finish();
					}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};
	
	 /*This is SetOnItemSelectedListener Class.*/
	AdapterView.OnItemSelectedListener onSpinClean = new AdapterView.OnItemSelectedListener() {
		
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1,
				int arg2, long arg3) {
			// Matching ignores case and does not stop at the first hit, so among duplicate names
			// the last entry's ID wins. If nothing matches, ID keeps its previous value.
			SelectedStore=arg0.getSelectedItem().toString();
			for(int i=0;i<arrayList.size();i++){
				if(SelectedStore.equalsIgnoreCase(arrayList.get(i).getUsername())){
					ID= arrayList.get(i).getID();
				}
			}
		}
		
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	};

	@Override
	public void RegisterTableInfoForLocalDB() {
	}
}
