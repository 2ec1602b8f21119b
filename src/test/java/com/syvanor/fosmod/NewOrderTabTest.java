/*
 * Covers NewOrderTab, the Order Booking screen. A booked order is found in the Allorders page
 * within a date range and missed outside it. The View Sale page builds on a fresh start, and an
 * empty store name and a 31-day range are refused. An order kept offline in the local
 * NeworderModel table is sent after a restart. inPage and pickDate are public static helpers that
 * VLSTabTest reuses for its own tab pages.
 */
package com.syvanor.fosmod;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvanor.field.MainActivity;
import com.syvanor.fosmod2.Allorders;
import com.syvanor.prodfieldforce.R;
import com.syvanor.prodfieldforce.shell.AppDriver;
import com.syvanor.prodfieldforce.shell.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The order screen (fos_sale module) from the home grid: booking, the order list and offline orders. */
public class NewOrderTabTest extends AppTestCase {

    /** Logs in, opens the order screen and books an order for store (quantity qty). */
    private void bookOrder(String store, String qty) {
        login("demo", "demo123");
        run("click Order Booking");
        assertTrue(front() instanceof NewOrderTab);
        // An empty store argument leaves the store name blank for the refusal test.
        run("type Store " + store, "type 0 " + qty, "click Book Order");
    }

    /** A view of the tab page of that class. */
    public static View inPage(FragmentActivity activity, Class<? extends Fragment> page, int id) {
        // Returns the view from the first fragment of that class; throws an AssertionError if the
        // activity holds none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (page.isInstance(fragment))
                return fragment.getView().findViewById(id);
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** Picks a day daysAgo days back in the date picker that the button opens. */
    public static void pickDate(AppDriver app, View button, int daysAgo) {
        button.performClick();
        // Calendar.add crosses month and year ends, so 20 days back from the 10th lands in the
        // previous month.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar and DatePickerDialog both count months from 0, so the month passes through
        // unchanged.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Pressing the positive button sets the date as a user would; the driver then waits up to
        // 60 s for the work this starts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.waitIdle(Duration.ofSeconds(60));
    }

    @Test
    public void aBookedOrderIsStoredAndListedInItsDateRange() {
        // A unique store name tells this order apart from earlier ones.
        String store = "Store" + System.nanoTime();
        bookOrder(store, "5");
        assertTrue(shows("Order booked"));
        run("click ok", "click Order Booking", "click Orders");
        assertTrue(shows("Storename:-" + store));
        run("click Storename:-" + store);
        // The detail shows quantity 5 and the product; back closes it.
        assertTrue(shows(" : 5"));
        assertTrue(shows(" : Ceiling Fan 1200mm"));
        run("back");
        assertFalse(shows(" : 5"));

        // a range that ends before today leaves it out
        FragmentActivity tab = (FragmentActivity) front();
        pickDate(app, inPage(tab, Allorders.class, R.id.btn_for_dates), 20);
        // Setting the to-date applies the range, which now ends 10 days ago.
        pickDate(app, inPage(tab, Allorders.class, R.id.btn_to_dates), 10);
        assertFalse(shows("Storename:-" + store));
    }

    @Test
    public void theViewSaleTabShowsItsModuleOnAFreshStart() {
        // a fresh start: no Visit Lead Sale screen has handed the fragment a module yet
        ViewSaleModuleFragment.setFragmentVlsModel(null);
        login("demo", "demo123");
        run("click Order Booking", "click View Sale");
        // With no module handed over, the page still builds its date button and type selector.
        assertTrue(shows("btn_for_dates"));
        assertTrue(shows("type_of_viewsale"));
    }

    @Test
    public void aRangeOverThirtyDaysAndAnEmptyRequiredFieldAreRefused() {
        // An empty store name is refused by toast and nothing is booked.
        bookOrder("", "5");
        assertEquals("Store Name is mandatory field!!", ShadowToast.getTextOfLatestToast());
        assertFalse(shows("Order booked"));

        run("click Orders");
        // 31 days back is one day over the order list's limit of 30.
        pickDate(app, inPage((FragmentActivity) front(), Allorders.class, R.id.btn_for_dates), 31);
        assertEquals("plz select date range with max diff 30", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderSavedOfflineIsSentByTheServiceWhenTheNetworkReturns() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored later.
        NetworkInfo network = cm.getActiveNetworkInfo();
        String store = "Offline" + System.nanoTime();
        login("demo", "demo123");
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        // South Beat is chosen so the local row can be found by its beat.
        run("click Order Booking", "select spinner_custom_lay South Beat", "type Store " + store, "type 0 4", "click Book Order");
        assertTrue(shows("No internet connection found!"));
        // The order is kept locally: exactly one row with this SKU, quantity and beat.
        assertEquals(1, MainActivity.Current.db.FetchAllData(new NeworderModel()).where("Sku", "Ceiling Fan 1200mm")
                .where("qty", "4").where("beatname", "South Beat").Count());

        // the network returns and the app is opened again: its service sends the order
        run("back", "back");
        Shadows.shadowOf(cm).setActiveNetworkInfo(network);
        // Quitting and starting a new driver replaces the app held by the test case; on this new
        // start the order must be sent.
        app.quit();
        app = new AppDriver(new File("target/screens"));
        app.start();
        app.waitIdle(Duration.ofSeconds(60));
        // An empty local table shows the order left the phone; the Orders page then lists it from
        // the server.
        assertEquals(0, MainActivity.Current.db.FetchAllData(new NeworderModel()).Count());
        run("click Order Booking", "click Orders");
        assertTrue(shows("Beatname:-South Beat"));
        assertTrue(shows("Qty:-4"));
    }
}
