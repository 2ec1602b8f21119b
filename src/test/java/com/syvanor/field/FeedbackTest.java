/*
 * Submits feedback under category Sales and subcategory Schemes and checks that the screen returns
 * to MainActivity. The stub server's most recent feedback entry must carry the logged-in username
 * and each chosen value.
 */
package com.syvanor.field;

import com.google.gson.JsonObject;
import com.syvanor.prodfieldforce.shell.AppTestCase;

import org.junit.Test;

import java.util.List;

import stubserver.MiscEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FeedbackTest extends AppTestCase {

    @Test
    public void feedbackWithItsCategoryIsStored() {
        login("demo", "demo123");
        run("click Feedback");
        assertTrue(front() instanceof ConnectYourQueryActivity);
        run("select tab Sales", "select sub_category Schemes", "type query_edit Please share the slab sheet of the monsoon scheme.",
                "click save");
        assertTrue(front() instanceof MainActivity);
        List<JsonObject> stored = MiscEndpoints.latest().feedback();
        // Only the last stored entry is checked, so entries that already existed before this test
        // do not affect it.
        JsonObject last = stored.get(stored.size() - 1);
        assertEquals("demo", last.get("username").getAsString());
        assertEquals("Sales", last.get("category").getAsString());
        assertEquals("Schemes", last.get("subcategory").getAsString());
        assertEquals("Please share the slab sheet of the monsoon scheme.", last.get("feedback").getAsString());
    }
}
