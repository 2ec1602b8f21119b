/*
 * Sale module tab screen with two pages, built by the FragmentTabActivity base from the list
 * setTabItems returns. It registers no local tables and uses the shared tab_fragment layout.
 */
package com.syvanor.field.salemodule;

import android.os.Bundle;

import com.syvanor.libsupport.R;

import linq.ArrayList;

import mob.app.field.fragments.HeroCTNs;
import mob.app.field.fragments.NoStockCTNs;

import tab.fragments.FragmentTabActivity;

import tabmenu.TabItem;

/**
 * Tab screen of the sale module showing the product list (MainActivity.MyProductList, loaded by
 * ProductUpdater.TryUpdateProducts): its first 15 products, then the rest.
 */
public class ProductTabs extends FragmentTabActivity {

    @Override
    public ArrayList<TabItem> setTabItems() {
        // The tabs appear in the order they are added, so "No Stock CTNs" is the first page and
        // "Hero CTNs" the second.
        ArrayList<TabItem> tabs = new ArrayList<TabItem>();
        tabs.add(new TabItem().setItem("No Stock CTNs", NoStockCTNs.class));
        tabs.add(new TabItem().setItem("Hero CTNs", HeroCTNs.class));
        return tabs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void RegisterTableInfoForLocalDB() {
    }

    @Override
    public Class setTabClass() {
        // Returns this screen's own class to the tab base.
        return ProductTabs.class;
    }

    @Override
    public int setFragmentLayout() {
        return R.layout.tab_fragment;
    }
}
