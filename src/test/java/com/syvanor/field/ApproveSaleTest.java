/*
 * Approves a pending seed sale as a second test user and checks the month-to-date figure. The test
 * reads the figure first, finds the sale by searching the approval list, and checks the two
 * validation toasts in order, amount then invoice. It then attaches a camera picture and submits.
 * Finally it checks that the sale has left the list and that the figure changed by the confirmed
 * amount minus the seed amount.
 */
package com.syvanor.field;

import com.syvanor.field.salemodule.SaleTestCase;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The invoice picture is decoded, as run-app does, with native graphics. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApproveSaleTest extends SaleTestCase {

    private static final String STORE = "Digital World - Koramangala"; // ravi's seed sale of 42000

    @Test
    public void approvingASaleStoresTheConfirmedAmount() {
        login("ravi", "ravi@789");
        run("click Target vs Achievement");
        // The second txt_mtd_sale text is the value compared at the end; number() turns it into an
        // int.
        int valueBefore = number(texts("txt_mtd_sale").get(1));
        run("back", "click Approve Sale");
        waitUntil(() -> shows(STORE));
        run("click search_button", "type search_src_text Koramangala");
        assertEquals(1, views("sale_view").size());
        run("click " + STORE);
        assertTrue(front() instanceof SubmitDetailActivity);

        run("click tv_submit");
        assertEquals("Please Enter Confirmed sale", ShadowToast.getTextOfLatestToast());
        run("type amount 41000", "click tv_submit");
        assertEquals("Please Upload Invoice", ShadowToast.getTextOfLatestToast());
        run("click image_relative_ll", "click btn_click", "click Camera", "click btn_upload");
        assertTrue(front() instanceof SubmitDetailActivity);
        assertTrue(shows("img_uploaded"));

        run("click tv_submit");
        waitUntil(() -> front() instanceof MainActivity);
        assertEquals("Sale Update Successfully", ShadowToast.getTextOfLatestToast());
        run("click Approve Sale");
        // Waiting for the loading text to go first keeps a list that is still loading from passing
        // as one without the store.
        waitUntil(() -> !shows("Loading..."));
        assertFalse(shows(STORE));
        run("back", "click Target vs Achievement");
        // Worked example: with 100000 before, swapping the seed 42000 for the confirmed 41000 must
        // show 99000.
        assertEquals(valueBefore - 42000 + 41000, number(texts("txt_mtd_sale").get(1)));
    }
}
