/*
 * Fills and submits the Promoter Feedback form and reads the stored body back. It checks that a
 * text field, a single choice and a checkbox reach the server under their keys. The checkbox value
 * ends with a comma, as other multi-choice values do.
 */
package com.syvanor.field.dynamiclayouts;

import com.syvanor.field.customizelayout.SubmittedForms;
import com.syvanor.prodfieldforce.shell.AppTestCase;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CustomDynamicFormTest extends AppTestCase {

    @Test
    public void aCustomDynamicFormIsSubmitted() throws Exception {
        login("demo", "demo123");
        run("click Promoter Feedback");
        assertTrue(front() instanceof CustomDynamicFormActivity);
        run("type Customer Ravi", "select Good Average", "click Demo", "click Submit");
        assertEquals("Promoter Feedback submitted", textOf("message"));
        JSONObject stored = SubmittedForms.last("Promoter Feedback");
        assertEquals("Ravi", stored.getString("customer_name"));
        assertEquals("Average", stored.getString("rating"));
        assertEquals("Demo,", stored.getString("interested_in"));
    }
}
