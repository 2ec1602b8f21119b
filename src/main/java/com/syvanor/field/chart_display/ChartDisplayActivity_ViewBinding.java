/*
 * Binds ten views of a chart screen into fields of ChartDisplayActivity and clears them again
 * through the ButterKnife Unbinder contract. Each lookup goes through
 * Utils.findRequiredViewAsType, so a missing id or a wrong widget type fails at bind time, and the
 * error names the quoted field. The one-argument constructor searches the activity window's decor
 * view; the two-argument one searches any root it is given. unbind may be called only once,
 * because a second call throws.
 */
package com.syvanor.field.chart_display;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvanor.prodfieldforce.R;
import com.github.mikephil.charting.charts.BarChart;

public class ChartDisplayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; null marks the bindings as already
   * cleared.
   */
  private ChartDisplayActivity target;

  public ChartDisplayActivity_ViewBinding(ChartDisplayActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public ChartDisplayActivity_ViewBinding(ChartDisplayActivity target, View source) {
    this.target = target;

    target.barChart = Utils.findRequiredViewAsType(source, R.id.barchart, "field 'barChart'", BarChart.class);
    target.detailDataLv = Utils.findRequiredViewAsType(source, R.id.detail_data_lv, "field 'detailDataLv'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'datePicker'", LinearLayout.class);
    target.txtToDates = Utils.findRequiredViewAsType(source, R.id.txt_to_dates, "field 'txtToDates'", TextView.class);
    target.datePickerCv = Utils.findRequiredViewAsType(source, R.id.date_picker_cv, "field 'datePickerCv'", CardView.class);
    target.todayDateCv = Utils.findRequiredViewAsType(source, R.id.today_date_cv, "field 'todayDateCv'", CardView.class);
    target.yesterdayDateCv = Utils.findRequiredViewAsType(source, R.id.yesterday_date_cv, "field 'yesterdayDateCv'", CardView.class);
    target.todayDateTv = Utils.findRequiredViewAsType(source, R.id.today_date_tv, "field 'todayDateTv'", TextView.class);
    target.yesterdayDateTv = Utils.findRequiredViewAsType(source, R.id.yesterday_date_tv, "field 'yesterdayDateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ChartDisplayActivity target = this.target;
    // The target is copied into a local first, so the field can be nulled before the views are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With every view field nulled, a later use of them by the activity fails fast with a
    // NullPointerException.
    target.barChart = null;
    target.detailDataLv = null;
    target.titleTv = null;
    target.datePicker = null;
    target.txtToDates = null;
    target.datePickerCv = null;
    target.todayDateCv = null;
    target.yesterdayDateCv = null;
    target.todayDateTv = null;
    target.yesterdayDateTv = null;
  }
}
