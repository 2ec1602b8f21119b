/*
 * Opens the Inbox as the demo user and checks the two seeded messages. A refresh leaves the static
 * NotificationView.data list at two, since messages already received are not delivered again. A
 * long press followed by Yes deletes one, and it stays gone after the Inbox is reopened.
 */
package mob.app.gcm;

import com.syvanor.prodfieldforce.shell.AppTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class InboxTest extends AppTestCase {

    @Test
    public void messagesAreFetchedOnceKeptAndDeletedOnLongPress() {
        login("demo", "demo123");
        run("click Inbox");
        assertTrue(front() instanceof NotificationView);
        assertTrue(shows("Your April incentive has been credited."));
        assertTrue(shows("Training on the new range: Saturday 10 am at the branch."));

        // Acknowledged messages are not delivered again; the stored ones stay.
        run("click refrresh");
        assertEquals(2, NotificationView.data.size());

        run("longclick Your April incentive has been credited.", "click Yes");
        assertFalse(shows("Your April incentive has been credited."));
        run("back", "click Inbox");
        assertEquals(1, NotificationView.data.size());
        assertTrue(shows("Training on the new range: Saturday 10 am at the branch."));
    }
}
