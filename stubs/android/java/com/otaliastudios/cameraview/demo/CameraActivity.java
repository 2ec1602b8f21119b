// Stand-in for the CameraView demo app's CameraActivity (com.otaliastudios.cameraview.demo), which is
// in no published artifact. The camera is the device's: like the app's own camera screen
// (mob.app.CameraActivity), this screen takes no picture but hands back a plain one.
package com.otaliastudios.cameraview.demo;

/**
 * Writes the placeholder picture to IMG_123456.png in the app's files directory, where
 * SimpleCameraActivity crops it from, and finishes with RESULT_OK.
 */
public class CameraActivity extends mob.app.CameraActivity {
}
