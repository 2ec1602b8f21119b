/*
 * Builds a date row from date_picker_layout. Its text starts as today's date or as a caller-given
 * string, and its picker button opens a platform DatePickerDialog. The chosen date is formatted by
 * MainActivity.Current.getDateInString and written into the row's first TextView. That view is
 * found by walking up from the clicked button instead of from a stored reference, so one instance
 * can serve many rows.
 */
package com.syvanor.field.commonindynamic;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvanor.field.MainActivity;
import com.syvanor.prodfieldforce.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import mob.app.field.BLL.CommonUtility;
import mob.app.field.services.MainService;

public class CommonDynamicDatePicker {
    /**
     * Owns each dialog it shows, and its application context is used to inflate the row layout.
     */
    Activity activity;

    SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public CommonDynamicDatePicker(Activity activity) {
        this.activity = activity;
    }

    public View getDatePickerView() {
        View dateRLView = CommonUtility.getView(activity.getApplicationContext(), R.layout.date_picker_layout);


        TextView setDate = (TextView) dateRLView.findViewById(R.id.date_tv);
        setDate.setText(MainService.Current.GetCurrentDateInString() + "");

        dateRLView.findViewById(R.id.date_picker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDateTimeField(view);

            }
        });

        dateRLView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtility.getHeight(activity, 100)));

        return dateRLView;
    }

    /**
     * Builds the same row as the no-argument overload but starts it with defaultDate; because of
     * the string concatenation, a null value shows as the text null.
     */
    public View getDatePickerView(String defaultDate) {
        View dateRLView = CommonUtility.getView(activity.getApplicationContext(), R.layout.date_picker_layout);


        TextView setDate = (TextView) dateRLView.findViewById(R.id.date_tv);
        setDate.setText(defaultDate + "");

        dateRLView.findViewById(R.id.date_picker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDateTimeField(view);

            }
        });

        dateRLView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtility.getHeight(activity, 100)));

        return dateRLView;
    }


    /**
     * The dialog always opens on today's date, not on the date shown in the row.
     */
    private void setDateTimeField(View view) {
        Calendar newCalendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog
                = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker datePicker, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear comes from the platform dialog zero-based, as Calendar counts
                // months, and is passed unchanged to getDateInString.
                String dateOutput = MainActivity.Current.getDateInString(year, monthOfYear, dayOfMonth);
                // The date text is the first child of the clicked picker's layout
                TextView dateTV = (TextView) ((RelativeLayout) view.getParent().getParent()).getChildAt(0);

                // The cast above needs the button's grandparent to be a RelativeLayout with the
                // date text as child 0; a different nesting throws ClassCastException.
                dateTV.setText(dateOutput + "");


            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }
}
