/*
 * A single-method callback that receives a View and returns a boolean result.
 */
package com.syvanor.field.commonindynamic;

import android.view.View;

public interface LinkedToActivityInterface {
    public boolean actionOnAcivity(View view);
}
