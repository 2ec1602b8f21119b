package com.syvanor.field.imageview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the image at args[0] off the UI thread and shows it in the given ImageView.
 */
public class LoadImage extends AsyncTask<String, String, Bitmap> {
    ImageView img;

    public LoadImage(ImageView img) {
        this.img = img;
    }

    @Override
    protected Bitmap doInBackground(String... args) {
        // Any failure while fetching or decoding (a bad URL, a non-image reply) is only logged,
        // and the task then yields null.
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(args[0]).openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                bitmap = BitmapFactory.decodeStream(input);
            } finally {
                input.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null)
                connection.disconnect();
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bm) {
        // A null result leaves the view as it was.
        if (bm != null && img != null) {
            img.setImageBitmap(bm);
        }
    }
}
