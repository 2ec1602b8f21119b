/*
 * Pages through a fixed list of prebuilt LinearLayouts. Each page is added to the container when
 * it is instantiated and removed when it is destroyed, and the layout itself serves as the page
 * key.
 */
package com.syvanor.field.detail_display.imagedisplay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private List<LinearLayout> linearLayoutImages;


    public ImagePagerAdapter(List<LinearLayout> linearLayoutImages) {
        this.linearLayoutImages = linearLayoutImages;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout layoutImageview = linearLayoutImages.get(position);
        container.addView(layoutImageview);
        return layoutImageview;
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Looks the view up by position rather than using object, since both refer to the same
        // layout.
        container.removeView(linearLayoutImages.get(position));
    }

    @Override
    public int getCount() {
        return linearLayoutImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the very view it added, so identity comparison
        // pairs a page with its key.
        return (view == object);
    }

}
