// Stand-in for the CameraView demo app's CameraActivity (com.otaliastudios.cameraview.demo), which is
// in no published artifact. The camera is the device's: this screen takes no picture.
package com.otaliastudios.cameraview.demo;

import android.app.Activity;
import android.os.Bundle;

/**
 * Finishes at once with RESULT_CANCELED.
 */
public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
