// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, v2 API), which no Maven repository
// here serves: only the members this app uses.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * A vertical bar chart: one slot per x label (or per x index in use), each bar drawn in its data
 * set colour with its value above and its label below, from a zero baseline. Tapping a bar
 * highlights it and reports it to the {@link OnChartValueSelectedListener}; tapping elsewhere
 * clears the highlight. {@link #animateY(int)} grows the bars from the baseline.
 */
public class BarChart extends View {

    private BarData data;
    private OnChartValueSelectedListener selectedListener;
    private float phaseY = 1f;
    private int highlightedX = -1;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
        init();
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        axisPaint.setColor(Color.GRAY);
        axisPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        highlightPaint.setColor(Color.argb(90, 0, 0, 0));
    }

    public void setData(BarData data) {
        this.data = data;
        this.highlightedX = -1;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectedListener = listener;
    }

    /**
     * Grows the bars from the baseline over {@code durationMillis}.
     */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        phaseY = 0f;
        animator.start();
    }

    private List<BarEntry> entries() {
        if (data == null || data.getDataSet() == null)
            return null;
        return data.getDataSet().getYVals();
    }

    private int slotCount() {
        int count = data.getXVals().size();
        for (BarEntry e : entries())
            count = Math.max(count, e.getXIndex() + 1);
        return count;
    }

    private float chartLeft() {
        return getPaddingLeft();
    }

    private float chartWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<BarEntry> entries = entries();
        float textHeight = textPaint.getTextSize();
        if (entries == null || entries.isEmpty()) {
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        BarDataSet set = data.getDataSet();
        int slots = slotCount();
        float slotWidth = chartWidth() / slots;
        float max = 0f, min = 0f;
        for (BarEntry e : entries) {
            max = Math.max(max, e.getVal());
            min = Math.min(min, e.getVal());
        }
        float range = max - min;
        if (range == 0f)
            range = 1f;
        float top = getPaddingTop() + textHeight * 1.5f;
        float bottom = getHeight() - getPaddingBottom() - textHeight * 1.8f;
        float plotHeight = Math.max(0f, bottom - top);
        float baseline = top + plotHeight * (max / range);

        for (int i = 0; i < entries.size(); i++) {
            BarEntry e = entries.get(i);
            float cx = chartLeft() + slotWidth * (e.getXIndex() + 0.5f);
            float half = slotWidth * 0.35f;
            float valueY = baseline - plotHeight * (e.getVal() / range) * phaseY;
            barPaint.setColor(set.getColor(i));
            canvas.drawRect(cx - half, Math.min(valueY, baseline), cx + half, Math.max(valueY, baseline), barPaint);
            if (e.getXIndex() == highlightedX)
                canvas.drawRect(cx - half, Math.min(valueY, baseline), cx + half, Math.max(valueY, baseline), highlightPaint);
            float labelY = e.getVal() >= 0 ? valueY - textHeight * 0.3f : valueY + textHeight;
            canvas.drawText(formatValue(e.getVal()), cx, labelY, textPaint);
        }
        // Only the baseline is drawn here: no y-axis labels, grid lines or legend, all of which
        // the library's chart draws by default.
        canvas.drawLine(chartLeft(), baseline, chartLeft() + chartWidth(), baseline, axisPaint);
        List<String> xVals = data.getXVals();
        for (int x = 0; x < xVals.size(); x++) {
            String label = xVals.get(x);
            if (label != null)
                canvas.drawText(label, chartLeft() + slotWidth * (x + 0.5f), bottom + textHeight * 1.3f, textPaint);
        }
    }

    private static String formatValue(float val) {
        if (val == (long) val)
            return String.valueOf((long) val);
        return String.valueOf(val);
    }

    /**
     * Only a tap's release is handled here; the library's chart also drags and pinch-zooms by
     * default, which this stub does not.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (entries() == null || entries().isEmpty())
            return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            selectAt(event.getX());
        }
        return true;
    }

    private void selectAt(float x) {
        List<BarEntry> entries = entries();
        int slot = (int) Math.floor((x - chartLeft()) / (chartWidth() / slotCount()));
        for (int i = 0; i < entries.size(); i++) {
            BarEntry e = entries.get(i);
            // Tapping the bar already highlighted highlights it again here, whereas the library
            // clears the highlight and calls onNothingSelected on a second tap of the same value.
            if (e.getXIndex() == slot) {
                highlightedX = slot;
                invalidate();
                if (selectedListener != null)
                    selectedListener.onValueSelected(e, 0, new Highlight(slot, 0));
                return;
            }
        }
        highlightedX = -1;
        invalidate();
        if (selectedListener != null)
            selectedListener.onNothingSelected();
    }
}
