/*
 * Tests the report list screens against rows added through StoredForms. It covers the first page
 * and search of My Visits, loading the next page at the end of a list, the date range and chart of
 * the Sales Register, and the path from the Form Summary to an entry. day and visit are public so
 * other tests can add rows dated relative to today.
 */
package com.syvanor.field.list_display;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.syvanor.prodfieldforce.R;
import com.syvanor.prodfieldforce.shell.AppTestCase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import stubserver.StoredForms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ListDisplayTest extends AppTestCase {

    /**
     * Formats today moved by offset days as yyyy-MM-dd, with Locale.US fixing the format, so
     * day(-7) is a week ago. Calendar.add carries into month and year, so day(-1) on 1 March gives
     * the last day of February.
     */
    public static String day(int offset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.getTime());
    }

    /**
     * Adds a Store Visit dated today with a fixed type, footfall and empty remark, and returns
     * what StoredForms.add returns.
     */
    public static JsonObject visit(String user, String name, String code) {
        return StoredForms.add("Store Visit", user, "store_name", name, "store_code", code, "store_type", "Brand Outlet",
                "visit_date", day(0), "footfall", "12", "remarks", "");
    }

    /** The rows the list on screen shows (the search list while searching). */
    private List<JSONObject> rowsShown(int listId) {
        // Reads the adapter instead of the child views, so rows scrolled out of view count too.
        // Each item must be a JSONObject.
        ListView list = front().findViewById(listId);
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            rows.add((JSONObject) list.getAdapter().getItem(i));
        return rows;
    }

    @Test
    public void aListShowsTheRowsStoredForItsTitleSearchesThemAndRoutesATap() throws Exception {
        JsonObject row = visit("demo", "Search Test Store", "ST99");
        login("demo", "demo123");
        run("click Reports", "click My Visits");
        assertTrue(front() instanceof ActivityListDisplay);
        List<JSONObject> shown = rowsShown(R.id.list_view);
        // A page shows at most 10 rows, so with fewer stored rows it shows them all.
        assertEquals(Math.min(10, StoredForms.rows("Store Visit", "demo").size()), shown.size());
        // The newest row comes first, which is why the row just added is at index 0.
        assertEquals("Search Test Store", shown.get(0).getString("store_name"));

        run("click search_button", "type search_src_text st99");
        shown = rowsShown(R.id.search_list_view);
        assertEquals(1, shown.size());
        run("click Search Test Store (ST99)");
        assertTrue(front() instanceof com.syvanor.field.detail_display.ActivityDetailDisplay);
        // The detail URL carries the row's _id as a parameter bounded by & on both sides.
        assertTrue(front().getIntent().getStringExtra("url").contains("&id=" + row.get("_id").getAsString() + "&"));
        // back closes the search before it leaves the list
        run("back", "back");
        assertTrue(front() instanceof ActivityListDisplay);
        // Once back has closed the search, the search layout is hidden again.
        assertEquals(View.GONE, front().findViewById(R.id.search_listview_ll).getVisibility());
    }

    @Test
    public void reachingTheEndOfAPageLoadsTheNextOne() throws Exception {
        // Twelve new rows for this user make at least one full page and part of the next.
        for (int i = 1; i <= 12; i++)
            visit("asha", "Page Store " + i, "PS" + i);
        List<JsonObject> stored = StoredForms.rows("Store Visit", "asha");
        login("asha", "asha@456");
        run("click Reports", "click My Visits");
        List<JSONObject> page = rowsShown(R.id.list_view);
        assertEquals(10, page.size());
        assertEquals("Page Store 12", page.get(0).getString("store_name"));

        ((ListView) front().findViewById(R.id.list_view)).setSelection(9);
        run("wait");
        page = rowsShown(R.id.list_view);
        // The second page holds the remaining rows, up to 10. With exactly 12 stored, it shows 2.
        assertEquals(Math.min(10, stored.size() - 10), page.size());
        // The newest stored row is shown first, so the first page takes indexes size - 1 down to
        // size - 10 and the second page starts at size - 11. With 12 stored, that is index 1.
        assertEquals(stored.get(stored.size() - 11).get("store_name").getAsString(), page.get(0).getString("store_name"));
    }

    @Test
    public void theDateRangePicksTheRowsAndTheChartShows() throws Exception {
        // The row is dated a week ago, inside the default range that begins 15 days back.
        StoredForms.add("Daily Sales Entry", "demo", "product", "Model Z10", "quantity", "6", "invoice_no", "INV-RANGE",
                "sale_date", day(-7), "date", day(-7));
        login("demo", "demo123");
        run("click Reports", "click Sales Register");
        assertEquals(View.VISIBLE, front().findViewById(R.id.barchart).getVisibility());
        assertEquals(day(-15), textOf("txt_for_dates"));
        assertTrue(shows("Sold on " + day(-7) + " · invoice INV-RANGE"));

        run("click btn_for_dates");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar today = Calendar.getInstance();
        // Calendar's month is zero-based, as updateDate expects. Setting the from date to today
        // leaves only today's rows, so each shown row must carry today's date.
        picker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run("wait");
        List<JSONObject> shown = rowsShown(R.id.list_view);
        assertTrue(shown.size() > 0);
        for (JSONObject row : shown)
            assertEquals(day(0), row.getString("date"));
    }

    @Test
    public void aSummaryRowOpensItsEntriesAndAnEntryShowsEveryValue() {
        JsonObject row = StoredForms.add("Competitor Activity", "demo", "competitor_brand", "Brand C",
                "activity_type", "Display", "details", "Summary test display", "seen_on", day(0));
        login("demo", "demo123");
        run("click Reports", "click Form Summary");
        // The count is read after login and includes the row just added.
        int entries = StoredForms.rows("Competitor Activity", "demo").size();
        assertTrue(shows(entries + " entries"));
        // Tapping the form's summary row lists its entries, each named by form title and _id.
        run("click Competitor Activity", "click Competitor Activity #" + row.get("_id").getAsString());
        assertTrue(front() instanceof ActivityDetailDisplay);
        String details = textOf("detail_tv");
        // The detail text writes each field as its key, a space, a colon and then the value.
        assertTrue(details, details.contains("details :Summary test display") && details.contains("competitor_brand :Brand C"));
    }
}
