/*
 * Covers the lead screen opened from the home grid. The tests submit a lead and find it in the
 * account and visit lists, narrow those lists by search and date range, reopen an account for
 * edit, check the extra requirements of a won lead, and check the validation and GPS prompts that
 * stop a submit. Helpers open the screen, fill the fields every lead needs and answer date
 * dialogs, so a test opens, fills, and only then picks dates or submits. Results are checked on
 * screen and, for the sale, by querying the server's list directly.
 */
package com.syvanor.field.hpfos;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.widget.TextView;

import com.syvanor.field.MainActivity;
import com.syvanor.prodfieldforce.R;
import com.syvanor.prodfieldforce.shell.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import mob.app.field.services.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The HP FOS screens from the home grid: the lead form, the accounts and the visits, against the
 * server stand-in (seed-hp.json holds two earlier leads of demo: Lotus Academy, won in January
 * 2024, and Harbor Logistics, in proposal since February 2024).
 */
public class HpFosTabTest extends AppTestCase {

    private void openHpFos() {
        login("demo", "demo123");
        run("click HP FOS");
        assertTrue(front() instanceof HpFosTab);
    }

    /** The form's header fields that every lead needs, on the VLS page, with a GPS fix. */
    private void fillCustomer(String account) {
        // "click vls" switches to the entry page before anything is typed. The GPS fix is set here
        // because a submit checks the location provider, as the last test shows.
        run("click vls", "gps 12.97 77.59", "type account_name " + account, "type customer_name Ravi Kumar",
                "type customer_contact_no 9876543210", "type customer_contact_direct_landline 0801234567");
    }

    /** Sets the date of the date dialog in front and presses its OK button. */
    private void pickDate(int year, int month, int day) {
        // Takes the most recent dialog, so this must be called right after the tap that opens the
        // date dialog.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait lets the app handle the OK press before the caller reads the result.
        run("wait");
    }

    @Test
    public void aLeadSubmittedFromTheFormIsListedAmongTheAccountsAndVisits() {
        openHpFos();
        fillCustomer("Acme Schools");
        run("select state_spinner Maharashtra", "select city_spinner Pune", "select interested Yes",
                "select if_lead Yes", "select lead_stage Qualified", "type remarks_lead Wants 20 laptops");
        // The next-action date comes from its date dialog.
        TextView nextAction = front().findViewById(R.id.next_action_date_ll).findViewById(R.id.date_tv);
        front().findViewById(R.id.next_action_date_ll).findViewById(R.id.date_picker).performClick();
        run("wait");
        // Months are zero-based, as in Calendar, so 4 picks May and the date reads 2030-05-20.
        pickDate(2030, 4, 20);
        assertEquals("2030-05-20", nextAction.getText().toString());
        run("click submit_vls_form_cv");
        // A successful submit returns to the home screen.
        assertTrue(front() instanceof MainActivity);

        run("click HP FOS");
        assertTrue(shows("Acme Schools"));
        run("click visit", "click load");
        assertTrue(shows("Acme Schools"));
        // The visit list shows today's date without leading zeros in month and day, so removing
        // each "-0" turns 2030-05-07 into 2030-5-7.
        assertTrue(shows(MainActivity.Current.GetCurrentDateInString().replaceAll("-0", "-")));
    }

    @Test
    public void searchAndTheDateRangeNarrowTheLists() {
        openHpFos();
        // The lowercase query matches the capitalised account name, so the search ignores case.
        run("click search_button", "type search_src_text lotus");
        assertTrue(shows("Lotus Academy"));
        assertFalse(shows("Harbor Logistics"));
        run("type search_src_text harbor");
        assertTrue(shows("Harbor Logistics"));
        assertFalse(shows("Lotus Academy"));

        // Visits of the last 15 days leave out the seeded ones; January to March 2024 holds both.
        run("click visit", "click load");
        assertFalse(shows("Lotus Academy"));
        run("click btn_for_dates");
        // Month 0 is January and month 2 is March, so this range runs from 1 January to 31 March
        // 2024.
        pickDate(2024, 0, 1);
        run("click btn_to_dates");
        pickDate(2024, 2, 31);
        assertTrue(shows("Lotus Academy") && shows("Harbor Logistics"));
        run("click btn_to_dates");
        // Moving the end to 31 January leaves out the lead from February.
        pickDate(2024, 0, 31);
        assertTrue(shows("Lotus Academy"));
        assertFalse(shows("Harbor Logistics"));
        // A sale's row opens its products.
        run("click Lotus Academy");
        assertTrue(shows("SKU-2001"));
    }

    @Test
    public void editingAnAccountFillsTheFormAndAddsAVisitToTheLead() {
        openHpFos();
        run("click search_button", "type search_src_text harbor");
        // The edit button sits in the same row as the name, so it is found through the name view's
        // parent.
        TextView name = (TextView) app.find("Harbor Logistics");
        ((android.view.View) name.getParent()).findViewById(R.id.edit_lead).performClick();
        run("wait");
        assertTrue(front() instanceof HpFosTab);
        assertEquals("Harbor Logistics", textOf("account_name"));
        assertEquals("Imran Shaikh", textOf("customer_name"));
        // The spinners show the stored city and stage, which shows the form was filled from the
        // account.
        assertEquals("Mumbai", ((android.widget.Spinner) app.find("city_spinner")).getSelectedItem());
        assertEquals("Proposal", ((android.widget.Spinner) app.find("lead_stage")).getSelectedItem());
        assertEquals("Needs 40 desktops", textOf("remarks_lead"));

        run("gps 18.94 72.84", "select lead_stage Qualified", "click submit_vls_form_cv");
        assertTrue(front() instanceof MainActivity);
        run("click HP FOS", "click search_button", "type search_src_text harbor");
        // The edit adds a visit to the same lead instead of a new account, so the search still
        // finds a single row.
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) app.find("view_vls_rv")).getAdapter().getItemCount());
    }

    @Test
    public void aWonLeadNeedsItsPhotoPartnerAndProductsThenIsStoredAsASale() throws Exception {
        openHpFos();
        fillCustomer("Zenith Hospital");
        // A Won stage brings three more checks, met one at a time below: an image, a partner
        // detail and at least one product.
        run("select interested Yes", "select if_lead Yes", "select lead_stage Won", "type remarks_lead Order placed",
                "click submit_vls_form_cv");
        assertEquals("Attach Image First", ShadowToast.getTextOfLatestToast());
        run("click image_relative_ll", "click submit_vls_form_cv");
        assertEquals("Partner Detail is mandatory!!", ShadowToast.getTextOfLatestToast());
        run("type partner_detail Star Distributors", "click submit_vls_form_cv");
        assertEquals("if Sale is yes then must be one product selected!!", ShadowToast.getTextOfLatestToast());

        // The product dialog takes SKU, quantity and value, and its OK adds the product before the
        // final submit.
        run("click ifsale_sale_added_cv", "type sku SKU-1001", "type qty 5", "type value 250000",
                "click ok_product_submit_cv2", "click submit_vls_form_cv");
        // A won lead asks for a confirmation that lists its products before it is stored.
        assertTrue(shows("Are you sure!!") && shows("SKU-1001"));
        run("click OK");
        assertTrue(front() instanceof MainActivity);

        // The query spans a wide date range and the sale type, so the new sale is found whatever
        // today's date is.
        String url = WebService.ApiUrl + "hp_fos/vls_list?username=demo&search=zenith&sdate=2000-01-01&edate=2100-01-01&type=sale";
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes the Scanner return the whole body as one token.
            String reply = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(reply, reply.contains("\"SKU\":\"SKU-1001\"") && reply.contains("\"partner_detail\":\"Star Distributors\""));
            // The photo field must hold a non-empty value, which shows the attached image was
            // stored with the sale.
            assertTrue(reply, reply.matches(".*\"if_sale_pic\":\"[^\"]+\".*"));
        }
    }

    @Test
    public void gpsOffAndMissingFieldsStopTheSubmit() {
        openHpFos();
        // An empty account name makes the first submit fail on that field.
        fillCustomer("");
        run("click submit_vls_form_cv");
        assertEquals("Account name is mandatory!!", ShadowToast.getTextOfLatestToast());
        // A five-digit contact number is refused with the same message as a missing one.
        run("type account_name Delta Foods", "type customer_contact_no 98765", "click submit_vls_form_cv");
        assertEquals("Customer contact no is mandatory!!", ShadowToast.getTextOfLatestToast());
        // A four-digit pincode is refused, and a six-digit one passes.
        run("type customer_contact_no 9876543210", "type customer_pincode 5600", "click submit_vls_form_cv");
        assertEquals("Please enter a correct pincode!!", ShadowToast.getTextOfLatestToast());
        // Once interest and lead are both set to Yes, remarks become required.
        run("type customer_pincode 560001", "select interested Yes", "select if_lead Yes", "click submit_vls_form_cv");
        assertEquals("Remarks is mandatory!!", ShadowToast.getTextOfLatestToast());

        // GPS is turned off only after every field passes, so the submit reaches the location
        // check and shows its prompt.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        run("type remarks_lead Call back", "click submit_vls_form_cv");
        assertTrue(shows("Your GPS seems to be disabled, do you want to enable it?"));
        // Declining the prompt leaves the form open and unsent.
        run("click No");
        assertTrue(front() instanceof HpFosTab);
    }
}
