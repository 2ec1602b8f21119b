/*
 * Builds a date row from date_picker_layout whose button opens a Material DatePickerDialog with
 * this fragment as its listener. A picked date is accepted only if it passes limits read from a
 * GridItemFormModel. onDateSet stores the year, month and day in fields first, because each check
 * rebuilds the date from them through getDateFromYMD. The checks run as past-day limit, then
 * same-day rule, then future-day limit, stopping at the first failure. A rejected date leaves the
 * text unchanged and shows a toast.
 */
package com.syvanor.field.commonindynamic;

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

public class DatePickerFragment extends DialogFragment implements com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener {
    /**
     * Inflates the row and supplies the fragment manager; the no-argument constructor leaves this
     * and gridItemFormModel null, so only the two-argument form can build or validate a row.
     */
    Activity activity;
    /**
     * Set by getDatePickerView; while it is null, a valid pick updates nothing.
     */
    TextView dateTV = null;
    GridItemFormModel gridItemFormModel;

    public DatePickerFragment() {}

    public DatePickerFragment(Activity activity,GridItemFormModel gridItemFormModel) {
        this.activity = activity;
        this.gridItemFormModel=gridItemFormModel;
    }

    public View getDatePickerView() {
        View dateRLView = CommonUtility.getView(activity.getApplicationContext(), R.layout.date_picker_layout);


        dateTV = (TextView) dateRLView.findViewById(R.id.date_tv);
        dateTV.setText(MainService.Current.GetCurrentDateInString() + "");

        dateRLView.findViewById(R.id.date_picker).setOnClickListener(new OnDateClickListener(dateTV));

        dateRLView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtility.getHeight(activity, 100)));

        return dateRLView;
    }
    /**
     * Written by onDateSet before validation; the month is zero-based, as Calendar.MONTH expects.
     */
    private int selectedYear=0,selectedMonthOfYear=0,selectedDayOfMonth=0;
    @Override
    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        selectedYear=year;
            selectedMonthOfYear=monthOfYear;
            selectedDayOfMonth=dayOfMonth;

        String dateOutput = getCompleteTimeOutput(year, monthOfYear, dayOfMonth);
        boolean validateCheck=validate();
        if(validateCheck && dateTV!=null)
            dateTV.setText(dateOutput + "");
        else if(!validateCheck)
            MainActivity.Current.ShowToast("Selected Date not allowed!!");

    }

    /**
     * Limits apply only when days_validation_required equals true in any letter case; a null or
     * any other value accepts every date.
     */
    private boolean validate(){
        if(gridItemFormModel.days_validation_required==null)
            return true;
        if(gridItemFormModel.days_validation_required.equalsIgnoreCase("true")) {
            if(!lastDaysValidation()) return false;
            if(!todayValidation()) return false;
            if(!nextDaysValidation()) return false;
            return true;
        }
        return true;
    }

    /**
     * The future limit applies when next_days_required is true and no_of_next_days_allowed is
     * non-empty; a null or empty count, or -1 from ToInt, accepts the date.
     */
    private boolean nextDaysValidation(){
        if(gridItemFormModel.next_days_required==null)
            return true;
        if(gridItemFormModel.next_days_required.equalsIgnoreCase("true")) {
            if(gridItemFormModel.no_of_next_days_allowed==null)
                return true;
            if(gridItemFormModel.no_of_next_days_allowed.length()>0) {
                int nextDays = MainActivity.Current.ToInt(gridItemFormModel.no_of_next_days_allowed);
                if(nextDays==-1) return true;
                if(!checkSelectedNextDateIsValid(nextDays)) return false;
                return true;
            }
            return true;
        }
        return true;
    }

    /**
     * Accepts when GetDaysBetween(today, selected) is at most noofdays, so with a limit of 3 a
     * count of 3 passes and 4 fails.
     */
    private boolean checkSelectedNextDateIsValid(int noofdays){
        Date today_date = new Date();
        long between_days =MainActivity.Current.GetDaysBetween(today_date,getDateFromYMD());
        if(between_days <= noofdays )
            return true;
        else
            return false;
    }

    /**
     * Only when today_required is false does this reject a date, and then only when
     * GetDaysBetween(selected, now) is 0; a value of true or null accepts.
     */
    private boolean todayValidation(){
        if(gridItemFormModel.today_required==null)
            return true;
        if(gridItemFormModel.today_required.equalsIgnoreCase("false")){
            long between_days =MainActivity.Current.GetDaysBetween(getDateFromYMD(),new Date());
            if(between_days==0)
                return false;
            return true;
        }
        return true;
    }

    /**
     * Works like nextDaysValidation, but with last_days_required and no_of_last_days_allowed.
     */
    private boolean lastDaysValidation(){
        if(gridItemFormModel.last_days_required==null)
            return true;
        if(gridItemFormModel.last_days_required.equalsIgnoreCase("true")) {
            if(gridItemFormModel.no_of_last_days_allowed==null)
                return true;
            if(gridItemFormModel.no_of_last_days_allowed.length()>0) {
                int lastDays = MainActivity.Current.ToInt(gridItemFormModel.no_of_last_days_allowed);
                if(lastDays==-1)  return true;
                if(!checkSelectedLastDateIsValid(lastDays)) return false;
                return  true;
            }
            return true;
        }
        return true;
    }

    /**
     * The arguments are in the reverse order from the future check: GetDaysBetween(selected,
     * today) must be at most noofdays, so a limit of 7 rejects a count of 8.
     */
    private boolean checkSelectedLastDateIsValid(int noofdays){
        Date today_date = new Date();
        long between_days =MainActivity.Current.GetDaysBetween(getDateFromYMD(),today_date);
        if(between_days <= noofdays )
            return true;
        else
            return false;
    }

    /**
     * Only year, month and day are replaced; hour, minute and second stay those of the current
     * moment.
     */
    private Date getDateFromYMD(){
        Calendar calendar=Calendar.getInstance();
        calendar.set(Calendar.YEAR,selectedYear);
        calendar.set(Calendar.MONTH,selectedMonthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH,selectedDayOfMonth);
        return calendar.getTime();
    }

    public String getCompleteTimeOutput(int year, int monthOfYear, int dayOfMonth) {

        String dateOutput = MainActivity.Current.getDateInString(year, monthOfYear, dayOfMonth);
        return dateOutput;
    }


    /**
     * Opens the Material dialog on today's date at each click, through the activity's fragment
     * manager; the picked date returns through the enclosing fragment's onDateSet.
     */
    class OnDateClickListener implements View.OnClickListener {

        View timeView;

        public OnDateClickListener(View view) {
            this.timeView = view;
        }

        @Override
        public void onClick(View v) {
            Calendar now = Calendar.getInstance();
            com.wdullaer.materialdatetimepicker.date.DatePickerDialog dpd = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                    DatePickerFragment.this,
                    now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH)
            );
            dpd.setThemeDark(false);
            dpd.showYearPickerFirst(false);
            dpd.setAccentColor(Color.parseColor("#009688"));
            dpd.setTitle("Select Date From DatePickerDialog");


            dpd.show(activity.getFragmentManager(), "DatePicker");
        }
    }
}
