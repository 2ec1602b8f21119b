/*
 * Callback for a click on a gallery view's more button.
 */
package com.syvanor.field.detail_display;

import android.view.View;

public interface GalleryImgViewButtonClickInterface {
void getClickOnMoreButton(View view);
}
