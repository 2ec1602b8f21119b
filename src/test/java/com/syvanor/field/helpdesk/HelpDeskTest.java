/*
 * Opens the help desk and waits for a seeded reply to appear in the query thread. It then posts a
 * message and waits for that message to appear alongside the original query.
 */
package com.syvanor.field.helpdesk;

import com.syvanor.prodfieldforce.shell.AppTestCase;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class HelpDeskTest extends AppTestCase {

    /** Retrofit answers on its own threads: waits until the text shows. */
    private void waitFor(String text) {
        // Runs up to 100 wait steps and stops as soon as the text shows. If the text never shows,
        // the final assert fails with the text as its message.
        for (int i = 0; i < 100 && !shows(text); i++)
            run("wait");
        assertTrue(text, shows(text));
    }

    @Test
    public void aReplyAppearsInTheQueryThread() {
        login("demo", "demo123");
        run("click Helpdesk");
        assertTrue(front() instanceof HelpDeskActivity);
        waitFor("We have raised it with payroll; it will show by the 10th.");
        run("type msg_et Still not shown today.", "click submit_msg_iv");
        waitFor("Still not shown today.");
        assertTrue(shows("My incentive for March is not shown in the app."));
    }
}
