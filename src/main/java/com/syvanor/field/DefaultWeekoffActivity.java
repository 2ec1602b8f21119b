/*
 * Shows the user's default weekly off day and lets them change it. On open, if the network is
 * available, it requests the current value. A "success" status displays the day name and wires the
 * edit, save and spinner controls; this is the only place those are wired. Edit swaps lhl for
 * lhl_2, the spinner records the chosen day name and position, and save sends {"weeklyoff":
 * position}, swapping the layouts back on success.
 */
package com.syvanor.field;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.core.base.InnosolsActivity;
import app.core.utils.Dialog;
import app.core.utils.Message;

import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.syvanor.prodfieldforce.R;

import mob.app.field.BLL.AsynResponse;
import mob.app.field.BLL.ConnPutReqAsy;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultWeekoffActivity extends InnosolsActivity{

	WebService webAPI = new WebService();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.default_week_layout);
		web_servercall(this);
	}
	
private void web_servercall(final Activity activity) 
{
	// Without a network no request is made, only a dialog is shown, and the controls are never
	// wired.
	if (isNetworkAvailable())
	{
		String URL = webAPI.DefaultWeekOff();
		ConnGetReqAsyResParser connpost = new ConnGetReqAsyResParser(activity, URL);
		connpost.setResponse(new AsynResponseParser() 
		{
						
			@Override
			public void response(ResponseParser resParser) 
			{
				processResult(resParser.getResJsonObject());
			}

		});
		connpost.execute();
	} 
	else 
	{
		new Dialog(activity).setTitle("Message").show(
				Message.NO_INTERNET_FOUND);
	}
		
		}
	
	/**
	 * A null result is ignored. Statuses other than "success" or "err" (case ignored) do nothing,
	 * and missing keys throw a JSONException that is printed.
	 */
	protected void processResult(JSONObject jsonResult)
	{
		if (jsonResult != null)
		{
			try 
			{
				String status = jsonResult.getString("status");
				if (status.equalsIgnoreCase("success"))
				{
					JSONObject result = jsonResult.getJSONObject("data");
					// The value is discarded, but the read still requires the key. If it is
					// absent, the exception skips showing the day and wiring the controls.
					result.getString("week_day_no");
					String weekday = result.getString("week_day_name");
					
					initializeview(weekday);
					Toast.makeText(DefaultWeekoffActivity.this, "Received Successfully",Toast.LENGTH_LONG).show();
					
				}
				 else if (status.equalsIgnoreCase("err"))
             	{
             		String msg = jsonResult.getString("msg");
             		Dialog dialog = new Dialog(DefaultWeekoffActivity.this);
             		dialog.show(msg);
             	}

			} catch (JSONException e) 
			{
				e.printStackTrace();
			}
			
		}
	}
	private Spinner name_week;
	private TextView nedit_text,nsave_text,name_weekname;
	private LinearLayout lhl,lhl_2;
	private String weekoff;
	/**
	 * The spinner index that is sent as "weeklyoff". It holds the int default 0 until a selection
	 * is handled; picking the third entry sets it to 2.
	 */
	private int positionID;
private void initializeview(String weekday) 
{
	name_weekname = (TextView)findViewById(R.id.name_weekname);
	name_weekname.setText(weekday);
	
	nedit_text = (TextView)findViewById(R.id.nedit_text);
	nsave_text = (TextView)findViewById(R.id.nsave_text);
	
	lhl = (LinearLayout)findViewById(R.id.lhl);
	lhl_2 = (LinearLayout)findViewById(R.id.lhl_2);
	
	nedit_text.setOnClickListener(edit_clicked);
	nsave_text.setOnClickListener(save_clicked);
	
	name_week = (Spinner)findViewById(R.id.name_week);
	name_week.setOnItemSelectedListener(spinner_clicked);
	
}
AdapterView.OnItemSelectedListener spinner_clicked = new AdapterView.OnItemSelectedListener() 
{

	@Override
	public void onItemSelected(AdapterView<?> spinner, View view,
			int position, long id) 
	{

		// The cast assumes the spinner's items are Strings. The shown day name changes at once,
		// before anything is saved.
		weekoff = (String) spinner.getSelectedItem();
		
		positionID = spinner.getSelectedItemPosition();
		
		name_weekname.setText(weekoff);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}

};

View.OnClickListener edit_clicked = new View.OnClickListener()
{

	@Override
	public void onClick(View v) {
		
		lhl.setVisibility(View.GONE);
		lhl_2.setVisibility(View.VISIBLE);
	}
};
View.OnClickListener save_clicked = new View.OnClickListener() 
{
	@Override
    public void onClick(View v) 
	{
		if(isNetworkAvailable())
		{
			// The payload carries only the position index, not the day name.
			JSONObject mdata = new JSONObject();
			try {
				mdata.put("weeklyoff", positionID);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String URL = webAPI.SaveDefaultWeekOff();
			ConnPutReqAsy connpost = new ConnPutReqAsy(DefaultWeekoffActivity.this, URL,mdata);
			connpost.setResponse(new AsynResponse() 
			{
			@Override
			public void response(JSONObject jsonResult) 
			{
				if (jsonResult != null) 
				{
					try 
					{
						String status = jsonResult.getString("status");
						if (status.equalsIgnoreCase("success"))
						{
							Toast.makeText(DefaultWeekoffActivity.this, "Week Off Saved",Toast.LENGTH_LONG).show();
							
							// The layouts swap back only on success. On "err" the edit layout
							// stays visible so the user can retry.
							lhl.setVisibility(View.VISIBLE);
							lhl_2.setVisibility(View.GONE);
						} else if (status.equalsIgnoreCase("err")) 
						{
							String msg = jsonResult.getString("msg");
							Dialog dialog = new Dialog(DefaultWeekoffActivity.this);
							dialog.show(msg);
						}
					} 
					catch (JSONException e) 
					{
						e.printStackTrace();
					}
				}
			}
			});
			connpost.execute();
		}
		else
		{
			new Dialog(DefaultWeekoffActivity.this).setTitle("Message").show(
					Message.NO_INTERNET_FOUND);
		}
	}
};

/**
 * Empty implementation of the base class hook; this screen registers no local tables.
 */
@Override
public void RegisterTableInfoForLocalDB() 
{}

}
