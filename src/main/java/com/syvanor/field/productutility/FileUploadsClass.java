package com.syvanor.field.productutility;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.core.server.FileUploader;

import mob.app.field.BLL.AsynResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves captured images on the phone and uploads files to the server. The upload runs in the
 * background; its JSON reply goes to the AsynResponse, or null when it failed.
 */
public class FileUploadsClass {
    private static final String TAG = "FileUploadsClass";
    private final Activity activity;
    private AsynResponse asyResponse;

    public FileUploadsClass(Activity activity) {
        this.activity = activity;
    }

    public void setAsyResponse(AsynResponse asyResponse) {
        this.asyResponse = asyResponse;
    }

    /** Writes the bitmap as a PNG into the app's files folder and returns its path, or null. */
    public String saveImageToPhone(Bitmap bitmap) {
        File dir = new File(activity.getFilesDir(), "images");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "saveImageToPhone: " + e.getMessage());
            return null;
        }
    }

    /** Posts the file at localPath to uploadUrl (whose query holds the file's details). */
    public void uploadFileWithAsy(final String uploadUrl, final String localPath) {
        new AsyncTask<Void, Void, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Void... voids) {
                try {
                    String reply = new FileUploader().setFileUploadUrl(uploadUrl).Uploadfile(new File(localPath), null);
                    return new JSONObject(reply);
                } catch (IOException | JSONException | RuntimeException e) {
                    Log.e(TAG, "uploadFileWithAsy: " + e.getMessage());
                    return null;
                }
            }

            @Override
            protected void onPostExecute(JSONObject result) {
                if (asyResponse != null)
                    asyResponse.response(result);
            }
        }.execute();
    }
}
