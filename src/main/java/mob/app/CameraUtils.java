package mob.app;

import android.os.Environment;

/**
 * Storage checks for the camera screens.
 */
public class CameraUtils {

    /**
     * True when external storage is mounted read-write, so a captured picture can be saved there.
     */
    public static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
