/*
 * Drives VLSTab, opened from Visit Lead Sale on the home grid. A new entry with a scanned serial
 * is saved and shown in the View Sale page of ViewSaleModuleFragment with its nested sale. It is
 * then reopened through its edit marker, changed and saved as an update that replaces it. A second
 * test checks the required fields in order and the three-month limit on the View Sale date range.
 * fill sets an EditText's text directly, while the other inputs go through the driver's commands.
 */
package com.syvanor.field.vlsmodule;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.syvanor.fosmod.ViewSaleModuleFragment;
import com.syvanor.prodfieldforce.R;
import com.syvanor.prodfieldforce.shell.AppTestCase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import mob.app.BarcodeActivity;

import static com.syvanor.fosmod.NewOrderTabTest.inPage;
import static com.syvanor.fosmod.NewOrderTabTest.pickDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The VLS screen (the "vls" module) from the home grid: the entry form and the view sale list. */
public class VLSTabTest extends AppTestCase {

    private void openVls() {
        login("demo", "demo123");
        run("click Visit Lead Sale");
        assertTrue(front() instanceof VLSTab);
    }

    /** Fills the visible field labelled by hint or text with value. */
    private void fill(String hintOrText, String value) {
        ((EditText) app.find(hintOrText)).setText(value);
    }

    /** Saves the form as a sale of qty units, confirming the dialog. */
    private void saveSale(String qty) {
        // Selects Sale as the entry type, types the quantity and saves; the confirmation dialog
        // must show before OK.
        run("select spinner_custom_lay Sale", "type 0 " + qty, "click Save Entry");
        assertTrue(shows("Confirmation dialog!!"));
        run("click OK");
    }

    @Test
    public void aVlsEntryIsStoredListedInViewSaleEditedAndStoredAgain() {
        // A unique name keeps this row apart from rows left by other runs.
        String customer = "Customer" + System.nanoTime();
        openVls();
        fill("Customer", customer);
        // Scan opens BarcodeActivity; the serial typed there comes back into the form.
        run("type 0 9876543210", "click Scan");
        assertTrue(front() instanceof BarcodeActivity);
        run("type et_barcode SN-777", "click btn_done");
        assertTrue(shows("SN-777"));
        saveSale("3");
        assertTrue(shows("Entry saved"));

        run("click ok", "click Visit Lead Sale", "click View Sale");
        assertTrue(shows(customer));
        // the row's nested sale opens in the detail list
        ListView list = (ListView) inPage((FragmentActivity) front(), ViewSaleModuleFragment.class, R.id.listview);
        int row = rowOf(list, customer);
        // The adapter item at that row is the entry's JSON, which carries the scanned serial.
        assertEquals("SN-777", ((JSONObject) list.getAdapter().getItem(row)).optString("serial_no"));
        // Clicking the row opens its nested sale, whose product Mixer Grinder is then shown.
        list.getChildAt(row).performClick();
        run("wait");
        assertTrue(shows("Mixer Grinder"));
        run("back");

        // the edit marker opens the entry in the form, which sends it back with its _id
        list.getChildAt(row).findViewById(R.id.test).performClick();
        run("wait");
        assertTrue(front() instanceof VLSTab);
        assertTrue(shows(customer));
        // The customer field is found by its current text and renamed.
        fill(customer, customer + "X");
        saveSale("4");
        // Sent back with its _id, the entry counts as an update.
        assertTrue(shows("Entry updated"));
        run("click ok", "click Visit Lead Sale", "click View Sale");
        assertTrue(shows(customer + "X"));
        // The old name is gone, so the update replaced the row instead of adding one.
        assertFalse(shows(customer));
    }

    /**
     * Returns the index, among the list's laid-out children, of the first row holding the text,
     * and fails the test if none does.
     */
    private static int rowOf(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty())
                return i;
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void requiredFieldsAndTheViewSaleRangeAreCheckedAsConfigured() {
        openVls();
        run("click Save Entry");
        // The checks run one at a time: name, then phone, then entry type.
        assertEquals("Customer Name is mandatory field!!", ShadowToast.getTextOfLatestToast());
        fill("Customer", "Asha");
        run("type 0 12345", "click Save Entry");
        // Five digits are refused as a phone number.
        assertEquals("Please enter a valid phone no!!", ShadowToast.getTextOfLatestToast());
        run("type 12345 9876543210", "click Save Entry");
        assertEquals("Entry Type is mandatory!!", ShadowToast.getTextOfLatestToast());
        assertFalse(shows("Entry saved"));

        run("click View Sale");
        // A start 100 days back exceeds the three-month limit.
        pickDate(app, inPage((FragmentActivity) front(), ViewSaleModuleFragment.class, R.id.btn_for_dates), 100);
        assertEquals("plz select date range with max diff 3 month", ShadowToast.getTextOfLatestToast());
    }
}
