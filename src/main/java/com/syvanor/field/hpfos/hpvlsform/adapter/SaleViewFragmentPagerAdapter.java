/*
 * Feeds a ViewPager with one sale-entry page per item, keeping items (fragment and title) and data
 * (each page's SaleFormat string) aligned by index. Each fragment is built from its saved string,
 * the product list rendered by HpProducts, a flag for showing all views, and the GTM list rendered
 * by GTMs. Before another page is added, every existing page's SKU, quantity and value can be
 * checked, with a toast naming the first missing field. loadData saves a page's fields to data,
 * and getDataJsonObject turns all saved strings into SaleFormat objects.
 */
package com.syvanor.field.hpfos.hpvlsform.adapter;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syvanor.field.hpfos.hpvlsform.GTMs;
import com.syvanor.field.hpfos.hpvlsform.HpProducts;
import com.syvanor.field.hpfos.hpvlsform.SaleFormat;
import com.syvanor.field.hpfos.hpvlsform.saleviewfragment.SaleViewFragmentFirst;

import java.util.List;

import linq.ArrayList;

public class SaleViewFragmentPagerAdapter extends FragmentPagerAdapter {


    Context context;
    boolean allViewRequired = false;
    ArrayList<HpProducts> arrayListProduct;
    private List<VlsSaleItems> items;
    private ArrayList<String> data;
    String productAsString = "";
    String gtmsAsString = "";

    private long baseId = 0;

    public SaleViewFragmentPagerAdapter(Context context, List<VlsSaleItems> items, ArrayList<HpProducts> arrayListProduct, boolean allViewRequired, ArrayList<String> arrayListGtm, FragmentManager fm) {
        super(fm);
        this.context = context;
        this.items = items;
        this.data = new ArrayList<>();
        this.arrayListProduct = arrayListProduct;
        this.productAsString = HpProducts.getHpProductAsString(arrayListProduct);
        this.allViewRequired = allViewRequired;
        this.gtmsAsString = new GTMs(arrayListGtm).gtmsAsString;


        // Pads data with one empty string per starting item so getItem can read data at every
        // position.
        for(int i=0; i<items.size(); i++)
            this.data.add("");
    }

    public SaleViewFragmentPagerAdapter(Context context, List<VlsSaleItems> items, ArrayList<HpProducts> arrayListProduct, boolean allViewRequired, ArrayList<String> fillData, ArrayList<String> arrayListGtm, FragmentManager fm) {
        super(fm);
        this.context = context;
        this.items = items;
        this.arrayListProduct = arrayListProduct;
        this.productAsString = HpProducts.getHpProductAsString(arrayListProduct);
        this.allViewRequired = allViewRequired;
        // fillData is kept by reference, not copied. It needs one entry per item because getItem
        // reads data at the same index.
        this.data = fillData;
        this.gtmsAsString = new GTMs(arrayListGtm).gtmsAsString;
    }

    @Override
    public Fragment getItem(int position) {

        SaleViewFragmentFirst saleViewFragmentFirst = SaleViewFragmentFirst.newInstance(data.get(position),productAsString,allViewRequired,gtmsAsString);
        // Stores the created fragment so validation and loadData read the page the pager actually
        // built.
        items.get(position).setFragmentInstance(saleViewFragmentFirst);
        return saleViewFragmentFirst;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getFragmentName();
    }

    /**
     * @param msg Show toast at the bottom of the screen
     */
    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Adds a new sale item, optionally validating the existing ones first.
     */
    public boolean addNewFragmentItem(ViewPager viewPager, boolean checkValidation) {
        // Existing pages are checked only when requested and non-empty. A placeholder item and an
        // empty data entry are added together, and setAdapter rebuilds every page.
        boolean valid = true;
        if (checkValidation && items != null && items.size() > 0)
            valid = isSaleValid();

        if (valid) {
            if(items == null)
                items = new ArrayList<>();
            items.add(getSingleItemVlsSale());
            if(data == null)
                data = new ArrayList<>();
            data.add("");
            viewPager.setAdapter(this);
        }
        return valid;
    }

    /**
     * Stops at the first page whose current fields fail validate, so only that page's toast is
     * shown.
     */
    public boolean isSaleValid() {
        for (int i = 0; i < items.size(); i++) {
            SaleViewFragmentFirst saleViewFragmentFirst = items.get(i).getFragmentInstance();
            SaleFormat saleFormat = saleViewFragmentFirst.getAllFieldsData();
            if (!validate(saleFormat))
                return false;
        }
        return true;
    }

    /**
     * Checks SKU, then quantity, then value, and reports only the first failure. The SKU needs at
     * least 4 characters, so "AB1" fails with the SKU toast even when qty and value are filled.
     * Qty and value only need to be non-empty.
     */
    private boolean validate(SaleFormat saleFormat) {
        if (saleFormat.getSku() == null || saleFormat.getSku().length() < 4 )  {
            showToast("SKU is mandatory field!!");
            return false;
        } else if(saleFormat.getQty() == null || saleFormat.getQty().length() == 0){
            showToast("Qty is mandatory field!!");
            return false;
        } else if(saleFormat.getValue() == null || saleFormat.getValue().length() == 0){
            showToast("Value is mandatory  field!!");
            return false;
        }
        return true;
    }

    /**
     * Pages are never repositioned through notifyDataSetChanged; structural changes go through
     * setAdapter.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }


    public void removeFragmentItem(ViewPager viewPager,int position) {
        if (items!=null)
            items.remove(position);
        if (data != null && data.size() - 1 >= position)
            data.remove(position);
        viewPager.setAdapter(this);
    }

    /**
     * Ignores -1 and positions outside either list; otherwise replaces the saved string with the
     * page's current fields.
     */
    public void loadData(int position){
        if(position != -1 && data.size() > position && items.size() > position)
            data.set(position,items.get(position).getFragmentInstance().getAllFieldsData().toString());
    }

    /**
     * Example: with 2 pages and n = 1, baseId grows by 3, so the new ids start past all earlier
     * ones.
     */
    public void notifyChangeInPosition(int n) {
        // shift the ID returned by getItemId outside the range of all previous fragments
        if(n >= 0)
            baseId += getCount() + n;
    }

    /**
     * FragmentPagerAdapter tags cached fragments with this id, so a shifted baseId makes it create
     * new fragments instead of restoring old ones.
     */
    @Override
    public long getItemId(int position) {
        // give an ID different from position when position has been changed
        return baseId + position;
    }
    public static List<VlsSaleItems> getSingleData(){
        List<VlsSaleItems> single_items = new ArrayList<>();
        single_items.add(SaleViewFragmentPagerAdapter.getSingleItemVlsSale());
        return single_items;
    }
    /**
     * Placeholder built from an empty string with an empty title; getItem swaps in a fully
     * configured fragment when the page is created.
     */
    public static VlsSaleItems getSingleItemVlsSale() {
        VlsSaleItems vlsSaleItems = new VlsSaleItems();
        vlsSaleItems.setFragmentInstance(SaleViewFragmentFirst.newInstance(""));
        vlsSaleItems.setFragmentName("");
        return vlsSaleItems;
    }
    /**
     * Pages never saved contribute "", which parses to a SaleFormat with every field empty.
     */
    public ArrayList<SaleFormat> getDataJsonObject() {
        ArrayList<SaleFormat> arrayList = new ArrayList<>();
        for (String s : data)
            arrayList.add(new SaleFormat(s));
        return arrayList;
    }

}
