/*
 * Callback that receives a loaded Bitmap together with the list position it belongs to.
 */
package com.syvanor.field.imageview;

import android.graphics.Bitmap;

public interface LoadImgBitmapInterface {
    public void getImgBitmap(Bitmap img, int position);
}
