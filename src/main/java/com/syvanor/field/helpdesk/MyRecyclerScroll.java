/*
 * Turns vertical scroll movement into hide and show calls. While visible it sums downward
 * movement, and while hidden it sums upward movement. Once the sum passes 25 pixels, the matching
 * callback runs once and the sum resets to zero.
 */
package com.syvanor.field.helpdesk;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MyRecyclerScroll extends RecyclerView.OnScrollListener {
    private static final float MINIMUM = 25;
    private int scrollDist = 0;
    private boolean isVisible = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The check runs before the current dy is added. For example, three scrolls of dy 10 reach
        // a sum of 30, and hide then fires on the fourth callback.
        if (isVisible && scrollDist > MINIMUM) {
            hide();
            scrollDist = 0;
            isVisible = false;
        } else if (!isVisible && scrollDist < -MINIMUM) {
            show();
            scrollDist = 0;
            isVisible = true;
        }

        if ((isVisible && dy > 0) || (!isVisible && dy < 0)) {
            scrollDist += dy;
        }
    }

    public abstract void hide();

    public abstract void show();
}
