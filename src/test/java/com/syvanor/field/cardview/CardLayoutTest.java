/*
 * Walks a card form through its Outlet, Display and Notes cards. It checks that the title follows
 * Next and Back, that previous is hidden on the first card and next on the last, and that a typed
 * name survives going back. After submitting, the stored record must hold each entered field.
 */
package com.syvanor.field.cardview;

import com.syvanor.field.customizelayout.SubmittedForms;
import com.syvanor.prodfieldforce.shell.AppTestCase;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CardLayoutTest extends AppTestCase {

    @Test
    public void aCardFormMovesBetweenCardsAndSubmits() throws Exception {
        login("demo", "demo123");
        run("click Merchandising Check");
        assertTrue(front() instanceof CardLayoutActivity);
        assertEquals("Outlet", textOf("title"));
        assertFalse(shows("previous"));
        run("type Name Gupta Traders", "select Full Low", "click Next>");
        assertEquals("Display", textOf("title"));
        run("click image_relative_ll", "click Standee", "click <Back");
        assertEquals("Outlet", textOf("title"));
        // Going back must keep the typed outlet name in its field.
        assertEquals("Gupta Traders", textOf("Gupta Traders"));
        run("click Next>", "click Next>");
        assertEquals("Notes", textOf("title"));
        assertTrue(shows("submit_form"));
        assertFalse(shows("next"));

        // The field addressed as 0 on the Notes card takes the units sold, which must come back
        // stored as units_sold.
        run("type 0 40", "click Submit");
        assertEquals("Merchandising Check submitted", textOf("message"));
        JSONObject stored = SubmittedForms.last("Merchandising Check");
        assertEquals("Gupta Traders", stored.getString("outlet_name"));
        assertEquals("Low", stored.getString("stock_level"));
        assertEquals("40", stored.getString("units_sold"));
        assertTrue(stored.getString("display_photo").endsWith(".png"));
    }
}
