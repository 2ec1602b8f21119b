/*
 * Pages through a list of colour resource ids in a ViewPager. Each page inflates
 * profile_adapter_item and uses the colour at its position as the background of its banner
 * ImageView.
 */
package com.syvanor.field.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syvanor.prodfieldforce.R;

import linq.ArrayList;

public class ProfilePagerAdapter extends PagerAdapter {

    Context context;
    LayoutInflater mLayoutInflater;
    ArrayList<Integer> arrImages;

    public ProfilePagerAdapter(Context context, ArrayList<Integer> images) {
        this.context = context;
        this.arrImages = images;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // One page per list entry.
        return arrImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated root as the page key, so an identity comparison is
        // enough; the cast requires profile_adapter_item's root to be a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The item is inflated with attachToRoot false and added to the container afterwards.
        // destroyItem removes this same view object.
        View itemView = mLayoutInflater.inflate(R.layout.profile_adapter_item, container, false);

        ImageView banner = (ImageView) itemView.findViewById(R.id.banner);
        banner.setBackgroundResource(arrImages.get(position));

        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

}
