/*
 * Butter Knife binding for MultitabscreenActivity. It finds the activity's RecyclerView and
 * FrameLayout by id and assigns them to its fields, and unbind clears them again.
 */
package com.syvanor.field.multitabs.multitabscreen;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanor.prodfieldforce.R;

public class MultitabscreenActivity_ViewBinding implements Unbinder {
  private MultitabscreenActivity target;

  public MultitabscreenActivity_ViewBinding(MultitabscreenActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MultitabscreenActivity_ViewBinding(MultitabscreenActivity target, View source) {
    this.target = target;

    target.multiscreenRv = Utils.findRequiredViewAsType(source, R.id.multiscreen_rv, "field 'multiscreenRv'", RecyclerView.class);
    // The container id is taken from the info.androidhive.barcode R class, not the app's own R.
    target.container = Utils.findRequiredViewAsType(source, info.androidhive.barcode.R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MultitabscreenActivity target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiscreenRv = null;
    target.container = null;
  }
}
