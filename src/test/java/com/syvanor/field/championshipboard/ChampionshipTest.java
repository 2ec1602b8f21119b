/*
 * Covers the schemes list and its detail dialog, the national and branch boards, and the offer
 * flow of enroll, claim and winners. The ranking test adds a sale through the stub server mid-test
 * and reopens the board to see the ranks change. The offer test claims one offer directly through
 * WebService so that the phone's own claim is refused.
 */
package com.syvanor.field.championshipboard;

import com.syvanor.field.aoc.AllSchemesActivity;
import com.syvanor.prodfieldforce.shell.AppTestCase;

import org.junit.Test;

import java.util.Date;

import mob.app.field.services.WebService;
import stubserver.MiscEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ChampionshipTest extends AppTestCase {

    @Test
    public void schemesShowTheirTypesAndRewardRanges() {
        login("demo", "demo123");
        run("click Schemes");
        assertTrue(front() instanceof AllSchemesActivity);
        assertTrue(shows("Festive upsell"));
        assertFalse("an inactive scheme is not listed", shows("Summer clearance"));
        run("click Monsoon bonanza");
        assertTrue(shows("Detail Dialog"));
        assertTrue(shows("Voucher"));
        // The detail dialog must show the scheme's reward type and its upper range value.
        assertTrue(shows("9999999"));
    }

    @Test
    public void rankingsFollowTheStoredSales() {
        login("demo", "demo123");
        run("click Championship", "click btn_picture");
        assertTrue(front() instanceof NationalActivity);
        assertEquals("Priya Shah", textOf("name1"));
        // Before the added sale, the demo user ranks 2 nationally.
        assertEquals("2", textOf("my_rank"));
        // each of the bottom three shows its own branch
        run("click Show bottom three");
        assertEquals("Sana Khan", textOf("bottom_name1"));
        assertEquals("LKO(North)", textOf("branch_bottom1"));
        assertEquals("COK(South)", textOf("branch_bottom3"));

        run("back", "click Button01");
        assertTrue(front() instanceof BranchBoardActivity);
        assertEquals("only the branch BLR", "1", textOf("my_rank"));

        // Adding a large sale for P10 must put that seller first at 110% and push the demo user
        // from 2 to 3 once the board is reopened.
        MiscEndpoints.latest().addSale("P10", new Date(), 10, 300000);
        run("back", "click btn_picture");
        assertEquals("Sana Khan", textOf("name1"));
        assertEquals("110%", textOf("percentage1"));
        assertEquals("3", textOf("my_rank"));
    }

    @Test
    public void anOfferIsEnrolledThenClaimedAndASecondClaimIsRefused() {
        login("demo", "demo123");
        run("click Championship", "click btn_offers", "click Extended warranty attach");
        assertEquals("Enroll", textOf("action_button"));
        run("click action_button");
        assertTrue(shows("ENROLLED"));
        run("click Extended warranty attach");
        assertEquals("Claim", textOf("action_button"));
        run("click action_button");
        assertTrue(shows("Your claim is registered. The reward follows once the sale is verified."));
        run("click button1");
        assertTrue(shows("CLAIMED"));

        // The same offer claimed first from elsewhere: the server refuses this phone's claim.
        run("click Sell two Breeze Pro units today", "click action_button", "click Sell two Breeze Pro units today");
        // A status of "true" confirms the direct claim was recorded before the phone tries its
        // own.
        assertEquals("true", new WebService().requestClaim("OF-1").status);
        run("click action_button");
        assertTrue(shows("This offer is already claimed"));

        // Three back presses leave the offer screens; the Winner list's own entry must then show
        // the demo user's name.
        run("back", "back", "back", "click btn_offers", "click Winner", "click mine");
        assertTrue(shows("Demo User"));
    }
}
