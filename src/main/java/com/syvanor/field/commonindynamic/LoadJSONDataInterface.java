/*
 * Receives the object parsed by loadJSONDataFromPhone; it is not called when parsing fails.
 */
package com.syvanor.field.commonindynamic;

import org.json.JSONObject;

public interface LoadJSONDataInterface {
    public void loadJSONData(JSONObject jsonObject);
}
