/*
 * Exercises the Retail Audit multitabs module against the stub server. Each test logs in, fills
 * the middle screen through startEntry and confirms its dialog, which opens MultitabscreenActivity
 * with the middle-screen answers in an intent extra. A first entry for a store code opens the tabs
 * not editable. A repeated code finds the stored entry and opens the tabs editable, with every
 * saved tab in multiform_submitted_data. Store codes differ between tests, and a code is reused
 * only where finding the stored entry is itself checked.
 */
package com.syvanor.field.multitabs;

import android.content.Intent;
import android.view.View;

import com.syvanor.field.MainActivity;
import com.syvanor.field.multitabs.middle_screen.MiddleLayerMultiTabActivity;
import com.syvanor.field.multitabs.middle_screen.MiddleScreenActivity;
import com.syvanor.field.multitabs.multitabscreen.MultitabscreenActivity;
import com.syvanor.prodfieldforce.shell.AppTestCase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "Retail Audit" multitabs module of seed-multitabs.json: its middle screen, the tab strip
 * (three tabs from the configuration, "Summary" from the server) and the tab forms.
 */
public class MultitabsTest extends AppTestCase {

    /** From the home grid: fills the middle screen and starts the entry (the dialog is left open). */
    private void startEntry(String store, String code) {
        // The dialog it leaves open is what callers check, then close with click ok.
        run("click Retail Audit", "type Name " + store, "type Code " + code, "click Start Audit");
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits (up to 20 s) until the screen shows this: Retrofit answers on a thread of its own. */
    private void waitFor(String idOrText) {
        // Polls instead of asserting at once; after 100 rounds the assertion below fails with the
        // awaited text as its message.
        for (int i = 0; i < 100 && !shows(idOrText); i++)
            run("wait");
        assertTrue(idOrText, shows(idOrText));
    }

    @Test
    public void aRequiredFieldLeftEmptyIsRefused() {
        login("demo", "demo123");
        // Only the code is typed, so the Name field stays empty.
        run("click Retail Audit", "type Code CM-100", "click Start Audit");
        assertTrue(front() instanceof MiddleScreenActivity);
        // The refusal is a toast; the screen stays on MiddleScreenActivity and shows no started
        // dialog.
        assertEquals("Store Name is mandatory field!!", toast());
        assertFalse(shows("Entry started"));
    }

    @Test
    public void aMiddleScreenSubmissionOpensTheTabsWithItsData() throws Exception {
        login("demo", "demo123");
        startEntry("City Mart", "CM-101");
        assertTrue(shows("Entry started"));
        run("click ok");
        assertTrue(front() instanceof MultitabscreenActivity);
        Intent intent = front().getIntent();
        // CM-101 has nothing stored, so the tabs must not be editable; the default of true makes a
        // missing extra fail the check.
        assertFalse(intent.getBooleanExtra("isEditable", true));
        JSONObject middle = new JSONObject(intent.getStringExtra("middlescreen_submitted_data"));
        assertEquals("CM-101", middle.getString("store_code"));
        assertEquals("retail_audit", middle.getString("module_code"));
        // Facings belongs to the first tab's form, which is shown on opening.
        for (String tab : new String[]{"Shelf Check", "Stock", "Out Of Stock", "Summary"})
            assertTrue(tab, shows(tab));
        assertTrue(shows("Facings"));
    }

    @Test
    public void theOlderMiddleScreenOpensTheTabsToo() throws Exception {
        login("demo", "demo123");
        // Started directly, because the home grid opens MiddleScreenActivity instead.
        front().startActivity(new Intent(front(), MiddleLayerMultiTabActivity.class).putExtra("module_code", "retail_audit"));
        run("wait", "type Name Corner Store", "type Code CS-102", "click Start Audit", "click ok");
        assertTrue(front() instanceof MultitabscreenActivity);
        assertEquals("CS-102", new JSONObject(front().getIntent().getStringExtra("middlescreen_submitted_data")).getString("store_code"));
    }

    @Test
    public void aTabWhoseDependencyIsNotSubmittedStaysClosed() {
        login("demo", "demo123");
        startEntry("City Mart", "CM-103");
        // Summary is opened before Stock has been submitted.
        run("click ok", "click Summary");
        // The refusal message names the tab still missing, here Stock.
        assertTrue(textOf("message").contains("Please submit these form first"));
        assertTrue(textOf("message").contains("Stock"));
        run("back");
        assertTrue(shows("Facings"));
        // After the dialog the first tab stays in front: Facings is shown and the Summary field
        // Remarks is not.
        assertFalse(shows("Remarks"));
    }

    @Test
    public void eachTabIsStoredUnderTheEntryAndTheLastReturnsHome() throws Exception {
        login("demo", "demo123");
        startEntry("City Mart", "CM-104");
        // Gives Facings of Shelf Check the value 12, later read back as the string "12".
        run("click ok", "type 0 12", "click Submit");
        assertTrue(shows("Shelf Check saved"));
        run("click ok", "click Submit");
        // Stock submitted with no quantity is refused; the SKU is then picked through the
        // spinner's search dialog, opened by clicking the parent of its text1 view.
        assertEquals("Please fill Quantity to continue", toast());
        ((View) app.find("text1").getParent()).performClick(); // the SKU spinner's search dialog
        run("type Search mint", "click Mint Drops 25g", "type Units 30", "click Submit");
        assertTrue(shows("Stock saved"));
        // Out Of Stock takes its barcode from the scan screen; then Finish Audit on Summary is
        // refused while Remarks is empty.
        run("click ok", "type SKUs Mint Drops", "click Scan", "type et_barcode B-7781", "click btn_done", "click Submit",
                "click ok", "click Finish Audit");
        assertEquals("Remarks is mandatory field!!", toast());
        run("type Notes All good", "click Finish Audit", "click ok");
        assertTrue(front() instanceof MainActivity);

        // The same store again: the server hands back the stored tabs, all under one entry.
        startEntry("City Mart", "CM-104");
        // Entering CM-104 again finds the entry stored by the steps above.
        assertTrue(shows("Entry found: its saved tabs are loaded"));
        run("click ok");
        Intent intent = front().getIntent();
        // Here the default is false, so a missing extra fails, the opposite of the first-entry
        // check.
        assertTrue(intent.getBooleanExtra("isEditable", false));
        JSONObject tabs = new JSONObject(intent.getStringExtra("multiform_submitted_data"));
        // One object per tab, keyed by tab code; all four carry the entry's _id.
        assertEquals(4, tabs.length());
        String id = tabs.getJSONObject("shelf_check").getString("_id");
        for (String tab : new String[]{"stock", "out_of_stock", "summary"})
            assertEquals(id, tabs.getJSONObject(tab).getString("_id"));
        assertEquals("12", tabs.getJSONObject("shelf_check").getString("facings"));
        JSONObject row = tabs.getJSONObject("stock").getJSONArray("data").getJSONObject(0);
        assertEquals("Mint Drops 25g", row.getString("sku"));
        assertEquals("30", row.getString("quantity"));
        assertEquals("B-7781", tabs.getJSONObject("out_of_stock").getString("batch_barcode"));
        assertEquals("All good", textOf("All good"));
    }

    @Test
    public void theStockTabSubmitsItsQuantities() throws Exception {
        login("meera", "meera@321");
        startEntry("Fresh Basket", "FB-105");
        // Shelf Check gets 8, then the Stock tab's list is filtered by fruit.
        run("click ok", "type 0 8", "click Submit", "click ok", "type searchField fruit");
        // The filter gets a second of main-looper time before the non-fruit SKU is expected to be
        // gone.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(shows("Choco Bar 40g"));
        // An oversized quantity is typed first and then replaced by 24; only 24 must reach the
        // server.
        run("type qty 99999999999", "type qty 24", "click Submit");
        // The submission answers on Retrofit's thread, so the test waits for the next tab's status
        // field instead of asserting at once.
        waitFor("status");
        run("click status", "click Submit");
        waitFor("Remarks");
        // Leaves without Finish Audit; the stored tabs are read back by entering FB-105 again.
        run("back", "back");

        startEntry("Fresh Basket", "FB-105");
        run("click ok");
        JSONObject tabs = new JSONObject(front().getIntent().getStringExtra("multiform_submitted_data"));
        JSONArray stock = tabs.getJSONObject("stock").getJSONArray("data");
        // All four SKUs are stored, not only the filtered ones: Fruit rows carry 24 and the others
        // 0.
        assertEquals(4, stock.length());
        for (int i = 0; i < stock.length(); i++)
            assertEquals(stock.getJSONObject(i).getString("sku").startsWith("Fruit") ? "24" : "0",
                    stock.getJSONObject(i).getString("quantity"));
        // Clicking status stored Yes in the first Out Of Stock row.
        assertEquals("Yes", tabs.getJSONObject("out_of_stock").getJSONArray("data").getJSONObject(0).getString("available"));
    }
}
