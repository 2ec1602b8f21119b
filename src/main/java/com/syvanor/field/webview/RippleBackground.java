/*
 * Draws four blue circles stacked at the centre of this layout, each animated to grow and fade on
 * a repeating 3-second cycle. init builds the circle views and one AnimatorSet holding three
 * animators per circle: X scale, Y scale and alpha. Each circle's animators share a start delay so
 * the circles follow one another. startRippleAnimation shows the circles and starts the set once.
 */
package com.syvanor.field.webview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Background of the RippleEffect screen: circles that grow from its centre and fade out, one after
 * another, over and over once startRippleAnimation is called.
 */
public class RippleBackground extends RelativeLayout {
    private static final int RIPPLE_COUNT = 4;
    private static final int DURATION_MS = 3000;
    private static final float MAX_SCALE = 6f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArrayList<View> rippleViews = new ArrayList<>();
    private AnimatorSet animatorSet;

    public RippleBackground(Context context) {
        super(context);
        init();
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setColor(Color.parseColor("#0099CC"));
        // 32 dp in pixels; at density 2 this is 64 px, so each circle view is 128 px square.
        int radius = (int) (32 * getResources().getDisplayMetrics().density);
        ArrayList<Animator> animators = new ArrayList<>();
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            View ripple = new View(getContext()) {
                @Override
                protected void onDraw(Canvas canvas) {
                    // The radius is half the smaller side, and the centre is (r, r), so the circle
                    // fits the square view.
                    float r = Math.min(getWidth(), getHeight()) / 2f;
                    canvas.drawCircle(r, r, r, paint);
                }
            };
            LayoutParams params = new LayoutParams(radius * 2, radius * 2);
            params.addRule(CENTER_IN_PARENT, TRUE);
            // Circles stay hidden until startRippleAnimation, so nothing shows before the
            // animation runs.
            ripple.setVisibility(INVISIBLE);
            addView(ripple, params);
            rippleViews.add(ripple);
            // Each circle starts a quarter of the cycle after the one before it.
            long delay = (long) i * DURATION_MS / RIPPLE_COUNT;
            // Delays work out to 0, 750, 1500 and 2250 ms for circles 0 to 3. The scale goes from
            // 1 to 6, so a 128 px circle grows to 768 px.
            animators.add(repeating(ObjectAnimator.ofFloat(ripple, "ScaleX", 1f, MAX_SCALE), delay));
            animators.add(repeating(ObjectAnimator.ofFloat(ripple, "ScaleY", 1f, MAX_SCALE), delay));
            // The alpha uses the same delay and duration as the scale, so a circle is fully faded
            // exactly when it reaches full size.
            animators.add(repeating(ObjectAnimator.ofFloat(ripple, "Alpha", 1f, 0f), delay));
        }
        animatorSet = new AnimatorSet();
        // Setting the interpolator on the set applies it to every child animator, so each ripple
        // eases in and out.
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(animators);
    }

    private static ObjectAnimator repeating(ObjectAnimator animator, long delay) {
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        // A start delay applies only before the first run, so the stagger set here carries through
        // every later repeat.
        animator.setStartDelay(delay);
        animator.setDuration(DURATION_MS);
        return animator;
    }

    public void startRippleAnimation() {
        // Prevents a second start from restarting all circles in step and losing the stagger.
        if (animatorSet.isRunning())
            return;
        for (View ripple : rippleViews)
            ripple.setVisibility(VISIBLE);
        animatorSet.start();
    }
}
