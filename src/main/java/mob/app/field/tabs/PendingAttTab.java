/*
 * Tab activity that always shows a pending attendance tab backed by AttendancePending. It adds a
 * check-out view tab only when MainActivity.attConfig exists and ToBool reads its need_checkout as
 * true. Both tabs use fixed titles and share the tab_fragment layout.
 */
package mob.app.field.tabs;

import android.os.Bundle;

import com.syvanor.field.MainActivity;
import com.syvanor.libsupport.R;

import linq.ArrayList;

import mob.app.field.fragments.AttendancePending;
import mob.app.field.fragments.CheckOutDisplay;

import tab.fragments.FragmentTabActivity;

import tabmenu.TabItem;

public class PendingAttTab extends FragmentTabActivity {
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
    public ArrayList<TabItem> setTabItems() {
        ArrayList<TabItem> tabitems = new ArrayList<>();
        tabitems.add(new TabItem().setItem("Pending Attendance", AttendancePending.class));
        // With no braces, this condition governs only the add on the next line.
        if(MainActivity.attConfig!=null && MainActivity.attConfig!=null && ToBool(MainActivity.attConfig.need_checkout))
        tabitems.add(new TabItem().setItem("View Check Out", CheckOutDisplay.class));
        return tabitems;
    }

    @Override
    public Class setTabClass() {
        return PendingAttTab.class;
    }
}
