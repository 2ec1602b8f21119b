/*
 * Wires a WfhEnterVls object to the views inside a given root view, and later releases those
 * links. The constructor finds each required view by id, casts it to the type the target field
 * declares, stores it on the target and attaches click listeners that forward to the target's
 * handler methods. Four of those methods each serve a group of four clickable views, and a fifth
 * serves the single submit view. The binder keeps its own references to every view that got a
 * listener, so unbind() can null the target's fields, detach those listeners and then refuse any
 * second call.
 */
package com.syvanor.field.hpfos.wfh_tab;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.commonutility.utility.cutomviews.LattoTextView;
import com.syvanor.prodfieldforce.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps the instance returned at bind time and
 * calls unbind() once the views are no longer used; an instance is good for exactly one bind and
 * one unbind.
 */
public class WfhEnterVls_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which sets it to null; that null is the marker
   * unbind() uses to detect a second call.
   */
  private WfhEnterVls target;

  /**
   * Each private View field below holds a view that received a click listener in the constructor;
   * they exist so unbind() can reach those views and remove the listeners even after the target's
   * own fields have been nulled.
   */
  private View interestedSaleAddedCv;

  private View ifleadSaleAddedCv;

  private View interestedRemoveCurrentItem;

  private View removeCurrentItem1;

  private View removeCurrentItem2;

  private View ifsaleSaleAddedCv;

  private View installedBaseCv;

  private View removeCurrentItem3;

  private View okProductSubmitCv;

  /**
   * The numbered fields from here on hold views that have a click handler but no matching field on
   * the target, so this binder holds the only reference it needs for later listener removal.
   */
  private View view230;

  private View view232;

  private View view233;

  private View view234;

  private View view235;

  private View view236;

  private View view238;

  private View view240;

  /**
   * Builds all bindings eagerly in one pass; if any lookup or cast fails, an exception escapes and
   * no binder is returned, so unbind() can never be called for a partly bound target whose earlier
   * fields were already assigned.
   */
  public WfhEnterVls_ViewBinding(WfhEnterVls target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from the source
    // hierarchy, so every layout passed here must contain every id listed; the quoted description
    // is used only to build that error message.
    view = Utils.findRequiredView(source, R.id.interested, "field 'interested'");
    // castView checks the found view against the expected class and throws IllegalStateException
    // on a mismatch instead of a ClassCastException, naming the field and id in the message; a
    // layout change of widget type breaks binding here.
    target.interested = Utils.castView(view, R.id.interested, "field 'interested'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.if_lead, "field 'ifLead'");
    target.ifLead = Utils.castView(view, R.id.if_lead, "field 'ifLead'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.purpose_cv, "field 'purposeCv'");
    target.purposeCv = Utils.castView(view, R.id.purpose_cv, "field 'purposeCv'", CardView.class);
    view = Utils.findRequiredView(source, R.id.notes_cv, "field 'notesCv'");
    target.notesCv = Utils.castView(view, R.id.notes_cv, "field 'notesCv'", CardView.class);
    view = Utils.findRequiredView(source, R.id.next_action_cv, "field 'nextActionCv'");
    target.nextActionCv = Utils.castView(view, R.id.next_action_cv, "field 'nextActionCv'", CardView.class);
    view = Utils.findRequiredView(source, R.id.if_lead_cv, "field 'ifLeadCv'");
    target.ifLeadCv = Utils.castView(view, R.id.if_lead_cv, "field 'ifLeadCv'", CardView.class);
    view = Utils.findRequiredView(source, R.id.lead_stage_cv, "field 'leadStageCv'");
    target.leadStageCv = Utils.castView(view, R.id.lead_stage_cv, "field 'leadStageCv'", CardView.class);
    view = Utils.findRequiredView(source, R.id.competition_cv, "field 'competitionCv'");
    target.competitionCv = Utils.castView(view, R.id.competition_cv, "field 'competitionCv'", CardView.class);
    view = Utils.findRequiredView(source, R.id.po_number_cv, "field 'poNumberCv'");
    target.poNumberCv = Utils.castView(view, R.id.po_number_cv, "field 'poNumberCv'", CardView.class);
    view = Utils.findRequiredView(source, R.id.invoice_no_cv, "field 'invoiceNoCv'");
    target.invoiceNoCv = Utils.castView(view, R.id.invoice_no_cv, "field 'invoiceNoCv'", CardView.class);
    view = Utils.findRequiredView(source, R.id.j_number_cv, "field 'jNumberCv'");
    target.jNumberCv = Utils.castView(view, R.id.j_number_cv, "field 'jNumberCv'", CardView.class);
    view = Utils.findRequiredView(source, R.id.interested_sale_add_tv, "field 'interestedSaleAddTv'");
    target.interestedSaleAddTv = Utils.castView(view, R.id.interested_sale_add_tv, "field 'interestedSaleAddTv'", LattoTextView.class);
    // The description names both the field and the handler because this one view feeds a target
    // field and also gets a click listener below.
    view = Utils.findRequiredView(source, R.id.interested_sale_added_cv, "field 'interestedSaleAddedCv' and method 'interestedSaleAdded'");
    target.interestedSaleAddedCv = Utils.castView(view, R.id.interested_sale_added_cv, "field 'interestedSaleAddedCv'", CardView.class);
    // Kept locally as the plain View, separate from the typed target field, so unbind() still has
    // it after setting the target field to null.
    interestedSaleAddedCv = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier
    // debounced click is still pending on the main thread, so a fast double tap reaches the
    // handler once; doClick is the hook it calls in place of onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // interestedSaleAdded is shared by four views (this card, remove_current_item,
        // ok_product_submit_cv and add_new_item), so the target must tell them apart by the view
        // passed in, for example by its id.
        target.interestedSaleAdded(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pager_indicator_view, "field 'pagerIndicatorView'");
    target.pagerIndicatorView = Utils.castView(view, R.id.pager_indicator_view, "field 'pagerIndicatorView'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.source_lead_spinner, "field 'sourceLeadSpinner'");
    target.sourceLeadSpinner = Utils.castView(view, R.id.source_lead_spinner, "field 'sourceLeadSpinner'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.vertical_spinner, "field 'verticalSpinner'");
    target.verticalSpinner = Utils.castView(view, R.id.vertical_spinner, "field 'verticalSpinner'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.state_spinner, "field 'stateSpinner'");
    target.stateSpinner = Utils.castView(view, R.id.state_spinner, "field 'stateSpinner'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.city_spinner, "field 'citySpinner'");
    target.citySpinner = Utils.castView(view, R.id.city_spinner, "field 'citySpinner'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.purpose, "field 'purpose'");
    target.purpose = Utils.castView(view, R.id.purpose, "field 'purpose'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.lead_stage, "field 'leadStage'");
    target.leadStage = Utils.castView(view, R.id.lead_stage, "field 'leadStage'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.iflead_sale_add_tv, "field 'ifleadSaleAddTv'");
    target.ifleadSaleAddTv = Utils.castView(view, R.id.iflead_sale_add_tv, "field 'ifleadSaleAddTv'", LattoTextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_view, "field 'dialogView'");
    target.dialogView = Utils.castView(view, R.id.dialog_view, "field 'dialogView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pager_indicator_view1, "field 'pagerIndicatorView1'");
    target.pagerIndicatorView1 = Utils.castView(view, R.id.pager_indicator_view1, "field 'pagerIndicatorView1'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iflead_view_pager, "field 'ifleadViewPager'");
    target.ifleadViewPager = Utils.castView(view, R.id.iflead_view_pager, "field 'ifleadViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.dialog_view_iflead, "field 'dialogViewIflead'");
    target.dialogViewIflead = Utils.castView(view, R.id.dialog_view_iflead, "field 'dialogViewIflead'", RelativeLayout.class);
    // Starts the group with suffix 1 handled by onViewClicked: this card, remove_current_item1,
    // add_new_item1 and ok_product_submit_cv1 all forward there with the clicked view.
    view = Utils.findRequiredView(source, R.id.iflead_sale_added_cv, "field 'ifleadSaleAddedCv' and method 'onViewClicked'");
    target.ifleadSaleAddedCv = Utils.castView(view, R.id.iflead_sale_added_cv, "field 'ifleadSaleAddedCv'", CardView.class);
    ifleadSaleAddedCv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's target parameter, not this.target, so it keeps
        // the target reachable until the listener itself is removed.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_view_ifsale, "field 'dialogViewIfsale'");
    target.dialogViewIfsale = Utils.castView(view, R.id.dialog_view_ifsale, "field 'dialogViewIfsale'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pager_indicator_view2, "field 'pagerIndicatorView2'");
    target.pagerIndicatorView2 = Utils.castView(view, R.id.pager_indicator_view2, "field 'pagerIndicatorView2'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.ifsale_view_pager, "field 'ifsaleViewPager'");
    target.ifsaleViewPager = Utils.castView(view, R.id.ifsale_view_pager, "field 'ifsaleViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ifsale_sale_add_tv, "field 'ifsaleSaleAddTv'");
    target.ifsaleSaleAddTv = Utils.castView(view, R.id.ifsale_sale_add_tv, "field 'ifsaleSaleAddTv'", LattoTextView.class);
    // The target field is interestedRemoveCurrentItem while the id is remove_current_item; the id,
    // not the field name, decides which view in the layout is bound.
    view = Utils.findRequiredView(source, R.id.remove_current_item, "field 'interestedRemoveCurrentItem' and method 'interestedSaleAdded'");
    target.interestedRemoveCurrentItem = Utils.castView(view, R.id.remove_current_item, "field 'interestedRemoveCurrentItem'", TextView.class);
    interestedRemoveCurrentItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.interestedSaleAdded(p0);
      }
    });
    // Same pattern as the item above for the suffix-1 group; a click here reaches onViewClicked,
    // not interestedSaleAdded.
    view = Utils.findRequiredView(source, R.id.remove_current_item1, "field 'removeCurrentItem1' and method 'onViewClicked'");
    target.removeCurrentItem1 = Utils.castView(view, R.id.remove_current_item1, "field 'removeCurrentItem1'", TextView.class);
    removeCurrentItem1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Starts the suffix-2 group handled by onsaleAddviewClicked, which also serves
    // ifsale_sale_added_cv, add_new_item2 and ok_product_submit_cv2.
    view = Utils.findRequiredView(source, R.id.remove_current_item2, "field 'removeCurrentItem2' and method 'onsaleAddviewClicked'");
    target.removeCurrentItem2 = Utils.castView(view, R.id.remove_current_item2, "field 'removeCurrentItem2'", TextView.class);
    removeCurrentItem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onsaleAddviewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ifsale_sale_added_cv, "field 'ifsaleSaleAddedCv' and method 'onsaleAddviewClicked'");
    target.ifsaleSaleAddedCv = Utils.castView(view, R.id.ifsale_sale_added_cv, "field 'ifsaleSaleAddedCv'", CardView.class);
    ifsaleSaleAddedCv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onsaleAddviewClicked(p0);
      }
    });
    // The block of input fields that follows is bound without listeners; the target reads or
    // watches them itself, so unbind() only nulls their fields.
    view = Utils.findRequiredView(source, R.id.account_name, "field 'accountName'");
    target.accountName = Utils.castView(view, R.id.account_name, "field 'accountName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.customer_name, "field 'customerName'");
    target.customerName = Utils.castView(view, R.id.customer_name, "field 'customerName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.customer_contact_no, "field 'customerContactNo'");
    target.customerContactNo = Utils.castView(view, R.id.customer_contact_no, "field 'customerContactNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.customer_contact_direct_landline, "field 'customerContactDirectLandline'");
    target.customerContactDirectLandline = Utils.castView(view, R.id.customer_contact_direct_landline, "field 'customerContactDirectLandline'", EditText.class);
    view = Utils.findRequiredView(source, R.id.customer_pincode, "field 'customerPincode'");
    target.customerPincode = Utils.castView(view, R.id.customer_pincode, "field 'customerPincode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.customer_address, "field 'customerAddress'");
    target.customerAddress = Utils.castView(view, R.id.customer_address, "field 'customerAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.notes, "field 'notes'");
    target.notes = Utils.castView(view, R.id.notes, "field 'notes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_action, "field 'nextAction'");
    target.nextAction = Utils.castView(view, R.id.next_action, "field 'nextAction'", EditText.class);
    view = Utils.findRequiredView(source, R.id.competition_detail, "field 'competitionDetail'");
    target.competitionDetail = Utils.castView(view, R.id.competition_detail, "field 'competitionDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.po_number, "field 'poNumber'");
    target.poNumber = Utils.castView(view, R.id.po_number, "field 'poNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.invoice_no, "field 'invoiceNo'");
    target.invoiceNo = Utils.castView(view, R.id.invoice_no, "field 'invoiceNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.j_number, "field 'jNumber'");
    target.jNumber = Utils.castView(view, R.id.j_number, "field 'jNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_action_date_cv, "field 'nextActionDateCv'");
    target.nextActionDateCv = Utils.castView(view, R.id.next_action_date_cv, "field 'nextActionDateCv'", CardView.class);
    view = Utils.findRequiredView(source, R.id.employee_count, "field 'employeeCount'");
    target.employeeCount = Utils.castView(view, R.id.employee_count, "field 'employeeCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.partner_detail, "field 'partnerDetail'");
    target.partnerDetail = Utils.castView(view, R.id.partner_detail, "field 'partnerDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.partner_detail_cv, "field 'partnerDetailCv'");
    target.partnerDetailCv = Utils.castView(view, R.id.partner_detail_cv, "field 'partnerDetailCv'", CardView.class);
    view = Utils.findRequiredView(source, R.id.installed_base_tv, "field 'installedBaseTv'");
    target.installedBaseTv = Utils.castView(view, R.id.installed_base_tv, "field 'installedBaseTv'", LattoTextView.class);
    // Starts the suffix-3 group handled by onInstalledBaseAddviewClicked, shared with
    // remove_current_item3, add_new_item3 and ok_product_submit_cv3.
    view = Utils.findRequiredView(source, R.id.installed_base_cv, "field 'installedBaseCv' and method 'onInstalledBaseAddviewClicked'");
    target.installedBaseCv = Utils.castView(view, R.id.installed_base_cv, "field 'installedBaseCv'", CardView.class);
    installedBaseCv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstalledBaseAddviewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.installed_base_view_pager, "field 'installedBaseViewPager'");
    target.installedBaseViewPager = Utils.castView(view, R.id.installed_base_view_pager, "field 'installedBaseViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.dialog_view_installed_base, "field 'dialogViewInstalledBase'");
    target.dialogViewInstalledBase = Utils.castView(view, R.id.dialog_view_installed_base, "field 'dialogViewInstalledBase'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pager_indicator_view3, "field 'pagerIndicatorView3'");
    target.pagerIndicatorView3 = Utils.castView(view, R.id.pager_indicator_view3, "field 'pagerIndicatorView3'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.remove_current_item3, "field 'removeCurrentItem3' and method 'onInstalledBaseAddviewClicked'");
    target.removeCurrentItem3 = Utils.castView(view, R.id.remove_current_item3, "field 'removeCurrentItem3'", TextView.class);
    removeCurrentItem3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstalledBaseAddviewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.interested_no_spinner_options, "field 'interestedNoSpinnerOptions'");
    target.interestedNoSpinnerOptions = Utils.castView(view, R.id.interested_no_spinner_options, "field 'interestedNoSpinnerOptions'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.no_interested_cv, "field 'noInterestedCv'");
    target.noInterestedCv = Utils.castView(view, R.id.no_interested_cv, "field 'noInterestedCv'", CardView.class);
    view = Utils.findRequiredView(source, R.id.interested_no_competition_detail_cv, "field 'interestedNoCompetitionDetailCv'");
    target.interestedNoCompetitionDetailCv = Utils.castView(view, R.id.interested_no_competition_detail_cv, "field 'interestedNoCompetitionDetailCv'", CardView.class);
    view = Utils.findRequiredView(source, R.id.later_reminder_date_cv, "field 'laterReminderDateCv'");
    target.laterReminderDateCv = Utils.castView(view, R.id.later_reminder_date_cv, "field 'laterReminderDateCv'", CardView.class);
    view = Utils.findRequiredView(source, R.id.no_interested_remarks_box, "field 'noInterestedRemarksBox'");
    target.noInterestedRemarksBox = Utils.castView(view, R.id.no_interested_remarks_box, "field 'noInterestedRemarksBox'", EditText.class);
    view = Utils.findRequiredView(source, R.id.no_interested_remarks_box_cv, "field 'noInterestedRemarksBoxCv'");
    target.noInterestedRemarksBoxCv = Utils.castView(view, R.id.no_interested_remarks_box_cv, "field 'noInterestedRemarksBoxCv'", CardView.class);
    view = Utils.findRequiredView(source, R.id.later_reminder_date_ll, "field 'laterReminderDateLl'");
    target.laterReminderDateLl = Utils.castView(view, R.id.later_reminder_date_ll, "field 'laterReminderDateLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.interested_no_competition_price, "field 'interestedNoCompetitionPrice'");
    target.interestedNoCompetitionPrice = Utils.castView(view, R.id.interested_no_competition_price, "field 'interestedNoCompetitionPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.interested_no_competition_model, "field 'interestedNoCompetitionModel'");
    target.interestedNoCompetitionModel = Utils.castView(view, R.id.interested_no_competition_model, "field 'interestedNoCompetitionModel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lead_closure_date_ll, "field 'leadClosureDateLl'");
    target.leadClosureDateLl = Utils.castView(view, R.id.lead_closure_date_ll, "field 'leadClosureDateLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lead_closure_date_cv, "field 'leadClosureDateCv'");
    target.leadClosureDateCv = Utils.castView(view, R.id.lead_closure_date_cv, "field 'leadClosureDateCv'", CardView.class);
    view = Utils.findRequiredView(source, R.id.photograph_ll, "field 'photographLl'");
    target.photographLl = Utils.castView(view, R.id.photograph_ll, "field 'photographLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.upload_photograph_type, "field 'uploadPhotographType'");
    target.uploadPhotographType = Utils.castView(view, R.id.upload_photograph_type, "field 'uploadPhotographType'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.upload_photograph_type_cv, "field 'uploadPhotographTypeCv'");
    target.uploadPhotographTypeCv = Utils.castView(view, R.id.upload_photograph_type_cv, "field 'uploadPhotographTypeCv'", CardView.class);
    view = Utils.findRequiredView(source, R.id.remarks_lead, "field 'remarksLead'");
    target.remarksLead = Utils.castView(view, R.id.remarks_lead, "field 'remarksLead'", EditText.class);
    view = Utils.findRequiredView(source, R.id.remarks_lead_cv, "field 'remarksLeadCv'");
    target.remarksLeadCv = Utils.castView(view, R.id.remarks_lead_cv, "field 'remarksLeadCv'", CardView.class);
    view = Utils.findRequiredView(source, R.id.interested_no_competition_oem, "field 'interestedNoCompetitionOem'");
    target.interestedNoCompetitionOem = Utils.castView(view, R.id.interested_no_competition_oem, "field 'interestedNoCompetitionOem'", EditText.class);
    view = Utils.findRequiredView(source, R.id.required_product, "field 'requiredProduct'");
    target.requiredProduct = Utils.castView(view, R.id.required_product, "field 'requiredProduct'", EditText.class);
    view = Utils.findRequiredView(source, R.id.required_unit, "field 'requiredUnit'");
    target.requiredUnit = Utils.castView(view, R.id.required_unit, "field 'requiredUnit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.marketing_lead_dependent, "field 'marketingLeadDependent'");
    target.marketingLeadDependent = Utils.castView(view, R.id.marketing_lead_dependent, "field 'marketingLeadDependent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sale_view_title, "field 'saleViewTitle'");
    target.saleViewTitle = Utils.castView(view, R.id.sale_view_title, "field 'saleViewTitle'", TextView.class);
    // The id is sale_view_pager but the target field is interestedSaleViewPager; renaming either
    // side without the other makes this lookup or the field assignment fail.
    view = Utils.findRequiredView(source, R.id.sale_view_pager, "field 'interestedSaleViewPager'");
    target.interestedSaleViewPager = Utils.castView(view, R.id.sale_view_pager, "field 'interestedSaleViewPager'", ViewPager.class);
    // Completes the unsuffixed group: this card forwards to interestedSaleAdded like
    // interested_sale_added_cv, remove_current_item and add_new_item, giving that handler four
    // possible sources.
    view = Utils.findRequiredView(source, R.id.ok_product_submit_cv, "field 'okProductSubmitCv' and method 'interestedSaleAdded'");
    target.okProductSubmitCv = Utils.castView(view, R.id.ok_product_submit_cv, "field 'okProductSubmitCv'", CardView.class);
    okProductSubmitCv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.interestedSaleAdded(p0);
      }
    });
    // The only handler here that takes no argument; onSubmitViewClicked cannot tell which view was
    // clicked, which works because only this one view calls it.
    view = Utils.findRequiredView(source, R.id.submit_vls_form_cv, "method 'onSubmitViewClicked'");
    view230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitViewClicked();
      }
    });
    // Bound by method only, so the target gets no field for add_new_item and the view is reachable
    // afterward only through view232.
    view = Utils.findRequiredView(source, R.id.add_new_item, "method 'interestedSaleAdded'");
    view232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.interestedSaleAdded(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_new_item1, "method 'onViewClicked'");
    view233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Pairs with add_new_item1 and the other suffix-1 views: all four call onViewClicked, so the
    // handler must branch on the view it receives.
    view = Utils.findRequiredView(source, R.id.ok_product_submit_cv1, "method 'onViewClicked'");
    view234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_new_item2, "method 'onsaleAddviewClicked'");
    view235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onsaleAddviewClicked(p0);
      }
    });
    // The suffix-2 counterpart of ok_product_submit_cv1; both call the group's shared handler with
    // the clicked view.
    view = Utils.findRequiredView(source, R.id.ok_product_submit_cv2, "method 'onsaleAddviewClicked'");
    view236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onsaleAddviewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_new_item3, "method 'onInstalledBaseAddviewClicked'");
    view238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstalledBaseAddviewClicked(p0);
      }
    });
    // Last binding; after this line every view named above has been looked up and every listener
    // attached, in the order written.
    view = Utils.findRequiredView(source, R.id.ok_product_submit_cv3, "method 'onInstalledBaseAddviewClicked'");
    view240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstalledBaseAddviewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once and after the constructor has returned; the numbered and named
   * view fields are all non-null at that point because findRequiredView throws rather than
   * returning null, so the calls below need no null checks.
   */
  @Override
  public void unbind() {
    WfhEnterVls target = this.target;
    // A second call finds this.target already null and fails here, before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that even if a later step throws, a retry is rejected instead of running
    // the teardown twice.
    this.target = null;

    // Nulling the target's fields drops its references to the views, so code on the target that
    // still reads them afterward sees null rather than a stale view.
    target.interested = null;
    target.ifLead = null;
    target.purposeCv = null;
    target.notesCv = null;
    target.nextActionCv = null;
    target.ifLeadCv = null;
    target.leadStageCv = null;
    target.competitionCv = null;
    target.poNumberCv = null;
    target.invoiceNoCv = null;
    target.jNumberCv = null;
    target.interestedSaleAddTv = null;
    target.interestedSaleAddedCv = null;
    target.pagerIndicatorView = null;
    target.sourceLeadSpinner = null;
    target.verticalSpinner = null;
    target.stateSpinner = null;
    target.citySpinner = null;
    target.purpose = null;
    target.leadStage = null;
    target.ifleadSaleAddTv = null;
    target.dialogView = null;
    target.pagerIndicatorView1 = null;
    target.ifleadViewPager = null;
    target.dialogViewIflead = null;
    target.ifleadSaleAddedCv = null;
    target.dialogViewIfsale = null;
    target.pagerIndicatorView2 = null;
    target.ifsaleViewPager = null;
    target.ifsaleSaleAddTv = null;
    target.interestedRemoveCurrentItem = null;
    target.removeCurrentItem1 = null;
    target.removeCurrentItem2 = null;
    target.ifsaleSaleAddedCv = null;
    target.accountName = null;
    target.customerName = null;
    target.customerContactNo = null;
    target.customerContactDirectLandline = null;
    target.customerPincode = null;
    target.customerAddress = null;
    target.notes = null;
    target.nextAction = null;
    target.competitionDetail = null;
    target.poNumber = null;
    target.invoiceNo = null;
    target.jNumber = null;
    target.nextActionDateCv = null;
    target.employeeCount = null;
    target.partnerDetail = null;
    target.partnerDetailCv = null;
    target.installedBaseTv = null;
    target.installedBaseCv = null;
    target.installedBaseViewPager = null;
    target.dialogViewInstalledBase = null;
    target.pagerIndicatorView3 = null;
    target.removeCurrentItem3 = null;
    target.interestedNoSpinnerOptions = null;
    target.noInterestedCv = null;
    target.interestedNoCompetitionDetailCv = null;
    target.laterReminderDateCv = null;
    target.noInterestedRemarksBox = null;
    target.noInterestedRemarksBoxCv = null;
    target.laterReminderDateLl = null;
    target.interestedNoCompetitionPrice = null;
    target.interestedNoCompetitionModel = null;
    target.leadClosureDateLl = null;
    target.leadClosureDateCv = null;
    target.photographLl = null;
    target.uploadPhotographType = null;
    target.uploadPhotographTypeCv = null;
    target.remarksLead = null;
    target.remarksLeadCv = null;
    target.interestedNoCompetitionOem = null;
    target.requiredProduct = null;
    target.requiredUnit = null;
    target.marketingLeadDependent = null;
    target.saleViewTitle = null;
    target.interestedSaleViewPager = null;
    target.okProductSubmitCv = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captured the target; without this the view hierarchy would keep the target reachable after
    // unbind().
    interestedSaleAddedCv.setOnClickListener(null);
    interestedSaleAddedCv = null;
    ifleadSaleAddedCv.setOnClickListener(null);
    ifleadSaleAddedCv = null;
    interestedRemoveCurrentItem.setOnClickListener(null);
    interestedRemoveCurrentItem = null;
    removeCurrentItem1.setOnClickListener(null);
    removeCurrentItem1 = null;
    removeCurrentItem2.setOnClickListener(null);
    removeCurrentItem2 = null;
    ifsaleSaleAddedCv.setOnClickListener(null);
    ifsaleSaleAddedCv = null;
    installedBaseCv.setOnClickListener(null);
    installedBaseCv = null;
    removeCurrentItem3.setOnClickListener(null);
    removeCurrentItem3 = null;
    okProductSubmitCv.setOnClickListener(null);
    okProductSubmitCv = null;
    // The numbered fields are cleared the same way; the target never had fields for these views,
    // so this is the only place their listeners are detached.
    view230.setOnClickListener(null);
    view230 = null;
    view232.setOnClickListener(null);
    view232 = null;
    view233.setOnClickListener(null);
    view233 = null;
    view234.setOnClickListener(null);
    view234 = null;
    view235.setOnClickListener(null);
    view235 = null;
    view236.setOnClickListener(null);
    view236 = null;
    view238.setOnClickListener(null);
    view238 = null;
    view240.setOnClickListener(null);
    view240 = null;
  }
}
