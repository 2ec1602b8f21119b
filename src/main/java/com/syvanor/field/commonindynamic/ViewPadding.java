/*
 * Holds four integer paddings that default to zero, taken from a colon-separated string, a JSON
 * object or four direct values.
 */
package com.syvanor.field.commonindynamic;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewPadding {
    public int left = 0, top = 0, right = 0, bottom = 0;

    public ViewPadding(String marginString) {
        // Needs at least seven characters, as "1:2:3:4": "10:0:10:0" sets left and right to 10,
        // while shorter strings leave zeros.
        if (marginString != null && marginString.length() > 6) {

            // Each of the first four parts must be an integer; fewer parts or non-numeric text
            // throw exceptions that are not caught here, and extra parts are ignored.
            String[] marginArr = marginString.split(":");

            left = Integer.valueOf(marginArr[0]);
            top = Integer.valueOf(marginArr[1]);
            right = Integer.valueOf(marginArr[2]);
            bottom = Integer.valueOf(marginArr[3]);
        }
    }

    /**
     * Reads the same margin_left, margin_top, margin_right and margin_bottom keys as ViewMargin
     * does; absent or null keys keep zero.
     */
    public ViewPadding(JSONObject jsonObject) {
        try {
            if (!jsonObject.isNull("margin_left")) {
                left = Integer.valueOf(jsonObject.getString("margin_left"));
            }

            if (!jsonObject.isNull("margin_top")) {
                top = Integer.valueOf(jsonObject.getString("margin_top"));
            }

            if (!jsonObject.isNull("margin_right")) {
                right = Integer.valueOf(jsonObject.getString("margin_right"));
            }

            if (!jsonObject.isNull("margin_bottom")) {
                bottom = Integer.valueOf(jsonObject.getString("margin_bottom"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ViewPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
