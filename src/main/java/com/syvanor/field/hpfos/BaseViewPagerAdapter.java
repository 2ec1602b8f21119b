/*
 * Feeds a ViewPager with fragments from a caller-supplied list of VlsItems, taking each page's
 * fragment and title from the item at that position. Adding or removing edits that same list, then
 * reattaches the adapter so the pager rebuilds its pages.
 */
package com.syvanor.field.hpfos;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class BaseViewPagerAdapter extends FragmentPagerAdapter {

    private List<VlsItems> fragmentItems;
    private long baseId = 0;

    public BaseViewPagerAdapter(List<VlsItems> fragmentItems, FragmentManager fm) {
        super(fm);
        this.fragmentItems = fragmentItems;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentItems.get(position).getFragmentInstance();
    }

    @Override
    public long getItemId(int position) {
        // Ids are offset by baseId so that a removal can move every page to ids never used before.
        return baseId + position;
    }


    @Override
    public int getCount() {
        return fragmentItems != null ? fragmentItems.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentItems.get(position).getFragmentName();
    }

    public void addNewFragmentItem(ViewPager viewPager, VlsItems vlsItems) {
        if (fragmentItems != null)
            fragmentItems.add(vlsItems);
        viewPager.setAdapter(this);
    }

    public void removeFragmentItem(ViewPager viewPager, int position) {
        if (fragmentItems != null)
            fragmentItems.remove(position);
        // Jumping past every current id makes the pager treat each page as new instead of reusing
        // fragments cached under old ids. For example, three pages have ids 0 to 2; after one is
        // removed the count is 2, baseId becomes 3 and the ids become 3 and 4.
        baseId += getCount() + 1;
        viewPager.setAdapter(this);
    }

}
