/*
 * Ties WfhTab's annotated view fields to the views found under a root view, then releases them.
 * Binding goes through the two-argument constructor; the one-argument form supplies the window's
 * decor view. Eight target fields are filled, and the four views that get click listeners are also
 * stored here for unbind. A missing id or a wrong view type throws during binding, and unbind
 * throws if it is called a second time.
 */
package com.syvanor.field.hpfos.wfh_tab;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.commonutility.utility.cutomviews.LattoTextView;
import com.syvanor.prodfieldforce.R;

/**
 * Binds the WfhTab layout views to the activity's fields, routes the three page labels to
 * onClick and the back arrow to onBackPress. unbind reverses both.
 */
public class WfhTab_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private WfhTab target;

  /**
   * Stored only so unbind can clear the click listener on this view.
   */
  private View accountsView;

  private View vlsView;

  private View visitView;

  private View arrowBackView;

  @UiThread
  public WfhTab_ViewBinding(WfhTab target) {
    // Searching from the decor view covers every view set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WfhTab_ViewBinding(final WfhTab target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.accounts, "field 'accounts' and method 'onClick'");
    target.accounts = Utils.castView(view, R.id.accounts, "field 'accounts'", LattoTextView.class);
    accountsView = view;
    // The debounce lets only one click through until the main thread re-enables it, so rapid taps
    // switch the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view goes to onClick, which picks the page from its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vls, "field 'vls' and method 'onClick'");
    target.vls = Utils.castView(view, R.id.vls, "field 'vls'", LattoTextView.class);
    vlsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.visit, "field 'visit' and method 'onClick'");
    target.visit = Utils.castView(view, R.id.visit, "field 'visit'", LattoTextView.class);
    visitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is needed here, so a single typed lookup replaces find-then-cast.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", LattoTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_arrow_back, "field 'ivArrowBack' and method 'onBackPress'");
    target.ivArrowBack = Utils.castView(view, R.id.iv_arrow_back, "field 'ivArrowBack'", ImageView.class);
    arrowBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back arrow has its own handler, apart from the labels' shared onClick.
        target.onBackPress();
      }
    });
    target.tvProfNameValue = Utils.findRequiredViewAsType(source, R.id.tv_prof_name_value, "field 'tvProfNameValue'", LattoTextView.class);
    target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'tvProfileName'", LattoTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WfhTab target = this.target;
    // Makes a second unbind fail instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accounts = null;
    target.vls = null;
    target.visit = null;
    target.viewPager = null;
    target.tvTitle = null;
    target.ivArrowBack = null;
    target.tvProfNameValue = null;
    target.tvProfileName = null;

    // Clearing the listeners releases the activity reference captured by each anonymous listener.
    accountsView.setOnClickListener(null);
    accountsView = null;
    vlsView.setOnClickListener(null);
    vlsView = null;
    visitView.setOnClickListener(null);
    visitView = null;
    arrowBackView.setOnClickListener(null);
    arrowBackView = null;
  }
}
