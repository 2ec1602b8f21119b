/*
 * Tab activity for attendance, with a tab for marking it and, depending on configuration, a tab
 * for viewing it. Tab titles come from static label configs on MainActivity and fall back to fixed
 * titles when a label is missing or too short. A back press is first offered to the EventBus with
 * the current page index, so the activity closes only when that post reports it unhandled.
 */
package mob.app.field.tabs;

import android.os.Bundle;

import com.syvanor.field.MainActivity;
import com.syvanor.libsupport.R;

import linq.ArrayList;

import mob.app.field.BLL.EventBus;
import mob.app.field.fragments.AttendanceDisplay;
import mob.app.field.fragments.AttendanceMark;

import tab.fragments.FragmentTabActivity;

import tabmenu.TabItem;

public class DatTab extends FragmentTabActivity {
    /**
     * Counts tabs added so far; AttendanceMark receives its value before the increment, so on a
     * fresh activity the mark tab is told it sits at index 0.
     */
    int tabItemsCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setFragmentLayout() {
        return R.layout.tab_fragment;
    }

    @Override
    public void RegisterTableInfoForLocalDB() {
    }

    @Override
    public Class setTabClass() {
        return DatTab.class;
    }

    @Override
    public ArrayList<TabItem> setTabItems() {
        ArrayList<TabItem> tabitems = new ArrayList<>();
        // A label needs at least three characters to replace the default, e.g. "AB" falls back to
        // "Mark Attendance".
        if (MainActivity.attMarkLabelConfig != null && MainActivity.attMarkLabelConfig.tab_label != null
                && MainActivity.attMarkLabelConfig.tab_label.length() > 2) {
            tabitems.add(new TabItem().setItem(MainActivity.attMarkLabelConfig.tab_label, AttendanceMark.class));
        }else {
            tabitems.add(new TabItem().setItem("Mark Attendance", AttendanceMark.class));
        }
        AttendanceMark.setFragmentItemNumber(tabItemsCount);
        tabItemsCount++;

        if(MainActivity.attViewLabelConfig!=null && MainActivity.attViewLabelConfig.tab_label!=null
                && MainActivity.attViewLabelConfig.tab_label.length()>2) {
            tabitems.add(new TabItem().setItem(MainActivity.attViewLabelConfig.tab_label, AttendanceDisplay.class));
        }else {
            // With no usable view label, the view tab is left out entirely for one project code
            // read from shared preferences (compared ignoring case), leaving a single tab.
            if(!getSharedPreference("project_code","").equalsIgnoreCase("airtel_fse")) {
                tabitems.add(new TabItem().setItem("View Attendance", AttendanceDisplay.class));
            }
        }
        return tabitems;
    }

    public void setPage(int number) {
        getPagerView().setCurrentItem(number);
    }

    @Override
    public void onBackPressed() {
        int currentIndex = getPagerView().getCurrentItem();
        // A true result from post keeps the activity open; only false lets normal back handling
        // run.
        if (!EventBus.getInstance().post(currentIndex)) {
            super.onBackPressed();
        }
    }
}
