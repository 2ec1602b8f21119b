/*
 * Clips normal ImageView drawing to a circle centred in the padded area.
 */
package com.commonutility.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView drawn inside a circle (the largest circle that fits its padded area).
 */
public class CircleImageView extends AppCompatImageView {

    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: with a 100×60 content area the radius is 30, and the circle sits at the area's
        // centre.
        float radius = Math.min(width, height) / 2f;
        // If padding leaves no room, the view draws unclipped.
        if (radius <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The path is reused across draws, so it is cleared before the circle is added.
        clipPath.reset();
        clipPath.addCircle(left + width / 2f, top + height / 2f, radius, Path.Direction.CW);
        // Saving and restoring the canvas keeps the clip from affecting drawing after this view.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
