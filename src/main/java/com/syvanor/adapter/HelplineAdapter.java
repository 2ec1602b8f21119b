/*
 * Shows helpline contacts in a list, one row per HelpLineInfo, each row being a single TextView
 * with the person and the contact number.
 */
package com.syvanor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvanor.prodfieldforce.R;

import java.util.ArrayList;

import mob.app.pozo.HelpLineInfo;

public class HelplineAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList<HelpLineInfo> navDrawerItems;

	public HelplineAdapter(Activity activity,
			ArrayList<HelpLineInfo> navDrawerItems) {
		this.activity = activity;
		this.navDrawerItems = navDrawerItems;
	}

	@Override
	public int getCount() {
		return navDrawerItems.size();
	}

	@Override
	public Object getItem(int position) {
		return navDrawerItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater mInflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call and the recycled convertView is ignored.
		convertView = mInflater.inflate(R.layout.info_adapter_layout, null);
		// Person and number are joined by two spaces, so a person "Desk" with number "100" shows
		// as "Desk  100".
		String attendance = navDrawerItems.get(position).getPerson()

				+ "  " + navDrawerItems.get(position).getContactNo();
		((TextView) convertView.findViewById(R.id.text_View2))
				.setText(attendance);

		return convertView;
	}
}
