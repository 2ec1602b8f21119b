/*
 * Shows a row with today's date and a picker control; tapping the control opens a material
 * DatePickerDialog set to today, and the chosen date comes back through onDateSet. onDateSet
 * stores the year, zero-based month and day in fields and formats them through MainActivity. It
 * writes the text into the row's TextView only if the date passes a fixed limit of at most 7 days
 * counted back to today; otherwise it shows a toast. getDatePickerView must run before a date is
 * picked, because it creates the TextView that onDateSet writes. A constructor taking the activity
 * is needed, because both the view and the dialog use it.
 */
package com.syvanor.field.hpfos;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvanor.field.MainActivity;
import com.syvanor.prodfieldforce.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;

import mob.app.field.BLL.CommonUtility;
import mob.app.field.entitiymodels.GridItemFormModel;
import mob.app.field.services.MainService;

public class DatePickerDialogNextActionDateView extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    Activity activity;
    TextView dateTV = null;
    /**
     * Form settings read by the day-range checks; only the two-argument constructor sets them.
     */
    GridItemFormModel gridItemFormModel;
    /**
     * Parts of the last picked date, zero until onDateSet runs; getDateFromYMD rebuilds the
     * checked date from them.
     */
    private int selectedYear = 0;
    private int selectedMonthOfYear = 0;
    private int selectedDayOfMonth = 0;

    public DatePickerDialogNextActionDateView() {
    }

    public DatePickerDialogNextActionDateView(Activity activity) {
        this.activity = activity;
    }

    public DatePickerDialogNextActionDateView(Activity activity, GridItemFormModel gridItemFormModel) {
        this.activity = activity;
        this.gridItemFormModel = gridItemFormModel;
    }

    public View getDatePickerView() {
        View timeView = CommonUtility.getView(activity.getApplicationContext(), R.layout.date_picker_layout);
        dateTV = (TextView) timeView.findViewById(R.id.date_tv);
        // Starts with the current date from MainService so the row shows a value before anything
        // is picked.
        dateTV.setText("" + MainService.Current.GetCurrentDateInString());
        View datePickTV = timeView.findViewById(R.id.date_picker);

        datePickTV.setOnClickListener(new OnDateClickListener(dateTV));

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                CommonUtility.getHeight(activity, 100)
        );
        timeView.setLayoutParams(params);

        return timeView;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The fields are stored before validate runs, because the checks read them back through
        // getDateFromYMD.
        selectedYear = year;
        selectedMonthOfYear = monthOfYear;
        selectedDayOfMonth = dayOfMonth;
        String date = getCompleteTimeOutput(year, monthOfYear, dayOfMonth);
        // A rejected date leaves the earlier text in place.
        if (!validate()) {
            MainActivity.Current.ShowToast("Selected Date not allowed!!");
            return;
        }
        dateTV.setText("" + date);
    }

    private boolean validate() {
        // Accepts a date when GetDaysBetween from it to today is at most 7; for example, a gap of
        // 3 passes and a gap of 10 fails.
        if (!checkSelectedLastDateIsValid(7)) {
            return false;
        }
        return true;
    }

    /**
     * These cases accept the date: a null flag, a flag other than "true" in any case, a null or
     * empty count, or a count that ToInt turns into -1. Otherwise the parsed count becomes the
     * limit.
     */
    private boolean nextDaysValidation() {
        if (gridItemFormModel.next_days_required == null)
            return true;
        if (gridItemFormModel.next_days_required.equalsIgnoreCase("true")) {
            if (gridItemFormModel.no_of_next_days_allowed == null)
                return true;
            if (gridItemFormModel.no_of_next_days_allowed.length() > 0) {
                int maxDays = MainActivity.Current.ToInt(gridItemFormModel.no_of_next_days_allowed);
                if (maxDays == -1) return true;
                return checkSelectedNextDateIsValid(maxDays);
            }
        }
        return true;
    }

    private boolean checkSelectedNextDateIsValid(int no_of_next_days_allowed) {
        Date todayDate = new Date();
        Date selectedDate = getDateFromYMD();
        long daysBetween = MainActivity.Current.GetDaysBetween(todayDate, selectedDate);
        // Counts from today to the selected date, so the limit bounds how far ahead the date may
        // lie.
        if (daysBetween <= no_of_next_days_allowed) {
            return true;
        }
        return false;
    }

    /**
     * Only when today_required is "false" does a zero-day gap between the selected date and today
     * reject the date.
     */
    private boolean todayValidation() {
        if (gridItemFormModel.today_required == null)
            return true;
        if (gridItemFormModel.today_required.equalsIgnoreCase("false")) {
            Date todayDate = new Date();
            Date selectedDate = getDateFromYMD();
            long daysBetween = MainActivity.Current.GetDaysBetween(selectedDate, todayDate);
            if (daysBetween == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same shape as the next-days check, but uses the last-days fields and counts from the
     * selected date back to today.
     */
    private boolean lastDaysValidation() {
        if (gridItemFormModel.last_days_required == null)
            return true;
        if (gridItemFormModel.last_days_required.equalsIgnoreCase("true")) {
            if (gridItemFormModel.no_of_last_days_allowed == null) return true;
            if (gridItemFormModel.no_of_last_days_allowed.length() > 0) {
                int maxLastDays = MainActivity.Current.ToInt(gridItemFormModel.no_of_last_days_allowed);
                if (maxLastDays == -1) return true;
                return checkSelectedLastDateIsValid(maxLastDays);
            }
        }
        return true;
    }

    private boolean checkSelectedLastDateIsValid(int no_of_last_days_allowed) {
        Date selectedDate = getDateFromYMD();
        Date todayDate = new Date();
        long daysBetween = MainActivity.Current.GetDaysBetween(selectedDate, todayDate);
        if (daysBetween <= no_of_last_days_allowed) return true;
        return false;
    }

    /**
     * Calendar.getInstance keeps the current time of day and zone, and only year, month and day
     * are replaced; the month stays zero-based, as the picker delivers it.
     */
    private Date getDateFromYMD() {
        Calendar myCalendar = Calendar.getInstance();
        myCalendar.set(Calendar.YEAR, selectedYear);
        myCalendar.set(Calendar.MONTH, selectedMonthOfYear);
        myCalendar.set(Calendar.DAY_OF_MONTH, selectedDayOfMonth);
        return myCalendar.getTime();
    }


    class OnDateClickListener implements View.OnClickListener {

        View timeView;

        public OnDateClickListener(View timeView) {
            this.timeView = timeView;
        }

        @Override
        public void onClick(View view) {
            Calendar now = Calendar.getInstance();

            // Opens on today's date and reports the pick to the enclosing fragment's onDateSet.
            DatePickerDialog dpd = DatePickerDialog.newInstance(
                    DatePickerDialogNextActionDateView.this,
                    now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH)
            );
            dpd.setThemeDark(false);
            dpd.showYearPickerFirst(false);
            dpd.setAccentColor(Color.parseColor("#009688"));
            dpd.setTitle("Select Date From DatePickerDialog");
            // Shown through the activity's platform FragmentManager, so the activity must have
            // been passed in.
            dpd.show(activity.getFragmentManager(), "DatePicker");
        }
    }

    public String getCompleteTimeOutput(int year, int monthOfYear, int dayOfMonth) {
        // Formatting is left to MainActivity.getDateInString, which receives the same zero-based
        // month.
        return MainActivity.Current.getDateInString(year, monthOfYear, dayOfMonth);
    }
}
