/*
 * Adds a sales row to StoredForms and opens it for edit from the Sales Register. A zero quantity
 * is refused without changing the row, and a valid update writes both changed fields.
 */
package com.syvanor.field.editdisplay;

import com.google.gson.JsonObject;
import com.syvanor.field.MainActivity;
import com.syvanor.prodfieldforce.shell.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StoredForms;

import static com.syvanor.field.list_display.ListDisplayTest.day;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EditDisplayTest extends AppTestCase {

    @Test
    public void aStoredRowIsEditedAndStoredAndAZeroQuantityIsRefused() {
        // The row is dated today so that it falls inside the register's date range.
        JsonObject row = StoredForms.add("Daily Sales Entry", "demo", "product", "Model X200", "quantity", "4",
                "invoice_no", "INV-EDIT", "sale_date", day(0));
        login("demo", "demo123");
        run("click Reports", "click Sales Register", "click Sold on " + day(0) + " · invoice INV-EDIT");
        assertTrue(front() instanceof ActivityEditDisplay);
        assertEquals("Daily Sales Entry", textOf("title"));

        // "type 4 0" replaces the shown quantity 4 with 0. The following "type 0 9" then finds the
        // same field by that 0.
        run("type 4 0", "click Update");
        assertEquals("quantity value can not be zero(0)!!", ShadowToast.getTextOfLatestToast());
        assertEquals("4", row.get("quantity").getAsString());

        run("type 0 9", "type INV-EDIT INV-EDITED", "click Update");
        // The confirmation names the entry by its stored _id.
        assertTrue(shows("Daily Sales Entry entry #" + row.get("_id").getAsString() + " updated"));
        assertEquals("9", row.get("quantity").getAsString());
        assertEquals("INV-EDITED", row.get("invoice_no").getAsString());
        run("click ok");
        assertTrue(front() instanceof MainActivity);
    }
}
