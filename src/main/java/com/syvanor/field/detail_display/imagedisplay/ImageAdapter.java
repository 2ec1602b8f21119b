/*
 * Feeds a list of bitmaps to an AdapterView, one row per bitmap: a LinearLayout holding a single
 * ImageView with a white background, full width and 120 pixels tall. Recycled rows keep their
 * ImageView as child 0, so only the bitmap is swapped. Item ids are simply the positions.
 */
package com.syvanor.field.detail_display.imagedisplay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import linq.ArrayList;

/**
 * adapter for list view for displaying photos
 */
public class ImageAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Public and read on every getCount and getView call, so changes show once the view is told
     * its data changed.
     */
    public ArrayList<Bitmap> bitmapArr;


    public ImageAdapter(Context context, ArrayList<Bitmap> bitmapArr) {
        mContext = context;
        this.bitmapArr = bitmapArr;
    }

    public int getCount() {
        return bitmapArr.size();
    }

    public Object getItem(int position) {
        return bitmapArr.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout layout = null;
        ImageView imgView = null;

        if (convertView == null) {
            layout = new LinearLayout(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120);
            imgView = new ImageView(mContext);
            imgView.setBackgroundColor(Color.parseColor("#ffffff"));

            layout.addView(imgView, lp);
        } else {
            layout = (LinearLayout) convertView;
            // Relies on the layout built in the branch above, where the ImageView is the only
            // child.
            imgView = (ImageView) layout.getChildAt(0);
        }

        imgView.setImageBitmap(bitmapArr.get(position));

        return layout;
    }
}
