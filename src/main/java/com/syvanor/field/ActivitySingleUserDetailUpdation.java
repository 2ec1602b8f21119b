/*
 * Shows one user's name, mobile number, store and option, rebuilt from the string passed in the
 * "data" intent extra. onCreate sets the layout first, then parses the extra, then fills the
 * views, so the views exist and userData is set before either is used.
 */
package com.syvanor.field;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.syvanor.prodfieldforce.R;

import mob.app.field.entitiymodels.UserUpdateableDetailModel;

public class ActivitySingleUserDetailUpdation extends Activity {

	UserUpdateableDetailModel userData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_user_details_updation);
		getData(savedInstanceState);
		initializeAll();
	}

	private void getData(Bundle savedInstanceState) {

		String data = getIntent().getExtras().getString("data");
		// When the extra is missing, userData stays null and initializeViews leaves the labels as
		// laid out.
		if(data != null){
			UserUpdateableDetailModel user = new UserUpdateableDetailModel(data);
			userData = user;
		}

	}

	private void initializeAll() {
		initializeViews();

	}

	private void initializeViews() {

		if (userData != null) {
			((TextView) findViewById(R.id.name)).setText(""
					+ userData.name);
			((TextView) findViewById(R.id.mobile_no)).setText(""
					+ userData.mobileNo);
			((TextView) findViewById(R.id.store)).setText(""
					+ userData.store);
			((TextView) findViewById(R.id.option)).setText(""
					+ userData.option);
		}

	}
}
