/*
 * Saves JSON objects to files through FileStorageToSD and reads them back. One read path hands the
 * whole parsed object to a LoadJSONDataInterface. The other pulls out content, a template item and
 * a Gson-mapped ListDataActivityAPIFormat for a LoadDataInterface. Both read paths parse the file
 * text with org.json and report parse errors only through printStackTrace.
 */
package com.syvanor.field.commonindynamic;

import android.app.Activity;

import com.commonutility.utility.FileStorageToSD;
import com.commonutility.utility.JSONValidation;
import com.google.gson.Gson;

import mob.app.field.entitiymodels.ListDataActivityAPIFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DisplayModuleDataHandling {
    Activity activity;
    FileStorageToSD fileStorageObj;
    JSONValidation jsonValidation;

    public DisplayModuleDataHandling(Activity activity) {
        this.activity = activity;
        jsonValidation = new JSONValidation(activity);
        fileStorageObj = new FileStorageToSD(activity);
    }

    /**
     * Stores the object's toString text under fileName; isSDCard is passed unchanged to
     * generateFileOnSD.
     */
    public void saveDataOnPhoneOrSDCard(String fileName, JSONObject jsonObject, boolean isSDCard) {
        fileStorageObj.generateFileOnSD(fileName, jsonObject.toString(), isSDCard);
    }

    /**
     * With a null callback the file is still read but never parsed; invalid JSON skips the
     * callback.
     */
    public void loadJSONDataFromPhone(String fileName, LoadJSONDataInterface loadJSONDataInterface) {
        String fileData = fileStorageObj.readFileFromSD(fileName);

        if (loadJSONDataInterface != null) {
            try {
                loadJSONDataInterface.loadJSONData(new JSONObject(fileData));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Without a valid data key the method returns and the callback never runs; loadDataInterface
     * must be non-null. Later elements of data win: content comes from the last element that has
     * it, templateItem is the final entry of the last template_item array, and the model is mapped
     * from the last element. For data [A with content, B without], content is A's but the model is
     * B's.
     */
    public void loadDataFromPhoneInFormat(String fileName, LoadDataInterface loadDataInterface) {
        String fileData = fileStorageObj.readFileFromSD(fileName);

        JSONObject rootObject, templateItem = null;
        JSONArray content = null;
        ListDataActivityAPIFormat listDataActivityAPIFormat = null;
        try {
            rootObject = new JSONObject(fileData);
            if (!jsonValidation.validateJSON(rootObject, "data"))
                return;

            JSONArray dataArr = rootObject.getJSONArray("data");

            for (int i = 0; i < dataArr.length(); i++) {
                JSONObject dataObject = dataArr.getJSONObject(i);

                if (jsonValidation.validateJSON(dataObject, "content")) {
                    content = dataObject.getJSONArray("content");
                }

                if (jsonValidation.validateJSON(dataObject, "template_item")) {
                    JSONArray template_item = dataObject.getJSONArray("template_item");

                    for (int j = 0; j < template_item.length(); j++) {
                        templateItem = template_item.getJSONObject(j);
                    }
                }

                listDataActivityAPIFormat = new Gson().fromJson(dataObject.toString(), ListDataActivityAPIFormat.class);
            }

            loadDataInterface.loadDataToReflect(content, templateItem, listDataActivityAPIFormat);

        } catch (JSONException e) {
            // On a parse error the callback still runs, with all nulls.
            loadDataInterface.loadDataToReflect(null, null, null);
            e.printStackTrace();
        }
    }

    public boolean isFilesExits(String fileName) {
        return fileStorageObj.isFileExists(fileName);
    }
}
