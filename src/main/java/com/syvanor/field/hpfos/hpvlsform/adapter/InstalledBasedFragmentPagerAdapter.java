/*
 * Feeds a ViewPager with one installed-base input page per entry, keeping two index-aligned lists.
 * items holds each page's fragment and title, and data holds each page's saved fields as an
 * InstalledBasedFormat string. getItem builds a fragment from the saved string plus the product,
 * sub-product and competition choices joined by "<>". loadData copies a page's current fields back
 * into data, and getDataJsonObject parses data into objects. Adding or removing a page changes
 * both lists, then resets the adapter on the pager so every page is rebuilt.
 */
package com.syvanor.field.hpfos.hpvlsform.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syvanor.field.hpfos.hpvlsform.HpProducts;
import com.syvanor.field.hpfos.hpvlsform.InstalledBasedFormat;
import com.syvanor.field.hpfos.hpvlsform.saleviewfragment.InstalledBasedFragment;

import java.util.List;

import linq.ArrayList;

public class InstalledBasedFragmentPagerAdapter extends FragmentPagerAdapter {
    private static final String TAG ="InstalledBasedFragmentP";
    /**
     * Holds one serialized entry per page at the same index as items; getItem reads it, so it must
     * be at least as long as items.
     */
    private ArrayList<String> data;
    ArrayList<String> arrayListProduct;
    ArrayList<String> arrayListSubProducts;
    ArrayList<HpProducts> hpProductsArrayList;

    Context context;

    private List<InstalledBasedItems> items;
    String productAsString = "",subProductAsString = "";
    /**
     * Offset added to every item id; raising it gives every existing position a new id value.
     */
    private long baseId = 0;

    public InstalledBasedFragmentPagerAdapter(Context context, List<InstalledBasedItems> items, ArrayList<String> arrayListProduct, ArrayList<String> arrayListCompetition, FragmentManager fm, ArrayList<String> arrayListSubProducts, ArrayList<HpProducts> hpProductsArrayList) {
        super(fm);
        this.context = context;
        this.items = items;
        this.data = new ArrayList<>();
        this.arrayListProduct = arrayListProduct;
        this.arrayListSubProducts = arrayListSubProducts;
        this.productAsString = toStringWithDelimeter(arrayListProduct);
        this.subProductAsString = toStringWithDelimeter(arrayListSubProducts);
        this.competitionAsString = toStringWithDelimeter(arrayListCompetition);
        this.hpProductsArrayList = hpProductsArrayList;

        // Pads data with one empty string per initial item so getItem(position) always finds an
        // entry.
        for(int i=0; i<items.size(); i++)
            this.data.add("");
    }

    public InstalledBasedFragmentPagerAdapter(Context context, List<InstalledBasedItems> items, ArrayList<String> arrayListProduct, ArrayList<String> fillData, ArrayList<String> arrCompetition, FragmentManager fm, ArrayList<String> arrayListSubProducts, ArrayList<HpProducts> hpProductsArrayList) {
        super(fm);
        this.context = context;
        this.items = items;
        this.arrayListProduct = arrayListProduct;
        this.arrayListSubProducts = arrayListSubProducts;
        this.productAsString = toStringWithDelimeter(arrayListProduct);
        this.subProductAsString = toStringWithDelimeter(arrayListSubProducts);
        // fillData is assigned, not copied, so loadData and add/remove change the caller's list
        // too. It is expected to hold one string per item.
        this.data = fillData;
        this.competitionAsString = toStringWithDelimeter(arrCompetition);
        this.hpProductsArrayList = hpProductsArrayList;
    }

    /**
     * Joins with "<>" and then trims the final delimiter. For example, ["Laptop","Printer"] builds
     * "Laptop<>Printer<>" and returns "Laptop<>Printer"; an empty list returns "".
     */
    private String toStringWithDelimeter(ArrayList<String> arrayList) {
        StringBuilder sb = new StringBuilder();
        for(String str : arrayList)
            sb.append(str + "<>");

        return sb.length() > 2 ? sb.substring(0,sb.length()-2) : sb.toString();
    }

    /**
     * Declared after the constructors, but field initializers run before any constructor body, so
     * the value assigned in the constructor is the one kept.
     */
    String competitionAsString = "";

    @Override
    public Fragment getItem(int position) {

        InstalledBasedFragment saleViewFragmentFirst = InstalledBasedFragment.newInstance(data.get(position), productAsString, competitionAsString, subProductAsString, hpProductsArrayList);
        // Records the fragment just created so isSaleValid and loadData read the fields of the
        // page actually built, not the placeholder from getSingleItemVlsSale.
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
     * Validation runs only when requested and at least one page exists. On success, one
     * placeholder item and one empty data entry are appended together, and resetting the adapter
     * makes the pager rebuild its pages. Returns whether the page was added.
     */
    public boolean addNewFragmentItem(ViewPager viewPager, boolean checkValidation) {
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
     * Reads each page's current fields from its stored fragment and stops at the first entry that
     * validate rejects.
     */
    public boolean isSaleValid() {
        for (int i = 0; i < items.size(); i++) {
            InstalledBasedFragment saleViewFragmentFirst = items.get(i).getFragmentInstance();
            InstalledBasedFormat saleFormat = saleViewFragmentFirst.getAllFieldsData();
            if (!validate(saleFormat))
                return false;
        }
        return true;
    }

    private boolean validate(InstalledBasedFormat saleFormat) {
        return true;
    }

    /**
     * Positions are always reported unchanged, so notifyDataSetChanged alone would not refresh
     * pages; add and remove call setAdapter instead.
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
     * Does nothing for index -1 or for positions beyond either list; otherwise replaces the saved
     * string with the page's current fields.
     */
    public void loadData(int position){
        if(position != -1 && data.size() > position && items.size() > position) {
            data.set(position,items.get(position).getFragmentInstance().getAllFieldsData().toString());
            Log.d(TAG, "loadData: "+items.get(position).getFragmentInstance().getAllFieldsData().toString());
        }
    }

    /**
     * Adds the page count plus n to baseId. For example, with 3 pages and n = 0, baseId goes from
     * 0 to 3, so position 0 now has id 3, past the old ids 0 to 2.
     */
    public void notifyChangeInPosition(int n) {
        // shift the ID returned by getItemId outside the range of all previous fragments
        if(n >= 0)
            baseId += getCount() + n;
    }

    /**
     * FragmentPagerAdapter names its cached fragments by this id, so after a baseId shift each
     * position gets a fresh fragment instead of reusing an old one.
     */
    @Override
    public long getItemId(int position) {
        // give an ID different from position when position has been changed
        return baseId + position;
    }
    public static List<InstalledBasedItems> getSingleData(){
        List<InstalledBasedItems> single_items = new ArrayList<>();
        single_items.add(InstalledBasedFragmentPagerAdapter.getSingleItemVlsSale());
        return single_items;
    }
    /**
     * Placeholder page with an empty-string fragment and empty title; getItem replaces the
     * fragment once the pager creates that page.
     */
    public static InstalledBasedItems getSingleItemVlsSale() {
        InstalledBasedItems installedBasedItems = new InstalledBasedItems();
        installedBasedItems.setFragmentInstance(InstalledBasedFragment.newInstance(""));
        installedBasedItems.setFragmentName("");
        return installedBasedItems;
    }
    /**
     * Parses every saved string, including "" for pages never loaded, which gives an object with
     * all six fields empty.
     */
    public ArrayList<InstalledBasedFormat> getDataJsonObject() {
        ArrayList<InstalledBasedFormat> arrayList = new ArrayList<>();
        for (String s : data)
            arrayList.add(new InstalledBasedFormat(s));
        return arrayList;
    }


}
