/*
 * Fills the activity's recycler view field by looking up scheme_recyclerview in the given root
 * view, or in the window's decor view when no root is given. unbind nulls both that field and the
 * stored target.
 */
package com.syvanor.field.aoc;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanor.prodfieldforce.R;

public class AllSchemesActivity_ViewBinding implements Unbinder {
  private AllSchemesActivity target;

  public AllSchemesActivity_ViewBinding(AllSchemesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllSchemesActivity_ViewBinding(AllSchemesActivity target, View source) {
    this.target = target;

    target.schemeRecyclerview = Utils.findRequiredViewAsType(source, R.id.scheme_recyclerview, "field 'schemeRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllSchemesActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.schemeRecyclerview = null;
  }
}
