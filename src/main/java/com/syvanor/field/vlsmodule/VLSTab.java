package com.syvanor.field.vlsmodule;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.syvanor.field.MainActivity;
import com.syvanor.fosmod.DynamicViewSaleLabel;
import com.syvanor.fosmod.ViewSaleModuleFragment;
import com.syvanor.fosmod.VlsConfigLabelModel;
import com.syvanor.libsupport.R;

import linq.ArrayList;

import mob.app.field.BLL.EventBus;
import mob.app.field.services.WebService;

import tab.fragments.FragmentTabActivity;

import tabmenu.TabItem;

/**
 * Screen of a VLS (visit, lead, sale) module with two tabs: the configured VLS form and the view
 * sale list. The module is the one named by the "module_code" extra, else the one whose name is
 * the "title" extra, else the last one stored. A "data" extra (a row of the view sale list) opens
 * the form in edit mode with that row.
 */
public class VLSTab extends FragmentTabActivity {

    /**
     * Title of the VLS screen last opened; ViewSaleModuleFragment hands it on when it opens a row
     * for editing.
     */
    public static String titlevls;

    @Override
    public void RegisterTableInfoForLocalDB() {
    }

    @Override
    public int setFragmentLayout() {
        return R.layout.tab_fragment;
    }

    @Override
    public ArrayList<TabItem> setTabItems() {
        Bundle extras = getIntent().getExtras();
        String data = extras == null ? null : extras.getString("data");
        DataRecord.getInstance().setEditable(data != null);
        DataRecord.getInstance().setData(data);
        if (extras != null && extras.getString("title") != null)
            titlevls = extras.getString("title");

        ArrayList<AllVlsModel> modules = db.FetchAllData(new AllVlsModel()).where("username", WebService.getUsername());
        AllVlsModel vlsModel = modules.where("module", extras == null ? null : extras.getString("module_code")).Last();
        if (vlsModel == null)
            vlsModel = modules.where("module_name", titlevls).Last();
        if (vlsModel == null)
            vlsModel = modules.Last();
        String module = vlsModel == null ? "vls" : vlsModel.module;
        VLSFragment.setFragmentVlsModel(vlsModel);
        ViewSaleModuleFragment.setFragmentVlsModel(vlsModel);

        VlsConfigLabelModel formLabel = db.FetchAllData(new VlsConfigLabelModel()).where("username", WebService.getUsername())
                .where("module", module).where("component", "vls_visit_lead_sale").Last();
        DynamicViewSaleLabel viewSaleLabel = MainActivity.dynamicViewSaleLabel.where("module", module).Last();

        int position = 0;
        ArrayList<TabItem> tabItems = new ArrayList<>();
        tabItems.add(new TabItem().setItem(labelOr(formLabel == null ? null : formLabel.component_label,
                vlsModel == null ? null : vlsModel.module_name, "VLS"), VLSFragment.class));
        VLSFragment.setFragmentItemNumber(position++);
        tabItems.add(new TabItem().setItem(labelOr(viewSaleLabel == null ? null : viewSaleLabel.component_label,
                null, "View Sale"), ViewSaleModuleFragment.class));
        ViewSaleModuleFragment.setFragmentItemNumber(position++);
        return tabItems;
    }

    /** The first of the labels that is not empty, else the fallback. */
    private static String labelOr(String label, String second, String fallback) {
        if (label != null && label.length() > 0)
            return label;
        if (second != null && second.length() > 0)
            return second;
        return fallback;
    }

    @Override
    public Class setTabClass() {
        return VLSTab.class;
    }

    /**
     * A result of a start from this screen (the form's barcode field starts its scanner so, with
     * request 101) goes on to the pages; results of starts from a page reach that page already.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode & 0xffff0000) == 0)
            for (Fragment fragment : getSupportFragmentManager().getFragments())
                fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The page in front may consume the back press (the view sale detail list closes first).
        if (!EventBus.getInstance().post(getPagerView().getCurrentItem()))
            super.onBackPressed();
    }
}
