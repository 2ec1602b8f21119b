/*
 * Runs a data-entry form. It loads dropdown choices and product lists from the server, and shows
 * or hides sections of the form as dropdowns change. It also collects products through four pager
 * dialogs, captures and uploads one photo, and posts the whole form with GPS coordinates.
 * onViewCreated builds the views and starts the data request; only when that response arrives does
 * getIntentData fill the form from an entry passed in the activity intent, so the spinners already
 * hold the server's choices. Visibility cascades: the interested handler replays the if-lead
 * handler, which replays the lead stage handler. A submit runs the network check, the GPS step,
 * validate and then webSubmitCall, except a Won sale, which is posted from a confirmation dialog.
 */
package com.syvanor.field.hpfos.hpvlsform;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mob.app.field.BLL.AsynResponse;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HpVlsFragment extends Fragment {
    private static final String TAG = "HpVlsFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.pager_indicator_view)
    TabLayout pagerIndicatorView;
    /**
     * Set true when any of the four product dialogs opens and back to false when that dialog's OK
     * button closes it. It is static, so one value is shared by every instance of this fragment.
     */
    public static boolean isDialogOpened = false;
    @BindView(R.id.source_lead_spinner)
    AppCompatSpinner sourceLeadSpinner;
    @BindView(R.id.vertical_spinner)
    AppCompatSpinner verticalSpinner;
    @BindView(R.id.account_name)
    EditText accountName;
    @BindView(R.id.required_product)
    EditText requiredProduct;
    @BindView(R.id.required_unit)
    EditText requiredUnit;
    @BindView(R.id.employee_count)
    EditText employeeCount;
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
    @BindView(R.id.interested_no_competition_price)
    EditText interestedNoCompetitionPrice;
    @BindView(R.id.interested_no_competition_model)
    EditText interestedNoCompetitionModel;
    @BindView(R.id.interested_no_competition_oem)
    EditText interestedNoCompetitionOem;
    @BindView(R.id.later_reminder_date_ll)
    LinearLayout laterReminderDateLl;
    @BindView(R.id.no_interested_remarks_box)
    EditText noInterestedRemarksBox;
    @BindView(R.id.purpose)
    AppCompatSpinner purpose;
    @BindView(R.id.notes)
    EditText notes;
    @BindView(R.id.next_action)
    EditText nextAction;
    @BindView(R.id.if_lead)
    AppCompatSpinner ifLead;
    @BindView(R.id.lead_closure_date_ll)
    LinearLayout leadClosureDateLl;
    @BindView(R.id.lead_stage)
    AppCompatSpinner leadStage;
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
    @BindView(R.id.photograph_ll)
    LinearLayout photographLl;
    @BindView(R.id.marketing_lead_dependent)
    LinearLayout marketingLeadDependent;
    @BindView(R.id.interested_sale_add_tv)
    LattoTextView interestedSaleAddTv;
    @BindView(R.id.interested_sale_added_cv)
    CardView interestedSaleAddedCv;
    @BindView(R.id.dialog_view)
    RelativeLayout dialogView;
    /**
     * Pager adapter for installed-base products. It stays null until the installed-base dialog
     * first opens or edit data with installed-base items is loaded, and getloadedData leaves out
     * data_installed_base while it is null.
     */
    InstalledBasedFragmentPagerAdapter installedBasedFragmentPagerAdapter;
    @BindView(R.id.po_number_cv)
    CardView poNumberCv;
    @BindView(R.id.invoice_no_cv)
    CardView invoiceNoCv;
    @BindView(R.id.j_number_cv)
    CardView jNumberCv;
    @BindView(R.id.partner_detail_cv)
    CardView partnerDetailCv;
    @BindView(R.id.upload_photograph_type_cv)
    CardView uploadPhotographTypeCv;
    @BindView(R.id.purpose_cv)
    CardView purposeCv;
    private String mParam1;
    @BindView(R.id.notes_cv)
    CardView notesCv;
    @BindView(R.id.next_action_cv)
    CardView nextActionCv;
    @BindView(R.id.if_lead_cv)
    CardView ifLeadCv;
    @BindView(R.id.next_action_date_cv)
    CardView nextActionDateCv;
    @BindView(R.id.lead_closure_date_cv)
    CardView leadClosureDateCv;
    @BindView(R.id.lead_stage_cv)
    CardView leadStageCv;
    @BindView(R.id.remarks_lead_cv)
    CardView remarksLeadCv;
    @BindView(R.id.competition_cv)
    CardView competitionCv;
    @BindView(R.id.no_interested_cv)
    CardView noInterestedCv;
    @BindView(R.id.interested_no_competition_detail_cv)
    CardView interestedNoCompetitionDetailCv;
    @BindView(R.id.later_reminder_date_cv)
    CardView laterReminderDateCv;
    @BindView(R.id.no_interested_remarks_box_cv)
    CardView noInterestedRemarksBoxCv;
    @BindView(R.id.ifsale_sale_add_tv)
    LattoTextView ifsaleSaleAddTv;
    @BindView(R.id.ifsale_sale_added_cv)
    CardView ifsaleSaleAddedCv;
    @BindView(R.id.dialog_view_ifsale)
    RelativeLayout dialogViewIfsale;
    @BindView(R.id.ifsale_view_pager)
    ViewPager ifsaleViewPager;
    @BindView(R.id.iflead_sale_add_tv)
    LattoTextView ifleadSaleAddTv;
    @BindView(R.id.iflead_sale_added_cv)
    CardView ifleadSaleAddedCv;
    @BindView(R.id.dialog_view_iflead)
    RelativeLayout dialogViewIflead;
    @BindView(R.id.iflead_view_pager)
    ViewPager ifleadViewPager;
    @BindView(R.id.pager_indicator_view1)
    TabLayout pagerIndicatorView1;
    @BindView(R.id.remove_current_item1)
    TextView removeCurrentItem1;
    @BindView(R.id.pager_indicator_view2)
    TabLayout pagerIndicatorView2;
    @BindView(R.id.remove_current_item2)
    TextView removeCurrentItem2;
    @BindView(R.id.remove_current_item)
    TextView interestedRemoveCurrentItem;
    @BindView(R.id.sale_view_pager)
    ViewPager interestedSaleViewPager;
    @BindView(R.id.sale_view_title)
    TextView saleViewTitle;
    @BindView(R.id.installed_base_tv)
    LattoTextView installedBaseTv;
    @BindView(R.id.installed_base_cv)
    CardView installedBaseCv;
    @BindView(R.id.dialog_view_installed_base)
    RelativeLayout dialogViewInstalledBase;
    @BindView(R.id.installed_base_view_pager)
    ViewPager installedBaseViewPager;
    @BindView(R.id.pager_indicator_view3)
    TabLayout pagerIndicatorView3;
    @BindView(R.id.remove_current_item3)
    TextView removeCurrentItem3;
    /**
     * Adapter for the if-sale product pager, null until its dialog opens or edit data fills it.
     * validateIfSaleFound treats null as no products when the stage is Won, and its items feed the
     * confirmation list shown before a won sale is posted.
     */
    SaleViewFragmentPagerAdapter ifSaleSaleBaseViewPagerAdapter;
    /**
     * True from the moment a capture result arrives until the upload callback runs or decoding
     * fails. While it is true, the picture view's callback refuses a new selection.
     */
    private boolean imageUploadingInProgress = false;

    GPSTracker gpsTrackerObj;
    /**
     * Last coordinates read by getLatituteLogitute, kept as text; webSubmitCall copies them into
     * the payload without reading GPS again.
     */
    LatLog latLog = new LatLog();
    JSONValidation jsonValidation = new JSONValidation(getActivity());
    /**
     * Set by getIntentData when the intent carries a data extra. intentDataJsonObject is that
     * extra parsed and complete_edit is the edit extra. Only the value true, in any case, restores
     * the outcome fields and sends _id and lead_id back.
     */
    boolean isEditableData = false;
    JSONObject intentDataJsonObject = null;
    String complete_edit = null;
    RelativeLayout fragmentRootLayout;
    WebService server = new WebService();
    /**
     * Choice lists filled from the load-all-data response. Most back a spinner's adapter, while
     * the product, GTM and installed-base lists are handed to the pager adapters when those are
     * built.
     */
    ArrayList<String> arrayListPurpose = new ArrayList<>();
    ArrayList<String> arrayListStage = new ArrayList<>();
    linq.ArrayList<String> arrayListVertical = new linq.ArrayList<>();
    linq.ArrayList<String> arrayListSourceOfLead = new linq.ArrayList<>();
    linq.ArrayList<String> allStatesHp = new linq.ArrayList<>();
    Gson gson = new Gson();
    linq.ArrayList<HpProducts> arrayListProducts = new linq.ArrayList<>();
    linq.ArrayList<String> arrayListGTMs = new linq.ArrayList<>();
    linq.ArrayList<String> arrayInstalledBasedProduct = new linq.ArrayList<>();
    linq.ArrayList<String> arrayInstalledSubCategoryForBasedProduct = new linq.ArrayList<>();
    linq.ArrayList<String> arrayInstalledBasedCompetition = new linq.ArrayList<>();
    linq.ArrayList<String> arrayListCity = new linq.ArrayList<>();
    SaleViewFragmentPagerAdapter interestedBaseSaleViewPagerAdapter = null;
    /**
     * Index of the page each pager last showed, or -1 before that pager exists. onPageSelected
     * passes the old value to loadData before overwriting it. Each OK button passes it once more,
     * so the page still on screen is read too.
     */
    private int lastInterestedPageScrolled = -1;
    SaleViewFragmentPagerAdapter ifLeadSaleBaseViewPagerAdapter = null;
    private int lastIfLeadPageScrolled = -1;
    private int lastIfSalePageScrolled = -1;
    private int lastInstalledBasedPageScrolled = -1;
    /**
     * The picture view the user last tapped. The captured bitmap is drawn into its show_image
     * child and, after a successful upload, its img_uploaded marker is shown.
     */
    private View currentImageViewSelected;
    /**
     * Set as soon as a capture result arrives, before its upload finishes. validate only checks
     * that it is non-null, and only while the photograph type card is visible.
     */
    private File imageFile;
    /**
     * Server-side file name taken from the upload response and sent as if_sale_pic; it stays null
     * until an upload succeeds.
     */
    String imageUploadedName = null;
    /**
     * Created on the first capture and reused for later ones; setAsyResponse is called on it again
     * for each upload.
     */
    FileUploadsClass uploaderFile = null;

    /**
     * Creates a new GPSTracker each call. It returns true only when GPS is enabled and both
     * coordinates, as text, are neither empty nor "0.0", so a reading of exactly 0.0 counts as not
     * found. It runs once when the view is created and again on each submit, so the payload
     * carries coordinates from the submit attempt. With GPS off it offers the settings prompt and
     * returns false, which stops onSubmitViewClicked.
     */
    private boolean getLatituteLogitute() {
        gpsTrackerObj = new GPSTracker(getActivity());
        if (gpsTrackerObj.isGPSEnable()) {
            latLog.latitude = String.valueOf(gpsTrackerObj.getLatitude());
            latLog.longitude = String.valueOf(gpsTrackerObj.getLongitude());
            if (latLog.latitude.equalsIgnoreCase("") || latLog.latitude.equalsIgnoreCase("0.0") || latLog.longitude.equalsIgnoreCase("") || latLog.longitude.equalsIgnoreCase("0.0")) {
                showToast("GPS co-ordinates not found!!");
                return false;
            } else {
                showToast("GPS co-ordinates capture successfully!!");
                return true;
            }
        } else {
            buildAlertMessageNoGps();
            return false;
        }
    }

    /**
     * Non-cancelable prompt: Yes opens the system location settings screen and No only dismisses
     * it. Nothing here reads the location again, so the user must press submit once more after
     * enabling GPS.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", (dialog, id) -> startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    private String mParam2;
    @BindView(R.id.ok_product_submit_cv)
    CardView okProductSubmitCv;

    private OnFragmentInteractionListener mListener;
    Unbinder unbinder;

    public HpVlsFragment() {
        // Required empty public constructor
    }

    /**
     * The two strings travel in the arguments bundle and are read back into mParam1 and mParam2 in
     * onCreate. Because Android keeps a fragment's arguments, they are also present when the
     * fragment is recreated.
     */
    public static HpVlsFragment newInstance(String param1, String param2) {
        HpVlsFragment fragment = new HpVlsFragment();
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
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    /**
     * ButterKnife binds every annotated field to this inflated view. The unbinder is released in
     * onDestroyView, after which those bound fields must not be used.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_hp_vls, container, false);
        fragmentRootLayout = v.findViewById(R.id.root_layout_relative);
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    /**
     * listeners() must run before the two manual onItemSelected calls below, because those calls
     * fetch each spinner's listener and invoke it directly. The data request is asynchronous, so
     * the first visibility pass uses whatever items the spinners already hold, and edit data is
     * applied later from processResultAllData.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeView();
        addDateViewToLayout();
        addNextActionDateViewToLayout();
        addLaterRequirementDateViewToLayout();
        addLeadClosureDateViewToLayout();
        addPictureLayout();
        listeners();
        webCallForLoadAllData();
        interested.setSelection(0);
        ifLead.setSelection(0);
        // The if-lead handler runs first and the interested handler second. For any value other
        // than No or Select, the interested handler replays if-lead again, so the final visibility
        // follows the interested value.
        ifLead.getOnItemSelectedListener().onItemSelected(ifLead, ifLead.getSelectedView(), ifLead.getSelectedItemPosition(), ifLead.getSelectedItemId());
        interested.getOnItemSelectedListener().onItemSelected(interested, interested.getSelectedView(), interested.getSelectedItemPosition(), interested.getSelectedItemId());
        dialogViewIflead.setVisibility(View.VISIBLE);
        dialogViewIflead.setVisibility(View.GONE);
        // Captures coordinates early. The result is ignored here, but a toast reports success or
        // failure, and a disabled GPS raises the settings prompt.
        getLatituteLogitute();
    }

    private void initializeView() {
        // AllCaps turns letters into upper case as they are typed or pasted into the J number
        // field, so the value sent as jnumber is upper case.
        jNumber.setFilters(new InputFilter[]{
                new InputFilter.AllCaps()
        });
    }


    /**
     * Adds one picture view built by CommonInDynamicViews. Its callback records which view was
     * tapped and returns true to allow the pick. While an upload is running, it keeps the earlier
     * selection, shows a toast and returns false.
     */
    private void addPictureLayout() {
        CommonInDynamicViews commonInDynamicViews = new CommonInDynamicViews(getActivity(), this, true);
        photographLl.addView(commonInDynamicViews.getImageView(new LinkedToActivityInterface() {
            @Override
            public boolean actionOnAcivity(View view) {
                if (!imageUploadingInProgress) {
                    currentImageViewSelected = view;
                } else {
                    showToast("Image uploading in progress.Please wait!!");
                }
                return (!imageUploadingInProgress);
            }
        }));
    }

    /**
     * Adds a date picker view to the lead closure container with a 14-pixel left margin. Its
     * date_tv child is what fillDateData writes and getDataFromDateOfEntry reads for
     * lead_closure_date.
     */
    private void addLeadClosureDateViewToLayout() {
        DatePickerDialogNextActionDateView datePickerDialogNextActionDateView = new DatePickerDialogNextActionDateView(getActivity());
        View datePickerView = datePickerDialogNextActionDateView.getDatePickerView();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(14, 0, 0, 0);
        datePickerView.setLayoutParams(layoutParams);
        leadClosureDateLl.addView(datePickerView);
    }

    /**
     * Same as the lead closure date view, placed in the later reminder container. Its date_tv is
     * read by getDataFromLaterRequirementDate and written by fillDateData for
     * later_requirement_date.
     */
    private void addLaterRequirementDateViewToLayout() {
        DatePickerDialogNextActionDateView datePickerDialogNextActionDateView = new DatePickerDialogNextActionDateView(getActivity());
        View datePickerView = datePickerDialogNextActionDateView.getDatePickerView();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(14, 0, 0, 0);
        datePickerView.setLayoutParams(layoutParams);
        laterReminderDateLl.addView(datePickerView);
    }

    /**
     * Called only at the end of processResultAllData, so the spinners it selects in already hold
     * the server's choices. A missing data extra means a new entry and leaves the form as built.
     */
    private void getIntentData() {
        String string = getActivity().getIntent().getExtras().getString("data");
        complete_edit = getActivity().getIntent().getExtras().getString("edit");
        // Returning here happens before isEditableData is set, so getloadedData then sends no _id
        // or lead_id.
        if (string == null) return;
        try {
            // isEditableData is set before parsing, so it stays true even when the extra is not
            // valid JSON and nothing gets filled.
            isEditableData = true;
            intentDataJsonObject = new JSONObject(string);
            //source_of_lead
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

            // The outcome fields below are restored only when the edit extra is true. Otherwise
            // the interested spinner is put back on its first item.
            if (complete_edit != null && complete_edit.equalsIgnoreCase("true")) {
                // Interested and if-lead replay their listeners. The sections belonging to the
                // restored values therefore become visible as the values after them are filled in.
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

                // Each product list is rebuilt from its saved array. The container is shown while
                // its pager adapter is created and hidden again, and the summary label gets the
                // item count. An empty or missing array leaves the adapter null, so the dialog
                // later starts from default data.
                linq.ArrayList<InstalledBasedFormat> dataInstalledBase = getEditableInstalledBasedData("data_installed_base");
                if (dataInstalledBase.size() > 0) {
                    dialogViewInstalledBase.setVisibility(View.VISIBLE);
                    setInstalledBasePagerFormat(dataInstalledBase);
                    installedBaseTv.setText("Installed Base Product Added " + installedBasedFragmentPagerAdapter.getCount());
                    dialogViewInstalledBase.setVisibility(View.GONE);
                }
                linq.ArrayList<SaleFormat> dataVisit = getEditableSaleData("data_visit");
                if (dataVisit.size() > 0) {
                    dialogView.setVisibility(View.VISIBLE);
                    setInterestedSaleViewPagerFormat(dataVisit);
                    interestedSaleAddTv.setText("Interested Product Added " + interestedBaseSaleViewPagerAdapter.getCount());
                    dialogView.setVisibility(View.GONE);
                }
                linq.ArrayList<SaleFormat> dataLead = getEditableSaleData("data_lead");
                if (dataLead.size() > 0) {
                    dialogViewIflead.setVisibility(View.VISIBLE);
                    setIfLeadViewPagerFormat(dataLead);
                    ifleadSaleAddTv.setText("If Lead Product Added " + ifLeadSaleBaseViewPagerAdapter.getCount());
                    dialogViewIflead.setVisibility(View.GONE);
                }

                linq.ArrayList<SaleFormat> data = getEditableSaleData("data");
                if (data.size() > 0) {
                    dialogViewIfsale.setVisibility(View.VISIBLE);
                    setIfSaleViewPagerFormat(data);
                    ifsaleSaleAddTv.setText("If Sale Product Added " + ifSaleSaleBaseViewPagerAdapter.getCount());
                    dialogViewIfsale.setVisibility(View.GONE);
                }
            } else {
                interested.setSelection(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as fillDateData, but the container is found through the activity, the way
     * addNextActionDateViewToLayout and getDataFromNextActionDate reach it.
     */
    private void fillDataNextActionDate(JSONObject jsonObjectParam, String key) {
        if (jsonValidation.isKeyFound(jsonObjectParam, key)) {
            try {
                String date = jsonObjectParam.getString(key);
                LinearLayout linearLayout = getActivity().findViewById(R.id.next_action_date_ll);
                TextView textView = linearLayout.findViewById(R.id.date_tv);
                textView.setText(date);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the stored text as-is into the date_tv inside view. No parsing or reformatting takes
     * place, so the text shown is exactly what was saved.
     */
    private void fillDateData(JSONObject jsonObjectParam, String key, View view) {
        if (jsonValidation.isKeyFound(jsonObjectParam, key)) {
            try {
                String date = jsonObjectParam.getString(key);
                TextView textView = view.findViewById(R.id.date_tv);
                textView.setText(date);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns an empty list when the key is absent. Gson maps each element's fields by name onto
     * InstalledBasedFormat. An element that is not an object throws JSONException up to
     * getIntentData, which then stops filling the remaining fields.
     */
    private linq.ArrayList<InstalledBasedFormat> getEditableInstalledBasedData(String key) throws JSONException {
        linq.ArrayList<InstalledBasedFormat> listVisits = new linq.ArrayList<>();
        if (jsonValidation.isKeyFound(intentDataJsonObject, key)) {
            JSONArray jsonArrayData = intentDataJsonObject.getJSONArray(key);
            for (int i = 0; i < jsonArrayData.length(); i++) {
                JSONObject jsonObject = jsonArrayData.getJSONObject(i);
                listVisits.add(gson.fromJson(jsonObject.toString(), InstalledBasedFormat.class));
            }
        }
        return listVisits;
    }

    /**
     * Same as getEditableInstalledBasedData, mapping each element onto SaleFormat; used for
     * data_visit, data_lead and data.
     */
    private linq.ArrayList<SaleFormat> getEditableSaleData(String key) throws JSONException {
        linq.ArrayList<SaleFormat> listVisits = new linq.ArrayList<>();
        if (jsonValidation.isKeyFound(intentDataJsonObject, key)) {
            JSONArray jsonArrayData = intentDataJsonObject.getJSONArray(key);
            for (int i = 0; i < jsonArrayData.length(); i++) {
                JSONObject jsonObject = jsonArrayData.getJSONObject(i);
                listVisits.add(gson.fromJson(jsonObject.toString(), SaleFormat.class));
            }
        }
        return listVisits;
    }

    /**
     * Sets the text only when the key is present, so a missing key keeps whatever the field
     * already holds. getString writes a number or boolean value in its string form.
     */
    private void fillDataEditText(JSONObject jsonObjectParam, EditText editText, String accountName2) {
        if (jsonValidation.isKeyFound(jsonObjectParam, accountName2)) {
            try {
                String accountName1 = jsonObjectParam.getString(accountName2);
                editText.setText(accountName1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Selects the first adapter item that equals the stored text, ignoring case. For example, a
     * stored "yes" against items Select, Yes, No selects index 1; with no match the selection
     * stays put. A NullPointerException, such as one from a spinner with no adapter or a null
     * item, is swallowed. When invokeListener is true, the listener is called directly even if the
     * key was absent, so dependent sections match the current selection at once.
     */
    private void fillDataSpinner(JSONObject jsonObjectParam, AppCompatSpinner spinner, String key, boolean invokeListener) {
        if (jsonValidation.isKeyFound(jsonObjectParam, key)) {
            try {
                String name = jsonObjectParam.getString(key);
                Adapter adapter = spinner.getAdapter();
                int length = adapter.getCount();
                for (int i = 0; i < length; i++) {
                    if (((String) adapter.getItem(i)).equalsIgnoreCase(name)) {
                        spinner.setSelection(i);
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {

            }
        }
        if (invokeListener)
            //call your listener as needed:
            spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), spinner.getSelectedItemPosition(), spinner.getSelectedItemId());

    }


    private void fillDataDate(JSONObject jsonObjectParam) {
        if (jsonValidation.isKeyFound(jsonObjectParam, "date_of_entry")) {
            try {
                String date_of_entry = jsonObjectParam.getString("date_of_entry");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With no network the request is skipped entirely. getIntentData is reached only from the
     * response handler, so in that case the intent data is not applied.
     */
    private void webCallForLoadAllData() {
        if (MainActivity.Current.isNetworkAvailable()) {
            webCallForGettingAllData();
        }
    }

    /**
     * Sends a GET to the URL from getAllRequiredData with the parser's dialog flag set, and hands
     * the parsed JSON to processResultAllData in the callback.
     */
    private void webCallForGettingAllData() {
        String  urlString = server.getAllRequiredData();
        ConnGetReqAsyResParser connGetReqAsyResParser = new ConnGetReqAsyResParser(getActivity(), urlString);
        connGetReqAsyResParser.setDialog(true);
        // set response of parsedData
        connGetReqAsyResParser.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser responseParser) {
                JSONObject jsonObject = responseParser.getResJsonObject();
                processResultAllData(jsonObject);
            }
        });
        connGetReqAsyResParser.execute();
    }

    /**
     * Accepts a status of success or true, and treats err or false as an error, ignoring case; any
     * other status falls through without a message. Each section is read only when its key is
     * present and non-null. One try covers all sections, so a bad section shows a toast and the
     * sections after it are skipped.
     */
    private void processResultAllData(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("status").equalsIgnoreCase("success") || jsonObject.getString("status").equalsIgnoreCase("true")) {
                if (!jsonObject.isNull("data") && jsonObject.getString("data") != null) {
                    try {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        // add in array list

                        //source
                        if (!jsonObject1.isNull("sources")) {
                            JSONArray arraySource = jsonObject1.getJSONArray("sources");
                            arrayListSourceOfLead.clear();
                            for (int i = 0; i < arraySource.length(); i++) {
                                String loc_abv = arraySource.getString(i);
                                arrayListSourceOfLead.add(loc_abv);
                                ArrayAdapter adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, arrayListSourceOfLead);
                                sourceLeadSpinner.setAdapter(adapter);
                            }
                        }

                        if (!jsonObject1.isNull("verticals")) {
                            JSONArray arrayVertical = jsonObject1.getJSONArray("verticals");
                            arrayListVertical.clear();
                            for (int i = 0; i < arrayVertical.length(); i++) {
                                String loc_abv = arrayVertical.getString(i);
                                arrayListVertical.add(loc_abv);

                                ArrayAdapter adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, arrayListVertical);
                                verticalSpinner.setAdapter(adapter);
                            }
                        }

                        if (!jsonObject1.isNull("purposes")) {
                            JSONArray arrayPurpose = jsonObject1.getJSONArray("purposes");
                            arrayListPurpose.clear();
                            for (int i = 0; i < arrayPurpose.length(); i++) {
                                String loc_abv = arrayPurpose.getString(i);
                                arrayListPurpose.add(loc_abv);
                                ArrayAdapter adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, arrayListPurpose);
                                purpose.setAdapter(adapter);
                            }
                        }


                        // The lead stage listener is attached here rather than in listeners().
                        // That is why changeVisibilityOnLeadDropdown checks for a null listener
                        // before this response arrives. Selecting the first stage and replaying
                        // the listener sets the won-only fields at once.
                        if (!jsonObject1.isNull("stages")) {
                            JSONArray arrayStage = jsonObject1.getJSONArray("stages");
                            arrayListStage.clear();
                            for (int i = 0; i < arrayStage.length(); i++) {
                                String loc_abv = arrayStage.getString(i);
                                arrayListStage.add(loc_abv);
                                ArrayAdapter adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, arrayListStage);
                                leadStage.setAdapter(adapter);
                                leadStageListener();
                                leadStage.setSelection(0);
                                leadStage.getOnItemSelectedListener().onItemSelected(leadStage, leadStage.getSelectedView(), leadStage.getSelectedItemPosition(), leadStage.getSelectedItemId());
                            }
                        }
                        if (!jsonObject1.isNull("states")) {
                            JSONArray arrayState = jsonObject1.getJSONArray("states");
                            allStatesHp.clear();
                            for (int i = 0; i < arrayState.length(); i++) {
                                String loc_abv = arrayState.getString(i);
                                allStatesHp.add(loc_abv);
                                ArrayAdapter adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, allStatesHp);
                                stateSpinner.setAdapter(adapter);
                            }
                        }

                        // Gson maps each product object onto HpProducts. Its Sub_Category is
                        // collected for the installed-base pager alongside the product list.
                        if (!jsonObject1.isNull("product_details")) {
                            JSONArray arrayState = jsonObject1.getJSONArray("product_details");
                            arrayListProducts.clear();
                            for (int i = 0; i < arrayState.length(); i++) {
                                JSONObject jsonObject2 = arrayState.getJSONObject(i);
                                HpProducts hpProducts = gson.fromJson(jsonObject2.toString(), HpProducts.class);
                                arrayListProducts.add(hpProducts);
                                arrayInstalledSubCategoryForBasedProduct.add(arrayListProducts.get(i).Sub_Category);
                            }
                        }
                        // GTMs and the installed-base products and competition are not bound to
                        // any spinner here; the pager adapters receive these lists when they are
                        // built.
                        if (!jsonObject1.isNull("gtms")) {
                            JSONArray arrayGtms = jsonObject1.getJSONArray("gtms");
                            arrayListGTMs.clear();
                            for (int i = 0; i < arrayGtms.length(); i++) {
                                String loc_abv = arrayGtms.getString(i);
                                arrayListGTMs.add(loc_abv);
                            }
                        }
                        if (!jsonObject1.isNull("installed_base")) {
                            JSONObject jsonObjectIntalledBase = jsonObject1.getJSONObject("installed_base");
                            if (!jsonObjectIntalledBase.isNull("products")) {
                                JSONArray jsonArrayProducts = jsonObjectIntalledBase.getJSONArray("products");
                                arrayInstalledBasedProduct.clear();
                                for (int i = 0; i < jsonArrayProducts.length(); i++) {
                                    String loc_abv = jsonArrayProducts.getString(i);
                                    arrayInstalledBasedProduct.add(loc_abv);
                                }
                            }
                            if (!jsonObjectIntalledBase.isNull("competition")) {
                                JSONArray jsonArrayCompetition = jsonObjectIntalledBase.getJSONArray("competition");
                                arrayInstalledBasedCompetition.clear();
                                for (int i = 0; i < jsonArrayCompetition.length(); i++) {
                                    String loc_abv = jsonArrayCompetition.getString(i);
                                    arrayInstalledBasedCompetition.add(loc_abv);
                                }
                            }
                        }
                    } catch (Exception e) {
                        showToast("JsonParsing Error : " + e.getMessage());
                    }
                }
            } else if (jsonObject.getString("status").equalsIgnoreCase("err") || jsonObject.getString("status").equalsIgnoreCase("false")) {
                if (!jsonObject.isNull("msg")) {
                    showToast(jsonObject.getString("msg"));
                } else {
                    showToast("Some Error occur!!");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after every outcome, including error statuses and a caught JSONException, so intent
        // data is applied whenever a response arrives.
        getIntentData();

    }

    /**
     * Attaches the handlers for the source, interested, not-interested reason, if-lead and state
     * spinners. Each passes the selected text to a visibility method. The state handler instead
     * starts a city request, so every state change, including one made by fillDataSpinner, issues
     * a network call.
     */
    private void listeners() {
        sourceLeadSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, int posi, final long id) {
                String item = parent.getItemAtPosition(posi).toString();
                changeVisibilityOnSourceLeadDropdown(item);
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {

            }
        });
        interested.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, int posi, final long id) {
                String item = parent.getItemAtPosition(posi).toString();
                changeVisibilityOnInterestedDropdown(item);
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {

            }
        });
        //interestedNoSpinnerOptions
        interestedNoSpinnerOptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, int posi, final long id) {
                String item = parent.getItemAtPosition(posi).toString();
                changeVisibilityOnInterestedNoOptionsDropdown(item);
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {

            }
        });

        ifLead.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, int posi, final long id) {
                String item = parent.getItemAtPosition(posi).toString();
                changeVisibilityOnLeadDropdown(item);
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {

            }
        });
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, int posi, final long id) {
                String item = parent.getSelectedItem().toString();
                setCityDropDownValue(item);
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {

            }
        });
    }

    private void leadStageListener() {
        leadStage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, int posi, final long id) {
                String item = parent.getItemAtPosition(posi).toString();
                changeVisibilityOnSaleDropdown(item);
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {

            }
        });
    }

    /**
     * Reads the interested spinner as well as the reason. While interested is Select, only the
     * remarks box is shown, whatever the reason. Lost to competition adds the competition detail
     * card and Later Requirement adds the reminder date card. The other listed reasons show the
     * remarks box alone, and a reason not listed leaves every card as it was.
     */
    private void changeVisibilityOnInterestedNoOptionsDropdown(String item) {
        if (getDataFromSpinner(interested).equalsIgnoreCase("Select")) {
            goneVisiblility(interestedNoCompetitionDetailCv);
            goneVisiblility(laterReminderDateCv);
            onVisiblility(noInterestedRemarksBoxCv);
            return;
        }
        if (item.equalsIgnoreCase("No Requirement")) {
            goneVisiblility(interestedNoCompetitionDetailCv);
            goneVisiblility(laterReminderDateCv);
            onVisiblility(noInterestedRemarksBoxCv);
        } else if (item.equalsIgnoreCase("Lost to competition")) {
            goneVisiblility(laterReminderDateCv);
            onVisiblility(interestedNoCompetitionDetailCv);
            onVisiblility(noInterestedRemarksBoxCv);
        } else if (item.equalsIgnoreCase("Later Requirement")) {
            goneVisiblility(interestedNoCompetitionDetailCv);
            onVisiblility(laterReminderDateCv);
            onVisiblility(noInterestedRemarksBoxCv);
        } else if (item.equalsIgnoreCase("No Response")) {
            goneVisiblility(interestedNoCompetitionDetailCv);
            goneVisiblility(laterReminderDateCv);
            onVisiblility(noInterestedRemarksBoxCv);
        } else if (item.equalsIgnoreCase("If our product does not qualify")) {
            goneVisiblility(interestedNoCompetitionDetailCv);
            goneVisiblility(laterReminderDateCv);
            onVisiblility(noInterestedRemarksBoxCv);
        }
    }

    /**
     * Marketing Lead, in any case, shows the marketing-dependent block; any other source hides it.
     */
    private void changeVisibilityOnSourceLeadDropdown(String item) {
        if (item.equalsIgnoreCase("Marketing Lead")) {
            onVisiblility(marketingLeadDependent);
        } else {
            goneVisiblility(marketingLeadDependent);
        }
    }

    private void setCityDropDownValue(String item) {
        webcallForCity(item);
    }

    /**
     * Each call sends a GET for the cities of the given state, with the parser's dialog flag set;
     * processResultCity handles the reply.
     */
    private void webcallForCity(String item) {
        String urlString = server.getHpCityUrl(item);
        ConnGetReqAsyResParser connGetReqAsyResParser = new ConnGetReqAsyResParser(getActivity(), urlString);
        connGetReqAsyResParser.setDialog(true);
        // set response of parsedData
        connGetReqAsyResParser.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser responseParser) {
                JSONObject jsonObject = responseParser.getResJsonObject();
                processResultCity(jsonObject);
            }
        });
        connGetReqAsyResParser.execute();
    }

    /**
     * data must be a JSON array whose items are read as strings; any failure while reading it
     * shows a toast. When editing, the stored city is selected without firing the city listener.
     * If that city is not in the new list, the selection stays where the new adapter put it.
     */
    private void processResultCity(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("status").equalsIgnoreCase("success") || jsonObject.getString("status").equalsIgnoreCase("true")) {
                if (!jsonObject.isNull("data") && jsonObject.getString("data") != null) {
                    try {
                        JSONArray cities = jsonObject.getJSONArray("data");
                        // add in array list
                        arrayListCity.clear();
                        for (int i = 0; i < cities.length(); i++) {
                            String loc_abv = cities.getString(i);
                            arrayListCity.add(loc_abv);
                        }
                        ArrayAdapter adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, arrayListCity);
                        citySpinner.setAdapter(adapter);
                        if (intentDataJsonObject != null) {
                            fillDataSpinner(intentDataJsonObject, citySpinner, "city", false);
                        }

                    } catch (Exception e) {
                        showToast("Data key not containing string array!!");
                    }
                }
            } else if (jsonObject.getString("status").equalsIgnoreCase("err") || jsonObject.getString("status").equalsIgnoreCase("false")) {
                if (!jsonObject.isNull("msg")) {
                    showToast(jsonObject.getString("msg"));
                } else {
                    showToast("Some Error occur!!");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Only the Won stage, in any case, shows the sale closure fields: PO, invoice, J number,
     * partner, photo type, photo picker and the if-sale product card. validate relies on these
     * visibilities, since the photo and partner checks apply only while their cards are shown.
     */
    private void changeVisibilityOnSaleDropdown(String item) {
        if (!item.equalsIgnoreCase("Won")) {
            goneVisiblility(poNumberCv);
            goneVisiblility(invoiceNoCv);
            goneVisiblility(jNumberCv);
            goneVisiblility(partnerDetailCv);
            goneVisiblility(uploadPhotographTypeCv);
            goneVisiblility(photographLl);
            goneVisiblility(ifsaleSaleAddedCv);

        } else {
            onVisiblility(poNumberCv);
            onVisiblility(invoiceNoCv);
            onVisiblility(jNumberCv);
            onVisiblility(partnerDetailCv);
            onVisiblility(uploadPhotographTypeCv);
            onVisiblility(photographLl);
            onVisiblility(ifsaleSaleAddedCv);
        }
    }

    /**
     * No and Select hide the whole lead branch, including the won-only fields, so those stay
     * hidden whatever the stage. Any other value shows the lead fields and replays the stage
     * listener to restore the won-only fields. That listener is null until stages arrive from the
     * server, hence the check.
     */
    private void changeVisibilityOnLeadDropdown(String item) {
        if (item.equalsIgnoreCase("No") || item.equalsIgnoreCase("Select")) {
            goneVisiblility(leadClosureDateCv);
            goneVisiblility(ifleadSaleAddedCv);
            goneVisiblility(leadStageCv);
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
            onVisiblility(leadClosureDateCv);
            onVisiblility(ifleadSaleAddedCv);
            onVisiblility(leadStageCv);
            onVisiblility(competitionCv);
            onVisiblility(remarksLeadCv);
            onVisiblility(leadStageCv);
            if (leadStage.getOnItemSelectedListener() != null)
                leadStage.getOnItemSelectedListener().onItemSelected(leadStage, leadStage.getSelectedView(), leadStage.getSelectedItemPosition(), leadStage.getSelectedItemId());
        }
    }

    /**
     * No and Select hide every interested-only section. Select also hides the not-interested
     * cards, while No shows the reason card and replays the reason listener to choose its
     * sub-cards. Any other value shows the interested sections, hides the not-interested ones and
     * replays the if-lead listener, which in turn replays the stage listener.
     */
    private void changeVisibilityOnInterestedDropdown(String item) {
        if (item.equalsIgnoreCase("No") || item.equalsIgnoreCase("Select")) {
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
            if (item.equalsIgnoreCase("Select")) {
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
            onVisiblility(purposeCv);
            onVisiblility(notesCv);
            onVisiblility(nextActionCv);
            onVisiblility(ifLeadCv);
            onVisiblility(nextActionDateCv);
            goneVisiblility(noInterestedCv);
            goneVisiblility(interestedNoCompetitionDetailCv);
            goneVisiblility(laterReminderDateCv);
            goneVisiblility(noInterestedRemarksBoxCv);
            ifLead.getOnItemSelectedListener().onItemSelected(ifLead, ifLead.getSelectedView(), ifLead.getSelectedItemPosition(), ifLead.getSelectedItemId());
        }
    }

    private void goneVisiblility(View view) {
        view.setVisibility(View.GONE);
    }

    private void onVisiblility(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Fills date_view_ll with today's date as MainActivity formats it. The same text is sent as
     * date_of_entry, and fillDateData overwrites it when editing. The container is found through
     * the activity, not the fragment view.
     */
    private void addDateViewToLayout() {
        LinearLayout dateView = getActivity().findViewById(R.id.date_view_ll);
        String currentDate = MainActivity.Current.ConvertDateToString(MainActivity.Current.getCurrentDate());
        TextView textView = dateView.findViewById(R.id.date_tv);
        textView.setText(currentDate);
    }

    /**
     * The picker view goes into next_action_date_ll. getDataFromNextActionDate and
     * fillDataNextActionDate reach its date_tv through the same activity lookup.
     */
    private void addNextActionDateViewToLayout() {
        // date for next action date
        DatePickerDialogNextActionDateView datePickerDialogNextActionDateView = new DatePickerDialogNextActionDateView(getActivity());
        View view = datePickerDialogNextActionDateView.getDatePickerView();
        LinearLayout linearLayout = getActivity().findViewById(R.id.next_action_date_ll);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(14, 0, 0, 0);
        view.setLayoutParams(layoutParams);
        linearLayout.addView(view);
    }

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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Each step runs only if the one before it passes: a network check with toast, a new GPS
     * reading, then validate. For a Won sale with valid products, validate returns false after
     * opening the confirmation dialog, so that path is posted from the dialog instead.
     */
    @OnClick(R.id.submit_view)
    public void onSubmitViewClicked() {
        if (MainActivity.Current.isNetworkFoundToast()) {
            if (getLatituteLogitute()) {
                if (validate()) {
                    webSubmitCall();
                }
            }
        }
    }

    /**
     * Builds the payload from getloadedData, adds the coordinates from the last GPS reading and
     * the username, then POSTs it. latLog is not refreshed here, so the dialog path uses the
     * reading taken by the submit click that opened it.
     */
    private void webSubmitCall() {
        try {
            JSONObject jsonObject = getloadedData();
            jsonObject.put("latitude", latLog.latitude);
            jsonObject.put("longitude", latLog.longitude);
            jsonObject.put("username", WebService.getUsername());
            String vlsnewsalesubmit_new = WebService.ApiUrl + "hp_fos/vlsnewsalesubmit_new?username=" + WebService.getUsernameForUrl();
            Log.d(TAG, "webSubmitCall: "+ vlsnewsalesubmit_new);
            ConnPostReqAsyResParser connGetReqAsyResParser = new ConnPostReqAsyResParser(getActivity(), vlsnewsalesubmit_new, jsonObject);
            // set response of parsedData
            connGetReqAsyResParser.setResponse(new AsynResponseParser() {
                @Override
                public void response(ResponseParser responseParser) {
                    JSONObject jsonObject = responseParser.getResJsonObject();
                    Log.d(TAG, "responseE: " + new Gson().toJson(jsonObject));
                    responseData(jsonObject);
                }
            });
            connGetReqAsyResParser.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A success or true status finishes the host activity, which ends the form. err or false shows
     * msg or a generic message. Any other status and any exception, including one from a null
     * response, do nothing and leave the form open for another try.
     */
    private void responseData(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("status").equalsIgnoreCase("success") || jsonObject.getString("status").equalsIgnoreCase("true")) {
                getActivity().finish();
            } else if (jsonObject.getString("status").equalsIgnoreCase("err") || jsonObject.getString("status").equalsIgnoreCase("false")) {
                if (!jsonObject.isNull("msg")) {
                    showToast(jsonObject.getString("msg"));
                } else {
                    showToast("Some Error occur!!");
                }
            }
        } catch (Exception e) {


        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows its own toast and
     * usually focuses the field. The image check depends on the photo type card's visibility, so
     * it applies only while the Won fields are shown. It tests imageFile, which is set before the
     * upload finishes.
     */
    private boolean validate() {
        if ((uploadPhotographTypeCv.getVisibility() == View.VISIBLE) && (imageFile == null)) {
            Toast.makeText(getActivity(), "Attach Image First", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!accountNameValidate()) return false;
        if (!customerNameValidate()) return false;
        if (!customerContactNumberValidate()) return false;
        if (!validateLandlineNumber()) return false;
        if (!validatePincode()) return false;
        if (!validatePartnerDetail()) return false;
        if (!validateIfLead()) return false;
        if (!validateIfSaleFound()) return false;

        return true;
    }

    /**
     * Reads the if-lead spinner even when its card is hidden. When the spinner says yes, in any
     * case, lead remarks must not be empty; any other value passes.
     */
    private boolean validateIfLead() {
        String item = ifLead.getSelectedItem().toString();
        if (item.equalsIgnoreCase("yes")) {
            String remarksS = remarksLead.getText().toString();
            if (remarksS.length() > 0)
                return true;
            showToast("Remarks is mandatory!!");
            remarksLead.requestFocus();
            return false;
        } else return true;
    }

    /**
     * Partner detail is required only while its card is visible, which happens with a lead whose
     * stage is Won.
     */
    private boolean validatePartnerDetail() {
        if ((partnerDetailCv.getVisibility() == View.VISIBLE)) {
            String postalCode = partnerDetail.getText().toString();
            if (postalCode.length() == 0) {
                showToast("Partner Detail is mandatory!!");
                partnerDetail.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Empty is allowed; otherwise the length must be exactly 6 characters, with no digit check. A
     * five-character entry fails, and a six-character one passes even if it holds letters.
     */
    private boolean validatePincode() {
        String postalCode = customerPincode.getText().toString();
        if (postalCode.length() > 0 && postalCode.length() != 6) {
            showToast("Please enter a correct pincode!!");
            customerPincode.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The landline is mandatory here: its length must be 6 to 11 characters, so an empty field
     * fails, and a 12-character number fails too.
     */
    private boolean validateLandlineNumber() {
        String number = customerContactDirectLandline.getText().toString();
        if (number == null || number.length() < 6 || number.length() > 11) {
            showToast("Landline no is not correct!!");
            customerContactDirectLandline.requestFocus();
            return false;
        } else return true;
    }

    /**
     * Applies only while both the stage card and the stage spinner are visible and the stage is
     * Won. No if-sale adapter, or one with zero items, fails with a toast. With items the method
     * still returns false; when isSaleValid agrees, it first opens the confirmation dialog, whose
     * Yes button posts the form. Any stage other than Won passes.
     */
    private boolean validateIfSaleFound() {
        if ((leadStageCv.getVisibility() == View.VISIBLE) && (leadStage.getVisibility() == View.VISIBLE)) {
            if (leadStage.getSelectedItem().toString() != null && leadStage.getSelectedItem().toString().equalsIgnoreCase("Won")) {
                if ((ifSaleSaleBaseViewPagerAdapter == null || ifSaleSaleBaseViewPagerAdapter.getCount() == 0)) {
                    showToast("if Sale is yes then must be one product selected!!");
                    return false;
                } else if (ifSaleSaleBaseViewPagerAdapter.isSaleValid()) {
                    showConfirmationAlert();
                }
                return false;
            } else return true;
        }
        return true;
    }

    /**
     * Lists the if-sale items in a RecyclerView through VlsConfirmationAdapter. Yes calls
     * webSubmitCall directly, without running validate or the GPS step again; No only closes the
     * dialog.
     */
    void showConfirmationAlert() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle("Are you sure!!");
        View view = MainActivity.Current.getInflatedView(R.layout.vls_submit_alert_layout);
        //Building dialog
        dialog.setView(view);
        //RecyclerView
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));// Setting the layout as Linear for vertical orientation
        recyclerView.setItemAnimator(new DefaultItemAnimator());

//adding the adapter to recyclerview
        if (ifSaleSaleBaseViewPagerAdapter != null)
            recyclerView.setAdapter(new VlsConfirmationAdapter(getActivity(), ifSaleSaleBaseViewPagerAdapter.getDataJsonObject()));
        dialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                webSubmitCall();
            }
        })
                .setNegativeButton(android.R.string.no, null).show();
    }

    /**
     * Requires exactly 10 characters, so an empty field also fails; digits are not checked here.
     */
    private boolean customerContactNumberValidate() {
        String customerConact = customerContactNo.getText().toString();
        if (customerConact.length() != 10) {
            showToast("Customer contact no is mandatory!!");
            customerContactNo.requestFocus();
            return false;
        } else return true;
    }

    /**
     * Only emptiness is checked, so a name of spaces alone passes.
     */
    private boolean customerNameValidate() {
        String customerNameS = customerName.getText().toString();
        if (customerNameS.length() == 0) {
            showToast("Customer name is mandatory!!");
            customerName.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Only emptiness is checked, so an account name of spaces alone passes.
     */
    private boolean accountNameValidate() {
        String account = accountName.getText().toString();
        if (account.length() == 0) {
            showToast("Account name is mandatory!!");
            accountName.requestFocus();
            return false;
        }
        return true;
    }

    private String getDataFromEditText(EditText editText) {
        return editText.getText().toString();
    }

    private String getDataFromSpinner(Spinner spinner) {
        Object selectedItem = spinner.getSelectedItem();
        return selectedItem == null ? "" : selectedItem.toString();
    }

    /**
     * Every field is sent whatever its visibility, so a field hidden by a dropdown still sends its
     * last value. The keys must match the ones getIntentData reads, or an edited entry will not
     * reload. A spinner with no items has no selected item, and getDataFromSpinner sends "" for it.
     */
    private JSONObject getloadedData() throws JSONException {
        // _id and lead_id are copied only in complete edit mode, and only when present in the
        // intent data; otherwise the entry is sent without them.
        JSONObject jsonObject = new JSONObject();
        if (isEditableData) {
            if (intentDataJsonObject != null && complete_edit != null && complete_edit.equalsIgnoreCase("true")) {
                if (jsonValidation.isKeyFound(intentDataJsonObject, "_id")) {
                    String _id = intentDataJsonObject.getString("_id");
                    jsonObject.put("_id", _id);
                }
                if (jsonValidation.isKeyFound(intentDataJsonObject, "lead_id")) {
                    String id = intentDataJsonObject.getString("lead_id");
                    jsonObject.put("lead_id", id);
                }
            }
        }
        jsonObject.put("1752ee22-a78b-4a76-be71-7b2b4d9baabb", getDataFromSpinner(sourceLeadSpinner));
        jsonObject.put("employee_count", getDataFromEditText(employeeCount));
        // Date values are the texts shown in each date view, sent without parsing or reformatting.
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
        //extra just for sale pic
        jsonObject.put("if_sale_pic", imageUploadedName);
        // Each product array is sent only when its adapter exists. getDataJsonObject supplies the
        // items, and the converters rename their fields to the server's keys.
        if (installedBasedFragmentPagerAdapter != null)
            jsonObject.put("data_installed_base", convertDataToJsonInstalledBase(installedBasedFragmentPagerAdapter.getDataJsonObject()));
        if (interestedBaseSaleViewPagerAdapter != null)
            jsonObject.put("data_visit", convertDataToJson(interestedBaseSaleViewPagerAdapter.getDataJsonObject()));
        if (ifLeadSaleBaseViewPagerAdapter != null)
            jsonObject.put("data_lead", convertDataToJson(ifLeadSaleBaseViewPagerAdapter.getDataJsonObject()));
        if (ifSaleSaleBaseViewPagerAdapter != null)
            jsonObject.put("data", convertDataToJson(ifSaleSaleBaseViewPagerAdapter.getDataJsonObject()));
        return jsonObject;
    }

    private String getDataFromLaterRequirementDate() {
        LinearLayout linearLayout = laterReminderDateLl;
        TextView textView = linearLayout.findViewById(R.id.date_tv);
        String date = textView.getText().toString();
        return date;
    }

    /**
     * Reads the date_tv inside the given view; used for both the entry date and the lead closure
     * date.
     */
    private String getDataFromDateOfEntry(View view) {
        TextView textView = view.findViewById(R.id.date_tv);
        String date = textView.getText().toString();
        return date;
    }

    private String getDataFromNextActionDate() {
        LinearLayout linearLayout = getActivity().findViewById(R.id.next_action_date_ll);
        TextView textView = linearLayout.findViewById(R.id.date_tv);
        String date = textView.getText().toString();
        return date;
    }

    /**
     * Maps each SaleFormat, in list order, to an object keyed with the server's names. org.json's
     * put throws only for NaN or infinite numbers, and such an exception ends the loop, returning
     * the items built so far.
     */
    private JSONArray convertDataToJson(ArrayList<SaleFormat> arrayList) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (SaleFormat saleFormat : arrayList) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ProductCategory", saleFormat.getCategory());
                jsonObject.put("SubCategory", saleFormat.getSub_ProductCategory());
                jsonObject.put("SKU", saleFormat.getSku());
                jsonObject.put("part_number", saleFormat.getPart_no());
                jsonObject.put("gtm_c", saleFormat.getGtm());
                jsonObject.put("qty", saleFormat.getQty());
                jsonObject.put("salevalue", saleFormat.getValue());
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            //ignore
        }
        return jsonArray;
    }

    /**
     * Same mapping for installed-base items, producing product, existing_count, competition,
     * model, price and SubCategory.
     */
    private JSONArray convertDataToJsonInstalledBase(ArrayList<InstalledBasedFormat> arrayList) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (InstalledBasedFormat installedBasedFormat : arrayList) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("product", installedBasedFormat.getProduct());
                jsonObject.put("existing_count", installedBasedFormat.getExisting_count());
                jsonObject.put("competition", installedBasedFormat.getCompetition());
                jsonObject.put("model", installedBasedFormat.getModel());
                jsonObject.put("price", installedBasedFormat.getPrice());
                jsonObject.put("SubCategory", installedBasedFormat.getSubCategory());
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            //ignore
        }
        return jsonArray;
    }



    /**
     * Builds the pager once; later calls only notify the existing adapter, so a list passed after
     * creation is ignored. With null, the adapter starts from getSingleData. With saved items, it
     * gets one fresh VlsSaleItems per item plus the toString form of each saved item.
     */
    public void setInterestedSaleViewPagerFormat(linq.ArrayList<SaleFormat> saleFormat) {
        if (interestedBaseSaleViewPagerAdapter != null) {
            interestedBaseSaleViewPagerAdapter.notifyDataSetChanged();
        } else {
            List<VlsSaleItems> savePictureYes = null;
            if (saleFormat == null) {
                savePictureYes = SaleViewFragmentPagerAdapter.getSingleData();
                interestedBaseSaleViewPagerAdapter = new SaleViewFragmentPagerAdapter(getActivity().getApplicationContext(), savePictureYes, arrayListProducts, false, arrayListGTMs, getActivity().getSupportFragmentManager());
            } else {
                linq.ArrayList<String> arrayListString = new linq.ArrayList<>();
                savePictureYes = new ArrayList<>();
                for (SaleFormat saleFormat1 : saleFormat) {
                    arrayListString.add(saleFormat1.toString());
                    savePictureYes.add(SaleViewFragmentPagerAdapter.getSingleItemVlsSale());
                }
                interestedBaseSaleViewPagerAdapter = new SaleViewFragmentPagerAdapter(getActivity().getApplicationContext(), savePictureYes, arrayListProducts, false, arrayListString, arrayListGTMs, getActivity().getSupportFragmentManager());
            }
            if (interestedSaleViewPager.getAdapter() != null) {
                interestedSaleViewPager.setAdapter(null);
            }
            // The last-page index is set before the adapter, so the first onPageSelected reads the
            // page shown at the start. For example, three saved items give index 2, and the pager
            // opens on that last page.
            lastInterestedPageScrolled = savePictureYes.size() - 1;
            interestedSaleViewPager.setAdapter(interestedBaseSaleViewPagerAdapter);
            // Keeps up to 15 pages on each side of the current one alive, so pages the user filled
            // are not destroyed while scrolling.
            interestedSaleViewPager.setOffscreenPageLimit(15);
            interestedSaleViewPager.setCurrentItem(savePictureYes.size() - 1);
            // Here only a single page shows the remove button; otherwise it appears when the last
            // page is selected.
            if (savePictureYes.size() == 1) {
                interestedRemoveCurrentItem.setVisibility(View.VISIBLE);
            }
            interestedSaleViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                // Reads the page being left through loadData before recording the new position,
                // then shows the remove button only on the last page. Moving from page 1 to page 2
                // calls loadData(1) and sets the index to 2.
                @Override
                public void onPageSelected(int position) {
                    if (position == (interestedBaseSaleViewPagerAdapter.getCount() - 1)) {
                        interestedRemoveCurrentItem.setVisibility(View.VISIBLE);
                    } else interestedRemoveCurrentItem.setVisibility(View.INVISIBLE);
                    interestedBaseSaleViewPagerAdapter.loadData(lastInterestedPageScrolled);
                    lastInterestedPageScrolled = position;
                }
            });
            // The tab strip shows one tab per page and refreshes itself when the adapter's data
            // changes.
            pagerIndicatorView.setupWithViewPager(interestedSaleViewPager, true);
        }
    }
    /**
     * Same construction as the interested pager, for the if-lead products, using
     * removeCurrentItem1 and pagerIndicatorView1.
     */
    public void setIfLeadViewPagerFormat(linq.ArrayList<SaleFormat> saleFormat) {
        if (ifLeadSaleBaseViewPagerAdapter != null) {
            ifLeadSaleBaseViewPagerAdapter.notifyDataSetChanged();
        } else {
            List<VlsSaleItems> savePictureYes = null;
            if (saleFormat == null) {
                savePictureYes = SaleViewFragmentPagerAdapter.getSingleData();
                ifLeadSaleBaseViewPagerAdapter = new SaleViewFragmentPagerAdapter(getActivity().getApplicationContext(), savePictureYes, arrayListProducts, false, arrayListGTMs, getActivity().getSupportFragmentManager());
            } else {
                linq.ArrayList<String> arrayListString = new linq.ArrayList<>();
                savePictureYes = new ArrayList<>();
                for (SaleFormat saleFormat1 : saleFormat) {
                    arrayListString.add(saleFormat1.toString());
                    savePictureYes.add(SaleViewFragmentPagerAdapter.getSingleItemVlsSale());
                }
                ifLeadSaleBaseViewPagerAdapter = new SaleViewFragmentPagerAdapter(getActivity().getApplicationContext(), savePictureYes, arrayListProducts, false, arrayListString, arrayListGTMs, getActivity().getSupportFragmentManager());
            }
            if (ifleadViewPager.getAdapter() != null) {
                ifleadViewPager.setAdapter(null);
            }
            lastIfLeadPageScrolled = savePictureYes.size() - 1;
            ifleadViewPager.setAdapter(ifLeadSaleBaseViewPagerAdapter);
            ifleadViewPager.setOffscreenPageLimit(15);
            ifleadViewPager.setCurrentItem(savePictureYes.size() - 1);
            if (savePictureYes.size() == 1) {
                removeCurrentItem1.setVisibility(View.VISIBLE);
            }
            ifleadViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (position == (ifLeadSaleBaseViewPagerAdapter.getCount() - 1)) {
                        removeCurrentItem1.setVisibility(View.VISIBLE);
                    } else removeCurrentItem1.setVisibility(View.INVISIBLE);
                    ifLeadSaleBaseViewPagerAdapter.loadData(lastIfLeadPageScrolled);
                    lastIfLeadPageScrolled = position;
                }
            });
            pagerIndicatorView1.setupWithViewPager(ifleadViewPager, true);
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * add_new_item appends a page and moves to it, and the summary card opens the dialog, building
     * the pager on first use. OK reads the page on screen, closes the dialog and updates the count
     * label. Remove deletes the last page, whichever page is shown, unlike the other three lists,
     * which remove the page on screen.
     */
    @OnClick({R.id.add_new_item, R.id.interested_sale_added_cv, R.id.remove_current_item, R.id.ok_product_submit_cv})
    public void interestedSaleAdded(View view) {
        switch (view.getId()) {
            case R.id.add_new_item:
                interestedBaseSaleViewPagerAdapter.addNewFragmentItem(interestedSaleViewPager, false);
                interestedBaseSaleViewPagerAdapter.notifyDataSetChanged();
                interestedSaleViewPager.setCurrentItem(interestedBaseSaleViewPagerAdapter.getCount() - 1);
                break;
            case R.id.interested_sale_added_cv:
                dialogView.setVisibility(View.VISIBLE);
                isDialogOpened = true;
                setInterestedSaleViewPagerFormat(null);
                break;
            case R.id.ok_product_submit_cv:
                if (lastInterestedPageScrolled != -1) {
                    interestedBaseSaleViewPagerAdapter.loadData(lastInterestedPageScrolled);
                }
                dialogView.setVisibility(View.GONE);
                isDialogOpened = false;
                // load shown items to show add after close;
                interestedSaleAddTv.setText("Interested Product Added " + interestedBaseSaleViewPagerAdapter.getCount());
                break;
            case R.id.remove_current_item:
                if (interestedBaseSaleViewPagerAdapter.getCount() > 0) {
                    interestedBaseSaleViewPagerAdapter.removeFragmentItem(interestedSaleViewPager, interestedBaseSaleViewPagerAdapter.getCount() - 1);
                    interestedBaseSaleViewPagerAdapter.notifyChangeInPosition(interestedBaseSaleViewPagerAdapter.getCount() - 1);
                    interestedBaseSaleViewPagerAdapter.notifyDataSetChanged();
                    // With three pages, one removal leaves two, the index becomes 1 and the pager
                    // moves there; with none left it does not move.
                    lastInterestedPageScrolled = interestedBaseSaleViewPagerAdapter.getCount() - 1;
                    if (interestedBaseSaleViewPagerAdapter.getCount() > 0)
                        interestedSaleViewPager.setCurrentItem(interestedBaseSaleViewPagerAdapter.getCount() - 1);
                }
                break;
        }
    }

    /**
     * Same actions for the if-lead list, except that remove deletes the page on screen, not the
     * last one, and then moves to the new last page.
     */
    @OnClick({R.id.add_new_item1, R.id.iflead_sale_added_cv, R.id.remove_current_item1, R.id.ok_product_submit_cv1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_new_item1:
                ifLeadSaleBaseViewPagerAdapter.addNewFragmentItem(ifleadViewPager, false);
                ifLeadSaleBaseViewPagerAdapter.notifyDataSetChanged();
                ifleadViewPager.setCurrentItem(ifLeadSaleBaseViewPagerAdapter.getCount() - 1);
                break;
            case R.id.iflead_sale_added_cv:
                dialogViewIflead.setVisibility(View.VISIBLE);
                isDialogOpened = true;
                setIfLeadViewPagerFormat(null);
                break;
            case R.id.ok_product_submit_cv1:
                if (lastIfLeadPageScrolled != -1) {
                    ifLeadSaleBaseViewPagerAdapter.loadData(lastIfLeadPageScrolled);
                }
                dialogViewIflead.setVisibility(View.GONE);
                isDialogOpened = false;
                // load shown items to show add after close;
                ifleadSaleAddTv.setText("If Lead Product Added " + ifLeadSaleBaseViewPagerAdapter.getCount());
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
        }
    }
    /**
     * Same construction for the if-sale list, passing true where the other two sale pagers pass
     * false. The starting index comes from the adapter's count rather than the list size.
     */
    public void setIfSaleViewPagerFormat(linq.ArrayList<SaleFormat> saleFormat) {
        if (ifSaleSaleBaseViewPagerAdapter != null) {
            ifSaleSaleBaseViewPagerAdapter.notifyDataSetChanged();
        } else {
            List<VlsSaleItems> savePictureYes = null;
            if (saleFormat == null) {
                savePictureYes = SaleViewFragmentPagerAdapter.getSingleData();
                ifSaleSaleBaseViewPagerAdapter = new SaleViewFragmentPagerAdapter(getActivity().getApplicationContext(), savePictureYes, arrayListProducts, true, arrayListGTMs, getActivity().getSupportFragmentManager());
            } else {
                linq.ArrayList<String> arrayListString = new linq.ArrayList<>();
                savePictureYes = new ArrayList<>();
                for (SaleFormat saleFormat1 : saleFormat) {
                    arrayListString.add(saleFormat1.toString());
                    savePictureYes.add(SaleViewFragmentPagerAdapter.getSingleItemVlsSale());
                }
                ifSaleSaleBaseViewPagerAdapter = new SaleViewFragmentPagerAdapter(getActivity().getApplicationContext(), savePictureYes, arrayListProducts, true, arrayListString, arrayListGTMs, getActivity().getSupportFragmentManager());
            }
            if (ifsaleViewPager.getAdapter() != null) {
                ifsaleViewPager.setAdapter(null);
            }
            lastIfSalePageScrolled = ifSaleSaleBaseViewPagerAdapter.getCount() - 1;
            ifsaleViewPager.setAdapter(ifSaleSaleBaseViewPagerAdapter);
            ifsaleViewPager.setOffscreenPageLimit(15);
            ifsaleViewPager.setCurrentItem(ifSaleSaleBaseViewPagerAdapter.getCount() - 1);
            if (ifSaleSaleBaseViewPagerAdapter.getCount() == 1) {
                removeCurrentItem2.setVisibility(View.VISIBLE);
            }
            ifsaleViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (position == (ifSaleSaleBaseViewPagerAdapter.getCount() - 1)) {
                        removeCurrentItem2.setVisibility(View.VISIBLE);
                    } else removeCurrentItem2.setVisibility(View.INVISIBLE);
                    ifSaleSaleBaseViewPagerAdapter.loadData(lastIfSalePageScrolled);
                    lastIfSalePageScrolled = position;
                }
            });
            pagerIndicatorView2.setupWithViewPager(ifsaleViewPager, true);
        }
    }

    /**
     * Adding a page here depends on addNewFragmentItem returning true; on false the pager stays
     * where it is. The other cases match the if-lead handler, with the if-sale views and counter
     * label.
     */
    @OnClick({R.id.add_new_item2, R.id.ifsale_sale_added_cv, R.id.remove_current_item2, R.id.ok_product_submit_cv2})
    public void onsaleAddviewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_new_item2:
                if (ifSaleSaleBaseViewPagerAdapter.addNewFragmentItem(ifsaleViewPager, true)) {
                    ifSaleSaleBaseViewPagerAdapter.notifyDataSetChanged();
                    ifsaleViewPager.setCurrentItem(ifSaleSaleBaseViewPagerAdapter.getCount() - 1);
                }
                break;
            case R.id.ifsale_sale_added_cv:
                dialogViewIfsale.setVisibility(View.VISIBLE);
                isDialogOpened = true;
                setIfSaleViewPagerFormat(null);
                break;
            case R.id.ok_product_submit_cv2:
                if (lastIfSalePageScrolled != -1) {
                    ifSaleSaleBaseViewPagerAdapter.loadData(lastIfSalePageScrolled);
                }
                dialogViewIfsale.setVisibility(View.GONE);
                isDialogOpened = false;
                // load shown items to show add after close;
                ifsaleSaleAddTv.setText("If Sale Product Added " + ifSaleSaleBaseViewPagerAdapter.getCount());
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
        }
    }

    /**
     * Same pattern for installed-base products: add depends on addNewFragmentItem returning true,
     * and remove deletes the page on screen.
     */
    @OnClick({R.id.add_new_item3, R.id.installed_base_cv, R.id.remove_current_item3, R.id.ok_product_submit_cv3})
    public void onInstalledBaseAddviewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_new_item3:
                if (installedBasedFragmentPagerAdapter.addNewFragmentItem(installedBaseViewPager, true)) {
                    installedBasedFragmentPagerAdapter.notifyDataSetChanged();
                    installedBaseViewPager.setCurrentItem(installedBasedFragmentPagerAdapter.getCount() - 1);
                }
                break;
            case R.id.installed_base_cv:
                dialogViewInstalledBase.setVisibility(View.VISIBLE);
                isDialogOpened = true;
                setInstalledBasePagerFormat(null);
                break;
            case R.id.ok_product_submit_cv3:
                if (lastInstalledBasedPageScrolled != -1) {
                    installedBasedFragmentPagerAdapter.loadData(lastInstalledBasedPageScrolled);
                }
                dialogViewInstalledBase.setVisibility(View.GONE);
                isDialogOpened = false;
                // load shown items to show add after close;
                installedBaseTv.setText("Installed Base Product Added " + installedBasedFragmentPagerAdapter.getCount());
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
        }
    }

    /**
     * Same one-time construction for installed-base products. The adapter receives the product and
     * competition choices, the collected sub-categories and the full product list, all filled by
     * the load-all-data response.
     */
    public void setInstalledBasePagerFormat(linq.ArrayList<InstalledBasedFormat> installedBasedFormatList) {
        if (installedBasedFragmentPagerAdapter != null) {
            installedBasedFragmentPagerAdapter.notifyDataSetChanged();
        } else {
            List<InstalledBasedItems> savePictureYes = null;
            if (installedBasedFormatList == null) {
                savePictureYes = InstalledBasedFragmentPagerAdapter.getSingleData();
                installedBasedFragmentPagerAdapter = new InstalledBasedFragmentPagerAdapter(getActivity().getApplicationContext(), savePictureYes, arrayInstalledBasedProduct, arrayInstalledBasedCompetition, getActivity().getSupportFragmentManager(), arrayInstalledSubCategoryForBasedProduct, arrayListProducts);
            } else {
                linq.ArrayList<String> arrayListString = new linq.ArrayList<>();
                savePictureYes = new ArrayList<>();
                for (InstalledBasedFormat saleFormat1 : installedBasedFormatList) {
                    arrayListString.add(saleFormat1.toString());
                    savePictureYes.add(InstalledBasedFragmentPagerAdapter.getSingleItemVlsSale());
                }
                installedBasedFragmentPagerAdapter = new InstalledBasedFragmentPagerAdapter(getActivity().getApplicationContext(), savePictureYes, arrayInstalledBasedProduct, arrayListString, arrayInstalledBasedCompetition, getActivity().getSupportFragmentManager(), arrayInstalledSubCategoryForBasedProduct, arrayListProducts);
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
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (position == (installedBasedFragmentPagerAdapter.getCount() - 1)) {
                        removeCurrentItem3.setVisibility(View.VISIBLE);
                    } else removeCurrentItem3.setVisibility(View.INVISIBLE);
                    installedBasedFragmentPagerAdapter.loadData(lastInstalledBasedPageScrolled);
                    lastInstalledBasedPageScrolled = position;
                }
            });
            pagerIndicatorView3.setupWithViewPager(installedBaseViewPager, true);
        }
    }

    /**
     * Only request code 1 is handled. The upload flag is set before decoding, and any exception
     * during decode or upload setup clears it and shows a toast. The image is read back from the path
     * getCreatedImageFile builds, so whatever captures it must write to that same file.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 1 starts the upload path; the flag is set
        // before any decoding.
        if (requestCode == 1 && resultCode == getActivity().RESULT_OK) {
            imageUploadingInProgress = true;
            super.onActivityResult(requestCode, resultCode, data);
            try {
                // Always the same fixed file from getCreatedImageFile, read back whole.
                // BitmapFactory returns null for unreadable data, and the exception that follows
                // in getScaledBitmap is caught below.
                imageFile = (getCreatedImageFile());
                FileInputStream in = new FileInputStream(imageFile);
                Bitmap bitmaps = BitmapFactory.decodeStream(in);
                in.close();
                Bitmap finalbitmap = getScaledBitmap(bitmaps);
                BitmapDrawable background = new BitmapDrawable(getResources(), finalbitmap);
                if (requestCode == 1) {
                    setonsingleimageview(background);
                }
                // The upload runs asynchronously, and imageUploadingInProgress stays true until
                // its callback runs.
                saveAndUploadImage(finalbitmap, requestCode);
            } catch (Exception e) {
                imageUploadingInProgress = false;
                showToast("Image not captured!!");
            }
        } else {
            // A cancelled capture or any other request code clears the flag so another image can
            // be picked.
            imageUploadingInProgress = false;
        }
    }

    /**
     * Saves the bitmap through FileUploadsClass and uploads that local copy. The query string
     * carries the username, the current date, the document type, the encoded title, the project
     * code and if_sale_pic as the form field. The return value is always null.
     */
    private JSONObject saveAndUploadImage(Bitmap finalbitmap, int requestCode) {
        if (uploaderFile == null) {
            uploaderFile = new FileUploadsClass(getActivity());
        }
        if (finalbitmap != null) {
            String localImageUrl = uploaderFile.saveImageToPhone(finalbitmap);
            String url = WebService.ApiUrl + "docs/upload/?username=" + WebService.getUsername() + "&date=" + MainActivity.Current.GetCurrentDateInString() + "&doctype=hp_vls&title=" + WebService.convertToEncodedStirng("hp_vls_form") + "&project_code=" + WebService.getProjectCode() + "&formfield=" + WebService.convertToEncodedStirng("if_sale_pic");
            Log.e("ImageURL", url);
            uploaderFile.setAsyResponse(new AsynResponse() {
                @Override
                public void response(org.json.JSONObject output) {
                    // The flag is cleared first, so the user can pick again whatever the outcome,
                    // including a null response or a parse error, which produce no message. On
                    // success, the name at data.doc.file.filename becomes if_sale_pic, the
                    // original capture is deleted and the uploaded marker appears in the tapped
                    // picture view.
                    imageUploadingInProgress = false;
                    try {
                        if (output == null) {

                        } else if (output.getString("status").equalsIgnoreCase("success")) {
                            JSONObject joREsData = output.getJSONObject("data");
                            joREsData = joREsData.getJSONObject("doc");
                            JSONObject joREsDatafile = joREsData.getJSONObject("file");
                            imageUploadedName = joREsDatafile.getString("filename");
                            deleteCreatedImageFile();
                            View responseImage = currentImageViewSelected.findViewById(R.id.img_uploaded);
                            responseImage.setVisibility(View.VISIBLE);
                        } else {
                            showToast("Image not uploaded!! \n" + output.getString("msg"));
                        }
                    } catch (Exception e) {

                    }
                }
            });
            uploaderFile.uploadFileWithAsy(url, localImageUrl);
        }
        return null;
    }

    /**
     * Looks for the fixed name in the folder of imageFile, the app's files directory where the
     * capture is written. Returns false when no file is there.
     */
    private boolean deleteCreatedImageFile() throws IOException {
        // Builds the same fixed name as getCreatedImageFile, so it removes the original capture; a
        // later capture writes to that name again.
        String timeStamp = "123456";
        String imageFileName = "IMG_" + timeStamp; /* prefix */
        File storageDir = imageFile.getParentFile();
        File tempImage = new File(storageDir, imageFileName + ".jpg");
        if (tempImage.exists()) {
            return tempImage.delete();
        }
        return false;
    }

    /**
     * Does nothing when no picture view has been tapped; otherwise the scaled image becomes the
     * background of its show_image view.
     */
    private void setonsingleimageview(BitmapDrawable background) {
        if (currentImageViewSelected != null) {
            ImageView imageViewLocal = currentImageViewSelected.findViewById(R.id.show_image);
            imageViewLocal.setBackgroundDrawable(background);
        }
    }

    /**
     * The longer side becomes 650, and the shorter one shrinks by the same whole percentage; per
     * is computed in integer arithmetic, so its fraction is dropped. For example, 1300 by 975
     * gives per 50 and a height of 487.5, truncated to 487. A 1000 square takes the else branch
     * and becomes 650 by 650. A long side under 650 makes per negative and enlarges the image: 325
     * by 200 becomes 650 by 400.
     */
    private Bitmap getScaledBitmap(Bitmap bitmaps) {
        int width = bitmaps.getWidth();
        int height = bitmaps.getHeight();
        int newWidth = 650;
        int newHeight = 650;
        if (width > height) {
            float per = (width - 650) * 100 / width;
            float h = height;
            newHeight = (int) (h - per * h / 100);
        } else {
            float per = (height - 650) * 100 / height;
            float h = width;
            newWidth = (int) (h - per * h / 100);
        }
        Bitmap finalbitmap = Bitmap.createScaledBitmap(bitmaps, newWidth, newHeight, false);
        return finalbitmap;
    }

    /**
     * Always the same file in the app's files directory, so each capture overwrites the previous
     * one. onActivityResult reads this file and deleteCreatedImageFile removes it by the same
     * name.
     */
    private File getCreatedImageFile() throws IOException {
        // Create an image file name
        String timeStamp = "123456";
        String imageFileName = "IMG_" + timeStamp; /* prefix */
        File storageDir = getActivity().getFilesDir();
        File image = new File(storageDir, imageFileName + ".jpg");
        return image;
    }

    /**
     * Coordinates as text. Both start empty and are set whenever GPS is enabled, even when
     * getLatituteLogitute then rejects the reading.
     */
    class LatLog {
        private String latitude = "";
        private String longitude = "";
    }
}
