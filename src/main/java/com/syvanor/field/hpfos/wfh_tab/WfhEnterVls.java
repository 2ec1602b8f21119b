/*
 * Runs one visit-entry form in an Android fragment. It binds the views, loads option lists from
 * the server, shows or hides groups of cards as spinner answers change, gathers products in four
 * paged dialogs, and posts the form as JSON. After the view is created, a GET call fills the
 * spinner adapters, and only then is any record from the host activity's "data" extra restored, so
 * restored values can match list entries. Spinner listeners form a cascade (interested, then
 * if-lead, then lead stage) that decides which cards show, and populateJsonForServer reads the
 * same answers to choose between real values and "NA". Submission needs network, a usable GPS fix
 * and passing checks, while a taken photo is scaled, shown and uploaded on its own path.
 */
package com.syvanor.field.hpfos.wfh_tab;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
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
import com.syvanor.field.commonindynamic.CommonInDynamicViews;
import com.syvanor.field.commonindynamic.LinkedToActivityInterface;
import com.syvanor.field.hpfos.DatePickerDialogNextActionDateView;
import com.syvanor.field.hpfos.hpvlsform.HpProducts;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mob.app.field.BLL.AsynResponse;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WfhEnterVls extends Fragment {
    @BindView(R.id.account_name)
    EditText accountName;
    @BindView(R.id.customer_name)
    EditText customerName;
    @BindView(R.id.customer_contact_no)
    EditText customerContactNo;
    @BindView(R.id.customer_contact_direct_landline)
    EditText customerContactDirectLandline;
    @BindView(R.id.state_spinner)
    AppCompatSpinner stateSpinner;
    @BindView(R.id.city_spinner)
    AppCompatSpinner citySpinner;
    @BindView(R.id.customer_pincode)
    EditText customerPincode;
    @BindView(R.id.customer_address)
    EditText customerAddress;
    @BindView(R.id.interested)
    AppCompatSpinner interested;
    @BindView(R.id.interested_no_spinner_options)
    AppCompatSpinner interestedNoSpinnerOptions;
    @BindView(R.id.sale_view_pager)
    ViewPager interestedSaleViewPager;
    @BindView(R.id.sale_view_title)
    TextView saleViewTitle;
    @BindView(R.id.pager_indicator_view)
    TabLayout pagerIndicatorView;
    @BindView(R.id.remove_current_item)
    TextView interestedRemoveCurrentItem;
    @BindView(R.id.ok_product_submit_cv)
    CardView okProductSubmitCv;
    @BindView(R.id.interested_sale_add_tv)
    LattoTextView interestedSaleAddTv;
    @BindView(R.id.interested_sale_added_cv)
    CardView interestedSaleAddedCv;
    @BindView(R.id.no_interested_cv)
    CardView noInterestedCv;
    @BindView(R.id.interested_no_competition_price)
    EditText interestedNoCompetitionPrice;
    @BindView(R.id.interested_no_competition_model)
    EditText interestedNoCompetitionModel;
    @BindView(R.id.interested_no_competition_oem)
    EditText interestedNoCompetitionOem;
    @BindView(R.id.purpose)
    AppCompatSpinner purpose;
    @BindView(R.id.notes)
    EditText notes;
    @BindView(R.id.next_action)
    EditText nextAction;
    @BindView(R.id.if_lead)
    AppCompatSpinner ifLead;
    @BindView(R.id.if_lead_cv)
    CardView ifLeadCv;
    @BindView(R.id.lead_stage)
    AppCompatSpinner leadStage;
    @BindView(R.id.lead_stage_cv)
    CardView leadStageCv;
    @BindView(R.id.competition_detail)
    EditText competitionDetail;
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
    @BindView(R.id.upload_photograph_type)
    AppCompatSpinner uploadPhotographType;
    @BindView(R.id.dialog_view)
    RelativeLayout dialogView;
    @BindView(R.id.marketing_lead_dependent)
    LinearLayout marketingLeadDependent;
    @BindView(R.id.later_reminder_date_ll)
    LinearLayout laterReminderDateLl;
    @BindView(R.id.later_reminder_date_cv)
    CardView laterReminderDateCv;

    @BindView(R.id.next_action_cv)
    CardView nextActionCv;
    @BindView(R.id.next_action_date_cv)
    CardView nextActionDateCv;
    @BindView(R.id.iflead_sale_add_tv)
    LattoTextView ifleadSaleAddTv;
    @BindView(R.id.iflead_sale_added_cv)
    CardView ifleadSaleAddedCv;

    @BindView(R.id.ifsale_sale_add_tv)
    LattoTextView ifsaleSaleAddTv;
    @BindView(R.id.ifsale_sale_added_cv)
    CardView ifsaleSaleAddedCv;
    @BindView(R.id.interested_no_competition_detail_cv)
    CardView interestedNoCompetitionDetailCv;
    @BindView(R.id.no_interested_remarks_box_cv)
    CardView noInterestedRemarksBoxCv;
    @BindView(R.id.no_interested_remarks_box)
    EditText noInterestedRemarksBox;
    @BindView(R.id.lead_closure_date_ll)
    LinearLayout leadClosureDateLl;
    @BindView(R.id.partner_detail_cv)
    CardView partnerDetailCv;
    @BindView(R.id.invoice_no_cv)
    CardView invoiceNoCv;
    @BindView(R.id.photograph_ll)
    LinearLayout photographLl;
    @BindView(R.id.notes_cv)
    CardView notesCv;
    @BindView(R.id.j_number_cv)
    CardView jNumberCv;
    @BindView(R.id.purpose_cv)
    CardView purposeCv;
    @BindView(R.id.po_number_cv)
    CardView poNumberCv;
    @BindView(R.id.competition_cv)
    CardView competitionCv;
    @BindView(R.id.remarks_lead_cv)
    CardView remarksLeadCv;
    @BindView(R.id.upload_photograph_type_cv)
    CardView uploadPhotographTypeCv;
    @BindView(R.id.lead_closure_date_cv)
    CardView leadClosureDateCv;
    @BindView(R.id.dialog_view_iflead)
    RelativeLayout dialogViewIflead;
    @BindView(R.id.iflead_view_pager)
    ViewPager ifleadViewPager;
    @BindView(R.id.remove_current_item1)
    TextView removeCurrentItem1;
    @BindView(R.id.pager_indicator_view1)
    TabLayout pagerIndicatorView1;
    @BindView(R.id.dialog_view_ifsale)
    RelativeLayout dialogViewIfsale;
    @BindView(R.id.ifsale_view_pager)
    ViewPager ifsaleViewPager;
    @BindView(R.id.remove_current_item2)
    TextView removeCurrentItem2;
    @BindView(R.id.pager_indicator_view2)
    TabLayout pagerIndicatorView2;
    @BindView(R.id.source_lead_spinner)
    AppCompatSpinner sourceLeadSpinner;
    @BindView(R.id.employee_count)
    EditText employeeCount;
    @BindView(R.id.vertical_spinner)
    AppCompatSpinner verticalSpinner;
    @BindView(R.id.required_product)
    EditText requiredProduct;
    @BindView(R.id.required_unit)
    EditText requiredUnit;
    @BindView(R.id.dialog_view_installed_base)
    RelativeLayout dialogViewInstalledBase;
    @BindView(R.id.installed_base_view_pager)
    ViewPager installedBaseViewPager;
    @BindView(R.id.remove_current_item3)
    TextView removeCurrentItem3;
    @BindView(R.id.pager_indicator_view3)
    TabLayout pagerIndicatorView3;
    @BindView(R.id.installed_base_tv)
    LattoTextView installedBaseTv;
    @BindView(R.id.installed_base_cv)
    CardView installedBaseCv;
    /**
     * Handle returned by ButterKnife.bind. onDestroyView calls unbind on it to release the view
     * references.
     */
    Unbinder unbinder;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private static final String TAG = "HpVlsFragmenO";
    private String mParam1;
    private String mParam2;
    /**
     * Static, so one flag is shared by every instance of this fragment class. Opening any of the
     * four product dialogs sets it to true, and pressing that dialog's OK button sets it back to
     * false.
     */
    public static boolean isDialogOpened = false;

    /**
     * Holds the last coordinates as strings. Both are empty until getLatituteLogitute finds a fix,
     * and webSubmitCall sends them exactly as stored.
     */
    LatLog latLog = new LatLog();
    /**
     * A new tracker replaces this one on each call to getLatituteLogitute, so it always reflects
     * the most recent check.
     */
    GPSTracker gpsTrackerObj;
    /**
     * Used for every key-presence check before a value is read from restored or server JSON.
     */
    JSONValidation jsonValidation = new JSONValidation(getActivity());
    /**
     * Builds the option-list and city URLs used by the two GET calls.
     */
    WebService server = new WebService();

    /**
     * A plain holder with two String fields. String.valueOf of a double fills it, so an exact zero
     * reading becomes "0.0".
     */
    class LatLog {
        private String latitude = "", longitude = "";
    }

    /**
     * Looked up by id in onCreateView from the inflated layout.
     */
    RelativeLayout fragmentRootLayout;

    /**
     * Returns true only when GPS is enabled and both coordinates are neither "" nor "0.0".
     * Example: latitude 12.9 and longitude 0.0 make the longitude string "0.0", so a toast is
     * shown and the method returns false. The stored strings are overwritten even when the check
     * fails.
     */
    private boolean getLatituteLogitute() {
        this.gpsTrackerObj = new GPSTracker(getActivity());

        if (this.gpsTrackerObj.isGPSEnable()) {
            this.latLog.latitude = String.valueOf(this.gpsTrackerObj.getLatitude());
            this.latLog.longitude = String.valueOf(this.gpsTrackerObj.getLongitude());
            // Both checks must pass. A reading where either axis is exactly 0.0 counts as no fix.
            if (!latLog.latitude.equalsIgnoreCase("") && !latLog.latitude.equalsIgnoreCase("0.0")) {
                if (!latLog.longitude.equalsIgnoreCase("") && !latLog.longitude.equalsIgnoreCase("0.0")) {
                    return true;
                }
            }
            showToast("GPS co-ordinates not found!!");
            return false;
        }
        // When GPS is off, the user is offered the location settings screen and the method returns
        // false without reading any coordinates.
        buildAlertMessageNoGps();
        return false;
    }

    /**
     * The dialog cannot be cancelled by back or outside taps, so only its two buttons close it.
     * "Yes" only opens the system location settings; nothing here waits for the user to come back,
     * so submit must be pressed again afterwards.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?").setCancelable(false).setPositiveButton("Yes", (dialog, id) -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Option lists for the purpose and lead-stage spinners. processResultAllData clears each one
     * before refilling it from the server response.
     */
    ArrayList<String> arrayListPurpose = new ArrayList<>();
    ArrayList<String> arrayListStage = new ArrayList<>();
    /**
     * Option lists for the vertical, source-of-lead and state spinners, filled the same way from
     * the "verticals", "sources" and "states" arrays.
     */
    linq.ArrayList<String> arrayListVertical = new linq.ArrayList<>();
    linq.ArrayList<String> arrayListSourceOfLead = new linq.ArrayList<>();
    linq.ArrayList<String> allStatesHp = new linq.ArrayList<>();
    Gson gson = new Gson();
    /**
     * Product records parsed with Gson from "product_details". They are passed to every sale pager
     * adapter and to the installed-base adapter.
     */
    linq.ArrayList<HpProducts> arrayListProducts = new linq.ArrayList<>();
    /**
     * Values from the "gtms" array, passed to the sale pager adapters.
     */
    linq.ArrayList<String> arrayListGTMs = new linq.ArrayList<>();
    /**
     * The "products" and "competition" lists from the "installed_base" object are handed to
     * InstalledBasedFragmentPagerAdapter.
     */
    linq.ArrayList<String> arrayInstalledBasedProduct = new linq.ArrayList<>();
    /**
     * Gets the Sub_Category of each parsed product appended in the same order as
     * arrayListProducts.
     */
    linq.ArrayList<String> arrayInstalledSubCategoryForBasedProduct = new linq.ArrayList<>();
    linq.ArrayList<String> arrayInstalledBasedCompetition = new linq.ArrayList<>();
    /**
     * Cities for the selected state. processResultCity replaces the contents after each state
     * selection.
     */
    linq.ArrayList<String> arrayListCity = new linq.ArrayList<>();

    /**
     * Read only by onButtonPressed and set to null in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    public WfhEnterVls() {
        // Required empty public constructor
    }

    /**
     * Puts both values in the arguments bundle so they survive fragment re-creation. onCreate
     * reads them back into mParam1 and mParam2.
     */
    public static WfhEnterVls newInstance(String param1, String param2) {
        WfhEnterVls fragment = new WfhEnterVls();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_wfh_enter_vls, container, false);
        fragmentRootLayout = view.findViewById(R.id.root_layout_relative);
        // Must run after inflation, because binding looks each annotated id up inside this view.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeView();
        addDateViewToLayout();
        addNextActionDateViewToLayout();
        addLaterRequirementDateViewToLayout();
        addLeadClosureDateViewToLayout();
        addPictureLayout();
        listeners();
        // Asynchronous. The spinner lists and any edit data arrive later in processResultAllData,
        // and nothing is requested when there is no network.
        webCallForLoadAllData();

        interested.setSelection(0);
        ifLead.setSelection(0);
        // Calls the listeners directly instead of waiting for the spinner's own selection
        // callback, so card visibility matches the first entries right away. ifLead goes first,
        // then interested, which itself re-fires ifLead.
        ifLead.getOnItemSelectedListener().onItemSelected(ifLead, ifLead.getSelectedView(), ifLead.getSelectedItemPosition(), ifLead.getSelectedItemId());
        interested.getOnItemSelectedListener().onItemSelected(interested, interested.getSelectedView(), interested.getSelectedItemPosition(), interested.getSelectedItemId());

        dialogViewIflead.setVisibility(View.VISIBLE);
        dialogViewIflead.setVisibility(View.GONE);

        // Checking location on open lets the enable-GPS prompt appear early; the result is checked
        // again at submit.
        getLatituteLogitute();


    }


    /**
     * The AllCaps filter turns letters typed into the J number field into upper case as they are
     * entered.
     */
    private void initializeView() {
        jNumber.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
    }

    /**
     * The tap callback returns whether the slot may start a new capture. It is refused while an
     * upload is running, and on approval the tapped view is recorded as the slot that later gets
     * the picture and the uploaded tick.
     */
    private void addPictureLayout() {
        CommonInDynamicViews commonInDynamicViews = new CommonInDynamicViews(getActivity(), this, true);
        photographLl.addView(commonInDynamicViews.getImageView(new LinkedToActivityInterface() {
            @Override
            public boolean actionOnAcivity(View currentImageView) {
                // Recording the slot only when no upload is running keeps the running upload's
                // callback pointing at the slot it started from.
                if (imageUploadingInProgress == false)
                    currentImageViewSelected = currentImageView;
                else
                    showToast("Image uploading in progress.Please wait!!");
                return imageUploadingInProgress == false;
            }
        }));
    }

    /**
     * Adds a date picker view to the lead closure row. Its date_tv is what fillDateData and
     * getDataFromDateOfEntry read and write; the 14-pixel left margin only separates it from the
     * row's label.
     */
    private void addLeadClosureDateViewToLayout() {
        View dateViewLead = new DatePickerDialogNextActionDateView(getActivity()).getDatePickerView();
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.setMargins(14, 0, 0, 0);
        dateViewLead.setLayoutParams(buttonLayoutParams);
        leadClosureDateLl.addView(dateViewLead);
    }

    /**
     * Same picker setup for the later-requirement row, whose date_tv
     * getDataFromLaterRequirementDate reads.
     */
    private void addLaterRequirementDateViewToLayout() {
        View dateViewLaterRequirement = new DatePickerDialogNextActionDateView(getActivity()).getDatePickerView();
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.setMargins(14, 0, 0, 0);
        dateViewLaterRequirement.setLayoutParams(buttonLayoutParams);
        laterReminderDateLl.addView(dateViewLaterRequirement);
    }

    /**
     * Parsed copy of the "data" extra. It stays null in create mode and is read again by
     * processResultCity and populateJsonForServer.
     */
    JSONObject intentDataJsonObject = null;
    /**
     * Becomes true as soon as a "data" extra is present, even if parsing it then fails.
     */
    boolean isEditableData = false;
    /**
     * The raw "edit" extra. Only a case-insensitive "true" turns on full restore and sends the
     * record ids back.
     */
    String complete_edit = null;

    /**
     * Restores a saved record into the form, using plain keys. The header fields are always
     * restored; answers and product lists only when "edit" is "true". processResultAllData calls
     * it once the spinner adapters exist, so fillDataSpinner has entries to match.
     */
    private void getIntentDataNew() {
        String dataIntent = getActivity().getIntent().getExtras().getString("data");
        complete_edit = getActivity().getIntent().getExtras().getString("edit");
        Log.d(TAG, "getIntentDataNew: Complete_Edit: " + complete_edit);
        // No "data" extra means a new entry: isEditableData stays false and the form keeps its
        // defaults.
        if (dataIntent == null)
            return;
        try {

            // Set before parsing, so a malformed string still marks the form as editable while
            // intentDataJsonObject stays null; populateJsonForServer checks both.
            isEditableData = true;
            intentDataJsonObject = new JSONObject(dataIntent);

            // Overwrites today's date, which addDateViewToLayout wrote earlier.
            fillDateData(intentDataJsonObject, "date_of_entry", getActivity().findViewById(R.id.date_view_ll));
            fillDataEditText(intentDataJsonObject, accountName, "account_name");
            // Firing the state listener starts a city request. When that list arrives,
            // processResultCity restores "city" again against the real city entries.
            fillDataSpinner(intentDataJsonObject, stateSpinner, "state", true);
            fillDataSpinner(intentDataJsonObject, citySpinner, "city", true);


            // Without the full-edit flag, only the account, state, city and entry date come back,
            // and every answer spinner keeps its default.
            if (complete_edit != null && complete_edit.equalsIgnoreCase("true")) {
                fillDataSpinner(intentDataJsonObject, interested, "isInterested", true);
                fillDataSpinner(intentDataJsonObject, ifLead, "isLead", true);
                fillDataSpinner(intentDataJsonObject, leadStage, "lead_stage", true);
                fillDataEditText(intentDataJsonObject, competitionDetail, "competition_details");
                fillDataEditText(intentDataJsonObject, poNumber, "po_number");

                // Each saved product array is parsed and given its own pager. The dialog is
                // visible only while the pager is built and is then hidden, so the user sees just
                // the updated count label.
                linq.ArrayList<SaleFormat> interestedProductDataList = getEditableSaleData("interested_product_data");
                if (interestedProductDataList.size() > 0) {
                    dialogView.setVisibility(View.VISIBLE);
                    setInterestedSaleViewPagerFormat(interestedProductDataList);
                    // Example: two saved interested products give the label "Interested Product
                    // Added 2".
                    interestedSaleAddTv.setText("Interested Product Added " + interestedBaseSaleViewPagerAdapter.getCount());
                    dialogView.setVisibility(View.GONE);
                }

                linq.ArrayList<SaleFormat> ifLeadProductList = getEditableSaleData("lead_product_data");
                if (ifLeadProductList.size() > 0) {
                    dialogViewIflead.setVisibility(View.VISIBLE);
                    setIfLeadViewPagerFormat(ifLeadProductList);
                    ifleadSaleAddTv.setText("If Lead Product Added " + ifLeadSaleBaseViewPagerAdapter.getCount());
                    dialogViewIflead.setVisibility(View.GONE);
                }
                linq.ArrayList<SaleFormat> ifSaleProductList = getEditableSaleData("sale_product_data");
                if (ifSaleProductList.size() > 0) {
                    dialogViewIfsale.setVisibility(View.VISIBLE);
                    setIfSaleViewPagerFormat(ifSaleProductList);
                    ifsaleSaleAddTv.setText("If Sale Product Added " + ifSaleSaleBaseViewPagerAdapter.getCount());
                    dialogViewIfsale.setVisibility(View.GONE);
                }

            }

        } catch (Exception e) {
            Log.e(TAG, "getIntentDataNew: " + e.getMessage());
        }

    }

    /**
     * Restores a record whose keys match the ones getloadedData writes, including the opaque key
     * strings, so a record built there can be read back here. It restores more fields than
     * getIntentDataNew, such as the no-interest reasons, invoice, J number and all four product
     * lists.
     */
    private void getIntentData() {
        String dataIntent = getActivity().getIntent().getExtras().getString("data");
        complete_edit = getActivity().getIntent().getExtras().getString("edit");
        if (dataIntent == null)
            return;
        try {

            isEditableData = true;
            intentDataJsonObject = new JSONObject(dataIntent);
            // The opaque key strings are used exactly as they appear in getloadedData; changing
            // one on either side breaks the round trip.
            fillDataSpinner(intentDataJsonObject, sourceLeadSpinner, "1752ee22-a78b-4a76-be71-7b2b4d9baabb", false);
            fillDateData(intentDataJsonObject, "date_of_entry", getActivity().findViewById(R.id.date_view_ll));
            fillDataNextActionDate(intentDataJsonObject, "59757211-d906-4854-a25d-e8e6a3062cef");
            fillDataSpinner(intentDataJsonObject, verticalSpinner, "1752ee22-a78b-4a76-be71-7b2b4d9ba873", false);
            fillDataEditText(intentDataJsonObject, accountName, "account_name");
            fillDataEditText(intentDataJsonObject, requiredProduct, "required_product");
            fillDataEditText(intentDataJsonObject, requiredUnit, "units");
            fillDataEditText(intentDataJsonObject, employeeCount, "employee_count");
            fillDataEditText(intentDataJsonObject, customerName, "0443776b-62d5-4f0d-a91f-6a2b14916a65");
            fillDataEditText(intentDataJsonObject, customerContactNo, "a9450f94-5334-464a-9ad3-ae31aa45a3f0");
            fillDataEditText(intentDataJsonObject, customerContactDirectLandline, "landline_number");
            fillDataSpinner(intentDataJsonObject, stateSpinner, "state", true);
            fillDataEditText(intentDataJsonObject, customerPincode, "pincode");
            fillDataEditText(intentDataJsonObject, customerAddress, "address");


            // The answer fields, dates and all four product lists are restored only in full-edit
            // mode; otherwise the interested spinner is just reset to its first entry.
            if (complete_edit != null && complete_edit.equalsIgnoreCase("true")) {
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

                // The installed-base list is restored the same way as the sale lists and updates
                // its own count label.
                linq.ArrayList<InstalledBasedFormat> installedBasedDataList = getEditableInstalledBasedData("data_installed_base");
                if (installedBasedDataList.size() > 0) {
                    dialogViewInstalledBase.setVisibility(View.VISIBLE);
                    setInstalledBasePagerFormat(installedBasedDataList);
                    installedBaseTv.setText("Installed Base Product Added " + installedBasedFragmentPagerAdapter.getCount());
                    dialogViewInstalledBase.setVisibility(View.GONE);
                }
                //Interested
                linq.ArrayList<SaleFormat> interestedProductDataList = getEditableSaleData("data_visit");
                if (interestedProductDataList.size() > 0) {
                    dialogView.setVisibility(View.VISIBLE);
                    setInterestedSaleViewPagerFormat(interestedProductDataList);
                    interestedSaleAddTv.setText("Interested Product Added " + interestedBaseSaleViewPagerAdapter.getCount());
                    dialogView.setVisibility(View.GONE);
                }

                linq.ArrayList<SaleFormat> ifLeadProductList = getEditableSaleData("data_lead");
                if (ifLeadProductList.size() > 0) {
                    dialogViewIflead.setVisibility(View.VISIBLE);
                    setIfLeadViewPagerFormat(ifLeadProductList);
                    ifleadSaleAddTv.setText("If Lead Product Added " + ifLeadSaleBaseViewPagerAdapter.getCount());
                    dialogViewIflead.setVisibility(View.GONE);
                }
                linq.ArrayList<SaleFormat> ifSaleProductList = getEditableSaleData("data");
                if (ifSaleProductList.size() > 0) {
                    dialogViewIfsale.setVisibility(View.VISIBLE);
                    setIfSaleViewPagerFormat(ifSaleProductList);
                    ifsaleSaleAddTv.setText("If Sale Product Added " + ifSaleSaleBaseViewPagerAdapter.getCount());
                    dialogViewIfsale.setVisibility(View.GONE);
                }
            }
            else{
                interested.setSelection(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds next_action_date_ll through the activity, so addNextActionDateViewToLayout must
     * already have added the picker that holds date_tv. A missing key leaves the current text
     * unchanged.
     */
    private void fillDataNextActionDate(JSONObject intentDataJsonObject, String jsonNode) {
        if (jsonValidation.isKeyFound(intentDataJsonObject, jsonNode)) {
            try {
                String value = intentDataJsonObject.getString(jsonNode);
                LinearLayout dateView = getActivity().findViewById(R.id.next_action_date_ll);
                TextView dateTv = dateView.findViewById(R.id.date_tv);
                dateTv.setText(value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Writes the stored date text into the date_tv inside parentView. The value is not parsed or
     * checked, and an absent key leaves the view unchanged.
     */
    private void fillDateData(JSONObject intentDataJsonObject, String jsonNode, View parentView) {
        if (jsonValidation.isKeyFound(intentDataJsonObject, jsonNode)) {
            try {
                String value = intentDataJsonObject.getString(jsonNode);
                TextView dateTv = parentView.findViewById(R.id.date_tv);
                dateTv.setText(value);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns an empty list when the key is absent, so callers only check the size. Each array
     * element is turned back into JSON text and parsed by Gson, and a value that is not an array
     * of objects throws JSONException to the caller.
     */
    private linq.ArrayList<InstalledBasedFormat> getEditableInstalledBasedData(String jsonNode) throws JSONException {
        linq.ArrayList<InstalledBasedFormat> installedBasedFormatList = new linq.ArrayList<>();
        if (jsonValidation.isKeyFound(intentDataJsonObject, jsonNode)) {
            JSONArray jsonArrayData = intentDataJsonObject.getJSONArray(jsonNode);
            for (int i = 0; i < jsonArrayData.length(); i++) {
                JSONObject jsonObject = jsonArrayData.getJSONObject(i);
                installedBasedFormatList.add(gson.fromJson(jsonObject.toString(), InstalledBasedFormat.class));
            }
        }
        return installedBasedFormatList;
    }

    /**
     * Same conversion as getEditableInstalledBasedData, producing SaleFormat records for one of
     * the three sale pagers.
     */
    private linq.ArrayList<SaleFormat> getEditableSaleData(String jsonNode) throws JSONException {
        linq.ArrayList<SaleFormat> saleFormatArrayList = new linq.ArrayList<>();
        if (jsonValidation.isKeyFound(intentDataJsonObject, jsonNode)) {
            JSONArray jsonArrayData = intentDataJsonObject.getJSONArray(jsonNode);
            for (int i = 0; i < jsonArrayData.length(); i++) {
                JSONObject jsonObject = jsonArrayData.getJSONObject(i);
                saleFormatArrayList.add(gson.fromJson(jsonObject.toString(), SaleFormat.class));
            }
        }
        return saleFormatArrayList;
    }


    /**
     * An absent key leaves the field untouched. getString also turns a stored number into its text
     * form, so a numeric value still lands in the field.
     */
    private void fillDataEditText(JSONObject intentDataJsonObject, EditText editText, String jsonNode) {
        if (jsonValidation.isKeyFound(intentDataJsonObject, jsonNode)) {
            try {
                editText.setText(intentDataJsonObject.getString(jsonNode));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Selects the first adapter entry equal to the stored value, ignoring case. Example: a stored
     * "yes" against entries Select, Yes, No selects index 1. With no match the selection stays as
     * it was, but the listener, when requested, still fires for that unchanged selection.
     */
    private void fillDataSpinner(JSONObject intentDataJsonObject, AppCompatSpinner spinner, String jsonNode, boolean isCallSpinnerListener) {
        if (jsonValidation.isKeyFound(intentDataJsonObject, jsonNode)) {
            try {
                String value = intentDataJsonObject.getString(jsonNode);
                Adapter spinnerAdapter = spinner.getAdapter();
                int count = spinnerAdapter.getCount();
                for (int i = 0; i < count; i++) {
                    // The cast assumes the adapter holds Strings, which is true for the
                    // ArrayAdapters this class builds from string lists.
                    String member = (String) spinnerAdapter.getItem(i);
                    if (member.equalsIgnoreCase(value)) {
                        spinner.setSelection(i);
                        break;
                    }
                }

                if (isCallSpinnerListener) {
                    // Trigger the selection listener so dependent views follow the restored value.
                    spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), spinner.getSelectedItemPosition(), spinner.getSelectedItemId());
                }
            } catch (JSONException e) {
                Log.d(TAG, "fillDataSpinner: " + e.getMessage());
                e.printStackTrace();
            } catch (NullPointerException nullEx) {
                Log.d(TAG, "fillDataSpinner: " + nullEx.getMessage());
                nullEx.printStackTrace();
            }
        }
    }

    private void fillDataDate(JSONObject intentDataJsonObject2) {
        if (jsonValidation.isKeyFound(intentDataJsonObject2, "date_of_entry")) {
            try {
                intentDataJsonObject2.getString("date_of_entry");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Without network nothing is requested, so the option lists stay empty and getIntentDataNew is
     * never reached.
     */
    private void webCallForLoadAllData() {
        if (MainActivity.Current.isNetworkAvailable()) {
            webCallForGettingAllData();
        }
    }

    /**
     * GET request for every option list, with a progress dialog. The response is handed to
     * processResultAllData on the callback.
     */
    private void webCallForGettingAllData() {

        String productUrl = server.getAllRequiredData();
        Log.d(TAG, "webCallForGettingAllData: apiUrl -> " + productUrl);
        Log.d(TAG, "webCallForGettingAllData: =================");
        ConnGetReqAsyResParser connPostReqAsyResParser = new ConnGetReqAsyResParser(getActivity(), productUrl);
        connPostReqAsyResParser.setDialog(true);
        connPostReqAsyResParser.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser responseParser) {
                processResultAllData(responseParser.getResJsonObject());
            }

        });
        connPostReqAsyResParser.execute();
    }

    /**
     * Fills each option list from its own key in "data" and sets the matching spinner adapter.
     * Lead stages also get their listener attached and fired. Keys that are null or absent leave
     * the earlier list as it was, and getIntentDataNew runs at the end whatever the outcome.
     */
    private void processResultAllData(JSONObject resJsonObject) {
        try {
            // Only "success" or "true", in any case, count as success; other statuses fall through
            // to the error branch or are ignored.
            if (resJsonObject.getString("status").equalsIgnoreCase("success") || resJsonObject.getString("status").equalsIgnoreCase("true")) {
                if (!resJsonObject.isNull("data") && resJsonObject.getString("data") != null) {
                    try {
                        JSONObject jsonObject = resJsonObject.getJSONObject("data");
                        if (jsonObject.isNull("sources") == false) {
                            JSONArray jsonArray = jsonObject.getJSONArray("sources");
                            // Cleared first so a repeated load replaces the entries instead of
                            // appending to them.
                            arrayListSourceOfLead.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                arrayListSourceOfLead.add(jsonArray.getString(i));

                                ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, arrayListSourceOfLead);
                                sourceLeadSpinner.setAdapter(arrayAdapter);
                            }
                        }
                        if (jsonObject.isNull("verticals") == false) {
                            JSONArray jsonArray = jsonObject.getJSONArray("verticals");
                            arrayListVertical.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                arrayListVertical.add(jsonArray.getString(i));

                                ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, arrayListVertical);
                                verticalSpinner.setAdapter(arrayAdapter);
                            }
                        }
                        if (jsonObject.isNull("purposes") == false) {
                            JSONArray jsonArray = jsonObject.getJSONArray("purposes");
                            arrayListPurpose.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                arrayListPurpose.add(jsonArray.getString(i));

                                ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, arrayListPurpose);
                                purpose.setAdapter(arrayAdapter);
                            }
                        }
                        if (jsonObject.isNull("stages") == false) {
                            JSONArray jsonArray = jsonObject.getJSONArray("stages");
                            arrayListStage.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                arrayListStage.add(jsonArray.getString(i));

                                ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, arrayListStage);
                                leadStage.setAdapter(arrayAdapter);
                                // The stage listener is attached only here, once stages exist, and
                                // fired at once so the Won and Lost cards follow the first stage
                                // entry.
                                leadStageListener();
                                leadStage.setSelection(0);
                                leadStage.getOnItemSelectedListener().onItemSelected(leadStage, leadStage.getSelectedView(), leadStage.getSelectedItemPosition(), leadStage.getSelectedItemId());
                            }
                        }
                        if (jsonObject.isNull("states") == false) {
                            JSONArray jsonArray = jsonObject.getJSONArray("states");
                            allStatesHp.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                allStatesHp.add(jsonArray.getString(i));

                                ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, allStatesHp);
                                stateSpinner.setAdapter(arrayAdapter);
                            }
                        }
                        if (jsonObject.isNull("product_details") == false) {
                            JSONArray jsonArray = jsonObject.getJSONArray("product_details");
                            arrayListProducts.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each product object is turned back into text and parsed by Gson
                                // into HpProducts.
                                HpProducts products = gson.fromJson(jsonArray.getJSONObject(i).toString(), HpProducts.class);
                                arrayListProducts.add(products);

                                arrayInstalledSubCategoryForBasedProduct.add(arrayListProducts.get(i).Sub_Category);

                            }
                        }
                        if (jsonObject.isNull("gtms") == false) {
                            JSONArray jsonArray = jsonObject.getJSONArray("gtms");
                            arrayListGTMs.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                arrayListGTMs.add(jsonArray.getString(i));

                            }
                        }

                        // Installed-base options come in a nested object whose "products" and
                        // "competition" arrays are read separately.
                        if (jsonObject.isNull("installed_base") == false) {
                            JSONObject installedBasedObject = jsonObject.getJSONObject("installed_base");
                            if (installedBasedObject.isNull("products") == false) {
                                JSONArray jsonArray = installedBasedObject.getJSONArray("products");
                                arrayInstalledBasedProduct.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    arrayInstalledBasedProduct.add(jsonArray.getString(i));
                                }
                            }
                            if (installedBasedObject.isNull("competition") == false) {
                                JSONArray jsonArray = installedBasedObject.getJSONArray("competition");
                                arrayInstalledBasedCompetition.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    arrayInstalledBasedCompetition.add(jsonArray.getString(i));
                                }
                            }
                        }


                    } catch (Exception exception) {
                        showToast("JsonParsing Error : " + exception.getMessage());
                    }
                }

            } else if (resJsonObject.getString("status").equalsIgnoreCase("err") || resJsonObject.getString("status").equalsIgnoreCase("false")) {
                if (resJsonObject.isNull("msg") == false)
                    this.showToast(resJsonObject.getString("msg"));
                else
                    this.showToast("Some Error occur!!");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after success, error status and parse failure alike, so any edit data is applied to
        // whatever lists are loaded.
        getIntentDataNew();

    }

    /**
     * Installs the selection listeners behind the card cascade and the city lookup. The lead stage
     * listener is installed later in leadStageListener, because its adapter arrives with the
     * option lists.
     */
    private void listeners() {
        sourceLeadSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected text, not the position, decides visibility, so matching depends on
                // the exact server or resource strings.
                String selected = parent.getItemAtPosition(position).toString();
                changeVisibilityOnSourceLeadDropdown(selected);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        interested.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selected = parent.getItemAtPosition(position).toString();
                changeVisibilityOnInterestedDropdown(selected);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        interestedNoSpinnerOptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selected = parent.getItemAtPosition(position).toString();
                changeVisibilityOnInterestedNoOptionsDropdown(selected);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ifLead.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selected = parent.getItemAtPosition(position).toString();
                changeVisibilityOnLeadDropdown(selected);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each state selection, including the automatic first one when the adapter is set,
                // starts a new city request.
                setCityDropDownValue(parent.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Attached after the stage adapter is set. Each stage choice updates the sale-related cards
     * through changeVisibilityOnSaleDropdown.
     */
    private void leadStageListener() {
        leadStage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selected = parent.getItemAtPosition(position).toString();
                changeVisibilityOnSaleDropdown(selected);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Chooses which no-interest detail cards show for the chosen reason. The remarks box is shown
     * in every handled case, competition details only for "Lost to competition", and the reminder
     * date only for "Later Requirement". Any other reason text leaves visibility as it was.
     */
    private void changeVisibilityOnInterestedNoOptionsDropdown(String selected) {

        // While the interested answer is still "Select", the reason is ignored and only the
        // remarks box is left visible.
        if (getDataFromSpinner(interested).equalsIgnoreCase("Select")) {
            goneVisiblility(interestedNoCompetitionDetailCv);
            goneVisiblility(laterReminderDateCv);
            onVisiblility(noInterestedRemarksBoxCv);
        } else if (selected.equalsIgnoreCase("No Requirement")) {
            goneVisiblility(interestedNoCompetitionDetailCv);
            goneVisiblility(laterReminderDateCv);
            onVisiblility(noInterestedRemarksBoxCv);
        } else if (selected.equalsIgnoreCase("Lost to competition")) {
            goneVisiblility(laterReminderDateCv);
            onVisiblility(interestedNoCompetitionDetailCv);
            onVisiblility(noInterestedRemarksBoxCv);
        } else if (selected.equalsIgnoreCase("Later Requirement")) {
            goneVisiblility(interestedNoCompetitionDetailCv);
            onVisiblility(laterReminderDateCv);
            onVisiblility(noInterestedRemarksBoxCv);
        } else if (selected.equalsIgnoreCase("No Response")) {
            goneVisiblility(interestedNoCompetitionDetailCv);
            goneVisiblility(laterReminderDateCv);
            onVisiblility(noInterestedRemarksBoxCv);
        } else if (selected.equalsIgnoreCase("If our product does not qualify")) {
            goneVisiblility(interestedNoCompetitionDetailCv);
            goneVisiblility(laterReminderDateCv);
            onVisiblility(noInterestedRemarksBoxCv);
        }
    }

    /**
     * Only the exact text "Marketing Lead", ignoring case, shows the dependent block; every other
     * source hides it.
     */
    private void changeVisibilityOnSourceLeadDropdown(String selected) {
        if (selected.equalsIgnoreCase("Marketing Lead")) {
            onVisiblility(marketingLeadDependent);
        } else {
            goneVisiblility(marketingLeadDependent);
        }
    }

    /**
     * Every state change goes straight to the server, with no cache of earlier lookups.
     */
    private void setCityDropDownValue(String selectedState) {
        webcallForCity(selectedState);
    }

    /**
     * The city URL is built by WebService from the state text; the response goes to
     * processResultCity.
     */
    private void webcallForCity(String selectedState) {
        String productUrl = server.getHpCityUrl(selectedState);
        ConnGetReqAsyResParser connPostReqAsyResParser = new ConnGetReqAsyResParser(getActivity(), productUrl);
        connPostReqAsyResParser.setDialog(true);
        connPostReqAsyResParser.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser responseParser) {
                processResultCity(responseParser.getResJsonObject());
            }

        });
        connPostReqAsyResParser.execute();
    }

    /**
     * Replaces the city list with the "data" array and sets a new adapter. Example: for a response
     * with data ["A","B"], the spinner shows A and B, and a restored city "b" then selects B. A
     * "data" value that is not a string array only shows a toast.
     */
    private void processResultCity(JSONObject resJsonObject) {
        try {
            if (resJsonObject.getString("status").equalsIgnoreCase("success") || resJsonObject.getString("status").equalsIgnoreCase("true")) {
                if (!resJsonObject.isNull("data") && resJsonObject.getString("data") != null) {
                    try {
                        JSONArray jsonArray = resJsonObject.getJSONArray("data");
                        arrayListCity.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            arrayListCity.add(jsonArray.getString(i));
                        }
                        ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, arrayListCity);
                        citySpinner.setAdapter(arrayAdapter);
                        // The stored city is applied here rather than in getIntentDataNew alone,
                        // because only now does the spinner hold this state's cities; the listener
                        // is not fired because nothing depends on the city.
                        if (intentDataJsonObject != null)
                            fillDataSpinner(intentDataJsonObject, citySpinner, "city", false);
                    } catch (Exception exception) {
                        showToast("Data key not containing string array!!");
                    }
                }

            } else if (resJsonObject.getString("status").equalsIgnoreCase("err") || resJsonObject.getString("status").equalsIgnoreCase("false")) {
                if (resJsonObject.isNull("msg") == false)
                    this.showToast(resJsonObject.getString("msg"));
                else
                    this.showToast("Some Error occur!!");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Long-duration toast; getContext() must still be non-null, so it is meant for callbacks while
     * the fragment is attached.
     */
    private void showToast(String s) {
        Toast.makeText(getContext(), s, Toast.LENGTH_LONG).show();
    }

    /**
     * "Won" shows the PO number and the sale product entry point. Any other stage hides every sale
     * card and the competition card, then shows competition again for "Lost" or "Rejected".
     * Example: "Rejected" leaves only the competition card visible among these.
     */
    private void changeVisibilityOnSaleDropdown(String selected) {
        if (selected.equalsIgnoreCase("Won")) {
            onVisiblility(poNumberCv);
            onVisiblility(ifsaleSaleAddedCv);
        } else {
            goneVisiblility(poNumberCv);
            goneVisiblility(invoiceNoCv);
            goneVisiblility(jNumberCv);
            goneVisiblility(partnerDetailCv);
            goneVisiblility(uploadPhotographTypeCv);
            goneVisiblility(photographLl);
            goneVisiblility(ifsaleSaleAddedCv);
            goneVisiblility(competitionCv);

            // Competition is hidden first and re-shown here, so leaving Lost for another non-Won
            // stage removes it.
            if (selected.equalsIgnoreCase("Lost") || selected.equalsIgnoreCase("Rejected")) {
                onVisiblility(competitionCv);
            }
        }
    }

    /**
     * "No" and "Select" hide every lead and sale card. Any other answer shows the lead product
     * entry and the stage, then re-applies the current stage so the sale cards match it.
     */
    private void changeVisibilityOnLeadDropdown(String selected) {
        if (selected.equalsIgnoreCase("No") || selected.equalsIgnoreCase("Select")) {
            goneVisiblility(ifleadSaleAddedCv);
            goneVisiblility(leadClosureDateCv);
            goneVisiblility(competitionCv);
            goneVisiblility(remarksLeadCv);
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
            // The stage listener is null until the option lists have loaded, so before that only
            // the two lead cards are shown.
            if (leadStage.getOnItemSelectedListener() != null)
                leadStage.getOnItemSelectedListener().onItemSelected(leadStage, leadStage.getSelectedView(), leadStage.getSelectedItemPosition(), leadStage.getSelectedItemId());

        }
    }

    /**
     * Top of the cascade. "No" and "Select" hide everything related to interest; "Select" also
     * hides the no-interest cards, while "No" shows the no-interest card and re-dispatches the
     * no-interest reason. Any other value shows the product and lead entry points, hides
     * the no-interest cards, and re-dispatches ifLead so the lower levels follow the current lead
     * answer.
     */
    private void changeVisibilityOnInterestedDropdown(String selected) {
        if (selected.equalsIgnoreCase("No") || selected.equalsIgnoreCase("Select")) {
            // The hide list also covers the lead and sale cards below, so switching back to No
            // leaves none of them on screen even though ifLead keeps its own selection.
            goneVisiblility(interestedSaleAddedCv);
            goneVisiblility(purposeCv);
            goneVisiblility(notesCv);
            goneVisiblility(nextActionCv);
            goneVisiblility(ifLeadCv);
            goneVisiblility(leadClosureDateCv);
            goneVisiblility(ifleadSaleAddedCv);
            goneVisiblility(leadStageCv);
            goneVisiblility(competitionCv);
            goneVisiblility(remarksLeadCv);
            goneVisiblility(poNumberCv);
            goneVisiblility(invoiceNoCv);
            goneVisiblility(jNumberCv);
            goneVisiblility(partnerDetailCv);
            goneVisiblility(uploadPhotographTypeCv);
            goneVisiblility(photographLl);
            goneVisiblility(ifsaleSaleAddedCv);
            goneVisiblility(nextActionDateCv);
            if (selected.equalsIgnoreCase("Select")) {
                goneVisiblility(noInterestedCv);
                goneVisiblility(interestedNoCompetitionDetailCv);
                goneVisiblility(laterReminderDateCv);
                goneVisiblility(noInterestedRemarksBoxCv);
            } else {
                onVisiblility(noInterestedCv);
                interestedNoSpinnerOptions.getOnItemSelectedListener().onItemSelected(interestedNoSpinnerOptions, interestedNoSpinnerOptions.getSelectedView(), interestedNoSpinnerOptions.getSelectedItemPosition(), interestedNoSpinnerOptions.getSelectedItemId());
            }
        } else {
            onVisiblility(interestedSaleAddedCv);
            onVisiblility(ifLeadCv);
            goneVisiblility(noInterestedCv);
            goneVisiblility(interestedNoCompetitionDetailCv);
            goneVisiblility(laterReminderDateCv);
            goneVisiblility(noInterestedRemarksBoxCv);
            ifLead.getOnItemSelectedListener().onItemSelected(ifLead, ifLead.getSelectedView(), ifLead.getSelectedItemPosition(), ifLead.getSelectedItemId());
        }
    }

    /**
     * Small helpers used by every visibility method; GONE also frees the layout space, unlike
     * INVISIBLE.
     */
    private void goneVisiblility(View view) {
        view.setVisibility(View.GONE);
    }

    private void onVisiblility(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Writes today's date, formatted by MainActivity, into the entry date row. The row is found
     * through the activity, so that id must be reachable from the activity's view hierarchy.
     */
    private void addDateViewToLayout() {
        LinearLayout dateView = getActivity().findViewById(R.id.date_view_ll);
        String dateTime = MainActivity.Current.ConvertDateToString(MainActivity.Current.getCurrentDate());
        TextView dateTv = dateView.findViewById(R.id.date_tv);
        dateTv.setText(dateTime);
    }

    /**
     * Adds the next action date picker to its row, found through the activity.
     * fillDataNextActionDate and getDataFromNextActionDate then read its date_tv.
     */
    private void addNextActionDateViewToLayout() {
        View dateView = new DatePickerDialogNextActionDateView(getActivity()).getDatePickerView();
        LinearLayout dateViewLl = getActivity().findViewById(R.id.next_action_date_ll);
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.setMargins(14, 0, 0, 0);
        dateView.setLayoutParams(buttonLayoutParams);
        dateViewLl.addView(dateView);
    }

    /**
     * Does nothing unless a listener has been set.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * After unbind, the bound view fields no longer refer to this view, so callbacks that touch
     * them must arrive before this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Submit runs four checks in order and stops at the first failure: network (with its own
     * toast), a location fix, a non-empty account name, and the interested, lead and stage
     * answers.
     */
    @OnClick(R.id.submit_view)
    public void onSubmitViewClicked() {
        // The && short-circuit means the location is refreshed only when a network is found, so
        // latLog holds fresh values just before webSubmitCall reads them.
        if (MainActivity.Current.isNetworkFoundToast() && getLatituteLogitute()) {
            if (accountNameValidate() && checkSpinnerStatus())
                webSubmitCall();

        }

    }

    /**
     * Requires an interested answer; when it is Yes, requires a lead answer; when that is also
     * Yes, requires a stage. Example: interested Yes with lead No passes without a stage, while
     * interested No passes at once.
     */
    private boolean checkSpinnerStatus() {
        if (getDataFromSpinner(interested).equalsIgnoreCase("Select")) {
            showToast("Please tell is user interested or not...");
            return false;
        } else if (getDataFromSpinner(interested).equalsIgnoreCase("Yes")) {
            if (getDataFromSpinner(ifLead).equalsIgnoreCase("Select")) {
                showToast("Please tell lead status...");
                return false;
            } else if (getDataFromSpinner(ifLead).equalsIgnoreCase("Yes")) {
                if (getDataFromSpinner(leadStage).equalsIgnoreCase("Select")) {
                    showToast("Please select Lead Stage...");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Builds the form JSON, adds location and user name, and posts it. The server reply is handled
     * in responseData, and a JSONException while adding fields only logs and sends nothing.
     */
    private void webSubmitCall() {
        try {
            JSONObject jsonObject = populateJsonForServer();
            // The coordinates come from the getLatituteLogitute call made in onSubmitViewClicked
            // just before this method.
            jsonObject.put("latitude", latLog.latitude);
            jsonObject.put("longitude", latLog.longitude);
            jsonObject.put("username", WebService.getUsername());

            // The user name is sent twice: in the query string in URL form and in the body from
            // getUsername.
            String submitUrl = WebService.ApiUrl + "hp_fos/vlsWfhSubmssion?username=" + WebService.getUsernameForUrl();

            Log.d(TAG, "webSubmitCall: apiUrl -> " + submitUrl);
            Log.d(TAG, "webSubmitCall: ************************");
            Log.d(TAG, "webSubmitCall: Json -> " + jsonObject);
            Log.d(TAG, "webSubmitCall: -------------------------");
            ConnPostReqAsyResParser connPostReqAsyResParser = new ConnPostReqAsyResParser(getActivity(), submitUrl, jsonObject);
            connPostReqAsyResParser.setResponse(new AsynResponseParser() {
                @Override
                public void response(ResponseParser responseParser) {
                    Log.d(TAG, "responseE: " + new Gson().toJson(responseParser.getResJsonObject()));
                    responseData(responseParser.getResJsonObject());

                }
            });
            connPostReqAsyResParser.execute();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * A success status closes the host activity, and an error status shows the server message or a
     * generic one. A missing status or other exception is caught and ignored, leaving the form
     * open with no message.
     */
    private void responseData(JSONObject resJsonObject) {
        try {
            if (resJsonObject.getString("status").equalsIgnoreCase("success") || resJsonObject.getString("status").equalsIgnoreCase("true")) {
                getActivity().finish();
            } else if (resJsonObject.getString("status").equalsIgnoreCase("err") || resJsonObject.getString("status").equalsIgnoreCase("false")) {
                if (resJsonObject.isNull("msg") == false)
                    this.showToast(resJsonObject.getString("msg"));
                else
                    this.showToast("Some Error occur!!");
            }
        } catch (Exception ex) {

        }

    }

    /**
     * Checks run in this order and stop at the first failure, each one showing its own toast and
     * most moving focus to the field. The last check can also open the sale confirmation dialog.
     */
    private boolean validate() {
        // A photograph is required only while the photo type card is visible and no picture has
        // been taken in this session.
        if (uploadPhotographTypeCv.getVisibility() == View.VISIBLE && imageFile == null) {
            Toast.makeText(getActivity(), "Attach Image First", Toast.LENGTH_SHORT)
                    .show();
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

    /**
     * When the lead answer is yes, ignoring case, the lead remarks must hold at least one
     * character, and even blank spaces count. Any other answer passes.
     */
    private boolean validateIfLead() {

        if (ifLead.getSelectedItem().toString().equalsIgnoreCase("yes")) {
            if (remarksLead.getText().toString().length() > 0)
                return true;
            showToast("Remarks is mandatory!!");
            remarksLead.requestFocus();
            return false;

        }
        return true;
    }

    /**
     * Partner detail is required only while its card is visible.
     */
    private boolean validatePartnerDetail() {
        if (partnerDetailCv.getVisibility() == View.VISIBLE && partnerDetail.getText().toString().length() == 0) {
            showToast("Partner Detail is mandatory!!");
            partnerDetail.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Empty is allowed, otherwise exactly six characters. Example: "56001" has 5 characters and
     * fails.
     */
    private boolean validatePincode() {
        if (customerPincode.getText().toString().length() > 0 && customerPincode.getText().toString().length() != 6) {
            showToast("Please enter a correct pincode!!");
            customerPincode.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Length must be 6 to 11 characters, so an empty landline fails. Example: a 5-digit entry
     * fails and an 8-digit one passes.
     */
    private boolean validateLandlineNumber() {
        String landline = customerContactDirectLandline.getText().toString();
        if (landline == null || landline.length() < 6 || landline.length() > 11) {
            showToast("Landline no is not correct!!");
            customerContactDirectLandline.requestFocus();
            return false;
        }
        return true;
    }


    /**
     * Applies only when the stage card and spinner are visible and the stage is "Won". It then
     * returns false every time, whether no product was added or the confirmation dialog was
     * opened, so a won sale is submitted only by that dialog's Yes button.
     */
    private boolean validateIfSaleFound() {
        if (leadStageCv.getVisibility() == View.VISIBLE && leadStage.getVisibility() == View.VISIBLE && leadStage.getSelectedItem().toString() != null && leadStage.getSelectedItem().toString().equalsIgnoreCase("Won")) {

            if (ifSaleSaleBaseViewPagerAdapter == null || ifSaleSaleBaseViewPagerAdapter.getCount() == 0) {
                showToast("if Sale is yes then must be one product selected!!");
                return false;
            } else {
                // When isSaleValid is false, no dialog appears and the method still returns false,
                // leaving the adapter to report the problem.
                if (ifSaleSaleBaseViewPagerAdapter.isSaleValid()) {
                    showConfirmationAlert();

                }
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the if-sale products in a list inside a confirmation dialog. Yes submits the form; No
     * just closes it.
     */
    void showConfirmationAlert() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Are you sure!!");
        View view = MainActivity.Current.getInflatedView(R.layout.vls_submit_alert_layout);
        builder.setView(view);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Without an if-sale adapter, the dialog opens with an empty list.
        if (ifSaleSaleBaseViewPagerAdapter != null) {
            VlsConfirmationAdapter vlsConfirmationAdapter = new VlsConfirmationAdapter(getActivity(), ifSaleSaleBaseViewPagerAdapter.getDataJsonObject());
            recyclerView.setAdapter(vlsConfirmationAdapter);
        }
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                webSubmitCall();
            }
        }).setNegativeButton(android.R.string.no, null).show();
    }

    /**
     * Exactly ten characters are required, with no check that they are digits. Example: a
     * 9-character entry fails with the "mandatory" toast.
     */
    private boolean customerContactNumberValidate() {
        if (customerContactNo.getText().toString().length() != 10) {

            showToast("Customer contact no is mandatory!!");
            customerContactNo.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Only emptiness is checked; spaces alone count as a name.
     */
    private boolean customerNameValidate() {
        if (customerName.getText().toString().length() == 0) {

            showToast("Customer name is mandatory!!");
            customerName.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Also called directly by onSubmitViewClicked, before the answer checks.
     */
    private boolean accountNameValidate() {
        if (accountName.getText().toString().length() == 0) {

            showToast("Account name is mandatory!!");
            accountName.requestFocus();
            return false;
        }
        return true;
    }


    private String getDataFromEditText(EditText editText) {
        return editText.getText().toString();
    }

    /**
     * Returns the selected item's toString, i.e. the displayed text, or "" when there is no
     * selected item (a spinner whose adapter is empty or unset).
     */
    private String getDataFromSpinner(Spinner spinner) {
        // For ArrayAdapter<String> spinners this gives the entry text itself, which the visibility
        // and payload code compare with fixed words such as "Select" and "Yes".
        Object selectedItem = spinner.getSelectedItem();
        return selectedItem == null ? "" : selectedItem.toString();
    }

    /**
     * Builds the submitted JSON. The header fields are always filled, and each lower level of the
     * answer cascade is either filled from the form or set to "NA". Example: interested "No" gives
     * isLead, lead_stage, competition_details, sale_product_data and po_number all as "NA".
     */
    private JSONObject populateJsonForServer() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Record ids are copied only when an edit record was parsed and the "edit" flag was
            // "true", so a plain entry is sent without them.
            if (isEditableData) {
                if (intentDataJsonObject != null) {
                    if (complete_edit != null && complete_edit.equalsIgnoreCase("true")) {
                        if (jsonValidation.isKeyFound(intentDataJsonObject, "_id")) {
                            jsonObject.put("_id", intentDataJsonObject.getString("_id"));
                        }
                        if (jsonValidation.isKeyFound(intentDataJsonObject, "lead_id")) {
                            jsonObject.put("lead_id", intentDataJsonObject.getString("lead_id"));
                        }
                    }
                }
            }
            jsonObject.put("date_of_entry", getDataFromDateOfEntry(getActivity().findViewById(R.id.date_view_ll)));
            jsonObject.put("account_name", getDataFromEditText(accountName));
            jsonObject.put("state", getDataFromSpinner(stateSpinner));
            jsonObject.put("city", getDataFromSpinner(citySpinner));
            jsonObject.put("isInterested", getDataFromSpinner(interested));

            // When interested is yes but its pager was never opened or restored, the
            // interested_product_data key is left out instead of being set to "NA".
            if (getDataFromSpinner(interested).equalsIgnoreCase("yes")) {
                if (interestedBaseSaleViewPagerAdapter != null)
                    jsonObject.put("interested_product_data", convertDataToJson(interestedBaseSaleViewPagerAdapter.getDataJsonObject()));

            } else {

                jsonObject.put("interested_product_data", "NA");
                jsonObject.put("isLead", "NA");
                jsonObject.put("lead_product_data", "NA");
                jsonObject.put("lead_stage", "NA");
                jsonObject.put("competition_details", "NA");
                jsonObject.put("sale_product_data", "NA");
                jsonObject.put("po_number", "NA");
            }
            // The lead level is filled only for interested "yes"; a lead answer other than yes
            // sets every key below it to "NA".
            if (getDataFromSpinner(interested).equalsIgnoreCase("yes")) {

                jsonObject.put("isLead", getDataFromSpinner(ifLead));
                if (getDataFromSpinner(ifLead).equalsIgnoreCase("yes")) {
                    if (ifLeadSaleBaseViewPagerAdapter != null)
                        jsonObject.put("lead_product_data", convertDataToJson(ifLeadSaleBaseViewPagerAdapter.getDataJsonObject()));
                } else {


                    jsonObject.put("lead_product_data", "NA");
                    jsonObject.put("lead_stage", "NA");
                    jsonObject.put("competition_details", "NA");
                    jsonObject.put("sale_product_data", "NA");
                    jsonObject.put("po_number", "NA");

                }

            }

            // Stage rules: Lost or Rejected send the competition text; Won sends the PO number
            // and, if its pager exists, the sale products; any other stage sends "NA" for all
            // three.
            if (getDataFromSpinner(interested).equalsIgnoreCase("yes")) {

                if (getDataFromSpinner(ifLead).equalsIgnoreCase("yes")) {

                    String lead_stage = getDataFromSpinner(leadStage);
                    jsonObject.put("lead_stage", lead_stage);
                    if (lead_stage.equalsIgnoreCase("Lost") || lead_stage.equalsIgnoreCase("Rejected")) {
                        jsonObject.put("competition_details", getDataFromEditText(competitionDetail));
                        jsonObject.put("sale_product_data", "NA");
                        jsonObject.put("po_number", "NA");
                    } else if (lead_stage.equalsIgnoreCase("Won")) {

                        jsonObject.put("competition_details", "NA");
                        jsonObject.put("po_number", getDataFromEditText(poNumber));

                        if (ifSaleSaleBaseViewPagerAdapter != null)
                            jsonObject.put("sale_product_data", convertDataToJson(ifSaleSaleBaseViewPagerAdapter.getDataJsonObject()));

                    } else {

                        jsonObject.put("competition_details", "NA");
                        jsonObject.put("sale_product_data", "NA");
                        jsonObject.put("po_number", "NA");

                    }
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A JSONException stops filling, but the keys added before it are still returned and sent.
        return jsonObject;
    }

    /**
     * Builds a flat copy of every field and all four product lists under the same keys that
     * getIntentData reads, including the opaque key strings.
     */
    private JSONObject getloadedData() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        if (isEditableData) {
            if (intentDataJsonObject != null) {
                if (complete_edit != null && complete_edit.equalsIgnoreCase("true")) {

                    if (jsonValidation.isKeyFound(intentDataJsonObject, "_id")) {
                        jsonObject.put("_id", intentDataJsonObject.getString("_id"));
                    }
                    if (jsonValidation.isKeyFound(intentDataJsonObject, "lead_id")) {
                        jsonObject.put("lead_id", intentDataJsonObject.getString("lead_id"));
                    }
                }
            }
        }

        jsonObject.put("1752ee22-a78b-4a76-be71-7b2b4d9baabb", getDataFromSpinner(sourceLeadSpinner));
        jsonObject.put("employee_count", getDataFromEditText(employeeCount));
        jsonObject.put("date_of_entry", getDataFromDateOfEntry(getActivity().findViewById(R.id.date_view_ll)));
        jsonObject.put("59757211-d906-4854-a25d-e8e6a3062cef", getDataFromNextActionDate());
        jsonObject.put("1752ee22-a78b-4a76-be71-7b2b4d9ba873", getDataFromSpinner(verticalSpinner));
        jsonObject.put("account_name", getDataFromEditText(accountName));
        jsonObject.put("required_product", getDataFromEditText(requiredProduct));
        jsonObject.put("units", getDataFromEditText(requiredUnit));
        jsonObject.put("0443776b-62d5-4f0d-a91f-6a2b14916a65", getDataFromEditText(customerName));
        jsonObject.put("a9450f94-5334-464a-9ad3-ae31aa45a3f0", getDataFromEditText(customerContactNo));
        jsonObject.put("landline_number", getDataFromEditText(customerContactDirectLandline));
        jsonObject.put("state", getDataFromSpinner(stateSpinner));
        jsonObject.put("city", getDataFromSpinner(citySpinner));
        jsonObject.put("pincode", getDataFromEditText(customerPincode));
        jsonObject.put("address", getDataFromEditText(customerAddress));
        jsonObject.put("4f3abc8a-e4de-4a87-8249-9a36c6aaff70", getDataFromSpinner(interested));
        jsonObject.put("reason_for_no_interest", getDataFromSpinner(interestedNoSpinnerOptions));
        jsonObject.put("competition_detail_price", getDataFromEditText(interestedNoCompetitionPrice));
        jsonObject.put("competition_detail_model", getDataFromEditText(interestedNoCompetitionModel));
        jsonObject.put("competition_detail_oem", getDataFromEditText(interestedNoCompetitionOem));
        jsonObject.put("later_requirement_date", getDataFromLaterRequirementDate());
        jsonObject.put("interested_no_remarks", getDataFromEditText(noInterestedRemarksBox));
        jsonObject.put("9d497368-44db-4a64-9e2d-3174ce3d8761", getDataFromSpinner(purpose));
        jsonObject.put("65548b23-3342-43ff-ba88-65c7a7fcc5b0", getDataFromEditText(notes));
        jsonObject.put("edd99b08-1df0-485c-be24-76653e22e361", getDataFromEditText(nextAction));
        jsonObject.put("cea195f9-954f-4b9d-b2ee-0fa8bcdbd645", getDataFromSpinner(ifLead));
        jsonObject.put("lead_closure_date", getDataFromDateOfEntry(leadClosureDateLl));
        jsonObject.put("lead_stage", getDataFromSpinner(leadStage));
        jsonObject.put("competition_details", getDataFromEditText(competitionDetail));
        jsonObject.put("lead_remarks", getDataFromEditText(remarksLead));
        jsonObject.put("po_number", getDataFromEditText(poNumber));
        jsonObject.put("5c9833fe-3095-47a0-a34e-463df7c80b0f", getDataFromEditText(invoiceNo));
        jsonObject.put("jnumber", getDataFromEditText(jNumber));
        jsonObject.put("partner_detail", getDataFromEditText(partnerDetail));
        jsonObject.put("upload_photograph_type", getDataFromSpinner(uploadPhotographType));
        // If no picture has been uploaded the value is null, and putting null into a JSONObject
        // removes the key instead of storing null.
        jsonObject.put("if_sale_pic", imageUploadedName);
        //Data
        if (installedBasedFragmentPagerAdapter != null) {
            jsonObject.put("data_installed_base", convertDataToJsonInstalledBase(installedBasedFragmentPagerAdapter.getDataJsonObject()));
        }
        if (interestedBaseSaleViewPagerAdapter != null) {
            jsonObject.put("data_visit", convertDataToJson(interestedBaseSaleViewPagerAdapter.getDataJsonObject()));
        }
        if (ifLeadSaleBaseViewPagerAdapter != null) {
            jsonObject.put("data_lead", convertDataToJson(ifLeadSaleBaseViewPagerAdapter.getDataJsonObject()));
        }
        if (ifSaleSaleBaseViewPagerAdapter != null) {
            jsonObject.put("data", convertDataToJson(ifSaleSaleBaseViewPagerAdapter.getDataJsonObject()));
        }
        return jsonObject;
    }

    /**
     * Reads the text the later-requirement picker shows; no date parsing or checks are done.
     */
    private String getDataFromLaterRequirementDate() {
        TextView laterRequirementTv = laterReminderDateLl.findViewById(R.id.date_tv);
        return laterRequirementTv.getText().toString();
    }

    /**
     * Generic reader for any row holding a date_tv; it is used for the entry date and the lead
     * closure date as well.
     */
    private String getDataFromDateOfEntry(View view) {
        TextView laterRequirementTv = view.findViewById(R.id.date_tv);
        return laterRequirementTv.getText().toString();
    }

    /**
     * Found through the activity, like the other next action date helpers.
     */
    private String getDataFromNextActionDate() {
        LinearLayout nextActionLl = getActivity().findViewById(R.id.next_action_date_ll);
        TextView nextActionTv = nextActionLl.findViewById(R.id.date_tv);
        return nextActionTv.getText().toString();
    }

    /**
     * Maps each SaleFormat to the key names the server expects, one object per item in list order.
     * An empty list gives an empty array, and a JSONException ends the loop, returning the items
     * converted up to that point.
     */
    private JSONArray convertDataToJson(ArrayList<SaleFormat> dataJsonObject) {
        JSONArray jsonArray = new JSONArray();
        try {


            for (SaleFormat saleItem : dataJsonObject) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ProductCategory", saleItem.getCategory());
                jsonObject.put("SubCategory", saleItem.getSub_ProductCategory());
                jsonObject.put("SKU", saleItem.getSku());
                jsonObject.put("part_number", saleItem.getPart_no());
                jsonObject.put("gtm_c", saleItem.getGtm());
                jsonObject.put("qty", saleItem.getQty());
                jsonObject.put("salevalue", saleItem.getValue());
                jsonArray.put(jsonObject);
            }

        } catch (JSONException e) {

        }
        return jsonArray;
    }

    /**
     * Same conversion for installed-base rows, with its own key set.
     */
    private JSONArray convertDataToJsonInstalledBase(ArrayList<InstalledBasedFormat> dataJsonObject) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (InstalledBasedFormat saleItem : dataJsonObject) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("product", saleItem.getProduct());
                jsonObject.put("existing_count", saleItem.getExisting_count());
                jsonObject.put("competition", saleItem.getCompetition());
                jsonObject.put("model", saleItem.getModel());
                jsonObject.put("price", saleItem.getPrice());
                jsonObject.put("SubCategory", saleItem.getSubCategory());
                jsonArray.put(jsonObject);
            }


        } catch (JSONException e) {

        }
        return jsonArray;
    }

    /**
     * Null until the interested dialog is first opened or a saved list is restored; later calls
     * only refresh it.
     */
    SaleViewFragmentPagerAdapter interestedBaseSaleViewPagerAdapter = null;
    /**
     * Index of the page last shown in the interested pager; -1 means no page yet, and the OK
     * handler then skips loadData.
     */
    private int lastInterestedPageScrolled = -1;

    /**
     * Builds the interested pager once. A null list starts from the adapter's default single-data
     * list, while a saved list gives one placeholder item per record plus each record's toString.
     * Later calls keep the entered pages and only refresh the adapter.
     */
    public void setInterestedSaleViewPagerFormat(linq.ArrayList<SaleFormat> saledataList) {
        // Reuse keeps products entered on earlier openings; this early return also keeps a second
        // page listener from being added.
        if (interestedBaseSaleViewPagerAdapter != null) {
            interestedBaseSaleViewPagerAdapter.notifyDataSetChanged();
            return;
        }
        List<VlsSaleItems> list;
        if (saledataList == null) {
            list = SaleViewFragmentPagerAdapter.getSingleData();
            interestedBaseSaleViewPagerAdapter = new SaleViewFragmentPagerAdapter(getActivity().getApplicationContext(), list, arrayListProducts, false, arrayListGTMs, getActivity().getSupportFragmentManager());
        } else {
            // Each restored record's toString is collected and passed to the adapter next to the
            // placeholders; how the adapter reads those strings is its own concern.
            linq.ArrayList<String> stringArrayList = new linq.ArrayList<>();
            list = new ArrayList<>();
            for (SaleFormat saleItem : saledataList) {
                stringArrayList.add(saleItem.toString());
                list.add(SaleViewFragmentPagerAdapter.getSingleItemVlsSale());
            }
            interestedBaseSaleViewPagerAdapter = new SaleViewFragmentPagerAdapter(getActivity().getApplicationContext(), list, arrayListProducts, false, stringArrayList, arrayListGTMs, getActivity().getSupportFragmentManager());
        }
        // The old adapter is detached first so the pager drops its pages before the new adapter is
        // set.
        if (interestedSaleViewPager.getAdapter() != null)
            interestedSaleViewPager.setAdapter(null);
        // Set before setAdapter because the pager opens on the last page; the first page change
        // then passes that page to loadData.
        lastInterestedPageScrolled = list.size() - 1;
        interestedSaleViewPager.setAdapter(interestedBaseSaleViewPagerAdapter);
        // Keeps up to fifteen pages on each side alive, so page fragments, with their entered
        // values, survive when the user swipes away.
        interestedSaleViewPager.setOffscreenPageLimit(15);
        interestedSaleViewPager.setCurrentItem(list.size() - 1);
        // The page listener is added only after setCurrentItem, so it never sees this first
        // selection; the remove button is shown here for a one-item list.
        if (list.size() == 1)
            interestedRemoveCurrentItem.setVisibility(View.VISIBLE);

        interestedSaleViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The remove button shows only on the last page. Example: with three items,
                // selecting index 2 shows it and selecting index 1 hides it.
                if (i == interestedBaseSaleViewPagerAdapter.getCount() - 1) {
                    interestedRemoveCurrentItem.setVisibility(View.VISIBLE);
                } else {
                    interestedRemoveCurrentItem.setVisibility(View.INVISIBLE);
                }
                // loadData gets the index of the page being left before the new index is stored,
                // so each page is handled once the user moves away from it.
                interestedBaseSaleViewPagerAdapter.loadData(lastInterestedPageScrolled);
                lastInterestedPageScrolled = i;


            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The tab strip gets one dot per pager page and follows the pager's changes.
        pagerIndicatorView.setupWithViewPager(interestedSaleViewPager, true);

    }

    /**
     * Same layout and page tracking as the interested pager, for products added under the lead
     * answer.
     */
    SaleViewFragmentPagerAdapter ifLeadSaleBaseViewPagerAdapter = null;
    private int lastIfLeadPageScrolled = -1;

    /**
     * Same steps as setInterestedSaleViewPagerFormat, applied to the if-lead pager, its remove
     * button and its indicator.
     */
    public void setIfLeadViewPagerFormat(linq.ArrayList<SaleFormat> saledataList) {
        if (ifLeadSaleBaseViewPagerAdapter != null) {
            ifLeadSaleBaseViewPagerAdapter.notifyDataSetChanged();
            return;
        }
        List<VlsSaleItems> list;
        if (saledataList == null) {
            list = SaleViewFragmentPagerAdapter.getSingleData();
            ifLeadSaleBaseViewPagerAdapter = new SaleViewFragmentPagerAdapter(getActivity().getApplicationContext(), list, arrayListProducts, false, arrayListGTMs, getActivity().getSupportFragmentManager());
        } else {
            linq.ArrayList<String> stringArrayList = new linq.ArrayList<>();
            list = new ArrayList<>();
            for (SaleFormat saleItem : saledataList) {
                stringArrayList.add(saleItem.toString());
                list.add(SaleViewFragmentPagerAdapter.getSingleItemVlsSale());
            }
            ifLeadSaleBaseViewPagerAdapter = new SaleViewFragmentPagerAdapter(getActivity().getApplicationContext(), list, arrayListProducts, false, stringArrayList, arrayListGTMs, getActivity().getSupportFragmentManager());
        }
        if (ifleadViewPager.getAdapter() != null)
            ifleadViewPager.setAdapter(null);
        lastIfLeadPageScrolled = list.size() - 1;
        ifleadViewPager.setAdapter(ifLeadSaleBaseViewPagerAdapter);
        ifleadViewPager.setOffscreenPageLimit(15);
        ifleadViewPager.setCurrentItem(list.size() - 1);
        if (list.size() == 1)
            removeCurrentItem1.setVisibility(View.VISIBLE);

        ifleadViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                if (i == ifLeadSaleBaseViewPagerAdapter.getCount() - 1) {
                    removeCurrentItem1.setVisibility(View.VISIBLE);
                } else {
                    removeCurrentItem1.setVisibility(View.INVISIBLE);
                }
                ifLeadSaleBaseViewPagerAdapter.loadData(lastIfLeadPageScrolled);
                lastIfLeadPageScrolled = i;


            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        pagerIndicatorView1.setupWithViewPager(ifleadViewPager, true);

    }

    /**
     * Pager adapter for won-sale products; validateIfSaleFound, the confirmation dialog and the
     * payload all read it.
     */
    SaleViewFragmentPagerAdapter ifSaleSaleBaseViewPagerAdapter = null;
    private int lastIfSalePageScrolled = -1;

    /**
     * Same steps as the other sale pagers, but it passes true to the adapter's boolean option and
     * takes the page count from the adapter instead of from the built list.
     */
    public void setIfSaleViewPagerFormat(linq.ArrayList<SaleFormat> saledataList) {
        if (ifSaleSaleBaseViewPagerAdapter != null) {
            ifSaleSaleBaseViewPagerAdapter.notifyDataSetChanged();
            return;
        }
        List<VlsSaleItems> list;
        if (saledataList == null) {
            list = SaleViewFragmentPagerAdapter.getSingleData();
            ifSaleSaleBaseViewPagerAdapter = new SaleViewFragmentPagerAdapter(getActivity().getApplicationContext(), list, arrayListProducts, true, arrayListGTMs, getActivity().getSupportFragmentManager());
        } else {
            linq.ArrayList<String> stringArrayList = new linq.ArrayList<>();
            list = new ArrayList<>();
            for (SaleFormat saleItem : saledataList) {
                stringArrayList.add(saleItem.toString());
                list.add(SaleViewFragmentPagerAdapter.getSingleItemVlsSale());
            }
            ifSaleSaleBaseViewPagerAdapter = new SaleViewFragmentPagerAdapter(getActivity().getApplicationContext(), list, arrayListProducts, true, stringArrayList, arrayListGTMs, getActivity().getSupportFragmentManager());
        }
        if (ifsaleViewPager.getAdapter() != null)
            ifsaleViewPager.setAdapter(null);
        // Example: an adapter holding three items stores 2 here and opens on page 2.
        lastIfSalePageScrolled = ifSaleSaleBaseViewPagerAdapter.getCount() - 1;
        ifsaleViewPager.setAdapter(ifSaleSaleBaseViewPagerAdapter);
        ifsaleViewPager.setOffscreenPageLimit(15);
        ifsaleViewPager.setCurrentItem(ifSaleSaleBaseViewPagerAdapter.getCount() - 1);
        if (ifSaleSaleBaseViewPagerAdapter.getCount() == 1)
            removeCurrentItem2.setVisibility(View.VISIBLE);

        ifsaleViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                if (i == ifSaleSaleBaseViewPagerAdapter.getCount() - 1) {
                    removeCurrentItem2.setVisibility(View.VISIBLE);
                } else {
                    removeCurrentItem2.setVisibility(View.INVISIBLE);
                }
                ifSaleSaleBaseViewPagerAdapter.loadData(lastIfSalePageScrolled);
                lastIfSalePageScrolled = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        pagerIndicatorView2.setupWithViewPager(ifsaleViewPager, true);

    }

    /**
     * Handles the interested product dialog: add a page, remove the last page, open the dialog,
     * and confirm with OK. Opening builds the pager only on the first use.
     */
    @OnClick({R.id.add_new_item, R.id.ok_product_submit_cv, R.id.interested_sale_added_cv, R.id.remove_current_item})
    public void interestedSaleAdded(View view) {
        switch (view.getId()) {
            case R.id.add_new_item:
                // The new page is shown at once by moving to the new last index.
                interestedBaseSaleViewPagerAdapter.addNewFragmentItem(interestedSaleViewPager, false);
                interestedBaseSaleViewPagerAdapter.notifyDataSetChanged();
                interestedSaleViewPager.setCurrentItem(interestedBaseSaleViewPagerAdapter.getCount() - 1);
                break;

            case R.id.remove_current_item:
                if (interestedBaseSaleViewPagerAdapter.getCount() > 0) {
                    // Removal always takes the last page, whichever page is on screen.
                    interestedBaseSaleViewPagerAdapter.removeFragmentItem(interestedSaleViewPager, interestedBaseSaleViewPagerAdapter.getCount() - 1);
                    interestedBaseSaleViewPagerAdapter.notifyChangeInPosition(interestedBaseSaleViewPagerAdapter.getCount() - 1);
                    interestedBaseSaleViewPagerAdapter.notifyDataSetChanged();
                    // Example: removing the only item leaves count 0, so the index becomes -1, no
                    // page is selected, and OK later skips loadData.
                    lastInterestedPageScrolled = interestedBaseSaleViewPagerAdapter.getCount() - 1;
                    if (interestedBaseSaleViewPagerAdapter.getCount() > 0)/* adapter may be empty after removal */
                        interestedSaleViewPager.setCurrentItem(interestedBaseSaleViewPagerAdapter.getCount() - 1);
                }
                break;
            case R.id.interested_sale_added_cv:
                // Setting the flag and building the pager happen every time the dialog opens; the
                // pager method returns early after the first build.
                dialogView.setVisibility(View.VISIBLE);
                isDialogOpened = true;
                setInterestedSaleViewPagerFormat(null);
                break;
            case R.id.ok_product_submit_cv:
                // The page still on screen has not been passed to loadData by a page change, so it
                // is passed here before the dialog closes.
                if (lastInterestedPageScrolled != -1)
                    interestedBaseSaleViewPagerAdapter.loadData(lastInterestedPageScrolled);
                dialogView.setVisibility(View.GONE);
                isDialogOpened = false;
                // The label shows the page count at close time, for example "Interested Product
                // Added 3".
                interestedSaleAddTv.setText("Interested Product Added " + interestedBaseSaleViewPagerAdapter.getCount());
                break;
        }

    }

    /**
     * Same four actions for the if-lead dialog, but remove takes the page now on screen instead of
     * the last one.
     */
    @OnClick({R.id.add_new_item1, R.id.ok_product_submit_cv1, R.id.remove_current_item1, R.id.iflead_sale_added_cv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_new_item1:
                ifLeadSaleBaseViewPagerAdapter.addNewFragmentItem(ifleadViewPager, false);
                ifLeadSaleBaseViewPagerAdapter.notifyDataSetChanged();
                ifleadViewPager.setCurrentItem(ifLeadSaleBaseViewPagerAdapter.getCount() - 1);
                break;

            case R.id.remove_current_item1:
                if (ifLeadSaleBaseViewPagerAdapter.getCount() > 0) {
                    // The current page index is read both for the removal and for the position
                    // notice, in that order.
                    ifLeadSaleBaseViewPagerAdapter.removeFragmentItem(ifleadViewPager, ifleadViewPager.getCurrentItem());
                    ifLeadSaleBaseViewPagerAdapter.notifyChangeInPosition(ifleadViewPager.getCurrentItem());
                    ifLeadSaleBaseViewPagerAdapter.notifyDataSetChanged();
                    lastIfLeadPageScrolled = ifLeadSaleBaseViewPagerAdapter.getCount() - 1;
                    ifleadViewPager.setCurrentItem(ifLeadSaleBaseViewPagerAdapter.getCount() - 1);
                }
                break;
            case R.id.iflead_sale_added_cv:
                dialogViewIflead.setVisibility(View.VISIBLE);
                isDialogOpened = true;
                setIfLeadViewPagerFormat(null);
                break;
            case R.id.ok_product_submit_cv1:
                if (lastIfLeadPageScrolled != -1)
                    ifLeadSaleBaseViewPagerAdapter.loadData(lastIfLeadPageScrolled);
                dialogViewIflead.setVisibility(View.GONE);
                isDialogOpened = false;
                ifleadSaleAddTv.setText("If Lead Product Added " + ifLeadSaleBaseViewPagerAdapter.getCount());
                break;
        }

    }

    /**
     * Same four actions for the won-sale dialog; a new page is shown only when the adapter reports
     * that it was added.
     */
    @OnClick({R.id.add_new_item2, R.id.ok_product_submit_cv2, R.id.remove_current_item2, R.id.ifsale_sale_added_cv})
    public void onsaleAddviewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_new_item2:
                // When addNewFragmentItem returns false, the pager is not refreshed or moved.
                if (ifSaleSaleBaseViewPagerAdapter.addNewFragmentItem(ifsaleViewPager, true)) {
                    ifSaleSaleBaseViewPagerAdapter.notifyDataSetChanged();
                    ifsaleViewPager.setCurrentItem(ifSaleSaleBaseViewPagerAdapter.getCount() - 1);
                }
                break;

            case R.id.remove_current_item2:
                if (ifSaleSaleBaseViewPagerAdapter.getCount() > 0) {
                    ifSaleSaleBaseViewPagerAdapter.removeFragmentItem(ifsaleViewPager, ifsaleViewPager.getCurrentItem());
                    ifSaleSaleBaseViewPagerAdapter.notifyChangeInPosition(ifsaleViewPager.getCurrentItem());
                    ifSaleSaleBaseViewPagerAdapter.notifyDataSetChanged();
                    lastIfSalePageScrolled = ifSaleSaleBaseViewPagerAdapter.getCount() - 1;
                    ifsaleViewPager.setCurrentItem(ifSaleSaleBaseViewPagerAdapter.getCount() - 1);
                }
                break;
            case R.id.ifsale_sale_added_cv:
                dialogViewIfsale.setVisibility(View.VISIBLE);
                isDialogOpened = true;
                setIfSaleViewPagerFormat(null);
                break;
            case R.id.ok_product_submit_cv2:
                if (lastIfSalePageScrolled != -1)
                    ifSaleSaleBaseViewPagerAdapter.loadData(lastIfSalePageScrolled);
                dialogViewIfsale.setVisibility(View.GONE);
                isDialogOpened = false;
                ifsaleSaleAddTv.setText("If Sale Product Added " + ifSaleSaleBaseViewPagerAdapter.getCount());
                break;
        }

    }

    /**
     * Same four actions for the installed-base dialog, with the same conditional add as the
     * won-sale dialog.
     */
    @OnClick({R.id.add_new_item3, R.id.ok_product_submit_cv3, R.id.remove_current_item3, R.id.installed_base_cv})
    public void onInstalledBaseAddviewClicked(View view) {
        switch (view.getId()) {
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
            case R.id.installed_base_cv:
                dialogViewInstalledBase.setVisibility(View.VISIBLE);
                isDialogOpened = true;
                setInstalledBasePagerFormat(null);
                break;
            case R.id.ok_product_submit_cv3:
                if (lastInstalledBasedPageScrolled != -1)
                    installedBasedFragmentPagerAdapter.loadData(lastInstalledBasedPageScrolled);
                dialogViewInstalledBase.setVisibility(View.GONE);
                isDialogOpened = false;
                installedBaseTv.setText("Installed Base Product Added " + installedBasedFragmentPagerAdapter.getCount());
                break;
        }

    }

    /**
     * Null until the installed-base dialog is first opened or restored; the payload code checks
     * for that.
     */
    InstalledBasedFragmentPagerAdapter installedBasedFragmentPagerAdapter;
    /**
     * Last installed-base page shown; -1 means none, and OK then skips loadData.
     */
    private int lastInstalledBasedPageScrolled = -1;

    /**
     * Builds the installed-base pager once, from the adapter's default data or from restored
     * records, with the product, competition, sub-category and product lists loaded from the
     * server. Later calls only refresh the adapter.
     */
    public void setInstalledBasePagerFormat(linq.ArrayList<InstalledBasedFormat> installedBasedFormatList) {
        if (installedBasedFragmentPagerAdapter != null) {
            installedBasedFragmentPagerAdapter.notifyDataSetChanged();
            return;
        }
        List<InstalledBasedItems> list;
        if (installedBasedFormatList == null) {
            list = InstalledBasedFragmentPagerAdapter.getSingleData();
            installedBasedFragmentPagerAdapter = new InstalledBasedFragmentPagerAdapter(getActivity().getApplicationContext(), list, arrayInstalledBasedProduct, arrayInstalledBasedCompetition, getActivity().getSupportFragmentManager(), arrayInstalledSubCategoryForBasedProduct, arrayListProducts);
        } else {
            linq.ArrayList<String> stringArrayList = new linq.ArrayList<>();
            list = new ArrayList<>();
            for (InstalledBasedFormat saleItem : installedBasedFormatList) {
                stringArrayList.add(saleItem.toString());
                list.add(InstalledBasedFragmentPagerAdapter.getSingleItemVlsSale());
            }
            installedBasedFragmentPagerAdapter = new InstalledBasedFragmentPagerAdapter(getActivity().getApplicationContext(), list, arrayInstalledBasedProduct, stringArrayList, arrayInstalledBasedCompetition, getActivity().getSupportFragmentManager(), arrayInstalledSubCategoryForBasedProduct, arrayListProducts);
        }
        if (installedBaseViewPager.getAdapter() != null)
            installedBaseViewPager.setAdapter(null);
        // Taken from the adapter's count, like the won-sale pager, and set before the first page
        // is shown.
        lastInstalledBasedPageScrolled = installedBasedFragmentPagerAdapter.getCount() - 1;
        installedBaseViewPager.setAdapter(installedBasedFragmentPagerAdapter);
        installedBaseViewPager.setOffscreenPageLimit(15);
        installedBaseViewPager.setCurrentItem(installedBasedFragmentPagerAdapter.getCount() - 1);
        if (installedBasedFragmentPagerAdapter.getCount() == 1)
            removeCurrentItem3.setVisibility(View.VISIBLE);

        installedBaseViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The remove button shows only on the last page, the same rule as the sale pagers.
                if (i == installedBasedFragmentPagerAdapter.getCount() - 1) {
                    removeCurrentItem3.setVisibility(View.VISIBLE);
                } else {
                    removeCurrentItem3.setVisibility(View.INVISIBLE);
                }
                installedBasedFragmentPagerAdapter.loadData(lastInstalledBasedPageScrolled);
                lastInstalledBasedPageScrolled = i;


            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        pagerIndicatorView3.setupWithViewPager(installedBaseViewPager, true);

    }

    /**
     * The file the last taken picture was read from; validate treats null as no picture attached.
     */
    private File imageFile;
    /**
     * True from the start of picture processing until the upload callback runs or decoding fails;
     * while true, photo slot taps are refused.
     */
    private boolean imageUploadingInProgress = false;
    /**
     * The photo slot last approved by the tap callback; the preview and the uploaded tick go to
     * this view.
     */
    private View currentImageViewSelected;

    /**
     * Handles only requestCode 1 with RESULT_OK; anything else clears the upload flag. The picture
     * is read from the fixed file given by getCreatedImageFile, scaled, shown on the selected
     * slot, and uploaded. The flag is set before decoding, so taps on the slot are refused until
     * the upload callback clears it, or until decoding or scaling fails.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == getActivity().RESULT_OK) {
            imageUploadingInProgress = true;
            // Forwarded to Fragment only for this request; other results just clear the flag.
            super.onActivityResult(requestCode, resultCode, data);
            try {
                // The picture is read from the fixed file in app storage, so the capture must have
                // written to that same path.
                imageFile = getCreatedImageFile();
                // decodeFile returns null for a missing or unreadable file, and getScaledBitmap
                // then throws, which the catch turns into clearing the flag.
                Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                bitmap = getScaledBitmap(bitmap);

                BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                if (requestCode == 1) {
                    setonsingleimageview(drawable);
                }
                // Upload runs in the background; the flag stays true until its callback.
                saveAndUploadImage(bitmap, requestCode);


            } catch (Exception ex) {
                imageUploadingInProgress = false;
            }
            return;
        }
        imageUploadingInProgress = false;

    }

    /**
     * Created on first upload and reused, so later uploads replace its response callback.
     */
    FileUploadsClass uploaderFile = null;

    /**
     * Saves the scaled bitmap to the phone through FileUploadsClass and uploads that copy with
     * form details in the query string. On success the callback records the returned file name,
     * deletes the captured file and shows the slot's tick. It always returns null.
     */
    private JSONObject saveAndUploadImage(Bitmap currentImageUploadToServer, final int requestCode) {
        if (uploaderFile == null)
            uploaderFile = new FileUploadsClass(getActivity());
        if (currentImageUploadToServer != null) {
            String imagePath = uploaderFile.saveImageToPhone(currentImageUploadToServer);

            // The title and formfield values go through WebService's encoder, while the user name
            // and date are added as given.
            String imageUrl = WebService.ApiUrl + "docs/upload/?username=" + WebService.getUsername() + "&date=" + MainActivity.Current.GetCurrentDateInString() + "&doctype=" + "hp_vls" + "&title=" + WebService.convertToEncodedStirng("hp_vls" + "_" + "form") + "&project_code=" + WebService.getProjectCode() + "&formfield=" + WebService.convertToEncodedStirng("if_sale_pic");
            Log.e("ImageURL", imageUrl);
            uploaderFile.setAsyResponse(new AsynResponse() {
                @Override
                public void response(JSONObject jsonObject) {
                    // Cleared before the response is parsed, so even a failed or unreadable reply
                    // lets the user take another picture.
                    imageUploadingInProgress = false;
                    try {
                        if (jsonObject != null) {
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {


                                // The stored name comes from data.doc.file.filename in the reply;
                                // getloadedData sends it as if_sale_pic.
                                imageUploadedName = jsonObject.getJSONObject("data").getJSONObject("doc").getJSONObject("file").getString("filename");
                                // Removes the captured file now that the server holds it, so
                                // validate's imageFile check depends only on the field, not on the
                                // file.
                                deleteCreatedImageFile();
                                // Marks the slot as uploaded; this uses the slot selected when the
                                // callback runs.
                                currentImageViewSelected.findViewById(R.id.img_uploaded).setVisibility(View.VISIBLE);


                            } else {
                                showToast("Image not uploaded!! \n" + jsonObject.getString("msg"));
                            }
                        }
                    } catch (Exception ex) {

                    }

                }

            });
            uploaderFile.uploadFileWithAsy(imageUrl, imagePath);

        }
        return null;
    }

    /**
     * Null until an upload succeeds; later uploads overwrite it.
     */
    String imageUploadedName = null;

    /**
     * Builds the same fixed file name inside imageFile's folder, which is the path
     * getCreatedImageFile returns. It returns the result of the delete, or false when the file is
     * already gone.
     */
    private boolean deleteCreatedImageFile() throws IOException {
        String imageFileName = "IMG_" + "123456";
        File storageDir = imageFile.getParentFile();
        File image = new File(storageDir, imageFileName + ".jpg");
        if (image.exists()) {
            return image.delete();
        }
        return false;
    }

    /**
     * Sets the picture as the slot image's background; it does nothing when no slot has been
     * chosen.
     */
    private void setonsingleimageview(BitmapDrawable drawable) {
        if (currentImageViewSelected != null) {
            ((ImageView) currentImageViewSelected.findViewById(R.id.show_image)).setBackgroundDrawable(drawable);
        }
    }

    /**
     * Scales the picture so its longer side becomes 650 pixels and shrinks the other side by the
     * same percentage. Example: 1300x975 gives per 50, height 975 - 487.5 = 487 after the int
     * cast, width 650. A square 1000x1000 image takes the else branch: per 35, width 650, height
     * 650.
     */
    private Bitmap getScaledBitmap(Bitmap bitmap) {

        int newWidth = 650;
        int newHeight = 650;
        int actualHeight = bitmap.getHeight();
        int actualWidth = bitmap.getWidth();
        int finalHeight = 0, finalWidth = 0;
        if (actualWidth > actualHeight) {
            // The percentage is worked out in int arithmetic before it becomes a float, so
            // fractions of a percent are dropped; images smaller than 650 give a negative
            // percentage and are enlarged.
            float per = (actualWidth - newWidth) * 100 / actualWidth;
            finalHeight = (int) (actualHeight - per * actualHeight / 100);
            finalWidth = newWidth;
        } else {
            float per = (actualHeight - newHeight) * 100 / actualHeight;
            finalWidth = (int) (actualWidth - per * actualWidth / 100);
            finalHeight = newHeight;
        }

        // filter false means no bilinear filtering is used while scaling.
        return Bitmap.createScaledBitmap(bitmap, finalWidth, finalHeight, false);
    }

    /**
     * Always returns the same file name in the app's private files folder, so each new picture
     * replaces the last one at that path.
     */
    private File getCreatedImageFile() throws IOException {
        String imageFileName = "IMG_" + "123456";
        File storageDir = getActivity().getFilesDir();
        File image = new File(storageDir, imageFileName + ".jpg");
        return image;
    }

    /**
     * Callback contract for the host; onButtonPressed passes a Uri to it when a listener is set.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
