/*
 * Drives the employee-details form that opens from the home screen's image. A first submit with a
 * five-digit mobile number must fail. After the number is corrected, the second submit must
 * succeed and lead back to MainActivity. The stub server's last stored sheet must then hold the
 * corrected number.
 */
package com;

import com.google.gson.JsonObject;
import com.syvanor.field.MainActivity;
import com.syvanor.prodfieldforce.shell.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.MiscEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SubmitEmpDetailActivityTest extends AppTestCase {

    /** Retrofit answers on its own threads: waits until the toast says so. */
    private void waitForToast(String text) {
        // Polls with up to 100 waits and then asserts, so a reply that never arrives fails with
        // the latest toast text instead of hanging the test.
        for (int i = 0; i < 100 && !text.equals(ShadowToast.getTextOfLatestToast()); i++)
            run("wait");
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSlideOpensTheEmployeeFormWhoseDetailsAreStored() {
        login("demo", "demo123");
        run("click myimage");
        assertTrue(front() instanceof SubmitEmpDetailActivity);
        run("type et_empcode EMP1001", "type et_name Demo User", "type et_email demo.user@example.com",
                "type et_mobile 98765", "type et_designation In-Store Promoter", "type et_gender F",
                "type et_project demo", "click btn_submit");
        waitForToast("Submit failed");
        run("type et_mobile 9876500001", "click btn_submit");
        waitForToast("Details submitted");
        // The extra wait lets the form screen close before the front activity is checked.
        run("wait");
        assertTrue(front() instanceof MainActivity);
        List<JsonObject> sheet = MiscEndpoints.latest().employeeDetails();
        assertEquals("9876500001", sheet.get(sheet.size() - 1).get("mobile").getAsString());
    }
}
