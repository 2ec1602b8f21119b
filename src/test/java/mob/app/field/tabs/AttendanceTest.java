/*
 * Each test drives the app with the text commands of AppTestCase and checks the screens, the
 * latest toast and the attendance detail views. Helpers open the Attendance item past its start-up
 * prompts, mark either with a selfie or with a type that the tests submit without one, and read
 * whether the Mark tab reports today as marked. Going offline swaps the connectivity shadow's
 * active network for null and back. A location is set with the gps command before any geo-fenced
 * mark.
 */
package mob.app.field.tabs;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvanor.field.DetailedActivity;
import com.syvanor.prodfieldforce.shell.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import mob.app.field.services.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Attendance, check-out and the pending lists from the home grid, against the server stand-in,
 * which keeps its records for the whole run: each test marks as a user of its own. The users are
 * promoters of the store at 12.9756,77.6067 with a 200 m geo-fence.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AttendanceTest extends AppTestCase {
    /**
     * 0.0001° north and east of the store, roughly 15 m away, so well inside the 200 m fence.
     */
    private static final String AT_STORE = "gps 12.9757 77.6068";
    /**
     * Fixed when the test instance is made; the dates the app shows and the server's messages are
     * compared with it.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /**
     * Opens the Attendance item and closes the prompts it opens with: "Install Google Maps" on a
     * phone without it, and offline the View tab's "No internet connection found!".
     */
    private void openAttendance() {
        run("click Attendance");
        // A loop, since both prompts can come up, one behind the other.
        while (shows("Install Google Maps") || shows("No internet connection found!"))
            run("back");
    }

    /** Takes the selfie through the camera screen, which uploads it, then marks attendance. */
    private void markPresentWithSelfie() {
        run("select spdat P", "select check_in_reason At assigned store", "type dpedate Reached the store",
                "click btn_take_pic", "click btn_click", "click btn_upload");
        // img_uploaded appears once the upload has gone through.
        assertTrue("selfie uploaded", shows("img_uploaded"));
        run("click btnSubmitDAT");
    }

    /** Whether the Mark tab, which the app leaves for the View tab after a mark, says today is marked. */
    private boolean markedToday() {
        run("click Mark Attendance");
        return shows("Your attendance for today is marked.");
    }

    private void markWeekOrLeave(String type, String reason) {
        run("select spdat " + type, "select check_in_reason " + reason, "click btnSubmitDAT");
    }

    /**
     * The network that was active on the first call, kept so that going online again restores it;
     * that first call must therefore be made while online, as it is in each test here.
     */
    private NetworkInfo network;

    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (network == null)
            network = cm.getActiveNetworkInfo();
        // A null active network reads as offline through ConnectivityManager.
        Shadows.shadowOf(cm).setActiveNetworkInfo(online ? network : null);
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void markingWithASelfieIsStoredAndTheViewListsIt() {
        login("isp_kiran", "kiran@123");
        run(AT_STORE);
        openAttendance();
        markPresentWithSelfie();
        assertTrue(markedToday());
        // Once today is marked, the Mark tab hides its form.
        assertFalse(shows("scrollView1"));

        run("back");
        openAttendance();
        assertTrue(markedToday());
        run("click View Attendance", "click btndetailDAT");
        assertTrue(front() instanceof DetailedActivity);
        // The detail row shows the date, the type P and "-" for check-out, since there has been
        // none yet.
        assertEquals(today, textOf("myproductnameds"));
        assertEquals("P", textOf("myqtyeds"));
        assertEquals("-", textOf("chechout"));
    }

    @Test
    public void aSecondMarkOfTheDayGetsTheServersAlreadyMarked() {
        login("isp_ravi", "ravi@123");
        openAttendance();
        markWeekOrLeave("Week Off", "Weekly off");
        assertTrue(markedToday());
        // The phone forgets it (menu of the pending list) and marks again while offline.
        run("back", "click Pending Attendance", "menu action_clear_all", "back");
        setOnline(false);
        openAttendance();
        markWeekOrLeave("Week Off", "Weekly off");
        assertTrue(shows("No internet connection found!"));
        run("back");
        assertTrue(markedToday());
        run("back");
        setOnline(true);
        run("click Pending Attendance", "click btnupdatedat");
        // The server answers the duplicate with its already-marked message, and the pending item
        // is dropped all the same.
        assertEquals("Check-In already marked for " + today, toast());
        assertTrue(shows("No Pending Attendance!"));
    }

    @Test
    public void offlineMarkingIsKeptAndSentWhenTheNetworkReturns() {
        login("isp_meena", "meena@123");
        setOnline(false);
        openAttendance();
        markWeekOrLeave("Leave (L)", "Sick leave");
        assertTrue(shows("No internet connection found!"));
        run("back");
        assertTrue(markedToday());
        run("back", "click Pending Attendance");
        assertEquals(today, textOf("itemsalefordate"));
        assertEquals("Leave (L) - Sick leave", textOf("itemsaleqty"));
        run("click btnupdatedat");
        // Sending while offline is refused with the same prompt, and the item stays pending.
        assertTrue(shows("No internet connection found!"));

        run("back");
        setOnline(true);
        run("click btnupdatedat");
        // Back online, the same button sends it and empties the list.
        assertEquals("Attendance of " + today + " sent", toast());
        assertTrue(shows("No Pending Attendance!"));
        run("back");
        openAttendance();
        run("click View Attendance", "click btndetailDAT");
        assertEquals("Leave (L)", textOf("myqtyeds"));
    }

    @Test
    public void checkOutIsRefusedBeforeAttendanceAndStoredAfterIt() {
        login("isp_sunil", "sunil@123");
        run("click Check Out");
        assertTrue(shows("Please Mark your attendance first."));
        run("back", AT_STORE);
        openAttendance();
        markPresentWithSelfie();
        // On the Check Out screen btn_login is its submit button; pressing it with empty remarks
        // is refused.
        run("back", "click Check Out", "back", "click btn_login");
        assertTrue(shows("Remarks is compulsory."));
        run("back", "type dpedate Stock count done", "click btn_login");
        assertEquals("Check Out marked Successfully", toast());

        run("back", "click Check Out");
        assertTrue(shows("Checkout Already Mark."));
        run("back");
        openAttendance();
        run("click View Attendance", "click btndetailDAT");
        // The detail now has a check-out time instead of "-".
        assertFalse("-".equals(textOf("chechout")));
    }

    @Test
    public void aSelfieUploadThatTheServerRefusesCanBeSentAgain() {
        login("demo", "demo123");
        openAttendance();
        run("click btn_take_pic", "click btn_click");
        String api = WebService.ApiUrl;
        // An unknown path on the same server makes the upload fail; finally puts the URL back even
        // if run throws, so the retry and later tests reach the real endpoints.
        WebService.ApiUrl = api + "missing/";
        try {
            run("click btn_upload");
        } finally {
            WebService.ApiUrl = api;
        }
        assertFalse(shows("img_uploaded"));
        // Closes as many Message dialogs as the failure left open.
        while (shows("Message"))
            run("back");
        assertTrue("upload can be tapped again", app.find("btn_upload").isEnabled());
        run("click btn_upload");
        assertTrue("selfie uploaded", shows("img_uploaded"));
    }

    @Test
    public void withoutGpsOrAwayFromTheStoreNothingIsMarked() {
        login("demo", "demo123");
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The location shadow reports GPS off, so the app prompts to enable it.
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        run("click Attendance", "back");
        assertTrue(shows("Your GPS seems to be disabled, do you want to enable it?"));
        run("back", "click btnSubmitDAT");
        assertEquals("Please Select Option", toast());
        run("select spdat P", "select check_in_reason Training", "type dpedate Traffic", "click btnSubmitDAT");
        assertTrue(shows("Image capture is compulsory."));
        run("back", "click btn_take_pic", "click btn_click", "click btn_upload", "click btnSubmitDAT");
        // Even with option, remark and picture complete, the mark is still held back while GPS is
        // off.
        assertTrue(shows("Your GPS seems to be disabled, do you want to enable it?"));

        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // 13.0300,77.5600 is about 0.054° of latitude and 0.047° of longitude from the store,
        // nearly 8 km, far outside the 200 m fence.
        run("back", "gps 13.0300 77.5600", "click btnSubmitDAT");
        assertTrue(shows("Please try to mark attendance at store location!!"));
        run("back");
        // The refused mark leaves the form in place.
        assertTrue(shows("scrollView1"));
    }
}
