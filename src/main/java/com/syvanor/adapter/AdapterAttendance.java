/*
 * Feeds a list view with one key/value row per PozoAttendance in the supplied list. getView
 * inflates view_attendance_layout only when no recycled view is passed in, and keeps its two
 * TextViews in a ViewHolder stored as the view's tag. On reuse it reads them back from the tag,
 * then writes the key and value of the item at that position.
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

import mob.app.pozo.PozoAttendance;

public class AdapterAttendance extends BaseAdapter {
	private Activity context;
	private ArrayList<PozoAttendance> navDrawerItemed;
	private String Date;
	public String[] arrTemp;

	public AdapterAttendance(ArrayList<PozoAttendance> navDrawerItemed,
			Activity context) {
		this.context = context;
		this.navDrawerItemed = navDrawerItemed;
		// Sized once from the list length at construction; items added to or removed from the list
		// later do not resize it.
		arrTemp = new String[navDrawerItemed.size()];
	}

	@Override
	public int getCount() {
		return navDrawerItemed.size();
	}

	@Override
	public Object getItem(int position) {
		return navDrawerItemed.get(position);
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

		// toString is called on both key and value, so each item must have a non-null key and
		// value.
		holder.key.setText(navDrawerItemed.get(ref).getKey().toString());
		holder.value.setText(navDrawerItemed.get(ref).getValue().toString());
		// Records which position this recycled row was last bound to.
		holder.ref = ref;

		return convertView;
	}

}
