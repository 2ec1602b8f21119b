package com.commonutility.customviews;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A submit button with a progress state. A click puts it into progress (disabled, text
 * "Please wait..."); {@link #doResult(boolean)} shows the outcome for a moment, then returns the
 * button to its clickable state and calls the {@link OnResultEndListener}; {@link #reset()}
 * returns to the clickable state at once.
 */
public class SubmitButton extends AppCompatButton
{
    public interface OnResultEndListener
    {
        void onResultEnd();
    }

    private static final int STATE_IDLE = 0;
    private static final int STATE_PROGRESS = 1;
    private static final int STATE_RESULT = 2;
    private static final long RESULT_SHOW_MS = 1000;

    private int state = STATE_IDLE;
    private CharSequence idleText;
    private OnResultEndListener onResultEndListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable endResult = new Runnable()
    {
        @Override
        public void run()
        {
            reset();
            if (onResultEndListener != null)
                onResultEndListener.onResultEnd();
        }
    };

    public SubmitButton(Context context)
    {
        super(context);
    }

    public SubmitButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SubmitButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick()
    {
        if (state != STATE_IDLE)
            return false;
        idleText = getText();
        state = STATE_PROGRESS;
        setEnabled(false);
        setText("Please wait...");
        return super.performClick();
    }

    /**
     * Ends the progress, showing success or failure briefly before the button is clickable again.
     */
    public void doResult(boolean isSucceed)
    {
        if (state == STATE_IDLE)
            idleText = getText();
        state = STATE_RESULT;
        setEnabled(false);
        setText(isSucceed ? "\u2713" : "\u2717");
        handler.removeCallbacks(endResult);
        handler.postDelayed(endResult, RESULT_SHOW_MS);
    }

    /**
     * Back to the clickable state with the original text.
     */
    public void reset()
    {
        handler.removeCallbacks(endResult);
        if (state != STATE_IDLE && idleText != null)
            setText(idleText);
        state = STATE_IDLE;
        setEnabled(true);
    }

    public void setOnResultEndListener(OnResultEndListener listener)
    {
        this.onResultEndListener = listener;
    }
}
