/*
 * Receives a request's JSON reply together with the order it was sent for.
 */
package com.syvanor.fosmod;

import org.json.JSONObject;

public interface NewOrderCallBackBackgroundTask {
    void  callBackBackgroundTask(JSONObject jobj, NeworderModel neworderModel);
}
