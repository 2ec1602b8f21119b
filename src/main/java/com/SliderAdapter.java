/*
 * Feeds an image slider from an array of drawable resource ids, one page per entry, and opens
 * SubmitEmpDetailActivity when any image is tapped. The context given at construction is the one
 * used to start that activity.
 */
package com;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvanor.prodfieldforce.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderAdapterViewHolder> {

    private final int[] mSliderItems;
    Context context;
    public SliderAdapter(Context context, int[] sliderItems) {
        this.mSliderItems = sliderItems;
        this.context=context;
    }

    @Override
    public SliderAdapterViewHolder onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_layout, null);
        return new SliderAdapterViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterViewHolder viewHolder, int position) {
        // position indexes the array directly, so it stays within the length that getCount
        // reports.
        viewHolder.imageViewBackground.setImageResource(mSliderItems[position]);
        // Every page gets the same click target; position does not change which screen opens.
        viewHolder.imageViewBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, SubmitEmpDetailActivity.class);
                context.startActivity(intent);
            }
        });

    }


    @Override
    public int getCount() {
        // An empty array yields no pages.
        return mSliderItems.length;
    }

    /**
     * Keeps the inflated view and its image view, so binding needs no lookups.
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
