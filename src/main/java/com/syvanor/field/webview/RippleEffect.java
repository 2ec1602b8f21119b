/*
 * Shows a screen where tapping the center image starts a ripple animation and, three seconds
 * later, pops in the foundDevice image by scaling it up from nothing. The click listener handles
 * the timing through a Handler made in onCreate, so the delayed runnable runs on the UI thread.
 * Each tap posts its own delayed runnable, so repeated taps queue repeated pop-ins.
 */
package com.syvanor.field.webview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import app.core.base.InnosolsActivity;

import com.syvanor.prodfieldforce.R;

import java.util.ArrayList;

public class RippleEffect extends InnosolsActivity {
    private ImageView foundDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ripple_effect);
        final RippleBackground rippleBackground=(RippleBackground)findViewById(R.id.content);
        final Handler handler=new Handler();
        foundDevice = (ImageView)findViewById(R.id.foundDevice);
        ImageView imageView=(ImageView)findViewById(R.id.centerImage);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rippleBackground.startRippleAnimation();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        foundDevice();
                    }
                },3000);

            }
        });
    }
    private void foundDevice(){
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(400);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        ArrayList<Animator> animatorList=new ArrayList<Animator>();
        // Keyframes 0, 1.2 and 1 over the set's 400 ms make the image overshoot to 120% size and
        // then settle back at its normal size.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(foundDevice, "ScaleX", 0f, 1.2f, 1f);
        animatorList.add(scaleX);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(foundDevice, "ScaleY", 0f, 1.2f, 1f);
        animatorList.add(scaleY);
        animatorSet.playTogether(animatorList);
        // The image is made visible in the same UI-thread step as start(), so the first frame
        // drawn already uses the starting scale of 0.
        foundDevice.setVisibility(View.VISIBLE);
        animatorSet.start();

    }

    /**
     * Overrides the base activity's hook with an empty body, so this screen registers no local
     * tables.
     */
    @Override
    public void RegisterTableInfoForLocalDB() {

    }
}
