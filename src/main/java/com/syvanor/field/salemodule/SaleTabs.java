/*
 * Builds the tab list for the sale screens from label objects held in MainActivity static fields.
 * The entry tab and the MTD tab are added only when their label objects are non-null. Each caption
 * is that object's component_label, or a default when it is null or empty. The local-view tab is
 * always added last.
 */
package com.syvanor.field.salemodule;

import android.os.Bundle;

import com.syvanor.field.MainActivity;
import com.syvanor.libsupport.R;

import linq.ArrayList;

import tab.fragments.FragmentTabActivity;

import tabmenu.TabItem;

public class SaleTabs extends FragmentTabActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
	}

		
	@Override 
	 public ArrayList<TabItem> setTabItems() 
	 { 
		SaleMtdQtyLabel mtd = MainActivity.salemtdqtylabel;
		SaleEnterLabel entry=MainActivity.saleEnterlabel;
		 ArrayList<TabItem> tabs = new  ArrayList<TabItem>();
		if (entry!=null){
			if (entry.component_label!=null&&entry.component_label.equalsIgnoreCase("")==false){
				tabs.add(new  TabItem().setItem(entry.component_label, SaleEnter.class));
			}else{
				tabs.add(new  TabItem().setItem("Enter Sale", SaleEnter.class));
			}
		}

		if (mtd!=null){
			if (mtd.component_label!=null&&mtd.component_label.equalsIgnoreCase("")==false){
				tabs.add(new  TabItem().setItem(mtd.component_label, SaleQtyMTD.class));
			}else{
				tabs.add(new  TabItem().setItem("MTD(QTY)", SaleQtyMTD.class));
			}
		}
		
		 // This tab does not depend on any label object, so the list always has at least this one
		 // tab.
		 tabs.add(new  TabItem().setItem("View Sale Phone", ViewSaleLocal.class));
		return tabs;
		}
		
	 
	 @Override
	 public void RegisterTableInfoForLocalDB()
	 {
		 
	 }
	 @Override
	 public Class setTabClass()
	 {
	 return SaleTabs.class;
	 }
	 
	 @Override
	 public int setFragmentLayout() {
		 return R.layout.tab_fragment;
		 
	 }
}
