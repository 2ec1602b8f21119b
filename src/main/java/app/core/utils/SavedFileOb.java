package app.core.utils;

import android.graphics.Bitmap;

import java.io.File;

/**
 * An image saved to the phone: its bitmap, its file, and whether it has been uploaded.
 */
public class SavedFileOb {
    private Bitmap bm;
    private File file;
    private boolean imageUploaded = false;

    public SavedFileOb(Bitmap bm, File file) {
        this.bm = bm;
        this.file = file;
    }

    public Bitmap getBm() {
        return bm;
    }

    public File getFile() {
        return file;
    }

    public boolean isImageUploaded() {
        return imageUploaded;
    }

    public void setImageUploaded(boolean imageUploaded) {
        this.imageUploaded = imageUploaded;
    }
}
