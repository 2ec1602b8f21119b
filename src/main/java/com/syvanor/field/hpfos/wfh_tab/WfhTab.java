package com.syvanor.field.hpfos.wfh_tab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.commonutility.utility.AnimationUtils;
import com.commonutility.utility.cutomviews.LattoTextView;
import com.syvanor.field.MainActivity;
import com.syvanor.field.hpfos.BaseViewPagerAdapter;
import com.syvanor.field.hpfos.VlsItems;
import com.syvanor.field.profile.MyProfileModel;
import com.syvanor.prodfieldforce.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The work-from-home twin of HpFosTab: accounts at 0, the entry form at 1 and visits at 2, with the
 * three bottom labels following the pager. Started from the home grid, and again by
 * WfhAccountsFragmentAdapter with the lead under "data" and the edit flag under "edit", which
 * opens the form page.
 */
public class WfhTab extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.accounts)
    LattoTextView accounts;
    @BindView(R.id.vls)
    LattoTextView vls;
    @BindView(R.id.visit)
    LattoTextView visit;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    LattoTextView tvTitle;
    @BindView(R.id.iv_arrow_back)
    ImageView ivArrowBack;
    @BindView(R.id.tv_prof_name_value)
    LattoTextView tvProfNameValue;
    @BindView(R.id.tv_profile_name)
    LattoTextView tvProfileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hp_fos_tab);
        ButterKnife.bind(this);
        // The profile that HpFosTab or the profile screen stored last.
        ArrayList<MyProfileModel> profileList = MainActivity.Current.db.FetchAllData(new MyProfileModel());
        if (profileList != null && profileList.size() > 0) {
            tvProfileName.setText(profileList.get(0).name);
            tvProfNameValue.setText("(" + profileList.get(0).loginid + ")");
        }
        setViewPager();
    }

    /**
     * The order of adds fixes the page indexes used by onClick, the label colours and
     * onBackPressed.
     */
    private void setViewPager() {
        List<VlsItems> fragments = new ArrayList<>();
        fragments.add(pageOf(new WfhAccountFragment(), "WfhAccountFragment"));
        fragments.add(pageOf(new WfhEnterVls(), "WfhEnterVls"));
        fragments.add(pageOf(new WfhVisitFragment(), "WfhVisitFragment"));
        viewPager.setAdapter(new BaseViewPagerAdapter(fragments, getSupportFragmentManager()));
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                LattoTextView[] labels = {accounts, vls, visit};
                int gray = getResources().getColor(android.R.color.darker_gray);
                int navText = getResources().getColor(R.color.vls_btm_nav_text_color);
                for (int i = 0; i < labels.length; i++) {
                    if (i == position)
                        AnimationUtils.changeTextColor(labels[i], gray, navText);
                    else
                        AnimationUtils.changeTextColor(labels[i], navText, gray);
                }
            }
        });
        // A lead passed by the accounts list opens on the form page.
        String data = getIntent().getStringExtra("data");
        if (data != null && data.length() > 10) {
            viewPager.setCurrentItem(1);
        }
    }

    private static VlsItems pageOf(Fragment fragment, String name) {
        VlsItems item = new VlsItems();
        item.setFragmentInstance(fragment);
        item.setFragmentName(name);
        return item;
    }

    @Override
    public void onBackPressed() {
        // While a product editor of the form is open, back does not close the screen.
        if (WfhEnterVls.isDialogOpened) {
            if (viewPager.getCurrentItem() == 0)
                viewPager.setCurrentItem(1);
            else
                Toast.makeText(this, "Please press dialog ok button!!", Toast.LENGTH_LONG).show();
        } else
            super.onBackPressed();
    }

    @OnClick(R.id.iv_arrow_back)
    void onBackPress() {
        onBackPressed();
    }

    @Override
    @OnClick({R.id.accounts, R.id.vls, R.id.visit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.accounts:
                viewPager.setCurrentItem(0);
                break;
            case R.id.vls:
                viewPager.setCurrentItem(1);
                break;
            case R.id.visit:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Passes a result (the form's photo) on to every page, as HpFosTab does.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
