/*
 * Callback fired by loadDataFromPhoneInFormat with the parsed content, template item and model, or
 * with three nulls after a parse error.
 */
package com.syvanor.field.commonindynamic;

import mob.app.field.entitiymodels.ListDataActivityAPIFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public interface LoadDataInterface {
    public void loadDataToReflect(JSONArray content , JSONObject template_item,  ListDataActivityAPIFormat listDataActivityAPIFormat);
}
