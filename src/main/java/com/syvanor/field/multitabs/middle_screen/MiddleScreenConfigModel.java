/*
 * Holds the settings for a module's middle screen: whether it is shown, its title, offline and GPS
 * needs, request method, host and path, submit value, and whether a confirmation dialog is needed.
 * All twelve fields are strings. RegisterMappings declares each of them as a TEXT column of the
 * MiddleScreenConfigModel table handled by DataEntity. Instances come from the constructor or
 * GetNewObject, and each takes the username current at creation.
 */
package com.syvanor.field.multitabs.middle_screen;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class MiddleScreenConfigModel extends DataEntity<MiddleScreenConfigModel> { public static final String _TableName = "MiddleScreenConfigModel";
    /**
     * Flag-like settings such as this one are held as String and stored as TEXT, so this class
     * does no boolean conversion.
     */
    public String middle_screen_required;
    public String middle_screen_title;
    public String module_code;
    public  String is_offline_required;
    public  String need_gps;
    public  String gps_level;
    public  String method;
    public  String host;
    public  String path;
    public  String submit_value;
    public  String is_confirmation_dialog_required;
    /**
     * Filled by WebService.getUsername() after the super constructor returns, once per new
     * instance.
     */
    public String username= WebService.getUsername();

    public MiddleScreenConfigModel() {
        super(_TableName);
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("middle_screen_required", DataTypes.TEXT);
        RegisterMapping("middle_screen_title", DataTypes.TEXT);
        RegisterMapping("module_code", DataTypes.TEXT);
        RegisterMapping("is_offline_required", DataTypes.TEXT);
        RegisterMapping("need_gps", DataTypes.TEXT);
        RegisterMapping("gps_level", DataTypes.TEXT);
        RegisterMapping("method", DataTypes.TEXT);
        RegisterMapping("host", DataTypes.TEXT);
        RegisterMapping("path", DataTypes.TEXT);
        RegisterMapping("submit_value", DataTypes.TEXT);
        RegisterMapping("is_confirmation_dialog_required", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);
    }

    @Override
    public MiddleScreenConfigModel GetNewObject() {
        return new MiddleScreenConfigModel();
    }

    @Override
    public String toString() {
        // Puts username after is_offline_required and submit_value last, an order that differs
        // from the field and column order.
        return "MiddleScreenConfigModel{" +
                "middle_screen_required='" + middle_screen_required + '\'' +
                ", middle_screen_title='" + middle_screen_title + '\'' +
                ", module_code='" + module_code + '\'' +
                ", is_offline_required='" + is_offline_required + '\'' +
                ", username='" + username + '\'' +
                ", need_gps='" + need_gps + '\'' +
                ", gps_level='" + gps_level + '\'' +
                ", method='" + method + '\'' +
                ", host='" + host + '\'' +
                ", path='" + path + '\'' +
                ", is_confirmation_dialog_required='" + is_confirmation_dialog_required + '\'' +
                ", submit_value='" + submit_value + '\'' +
                '}';
    }
}
