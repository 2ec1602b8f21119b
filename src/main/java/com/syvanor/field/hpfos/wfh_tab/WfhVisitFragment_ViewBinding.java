/*
 * Binds views from a WfhVisitFragment layout to the fragment's fields, following the Butterknife
 * Unbinder pattern. The constructor looks each view up by id in source and stores it on the
 * target, and unbind sets each of those fields back to null and drops the target. A binding can be
 * unbound once; a second call throws because target is null by then.
 */
package com.syvanor.field.hpfos.wfh_tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.commonutility.utility.cutomviews.ButtonLatto;
import com.commonutility.utility.waveswiperefresh.WaveSwipeRefreshLayout;
import com.syvanor.prodfieldforce.R;

public class WfhVisitFragment_ViewBinding implements Unbinder {
  private WfhVisitFragment target;

  public WfhVisitFragment_ViewBinding(WfhVisitFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class, and the quoted field name goes into that error message.
    target.viewVlsRv = Utils.findRequiredViewAsType(source, R.id.view_vls_rv, "field 'viewVlsRv'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.mWaveSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.main_swipe, "field 'mWaveSwipeRefreshLayout'", WaveSwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.txtForDates = Utils.findRequiredViewAsType(source, R.id.txt_for_dates, "field 'txtForDates'", TextView.class);
    target.btnForDates = Utils.findRequiredViewAsType(source, R.id.btn_for_dates, "field 'btnForDates'", ImageView.class);
    target.txtToDates = Utils.findRequiredViewAsType(source, R.id.txt_to_dates, "field 'txtToDates'", TextView.class);
    target.btnToDates = Utils.findRequiredViewAsType(source, R.id.btn_to_dates, "field 'btnToDates'", ImageView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", AppCompatSpinner.class);
    target.load = Utils.findRequiredViewAsType(source, R.id.load, "field 'load'", ButtonLatto.class);
  }

  @Override
  public void unbind() {
    WfhVisitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the check above
    // instead of clearing the fields again.
    this.target = null;

    target.viewVlsRv = null;
    target.searchView = null;
    target.mWaveSwipeRefreshLayout = null;
    target.progressBar = null;
    target.txtForDates = null;
    target.btnForDates = null;
    target.txtToDates = null;
    target.btnToDates = null;
    target.type = null;
    target.load = null;
  }
}
