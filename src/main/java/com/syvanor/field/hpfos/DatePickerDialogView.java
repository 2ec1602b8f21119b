/*
 * Builds a date row that starts with today's date and a control that opens a material
 * DatePickerDialog set to today; the picked date arrives in onDateSet. onDateSet saves the year,
 * zero-based month and day in fields, formats them through MainActivity and checks them against a
 * fixed limit of 7 days back from today. A date that passes is written into the row's TextView; a
 * date that fails only produces a toast. The activity passed to a constructor is needed both to
 * build the row and to show the dialog.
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

public class DatePickerDialogView extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    Activity activity;
    TextView dateTV = null;
    /**
     * Holds the form's day-range settings; only the two-argument constructor fills it.
     */
    GridItemFormModel gridItemFormModel;
    /**
     * Last picked year, month and day, zero until onDateSet runs; getDateFromYMD turns them back
     * into a Date.
     */
    private int selectedYear = 0;
    private int selectedMonthOfYear = 0;
    private int selectedDayOfMonth = 0;

    public DatePickerDialogView() {
    }

    public DatePickerDialogView(Activity activity) {
        this.activity = activity;
    }

    public DatePickerDialogView(Activity activity, GridItemFormModel gridItemFormModel) {
        this.activity = activity;
        this.gridItemFormModel = gridItemFormModel;
    }

    public View getDatePickerView() {
        View timeView = CommonUtility.getView(activity.getApplicationContext(), R.layout.date_picker_layout);
        dateTV = (TextView) timeView.findViewById(R.id.date_tv);
        // Initial text is the current date string from MainService, so the row is never blank
        // before a pick.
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
        // Saved first, because validate reads the picked date back from these fields.
        selectedYear = year;
        selectedMonthOfYear = monthOfYear;
        selectedDayOfMonth = dayOfMonth;
        String date = getCompleteTimeOutput(year, monthOfYear, dayOfMonth);
        // The null check lets onDateSet run even if getDatePickerView was never called; the date
        // is then validated but shown nowhere.
        boolean isValidated = validate();
        if (isValidated) {
            if (dateTV != null)
                dateTV.setText("" + date);
        }
        if (!isValidated) {
            MainActivity.Current.ShowToast("Selected Date not allowed!!");
        }
    }

    private boolean validate() {
        // Passes when GetDaysBetween from the picked date to today is 7 or less; for example, 5
        // passes and 8 fails.
        if (!checkSelectedLastDateIsValid(7)) {
            return false;
        }
        return true;
    }

    /**
     * Falls back to accepting the date on a null flag, a flag that is not "true" in any case, a
     * null or empty count, or a count ToInt turns into -1; only a real count limits the date.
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
        // The gap runs from today to the picked date, so this bounds dates ahead of today.
        if (daysBetween <= no_of_next_days_allowed) {
            return true;
        }
        return false;
    }

    /**
     * Rejects a date only when today_required is "false" and the picked date and today are zero
     * days apart.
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
     * Mirrors the next-days check using the last-days fields, with the gap measured from the
     * picked date to today.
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
     * Keeps the current time of day from Calendar.getInstance and swaps in only the stored year,
     * zero-based month and day.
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

            // The dialog opens on today's date, and its result goes to this fragment's onDateSet.
            DatePickerDialog dpd = DatePickerDialog.newInstance(
                    DatePickerDialogView.this,
                    now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH)
            );
            dpd.setThemeDark(false);
            dpd.showYearPickerFirst(false);
            dpd.setAccentColor(Color.parseColor("#009688"));
            dpd.setTitle("Select Date From DatePickerDialog");
            // Uses the activity's platform FragmentManager under the tag "DatePickerDialog".
            dpd.show(activity.getFragmentManager(), "DatePickerDialog");
        }
    }

    public String getCompleteTimeOutput(int year, int monthOfYear, int dayOfMonth) {
        // MainActivity.getDateInString does the formatting and gets the zero-based month
        // unchanged.
        return MainActivity.Current.getDateInString(year, monthOfYear, dayOfMonth);
    }
}
