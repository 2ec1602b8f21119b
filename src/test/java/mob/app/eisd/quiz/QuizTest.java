/*
 * Drives the quiz screens end to end as the demo user. One test answers the three questions of a
 * quiz and submits it. It then reads the server's stored answers directly to check their score and
 * count, and checks that a repeat submit is refused. The other test leaves a timed quiz part-way,
 * restarts the app, and checks that the countdown and the chosen answer come back. openQuiz opens
 * a quiz by its title from the Quiz item of the home grid.
 */
package mob.app.eisd.quiz;

import android.widget.RadioButton;

import com.syvanor.prodfieldforce.shell.AppTestCase;

import org.junit.Test;

import java.util.Map;

import app.core.model.Response;
import app.core.server.Server;
import mob.app.field.services.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class QuizTest extends AppTestCase {

    private void openQuiz(String title) {
        run("click Quiz", "click " + title);
        assertTrue(front() instanceof QuizActivity);
    }

    @Test
    public void aQuizIsAnsweredAndItsResultStoredOnceOnly() {
        login("demo", "demo123");
        openQuiz("Monsoon range basics");
        run("click Breeze Pro 1.5", "click Next", "click 5 years", "click Next", "click Remote with batteries", "click Next");
        assertEquals("Answered: 3", textOf("txt_answered"));
        run("click lyt_submit", "click Submit");
        assertTrue(front() instanceof QuizListActivity);
        assertTrue(shows("Submitted in " + new java.text.SimpleDateFormat("MM-yyyy").format(new java.util.Date())));

        // Asks the server, through the app's own client, for the demo user's quiz rows; each
        // answered question of QZ-101 counts once, so three answers give 3, and every QZ-101 row
        // must carry the score 2/3.
        Response stored = new Server().getResponse(WebService.ApiUrl + "quiz/get_quiz/?user_id=demo");
        int chosen = 0;
        for (Object o : stored.data) {
            Map<?, ?> row = (Map<?, ?>) o;
            if (row.get("QuizID").equals("QZ-101")) {
                assertEquals("2/3", row.get("Score"));
                if (row.get("IsAnswered").equals("true"))
                    chosen++;
            }
        }
        assertEquals(3, chosen);

        // A submitted quiz opens on its summary, and the server refuses a second submit.
        openQuiz("Monsoon range basics");
        assertEquals("Pending: 0", textOf("txt_pending_quiz"));
        run("click lyt_submit", "click Submit");
        assertTrue(shows("You have already submitted this quiz"));
        run("click button1");
        assertTrue(front() instanceof QuizListActivity);
    }

    @Test
    public void aHalfDoneTimedQuizResumesItsTimerAndAnswers() throws InterruptedException {
        login("demo", "demo123");
        openQuiz("Store safety check");
        run("click Near the exit", "click Next");
        // Real time has to pass for the timer to count down; the wait command then lets the screen
        // settle before the reading.
        Thread.sleep(2500);
        run("wait");
        String left = textOf("timer");
        assertTrue(left, left.startsWith("4:"));
        run("back");
        assertTrue("a timed quiz ignores back", front() instanceof QuizActivity);

        // The app is closed and started again.
        app.quit();
        app.start();
        openQuiz("Store safety check");
        String resumed = textOf("timer");
        // For "4:52", substring(2) gives 52: the resumed seconds may be no more than the earlier
        // reading, so the countdown did not start over.
        assertTrue(resumed, resumed.startsWith("4:") && Integer.parseInt(resumed.substring(2)) <= Integer.parseInt(left.substring(2)));
        assertTrue(((RadioButton) app.find("Near the exit")).isChecked());
    }
}
