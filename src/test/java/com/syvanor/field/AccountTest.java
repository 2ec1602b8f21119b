/*
 * Each test logs in as demo and then works one screen. The password test ends by changing the
 * password back to demo123, so the account finishes as it started.
 */
package com.syvanor.field;

import com.syvanor.prodfieldforce.shell.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The account screens of the home screen's menu, and the user details of the user_profile module. */
public class AccountTest extends AppTestCase {

    private void changePassword(String old, String newPassword, String confirm) {
        // Fills the old, new and confirm fields in that order and then presses reset.
        run("type password " + old, "type newpassword " + newPassword, "type confpassword " + confirm, "click reset");
    }

    @Test
    public void theServerChecksTheOldPasswordAndTheNextLoginNeedsTheNewOne() {
        login("demo", "demo123");
        run("menu action_change_password");
        // An empty old password and a mismatched confirmation are reported by toast. A wrong old
        // password shows the server's message instead, which back dismisses before the real
        // change.
        changePassword("", "new123", "new123");
        assertEquals("Old password is mandatory!!", ShadowToast.getTextOfLatestToast());
        changePassword("demo123", "new123", "new124");
        assertEquals("New password and confirm password are not same.", ShadowToast.getTextOfLatestToast());
        changePassword("wrong", "new123", "new123");
        assertTrue(shows("Old password is incorrect"));
        run("back");
        changePassword("demo123", "new123", "new123");
        assertEquals("Password Change Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(front() instanceof MainActivity);

        // After the change, logging in with the old password must be refused and the new one
        // accepted. The final change restores demo123.
        run("menu action_logout");
        login("demo", "demo123");
        assertTrue(shows("Invalid username or password"));
        run("back");
        login("demo", "new123");
        assertTrue(front() instanceof MainActivity);
        run("menu action_change_password");
        changePassword("new123", "demo123", "demo123");
        assertEquals("Password Change Successfully", ShadowToast.getTextOfLatestToast());
        // logout ends the logged-in task: back from login leaves no home behind
        run("menu action_logout", "back");
        assertFalse(front() instanceof MainActivity);
    }

    @Test
    public void aStoreFromTheServerIsPickedAndTheUserMovedThere() {
        login("demo", "demo123");
        // The same store is picked twice. The first submit moves the user and the second gets the
        // server's already-changed reply; both end on MainActivity.
        for (String reply : new String[]{"Successfully Change the store", "User already changed store"}) {
            run("menu action_change_store", "select spin Gadget World - Andheri", "click btnSubmitDAT");
            assertEquals(reply, ShadowToast.getTextOfLatestToast());
            assertTrue(front() instanceof MainActivity);
        }
    }

    @Test
    public void theWeeklyOffIsShownAndChangedWithAPut() {
        login("demo", "demo123");
        run("menu action_default_weekoff");
        assertEquals("Sunday", textOf("name_weekname"));
        // The day picker stays hidden until edit is clicked.
        assertTrue(!shows("name_week"));
        run("click nedit_text", "select name_week Friday", "click nsave_text");
        assertEquals("Week Off Saved", ShadowToast.getTextOfLatestToast());
        // Reopening the screen must show the saved day read back from the server. Sunday is then
        // saved again to restore the starting state.
        run("back", "menu action_default_weekoff");
        assertEquals("Friday", textOf("name_weekname"));
        run("click nedit_text", "select name_week Sunday", "click nsave_text");
        assertEquals("Week Off Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theUserListOpensOneUsersDetails() {
        login("demo", "demo123");
        run("click User Details");
        assertTrue(front() instanceof ActivityUsersDetailUpdation);
        run("click details");
        assertTrue(front() instanceof ActivitySingleUserDetailUpdation);
        // The detail screen must show the values of the clicked list entry.
        assertEquals("first", textOf("name"));
        assertEquals("P", textOf("option"));
    }
}
