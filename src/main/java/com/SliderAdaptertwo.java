/*
 * Feeds an image slider from an array of drawable resource ids, showing one image per page with no
 * tap handling.
 */
package com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvanor.prodfieldforce.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

public class SliderAdaptertwo extends SliderViewAdapter<SliderAdaptertwo.SliderAdapterViewHolder> {
    /**
     * Held by reference as passed in; its length sets the page count.
     */
    private final int[] mSliderItems;
    Context context;

    public SliderAdaptertwo(Context context, int[] sliderItems) {
        this.mSliderItems = sliderItems;
        this.context = context;
    }

    @Override
    public SliderAdapterViewHolder onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_layout, null);
        return new SliderAdapterViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterViewHolder viewHolder, int position) {
        // Only the image is set; pages do nothing when tapped.
        viewHolder.imageViewBackground.setImageResource(mSliderItems[position]);
    }

    @Override
    public int getCount() {
        // An empty array yields no pages.
        return mSliderItems.length;
    }

    /**
     * Caches the image view, which is found once per inflated page.
     */
    static class SliderAdapterViewHolder extends SliderViewAdapter.ViewHolder {

        View itemView;
        ImageView imageViewBackground;


        public SliderAdapterViewHolder(View itemView) {
            super(itemView);
            imageViewBackground =  itemView.findViewById(R.id.myimage);

            this.itemView = itemView;

        }
    }
}
