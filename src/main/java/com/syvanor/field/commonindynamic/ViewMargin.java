/*
 * Holds four integer margins that default to zero. They come from a JSON string with left, top,
 * right and bottom keys, from a colon-separated string, from a JSON object with margin_* keys, or
 * from direct values.
 */
package com.syvanor.field.commonindynamic;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewMargin {
    public int left = 0, top = 0, right = 0, bottom = 0;

    public ViewMargin(String marginString) {

        // A string that holds both braces is treated only as JSON: if parsing fails, the margins
        // stay zero and the colon form is not tried.
        if (marginString != null && marginString.contains("{") && marginString.contains("}")) {
            try {
                JSONObject jsonObject = new JSONObject(marginString);

                ViewMarginJsonDiffKey(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }


        // Otherwise four colon-separated integers are expected: "10:5:10:5" gives left 10, top 5,
        // right 10 and bottom 5. Strings shorter than the seven characters of "1:2:3:4" are
        // ignored and leave zeros.
        if (marginString != null && marginString.length() > 6) {

            // Needs at least four parts, each an integer; fewer parts or non-numeric text throw
            // ArrayIndexOutOfBoundsException or NumberFormatException, which this constructor does
            // not catch. Extra parts are ignored.
            String[] marginArr = marginString.split(":");

            left = Integer.valueOf(marginArr[0]);
            top = Integer.valueOf(marginArr[1]);
            right = Integer.valueOf(marginArr[2]);
            bottom = Integer.valueOf(marginArr[3]);
        }
    }

    /**
     * Absent or null keys keep zero. Numeric JSON values also work, because getString returns them
     * as text before Integer.valueOf parses them.
     */
    public ViewMargin(JSONObject jsonObject) {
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

    public ViewMargin(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * A field is overwritten only when its key is present and non-null, so calling this on an
     * existing object changes just the sides given.
     */
    public void ViewMarginJsonDiffKey(JSONObject jsonObject) {
        try {
            if (!jsonObject.isNull("left")) {
                left = Integer.valueOf(jsonObject.getString("left"));
            }

            if (!jsonObject.isNull("top")) {
                top = Integer.valueOf(jsonObject.getString("top"));
            }

            if (!jsonObject.isNull("right")) {
                right = Integer.valueOf(jsonObject.getString("right"));
            }

            if (!jsonObject.isNull("bottom")) {
                bottom = Integer.valueOf(jsonObject.getString("bottom"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
