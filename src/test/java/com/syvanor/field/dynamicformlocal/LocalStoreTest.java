/*
 * Checks that a Daily Sales Entry submitted with the network off is kept on the device instead of
 * being sent. The server count stays the same and the saved list shows the entry. Tapping the
 * entry there sends it and removes it from the list.
 */
package com.syvanor.field.dynamicformlocal;

import com.syvanor.field.customizelayout.SubmittedForms;
import com.syvanor.prodfieldforce.shell.AppTestCase;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LocalStoreTest extends AppTestCase {

    @Test
    public void aFormSavedOfflineIsListedAndSentLater() throws Exception {
        // The server count is taken first, to prove the offline submit sent nothing.
        int before = SubmittedForms.of("Daily Sales Entry").length();
        login("demo", "demo123");
        run("click Reports", "click Daily Sales Entry", "select \"Model X100\" Model Z10", "type 0 7",
                "type \"Invoice number\" INV-42", "network off", "click Submit");
        assertEquals(before, SubmittedForms.of("Daily Sales Entry").length());

        run("network on", "click Saved Sales Entries");
        assertTrue(front() instanceof LocalStoreCustomizeLayoutActivity);
        assertTrue(shows("Model Z10: 7 units"));
        // The saved row shows the date from the screen's date field, with that field's label
        // prefix removed.
        assertTrue(shows("Invoice INV-42, sold on " + textOf("date").replace("Date  :  ", "")));

        run("click left_layout");
        JSONObject sent = SubmittedForms.last("Daily Sales Entry");
        assertEquals("Model Z10", sent.getString("product"));
        assertEquals("INV-42", sent.getString("invoice_no"));
        assertFalse(shows("Model Z10: 7 units"));

        run("back", "click Saved Sales Entries");
        // After the send, the saved list has no row left to tap.
        assertFalse(shows("left_layout"));
    }
}
