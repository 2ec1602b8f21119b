/*
 * Assigns the six view fields of InstalledBasedFragment from an inflated layout and nulls them
 * again on unbind. ButterKnife.bind creates an instance and returns it as the Unbinder that the
 * fragment releases in onDestroyView.
 */
package com.syvanor.field.hpfos.hpvlsform.saleviewfragment;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanor.prodfieldforce.R;

public class InstalledBasedFragment_ViewBinding implements Unbinder {
  private InstalledBasedFragment target;

  public InstalledBasedFragment_ViewBinding(InstalledBasedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.product = Utils.findRequiredViewAsType(source, R.id.product, "field 'product'", AppCompatSpinner.class);
    target.exitingCount = Utils.findRequiredViewAsType(source, R.id.exiting_count, "field 'exitingCount'", EditText.class);
    target.competition = Utils.findRequiredViewAsType(source, R.id.competition, "field 'competition'", AppCompatSpinner.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", EditText.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    target.subCategory = Utils.findRequiredViewAsType(source, R.id.sub_category_appCompat_insideInstalledBase, "field 'subCategory'", AppCompatSpinner.class);
  }

  @Override
  public void unbind() {
    InstalledBasedFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target reference before nulling
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.product = null;
    target.exitingCount = null;
    target.competition = null;
    target.model = null;
    target.price = null;
    target.subCategory = null;
  }
}
