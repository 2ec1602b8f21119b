/*
 * Runs a field-visit entry form. It loads dropdown lists from the server and can prefill a saved
 * record passed in the launching intent. It shows or hides groups of cards as answers are picked,
 * and posts the whole form as one JSON object together with the device's GPS position. Start-up
 * order matters: onCreate binds views and attaches listeners, the list response fills the spinner
 * adapters, and only then does getIntentData match saved values against those adapters. Four
 * product panels (interested, if-lead, if-sale, installed base) each keep a pager adapter, created
 * when the panel first opens or when saved rows are restored, and a last-page index used to read
 * the page being left. Submitting checks the network, captures coordinates and validates, then
 * posts either directly or, for a won lead, from a confirmation dialog.
 */
package com.syvanor.field.hpfos.wfh;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.commonutility.gps.GPSTracker;
import com.commonutility.utility.JSONValidation;
import com.commonutility.utility.cutomviews.LattoTextView;
import com.syvanor.field.MainActivity;
import com.syvanor.field.hpfos.DatePickerDialogNextActionDateView;
import com.syvanor.field.hpfos.hpvlsform.HpProducts;
import com.syvanor.field.hpfos.hpvlsform.HpVlsFragment;
import com.syvanor.field.hpfos.hpvlsform.InstalledBasedFormat;
import com.syvanor.field.hpfos.hpvlsform.SaleFormat;
import com.syvanor.field.hpfos.hpvlsform.adapter.InstalledBasedFragmentPagerAdapter;
import com.syvanor.field.hpfos.hpvlsform.adapter.InstalledBasedItems;
import com.syvanor.field.hpfos.hpvlsform.adapter.SaleViewFragmentPagerAdapter;
import com.syvanor.field.hpfos.hpvlsform.adapter.VlsConfirmationAdapter;
import com.syvanor.field.hpfos.hpvlsform.adapter.VlsSaleItems;
import com.syvanor.field.productutility.FileUploadsClass;
import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.syvanor.field.webasyntask.ConnPostReqAsyResParser;
import com.syvanor.prodfieldforce.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

import linq.ArrayList;

import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WFHActivity extends AppCompatActivity {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "WFHActivitO";
    Unbinder unbinder;
    @BindView(R.id.source_lead_spinner)
    AppCompatSpinner sourceLeadSpinner;
    @BindView(R.id.employee_count)
    EditText employeeCount;
    @BindView(R.id.vertical_spinner)
    AppCompatSpinner verticalSpinner;
    @BindView(R.id.account_name)
    EditText accountName;
    @BindView(R.id.interested)
    AppCompatSpinner interested;
    @BindView(R.id.interested_no_spinner_options)
    AppCompatSpinner interestedNoSpinnerOptions;
    @BindView(R.id.next_action)
    EditText nextAction;
    @BindView(R.id.purpose)
    AppCompatSpinner purpose;
    @BindView(R.id.notes)
    EditText notes;
    @BindView(R.id.dialog_view_iflead)
    RelativeLayout dialogViewIflead;
    @BindView(R.id.iflead_sale_add_tv)
    LattoTextView ifleadSaleAddTv;
    @BindView(R.id.iflead_sale_added_cv)
    CardView ifleadSaleAddedCv;
    @BindView(R.id.lead_stage)
    AppCompatSpinner leadStage;
    @BindView(R.id.remarks_lead)
    EditText remarksLead;
    @BindView(R.id.po_number)
    EditText poNumber;
    @BindView(R.id.invoice_no)
    EditText invoiceNo;
    @BindView(R.id.j_number)
    EditText jNumber;
    @BindView(R.id.partner_detail)
    EditText partnerDetail;
    @BindView(R.id.interested_sale_add_tv)
    LattoTextView interestedSaleAddTv;
    @BindView(R.id.interested_sale_added_cv)
    CardView interestedSaleAddedCv;
    @BindView(R.id.interested_no_competition_model)
    EditText interestedNoCompetitionModel;
    @BindView(R.id.interested_no_competition_oem)
    EditText interestedNoCompetitionOem;
    @BindView(R.id.interested_no_competition_price)
    EditText interestedNoCompetitionPrice;
    @BindView(R.id.dialog_view_installed_base)
    RelativeLayout dialogViewInstalledBase;
    @BindView(R.id.installed_base_tv)
    LattoTextView installedBaseTv;
    @BindView(R.id.city_spinner)
    AppCompatSpinner citySpinner;
    @BindView(R.id.competition_detail)
    EditText competitionDetail;
    private boolean imageUploadingInProgress = false;
    /**
     * Written by getLatituteLogitute and read by webSubmitCall. Both values stay empty strings
     * until a capture succeeds, and each later successful capture overwrites them.
     */
    LatLog latLog = new LatLog();
    WebService server = new WebService();
    /**
     * These lists back the spinner and pager adapters. processResultAllData clears and refills
     * them, and the adapters are given these same list objects rather than copies made here.
     */
    ArrayList<String> arrayListVertical = new ArrayList<>();
    ArrayList<String> arrayListSourceOfLead = new ArrayList<>();
    ArrayList<String> allStatesHp = new ArrayList<>();
    Gson gson = new Gson();
    ArrayList<HpProducts> arrayListProducts = new ArrayList<>();
    ArrayList<String> arrayListGTMs = new ArrayList<>();
    ArrayList<String> arrayInstalledBasedProduct = new ArrayList<>();
    /**
     * Gets one Sub_Category per product_details entry, in the same order as arrayListProducts.
     * Unlike its neighbours it is not cleared before it is filled, so a second list response
     * appends to it.
     */
    ArrayList<String> arrayInstalledSubCategoryForBasedProduct = new ArrayList<>();
    ArrayList<String> arrayInstalledBasedCompetition = new ArrayList<>();
    @BindView(R.id.interested_no_competition_detail_cv)
    CardView interestedNoCompetitionDetailCv;
    @BindView(R.id.no_interested_remarks_box_cv)
    CardView noInterestedRemarksBoxCv;
    @BindView(R.id.no_interested_remarks_box)
    EditText noInterestedRemarksBox;
    @BindView(R.id.no_interested_cv)
    CardView noInterestedCv;
    @BindView(R.id.dialog_view)
    RelativeLayout dialogView;
    @BindView(R.id.customer_name)
    EditText customerName;
    @BindView(R.id.customer_contact_no)
    EditText customerContactNo;
    @BindView(R.id.state_spinner)
    AppCompatSpinner stateSpinner;
    @BindView(R.id.customer_pincode)
    EditText customerPincode;
    @BindView(R.id.customer_address)
    EditText customerAddress;
    @BindView(R.id.later_reminder_date_cv)
    CardView laterReminderDateCv;
    /**
     * Backing lists for the purpose and lead-stage spinners, filled from the "purposes" and
     * "stages" arrays of the list response.
     */
    java.util.ArrayList<String> arrayListPurpose = new java.util.ArrayList<>();
    java.util.ArrayList<String> arrayListStage = new java.util.ArrayList<>();
    @BindView(R.id.required_product)
    EditText requiredProduct;
    @BindView(R.id.required_unit)
    EditText requiredUnit;
    @BindView(R.id.customer_contact_direct_landline)
    EditText customerContactDirectLandline;
    @BindView(R.id.if_lead)
    AppCompatSpinner ifLead;
    @BindView(R.id.if_lead_cv)
    CardView ifLeadCv;
    @BindView(R.id.marketing_lead_dependent)
    LinearLayout marketingLeadDependent;

    JSONValidation jsonValidation = new JSONValidation(this);
    /**
     * Edit-mode state set by getIntentData. isEditableData and intentDataJsonObject decide whether
     * getloadedData copies ids, and complete_edit holds the "edit" extra; only the value "true"
     * restores the full form.
     */
    boolean isEditableData = false;
    JSONObject intentDataJsonObject = null;
    String complete_edit = null;


    /**
     * Each panel's last-page index is -1 until its pager is built. The OK handlers skip loadData
     * while it is -1, and each pager's page listener keeps it equal to the page last shown.
     */
    private int lastIfSalePageScrolled = -1;
    SaleViewFragmentPagerAdapter ifSaleSaleBaseViewPagerAdapter;
    private int lastIfLeadPageScrolled = -1;
    SaleViewFragmentPagerAdapter ifLeadSaleBaseViewPagerAdapter = null;

    private int lastInterestedPageScrolled = -1;
    SaleViewFragmentPagerAdapter interestedBaseSaleViewPagerAdapter = null;

    private int lastInstalledBasedPageScrolled = -1;
    InstalledBasedFragmentPagerAdapter installedBasedFragmentPagerAdapter;

    /**
     * Replaced with a new tracker on every call to getLatituteLogitute, so each capture reads a
     * fresh position.
     */
    GPSTracker gpsTrackerObj;
    @BindView(R.id.photograph_ll)
    LinearLayout photographLl;
    @BindView(R.id.lead_closure_date_ll)
    LinearLayout leadClosureDateLl;
    @BindView(R.id.upload_photograph_type)
    AppCompatSpinner uploadPhotographType;
    @BindView(R.id.upload_photograph_type_cv)
    CardView uploadPhotographTypeCv;
    @BindView(R.id.remove_current_item1)
    TextView removeCurrentItem1;
    @BindView(R.id.iflead_view_pager)
    ViewPager ifleadViewPager;
    @BindView(R.id.remove_current_item2)
    TextView removeCurrentItem2;
    @BindView(R.id.ifsale_view_pager)
    ViewPager ifsaleViewPager;
    @BindView(R.id.remove_current_item)
    TextView interestedRemoveCurrentItem;
    @BindView(R.id.sale_view_pager)
    ViewPager interestedSaleViewPager;
    @BindView(R.id.remove_current_item3)
    TextView removeCurrentItem3;
    @BindView(R.id.installed_base_view_pager)
    ViewPager installedBaseViewPager;
    @BindView(R.id.pager_indicator_view1)
    TabLayout pagerIndicatorView1;
    @BindView(R.id.pager_indicator_view)
    TabLayout pagerIndicatorView;
    @BindView(R.id.pager_indicator_view2)
    TabLayout pagerIndicatorView2;
    @BindView(R.id.pager_indicator_view3)
    TabLayout pagerIndicatorView3;
    @BindView(R.id.ifsale_sale_add_tv)
    LattoTextView ifsaleSaleAddTv;
    @BindView(R.id.ifsale_sale_added_cv)
    CardView ifsaleSaleAddedCv;
    @BindView(R.id.installed_base_cv)
    CardView installedBaseCv;
    @BindView(R.id.ok_product_submit_cv)
    CardView okProductSubmitCv;
    @BindView(R.id.later_reminder_date_ll)
    LinearLayout laterReminderDateLl;
    @BindView(R.id.dialog_view_ifsale)
    RelativeLayout dialogViewIfsale;
    @BindView(R.id.sale_view_title)
    TextView saleViewTitle;
    @BindView(R.id.competition_cv)
    CardView competitionCv;
    @BindView(R.id.po_number_cv)
    CardView poNumberCv;
    @BindView(R.id.invoice_no_cv)
    CardView invoiceNoCv;
    @BindView(R.id.j_number_cv)
    CardView jNumberCv;
    @BindView(R.id.partner_detail_cv)
    CardView partnerDetailCv;
    @BindView(R.id.lead_stage_cv)
    CardView leadStageCv;
    private RelativeLayout fragmentRootLayout;
    /**
     * Sent as "if_sale_pic" in the payload; it keeps the value "NAv" unless something assigns it.
     */
    String imageUploadedName = "NAv";
    private View currentImageViewSelected;
    FileUploadsClass uploaderFile = null;
    private File imageFile;
    /**
     * City names for citySpinner. processResultCity replaces them after each state selection.
     */
    ArrayList<String> arrayListCity = new ArrayList<>();
    /**
     * Shows a dialog that cannot be dismissed with the back key. "Yes" opens the system location
     * settings and "No" only closes it. Nothing rechecks GPS when the user comes back; the next
     * submit calls getLatituteLogitute again.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Captures the current position into latLog and returns whether it is usable. It returns false
     * with the GPS prompt when GPS is off, and false with a toast when either coordinate reads as
     * zero. For example a longitude of 0.0 becomes the string "0.0" through String.valueOf,
     * matches the check and is rejected. Otherwise it returns true.
     */
    private boolean getLatituteLogitute() {
        gpsTrackerObj = new GPSTracker(this);
        if (!gpsTrackerObj.isGPSEnable()) {
            buildAlertMessageNoGps();
            return false;
        } else {
            latLog.latitude = String.valueOf(gpsTrackerObj.getLatitude());
            latLog.longitude = String.valueOf(gpsTrackerObj.getLongitude());
            if (latLog.latitude.equalsIgnoreCase("") || latLog.latitude.equalsIgnoreCase("0.0") || latLog.longitude.equalsIgnoreCase("") || latLog.longitude.equalsIgnoreCase("0.0")) {
                showToast("GPS co-ordinates not found!!");
                return false;
            } else {
                showToast("GPS co-ordinates capture successfully!!");
                return true;
            }
        }
    }

    /**
     * Static, so one flag is shared by every instance of this screen. Each panel's open handler
     * sets it to true and its OK handler sets it back to false.
     */
    public static boolean isDialogOpened = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w_f_h);
        fragmentRootLayout = findViewById(R.id.root_layout_relative);
        // Must run before any other step here, because every later helper reads @BindView fields
        // that are null until binding.
        this.unbinder = ButterKnife.bind(this);
        initializeView();
        // The date widgets are added before the list request is started, so that getIntentData,
        // which runs from that request's response, finds a date_tv inside each container to fill.
        addDateViewToLayout();
        addNextActionDateViewToLayout();
        addLaterRequirementDateViewToLayout();
        addLeadClosureDateViewToLayout();
        addPictureLayout();
        // Attaches the spinner listeners. The direct getOnItemSelectedListener() calls below would
        // return null if they came before this.
        listeners();
        // Starts the request whose response fills the spinners and then calls getIntentData.
        // Without a network none of that happens.
        webCallForLoadAllData();
        interested.setSelection(0);
        ifLead.setSelection(0);
        // Replays the listeners by hand so the dependent cards match the current selections at
        // once. The order matters: ifLead runs first and may show its cards, then interested runs,
        // and for "No" or "Select" it hides them again. The interested answer therefore decides
        // the final state.
        ifLead.getOnItemSelectedListener().onItemSelected(ifLead, ifLead.getSelectedView(), ifLead.getSelectedItemPosition(), ifLead.getSelectedItemId());
        interested.getOnItemSelectedListener().onItemSelected(interested, interested.getSelectedView(), interested.getSelectedItemPosition(), interested.getSelectedItemId());

        dialogViewIflead.setVisibility(View.VISIBLE);
        dialogViewIflead.setVisibility(View.GONE);
        getLatituteLogitute();
        // Leaves the PO-number and if-sale cards hidden at start, whatever the replayed listeners
        // chose. The lead-stage handler shows them later.
        goneVisiblility(poNumberCv);
        goneVisiblility(ifsaleSaleAddedCv);

    }

    /**
     * Only this path leads to processResultAllData and getIntentData. When there is no network the
     * spinners keep their layout entries and saved edit data is not filled in.
     */
    private void webCallForLoadAllData() {
        if (MainActivity.Current.isNetworkAvailable()) {
            webCallForGettingAllData();
        }
    }

    private void initializeView() {
        // Letters typed into the J-number field are turned to upper case as they are entered.
        jNumber.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
    }

    private void addDateViewToLayout() {
        // Puts today's date, formatted by the MainActivity helper, into the date_tv of the
        // entry-date block. getloadedData reads it back from the same TextView.
        LinearLayout layout = findViewById(R.id.date_view_ll);
        String widgetDate = MainActivity.Current.ConvertDateToString(MainActivity.Current.getCurrentDate());
        TextView dateTv = layout.findViewById(R.id.date_tv);
        dateTv.setText(widgetDate);
    }

    private void addNextActionDateViewToLayout() {
        // Each date block gets its own picker view. Several containers then hold a TextView with
        // the id date_tv, so every read or write must search from the right container, as
        // fillDataNextActionDate and getDataFromNextActionDate do.
        DatePickerDialogNextActionDateView datePickerDialogWidget = new DatePickerDialogNextActionDateView(this);
        View nextActionDateView = datePickerDialogWidget.getDatePickerView();
        LinearLayout layout = (LinearLayout) findViewById(R.id.next_action_date_ll);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the 14 left margin is 14 px and does not scale with screen
        // density.
        params.setMargins(14, 0, 0, 0);
        nextActionDateView.setLayoutParams(params);
        layout.addView(nextActionDateView);
    }

    private void addLaterRequirementDateViewToLayout() {
        // Same steps as the next-action date, but the picker is added to laterReminderDateLl,
        // which getDataFromLaterRequirementDate and fillDateData search for its date_tv.
        DatePickerDialogNextActionDateView datePickerDialogWidget = new DatePickerDialogNextActionDateView(this);
        View laterRequirementDateView = datePickerDialogWidget.getDatePickerView();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(14, 0, 0, 0);
        laterRequirementDateView.setLayoutParams(params);
        laterReminderDateLl.addView(laterRequirementDateView);
    }

    private void addLeadClosureDateViewToLayout() {
        // A third picker, placed in leadClosureDateLl. getloadedData reads its date_tv as
        // "lead_closure_date".
        DatePickerDialogNextActionDateView datePickerDialogWidget = new DatePickerDialogNextActionDateView(this);
        View laterRequirementDateView = datePickerDialogWidget.getDatePickerView();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(14, 0, 0, 0);
        laterRequirementDateView.setLayoutParams(params);
        leadClosureDateLl.addView(laterRequirementDateView);
    }

    private void listeners() {
        // Only the "Marketing Lead" source shows the marketing-dependent block; every other source
        // hides it.
        sourceLeadSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String itemSelected = parent.getItemAtPosition(position).toString();
                changeVisibilityOnSourceLeadDropdown(itemSelected);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        interested.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String itemSelected = parent.getItemAtPosition(position).toString();
                changeVisibilityOnInterestedDropdown(itemSelected);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        interestedNoSpinnerOptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String itemSelected = parent.getItemAtPosition(position).toString();
                changeVisibilityOnInterestedNoOptionsDropdown(itemSelected);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ifLead.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String itemSelected = parent.getItemAtPosition(position).toString();
                changeVisibilityOnLeadDropdown(itemSelected);
                // On "Yes" the if-lead handler hides the PO-number and if-sale cards again. Those
                // cards appear only after a lead stage other than Lost or Rejected is chosen.
                if (itemSelected.equalsIgnoreCase("Yes")) {
                    goneVisiblility(poNumberCv);
                    goneVisiblility(ifsaleSaleAddedCv);
                    showToast("If Lead: YES");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any state selection, including the first one after the adapter is set, requests
                // that state's cities.
                String itemSelected = parent.getSelectedItem().toString();
                setCityDropDownValue(itemSelected);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * Takes no local action; the city spinner changes only when webcallForCity's response arrives.
     */
    private void setCityDropDownValue(String stateSelected) {
        webcallForCity(stateSelected);
    }

    /**
     * Compares without regard to case, so "marketing lead" also shows the block.
     */
    private void changeVisibilityOnSourceLeadDropdown(String value) {
        if (value.equalsIgnoreCase("Marketing Lead")) {
            onVisiblility(marketingLeadDependent);
        } else {
            goneVisiblility(marketingLeadDependent);
        }
    }

    /**
     * "No" and "Select" hide the interested-products card, the if-lead card and every card that
     * depends on if-lead or lead stage. Any other value (for example "Yes") shows the
     * interested-products and if-lead cards, hides the no-interest cards and replays the if-lead
     * listener so that its own dependants return.
     */
    private void changeVisibilityOnInterestedDropdown(String value) {
        if (value.equalsIgnoreCase("No") || value.equalsIgnoreCase("Select")) {

            goneVisiblility(interestedSaleAddedCv);
            goneVisiblility(ifLeadCv);
            goneVisiblility(ifleadSaleAddedCv);
            goneVisiblility(leadStageCv);
            goneVisiblility(competitionCv);
            goneVisiblility(poNumberCv);
            goneVisiblility(invoiceNoCv);
            goneVisiblility(jNumberCv);
            goneVisiblility(partnerDetailCv);
            goneVisiblility(uploadPhotographTypeCv);
            goneVisiblility(photographLl);
            goneVisiblility(ifsaleSaleAddedCv);
            // "Select" also hides all the no-interest cards, so nothing under either answer is
            // shown.
            if (value.equalsIgnoreCase("Select")) {
                goneVisiblility(noInterestedCv);
                goneVisiblility(interestedNoCompetitionDetailCv);
                goneVisiblility(laterReminderDateCv);
                goneVisiblility(noInterestedRemarksBoxCv);
            } else {
                onVisiblility(noInterestedCv);
                // For "No" the reason spinner's listener is replayed, so the competition-detail,
                // reminder-date and remarks cards follow the reason already selected.
                interestedNoSpinnerOptions.getOnItemSelectedListener().onItemSelected(interestedNoSpinnerOptions, interestedNoSpinnerOptions.getSelectedView(), interestedNoSpinnerOptions.getSelectedItemPosition(), interestedNoSpinnerOptions.getSelectedItemId());
            }
        } else {
            onVisiblility(interestedSaleAddedCv);
            onVisiblility(ifLeadCv);
            goneVisiblility(noInterestedCv);
            goneVisiblility(interestedNoCompetitionDetailCv);
            goneVisiblility(laterReminderDateCv);
            goneVisiblility(noInterestedRemarksBoxCv);
            // Restores the cards that depend on the current if-lead answer; the branch above hid
            // them while interest was "No" or "Select".
            ifLead.getOnItemSelectedListener().onItemSelected(ifLead, ifLead.getSelectedView(), ifLead.getSelectedItemPosition(), ifLead.getSelectedItemId());
        }
    }

    /**
     * Returns "" when nothing is selected, including when the spinner has no adapter yet, so
     * callers never see null.
     */
    private String getDataFromSpinner(Spinner spinner) {
        Object selectedItem = spinner.getSelectedItem();
        String itemSelected = selectedItem == null ? "" : selectedItem.toString();
        return itemSelected;
    }

    /**
     * Every listed reason shows the remarks box. Only "Lost to competition" also shows the
     * competition-detail card, and only "Later Requirement" also shows the reminder date. A reason
     * not listed here leaves every card as it was. While interest is still "Select", the remarks
     * box is shown and the other two are hidden.
     */
    private void changeVisibilityOnInterestedNoOptionsDropdown(String value) {
        String interestedDataValue = getDataFromSpinner(interested);
        if (interestedDataValue.equalsIgnoreCase("Select")) {
            goneVisiblility(interestedNoCompetitionDetailCv);
            goneVisiblility(laterReminderDateCv);
            onVisiblility(noInterestedRemarksBoxCv);
        } else if (value.equalsIgnoreCase("No Requirement")) {
            goneVisiblility(interestedNoCompetitionDetailCv);
            goneVisiblility(laterReminderDateCv);
            onVisiblility(noInterestedRemarksBoxCv);
        } else if (value.equalsIgnoreCase("Lost to competition")) {
            goneVisiblility(laterReminderDateCv);
            onVisiblility(interestedNoCompetitionDetailCv);
            onVisiblility(noInterestedRemarksBoxCv);
        } else if (value.equalsIgnoreCase("Later Requirement")) {
            goneVisiblility(interestedNoCompetitionDetailCv);
            onVisiblility(laterReminderDateCv);
            onVisiblility(noInterestedRemarksBoxCv);
        } else if (value.equalsIgnoreCase("No Response")) {
            goneVisiblility(interestedNoCompetitionDetailCv);
            goneVisiblility(laterReminderDateCv);
            onVisiblility(noInterestedRemarksBoxCv);
        } else if (value.equalsIgnoreCase("If our product does not qualify")) {
            goneVisiblility(interestedNoCompetitionDetailCv);
            goneVisiblility(laterReminderDateCv);
            onVisiblility(noInterestedRemarksBoxCv);
        }
    }

    /**
     * "No" and "Select" hide the if-lead products card, the lead-stage card and every card below
     * it. Any other value shows the first two and reapplies the lead-stage rules.
     */
    private void changeVisibilityOnLeadDropdown(String value) {
        if (value.equalsIgnoreCase("No") || value.equalsIgnoreCase("Select")) {
            goneVisiblility(ifleadSaleAddedCv);
            goneVisiblility(leadStageCv);
            goneVisiblility(leadStageCv);
            goneVisiblility(poNumberCv);
            goneVisiblility(invoiceNoCv);
            goneVisiblility(jNumberCv);
            goneVisiblility(partnerDetailCv);
            goneVisiblility(uploadPhotographTypeCv);
            goneVisiblility(photographLl);
            goneVisiblility(ifsaleSaleAddedCv);
        } else {
            onVisiblility(ifleadSaleAddedCv);
            onVisiblility(leadStageCv);
            // The lead-stage listener is attached only in processResultAllData, after the "stages"
            // list arrives. Until then getOnItemSelectedListener() returns null and the call is
            // skipped.
            if (leadStage.getOnItemSelectedListener() != null)
                leadStage.getOnItemSelectedListener().onItemSelected(leadStage, leadStage.getSelectedView(), leadStage.getSelectedItemPosition(), leadStage.getSelectedItemId());
        }
    }

    private void webCallForGettingAllData() {
        // A GET request with a progress dialog. Its response is handed to processResultAllData.
        String webUrl = server.getAllRequiredData();
        ConnGetReqAsyResParser conn = new ConnGetReqAsyResParser(this, webUrl);
        conn.setDialog(true);
        conn.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser parser) {
                processResultAllData(parser.getResJsonObject());
            }
        });
        conn.execute();
    }


    /**
     * Fills the spinners and product lists from the "data" object, then always calls getIntentData
     * at the end, even on an error status or a parse failure. That order matters because
     * fillDataSpinner can only select a saved value that is already among the adapter's items.
     */
    private void processResultAllData(JSONObject response) {
        try {
            // "success" or "true" is treated as success and "err" or "false" as failure; any other
            // status is ignored. A missing "status" throws a JSONException, which is only printed.
            if (response.getString("status").equalsIgnoreCase("success") ||
                    response.getString("status").equalsIgnoreCase("true")) {
                // When "data" is missing or null nothing is loaded and the spinners keep what they
                // had.
                if (response.isNull("data") || response.getString("data") == null) {
                } else {
                    try {
                        JSONObject root_object = response.getJSONObject("data");
                        if (!root_object.isNull("sources")) {
                            JSONArray sources_array = root_object.getJSONArray("sources");
                            // Each list is cleared before it is refilled, so a repeated response
                            // does not duplicate items. The adapter is rebuilt on every pass of
                            // the loop, and after the last pass it holds the full list. An empty
                            // array never reaches setAdapter, so the spinner keeps its previous
                            // adapter.
                            arrayListSourceOfLead.clear();
                            for (int arraCount = 0; arraCount < sources_array.length();
                                 arraCount++) {

                                arrayListSourceOfLead.add(sources_array.getString(arraCount));
                                ArrayAdapter adapter = new ArrayAdapter<String>
                                        (this, android.R.layout.simple_spinner_item, arrayListSourceOfLead);
                                sourceLeadSpinner.setAdapter(adapter);
                            }
                        }

                        if (!root_object.isNull("verticals")) {
                            JSONArray vertical_array = root_object.getJSONArray("verticals");
                            arrayListVertical.clear();
                            for (int arraCount = 0; arraCount < vertical_array.length();
                                 arraCount++) {

                                arrayListVertical.add(vertical_array.getString(arraCount));
                                ArrayAdapter adapter = new ArrayAdapter<String>
                                        (this, android.R.layout.simple_spinner_item, arrayListVertical);
                                verticalSpinner.setAdapter(adapter);
                            }
                        }
                        if (!root_object.isNull("purposes")) {
                            JSONArray vertical_array = root_object.getJSONArray("purposes");
                            arrayListPurpose.clear();
                            for (int arraCount = 0; arraCount < vertical_array.length();
                                 arraCount++) {

                                arrayListPurpose.add(vertical_array.getString(arraCount));
                                ArrayAdapter adapter = new ArrayAdapter<String>
                                        (this, android.R.layout.simple_spinner_item, arrayListPurpose);
                                purpose.setAdapter(adapter);
                            }
                        }
                        if (!root_object.isNull("stages")) {
                            JSONArray stages_array = root_object.getJSONArray("stages");
                            arrayListStage.clear();
                            for (int arraCount = 0; arraCount < stages_array.length();
                                 arraCount++) {

                                arrayListStage.add(stages_array.getString(arraCount));
                                ArrayAdapter adapter = new ArrayAdapter<String>
                                        (this, android.R.layout.simple_spinner_item, arrayListStage);
                                leadStage.setAdapter(adapter);
                                // The listener is attached here, only once stages exist. It is
                                // then replayed for item 0 so the stage cards match the first
                                // stage right away.
                                leadStageListener();
                                leadStage.setSelection(0);
                                leadStage.getOnItemSelectedListener().onItemSelected(leadStage, leadStage.getSelectedView(), leadStage.getSelectedItemPosition(), leadStage.getSelectedItemId());

                                // Runs after the replay, so the PO-number and if-sale cards end
                                // hidden even when the first stage would show them.
                                goneVisiblility(ifsaleSaleAddedCv);
                                goneVisiblility(poNumberCv);
                            }
                        }
                        if (!root_object.isNull("states")) {
                            JSONArray sources_array = root_object.getJSONArray("states");
                            allStatesHp.clear();
                            for (int arraCount = 0; arraCount < sources_array.length();
                                 arraCount++) {

                                allStatesHp.add(sources_array.getString(arraCount));
                                ArrayAdapter adapter = new ArrayAdapter<String>
                                        (this, android.R.layout.simple_spinner_item, allStatesHp);
                                stateSpinner.setAdapter(adapter);
                            }
                        }
                        if (!root_object.isNull("product_details")) {
                            JSONArray product_details_array = root_object.getJSONArray("product_details");
                            arrayListProducts.clear();
                            for (int arraCount = 0; arraCount < product_details_array.length();
                                 arraCount++) {
                                JSONObject currentObject = product_details_array.getJSONObject(arraCount);
                                // Gson maps each product object onto HpProducts by field name. The
                                // sub-category list is then given that product's Sub_Category,
                                // read back from the same index.
                                arrayListProducts.add(gson.fromJson(currentObject.toString(), HpProducts.class));
                                arrayInstalledSubCategoryForBasedProduct.add(arrayListProducts.get(arraCount).Sub_Category);
                            }
                        }

                        if (!root_object.isNull("gtms")) {
                            JSONArray gtms_array = root_object.getJSONArray("gtms");
                            arrayListGTMs.clear();
                            for (int arraCount = 0; arraCount < gtms_array.length();
                                 arraCount++) {
                                // The GTM names are not shown in a spinner here; they are passed
                                // to the sale pager adapters when those are built.
                                arrayListGTMs.add(gtms_array.getString(arraCount));
                            }
                        }
                        // "installed_base" is an object holding two string arrays, "products" and
                        // "competition"; they feed the installed-base pager adapter.
                        if (!root_object.isNull("installed_base")) {

                            JSONObject installed_base_object = root_object.getJSONObject("installed_base");
                            if (!installed_base_object.isNull("products")) {
                                JSONArray product_array = installed_base_object.getJSONArray("products");
                                arrayInstalledBasedProduct.clear();
                                for (int arraCount = 0; arraCount < product_array.length();
                                     arraCount++) {
                                    arrayInstalledBasedProduct.add(product_array.getString(arraCount));
                                }
                            }
                            if (!installed_base_object.isNull("competition")) {
                                JSONArray competition_array = installed_base_object.getJSONArray("competition");
                                arrayInstalledBasedCompetition.clear();
                                for (int arraCount = 0; arraCount < competition_array.length();
                                     arraCount++) {
                                    arrayInstalledBasedCompetition.add(competition_array.getString(arraCount));
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any failure inside "data", such as a wrong type, stops loading at that
                        // point. Lists already filled keep their new contents, and the rest keep
                        // their old ones.
                        showToast("JsonParsing Error : " + e.getMessage());

                    }
                }

            } else if (response.getString("status").equalsIgnoreCase("err") ||
                    response.getString("status").equalsIgnoreCase("false")) {
                if (!response.isNull("msg")) {
                    showToast(response.getString("msg"));
                } else {
                    showToast("Some Error occur!!");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getIntentData();
    }

    private void getIntentData() {
        // getExtras() must be non-null; this screen expects a bundle. A null "data" extra means a
        // new entry, and the method returns without changing the form.
        String checkEditDataString = getIntent().getExtras().getString("data");
        complete_edit=getIntent().getExtras().getString("edit");
        if (checkEditDataString==null){
            return;
        }
        try {
            // The flag is set before parsing. If the string is not valid JSON,
            // intentDataJsonObject stays null, and getloadedData checks both values before copying
            // ids.
            isEditableData = true;
            intentDataJsonObject = new JSONObject(checkEditDataString);
            fillDataSpinner(intentDataJsonObject, sourceLeadSpinner, "1752ee22-a78b-4a76-be71-7b2b4d9baabb", false);
            fillDateData(intentDataJsonObject, "date_of_entry", findViewById(R.id.date_view_ll));
            fillDataNextActionDate(intentDataJsonObject, "59757211-d906-4854-a25d-e8e6a3062cef");
            fillDataSpinner(intentDataJsonObject, verticalSpinner, "1752ee22-a78b-4a76-be71-7b2b4d9ba873", false);
            fillDataEditText(intentDataJsonObject, accountName, "account_name");
            fillDataEditText(intentDataJsonObject, requiredProduct, "required_product");
            fillDataEditText(intentDataJsonObject, requiredUnit, "units");
            fillDataEditText(intentDataJsonObject, employeeCount, "employee_count");
            fillDataEditText(intentDataJsonObject, customerName, "0443776b-62d5-4f0d-a91f-6a2b14916a65");
            fillDataEditText(intentDataJsonObject, customerContactNo, "a9450f94-5334-464a-9ad3-ae31aa45a3f0");
            fillDataEditText(intentDataJsonObject, customerContactDirectLandline, "landline_number");
            // The state is restored with its listener replayed, which starts a city request.
            // processResultCity then reselects the saved "city" from intentDataJsonObject once the
            // list arrives.
            fillDataSpinner(intentDataJsonObject, stateSpinner, "state", true);
            fillDataEditText(intentDataJsonObject, customerPincode, "pincode");
            fillDataEditText(intentDataJsonObject, customerAddress, "address");
            // Fields that appear only in a follow-up visit are restored only when the "edit" extra
            // is "true". Otherwise interest goes back to its first entry.
            if (complete_edit!=null&&complete_edit.equalsIgnoreCase("true")){
                // These two spinners replay their listeners so the no-interest and lead cards
                // match the restored answers before the remaining fields are filled.
                fillDataSpinner(intentDataJsonObject, interested, "4f3abc8a-e4de-4a87-8249-9a36c6aaff70", true);
                fillDataSpinner(intentDataJsonObject, interestedNoSpinnerOptions, "reason_for_no_interest", true);
                fillDataEditText(intentDataJsonObject, interestedNoCompetitionPrice, "competition_detail_price");
                fillDataEditText(intentDataJsonObject, interestedNoCompetitionModel, "competition_detail_model");
                fillDataEditText(intentDataJsonObject, interestedNoCompetitionOem, "competition_detail_oem");
                fillDateData(intentDataJsonObject, "later_requirement_date", laterReminderDateLl);
                fillDataEditText(intentDataJsonObject, noInterestedRemarksBox, "interested_no_remarks");
                fillDataSpinner(intentDataJsonObject, purpose, "9d497368-44db-4a64-9e2d-3174ce3d8761", false);
                fillDataEditText(intentDataJsonObject, notes, "65548b23-3342-43ff-ba88-65c7a7fcc5b0");
                fillDataEditText(intentDataJsonObject, nextAction, "edd99b08-1df0-485c-be24-76653e22e361");
                fillDataSpinner(intentDataJsonObject, ifLead, "cea195f9-954f-4b9d-b2ee-0fa8bcdbd645", true);
                fillDateData(intentDataJsonObject, "lead_closure_date", leadClosureDateLl);
                fillDataSpinner(intentDataJsonObject, leadStage, "lead_stage", false);
                fillDataEditText(intentDataJsonObject, competitionDetail, "competition_details");
                fillDataEditText(intentDataJsonObject, remarksLead, "lead_remarks");
                fillDataEditText(intentDataJsonObject, poNumber, "po_number");
                fillDataEditText(intentDataJsonObject, invoiceNo, "5c9833fe-3095-47a0-a34e-463df7c80b0f");
                fillDataEditText(intentDataJsonObject, jNumber, "jnumber");
                fillDataEditText(intentDataJsonObject, partnerDetail, "partner_detail");
                fillDataSpinner(intentDataJsonObject, uploadPhotographType, "upload_photograph_type", false);

                /*
                 * Installed Based Data Binding
                 * */

                ArrayList<InstalledBasedFormat> installedBasedDataFormatList = getEditableInstalledBasedData("data_installed_base");
                // Saved installed-base rows rebuild that pager. The panel is made visible while
                // the pager is set up and hidden again, and the label shows the restored count,
                // for example "Installed Base Product Added 2".
                if (installedBasedDataFormatList.size() > 0) {
                    dialogViewInstalledBase.setVisibility(View.VISIBLE);
                    setInstalledBasePagerFormat(installedBasedDataFormatList);
                    installedBaseTv.setText("Installed Base Product Added " + installedBasedFragmentPagerAdapter.getCount());
                    dialogViewInstalledBase.setVisibility(View.GONE);
                }
                /*
                 *Interested Based Data Binding
                 *
                 * */

                ArrayList<SaleFormat> editableInterestedDataFormatList = getEditableSaleData("data_visit");
                // Rows under "data_visit" restore the interested-products pager. getloadedData
                // writes the same key, so a saved record comes back under the key it was read
                // from.
                if (editableInterestedDataFormatList.size() > 0) {
                    dialogView.setVisibility(View.VISIBLE);
                    setInterestedSaleViewPagerFormat(editableInterestedDataFormatList);
                    interestedSaleAddTv.setText("Interested Product Added " + interestedBaseSaleViewPagerAdapter.getCount());
                    dialogView.setVisibility(View.GONE);
                }
                // "data_lead" holds the if-lead rows and "data" holds the if-sale rows. They
                // mirror the keys getloadedData writes.
                ArrayList<SaleFormat> editableIfLeadDataList = getEditableSaleData("data_lead");
                if (editableIfLeadDataList.size() > 0) {
                    dialogViewIflead.setVisibility(View.VISIBLE);
                    setIfLeadViewPagerFormat(editableIfLeadDataList);
                    ifleadSaleAddTv.setText("If Lead Product Added " + ifLeadSaleBaseViewPagerAdapter.getCount());
                    dialogViewIflead.setVisibility(View.GONE);
                }
                ArrayList<SaleFormat> editableIfSaleDataList = getEditableSaleData("data");
                if (editableIfSaleDataList.size() > 0) {
                    dialogViewIfsale.setVisibility(View.VISIBLE);
                    setIfSaleViewPagerFormat(editableIfSaleDataList);
                    ifsaleSaleAddTv.setText("If Sale Product Added " + ifSaleSaleBaseViewPagerAdapter.getCount());
                    dialogViewIfsale.setVisibility(View.GONE);
                }
            }else {
                interested.setSelection(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the if-sale pager on its first call only; later calls just notify the existing
     * adapter and ignore dataValue. With null it starts from the adapter's single blank item. With
     * saved rows it makes one placeholder item per row and passes each row's toString() as that
     * page's data.
     */
    public void setIfSaleViewPagerFormat(ArrayList<SaleFormat> dataValue) {


        if (ifSaleSaleBaseViewPagerAdapter != null) {
            ifSaleSaleBaseViewPagerAdapter.notifyDataSetChanged();
        } else {
            List<VlsSaleItems> vlsSaleItemsList;
            if (dataValue == null) {
                vlsSaleItemsList = SaleViewFragmentPagerAdapter.getSingleData();
                ifSaleSaleBaseViewPagerAdapter = new SaleViewFragmentPagerAdapter(getApplicationContext(), (List<VlsSaleItems>) vlsSaleItemsList, arrayListProducts, true, arrayListGTMs, getSupportFragmentManager());
            } else {
                ArrayList<String> fragmentData = new ArrayList<>();
                vlsSaleItemsList = new java.util.ArrayList<>();
                for (SaleFormat data : dataValue) {
                    String dataString = data.toString();
                    fragmentData.add(dataString);
                    vlsSaleItemsList.add(SaleViewFragmentPagerAdapter.getSingleItemVlsSale());
                }
                ifSaleSaleBaseViewPagerAdapter = new SaleViewFragmentPagerAdapter(getApplicationContext(), (List<VlsSaleItems>) vlsSaleItemsList, arrayListProducts, true, fragmentData, arrayListGTMs, getSupportFragmentManager());
            }

            if (ifsaleViewPager.getAdapter() != null) {
                ifsaleViewPager.setAdapter(null);
            }

            // The pager opens on its last page and the last-page index points to it, so the OK
            // handler reads that page even if the user never swipes.
            lastIfSalePageScrolled = ifSaleSaleBaseViewPagerAdapter.getCount() - 1;
            ifsaleViewPager.setAdapter(ifSaleSaleBaseViewPagerAdapter);
            // Keeps up to 15 pages on each side of the current one alive, so their fragments stay
            // attached and can still be read by loadData.
            ifsaleViewPager.setOffscreenPageLimit(15);
            ifsaleViewPager.setCurrentItem(ifSaleSaleBaseViewPagerAdapter.getCount() - 1);
            // The remove button shows only on the last page. With a single item that page is the
            // first and only one, so the button is shown at once.
            if (ifSaleSaleBaseViewPagerAdapter.getCount() == 1) {
                removeCurrentItem2.setVisibility(View.VISIBLE);
            }
            ifsaleViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int pixelOffeset) {

                }

                @Override
                public void onPageSelected(int position) {
                    // When a new page is selected, the page being left is read into the adapter
                    // through loadData, and then the index moves on. For example, with 3 pages on
                    // page 2, swiping to page 1 calls loadData(2) and sets the index to 1.
                    if (position == ifSaleSaleBaseViewPagerAdapter.getCount() - 1) {
                        removeCurrentItem2.setVisibility(View.VISIBLE);
                    } else {
                        removeCurrentItem2.setVisibility(View.INVISIBLE);
                    }
                    ifSaleSaleBaseViewPagerAdapter.loadData(lastIfSalePageScrolled);
                    lastIfSalePageScrolled = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The tab strip acts as a page-dot indicator. With autoRefresh true it updates itself
            // when the adapter's count changes.
            pagerIndicatorView2.setupWithViewPager(ifsaleViewPager, true);
        }
    }

    /**
     * Same flow as the if-sale pager, but built with the false flag for the if-lead panel. The
     * start index and the one-item check use vlsSaleItemsList.size(), which equals the count of
     * the adapter built from that list.
     */
    public void setIfLeadViewPagerFormat(ArrayList<SaleFormat> dataValue) {
        if (ifLeadSaleBaseViewPagerAdapter != null) {
            ifLeadSaleBaseViewPagerAdapter.notifyDataSetChanged();
        } else {
            List<VlsSaleItems> vlsSaleItemsList;
            if (dataValue == null) {
                vlsSaleItemsList = SaleViewFragmentPagerAdapter.getSingleData();
                ifLeadSaleBaseViewPagerAdapter = new SaleViewFragmentPagerAdapter(getApplicationContext(), (List<VlsSaleItems>) vlsSaleItemsList, arrayListProducts, false, arrayListGTMs, getSupportFragmentManager());
            } else {
                ArrayList<String> fragmentData = new ArrayList<>();
                vlsSaleItemsList = new java.util.ArrayList<>();
                for (SaleFormat data : dataValue) {
                    String dataString = data.toString();
                    fragmentData.add(dataString);
                    vlsSaleItemsList.add(SaleViewFragmentPagerAdapter.getSingleItemVlsSale());
                }
                ifLeadSaleBaseViewPagerAdapter = new SaleViewFragmentPagerAdapter(getApplicationContext(), (List<VlsSaleItems>) vlsSaleItemsList, arrayListProducts, false, fragmentData, arrayListGTMs, getSupportFragmentManager());
            }
            if (ifleadViewPager.getAdapter() != null) {
                ifleadViewPager.setAdapter(null);
            }
            lastIfLeadPageScrolled = vlsSaleItemsList.size() - 1;
            ifleadViewPager.setAdapter(ifLeadSaleBaseViewPagerAdapter);
            ifleadViewPager.setOffscreenPageLimit(15);
            ifleadViewPager.setCurrentItem(vlsSaleItemsList.size() - 1);
            if (vlsSaleItemsList.size() == 1) {
                removeCurrentItem1.setVisibility(View.VISIBLE);
            }
            ifleadViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int pixelOffeset) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (position == ifLeadSaleBaseViewPagerAdapter.getCount() - 1) {
                        removeCurrentItem1.setVisibility(View.VISIBLE);
                    } else {
                        removeCurrentItem1.setVisibility(View.INVISIBLE);
                    }
                    ifLeadSaleBaseViewPagerAdapter.loadData(lastIfLeadPageScrolled);
                    lastIfLeadPageScrolled = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            pagerIndicatorView1.setupWithViewPager(ifleadViewPager, true);
        }
    }

    /**
     * Same flow again, for the interested-products panel and its own pager, tab strip and remove
     * button.
     */
    public void setInterestedSaleViewPagerFormat(ArrayList<SaleFormat> dataValue) {
        if (interestedBaseSaleViewPagerAdapter != null) {
            interestedBaseSaleViewPagerAdapter.notifyDataSetChanged();
        } else {
            List<VlsSaleItems> vlsSaleItemsList;
            if (dataValue == null) {
                vlsSaleItemsList = SaleViewFragmentPagerAdapter.getSingleData();
                interestedBaseSaleViewPagerAdapter = new SaleViewFragmentPagerAdapter(getApplicationContext(), (List<VlsSaleItems>) vlsSaleItemsList, arrayListProducts, false, arrayListGTMs, getSupportFragmentManager());
            } else {
                ArrayList<String> fragmentData = new ArrayList<>();
                vlsSaleItemsList = new java.util.ArrayList<>();
                for (SaleFormat data : dataValue) {
                    String dataString = data.toString();
                    fragmentData.add(dataString);
                    vlsSaleItemsList.add(SaleViewFragmentPagerAdapter.getSingleItemVlsSale());
                }
                interestedBaseSaleViewPagerAdapter = new SaleViewFragmentPagerAdapter(getApplicationContext(), (List<VlsSaleItems>) vlsSaleItemsList, arrayListProducts, false, fragmentData, arrayListGTMs, getSupportFragmentManager());
            }
            if (interestedSaleViewPager.getAdapter() != null) {
                interestedSaleViewPager.setAdapter(null);
            }
            lastInterestedPageScrolled = vlsSaleItemsList.size() - 1;
            interestedSaleViewPager.setAdapter(interestedBaseSaleViewPagerAdapter);
            interestedSaleViewPager.setOffscreenPageLimit(15);
            interestedSaleViewPager.setCurrentItem(vlsSaleItemsList.size() - 1);
            if (vlsSaleItemsList.size() == 1) {
                interestedRemoveCurrentItem.setVisibility(View.VISIBLE);
            }
            interestedSaleViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int pixelOffeset) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (position == interestedBaseSaleViewPagerAdapter.getCount() - 1) {
                        interestedRemoveCurrentItem.setVisibility(View.VISIBLE);
                    } else {
                        interestedRemoveCurrentItem.setVisibility(View.INVISIBLE);
                    }
                    interestedBaseSaleViewPagerAdapter.loadData(lastInterestedPageScrolled);
                    lastInterestedPageScrolled = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            pagerIndicatorView.setupWithViewPager(interestedSaleViewPager, true);
        }
    }

    /**
     * Returns an empty list when the key is absent, so callers can test size() > 0. Gson maps each
     * array element onto SaleFormat by field name, and a non-object element throws a JSONException
     * to the caller.
     */
    private ArrayList<SaleFormat> getEditableSaleData(String arrayKey) throws JSONException {
        ArrayList<SaleFormat> saleDataFormatList = new ArrayList<>();
        if (jsonValidation.isKeyFound(intentDataJsonObject, arrayKey)) {
            JSONArray dataArray = intentDataJsonObject.getJSONArray(arrayKey);
            for (int index = 0; index < dataArray.length(); index++) {
                JSONObject currentDataObject = dataArray.getJSONObject(index);
                SaleFormat formatDataItem = gson.fromJson(currentDataObject.toString(), SaleFormat.class);
                saleDataFormatList.add(formatDataItem);
            }

        }
        return saleDataFormatList;
    }

    /**
     * The installed-base counterpart of the sale pager builders. The adapter also receives the
     * installed-base product, competition and sub-category lists and the full product list. With
     * saved rows, each row's toString() becomes one page's data.
     */
    public void setInstalledBasePagerFormat(ArrayList<InstalledBasedFormat> dataValue) {
        if (installedBasedFragmentPagerAdapter != null) {
            installedBasedFragmentPagerAdapter.notifyDataSetChanged();
        } else {
            List<InstalledBasedItems> vlsSaleItemsList;
            if (dataValue == null) {
                vlsSaleItemsList = InstalledBasedFragmentPagerAdapter.getSingleData();
                installedBasedFragmentPagerAdapter = new InstalledBasedFragmentPagerAdapter(getApplicationContext(), (List<InstalledBasedItems>) vlsSaleItemsList, arrayInstalledBasedProduct, arrayInstalledBasedCompetition, getSupportFragmentManager(), arrayInstalledSubCategoryForBasedProduct, arrayListProducts);
            } else {
                ArrayList<String> fragmentData = new ArrayList<>();
                vlsSaleItemsList = new java.util.ArrayList<>();
                for (InstalledBasedFormat data : dataValue) {
                    String dataString = data.toString();
                    fragmentData.add(dataString);
                    vlsSaleItemsList.add(InstalledBasedFragmentPagerAdapter.getSingleItemVlsSale());
                }
                installedBasedFragmentPagerAdapter = new InstalledBasedFragmentPagerAdapter(getApplicationContext(), (List<InstalledBasedItems>) vlsSaleItemsList, arrayInstalledBasedProduct, fragmentData, arrayInstalledBasedCompetition, getSupportFragmentManager(), arrayInstalledSubCategoryForBasedProduct, arrayListProducts);
            }
            if (installedBaseViewPager.getAdapter() != null) {
                installedBaseViewPager.setAdapter(null);
            }
            lastInstalledBasedPageScrolled = installedBasedFragmentPagerAdapter.getCount() - 1;
            installedBaseViewPager.setAdapter(installedBasedFragmentPagerAdapter);
            installedBaseViewPager.setOffscreenPageLimit(15);
            installedBaseViewPager.setCurrentItem(installedBasedFragmentPagerAdapter.getCount() - 1);
            if (installedBasedFragmentPagerAdapter.getCount() == 1) {
                removeCurrentItem3.setVisibility(View.VISIBLE);
            }
            installedBaseViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int pixelOffeset) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (position == installedBasedFragmentPagerAdapter.getCount() - 1) {
                        removeCurrentItem3.setVisibility(View.VISIBLE);
                    } else {
                        removeCurrentItem3.setVisibility(View.INVISIBLE);
                    }
                    installedBasedFragmentPagerAdapter.loadData(lastInstalledBasedPageScrolled);
                    lastInstalledBasedPageScrolled = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            pagerIndicatorView3.setupWithViewPager(installedBaseViewPager, true);
        }
    }

    /**
     * Same as getEditableSaleData but maps each element onto InstalledBasedFormat. An absent key
     * gives an empty list.
     */
    private ArrayList<InstalledBasedFormat> getEditableInstalledBasedData(String arrayKey) throws JSONException {
        ArrayList<InstalledBasedFormat> installedBasedDataFormatList = new ArrayList<>();
        if (jsonValidation.isKeyFound(intentDataJsonObject, arrayKey)) {
            JSONArray dataArray = intentDataJsonObject.getJSONArray(arrayKey);
            for (int index = 0; index < dataArray.length(); index++) {
                JSONObject currentDataObject = dataArray.getJSONObject(index);
                InstalledBasedFormat formatDataItem = gson.fromJson(currentDataObject.toString(),
                        InstalledBasedFormat.class);
                installedBasedDataFormatList.add(formatDataItem);
            }

        }
        return installedBasedDataFormatList;
    }

    /**
     * Writes the value only when the key is found, so fields missing from the saved record keep
     * what they already show. A value that cannot be read as a string is printed and skipped.
     */
    private void fillDataEditText(JSONObject intentDataJsonObject, EditText editText, String key) {
        if (jsonValidation.isKeyFound(intentDataJsonObject, key)) {
            try {
                String dataValue = intentDataJsonObject.getString(key);
                editText.setText(dataValue);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finds the next-action block first and then its date_tv, because other date blocks hold
     * TextViews with the same id.
     */
    private void fillDataNextActionDate(JSONObject jsonObject, String key) {
        if (jsonValidation.isKeyFound(jsonObject, key)) {
            try {
                String dataValue = jsonObject.getString(key);
                LinearLayout layout = (LinearLayout) findViewById(R.id.next_action_date_ll);
                TextView dateTv = layout.findViewById(R.id.date_tv);
                dateTv.setText(dataValue);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * view is the container to search, so the same helper serves the entry, later-requirement and
     * lead-closure dates.
     */
    private void fillDateData(JSONObject intentDataJsonObject, String key, View view) {
        if (jsonValidation.isKeyFound(intentDataJsonObject, key)) {
            try {
                String dataValue = intentDataJsonObject.getString(key);
                TextView dateTv = view.findViewById(R.id.date_tv);
                dateTv.setText(dataValue);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Selects the first adapter item that equals the saved value, ignoring case. If nothing
     * matches, the selection stays as it was. A spinner with no adapter throws
     * NullPointerException at getCount(), which is swallowed. When isShowListener is true the
     * listener is replayed even if the key was absent; that call needs a listener already
     * attached.
     */
    private void fillDataSpinner(JSONObject intentDataJsonObject, AppCompatSpinner interested, String key, boolean isShowListener) {
        if (jsonValidation.isKeyFound(intentDataJsonObject, key)) {
            try {
                String dataValue = intentDataJsonObject.getString(key);
                Adapter adapter = interested.getAdapter();
                for (int index = 0, count = adapter.getCount(); index < count; index++) {
                    if (((String) adapter.getItem(index)).equalsIgnoreCase(dataValue)) {
                        interested.setSelection(index);

                        break;
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {

            }
        }
        if (isShowListener) {
            interested.getOnItemSelectedListener().onItemSelected(interested, interested.getSelectedView(), interested.getSelectedItemPosition(), interested.getSelectedItemId());
        }
    }

    /**
     * Attached by processResultAllData once stages exist. Until then
     * changeVisibilityOnLeadDropdown skips replaying it.
     */
    private void leadStageListener() {
        leadStage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String itemSelected = parent.getItemAtPosition(position).toString();
                changeVisibilityOnSaleDropdown(itemSelected);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * "Lost" and "Rejected" hide the PO, invoice, J-number, partner, photo and if-sale cards and
     * show the competition card. Any other stage, such as "Won", shows the PO and if-sale cards
     * and hides the competition card.
     */
    private void changeVisibilityOnSaleDropdown(String value) {
        if (value.equalsIgnoreCase("Lost") || value.equalsIgnoreCase("Rejected")) {
            goneVisiblility(poNumberCv);
            goneVisiblility(invoiceNoCv);
            goneVisiblility(jNumberCv);
            goneVisiblility(partnerDetailCv);
            goneVisiblility(uploadPhotographTypeCv);
            goneVisiblility(photographLl);
            goneVisiblility(ifsaleSaleAddedCv);
            onVisiblility(competitionCv);
        } else {
            onVisiblility(poNumberCv);
            onVisiblility(ifsaleSaleAddedCv);
            goneVisiblility(competitionCv);
        }
    }

    /**
     * One GET request per state selection, with a progress dialog. The response replaces the city
     * list through processResultCity.
     */
    private void webcallForCity(String source) {
        String webUrl = server.getHpCityUrl(source);
        ConnGetReqAsyResParser conn = new ConnGetReqAsyResParser(this, webUrl);
        conn.setDialog(true);
        conn.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser parser) {
                processResultCity(parser.getResJsonObject());
            }
        });
        conn.execute();
    }

    /**
     * Status is handled as in processResultAllData, but "data" here is a flat array of city names.
     */
    private void processResultCity(JSONObject response) {
        try {
            if (response.getString("status").equalsIgnoreCase("success") ||
                    response.getString("status").equalsIgnoreCase("true")) {
                if (response.isNull("data") || response.getString("data") == null) {
                } else {
                    try {
                        JSONArray vertical_array = response.getJSONArray("data");
                        arrayListCity.clear();
                        for (int arraCount = 0; arraCount < vertical_array.length();
                             arraCount++) {
                            arrayListCity.add(vertical_array.getString(arraCount));
                        }
                        // The adapter is set once, after the loop, so an empty array leaves an
                        // empty city spinner instead of the old list.
                        ArrayAdapter adapter = new ArrayAdapter<String>
                                (this, android.R.layout.simple_spinner_item, arrayListCity);
                        citySpinner.setAdapter(adapter);
                        // In edit mode the saved city is selected only after its list arrives,
                        // since it can only match items already in the adapter.
                        if (intentDataJsonObject != null) {
                            fillDataSpinner(intentDataJsonObject, citySpinner, "city", false);
                        }
                    } catch (Exception e) {
                        showToast("Data key not containing string array!!");
                    }
                }

            } else if (response.getString("status").equalsIgnoreCase("err") ||
                    response.getString("status").equalsIgnoreCase("false")) {
                if (!response.isNull("msg")) {
                    showToast(response.getString("msg"));
                } else {
                    showToast("Some Error occur!!");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only an empty string fails. Text made only of spaces passes, because it is not trimmed.
     */
    private boolean accountNameValidate() {
        if (accountName.getText().toString().length() == 0) {
            showToast("Account name is mandatory!!");
            accountName.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true without checking anything, as do the next four checks, so validate() passes
     * straight through them.
     */
    private boolean customerNameValidate() {
        return true;
    }

    private boolean customerContactNumberValidate() {
        return true;
    }

    private boolean validateLandlineNumber() {
        return true;
    }

    private boolean validatePincode() {
        return true;
    }

    private boolean validatePartnerDetail() {
        return true;
    }

    private boolean validateIfLead() {
        return true;
    }

    /**
     * Applies only while the lead-stage card and spinner are both visible and the stage is "Won";
     * every other case returns true. For "Won" it never returns true: submission then goes through
     * showConfirmationAlert's "Yes" instead of the direct call in onSubmitViewClicked.
     */
    private boolean validateIfSaleFound() {
        if (leadStageCv.getVisibility() == View.VISIBLE) {
            if (leadStage.getVisibility() == View.VISIBLE) {
                String leadStageSelected = leadStage.getSelectedItem().toString();
                if (leadStageSelected != null) {
                    if (leadStageSelected.equalsIgnoreCase("Won")) {
                        // "Won" with no if-sale pager, or a pager with no items, stops submission
                        // with a toast.
                        if (ifSaleSaleBaseViewPagerAdapter == null || ifSaleSaleBaseViewPagerAdapter.getCount() == 0) {
                            showToast("if Sale is yes then must be one product selected!!");
                            return false;
                        } else if (ifSaleSaleBaseViewPagerAdapter != null && ifSaleSaleBaseViewPagerAdapter.isSaleValid()) {
                            showConfirmationAlert();
                            return false;
                        } else {
                            // When isSaleValid() is false, this method returns false without
                            // showing a message of its own.
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Lists the if-sale rows from getDataJsonObject() in a RecyclerView inside the dialog. "Yes"
     * posts the form; "No" has a null listener and only closes the dialog.
     */
    void showConfirmationAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Are you sure!!");
        final View inflatedView = MainActivity.Current.getInflatedView(R.layout.vls_submit_alert_layout);
        builder.setView(inflatedView);

        RecyclerView listRecyclerView = inflatedView.findViewById(R.id.recycler_view);
        listRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        listRecyclerView.setItemAnimator(new DefaultItemAnimator());
        if (ifSaleSaleBaseViewPagerAdapter != null) {
            VlsConfirmationAdapter vlsConfirmationAdapter = new VlsConfirmationAdapter(this, ifSaleSaleBaseViewPagerAdapter.getDataJsonObject());
            listRecyclerView.setAdapter(vlsConfirmationAdapter);
        }
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                webSubmitCall();
            }
        }).setNegativeButton(android.R.string.no, null).show();
    }

    /**
     * The first failing check stops the rest. The photo check comes first, so a visible photo-type
     * card with no imageFile blocks submission before any text field is checked.
     */
    private boolean validate() {
        if (uploadPhotographTypeCv.getVisibility() == View.VISIBLE && imageFile == null) {
            Toast.makeText(this, "Attach Image First", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!accountNameValidate()) {
            return false;
        } else if (!customerNameValidate()) {
            return false;
        } else if (!customerContactNumberValidate()) {
            return false;
        } else if (!validateLandlineNumber()) {
            return false;
        } else if (!validatePincode()) {
            return false;
        } else if (!validatePartnerDetail()) {
            return false;
        } else if (!validateIfLead()) {
            return false;
        } else if (!validateIfSaleFound()) {
            return false;
        }
        return true;
    }

    /*
     * Event Listeners
     */

    @OnClick({R.id.interested_sale_added_cv, R.id.add_new_item, R.id.remove_current_item, R.id.ok_product_submit_cv})
    public void interestedSaleAdded(View view) {
        // Handles the interested panel. Opening it builds the pager on first use. Add appends a
        // page and moves to it. Remove deletes the last page, not the current one. OK reads the
        // page last shown, hides the panel and updates the count label. Add, remove and OK assume
        // the pager was already built by opening the panel.
        switch (view.getId()) {
            case R.id.interested_sale_added_cv:
                dialogView.setVisibility(View.VISIBLE);
                isDialogOpened = true;
                setInterestedSaleViewPagerFormat(null);
                break;
            case R.id.add_new_item:
                interestedBaseSaleViewPagerAdapter.addNewFragmentItem(interestedSaleViewPager, false);
                interestedBaseSaleViewPagerAdapter.notifyDataSetChanged();
                interestedSaleViewPager.setCurrentItem(interestedBaseSaleViewPagerAdapter.getCount() - 1);
                break;
            case R.id.remove_current_item:
                // Nothing is removed at zero items. After a removal the last-page index moves to
                // the new last page, and it becomes -1 when the list is emptied, so OK then skips
                // loadData.
                if (interestedBaseSaleViewPagerAdapter.getCount() > 0) {
                    interestedBaseSaleViewPagerAdapter.removeFragmentItem(interestedSaleViewPager, interestedBaseSaleViewPagerAdapter.getCount() - 1);
                    interestedBaseSaleViewPagerAdapter.notifyChangeInPosition(interestedBaseSaleViewPagerAdapter.getCount() - 1);
                    interestedBaseSaleViewPagerAdapter.notifyDataSetChanged();
                    lastInterestedPageScrolled = interestedBaseSaleViewPagerAdapter.getCount() - 1;
                    if (interestedBaseSaleViewPagerAdapter.getCount() > 0) {
                        interestedSaleViewPager.setCurrentItem(interestedBaseSaleViewPagerAdapter.getCount() - 1);
                    }
                }
                break;
            case R.id.ok_product_submit_cv:
                // Needed because page changes only read the page being left; without this the page
                // on screen when OK is pressed would not be read.
                if (lastInterestedPageScrolled != -1) {
                    interestedBaseSaleViewPagerAdapter.loadData(lastInterestedPageScrolled);
                }
                dialogView.setVisibility(View.GONE);
                isDialogOpened = false;
                interestedSaleAddTv.setText("Interested Product Added " + interestedBaseSaleViewPagerAdapter.getCount());

                break;
        }
    }

    @OnClick({R.id.ifsale_sale_added_cv, R.id.add_new_item2, R.id.remove_current_item2, R.id.ok_product_submit_cv2})
    public void onsaleAddviewClicked(View view) {
        // Handles the if-sale panel. Here add depends on addNewFragmentItem's result, and remove
        // deletes the page currently shown.
        switch (view.getId()) {
            case R.id.ifsale_sale_added_cv:
                dialogViewIfsale.setVisibility(View.VISIBLE);
                isDialogOpened = true;
                setIfSaleViewPagerFormat(null);
                break;
            case R.id.add_new_item2:
                if (ifSaleSaleBaseViewPagerAdapter.addNewFragmentItem(ifsaleViewPager, true)) {
                    ifSaleSaleBaseViewPagerAdapter.notifyDataSetChanged();
                    ifsaleViewPager.setCurrentItem(ifSaleSaleBaseViewPagerAdapter.getCount() - 1);
                }
                break;
            case R.id.remove_current_item2:
                if (ifSaleSaleBaseViewPagerAdapter.getCount() > 0) {
                    // The current item is read again after removal, so notifyChangeInPosition gets
                    // the position the pager reports after the delete.
                    ifSaleSaleBaseViewPagerAdapter.removeFragmentItem(ifsaleViewPager, ifsaleViewPager.getCurrentItem());
                    ifSaleSaleBaseViewPagerAdapter.notifyChangeInPosition(ifsaleViewPager.getCurrentItem());
                    ifSaleSaleBaseViewPagerAdapter.notifyDataSetChanged();
                    lastIfSalePageScrolled = ifSaleSaleBaseViewPagerAdapter.getCount() - 1;
                    ifsaleViewPager.setCurrentItem(ifSaleSaleBaseViewPagerAdapter.getCount() - 1);
                }
                break;
            case R.id.ok_product_submit_cv2:
                if (lastIfSalePageScrolled != -1) {
                    ifSaleSaleBaseViewPagerAdapter.loadData(lastIfSalePageScrolled);
                }
                dialogViewIfsale.setVisibility(View.GONE);
                isDialogOpened = false;
                ifsaleSaleAddTv.setText("If Sale Product Added " + ifSaleSaleBaseViewPagerAdapter.getCount());
                break;
        }
    }

    @OnClick({R.id.installed_base_cv, R.id.add_new_item3, R.id.remove_current_item3, R.id.ok_product_submit_cv3})
    public void onInstalledBaseAddviewClicked(View view) {
        // Handles the installed-base panel the same way as the if-sale panel: a checked add,
        // removal of the current page, and reading the last page on OK.
        switch (view.getId()) {
            case R.id.installed_base_cv:
                dialogViewInstalledBase.setVisibility(View.VISIBLE);
                isDialogOpened = true;
                setInstalledBasePagerFormat(null);
                break;
            case R.id.add_new_item3:
                if (installedBasedFragmentPagerAdapter.addNewFragmentItem(installedBaseViewPager, true)) {
                    installedBasedFragmentPagerAdapter.notifyDataSetChanged();
                    installedBaseViewPager.setCurrentItem(installedBasedFragmentPagerAdapter.getCount() - 1);
                }
                break;
            case R.id.remove_current_item3:
                if (installedBasedFragmentPagerAdapter.getCount() > 0) {
                    installedBasedFragmentPagerAdapter.removeFragmentItem(installedBaseViewPager, installedBaseViewPager.getCurrentItem());
                    installedBasedFragmentPagerAdapter.notifyChangeInPosition(installedBaseViewPager.getCurrentItem());
                    installedBasedFragmentPagerAdapter.notifyDataSetChanged();
                    lastInstalledBasedPageScrolled = installedBasedFragmentPagerAdapter.getCount() - 1;
                    installedBaseViewPager.setCurrentItem(installedBasedFragmentPagerAdapter.getCount() - 1);

                }
                break;
            case R.id.ok_product_submit_cv3:
                if (lastInstalledBasedPageScrolled != -1) {
                    installedBasedFragmentPagerAdapter.loadData(lastInstalledBasedPageScrolled);
                }
                dialogViewInstalledBase.setVisibility(View.GONE);
                isDialogOpened = false;
                installedBaseTv.setText("Installed Base Product Added " + installedBasedFragmentPagerAdapter.getCount());

                break;
        }
    }

    @OnClick({R.id.iflead_sale_added_cv, R.id.add_new_item1, R.id.remove_current_item1, R.id.ok_product_submit_cv1})
    public void onViewClicked(View view) {
        // Handles the if-lead panel. Add is unconditional, as in the interested panel, and remove
        // deletes the page currently shown.
        switch (view.getId()) {
            case R.id.iflead_sale_added_cv:
                dialogViewIflead.setVisibility(View.VISIBLE);
                isDialogOpened = true;
                setIfLeadViewPagerFormat(null);
                break;
            case R.id.add_new_item1:
                ifLeadSaleBaseViewPagerAdapter.addNewFragmentItem(ifleadViewPager, false);
                ifLeadSaleBaseViewPagerAdapter.notifyDataSetChanged();
                ifleadViewPager.setCurrentItem(ifLeadSaleBaseViewPagerAdapter.getCount() - 1);
                break;
            case R.id.remove_current_item1:
                if (ifLeadSaleBaseViewPagerAdapter.getCount() > 0) {
                    ifLeadSaleBaseViewPagerAdapter.removeFragmentItem(ifleadViewPager, ifleadViewPager.getCurrentItem());
                    ifLeadSaleBaseViewPagerAdapter.notifyChangeInPosition(ifleadViewPager.getCurrentItem());
                    ifLeadSaleBaseViewPagerAdapter.notifyDataSetChanged();
                    lastIfLeadPageScrolled = ifLeadSaleBaseViewPagerAdapter.getCount() - 1;
                    ifleadViewPager.setCurrentItem(ifLeadSaleBaseViewPagerAdapter.getCount() - 1);
                }
                break;
            case R.id.ok_product_submit_cv1:
                if (lastIfLeadPageScrolled != -1) {
                    ifLeadSaleBaseViewPagerAdapter.loadData(lastIfLeadPageScrolled);
                }
                dialogViewIflead.setVisibility(View.GONE);
                isDialogOpened = false;
                ifleadSaleAddTv.setText("If Lead Product Added " + ifLeadSaleBaseViewPagerAdapter.getCount());

                break;
        }
    }

    @OnClick(R.id.submit)
    public void onSubmitViewClicked() {
        // The checks run in order: network, then a fresh GPS capture into latLog, then validation.
        // A failed step stops the later ones, and a won lead is posted from the confirmation
        // dialog, using the coordinates captured here.
        if (MainActivity.Current.isNetworkFoundToast()) {
            if (getLatituteLogitute()) {
                if (validate()) {
                    webSubmitCall();
                }
            }
        }
    }

    private void webSubmitCall() {
        try {
            // Builds the payload from the current views, then adds the captured coordinates and
            // the user name. The user name is also sent as a query parameter on the POST.
            JSONObject loadedObjectData = getloadedData();
            loadedObjectData.put("latitude", latLog.latitude);
            loadedObjectData.put("longitude", latLog.longitude);
            loadedObjectData.put("username", WebService.getUsername());
            String webUrl = WebService.ApiUrl + "hp_fos/vlsnewsalesubmit_new?username=" + WebService.getUsernameForUrl();
            Log.d(TAG, "webSubmitCall: " + webUrl);
            ConnPostReqAsyResParser conn = new ConnPostReqAsyResParser(this, webUrl, loadedObjectData);
            conn.setResponse(new AsynResponseParser() {
                @Override
                public void response(ResponseParser parser) {
                    Log.d(TAG, "responseE: " + new Gson().toJson(parser.getResJsonObject()));
                    // The parsed JSON response goes to responseData, which closes the screen on
                    // success.
                    responseData(parser.getResJsonObject());
                }
            });
            conn.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a "success" or "true" status closes the screen. An "err" or "false" status shows the
     * server's "msg" or a generic toast. Any other status does nothing. A missing "status" or an
     * exception shows a generic toast. In every case but success the form stays open.
     */
    private void responseData(JSONObject response) {
        try {
            if (response.getString("status").equalsIgnoreCase("success") ||
                    response.getString("status").equalsIgnoreCase("true")) {
                finish();
            } else if (response.getString("status").equalsIgnoreCase("err") ||
                    response.getString("status").equalsIgnoreCase("false")) {
                if (!response.isNull("msg")) {
                    showToast(response.getString("msg"));
                } else {
                    showToast("Some Error occur!!");
                }
            }
        } catch (Exception e) {
            showToast("Some Error occur!!");
        }
    }

    /**
     * Returns the text as typed, untrimmed; an empty field gives "".
     */
    private String getDataFromEditText(EditText editText) {
        return editText.getText().toString();
    }

    /**
     * Reads the date_tv inside the given container. It is used for both the entry-date block and
     * the lead-closure block.
     */
    private String getDataFromDateOfEntry(View layout) {
        TextView dateTv = layout.findViewById(R.id.date_tv);
        return dateTv.getText().toString();
    }

    /**
     * Reads the next-action date from its own block, matching fillDataNextActionDate.
     */
    private String getDataFromNextActionDate() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.next_action_date_ll);
        TextView dateTv = layout.findViewById(R.id.date_tv);
        return dateTv.getText().toString();
    }

    /**
     * Reads the later-requirement date from laterReminderDateLl. The value is sent even while that
     * card is hidden.
     */
    private String getDataFromLaterRequirementDate() {
        TextView dateTv = laterReminderDateLl.findViewById(R.id.date_tv);
        return dateTv.getText().toString();
    }

    /**
     * Puts every form field into the payload, whether or not its card is visible. Saved ids are
     * copied only when the screen was opened with valid edit data and the "edit" extra is "true".
     */
    private JSONObject getloadedData() throws JSONException {
        JSONObject rootObject = new JSONObject();
        if (isEditableData && intentDataJsonObject != null) {
            if (complete_edit!=null&&complete_edit.equalsIgnoreCase("true")){
                if (jsonValidation.isKeyFound(intentDataJsonObject, "_id")) {
                    rootObject.put("_id", intentDataJsonObject.getString("_id"));
                }
                if (jsonValidation.isKeyFound(intentDataJsonObject, "lead_id")) {
                    rootObject.put("lead_id", intentDataJsonObject.getString("lead_id"));
                }
            }}
        // A spinner with no selected item is sent as an empty string. citySpinner has no adapter
        // until the first city response arrives.
        rootObject.put("1752ee22-a78b-4a76-be71-7b2b4d9baabb", getDataFromSpinner(sourceLeadSpinner));

        rootObject.put("employee_count", getDataFromEditText(employeeCount));
        rootObject.put("date_of_entry", getDataFromDateOfEntry(findViewById(R.id.date_view_ll)));
        rootObject.put("59757211-d906-4854-a25d-e8e6a3062cef", getDataFromNextActionDate());
        rootObject.put("1752ee22-a78b-4a76-be71-7b2b4d9ba873", getDataFromSpinner(verticalSpinner));
        rootObject.put("account_name", getDataFromEditText(accountName));
        rootObject.put("required_product", getDataFromEditText(requiredProduct));
        rootObject.put("units", getDataFromEditText(requiredUnit));
        rootObject.put("0443776b-62d5-4f0d-a91f-6a2b14916a65", getDataFromEditText(customerName));
        rootObject.put("a9450f94-5334-464a-9ad3-ae31aa45a3f0", getDataFromEditText(customerContactNo));
        rootObject.put("landline_number", getDataFromEditText(customerContactDirectLandline));
        rootObject.put("state", getDataFromSpinner(stateSpinner));
        rootObject.put("city", getDataFromSpinner(citySpinner));
        rootObject.put("pincode", getDataFromEditText(customerPincode));
        rootObject.put("address", getDataFromEditText(customerAddress));
        rootObject.put("4f3abc8a-e4de-4a87-8249-9a36c6aaff70", getDataFromSpinner(interested));
        rootObject.put("reason_for_no_interest", getDataFromSpinner(interestedNoSpinnerOptions));
        rootObject.put("competition_detail_price", getDataFromEditText(interestedNoCompetitionPrice));
        rootObject.put("competition_detail_model", getDataFromEditText(interestedNoCompetitionModel));
        rootObject.put("competition_detail_oem", getDataFromEditText(interestedNoCompetitionOem));
        rootObject.put("later_requirement_date", getDataFromLaterRequirementDate());
        rootObject.put("interested_no_remarks", getDataFromEditText(noInterestedRemarksBox));
        rootObject.put("9d497368-44db-4a64-9e2d-3174ce3d8761", getDataFromSpinner(purpose));
        rootObject.put("65548b23-3342-43ff-ba88-65c7a7fcc5b0", getDataFromEditText(notes));
        rootObject.put("edd99b08-1df0-485c-be24-76653e22e361", getDataFromEditText(nextAction));
        rootObject.put("cea195f9-954f-4b9d-b2ee-0fa8bcdbd645", getDataFromSpinner(ifLead));
        rootObject.put("lead_closure_date", getDataFromDateOfEntry(leadClosureDateLl));
        rootObject.put("lead_stage", getDataFromSpinner(leadStage));
        rootObject.put("competition_details", getDataFromEditText(competitionDetail));
        rootObject.put("lead_remarks", getDataFromEditText(remarksLead));
        rootObject.put("po_number", getDataFromEditText(poNumber));
        rootObject.put("5c9833fe-3095-47a0-a34e-463df7c80b0f", getDataFromEditText(invoiceNo));
        rootObject.put("jnumber", getDataFromEditText(jNumber));
        rootObject.put("partner_detail", getDataFromEditText(partnerDetail));
        rootObject.put("upload_photograph_type", getDataFromSpinner(uploadPhotographType));
        // Each product array is added only when its pager adapter was created, so a panel that was
        // never opened has no key in the payload.
        rootObject.put("if_sale_pic", imageUploadedName);


        if (installedBasedFragmentPagerAdapter != null) {
            rootObject.put("data_installed_base", convertDataToJsonInstalledBase(installedBasedFragmentPagerAdapter.getDataJsonObject()));
        }
        if (interestedBaseSaleViewPagerAdapter != null) {
            rootObject.put("data_visit", convertDataToJson(interestedBaseSaleViewPagerAdapter.getDataJsonObject()));
        }
        if (ifLeadSaleBaseViewPagerAdapter != null) {
            rootObject.put("data_lead", convertDataToJson(ifLeadSaleBaseViewPagerAdapter.getDataJsonObject()));
        }
        if (ifSaleSaleBaseViewPagerAdapter != null) {
            rootObject.put("data", convertDataToJson(ifSaleSaleBaseViewPagerAdapter.getDataJsonObject()));
        }
        return rootObject;
    }

    /**
     * Turns each SaleFormat row into an object with the keys ProductCategory, SubCategory, SKU,
     * part_number, gtm_c, qty and salevalue. A JSONException ends the loop quietly, and the rows
     * built before it are returned.
     */
    private JSONArray convertDataToJson(java.util.ArrayList<SaleFormat> rowDataList) {
        JSONArray finalArray = new JSONArray();
        try {
            for (SaleFormat jsonObjectPerItem : rowDataList) {

                JSONObject rowObject = new JSONObject();
                rowObject.put("ProductCategory", jsonObjectPerItem.getCategory());
                rowObject.put("SubCategory", jsonObjectPerItem.getSub_ProductCategory());
                rowObject.put("SKU", jsonObjectPerItem.getSku());
                rowObject.put("part_number", jsonObjectPerItem.getPart_no());
                rowObject.put("gtm_c", jsonObjectPerItem.getGtm());
                rowObject.put("qty", jsonObjectPerItem.getQty());
                rowObject.put("salevalue", jsonObjectPerItem.getValue());
                finalArray.put(rowObject);
            }
        } catch (JSONException e) {
        }
        return finalArray;
    }

    /**
     * Turns each installed-base row into an object with product, existing_count, competition,
     * model, price and SubCategory. It stops early on a JSONException in the same way as
     * convertDataToJson.
     */
    private JSONArray convertDataToJsonInstalledBase(java.util.ArrayList<InstalledBasedFormat> rowDataList) {
        JSONArray finalArray = new JSONArray();
        try {
            for (InstalledBasedFormat jsonObjectPerItem : rowDataList) {
                JSONObject rowObject = new JSONObject();
                rowObject.put("product", jsonObjectPerItem.getProduct());
                rowObject.put("existing_count", jsonObjectPerItem.getExisting_count());
                rowObject.put("competition", jsonObjectPerItem.getCompetition());
                rowObject.put("model", jsonObjectPerItem.getModel());
                rowObject.put("price", jsonObjectPerItem.getPrice());
                rowObject.put("SubCategory", jsonObjectPerItem.getSubCategory());
                finalArray.put(rowObject);
            }
        } catch (JSONException e) {
        }
        return finalArray;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the @BindView fields must not be used, so any code that runs after this
        // point must not touch them.
        mListener = null;
        this.unbinder.unbind();
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden cards also give up their space in the layout.
     */
    private void goneVisiblility(View view) {
        view.setVisibility(View.GONE);
    }

    private void onVisiblility(View view) {
        view.setVisibility(View.VISIBLE);
    }

    private HpVlsFragment.OnFragmentInteractionListener mListener;
    private String mParam1;
    private String mParam2;

    /**
     * Coordinates kept as strings and written into the payload as they are; both are empty until
     * the first successful capture.
     */
    class LatLog {
        private String latitude = "";
        private String longitude = "";
    }

    private void addPictureLayout() {

    }
}
