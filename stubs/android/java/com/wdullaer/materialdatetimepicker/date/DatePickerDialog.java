// Stand-in for materialdatetimepicker (com.wdullaer:materialdatetimepicker): the served 4.x takes only an
// AndroidX FragmentManager and 3.6.4 needs support-library artifacts that are not served. Only the
// members this app uses; the picker is the platform's android.app.DatePickerDialog.
package com.wdullaer.materialdatetimepicker.date;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.Button;
import android.widget.DatePicker;

/**
 * A date picker shown as a (framework) dialog fragment; the chosen date goes to the
 * {@link OnDateSetListener}. Months count from 0.
 */
public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener callBack;
    private int year;
    private int monthOfYear;
    private int dayOfMonth;
    private boolean themeDark = false;
    private Integer accentColor = null;
    private String title = null;

    public DatePickerDialog() {
    }

    public static DatePickerDialog newInstance(OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.callBack = callBack;
        dialog.year = year;
        dialog.monthOfYear = monthOfYear;
        dialog.dayOfMonth = dayOfMonth;
        return dialog;
    }

    public void setThemeDark(boolean themeDark) {
        this.themeDark = themeDark;
    }

    /**
     * No effect: the platform picker always opens on the day view (the app passes false).
     */
    public void showYearPickerFirst(boolean yearPickerFirst) {
    }

    /**
     * Colour of the dialog's buttons.
     */
    public void setAccentColor(int color) {
        this.accentColor = color;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int theme = themeDark ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(getActivity(), theme,
                new android.app.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int y, int m, int d) {
                        if (callBack != null)
                            callBack.onDateSet(DatePickerDialog.this, y, m, d);
                    }
                }, year, monthOfYear, dayOfMonth);
        if (title != null)
            dialog.setTitle(title);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (accentColor != null && dialog instanceof android.app.AlertDialog) {
            android.app.AlertDialog alert = (android.app.AlertDialog) dialog;
            Button positive = alert.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
            Button negative = alert.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
            if (positive != null)
                positive.setTextColor(accentColor);
            if (negative != null)
                negative.setTextColor(accentColor);
        }
    }
}
