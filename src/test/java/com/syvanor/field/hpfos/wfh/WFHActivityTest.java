package com.syvanor.field.hpfos.wfh;

import com.syvanor.field.MainActivity;
import com.syvanor.field.hpfos.HpFosTab;
import com.syvanor.prodfieldforce.shell.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The work-from-home lead form ("WFH Lead Form" on the home grid) sends its lead to the HP FOS
 * leads, where the HP accounts list it.
 */
public class WFHActivityTest extends AppTestCase {

    @Test
    public void aLeadFromTheFormIsListedAmongTheHpAccounts() {
        login("demo", "demo123");
        run("click WFH Lead Form", "gps 12.97 77.59", "type customer_name Arun Das",
                "type customer_contact_no 9876500022", "type customer_contact_direct_landline 0203456789",
                "click submit_vls_form_cv");
        assertEquals("Account name is mandatory!!", ShadowToast.getTextOfLatestToast());
        run("type account_name Nova Labs", "select interested No", "click submit_vls_form_cv");
        assertTrue(front() instanceof MainActivity);

        run("click HP FOS", "click search_button", "type search_src_text nova");
        assertTrue(front() instanceof HpFosTab);
        assertTrue(shows("Nova Labs"));
    }
}
