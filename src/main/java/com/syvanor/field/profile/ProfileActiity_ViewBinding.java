/*
 * Binds ProfileActiity's annotated view fields for ButterKnife. ButterKnife.bind(activity) finds
 * this class by appending "_ViewBinding" to the activity's class name, and the constructor assigns
 * each field from the inflated layout. unbind reverses this by nulling the same fields;
 * ProfileActiity calls it from onBackPressed.
 */
package com.syvanor.field.profile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.commonutility.utility.CircleImageView;
import com.syvanor.prodfieldforce.R;

public class ProfileActiity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then rejects any later call.
   */
  private ProfileActiity target;

  /**
   * Searches the whole window through the decor view, so setContentView must already have run.
   */
  public ProfileActiity_ViewBinding(ProfileActiity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id, or a view of another type, makes Utils throw an
   * IllegalStateException that names the field given in the description string, so the layout must
   * contain all of these ids with matching types.
   */
  public ProfileActiity_ViewBinding(ProfileActiity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.usrusr = Utils.findRequiredViewAsType(source, R.id.usrusr, "field 'usrusr'", TextView.class);
    target.maill = Utils.findRequiredViewAsType(source, R.id.maill, "field 'maill'", TextView.class);
    target.loginid = Utils.findRequiredViewAsType(source, R.id.loginid, "field 'loginid'", TextView.class);
    target.empcode = Utils.findRequiredViewAsType(source, R.id.empcode, "field 'empcode'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.designation = Utils.findRequiredViewAsType(source, R.id.designation, "field 'designation'", TextView.class);
    target.weeklyOffDay = Utils.findRequiredViewAsType(source, R.id.weekly_off_day, "field 'weeklyOffDay'", TextView.class);
    target.kohlerdata = Utils.findRequiredViewAsType(source, R.id.kohlerdata, "field 'kohlerdata'", LinearLayout.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.current_store_city = Utils.findRequiredViewAsType(source, R.id.current_store_city, "field 'current_store_city'", TextView.class);
    target.current_store_name = Utils.findRequiredViewAsType(source, R.id.current_store_name, "field 'current_store_name'", TextView.class);
    target.current_store_id = Utils.findRequiredViewAsType(source, R.id.current_store_id, "field 'current_store_id'", TextView.class);
    target.current_store_mapping_date = Utils.findRequiredViewAsType(source, R.id.current_store_mapping_date, "field 'current_store_mapping_date'", TextView.class);
    target.last_store_name = Utils.findRequiredViewAsType(source, R.id.last_store_name, "field 'last_store_name'", TextView.class);
    target.last_store_city = Utils.findRequiredViewAsType(source, R.id.last_store_city, "field 'last_store_city'", TextView.class);
    target.last_store_id = Utils.findRequiredViewAsType(source, R.id.last_store_id, "field 'last_store_id'", TextView.class);
    target.rm_name = Utils.findRequiredViewAsType(source, R.id.rm_name, "field 'rm_name'", TextView.class);
    target.asm_name = Utils.findRequiredViewAsType(source, R.id.asm_name, "field 'asm_name'", TextView.class);
    target.zsm_name = Utils.findRequiredViewAsType(source, R.id.zsm_name, "field 'zsm_name'", TextView.class);
    target.rsm_name = Utils.findRequiredViewAsType(source, R.id.rsm_name, "field 'rsm_name'", TextView.class);
    target.profilePic = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'profilePic'", CircleImageView.class);
    // pb is assigned here as well, replacing any ProgressBar the activity stored in that field
    // before calling bind.
    target.pb = Utils.findRequiredViewAsType(source, R.id.progess_bar, "field 'pb'", ProgressBar.class);
  }

  /**
   * Clears target before touching the fields, so a second unbind throws IllegalStateException
   * instead of nulling the fields again. After this every field listed above is null in the
   * activity.
   */
  @Override
  public void unbind() {
    ProfileActiity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.usrusr = null;
    target.maill = null;
    target.loginid = null;
    target.empcode = null;
    target.mobile = null;
    target.designation = null;
    target.weeklyOffDay = null;
    target.kohlerdata = null;
    target.city = null;
    target.current_store_city = null;
    target.current_store_name = null;
    target.current_store_id = null;
    target.current_store_mapping_date = null;
    target.last_store_name = null;
    target.last_store_city = null;
    target.last_store_id = null;
    target.rm_name = null;
    target.asm_name = null;
    target.zsm_name = null;
    target.rsm_name = null;
    target.profilePic = null;
    target.pb = null;
  }
}
