package com.syvanor.field.hpfos;

import androidx.fragment.app.Fragment;

/**
 * One page of the HP FOS pager: the fragment shown and the name used as its page title.
 */
public class VlsItems {

    private Fragment fragmentInstance;
    private String fragmentName;

    public Fragment getFragmentInstance() {
        return fragmentInstance;
    }

    public void setFragmentInstance(Fragment fragmentInstance) {
        this.fragmentInstance = fragmentInstance;
    }

    public String getFragmentName() {
        return fragmentName;
    }

    public void setFragmentName(String fragmentName) {
        this.fragmentName = fragmentName;
    }
}
