/*
 * Tab screen that pairs the month-to-date quantity view with the value view. setTabItems gives
 * each tab's title and fragment class in display order, and the base activity uses setTabClass and
 * setFragmentLayout to host them.
 */
package com.syvanor.field.targetvsachievement;

import android.os.Bundle;

import com.syvanor.libsupport.R;

import linq.ArrayList;

import tab.fragments.FragmentTabActivity;

import tabmenu.TabItem;

public class TargetVsAchievement extends FragmentTabActivity {

    @Override
    public ArrayList<tabmenu.TabItem> setTabItems() {
        ArrayList<TabItem> alTabItem = new ArrayList();
        // The quantity tab comes first; list order sets the tab order.
        alTabItem.add(new TabItem().setItem("MTD (QTY)", SaleDisplayMTD.class));
        alTabItem.add(new TabItem().setItem("MTD (Value)",SaleDisplayValueMTD.class));
        return alTabItem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void RegisterTableInfoForLocalDB() {
//Nothing here is required.
    }

    @Override
    public Class setTabClass() {
        return TargetVsAchievement.class;
    }

    @Override
    public int setFragmentLayout() {
        // Uses the shared tab layout from the support library's resources.
        return R.layout.tab_fragment;
    }
}
