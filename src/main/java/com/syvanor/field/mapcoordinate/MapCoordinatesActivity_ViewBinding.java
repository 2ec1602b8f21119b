/*
 * Binds the activity's title view: the constructors find the required TextView in a view tree (the
 * window's decor view by default) and assign it, and unbind clears it again.
 */
package com.syvanor.field.mapcoordinate;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MapCoordinatesActivity_ViewBinding implements Unbinder {
  private MapCoordinatesActivity target;

  public MapCoordinatesActivity_ViewBinding(MapCoordinatesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapCoordinatesActivity_ViewBinding(MapCoordinatesActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MapCoordinatesActivity target = this.target;
    // Prevents a second unbind, which would otherwise silently do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
