package com.commonutility.utility;

import android.app.Activity;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Saves text files by name, either on the phone (the app's internal files) or on the SD card
 * (the app's external files directory, or the phone when there is none). Reading looks in both
 * places and takes the newer file.
 */
public class FileStorageToSD {

    private static final String TAG = "FileStorageToSD";
    private final Activity activity;

    public FileStorageToSD(Activity activity) {
        this.activity = activity;
    }

    private File phoneDir() {
        return activity.getFilesDir();
    }

    private File sdDir() {
        File dir = activity.getExternalFilesDir(null);
        return dir != null ? dir : activity.getFilesDir();
    }

    /**
     * Writes {@code content} (UTF-8) to the file {@code name}, replacing it.
     */
    public void generateFileOnSD(String name, String content, boolean isSDCard) {
        File dir = isSDCard ? sdDir() : phoneDir();
        dir.mkdirs();
        OutputStream out = null;
        File target = new File(dir, name);
        File tmp = new File(dir, name + ".tmp");
        boolean written = false;
        try {
            out = new FileOutputStream(tmp);
            out.write(content.getBytes(StandardCharsets.UTF_8));
            out.close();
            written = true;
        } catch (IOException e) {
            Log.e(TAG, "generateFileOnSD: " + e.getMessage());
        } finally {
            close(out);
        }
        if (!written || !tmp.renameTo(target)) {
            tmp.delete();
            Log.e(TAG, "generateFileOnSD: could not save " + target);
        }
    }

    private File find(String name) {
        File phone = new File(phoneDir(), name);
        File sd = new File(sdDir(), name);
        if (!phone.isFile())
            return sd.isFile() ? sd : null;
        if (!sd.isFile())
            return phone;
        return sd.lastModified() > phone.lastModified() ? sd : phone;
    }

    /**
     * The file's text, or "" when there is no such file.
     */
    public String readFileFromSD(String name) {
        File file = find(name);
        if (file == null)
            return "";
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0)
                    break;
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(TAG, "readFileFromSD: " + e.getMessage());
            return "";
        } finally {
            close(in);
        }
    }

    public boolean isFileExists(String name) {
        return find(name) != null;
    }

    private static void close(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
