/*
 * A single-method callback that receives a Spinner.
 */
package com.syvanor.spinner;

import android.widget.Spinner;

public interface SpinnerResponse {
    void onItemSelectListener(Spinner spinner);
}
