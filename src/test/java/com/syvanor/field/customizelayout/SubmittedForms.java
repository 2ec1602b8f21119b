package com.syvanor.field.customizelayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import mob.app.field.services.WebService;

/** What the server stand-in stored of the forms demo submitted. */
public final class SubmittedForms {
    private SubmittedForms() {
    }

    /** The stored bodies of the form with this title, oldest first. */
    public static JSONArray of(String title) throws Exception {
        JSONArray stored = new JSONObject(get("forms/submitted?username=demo&title=" + URLEncoder.encode(title, "UTF-8")))
                .getJSONArray("data");
        JSONArray bodies = new JSONArray();
        for (int i = 0; i < stored.length(); i++)
            bodies.put(stored.getJSONObject(i).getJSONObject("data"));
        return bodies;
    }

    /** The last stored body of the form with this title. */
    public static JSONObject last(String title) throws Exception {
        JSONArray all = of(title);
        return all.getJSONObject(all.length() - 1);
    }

    /** A response body of the server stand-in, for a path under its base URL. */
    public static String get(String path) throws Exception {
        try (InputStream in = new URL(WebService.ApiUrl + path).openStream();
             Scanner all = new Scanner(in, StandardCharsets.ISO_8859_1.name()).useDelimiter("\\A")) {
            return all.hasNext() ? all.next() : "";
        }
    }
}
