/*
 * Wires an HpVlsFragment to the views under a given root view using ButterKnife helpers, then
 * tears that wiring down again. The constructor looks up each required id under source, casts it
 * and stores it on a fragment field, then attaches debouncing click listeners that forward to five
 * fragment handlers. Sixteen clickable views fall into four groups of four that share one handler
 * per group, and the submit card has its own. Views that get a listener are also kept in private
 * fields here, so that unbind can later detach those listeners and null the fragment's fields.
 */
package com.syvanor.field.hpfos.hpvlsform;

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
 * The binding holds its fragment through target until unbind. Every listener it installs captures
 * the constructor's final target parameter rather than this field, so the fragment stays reachable
 * from the view tree until those listeners are removed.
 */
public class HpVlsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null value here as its sign that the
   * bindings were already cleared.
   */
  private HpVlsFragment target;

  /**
   * Each private View field below holds a view that received a click listener in the constructor.
   * Several of them, such as the submit card and the add_new_item views, are never stored on the
   * fragment, so these fields are the only place unbind can find them to clear their listeners.
   */
  private View interestedSaleAddedView;

  private View ifleadSaleAddedView;

  private View interestedRemoveCurrentItemView;

  private View removeCurrentItem1View;

  private View removeCurrentItem2View;

  private View ifsaleSaleAddedView;

  private View installedBaseView;

  private View removeCurrentItem3View;

  private View okProductSubmitView;

  /**
   * Holds the submit_vls_form_cv view, the only clickable view whose handler is called without an
   * argument.
   */
  private View submitVlsFormView;

  private View addNewItemView;

  private View addNewItem1View;

  private View okProductSubmitCv1View;

  private View addNewItem2View;

  private View okProductSubmitCv2View;

  private View addNewItem3View;

  private View okProductSubmitCv3View;

  /**
   * source must be the root view that contains every id below. The fragment's fields are filled in
   * this exact order, so a missing id or a view of another type makes the helper throw
   * IllegalStateException and leaves all later fields and listeners unset. Example: if
   * R.id.purpose were absent, fields up to citySpinner would already be assigned when the throw
   * happens.
   */
  public HpVlsFragment_ViewBinding(final HpVlsFragment target, View source) {
    this.target = target;

    // Reused reference for each view that needs both a cast field and a listener. Every
    // findRequiredView call overwrites it, so each listener is attached before the next lookup.
    View view;
    // The quoted description is only used in the exception message that names the missing field;
    // the lookup itself uses just the id and the expected class.
    target.interested = Utils.findRequiredViewAsType(source, R.id.interested, "field 'interested'", AppCompatSpinner.class);
    target.ifLead = Utils.findRequiredViewAsType(source, R.id.if_lead, "field 'ifLead'", AppCompatSpinner.class);
    target.purposeCv = Utils.findRequiredViewAsType(source, R.id.purpose_cv, "field 'purposeCv'", CardView.class);
    target.notesCv = Utils.findRequiredViewAsType(source, R.id.notes_cv, "field 'notesCv'", CardView.class);
    target.nextActionCv = Utils.findRequiredViewAsType(source, R.id.next_action_cv, "field 'nextActionCv'", CardView.class);
    target.ifLeadCv = Utils.findRequiredViewAsType(source, R.id.if_lead_cv, "field 'ifLeadCv'", CardView.class);
    target.leadStageCv = Utils.findRequiredViewAsType(source, R.id.lead_stage_cv, "field 'leadStageCv'", CardView.class);
    target.competitionCv = Utils.findRequiredViewAsType(source, R.id.competition_cv, "field 'competitionCv'", CardView.class);
    target.poNumberCv = Utils.findRequiredViewAsType(source, R.id.po_number_cv, "field 'poNumberCv'", CardView.class);
    target.invoiceNoCv = Utils.findRequiredViewAsType(source, R.id.invoice_no_cv, "field 'invoiceNoCv'", CardView.class);
    target.jNumberCv = Utils.findRequiredViewAsType(source, R.id.j_number_cv, "field 'jNumberCv'", CardView.class);
    target.interestedSaleAddTv = Utils.findRequiredViewAsType(source, R.id.interested_sale_add_tv, "field 'interestedSaleAddTv'", LattoTextView.class);
    // For clickable views the lookup and the cast are split. findRequiredView fetches the untyped
    // view so it can be kept for unbind, then castView checks that it really is a CardView before
    // storing it on the fragment.
    view = Utils.findRequiredView(source, R.id.interested_sale_added_cv, "field 'interestedSaleAddedCv' and method 'interestedSaleAdded'");
    target.interestedSaleAddedCv = Utils.castView(view, R.id.interested_sale_added_cv, "field 'interestedSaleAddedCv'", CardView.class);
    interestedSaleAddedView = view;
    // DebouncingOnClickListener drops a further click that arrives before it re-enables itself
    // after the first, so a quick double tap runs the handler once. doClick receives the tapped
    // view, which is the only thing the shared handler gets to tell these cards apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // interestedSaleAdded also serves remove_current_item, ok_product_submit_cv and
        // add_new_item, so it can only distinguish the four through the id of the view passed
        // here.
        target.interestedSaleAdded(p0);
      }
    });
    target.pagerIndicatorView = Utils.findRequiredViewAsType(source, R.id.pager_indicator_view, "field 'pagerIndicatorView'", TabLayout.class);
    target.sourceLeadSpinner = Utils.findRequiredViewAsType(source, R.id.source_lead_spinner, "field 'sourceLeadSpinner'", AppCompatSpinner.class);
    target.verticalSpinner = Utils.findRequiredViewAsType(source, R.id.vertical_spinner, "field 'verticalSpinner'", AppCompatSpinner.class);
    target.stateSpinner = Utils.findRequiredViewAsType(source, R.id.state_spinner, "field 'stateSpinner'", AppCompatSpinner.class);
    target.citySpinner = Utils.findRequiredViewAsType(source, R.id.city_spinner, "field 'citySpinner'", AppCompatSpinner.class);
    target.purpose = Utils.findRequiredViewAsType(source, R.id.purpose, "field 'purpose'", AppCompatSpinner.class);
    target.leadStage = Utils.findRequiredViewAsType(source, R.id.lead_stage, "field 'leadStage'", AppCompatSpinner.class);
    target.ifleadSaleAddTv = Utils.findRequiredViewAsType(source, R.id.iflead_sale_add_tv, "field 'ifleadSaleAddTv'", LattoTextView.class);
    target.dialogView = Utils.findRequiredViewAsType(source, R.id.dialog_view, "field 'dialogView'", RelativeLayout.class);
    target.pagerIndicatorView1 = Utils.findRequiredViewAsType(source, R.id.pager_indicator_view1, "field 'pagerIndicatorView1'", TabLayout.class);
    target.ifleadViewPager = Utils.findRequiredViewAsType(source, R.id.iflead_view_pager, "field 'ifleadViewPager'", ViewPager.class);
    target.dialogViewIflead = Utils.findRequiredViewAsType(source, R.id.dialog_view_iflead, "field 'dialogViewIflead'", RelativeLayout.class);
    // Starts the onViewClicked group, which also covers remove_current_item1, add_new_item1 and
    // ok_product_submit_cv1. Despite its generic name, that handler serves only those four views
    // in this binding.
    view = Utils.findRequiredView(source, R.id.iflead_sale_added_cv, "field 'ifleadSaleAddedCv' and method 'onViewClicked'");
    target.ifleadSaleAddedCv = Utils.castView(view, R.id.iflead_sale_added_cv, "field 'ifleadSaleAddedCv'", CardView.class);
    ifleadSaleAddedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dialogViewIfsale = Utils.findRequiredViewAsType(source, R.id.dialog_view_ifsale, "field 'dialogViewIfsale'", RelativeLayout.class);
    target.pagerIndicatorView2 = Utils.findRequiredViewAsType(source, R.id.pager_indicator_view2, "field 'pagerIndicatorView2'", TabLayout.class);
    target.ifsaleViewPager = Utils.findRequiredViewAsType(source, R.id.ifsale_view_pager, "field 'ifsaleViewPager'", ViewPager.class);
    target.ifsaleSaleAddTv = Utils.findRequiredViewAsType(source, R.id.ifsale_sale_add_tv, "field 'ifsaleSaleAddTv'", LattoTextView.class);
    // The id remove_current_item is stored in a field named interestedRemoveCurrentItem, whereas
    // the numbered remove_current_item1 to 3 keep names that match their ids. A rename of this id
    // in the layout has to be carried into this lookup and into the matching line in unbind.
    view = Utils.findRequiredView(source, R.id.remove_current_item, "field 'interestedRemoveCurrentItem' and method 'interestedSaleAdded'");
    target.interestedRemoveCurrentItem = Utils.castView(view, R.id.remove_current_item, "field 'interestedRemoveCurrentItem'", TextView.class);
    interestedRemoveCurrentItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.interestedSaleAdded(p0);
      }
    });
    // Second member of the onViewClicked group; it is cast to TextView, not CardView, so the
    // layout must declare a TextView or subclass for this id.
    view = Utils.findRequiredView(source, R.id.remove_current_item1, "field 'removeCurrentItem1' and method 'onViewClicked'");
    target.removeCurrentItem1 = Utils.castView(view, R.id.remove_current_item1, "field 'removeCurrentItem1'", TextView.class);
    removeCurrentItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // remove_current_item2, ifsale_sale_added_cv, add_new_item2 and ok_product_submit_cv2 all
    // forward to onsaleAddviewClicked with the tapped view.
    view = Utils.findRequiredView(source, R.id.remove_current_item2, "field 'removeCurrentItem2' and method 'onsaleAddviewClicked'");
    target.removeCurrentItem2 = Utils.castView(view, R.id.remove_current_item2, "field 'removeCurrentItem2'", TextView.class);
    removeCurrentItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onsaleAddviewClicked(p0);
      }
    });
    // This card is bound after its remove button, so if its lookup throws, removeCurrentItem2 is
    // already set while ifsaleSaleAddedCv is not.
    view = Utils.findRequiredView(source, R.id.ifsale_sale_added_cv, "field 'ifsaleSaleAddedCv' and method 'onsaleAddviewClicked'");
    target.ifsaleSaleAddedCv = Utils.castView(view, R.id.ifsale_sale_added_cv, "field 'ifsaleSaleAddedCv'", CardView.class);
    ifsaleSaleAddedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onsaleAddviewClicked(p0);
      }
    });
    target.accountName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'accountName'", EditText.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", EditText.class);
    target.customerContactNo = Utils.findRequiredViewAsType(source, R.id.customer_contact_no, "field 'customerContactNo'", EditText.class);
    target.customerContactDirectLandline = Utils.findRequiredViewAsType(source, R.id.customer_contact_direct_landline, "field 'customerContactDirectLandline'", EditText.class);
    target.customerPincode = Utils.findRequiredViewAsType(source, R.id.customer_pincode, "field 'customerPincode'", EditText.class);
    target.customerAddress = Utils.findRequiredViewAsType(source, R.id.customer_address, "field 'customerAddress'", EditText.class);
    target.notes = Utils.findRequiredViewAsType(source, R.id.notes, "field 'notes'", EditText.class);
    target.nextAction = Utils.findRequiredViewAsType(source, R.id.next_action, "field 'nextAction'", EditText.class);
    target.competitionDetail = Utils.findRequiredViewAsType(source, R.id.competition_detail, "field 'competitionDetail'", EditText.class);
    target.poNumber = Utils.findRequiredViewAsType(source, R.id.po_number, "field 'poNumber'", EditText.class);
    target.invoiceNo = Utils.findRequiredViewAsType(source, R.id.invoice_no, "field 'invoiceNo'", EditText.class);
    target.jNumber = Utils.findRequiredViewAsType(source, R.id.j_number, "field 'jNumber'", EditText.class);
    target.nextActionDateCv = Utils.findRequiredViewAsType(source, R.id.next_action_date_cv, "field 'nextActionDateCv'", CardView.class);
    target.employeeCount = Utils.findRequiredViewAsType(source, R.id.employee_count, "field 'employeeCount'", EditText.class);
    target.partnerDetail = Utils.findRequiredViewAsType(source, R.id.partner_detail, "field 'partnerDetail'", EditText.class);
    target.partnerDetailCv = Utils.findRequiredViewAsType(source, R.id.partner_detail_cv, "field 'partnerDetailCv'", CardView.class);
    target.installedBaseTv = Utils.findRequiredViewAsType(source, R.id.installed_base_tv, "field 'installedBaseTv'", LattoTextView.class);
    // Opens the fourth group: this card, remove_current_item3, add_new_item3 and
    // ok_product_submit_cv3 all call onInstalledBaseAddviewClicked with the tapped view.
    view = Utils.findRequiredView(source, R.id.installed_base_cv, "field 'installedBaseCv' and method 'onInstalledBaseAddviewClicked'");
    target.installedBaseCv = Utils.castView(view, R.id.installed_base_cv, "field 'installedBaseCv'", CardView.class);
    installedBaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstalledBaseAddviewClicked(p0);
      }
    });
    target.installedBaseViewPager = Utils.findRequiredViewAsType(source, R.id.installed_base_view_pager, "field 'installedBaseViewPager'", ViewPager.class);
    target.dialogViewInstalledBase = Utils.findRequiredViewAsType(source, R.id.dialog_view_installed_base, "field 'dialogViewInstalledBase'", RelativeLayout.class);
    target.pagerIndicatorView3 = Utils.findRequiredViewAsType(source, R.id.pager_indicator_view3, "field 'pagerIndicatorView3'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.remove_current_item3, "field 'removeCurrentItem3' and method 'onInstalledBaseAddviewClicked'");
    target.removeCurrentItem3 = Utils.castView(view, R.id.remove_current_item3, "field 'removeCurrentItem3'", TextView.class);
    removeCurrentItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstalledBaseAddviewClicked(p0);
      }
    });
    target.interestedNoSpinnerOptions = Utils.findRequiredViewAsType(source, R.id.interested_no_spinner_options, "field 'interestedNoSpinnerOptions'", AppCompatSpinner.class);
    target.noInterestedCv = Utils.findRequiredViewAsType(source, R.id.no_interested_cv, "field 'noInterestedCv'", CardView.class);
    target.interestedNoCompetitionDetailCv = Utils.findRequiredViewAsType(source, R.id.interested_no_competition_detail_cv, "field 'interestedNoCompetitionDetailCv'", CardView.class);
    target.laterReminderDateCv = Utils.findRequiredViewAsType(source, R.id.later_reminder_date_cv, "field 'laterReminderDateCv'", CardView.class);
    target.noInterestedRemarksBox = Utils.findRequiredViewAsType(source, R.id.no_interested_remarks_box, "field 'noInterestedRemarksBox'", EditText.class);
    target.noInterestedRemarksBoxCv = Utils.findRequiredViewAsType(source, R.id.no_interested_remarks_box_cv, "field 'noInterestedRemarksBoxCv'", CardView.class);
    target.laterReminderDateLl = Utils.findRequiredViewAsType(source, R.id.later_reminder_date_ll, "field 'laterReminderDateLl'", LinearLayout.class);
    target.interestedNoCompetitionPrice = Utils.findRequiredViewAsType(source, R.id.interested_no_competition_price, "field 'interestedNoCompetitionPrice'", EditText.class);
    target.interestedNoCompetitionModel = Utils.findRequiredViewAsType(source, R.id.interested_no_competition_model, "field 'interestedNoCompetitionModel'", EditText.class);
    target.leadClosureDateLl = Utils.findRequiredViewAsType(source, R.id.lead_closure_date_ll, "field 'leadClosureDateLl'", LinearLayout.class);
    target.leadClosureDateCv = Utils.findRequiredViewAsType(source, R.id.lead_closure_date_cv, "field 'leadClosureDateCv'", CardView.class);
    target.photographLl = Utils.findRequiredViewAsType(source, R.id.photograph_ll, "field 'photographLl'", LinearLayout.class);
    target.uploadPhotographType = Utils.findRequiredViewAsType(source, R.id.upload_photograph_type, "field 'uploadPhotographType'", AppCompatSpinner.class);
    target.uploadPhotographTypeCv = Utils.findRequiredViewAsType(source, R.id.upload_photograph_type_cv, "field 'uploadPhotographTypeCv'", CardView.class);
    target.remarksLead = Utils.findRequiredViewAsType(source, R.id.remarks_lead, "field 'remarksLead'", EditText.class);
    target.remarksLeadCv = Utils.findRequiredViewAsType(source, R.id.remarks_lead_cv, "field 'remarksLeadCv'", CardView.class);
    target.interestedNoCompetitionOem = Utils.findRequiredViewAsType(source, R.id.interested_no_competition_oem, "field 'interestedNoCompetitionOem'", EditText.class);
    target.requiredProduct = Utils.findRequiredViewAsType(source, R.id.required_product, "field 'requiredProduct'", EditText.class);
    target.requiredUnit = Utils.findRequiredViewAsType(source, R.id.required_unit, "field 'requiredUnit'", EditText.class);
    target.marketingLeadDependent = Utils.findRequiredViewAsType(source, R.id.marketing_lead_dependent, "field 'marketingLeadDependent'", LinearLayout.class);
    target.saleViewTitle = Utils.findRequiredViewAsType(source, R.id.sale_view_title, "field 'saleViewTitle'", TextView.class);
    // The field interestedSaleViewPager is bound from R.id.sale_view_pager, so the field name and
    // the id differ when tracing this pager in the layout.
    target.interestedSaleViewPager = Utils.findRequiredViewAsType(source, R.id.sale_view_pager, "field 'interestedSaleViewPager'", ViewPager.class);
    // Of the four ok_product_submit cards, only this unnumbered one is also stored on the
    // fragment; the numbered ones below get a listener but no field.
    view = Utils.findRequiredView(source, R.id.ok_product_submit_cv, "field 'okProductSubmitCv' and method 'interestedSaleAdded'");
    target.okProductSubmitCv = Utils.castView(view, R.id.ok_product_submit_cv, "field 'okProductSubmitCv'", CardView.class);
    okProductSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.interestedSaleAdded(p0);
      }
    });
    // From here on, each lookup only attaches a listener and never calls castView. Any view type
    // under these ids is therefore accepted, and the views are held only in this class's private
    // fields.
    view = Utils.findRequiredView(source, R.id.submit_vls_form_cv, "method 'onSubmitViewClicked'");
    submitVlsFormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onSubmitViewClicked is invoked without the tapped view because it takes no parameter, so
        // only this one view is routed to it.
        target.onSubmitViewClicked();
      }
    });
    // add_new_item joins the interestedSaleAdded group alongside the interested card,
    // remove_current_item and ok_product_submit_cv.
    view = Utils.findRequiredView(source, R.id.add_new_item, "method 'interestedSaleAdded'");
    addNewItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.interestedSaleAdded(p0);
      }
    });
    // add_new_item1 and, below, ok_product_submit_cv1 complete the onViewClicked group begun by
    // the iflead card.
    view = Utils.findRequiredView(source, R.id.add_new_item1, "method 'onViewClicked'");
    addNewItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_product_submit_cv1, "method 'onViewClicked'");
    okProductSubmitCv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // add_new_item2 and ok_product_submit_cv2 complete the onsaleAddviewClicked group.
    view = Utils.findRequiredView(source, R.id.add_new_item2, "method 'onsaleAddviewClicked'");
    addNewItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onsaleAddviewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_product_submit_cv2, "method 'onsaleAddviewClicked'");
    okProductSubmitCv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onsaleAddviewClicked(p0);
      }
    });
    // add_new_item3 and ok_product_submit_cv3 complete the onInstalledBaseAddviewClicked group;
    // after them, every clickable view has exactly one listener.
    view = Utils.findRequiredView(source, R.id.add_new_item3, "method 'onInstalledBaseAddviewClicked'");
    addNewItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstalledBaseAddviewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_product_submit_cv3, "method 'onInstalledBaseAddviewClicked'");
    okProductSubmitCv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstalledBaseAddviewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor in three steps: it detaches the fragment from this binding, nulls the
   * fragment's view fields, then clears and drops each view that was given a listener.
   */
  @Override
  public void unbind() {
    HpVlsFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException, so each binding
    // can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a repeat call is refused at the check above instead of
    // nulling the fields a second time.
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be collected while the
    // fragment object lives on. Any fragment code that reads these fields after unbind sees null.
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

    // Removing each listener breaks the link from view to fragment, because every anonymous
    // listener holds the fragment through the captured target parameter. These calls have no null
    // checks, so they rely on the constructor having filled every one of these fields.
    interestedSaleAddedView.setOnClickListener(null);
    interestedSaleAddedView = null;
    ifleadSaleAddedView.setOnClickListener(null);
    ifleadSaleAddedView = null;
    interestedRemoveCurrentItemView.setOnClickListener(null);
    interestedRemoveCurrentItemView = null;
    removeCurrentItem1View.setOnClickListener(null);
    removeCurrentItem1View = null;
    removeCurrentItem2View.setOnClickListener(null);
    removeCurrentItem2View = null;
    ifsaleSaleAddedView.setOnClickListener(null);
    ifsaleSaleAddedView = null;
    installedBaseView.setOnClickListener(null);
    installedBaseView = null;
    removeCurrentItem3View.setOnClickListener(null);
    removeCurrentItem3View = null;
    okProductSubmitView.setOnClickListener(null);
    okProductSubmitView = null;
    // submitVlsFormView and the add and ok views after it have no line in the fragment-nulling
    // block above, since the fragment never held references to them.
    submitVlsFormView.setOnClickListener(null);
    submitVlsFormView = null;
    addNewItemView.setOnClickListener(null);
    addNewItemView = null;
    addNewItem1View.setOnClickListener(null);
    addNewItem1View = null;
    okProductSubmitCv1View.setOnClickListener(null);
    okProductSubmitCv1View = null;
    addNewItem2View.setOnClickListener(null);
    addNewItem2View = null;
    okProductSubmitCv2View.setOnClickListener(null);
    okProductSubmitCv2View = null;
    addNewItem3View.setOnClickListener(null);
    addNewItem3View = null;
    okProductSubmitCv3View.setOnClickListener(null);
    okProductSubmitCv3View = null;
  }
}
