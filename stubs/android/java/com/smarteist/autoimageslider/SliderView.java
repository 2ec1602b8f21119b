// Stand-in for autoimageslider (com.github.smarteist:autoimageslider), which no Maven repository here
// serves: only the members this app uses.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Shows the slides of a {@link SliderViewAdapter} in a swipeable pager. With auto-cycle on and
 * {@link #startAutoCycle()} called, it moves to the next slide every scroll-time seconds (to the
 * previous one when the direction is 1), wrapping around at the ends.
 */
public class SliderView extends FrameLayout {

    private static final int DIRECTION_BACKWARD = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViewPager pager;
    private int scrollTimeInSec = 2;
    private boolean autoCycle = false;
    private int autoCycleDirection = 0;
    private boolean cycling = false;

    private final Runnable cycleStep = new Runnable() {
        @Override
        public void run() {
            if (!cycling)
                return;
            SliderViewAdapter adapter = (SliderViewAdapter) pager.getAdapter();
            int count = adapter != null ? adapter.getCount() : 0;
            if (count > 1) {
                // Only direction 1 steps backward here; any other value, 2 included, steps forward
                // in this stub. The library is different: its direction 2 swings back and forth
                // between the first and last slides.
                int step = autoCycleDirection == DIRECTION_BACKWARD ? -1 : 1;
                pager.setCurrentItem((pager.getCurrentItem() + step + count) % count, true);
            }
            handler.postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context) {
        super(context);
        init(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        pager.setAdapter(adapter);
    }

    public void setAutoCycleDirection(int direction) {
        this.autoCycleDirection = direction;
    }

    public void setScrollTimeInSec(int seconds) {
        this.scrollTimeInSec = seconds;
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
        if (!autoCycle)
            stopAutoCycle();
    }

    /**
     * Starts cycling, when auto-cycle is on.
     */
    public void startAutoCycle() {
        if (!autoCycle)
            return;
        handler.removeCallbacks(cycleStep);
        cycling = true;
        handler.postDelayed(cycleStep, scrollTimeInSec * 1000L);
    }

    private void stopAutoCycle() {
        cycling = false;
        handler.removeCallbacks(cycleStep);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(cycleStep);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) {
            handler.removeCallbacks(cycleStep);
            handler.postDelayed(cycleStep, scrollTimeInSec * 1000L);
        }
    }
}
