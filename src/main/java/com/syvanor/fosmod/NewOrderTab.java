/*
 * Tab screen with up to three pages: order booking, the order list and a view-sale module page.
 * setTabItems first marks the shared DataRecord editable when the intent carries a data extra. It
 * then adds each page only when MainActivity holds a label for it. Pages get consecutive positions
 * in the order they are added, and each fragment class is told its position. onBackPressed lets
 * the visible page consume the back press through EventBus before the activity closes.
 */
package com.syvanor.fosmod;

import com.syvanor.field.MainActivity;
import com.syvanor.field.vlsmodule.AllVlsModel;
import com.syvanor.field.vlsmodule.DataRecord;
import com.syvanor.fosmod2.Allorders;
import com.syvanor.libsupport.R;

import linq.ArrayList;

import mob.app.field.BLL.EventBus;
import mob.app.field.services.WebService;

import tab.fragments.FragmentTabActivity;

import tabmenu.TabItem;

public class NewOrderTab extends FragmentTabActivity {

    @Override
    public void RegisterTableInfoForLocalDB() {
    }

    @Override
    public int setFragmentLayout() {
        return R.layout.tab_fragment;
    }

    @Override
    public ArrayList<TabItem> setTabItems() {


        // The starting intent must carry an extras bundle; a data entry in it puts DataRecord in
        // edit mode with that data.
        String data = getIntent().getExtras().getString("data");
        if (data != null) {
            DataRecord.getInstance().setEditable(true);
            DataRecord.getInstance().setData(data);
        } else {
            DataRecord.getInstance().setEditable(false);
        }
        // Positions follow the tabs actually added: with no booking caption, Allorders gets 0 and
        // the view-sale page gets 1.
        int position=0;
        ArrayList<TabItem> tabItems = new ArrayList<>();
        NewOrderLabel neworderlabel=MainActivity.neworderlabel;
        ViewOrderLabel vieworderlabel=MainActivity.vieworderlabel;
        // Only the first entry of MainActivity's view-sale label list decides the third tab.
        DynamicViewSaleLabel dynamicViewSaleLabel=MainActivity.dynamicViewSaleLabel.get(0);



        if(neworderlabel!=null&&neworderlabel.component_label!=null&&!neworderlabel.component_label.equalsIgnoreCase("")) {
            tabItems.add(new TabItem().
                    setItem(neworderlabel.component_label, NewOrderBooking.class));
            NewOrderBooking.setFragmentItemNumber(position++);
        }
        if(vieworderlabel!=null&&vieworderlabel.component_label!=null&&!vieworderlabel.component_label.equalsIgnoreCase("")) {
            tabItems.add(new TabItem().
                    setItem(vieworderlabel.component_label, Allorders.class));
            Allorders.setFragmentItemNumber(position++);
        }
        if (dynamicViewSaleLabel != null) {
            // As VLSTab does: the module the label names, else the last stored one (fos_sale's
            // own label is stored with an empty module).
            ArrayList<AllVlsModel> modules = db.FetchAllData(new AllVlsModel()).where("username", WebService.getUsername());
            AllVlsModel vlsModel = modules.where("module", dynamicViewSaleLabel.module).Last();
            // The module is handed to the fragment class before its tab is added, so the page has
            // it when it is created.
            ViewSaleModuleFragment.setFragmentVlsModel(vlsModel == null ? modules.Last() : vlsModel);
            // An empty caption does not drop this tab as it does the other two; the text View Sale
            // is used instead.
            if (dynamicViewSaleLabel.component_label != null && !dynamicViewSaleLabel.component_label.equalsIgnoreCase("")) {
                tabItems.add(new TabItem().
                        setItem(dynamicViewSaleLabel.component_label, ViewSaleModuleFragment.class));
                ViewSaleModuleFragment.setFragmentItemNumber(position++);

            } else {
                tabItems.add(new TabItem().
                        setItem("View Sale", ViewSaleModuleFragment.class));
                ViewSaleModuleFragment.setFragmentItemNumber(position++);
            }
        }
        return tabItems;
    }

    @Override
    public Class setTabClass() {
        return NewOrderTab.class;
    }
    @Override
    public void onBackPressed()
    {
        // The pager index matches the number each fragment got from setFragmentItemNumber, since
        // both follow the order in which tabs were added.
        int currentFragmentNumber = this.getPagerView().getCurrentItem();

        // the current fragment may consume the back press
        if (EventBus.getInstance().post(currentFragmentNumber)) {
           return;
        } else {
            super.onBackPressed();
        }
    }
}
