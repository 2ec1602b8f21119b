/*
 * Connects a WFHActivity to the views of its inflated layout and sends clicks on them to the
 * activity's handler methods, in the pattern Butter Knife generates. The constructor looks up each
 * id under a root view, stores typed references in the activity's fields, and attaches debouncing
 * click listeners that forward to one of five activity methods. Four of those methods each serve
 * four views: an add card, a remove item, an add-new item and an OK submit card. The fifth serves
 * the form's submit card. Each view that gets a listener is also kept in a field here so unbind
 * can detach it, and unbind may run only once.
 */
package com.syvanor.field.hpfos.wfh;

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
 * Handed out as an Unbinder, so whoever holds it needs only unbind() to release everything the
 * constructor set up.
 */
public class WFHActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind, so it also marks whether the binding
   * is still live.
   */
  private WFHActivity target;

  /**
   * Each View field here holds a view that received a click listener, kept only so unbind can
   * reset it. For add_new_item, add_new_item1 to add_new_item3, ok_product_submit_cv1 to
   * ok_product_submit_cv3 and submit_vls_form_cv, these are the only references kept, because the
   * activity has no field for those views.
   */
  private View interestedSaleAddedView;

  private View ifleadSaleAddedView;

  /**
   * Holds R.id.remove_current_item, whose activity field is interestedRemoveCurrentItem, so this
   * name matches neither the id nor the activity field.
   */
  private View interestedRemoveItemView;

  private View removeCurrentItem1View;

  private View removeCurrentItem2View;

  private View ifsaleSaleAddedView;

  private View installedBaseView;

  private View removeCurrentItem3View;

  private View okProductSubmitView;

  private View addNewItemView;

  private View addNewItem2View;

  private View okProductSubmitView2;

  private View addNewItem3View;

  private View okProductSubmitView3;

  private View addNewItem1View;

  private View okProductSubmitView1;

  private View submitVlsFormView;

  /**
   * Binds against the window's decor view, so it works only after the content view is set. Before
   * that, the first required lookup finds nothing and throws.
   */
  public WFHActivity_ViewBinding(WFHActivity target) {
    // The decor view is the root of the whole window, so an id anywhere in the window is found,
    // not only one inside the content area.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds target to views found under source. A missing id or a view of the wrong type throws
   * IllegalStateException from Utils with the quoted description, so a layout edit that drops or
   * retypes one of these ids fails here at bind time, not later as a null. Lookups run in order
   * and stop at the first failure, and the fields assigned before it stay set.
   */
  public WFHActivity_ViewBinding(final WFHActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener: looked up untyped, cast
    // for the field, remembered for unbind, then given its listener.
    View view;
    // Lookup and type check in one call. The quoted string is used only in the error message.
    target.interested = Utils.findRequiredViewAsType(source, R.id.interested, "field 'interested'", AppCompatSpinner.class);
    target.ifLead = Utils.findRequiredViewAsType(source, R.id.if_lead, "field 'ifLead'", AppCompatSpinner.class);
    target.ifLeadCv = Utils.findRequiredViewAsType(source, R.id.if_lead_cv, "field 'ifLeadCv'", CardView.class);
    target.leadStageCv = Utils.findRequiredViewAsType(source, R.id.lead_stage_cv, "field 'leadStageCv'", CardView.class);
    target.competitionCv = Utils.findRequiredViewAsType(source, R.id.competition_cv, "field 'competitionCv'", CardView.class);
    target.poNumberCv = Utils.findRequiredViewAsType(source, R.id.po_number_cv, "field 'poNumberCv'", CardView.class);
    target.invoiceNoCv = Utils.findRequiredViewAsType(source, R.id.invoice_no_cv, "field 'invoiceNoCv'", CardView.class);
    target.jNumberCv = Utils.findRequiredViewAsType(source, R.id.j_number_cv, "field 'jNumberCv'", CardView.class);
    target.interestedSaleAddTv = Utils.findRequiredViewAsType(source, R.id.interested_sale_add_tv, "field 'interestedSaleAddTv'", LattoTextView.class);
    // The description names both the field and the handler, so a missing id reports both uses.
    // castView then checks the CardView type separately from the lookup.
    view = Utils.findRequiredView(source, R.id.interested_sale_added_cv, "field 'interestedSaleAddedCv' and method 'interestedSaleAdded'");
    target.interestedSaleAddedCv = Utils.castView(view, R.id.interested_sale_added_cv, "field 'interestedSaleAddedCv'", CardView.class);
    interestedSaleAddedView = view;
    // Butter Knife's DebouncingOnClickListener shares one enabled flag across all its instances
    // and turns it back on by posting to the main thread. When several clicks land before that
    // post runs, only the first reaches a handler, even if they hit different views here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through. interestedSaleAdded also receives clicks from
        // remove_current_item, ok_product_submit_cv and add_new_item, so this argument is all that
        // tells the four apart.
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
    // onViewClicked serves this card plus remove_current_item1, add_new_item1 and
    // ok_product_submit_cv1, and each passes itself as the argument.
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
    // Routed to interestedSaleAdded like the add card rather than to a handler of its own, so the
    // activity decides between removing and adding from the view it receives.
    view = Utils.findRequiredView(source, R.id.remove_current_item, "field 'interestedRemoveCurrentItem' and method 'interestedSaleAdded'");
    target.interestedRemoveCurrentItem = Utils.castView(view, R.id.remove_current_item, "field 'interestedRemoveCurrentItem'", TextView.class);
    interestedRemoveItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.interestedSaleAdded(p0);
      }
    });
    // Shares onViewClicked with the iflead add card, so the remove action for that pager is chosen
    // inside the activity from this view.
    view = Utils.findRequiredView(source, R.id.remove_current_item1, "field 'removeCurrentItem1' and method 'onViewClicked'");
    target.removeCurrentItem1 = Utils.castView(view, R.id.remove_current_item1, "field 'removeCurrentItem1'", TextView.class);
    removeCurrentItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // remove_current_item2, ifsale_sale_added_cv, add_new_item2 and ok_product_submit_cv2 all go
    // to onsaleAddviewClicked.
    view = Utils.findRequiredView(source, R.id.remove_current_item2, "field 'removeCurrentItem2' and method 'onsaleAddviewClicked'");
    target.removeCurrentItem2 = Utils.castView(view, R.id.remove_current_item2, "field 'removeCurrentItem2'", TextView.class);
    removeCurrentItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onsaleAddviewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ifsale_sale_added_cv, "field 'ifsaleSaleAddedCv' and method 'onsaleAddviewClicked'");
    target.ifsaleSaleAddedCv = Utils.castView(view, R.id.ifsale_sale_added_cv, "field 'ifsaleSaleAddedCv'", CardView.class);
    ifsaleSaleAddedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onsaleAddviewClicked(p0);
      }
    });
    // Plain lookups. These EditText inputs get no listeners here, so unbind only nulls their
    // fields.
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
    target.employeeCount = Utils.findRequiredViewAsType(source, R.id.employee_count, "field 'employeeCount'", EditText.class);
    target.partnerDetail = Utils.findRequiredViewAsType(source, R.id.partner_detail, "field 'partnerDetail'", EditText.class);
    target.partnerDetailCv = Utils.findRequiredViewAsType(source, R.id.partner_detail_cv, "field 'partnerDetailCv'", CardView.class);
    target.installedBaseTv = Utils.findRequiredViewAsType(source, R.id.installed_base_tv, "field 'installedBaseTv'", LattoTextView.class);
    // onInstalledBaseAddviewClicked handles this card, remove_current_item3, add_new_item3 and
    // ok_product_submit_cv3.
    view = Utils.findRequiredView(source, R.id.installed_base_cv, "field 'installedBaseCv' and method 'onInstalledBaseAddviewClicked'");
    target.installedBaseCv = Utils.castView(view, R.id.installed_base_cv, "field 'installedBaseCv'", CardView.class);
    installedBaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstalledBaseAddviewClicked(p0);
      }
    });
    // The installed-base pager, its dialog layout and its indicator are bound here, between the
    // card and its remove item, and the constructor's order fixes which missing id is reported
    // first.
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
    target.photographLl = Utils.findRequiredViewAsType(source, R.id.photograph_ll, "field 'photographLl'", LinearLayout.class);
    target.uploadPhotographType = Utils.findRequiredViewAsType(source, R.id.upload_photograph_type, "field 'uploadPhotographType'", AppCompatSpinner.class);
    target.uploadPhotographTypeCv = Utils.findRequiredViewAsType(source, R.id.upload_photograph_type_cv, "field 'uploadPhotographTypeCv'", CardView.class);
    target.remarksLead = Utils.findRequiredViewAsType(source, R.id.remarks_lead, "field 'remarksLead'", EditText.class);
    target.interestedNoCompetitionOem = Utils.findRequiredViewAsType(source, R.id.interested_no_competition_oem, "field 'interestedNoCompetitionOem'", EditText.class);
    target.requiredProduct = Utils.findRequiredViewAsType(source, R.id.required_product, "field 'requiredProduct'", EditText.class);
    target.requiredUnit = Utils.findRequiredViewAsType(source, R.id.required_unit, "field 'requiredUnit'", EditText.class);
    target.marketingLeadDependent = Utils.findRequiredViewAsType(source, R.id.marketing_lead_dependent, "field 'marketingLeadDependent'", LinearLayout.class);
    target.saleViewTitle = Utils.findRequiredViewAsType(source, R.id.sale_view_title, "field 'saleViewTitle'", TextView.class);
    // The field name differs from its id, sale_view_pager, and the id is what must exist in the
    // layout.
    target.interestedSaleViewPager = Utils.findRequiredViewAsType(source, R.id.sale_view_pager, "field 'interestedSaleViewPager'", ViewPager.class);
    // ok_product_submit_cv is the only OK card that also gets an activity field. cv1 to cv3 are
    // bound for clicks only.
    view = Utils.findRequiredView(source, R.id.ok_product_submit_cv, "field 'okProductSubmitCv' and method 'interestedSaleAdded'");
    target.okProductSubmitCv = Utils.castView(view, R.id.ok_product_submit_cv, "field 'okProductSubmitCv'", CardView.class);
    okProductSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.interestedSaleAdded(p0);
      }
    });
    // Method-only binding: no activity field is set, so addNewItemView is the only reference kept,
    // and it is used only to clear the listener in unbind.
    view = Utils.findRequiredView(source, R.id.add_new_item, "method 'interestedSaleAdded'");
    addNewItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.interestedSaleAdded(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_new_item2, "method 'onsaleAddviewClicked'");
    addNewItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onsaleAddviewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_product_submit_cv2, "method 'onsaleAddviewClicked'");
    okProductSubmitView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onsaleAddviewClicked(p0);
      }
    });
    // Like the other add-new items, this one shares a handler with its group's remove item and OK
    // card, so the activity tells them apart by the view.
    view = Utils.findRequiredView(source, R.id.add_new_item3, "method 'onInstalledBaseAddviewClicked'");
    addNewItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstalledBaseAddviewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_product_submit_cv3, "method 'onInstalledBaseAddviewClicked'");
    okProductSubmitView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstalledBaseAddviewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_new_item1, "method 'onViewClicked'");
    addNewItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for clicks. onViewClicked receives this view just as it does the iflead card and
    // its add and remove items.
    view = Utils.findRequiredView(source, R.id.ok_product_submit_cv1, "method 'onViewClicked'");
    okProductSubmitView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the other handlers, onSubmitViewClicked takes no argument, so the clicked view is
    // dropped here.
    view = Utils.findRequiredView(source, R.id.submit_vls_form_cv, "method 'onSubmitViewClicked'");
    submitVlsFormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitViewClicked();
      }
    });
  }

  /**
   * Undoes the constructor in two phases: it nulls every activity field the constructor set, then
   * detaches every listener it attached and drops the view reference. A second call throws
   * IllegalStateException because target was already cleared by the first.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared at once while the rest of the method still
    // writes to the activity.
    WFHActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields the constructor assigned are cleared. Views bound for clicks alone have no
    // activity field to reset.
    target.interested = null;
    target.ifLead = null;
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
    target.photographLl = null;
    target.uploadPhotographType = null;
    target.uploadPhotographTypeCv = null;
    target.remarksLead = null;
    target.interestedNoCompetitionOem = null;
    target.requiredProduct = null;
    target.requiredUnit = null;
    target.marketingLeadDependent = null;
    target.saleViewTitle = null;
    target.interestedSaleViewPager = null;
    target.okProductSubmitCv = null;

    // Each forwarding listener captures target, so setting it to null stops a view that outlives
    // this call from calling into the activity or keeping it reachable.
    interestedSaleAddedView.setOnClickListener(null);
    interestedSaleAddedView = null;
    ifleadSaleAddedView.setOnClickListener(null);
    ifleadSaleAddedView = null;
    interestedRemoveItemView.setOnClickListener(null);
    interestedRemoveItemView = null;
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
    addNewItemView.setOnClickListener(null);
    addNewItemView = null;
    addNewItem2View.setOnClickListener(null);
    addNewItem2View = null;
    okProductSubmitView2.setOnClickListener(null);
    okProductSubmitView2 = null;
    addNewItem3View.setOnClickListener(null);
    addNewItem3View = null;
    okProductSubmitView3.setOnClickListener(null);
    okProductSubmitView3 = null;
    addNewItem1View.setOnClickListener(null);
    addNewItem1View = null;
    okProductSubmitView1.setOnClickListener(null);
    okProductSubmitView1 = null;
    // Each listener added in the constructor needs a matching field and a pair of lines here.
    // Without them, that listener stays attached after unbind and still holds the activity.
    submitVlsFormView.setOnClickListener(null);
    submitVlsFormView = null;
  }
}
