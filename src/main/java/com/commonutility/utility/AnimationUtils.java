/*
 * Animates a TextView's text colour between two colours.
 */
package com.commonutility.utility;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Small view animations.
 */
public class AnimationUtils {

    private static final long COLOR_DURATION_MS = 300;

    /**
     * Fades the text colour of {@code view} from {@code fromColor} to {@code toColor}.
     */
    public static void changeTextColor(final TextView view, int fromColor, int toColor) {
        // ArgbEvaluator blends each colour channel separately, so the midpoints are real blends
        // rather than interpolated raw integers.
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        animator.setDuration(COLOR_DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The evaluator yields an Integer colour, applied on each frame.
                view.setTextColor((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
