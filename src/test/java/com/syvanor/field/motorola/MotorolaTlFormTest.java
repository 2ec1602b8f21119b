/*
 * Drives a TL Visit through MotorolaTlForm. A submission away from the store is refused, and one
 * at the store without a self photo is refused by toast. One with the photo is saved, goes back to
 * MainActivity and reaches the stub server with the user, store code and figures.
 */
package com.syvanor.field.motorola;

import com.google.gson.JsonObject;
import com.syvanor.field.MainActivity;
import com.syvanor.prodfieldforce.shell.AppTestCase;

import org.junit.Test;

import java.util.List;

import org.robolectric.shadows.ShadowToast;

import stubserver.MiscEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MotorolaTlFormTest extends AppTestCase {

    @Test
    public void aVisitAtTheStoreWithItsPhotoIsStored() {
        login("asha", "asha@456");
        run("click TL Visit");
        assertTrue(front() instanceof MotorolaTlForm);

        // The first position lies away from the store; the later one at 12.9758, 77.6056 is where
        // the submission succeeds.
        run("gps 12.9000 77.5000", "click submit");
        assertTrue("too far from the store", shows("Please try to enter PJP at store location!!"));
        run("back", "gps 12.9758 77.6056", "type ftd_sale_out 3", "type mtd_sale_out 41",
                "type total_stock_count 120", "type stock_requirement 25", "click submit");
        assertEquals("Self photo with store is mandatory!!", ShadowToast.getTextOfLatestToast());

        run("click image_relative_ll", "click submit");
        assertTrue(shows("Visit to City Mart - MG Road saved"));
        run("click Yes");
        assertTrue(front() instanceof MainActivity);
        // The last visit recorded by the stub server is taken as this test's own.
        List<JsonObject> visits = MiscEndpoints.latest().tlVisits();
        JsonObject visit = visits.get(visits.size() - 1);
        assertEquals("asha", visit.get("username").getAsString());
        assertEquals("ST-101", visit.get("store_code").getAsString());
        assertEquals("41", visit.get("mtdSaleOut").getAsString());
        // The photo only has to be non-empty; its content is not compared.
        assertTrue(visit.get("self_photo_with_store").getAsString().length() > 0);
    }
}
