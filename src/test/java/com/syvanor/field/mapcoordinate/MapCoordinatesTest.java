/*
 * Checks that the Assigned stores row of the store map report opens MapCoordinatesActivity titled
 * Map, and that the URL handed to it returns the same three points the report counts, first City
 * Mart - MG Road.
 */
package com.syvanor.field.mapcoordinate;

import com.syvanor.prodfieldforce.shell.AppTestCase;

import mob.app.field.services.WebService;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MapCoordinatesTest extends AppTestCase {

    @Test
    public void aMapRowOpensTheMapOfItsServerPoints() throws Exception {
        login("demo", "demo123");
        run("click Reports", "click Store Map");
        assertTrue(shows("3 points"));
        run("click Assigned stores");
        assertTrue(front() instanceof MapCoordinatesActivity);
        assertEquals("Map", textOf("title"));
        // The activity receives only a URL in its data extra, so the points are fetched again here
        // through WebService to compare them.
        String url = front().getIntent().getStringExtra("data");
        JSONObject points = new WebService().getJsonFromApi(url);
        assertEquals(3, points.getJSONArray("data").length());
        assertEquals("City Mart - MG Road", points.getJSONArray("data").getJSONObject(0).getString("title"));
    }
}
