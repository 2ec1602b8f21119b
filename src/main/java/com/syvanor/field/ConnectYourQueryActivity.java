/*
 * Feedback form that collects a category, a subcategory and free text, then posts them as JSON.
 * The MainActivity feedback config can hide either spinner, relabel the submit view and make each
 * choice mandatory. The category spinner lists distinct "tab" values from
 * MainActivity.queryFeedbackList, and every category pick rebuilds the subcategory spinner from
 * the rows matching that tab. One QueryModel collects tab and cat as the user picks them, and
 * Query is read when submit is clicked. Submission happens only if validate passes.
 */
package com.syvanor.field;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.core.base.InnosolsActivity;
import app.core.utils.Dialog;

import com.commonutility.utility.AppConfiguration;
import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnPostReqAsyResParser;
import com.syvanor.prodfieldforce.R;
import com.syvanor.spinner.CustomSpinner;

import linq.ArrayList;

import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectYourQueryActivity extends InnosolsActivity
{
	WebService webapi = new WebService();
	/**
	 * Built once as a field, so its constructor captures the username when the activity object is
	 * created, before onCreate runs.
	 */
	QueryModel queryModel = new QueryModel();

	private class QueryModel
	{
		String username,tab,cat;
		String Query;
		private QueryModel()
		{
			username = WebService.getUsername();
		}
		
		public JSONObject toJSONObject()
		{
			JSONObject jobj = new JSONObject();
			
			try {
				jobj.accumulate("category", tab);
				jobj.accumulate("subcategory", cat);
				jobj.accumulate("feedback", Query);
				jobj.accumulate("username", username);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			return jobj;
		}
		
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_connect_your_query);
		initialize();
	}

	/**
	 * Config goes first so visibility and the submit label are set before listeners and spinners
	 * are attached.
	 */
	private void initialize() 
	{
		setAppConfiguration();
		listener();
		spinners();
	}

	private void setAppConfiguration() 
	{
		checkForFeedbackConfiguration();
		checkForFeedbackLabelConfig();
	}
	
	private void checkForFeedbackLabelConfig() 
	{
		if(MainActivity.feedbackLabelConfig!=null)
		{
			((TextView)findViewById(R.id.save)).setText(""+MainActivity.feedbackLabelConfig.getSubmit());
		}
	}

	private void checkForFeedbackConfiguration() 
	{
		if(MainActivity.feedbackCofig!=null)
		{
			AppConfiguration appConfig = AppConfiguration.getInstance(this);
			
			// need_category drives the visibility of R.id.tab and need_subcategory drives
			// R.id.sub_category. The calls are chained on the same configuration instance.
			appConfig
			.viewVisiblilityConfigurationActivity(MainActivity.feedbackCofig.need_category, R.id.tab)
			.viewVisiblilityConfigurationActivity(MainActivity.feedbackCofig.need_subcategory, R.id.sub_category);
		}
	}

	private void listener()
	{
		findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Read at click time, so the text sent is whatever is in the box when the user
				// submits.
				queryModel.Query = ((EditText)findViewById(R.id.query_edit)).getText().toString();
				
				if(validate())
					submitQuery(ConnectYourQueryActivity.this);
			}
		});
	}
	
	/**
	 * Returns true when there is no config. Only a "mandatory" level can block submission, because
	 * the "warning" branches do nothing. Checks run in order, so the subcategory is checked only
	 * after the category passes, and the first failure shows a dialog and returns false.
	 */
	protected boolean validate()
    {
		if(MainActivity.feedbackCofig!=null)
		{
			/*If has any category is to be shown*/
			if(ToBool(MainActivity.feedbackCofig.need_category))
			{
				/*Category validation.*/
				if(MainActivity.feedbackCofig.category_level.equalsIgnoreCase("mandatory"))
				{
					if(!isCategorySelected())
					{
						Dialog dialog = new Dialog(this);
						dialog.show("Category is compulsory.");
						return false;
					}
				}
				else if(MainActivity.feedbackCofig.category_level.equalsIgnoreCase("warning"))
				{
					
				}
			}
			
			/*If has any sub category is to be shown*/
			if(ToBool(MainActivity.feedbackCofig.need_subcategory))
			{
				/*Sub category validation.*/
				if(MainActivity.feedbackCofig.subcategory_level.equalsIgnoreCase("mandatory"))
				{
					if(!isSubCategorySelected())
					{
						Dialog dialog = new Dialog(this);
						dialog.show("Subcategory is compulsory.");
						return false;
					}
				}
				else if(MainActivity.feedbackCofig.category_level.equalsIgnoreCase("warning"))
				{
					
				}
			}
		}
		
		return true;
   }
	private boolean isCategorySelected() 
	{
		String selectedCategory = ((Spinner)findViewById(R.id.tab)).getSelectedItem().toString();
	
		// An empty selection text counts as nothing chosen.
		return (selectedCategory == null || selectedCategory.equalsIgnoreCase("")) ? false : true;
	}

	private boolean isSubCategorySelected() 
	{
		Object selectedSubCategory = ((Spinner)findViewById(R.id.sub_category)).getSelectedItem();
	
		// No item, or an empty selection text, counts as nothing chosen.
		return selectedSubCategory != null && !selectedSubCategory.toString().equalsIgnoreCase("");
	}

	private void spinners() 
	{
		tabSpinner();
	}
	
	
	private void tabSpinner() 
	{
		// Distinct "tab" values across all feedback rows become the category choices.
		ArrayList list = MainActivity.queryFeedbackList.Select("tab").Distinct().ToString();
		new CustomSpinner(this, R.id.tab, "Select category", list, new AdapterView.OnItemSelectedListener() 
		{
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3)
			{
				String tab = arg0.getItemAtPosition(arg2).toString();	
				queryModel.tab = tab;
				// Every category pick rebuilds the subcategory spinner. queryModel.cat is replaced
				// only when the rebuilt spinner reports a selection.
				subcategorySpinner(tab);
			}

			@Override public void onNothingSelected(AdapterView<?> arg0) { }
		});
	}
	
	protected void subcategorySpinner(String tab) 
	{
		// Keeps rows whose "tab" equals the chosen category, then lists their distinct "cat"
		// values.
		ArrayList list = MainActivity.queryFeedbackList.where("tab", tab).Select("cat").Distinct().ToString();
		
		new CustomSpinner(this, R.id.sub_category, "Select sub-category", list, new AdapterView.OnItemSelectedListener() 
		{
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) 
			{
				String cat = arg0.getItemAtPosition(arg2).toString();
				queryModel.cat = cat;
			}

			@Override public void onNothingSelected(AdapterView<?> arg0) { }
		});
	}
	
	public void submitQuery(final Activity activity)
	{
		String URL = webapi.QueryForm();
		ConnPostReqAsyResParser connpost = new ConnPostReqAsyResParser(this, URL, queryModel.toJSONObject());
	    // The callback does not inspect resParser. Whenever it runs, it shows the success toast
	    // and closes the activity.
	    connpost.setResponse(new AsynResponseParser() {					
					@Override
					public void response(ResponseParser resParser) 
					{
						Toast.makeText(activity, "Data saved successfully", Toast.LENGTH_LONG).show();
						finish();
					}
					});
	    connpost.execute();
	}

	@Override
	public void RegisterTableInfoForLocalDB() {
	}
}
