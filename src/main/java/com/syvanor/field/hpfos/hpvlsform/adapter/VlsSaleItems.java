/*
 * Pairs one sale page's fragment with its tab title. SaleViewFragmentPagerAdapter replaces the
 * fragment in getItem and reads it back to validate and save that page's fields.
 */
package com.syvanor.field.hpfos.hpvlsform.adapter;

import com.syvanor.field.hpfos.hpvlsform.saleviewfragment.SaleViewFragmentFirst;

public class VlsSaleItems {

  private   SaleViewFragmentFirst fragmentInstance;
private    String fragmentName;

    public SaleViewFragmentFirst getFragmentInstance() {
        return fragmentInstance;
    }

    public void setFragmentInstance(SaleViewFragmentFirst fragmentInstance) {
        this.fragmentInstance = fragmentInstance;
    }

    public String getFragmentName() {
        return fragmentName;
    }

    public void setFragmentName(String fragmentName) {
        this.fragmentName = fragmentName;
    }
}
