/*
 * Callback that receives parsed JSON along with the object the caller supplied.
 */
package com.syvanor.field.webasyntask;

import org.json.JSONObject;

public interface GenricAsynResponse <T>{
    void response(JSONObject obj, T genericObj);
}
