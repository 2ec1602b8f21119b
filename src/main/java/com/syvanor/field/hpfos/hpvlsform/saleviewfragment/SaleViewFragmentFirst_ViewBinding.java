/*
 * Connects four widgets of SaleViewFragmentFirst (category and sub-category spinners, SKU and
 * quantity fields) by id, and sets them back to null on unbind.
 */
package com.syvanor.field.hpfos.hpvlsform.saleviewfragment;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanor.prodfieldforce.R;

public class SaleViewFragmentFirst_ViewBinding implements Unbinder {
  private SaleViewFragmentFirst target;

  public SaleViewFragmentFirst_ViewBinding(SaleViewFragmentFirst target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all four.
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", AppCompatSpinner.class);
    target.subCategory = Utils.findRequiredViewAsType(source, R.id.sub_category, "field 'subCategory'", AppCompatSpinner.class);
    target.sku = Utils.findRequiredViewAsType(source, R.id.sku, "field 'sku'", EditText.class);
    target.qty = Utils.findRequiredViewAsType(source, R.id.qty, "field 'qty'", EditText.class);
  }

  @Override
  public void unbind() {
    SaleViewFragmentFirst target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category = null;
    target.subCategory = null;
    target.sku = null;
    target.qty = null;
  }
}
