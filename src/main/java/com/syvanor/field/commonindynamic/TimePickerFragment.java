/*
 * Builds a time row from time_picker_layout whose button shows this same fragment as a dialog.
 * onCreateDialog creates a platform TimePickerDialog set to the current time, following the
 * device's 24-hour setting. onTimeSet then writes the chosen time into the row's text view, in one
 * of two formats chosen by isOutputOf24. Because the button shows this instance, each fragment
 * serves one row.
 */
package com.syvanor.field.commonindynamic;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.syvanor.prodfieldforce.R;

import java.util.Calendar;

import mob.app.field.BLL.CommonUtility;

public class TimePickerFragment extends DialogFragment
        implements TimePickerDialog.OnTimeSetListener {

    /**
     * When true, onTimeSet gives twelve-hour text with AM or PM; when false, it gives plain
     * hourOfDay:minute without zero padding, e.g. 9:5 for 09:05.
     */
    boolean isOutputOf24 = true;
    Activity activity;
    /**
     * Assigned only by getTimePickerView; if that was never called, onTimeSet changes nothing.
     */
    TextView timeTV = null;

    public TimePickerFragment() {

    }

    /**
     * The no-argument constructor leaves activity null, so getTimePickerView and the click
     * listener need this constructor.
     */
    public TimePickerFragment(Activity activity) {
        this.activity = activity;
    }

    public View getTimePickerView() {
        View timeRLView = CommonUtility.getView(activity.getApplicationContext(), R.layout.time_picker_layout);


        timeTV = (TextView) timeRLView.findViewById(R.id.time_tv);

        timeRLView.findViewById(R.id.time_picker).setOnClickListener(new OnTimeClickListener(timeTV));

        timeRLView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtility.getHeight(activity, 100)));

        return timeRLView;
    }

    class OnTimeClickListener implements View.OnClickListener {

        View timeView;

        public OnTimeClickListener(View view) {
            this.timeView = view;
        }

        @Override
        public void onClick(View v) {

            TimePickerFragment timePicker = TimePickerFragment.this;

            timePicker.show(activity.getFragmentManager(), "timePicker");
        }
    }

    public void setTimeOutputTo24(boolean hrOf24) {
        isOutputOf24 = hrOf24;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(), this, hour, minute, DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        String timeOutput = "";

        if (isOutputOf24)
            timeOutput = getCompleteTimeOutput(view, hourOfDay, minute);
        else
            timeOutput = hourOfDay + ":" + minute;


        if (timeTV != null)
            timeTV.setText(timeOutput + "");
    }

    /**
     * Converts through Calendar's HOUR and AM_PM fields: 13:30 gives 1:30 PM, and 00:05 gives 12:5
     * AM because an HOUR of 0 is shown as 12; minutes are not zero-padded.
     */
    public String getCompleteTimeOutput(TimePicker view, int hourOfDay, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);

        String AM_PM = "";
        if (calendar.get(Calendar.AM_PM) == Calendar.AM)
            AM_PM = "AM";
        else if (calendar.get(Calendar.AM_PM) == Calendar.PM)
            AM_PM = "PM";

        String hr = calendar.get(Calendar.HOUR) == 0 ? "12" : calendar.get(Calendar.HOUR) + "";

        String timeOutput = hr + ":" + calendar.get(Calendar.MINUTE) + " " + AM_PM;

        return timeOutput;
    }
}
