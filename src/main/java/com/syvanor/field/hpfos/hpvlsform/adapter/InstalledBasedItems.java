/*
 * Pairs one installed-base page's fragment with its tab title. The pager adapter sets the fragment
 * in getItem and later reads it back to collect that page's fields for validation and saving.
 */
package com.syvanor.field.hpfos.hpvlsform.adapter;

import com.syvanor.field.hpfos.hpvlsform.saleviewfragment.InstalledBasedFragment;

public class InstalledBasedItems {

  private   InstalledBasedFragment fragmentInstance;
private    String fragmentName;

    public InstalledBasedFragment getFragmentInstance() {
        return fragmentInstance;
    }

    public void setFragmentInstance(InstalledBasedFragment fragmentInstance) {
        this.fragmentInstance = fragmentInstance;
    }

    public String getFragmentName() {
        return fragmentName;
    }

    public void setFragmentName(String fragmentName) {
        this.fragmentName = fragmentName;
    }
}
