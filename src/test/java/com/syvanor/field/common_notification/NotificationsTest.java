/*
 * Drives the app through login and taps to check that acknowledging a notification removes it from
 * the pending list the server returns. The notification can come from the overlay shown after
 * login or from the notification list. The pending helper queries the server directly, so each
 * test checks both the screen and the stored state.
 */
package com.syvanor.field.common_notification;

import com.syvanor.field.MainActivity;
import com.syvanor.prodfieldforce.shell.AppTestCase;

import org.junit.Test;

import java.util.Map;

import app.core.model.Response;
import app.core.server.Server;
import mob.app.field.services.WebService;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NotificationsTest extends AppTestCase {

    /**
     * Fetches the pending notifications for the user these tests log in as and compares each row's
     * _id. It returns true on the first match and false if none matches or the list is empty. Each
     * row is cast to a Map, so the response data must hold maps.
     */
    private boolean pending(String id) {
        Response res = new Server().getResponse(WebService.ApiUrl + "notification/pending/?username=kiran");
        for (Object row : res.data)
            if (id.equals(((Map<?, ?>) row).get("_id")))
                return true;
        return false;
    }

    @Test
    public void thePendingOverlayIsMarkedViewedAndLeavesThePendingList() {
        login("kiran", "kiran@789");
        assertTrue(front() instanceof MainActivity);
        assertTrue(shows("New demo units arrive"));
        run("click visited");
        assertFalse(pending("n-103"));
        assertFalse(shows("New demo units arrive"));
        assertTrue("the next overlay shows", shows("Stock audit on Friday"));
    }

    @Test
    public void aNotificationOpenedFromTheListIsMarkedVisited() {
        login("kiran", "kiran@789");
        run("click Notifications");
        assertTrue(front() instanceof CommonNotificationActivity);
        assertTrue(shows("Monsoon scheme is live"));
        assertFalse("an inactive one is not listed", shows("Old circular"));
        run("click Monsoon scheme is live", "click visited");
        assertFalse(pending("n-101"));
        assertFalse("the detail closes", shows("visited"));
        assertTrue(shows("Monsoon scheme is live"));
    }
}
