/*
 * Fills a list view with fifteen fixed UserUpdateableDetailModel entries that share the same name,
 * number and store values and differ only in option. The options run P, A, O, L, A and that group
 * of five repeats three times. The adapter keeps this same list object, so radio choices made in
 * its rows change these entries directly.
 */
package com.syvanor.field;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.syvanor.adapter.UserDetailUpdationAdapter;
import com.syvanor.prodfieldforce.R;

import linq.ArrayList;

import mob.app.field.entitiymodels.UserUpdateableDetailModel;

public class ActivityUsersDetailUpdation extends Activity {

	ArrayList<UserUpdateableDetailModel> arrUserUpdateableDetailModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_users_details_updation);
		// Runs after setContentView so that list_view can be found in the inflated layout.
		initializeAll();
	}

	private void initializeAll() {
		initializeList();

	}

	private void initializeList() {
		// ArrayList here is the imported linq.ArrayList, not java.util.ArrayList.
		arrUserUpdateableDetailModel = new ArrayList<>();
		arrUserUpdateableDetailModel.add(new UserUpdateableDetailModel("first",
				"123", "abc", "P"));
		arrUserUpdateableDetailModel.add(new UserUpdateableDetailModel("first",
				"123", "abc", "A"));
		arrUserUpdateableDetailModel.add(new UserUpdateableDetailModel("first",
				"123", "abc", "O"));
		arrUserUpdateableDetailModel.add(new UserUpdateableDetailModel("first",
				"123", "abc", "L"));
		arrUserUpdateableDetailModel.add(new UserUpdateableDetailModel("first",
				"123", "abc", "A"));
		arrUserUpdateableDetailModel.add(new UserUpdateableDetailModel("first",
				"123", "abc", "P"));
		arrUserUpdateableDetailModel.add(new UserUpdateableDetailModel("first",
				"123", "abc", "A"));
		arrUserUpdateableDetailModel.add(new UserUpdateableDetailModel("first",
				"123", "abc", "O"));
		arrUserUpdateableDetailModel.add(new UserUpdateableDetailModel("first",
				"123", "abc", "L"));
		arrUserUpdateableDetailModel.add(new UserUpdateableDetailModel("first",
				"123", "abc", "A"));
		arrUserUpdateableDetailModel.add(new UserUpdateableDetailModel("first",
				"123", "abc", "P"));
		arrUserUpdateableDetailModel.add(new UserUpdateableDetailModel("first",
				"123", "abc", "A"));
		arrUserUpdateableDetailModel.add(new UserUpdateableDetailModel("first",
				"123", "abc", "O"));
		arrUserUpdateableDetailModel.add(new UserUpdateableDetailModel("first",
				"123", "abc", "L"));
		arrUserUpdateableDetailModel.add(new UserUpdateableDetailModel("first",
				"123", "abc", "A"));
		// The list is passed straight to the adapter without copying, so the adapter and this
		// activity share one list.
		ListView listView = (ListView) findViewById(R.id.list_view);
		listView.setAdapter(new UserDetailUpdationAdapter(this,arrUserUpdateableDetailModel));
		
	}

}
