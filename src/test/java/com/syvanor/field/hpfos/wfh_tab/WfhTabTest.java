/*
 * Walks the entry form of the visits tabs through its three required answers, each refused in turn
 * with its own toast. It then finds the stored entry in the visits and accounts lists and reopens
 * it for edit with its values filled back in.
 */
package com.syvanor.field.hpfos.wfh_tab;

import android.view.View;
import android.widget.Spinner;

import com.syvanor.field.MainActivity;
import com.syvanor.prodfieldforce.R;
import com.syvanor.prodfieldforce.shell.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The work-from-home tabs from the home grid ("WFH Visits"): the entry form, then the accounts
 * and visits that list what it stored, and an account opened again for edit.
 */
public class WfhTabTest extends AppTestCase {

    @Test
    public void anEntryNeedsItsAnswersThenIsListedAndOpensForEdit() {
        login("demo", "demo123");
        // An account name and GPS fix are given but no answers, so the first refusal is for the
        // interest question.
        run("click WFH Visits", "click vls", "gps 12.97 77.59", "type account_name Orbit Traders",
                "click submit_vls_form_cv");
        assertEquals("Please tell is user interested or not...", ShadowToast.getTextOfLatestToast());
        run("select interested Yes", "click submit_vls_form_cv");
        assertEquals("Please tell lead status...", ShadowToast.getTextOfLatestToast());
        // Each answer set to Yes reveals the next required question: lead status, then lead stage.
        run("select if_lead Yes", "click submit_vls_form_cv");
        assertEquals("Please select Lead Stage...", ShadowToast.getTextOfLatestToast());
        run("select lead_stage Qualified", "click submit_vls_form_cv");
        assertTrue(front() instanceof MainActivity);

        run("click WFH Visits", "click visit", "click load");
        assertTrue(shows("Orbit Traders"));
        run("click accounts", "click search_button", "type search_src_text orbit");
        // The edit button is in the row holding the name, reached through the name view's parent.
        View row = (View) app.find("Orbit Traders").getParent();
        row.findViewById(R.id.edit_lead).performClick();
        run("wait");
        assertTrue(front() instanceof WfhTab);
        assertEquals("Orbit Traders", textOf("account_name"));
        // The spinner shows the stored stage, so the form was filled from the entry.
        assertEquals("Qualified", ((Spinner) app.find("lead_stage")).getSelectedItem());
    }
}
