/*
 * Checks two screens reached from Reports. The first is a visit's detail, whose review button
 * stores a status on the row. The second is the store scorecard, whose table, filter and photo
 * gallery must agree with the rows StoredForms holds. The texts and component helpers read a
 * screen region as a flat list of visible texts, which the tests compare with or index into.
 */
package com.syvanor.field.detail_display;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.syvanor.prodfieldforce.R;
import com.syvanor.prodfieldforce.shell.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StoredForms;

import static com.syvanor.field.list_display.ListDisplayTest.visit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DetailDisplayTest extends AppTestCase {

    /** The texts of the visible text views under a view, in screen order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden view hides its whole subtree, so nothing under it is collected.
        if (view.getVisibility() != View.VISIBLE)
            return out;
        // A view is tested both as a TextView and as a ViewGroup. Its own text comes before its
        // children's, giving a depth-first order with each parent first.
        if (view instanceof TextView)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** The texts of the component whose label is shown. */
    private List<String> component(String label) {
        // A component is the parent of its label's view, so the label is the first text in the
        // list, which the scorecard indexing relies on.
        return texts((View) app.find(label).getParent());
    }

    @Test
    public void aRowOpensItsDetailWhoseButtonStoresAReview() {
        JsonObject row = visit("demo", "Review Test Store", "RT01");
        login("demo", "demo123");
        run("click Reports", "click My Visits", "click Review Test Store (RT01)");
        assertTrue(front() instanceof ActivityDetailDisplay);
        View heading = app.find("Entry details");
        // The padding is compared in left, top, right, bottom order.
        assertEquals(List.of(6, 3, 6, 3), List.of(heading.getPaddingLeft(), heading.getPaddingTop(), heading.getPaddingRight(), heading.getPaddingBottom()));
        assertTrue(component("Entered values").containsAll(List.of("Store Code", "RT01", "Store Type", "Brand Outlet")));
        // Before any review, the review component holds exactly its label and the current status.
        assertEquals(List.of("Review", "Not reviewed"), component("Not reviewed"));

        // The test then reads review_status from the row returned by visit.
        run("click submit_button", "click Follow-up");
        assertEquals("Data saved successfully..", ShadowToast.getTextOfLatestToast());
        assertEquals("Follow-up", row.get("review_status").getAsString());
        assertTrue(front() instanceof ActivityDetailDisplay);
        assertTrue(shows("Follow-up"));
    }

    @Test
    public void theScorecardCountsTheStoredRowsFiltersThemAndShowsThePhotos() {
        login("demo", "demo123");
        run("click Reports", "click Store Scorecard");
        // Modern Trade visits are counted here from the stored rows, to check the filtered table
        // later.
        int modernTradeVisits = 0;
        for (JsonObject row : StoredForms.rows("Store Visit", "demo"))
            if (row.has("store_type") && row.get("store_type").getAsString().equals("Modern Trade"))
                modernTradeVisits++;
        // The table: its label, three headings, then form, entries and last date of each form.
        List<String> table = component("Entries per form");
        int total = 0;
        // Rows start at index 4, after the label and three headings, and step by three (form,
        // entries, last date). With two forms the list has 10 texts, so i takes 4 and then 7. The
        // test i + 2 < size only admits a full triple.
        for (int i = 4; i + 2 < table.size(); i += 3) {
            total += Integer.parseInt(table.get(i + 1));
            if (table.get(i).equals("Store Visit"))
                assertEquals(String.valueOf(StoredForms.rows("Store Visit", "demo").size()), table.get(i + 1));
        }
        // The Entries stored component is its label followed by the total, so index 1 must equal
        // the sum of the per-form entries.
        assertEquals(String.valueOf(total), component("Entries stored").get(1));

        // Choosing Store Visit and only the Modern Trade type, then confirming both dialogs,
        // narrows the table to a single row.
        run("select spinner_custom_lay Store Visit", "click spinner_custom_multiselect", "click Modern Trade", "click ok", "click OK");
        table = component("Entries per form");
        // subList(1, 6) skips the table's label and takes the three headings plus the filtered
        // row's form and count.
        assertEquals(List.of("Form", "Entries", "Last entry", "Store Visit", String.valueOf(modernTradeVisits)), table.subList(1, 6));

        // The gallery's item count is the number of pages the full-screen pager must hold after an
        // image is tapped.
        int photos = ((RecyclerView) app.find("gallery_rv")).getAdapter().getItemCount();
        assertTrue(photos >= 2);
        run("click image");
        assertEquals(View.VISIBLE, front().findViewById(R.id.pager_ll).getVisibility());
        assertEquals(photos, ((ViewPager) front().findViewById(R.id.pager)).getAdapter().getCount());
        // Back hides the pager layout and leaves the scorecard open.
        run("back");
        assertEquals(View.GONE, front().findViewById(R.id.pager_ll).getVisibility());
    }
}
