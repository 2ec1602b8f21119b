/*
 * Checks the Units sold by product chart against the stub server's Daily Sales Entry rows. The
 * test adds one row for today and one for yesterday and compares each product's shown total with
 * totals computed from the stored rows. It then taps a bar to open the matching rows, and finally
 * switches the chart to yesterday.
 */
package com.syvanor.field.chart_display;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.JsonObject;
import com.syvanor.field.list_display.ActivityListDisplay;
import com.syvanor.prodfieldforce.R;
import com.syvanor.prodfieldforce.shell.AppTestCase;

import org.json.JSONObject;
import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StoredForms;

import static com.syvanor.field.list_display.ListDisplayTest.day;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChartDisplayTest extends AppTestCase {

    /** Units sold per product on a day, from the stored rows. */
    private static Map<String, Integer> unitsSold(String date) {
        // A LinkedHashMap keeps products in first-seen order, so the first key is the product of
        // the first stored row for that day.
        Map<String, Integer> units = new LinkedHashMap<>();
        // Sums quantities per product over rows whose date matches; a non-numeric quantity counts
        // as 0. For example, rows of 6 and 4 for one product give 10.
        for (JsonObject row : StoredForms.rows("Daily Sales Entry", "demo"))
            if (row.get("date").getAsString().equals(date))
                units.merge(row.get("product").getAsString(), row.get("quantity").getAsString().matches("\\d+")
                        ? Integer.parseInt(row.get("quantity").getAsString()) : 0, Integer::sum);
        return units;
    }

    private void assertFigures(Map<String, Integer> units) {
        for (Map.Entry<String, Integer> e : units.entrySet()) {
            String[] words = e.getKey().split(" ");
            // The header label is the initials of the first two words plus the full name, so
            // "Model X200" gives "MX : Model X200". Every product name here must have at least two
            // words.
            View header = app.find(words[0].charAt(0) + "" + words[1].charAt(0) + " : " + e.getKey());
            // The figure sits in the value_data view under the header's parent.
            TextView value = ((View) header.getParent()).findViewById(R.id.value_data);
            assertEquals(String.valueOf(e.getValue()), value.getText().toString());
        }
    }

    @Test
    public void theFiguresComeFromTheStoredRowsAndABarOpensItsRows() throws Exception {
        StoredForms.add("Daily Sales Entry", "demo", "product", "Model X200", "quantity", "6", "invoice_no", "INV-CHART", "sale_date", day(0));
        // This row sets date explicitly to yesterday, so it counts for day(-1) and not for today.
        StoredForms.add("Daily Sales Entry", "demo", "product", "Model Z10", "quantity", "8", "invoice_no", "INV-CHART-Y",
                "sale_date", day(-1), "date", day(-1));
        login("demo", "demo123");
        run("click Reports", "click Daily Charts", "click Units sold by product");
        assertTrue(front() instanceof ChartDisplayActivity);
        assertFigures(unitsSold(day(0)));

        BarChart chart = front().findViewById(R.id.barchart);
        long now = SystemClock.uptimeMillis();
        // A down and an up at (5, 5) with one timestamp act as a tap, which the test expects to
        // land on the first bar.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        run("wait");
        assertTrue(front() instanceof ActivityListDisplay);
        String product = unitsSold(day(0)).keySet().iterator().next();
        ListView list = front().findViewById(R.id.list_view);
        assertTrue(list.getAdapter().getCount() > 0);
        // Every listed row must belong to the tapped product and carry today's date.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            JSONObject row = (JSONObject) list.getAdapter().getItem(i);
            assertEquals(product, row.getString("product"));
            assertEquals(day(0), row.getString("date"));
        }

        // Switching to yesterday must show totals that include the added 8 of Model Z10.
        run("back", "click yesterday_date_cv");
        assertFigures(unitsSold(day(-1)));
    }
}
