/*
 * Hosts two swipeable tabs, the offers list and the day's winners, in one tab activity. The back
 * press reads the static state that OfferOfTheDayFrag publishes: on the first tab, back closes an
 * open offer detail first and is ignored while a claim dialog is open. In every other case the
 * default back handling runs.
 */
package com.syvanor.field.championshipboard;

import android.os.Bundle;

import com.syvanor.libsupport.R;

import linq.ArrayList;

import tab.fragments.FragmentTabActivity;

import tabmenu.TabItem;

public class OfferOfTheDayTabs extends FragmentTabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void RegisterTableInfoForLocalDB() {

	}

	@Override
	public Class setTabClass() {
		return OfferOfTheDayTabs.class;
	}

	@Override
	public ArrayList<TabItem> setTabItems() {
		ArrayList<TabItem> tabList = new ArrayList<TabItem>();
		tabList.add(new TabItem().setItem("Offers", OfferOfTheDayFrag.class));
		tabList.add(new TabItem().setItem("Winner", WinnerOfTheDayFrag.class));
		return tabList;
	}

	@Override
	public int setFragmentLayout() {
		return R.layout.tab_fragment;
	}

	@Override
	public void onBackPressed() {
		// isListActive 0 means an offer's detail panel is open, so back returns to the list
		// instead of leaving.
		if (getPagerView().getCurrentItem() == 0 && OfferOfTheDayFrag.isListActive == 0) {
			OfferOfTheDayFrag.fragmentInstance.changeView();
		} else {
			if(getPagerView().getCurrentItem() == 0 && OfferOfTheDayFrag.isListActive == 2){
				// claim pop-up is showing: ignore back
			}else {
				super.onBackPressed();
			}
		}
	}
}
