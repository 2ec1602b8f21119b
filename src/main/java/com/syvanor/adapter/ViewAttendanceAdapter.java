/*
 * Feeds a list view with one key/value row per ViewAttendancePozo, using the same
 * view_attendance_layout row as the plain attendance adapter. getView inflates a row only when no
 * recycled view is given, caches its two TextViews in a ViewHolder tag, and on reuse pulls them
 * from the tag before writing the key and value for that position.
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

import mob.app.pozo.ViewAttendancePozo;

public class ViewAttendanceAdapter extends BaseAdapter {
	private Activity context;
	private ArrayList<ViewAttendancePozo> navDrawerItems;
	private String Date;
	public String[] arrTemp;

	public ViewAttendanceAdapter(Activity context,
			ArrayList<ViewAttendancePozo> navDrawerItems) {
		this.context = context;
		this.navDrawerItems = navDrawerItems;
		// Fixed at the list's size when the adapter is built; it is not resized if the list
		// changes afterwards.
		arrTemp = new String[navDrawerItems.size()];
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
	
	private class ViewHolder{
		int ref;
		TextView key;
		TextView value;
	}

	@Override
	public View getView(final int ref, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();

			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.view_attendance_layout,
					null);
			holder.key = (TextView) convertView.findViewById(R.id.myproductnamed);
			holder.value = (TextView) convertView.findViewById(R.id.myqtyed);
			convertView.setTag(holder);
		} else {
			// view already defined, retrieve view holder
			holder = (ViewHolder) convertView.getTag();
		}

		// Both getKey and getValue must return non-null objects, since toString is called on each.
		holder.key.setText(navDrawerItems.get(ref).getKey().toString());
		holder.value.setText(navDrawerItems.get(ref).getValue().toString());
		// Marks the position this recycled row currently shows.
		holder.ref = ref;

		return convertView;
	}

}
