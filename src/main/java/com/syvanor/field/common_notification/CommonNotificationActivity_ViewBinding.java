/*
 * Binds the noti_recler_view RecyclerView into CommonNotificationActivity.notiReclerView and
 * clears it on unbind. A missing or wrongly typed view fails at bind time, and a second unbind
 * throws.
 */
package com.syvanor.field.common_notification;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanor.prodfieldforce.R;

public class CommonNotificationActivity_ViewBinding implements Unbinder {
  private CommonNotificationActivity target;

  public CommonNotificationActivity_ViewBinding(CommonNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonNotificationActivity_ViewBinding(CommonNotificationActivity target, View source) {
    this.target = target;

    target.notiReclerView = Utils.findRequiredViewAsType(source, R.id.noti_recler_view, "field 'notiReclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommonNotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's list field is null, so any later use fails fast.
    target.notiReclerView = null;
  }
}
