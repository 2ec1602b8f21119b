/*
 * Holds the configuration of one form tab on the multi-tab screen. It records the tab's name, id
 * and position, whether it is dynamic or a repeated view, a dependency field, GPS needs, request
 * method, host and path, and submit options. Fields are strings, and RegisterMappings declares
 * fifteen of them as TEXT columns of the MultitabScreenConfigModel table kept by DataEntity.
 * GetNewObject gives blank instances for the same table.
 */
package com.syvanor.field.multitabs.multitabscreen;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class MultitabScreenConfigModel extends DataEntity<MultitabScreenConfigModel> { public static final String _TableName = "MultitabScreenConfigModel";

    public String need_gps;
    public String gps_level;
    public String form_name;
    public String form_id;
    /**
     * Kept as a String, so ordering by it as-is compares text, where "10" sorts before "2".
     */
    public String form_position;
    public String is_dynamic_form;
    public String depend_on1;
    public String module_code;
    public String is_new_repeated_view;
    public String method;
    public String host;
    public String last_tab;
    public String path;
    public String is_confirmation_dialog_required;
    public String submit_value;
    /**
     * Read from WebService.getUsername() during each construction, after super(_TableName)
     * returns, so it reflects the user at the moment the object is made.
     */
    public String username= WebService.getUsername();

    public MultitabScreenConfigModel() {
        super(_TableName);
    }

    /**
     * Returns a new instance on each call, where only username is prefilled by its initializer.
     */
    @Override
    public MultitabScreenConfigModel GetNewObject() {
        return new MultitabScreenConfigModel();
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("need_gps", DataTypes.TEXT);
        RegisterMapping("gps_level", DataTypes.TEXT);
        RegisterMapping("form_name", DataTypes.TEXT);
        RegisterMapping("form_id", DataTypes.TEXT);
        RegisterMapping("form_position", DataTypes.TEXT);
        RegisterMapping("is_dynamic_form", DataTypes.TEXT);
        RegisterMapping("depend_on1", DataTypes.TEXT);
        RegisterMapping("module_code", DataTypes.TEXT);
        RegisterMapping("is_new_repeated_view", DataTypes.TEXT);
        RegisterMapping("method", DataTypes.TEXT);
        RegisterMapping("host", DataTypes.TEXT);
        RegisterMapping("last_tab", DataTypes.TEXT);
        RegisterMapping("path", DataTypes.TEXT);
        RegisterMapping("is_confirmation_dialog_required", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);
    }

    @Override
    public String toString() {
        return "MultitabScreenConfigModel{" +
                "need_gps='" + need_gps + '\'' +
                ", gps_level='" + gps_level + '\'' +
                ", form_name='" + form_name + '\'' +
                ", form_id='" + form_id + '\'' +
                ", form_position='" + form_position + '\'' +
                ", is_dynamic_form='" + is_dynamic_form + '\'' +
                ", depend_on1='" + depend_on1 + '\'' +
                ", module_code='" + module_code + '\'' +
                ", username='" + username + '\'' +
                ", method='" + method + '\'' +
                ", host='" + host + '\'' +
                ", path='" + path + '\'' +
                ", submit_value='" + submit_value + '\'' +
                ", is_confirmation_dialog_required='" + is_confirmation_dialog_required + '\'' +
                '}';
    }
}
