/*
 * Hosts three swipeable pages (accounts, VLS and visit) in a ViewPager, with bound tab labels that
 * switch pages on tap and change color when a page is selected. onCreate first fills the header
 * from the profile stored in the local database and then builds the pager. When the network is
 * available, it also fetches the profile from the server, replaces the stored row and refreshes
 * the header. Back navigation is held back while HpVlsFragment reports an open dialog, and
 * activity results are passed on to every attached fragment.
 */
package com.syvanor.field.hpfos;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.syvanor.field.hpfos.accountsvls.HpAccountsFragment;
import com.syvanor.field.hpfos.hpvlsform.HpVlsFragment;
import com.syvanor.field.hpfos.visitvls.HpVisitFragment;
import com.syvanor.field.profile.MyProfileModel;
import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.syvanor.prodfieldforce.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONObject;

public class HpFosTab extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "HpFosTabO";
    @BindView(R.id.accounts)
    LattoTextView accounts;
    @BindView(R.id.vls)
    LattoTextView vls;
    @BindView(R.id.visit)
    LattoTextView visit;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * One Gson instance serves both for logging responses and for mapping the profile data into
     * MyProfileModel.
     */
    Gson gson = new Gson();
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
        // Binding has to come before the steps below, because they write to the bound views.
        ButterKnife.bind(this);
        // The cached profile is shown at once; the network reply, if one arrives, overwrites it
        // later.
        setUserDataOnView();
        setAttendanceViewPager();
        // Without a network, only the cached profile is shown.
        if (MainActivity.Current.isNetworkAvailable()) {
            webCallForProfile();
        }
    }

    /**
     * web call to get profile data
     */
    private void webCallForProfile() {

        WebService service = new WebService();
        String url = service.getProfileData();

        // The request runs asynchronously, and its callback hands the JSON body to getProfileData.
        ConnGetReqAsyResParser asyResParser = new ConnGetReqAsyResParser(this, url);
        Log.d(TAG, "webCallForProfile: " + url);
        asyResParser.setDialog(false);
        asyResParser.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser preq) {
                Log.d(TAG, "response: " + gson.toJson(preq.getResJsonObject()));
                getProfileData(preq.getResJsonObject());
            }
        });
        asyResParser.execute();
    }

    /**
     * get response data from response model
     */
    private void getProfileData(JSONObject jsonProfileObject) {

        // A null body or a missing status key throws inside this try and ends as a toast with the
        // exception message.
        try {
            // Only a status of "success" or "true", in any letter case, goes on; any other status
            // returns silently.
            if (!jsonProfileObject.getString("status").equalsIgnoreCase("success") && !jsonProfileObject.getString("status").equalsIgnoreCase("true")) {
                return;
            }
            // An absent or JSON-null data entry also returns without touching the stored profile.
            if (jsonProfileObject.isNull("data")) {
                return;
            } else if (jsonProfileObject.getString("data") == null) {
                return;
            }
        } catch (Exception e) {
            showToast(e.getMessage());
            return;
        }

        try {
            // Parsing happens before the delete, so data that is not a JSON object, or fails to
            // map, throws here and leaves the stored profile in place.
            JSONObject jsonObject = jsonProfileObject.getJSONObject("data");
            MyProfileModel myProfileModel = gson.fromJson(jsonObject.toString(), MyProfileModel.class);
            // Clearing the table first keeps a single profile row, which setUserDataOnView reads
            // as element 0.
            MainActivity.Current.db.DeleteAll(new MyProfileModel());
            myProfileModel.InsertOrUpdate();//insert into data base
            setUserNameAndLoginidData(myProfileModel);
        } catch (Exception e) {
            Log.e(TAG, "getProfileData: ", e);
            showToast(e.getMessage());
        }
    }

    /**
     * get user details from SQL local and set data on view
     */
    private void setUserDataOnView() {
        ArrayList<MyProfileModel> profileList = MainActivity.Current.db.FetchAllData(new MyProfileModel());
        // With no stored profile, the header keeps whatever the layout shows.
        if (profileList != null && profileList.size() > 0) {
            setUserNameAndLoginidData(profileList.get(0));
        }
    }

    /**
     * set data
     */

    private void setUserNameAndLoginidData(MyProfileModel userModel) {
        tvProfileName.setText(userModel.name);
        // The login id is shown in parentheses; for example, 1234 becomes (1234).
        tvProfNameValue.setText("(" + userModel.loginid + ")");
    }

    @Override
    public void onBackPressed() {
        // While the VLS fragment reports an open dialog, back on page 0 moves to the VLS page, and
        // back on any other page only shows a toast. Otherwise the activity handles back as usual.
        if (HpVlsFragment.isDialogOpened) {
            if (viewPager.getCurrentItem() == 0)
                viewPager.setCurrentItem(1);
            else
                showToast("Please press dialog ok button!!");
        } else
            super.onBackPressed();
    }

    @OnClick(R.id.iv_arrow_back)
    void onBackPress() {
        // The toolbar arrow goes through onBackPressed, so the same dialog guard applies.
        onBackPressed();
    }

    private void showToast(String s) {
        Toast.makeText(HpFosTab.this, s, Toast.LENGTH_LONG).show();
    }

    /**
     * set view pager for accounts, VLS and visit list
     */
    private void setAttendanceViewPager() {
        // List order fixes the page indices (0 accounts, 1 VLS, 2 visit), which onClick,
        // onPageSelected and onBackPressed all depend on.
        List<VlsItems> fragments = new ArrayList<>();

        VlsItems accountItem = new VlsItems();
        accountItem.setFragmentInstance(new HpAccountsFragment());
        accountItem.setFragmentName("HpAccountsFragment");
        fragments.add(accountItem);

        VlsItems vlsItem = new VlsItems();
        vlsItem.setFragmentInstance(new HpVlsFragment());
        vlsItem.setFragmentName("HpVlsFragment");
        fragments.add(vlsItem);

        VlsItems visitVlsItem = new VlsItems();
        visitVlsItem.setFragmentInstance(new HpVisitFragment());
        visitVlsItem.setFragmentName("HpVisitVlsFragment");
        fragments.add(visitVlsItem);


        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(fragments, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // With only three pages, this limit keeps every page fragment alive while the user
        // switches between them.
        viewPager.setOffscreenPageLimit(3);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // default is written first but matches only position 0 here. The selected tab's
                // label gets the two colors in the reverse order from the other two labels.
                switch (position) {
                    default:
                        AnimationUtils.changeTextColor(accounts, getResources().getColor(android.R.color.darker_gray)
                                , getResources().getColor(R.color.vls_btm_nav_text_color));
                        AnimationUtils.changeTextColor(vls, getResources().getColor(R.color.vls_btm_nav_text_color)
                                , getResources().getColor(android.R.color.darker_gray));
                        AnimationUtils.changeTextColor(visit, getResources().getColor(R.color.vls_btm_nav_text_color)
                                , getResources().getColor(android.R.color.darker_gray));
                        break;

                    case 1:
                        AnimationUtils.changeTextColor(accounts, getResources().getColor(R.color.vls_btm_nav_text_color)
                                , getResources().getColor(android.R.color.darker_gray));
                        AnimationUtils.changeTextColor(vls, getResources().getColor(android.R.color.darker_gray)
                                , getResources().getColor(R.color.vls_btm_nav_text_color));
                        AnimationUtils.changeTextColor(visit, getResources().getColor(R.color.vls_btm_nav_text_color)
                                , getResources().getColor(android.R.color.darker_gray));
                        break;
                    case 2:
                        AnimationUtils.changeTextColor(accounts, getResources().getColor(R.color.vls_btm_nav_text_color)
                                , getResources().getColor(android.R.color.darker_gray));
                        AnimationUtils.changeTextColor(vls, getResources().getColor(R.color.vls_btm_nav_text_color)
                                , getResources().getColor(android.R.color.darker_gray));
                        AnimationUtils.changeTextColor(visit, getResources().getColor(android.R.color.darker_gray)
                                , getResources().getColor(R.color.vls_btm_nav_text_color));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A data extra longer than 10 characters opens the pager on the VLS page; for example, an
        // 11-character string does and a 10-character one does not.
        if (isEditableData()) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * check is editable by getting information from bundle
     */
    private boolean isEditableData() {
        // getExtras is dereferenced directly, so the launching intent has to carry extras.
        String stringData = getIntent().getExtras().getString("data");
        if (stringData != null) {
            if (stringData.length() > 10) {
                return true;
            }
        }
        return false;
    }

    @Override
    @OnClick({R.id.accounts, R.id.visit, R.id.vls})
    public void onClick(View view) {
        // Tab ids map onto the same page indices used when the list was built.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to every fragment the support manager holds, so each page fragment
        // receives them whichever one made the request.
        List<Fragment> allFragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : allFragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }


}
