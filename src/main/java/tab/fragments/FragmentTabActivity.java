package tab.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.core.base.InnosolsActivity;
import app.core.utils.IntentFactory;

import linq.ArrayList;

import tabmenu.TabItem;

/**
 * A screen of tabs. The layout from {@link #setFragmentLayout()} must hold a ViewPager with id
 * "viewpager" and a TabLayout with id "tabs"; each {@link TabItem} becomes one page showing a new
 * instance of its fragment class. The page to open first comes from IntentFactory's tab value
 * (GridActivity puts it there before starting the screen).
 */
public abstract class FragmentTabActivity extends InnosolsActivity
{
    private ViewPager pager;
    private TabLayout tabs;
    private ArrayList<TabItem> tabItems;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(setFragmentLayout());
        pager = (ViewPager) findViewById(com.syvanor.libsupport.R.id.viewpager);
        tabs = (TabLayout) findViewById(com.syvanor.libsupport.R.id.tabs);

        tabItems = setTabItems();
        if (tabItems == null)
            tabItems = new ArrayList<>();

        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager())
        {
            @Override
            public Fragment getItem(int position)
            {
                Class fragmentClass = tabItems.get(position).getFragmentClass();
                try
                {
                    return (Fragment) fragmentClass.newInstance();
                }
                catch (Exception e)
                {
                    throw new RuntimeException("Cannot create tab fragment " + fragmentClass, e);
                }
            }

            @Override
            public int getCount()
            {
                return tabItems.size();
            }

            @Override
            public CharSequence getPageTitle(int position)
            {
                return tabItems.get(position).getTitle();
            }
        });
        tabs.setupWithViewPager(pager);

        int initialTab = IntentFactory.getDataTab();
        if (savedInstanceState == null && initialTab > 0 && initialTab < tabItems.size())
            pager.setCurrentItem(initialTab);
    }

    /**
     * The layout holding the pager and the tabs (R.layout.tab_fragment).
     */
    public abstract int setFragmentLayout();

    /**
     * The class identifying this tab screen.
     */
    public abstract Class setTabClass();

    /**
     * The tabs, in page order.
     */
    public abstract ArrayList<TabItem> setTabItems();

    public ViewPager getPagerView()
    {
        return pager;
    }
}
