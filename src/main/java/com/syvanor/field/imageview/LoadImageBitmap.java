/*
 * Downloads an image from a URL off the main thread and decodes it into a Bitmap. Back on the main
 * thread, it puts the image into the given ImageView and reports it, with its list position, to
 * the callback. The URL is taken from the first argument passed to execute.
 */
package com.syvanor.field.imageview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class LoadImageBitmap extends AsyncTask<String, String, Bitmap> {
    /**
     * Stays null when the fetch or decode fails, and onPostExecute then does nothing.
     */
    Bitmap bitmap;
    LoadImgBitmapInterface imgBitmap;
    int position;
    ImageView img;

    public LoadImageBitmap(LoadImgBitmapInterface imgBitmap, int position, ImageView img) {
        this.imgBitmap = imgBitmap;
        this.position = position;
        this.img = img;
    }

    @Override
    protected Bitmap doInBackground(String... args) {
        InputStream in = null;
        try {
            in = (InputStream) new URL(args[0]).getContent();
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bm) {
        // The view and callback are updated only together, and only when decoding produced a
        // bitmap.
        if(bm != null && imgBitmap != null && img != null) {
            img.setImageBitmap(bm);
            imgBitmap.getImgBitmap(bm, position);
        }
    }
}
