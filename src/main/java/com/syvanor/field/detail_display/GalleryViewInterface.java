/*
 * Callback that hands a list of bitmaps to its implementer.
 */
package com.syvanor.field.detail_display;

import android.graphics.Bitmap;

import linq.ArrayList;

public interface GalleryViewInterface {
    void getBitmap(ArrayList<Bitmap> arr);
}
