/*
 * Binds each UserUpdateableDetailModel to a row holding a radio group for its option and a details
 * button. getView checks the radio button matching the stored option code P, A, O or L, ignoring
 * case, and writes the label of any button the user then checks back into that model's option
 * field, so the list passed in holds the edits. The details button opens
 * ActivitySingleUserDetailUpdation with the model's toString under the extra "data".
 */
package com.syvanor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.syvanor.field.ActivitySingleUserDetailUpdation;
import com.syvanor.prodfieldforce.R;

import java.util.ArrayList;

import mob.app.field.entitiymodels.UserUpdateableDetailModel;

public class UserDetailUpdationAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList<UserUpdateableDetailModel> arrUserUpdationDetailModel;

	public UserDetailUpdationAdapter(Activity activity,
			ArrayList<UserUpdateableDetailModel> arrUserUpdationDetailModel) {
		this.activity = activity;
		this.arrUserUpdationDetailModel = arrUserUpdationDetailModel;
	}

	@Override
	public int getCount() {
		return arrUserUpdationDetailModel.size();
	}

	@Override
	public Object getItem(int position) {
		return arrUserUpdationDetailModel.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater mInflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		convertView = mInflater.inflate(R.layout.user_details_updation_item,
				null);
		// option must not be null; a code other than P, A, O or L leaves every radio button
		// unchecked.
		if (arrUserUpdationDetailModel.get(position).option
				.equalsIgnoreCase("P")) {
			RadioButton p = (RadioButton) convertView
					.findViewById(R.id.present);
			p.setChecked(true);
		} else if (arrUserUpdationDetailModel.get(position).option
				.equalsIgnoreCase("A")) {
			RadioButton p = (RadioButton) convertView.findViewById(R.id.absent);
			p.setChecked(true);
		} else if (arrUserUpdationDetailModel.get(position).option
				.equalsIgnoreCase("O")) {
			RadioButton p = (RadioButton) convertView.findViewById(androidx.appcompat.R.id.off);
			p.setChecked(true);
		} else if (arrUserUpdationDetailModel.get(position).option
				.equalsIgnoreCase("L")) {
			RadioButton p = (RadioButton) convertView.findViewById(R.id.leave);
			p.setChecked(true);
		}

		RadioGroup radioGroup = (RadioGroup) convertView
				.findViewById(R.id.radio_button);
		// The listener is attached only after the initial setChecked call, so presetting the
		// stored option does not fire it and write the option back.
		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// This will get the radiobutton that has changed in its
						// check state
						RadioButton checkedRadioButton = (RadioButton) group
								.findViewById(checkedId);
						// The button's label becomes the stored option
						String setOption = checkedRadioButton.getText()
								.toString();
						// Stores the button's visible label rather than a one-letter code; getView
						// rechecks a button later only if this text equals P, A, O or L ignoring
						// case.
						arrUserUpdationDetailModel.get(position).option = setOption;
					}
				});
		convertView.findViewById(R.id.details).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent intent = new Intent(activity,
								ActivitySingleUserDetailUpdation.class);
						// The receiving activity rebuilds the model from this string through its
						// String constructor.
						intent.putExtra("data",""+arrUserUpdationDetailModel.get(position).toString());
						activity.startActivity(intent);

					}
				});
		return convertView;
	}
}
