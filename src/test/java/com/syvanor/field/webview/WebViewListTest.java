/*
 * Opens the Circulars list, whose rows come from the lists/weblinks endpoint, and checks both
 * kinds of row. A link opens WebViewActivityLinks, which loads the row's URL, while a file row
 * leaves WebViewListActivity in front. In either case the server records an acknowledgement dated
 * day(0).
 */
package com.syvanor.field.webview;

import android.webkit.WebView;

import com.syvanor.prodfieldforce.R;
import com.syvanor.prodfieldforce.shell.AppTestCase;

import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.syvanor.field.list_display.ListDisplayTest.day;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WebViewListTest extends AppTestCase {

    /**
     * Fetched anew on each call, so later reads see acknowledgements recorded in the meantime.
     */
    private JSONArray circulars() throws Exception {
        return new WebService().getJsonFromApi(WebService.ApiUrl + "lists/weblinks/?username=demo").getJSONArray("data");
    }

    @Test
    public void aLinkOpensInTheWebViewAFileGoesToAViewerAndBothAreAcknowledged() throws Exception {
        login("demo", "demo123");
        run("click Circulars");
        assertTrue(front() instanceof WebViewListActivity);
        assertTrue(shows("Pricing and display rules for the monsoon sale"));

        run("click Monsoon sale guidelines");
        assertTrue(front() instanceof WebViewActivityLinks);
        WebView page = front().findViewById(R.id.webview);
        assertEquals(circulars().getJSONObject(0).getString("url"), Shadows.shadowOf(page).getLastLoadedUrl());
        assertEquals(day(0), circulars().getJSONObject(0).getString("acknowledged_on"));

        run("back", "click Planogram - June");
        assertTrue(front() instanceof WebViewListActivity);
        // The file row's URL serves a PDF, recognised by its first four bytes being %PDF.
        try (InputStream pdf = new URL(circulars().getJSONObject(1).getString("url")).openStream()) {
            assertEquals("%PDF", new String(pdf.readNBytes(4), StandardCharsets.US_ASCII));
        }
        assertEquals(day(0), circulars().getJSONObject(1).getString("acknowledged_on"));
    }
}
