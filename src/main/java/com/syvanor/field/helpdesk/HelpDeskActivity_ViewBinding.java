/*
 * ButterKnife binding for HelpDeskActivity. The constructors look up the three annotated view ids
 * under a root view and assign them to the activity's fields, and unbind sets those fields back to
 * null.
 */
package com.syvanor.field.helpdesk;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanor.prodfieldforce.R;

public class HelpDeskActivity_ViewBinding implements Unbinder {
  private HelpDeskActivity target;

  public HelpDeskActivity_ViewBinding(HelpDeskActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public HelpDeskActivity_ViewBinding(HelpDeskActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another view type. The quoted text
    // names the field in that error.
    target.msgEt = Utils.findRequiredViewAsType(source, R.id.msg_et, "field 'msgEt'", EditText.class);
    target.submitMsgIV = Utils.findRequiredViewAsType(source, R.id.submit_msg_iv, "field 'submitMsgIV'", ImageView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HelpDeskActivity target = this.target;
    // target is cleared before the fields, so a second unbind call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgEt = null;
    target.submitMsgIV = null;
    target.bottomLayout = null;
  }
}
