/*
 * Lists detailed attendance records, one row per DetailedAttendancePozo, showing attendance,
 * check-in, check-out, working hours and the date. Each getView call inflates detailed_adapter
 * afresh and fills its TextViews from the item at that position, and the date is cut at its first
 * comma.
 */
package com.syvanor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvanor.prodfieldforce.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mob.app.pozo.DetailedAttendancePozo;

public class DetailedAttendanceAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList<DetailedAttendancePozo> navDrawerItems;

	public DetailedAttendanceAdapter(Activity activity,
			ArrayList<DetailedAttendancePozo> navDrawerItems) {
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
		// The incoming convertView is discarded and a new row is inflated on every call, so no
		// view holder or tag is used.
		convertView = mInflater.inflate(R.layout.detailed_adapter, null);
		// Concatenating with an empty string turns any value into text; a null attendance shows as
		// the word null.
		String attendance = navDrawerItems.get(position).getAttendance() + "";

		((TextView) convertView.findViewById(R.id.myqtyeds))
				.setText(attendance);
		((TextView) convertView.findViewById(R.id.imgled)).setText("" + navDrawerItems.get(position).getCheck_in());
		// Only the text before the first comma is shown: a value "A,B" becomes "A", and a value
		// with no comma is kept whole as a one-element array.
		String str = "" + navDrawerItems.get(position).getFor_date();
		
		// keep only the part before the first comma
		String str1[] = str.contains(",") ? str.split(",") 
				: new String[] { str };
		if (str1.length >= 1)
			str = str1[0];
		else
			str = str1[0];
		
		((TextView) convertView.findViewById(R.id.myproductnameds)).setText("" + str);
		((TextView) convertView.findViewById(R.id.chechout)).setText("" + navDrawerItems.get(position).getCheck_out());
		((TextView) convertView.findViewById(R.id.work_edit)).setText("" + navDrawerItems.get(position).getWorking_hrs());
		return convertView;
	}

	private void makeInvisibleLayouts(View view) {
	}
	private String changeDateToFormat(String Original) {

		Long dateLong = Long.valueOf(Original);
		Date mDate = new Date(dateLong);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String mDate1 = sdf.format(mDate);

		return mDate1;
	}
	
	private String changeTimeToFormat(String Original) {

		try {
			Long dateLong = Long.valueOf(Original);
			Date mDate = new Date(dateLong);
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
			String mDate1 = sdf.format(mDate);

			return mDate1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


}
