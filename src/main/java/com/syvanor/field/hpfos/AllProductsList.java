/*
 * Carries one product entry as four public strings (sku, qty, category, subcategory) and declares
 * itself Parcelable with no special parcel contents.
 */
package com.syvanor.field.hpfos;

import android.os.Parcel;
import android.os.Parcelable;

public class AllProductsList implements Parcelable {
    public String sku;
    public String qty;
    public String category;
    public String subcategory;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

}
