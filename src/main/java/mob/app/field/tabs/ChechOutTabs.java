/*
 * Tab activity that hosts one check-out tab backed by CheckOutFragment and inflated into the
 * tab_fragment layout. The tab title comes from the static MainActivity.checkoutLabelConfig when
 * it and its tab_label are set. Otherwise the fixed title "Check Out" is used.
 */
package mob.app.field.tabs;

import android.os.Bundle;

import com.syvanor.field.MainActivity;
import com.syvanor.libsupport.R;

import linq.ArrayList;

import mob.app.field.fragments.CheckOutFragment;

import tab.fragments.FragmentTabActivity;

import tabmenu.TabItem;

public class ChechOutTabs extends FragmentTabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public Class setTabClass() {
        return ChechOutTabs.class;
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
        // Only null is checked here, so an empty tab_label still replaces the default, unlike the
        // length test DatTab applies.
        if(MainActivity.checkoutLabelConfig!=null && MainActivity.checkoutLabelConfig.tab_label!=null) {
            tabitems.add(new TabItem().setItem(MainActivity.checkoutLabelConfig.tab_label, CheckOutFragment.class));
        }else {
            tabitems.add(new TabItem().setItem("Check Out", CheckOutFragment.class));
        }
        return tabitems;
    }
}
