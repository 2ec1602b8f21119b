/*
 * Exercises the dynamic form opened as Outlet Audit in three ways: filling every kind of field and
 * submitting it, the validation toasts that stop a submit, and a city dropdown whose items depend
 * on the chosen state. openOutletAudit logs in and sets a GPS fix before opening the form. Stored
 * results are read back through SubmittedForms, so each check compares what the screen accepted
 * with what the server kept.
 */
package com.syvanor.field.customizelayout;

import android.view.View;
import android.widget.Spinner;

import com.syvanor.prodfieldforce.shell.AppTestCase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CustomizeLayoutTest extends AppTestCase {

    private void openOutletAudit() {
        login("demo", "demo123");
        run("gps 12.9716 77.5946", "click Outlet Audit");
        assertTrue(front() instanceof CustomizeLayoutActivity);
    }

    /** The items of the spinner that shows this item now. */
    private List<String> itemsOf(String shown) {
        // Walks up the parents of the view showing the text until it reaches a Spinner, so the
        // text must be shown inside one.
        View view = app.find(shown);
        while (!(view instanceof Spinner))
            view = (View) view.getParent();
        List<String> items = new ArrayList<>();
        // getItemAtPosition returns the adapter's objects, and String.valueOf gives each one's
        // string form, including the prompt at position 0.
        for (int i = 0; i < ((Spinner) view).getCount(); i++)
            items.add(String.valueOf(((Spinner) view).getItemAtPosition(i)));
        return items;
    }

    @Test
    public void aFormWithSeveralFieldTypesIsFilledSubmittedAndStoredOnTheServer() throws Exception {
        openOutletAudit();
        // A type command names a field by its current text, so "type 0 12" replaces the 0 shown in
        // the facings field with 12. The image, record and signature clicks capture the media the
        // form uploads.
        run("type Name Sharma Stores", "type Phone 9876543210", "type 0 12",
                "select \"Select type\" Kirana", "select \"Select state\" Karnataka", "select \"Select city\" Mysuru",
                "click image_relative_ll", "click Add images", "click Record", "click Stop",
                "click save_signature", "click Poster", "click Owner Present", "click Submit");
        assertEquals("Outlet Audit submitted", textOf("message"));

        JSONObject stored = SubmittedForms.last("Outlet Audit");
        assertEquals("Sharma Stores", stored.getString("outlet_name"));
        assertEquals("12", stored.getString("facings"));
        assertEquals("Kirana", stored.getString("outlet_type"));
        // The stored state and city are codes, not the names picked on screen, so the dropdowns
        // map each shown label to a separate value.
        assertEquals("KA", stored.getString("state"));
        assertEquals("MYS", stored.getString("city"));
        assertEquals("Poster,", stored.getString("Promotions Seen")); // a checkbox row is keyed by its label
        assertEquals("true", stored.getString("owner_present"));
        assertEquals("12.9716", stored.getString("latitude"));
        // Each media field holds a file name, and fetching it under docs/getmyfile must return a
        // non-empty body, which shows the upload reached the server.
        for (String media : new String[]{"shelf_photo", "voice_note", "owner_signature"})
            assertFalse(media, SubmittedForms.get("docs/getmyfile/" + stored.getString(media)).isEmpty());
        // Several display photos are stored as one string with a comma after each name, like the
        // checkbox values.
        assertTrue(stored.getString("display_photos").endsWith(".png,"));

        // Dismissing the success message closes the form.
        run("click ok");
        assertFalse(front() instanceof CustomizeLayoutActivity);
    }

    @Test
    public void aRequiredFieldLeftEmptyOrAWrongValueIsRefusedWithTheFormsMessage() throws Exception {
        // Counting the stored bodies before any submit lets the last assert prove that none of the
        // refused submits stored anything.
        int before = SubmittedForms.of("Outlet Audit").length();
        openOutletAudit();
        // The checks fire in order: empty name, then phone length, then the facings range 1 to 50,
        // then the unselected type. Each step fixes only the field that was just refused.
        run("click Submit");
        assertEquals("Outlet Name is mandatory field!!", ShadowToast.getTextOfLatestToast());
        run("type Name Sharma Stores", "type Phone 12345", "click Submit");
        assertEquals("Please enter a valid phone no!!", ShadowToast.getTextOfLatestToast());
        run("type Phone 9876543210", "type 0 99", "click Submit");
        assertEquals("Shelf Facings's value should lie between 1 and 50", ShadowToast.getTextOfLatestToast());
        // "type 99 5" finds the facings field by the 99 typed before and replaces it with 5, which
        // lies inside the range.
        run("type 99 5", "click Submit");
        assertEquals("Outlet Type is mandatory!!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, SubmittedForms.of("Outlet Audit").length());
    }

    @Test
    public void aDependentDropdownFillsFromTheParentsChoice() {
        openOutletAudit();
        assertEquals(Arrays.asList("Select state", "Karnataka", "Maharashtra"), itemsOf("Select state"));
        run("select \"Select state\" Maharashtra");
        assertEquals(Arrays.asList("Select city", "Mumbai", "Pune"), itemsOf("Select city"));
        // A select command names the spinner by its shown item, so Maharashtra here is the state
        // spinner. Changing it refills the city list with the new state's cities.
        run("select Maharashtra Karnataka");
        assertEquals(Arrays.asList("Select city", "Bengaluru", "Mysuru"), itemsOf("Select city"));
    }
}
