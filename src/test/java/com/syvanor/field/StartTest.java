/*
 * Covers the login screen. Correct credentials open MainActivity with the configured grid, and a
 * wrong password keeps LoginActivity with the server's message. An empty username sets an error on
 * its field. A grid item opens IconSubIcon with its title passed as the "title" extra.
 */
package com.syvanor.field;

import android.widget.TextView;

import com.syvanor.field.iconsubicon.IconSubIcon;
import com.syvanor.prodfieldforce.shell.AppTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestCase {

    @Test
    public void loginWithTheRightPasswordShowsTheConfiguredGrid() {
        assertTrue(front() instanceof LoginActivity);
        login("demo", "demo123");
        assertTrue(front() instanceof MainActivity);
        // The item text is the assertion message, so a failure names the missing grid entry.
        for (String item : new String[]{"Profile", "Feedback", "Notifications", "Store Visit", "Competitor Activity", "Reports"})
            assertTrue(item, shows(item));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        login("demo", "wrong");
        assertTrue(front() instanceof LoginActivity);
        assertTrue(shows("Invalid username or password"));
    }

    @Test
    public void anEmptyUsernameIsRefused() {
        run("type password demo123", "click btn_login");
        TextView username = (TextView) app.find("username");
        // String.valueOf is used because getError returns a CharSequence, which is null when no
        // error is set.
        assertEquals("Please Enter Username", String.valueOf(username.getError()));
    }

    @Test
    public void aGridItemOpensItsScreenWithItsTitle() {
        login("demo", "demo123");
        run("click Reports");
        assertTrue(front() instanceof IconSubIcon);
        assertEquals("Reports", front().getIntent().getStringExtra("title"));
        assertTrue(shows("Daily Sales Entry"));
    }
}
