/*
 * Fills four view fields of an HpAccountsFragment from its inflated layout when constructed, and
 * unbind() later sets those fields back to null so the fragment stops holding the views. The
 * binding keeps the fragment in target until unbind() clears it.
 */
package com.syvanor.field.hpfos.accountsvls;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.commonutility.utility.waveswiperefresh.WaveSwipeRefreshLayout;
import com.syvanor.prodfieldforce.R;

public class HpAccountsFragment_ViewBinding implements Unbinder {
  private HpAccountsFragment target;

  @UiThread
  public HpAccountsFragment_ViewBinding(HpAccountsFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view has another type; the
    // quoted text names the field in that error.
    target.viewVlsRv = Utils.findRequiredViewAsType(source, R.id.view_vls_rv, "field 'viewVlsRv'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.mWaveSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.main_swipe, "field 'mWaveSwipeRefreshLayout'", WaveSwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HpAccountsFragment target = this.target;
    // Calling unbind() twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewVlsRv = null;
    target.searchView = null;
    target.mWaveSwipeRefreshLayout = null;
    target.progressBar = null;
  }
}
