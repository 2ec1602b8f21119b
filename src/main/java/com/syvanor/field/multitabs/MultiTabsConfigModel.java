/*
 * Holds one multi-tab configuration record as plain public string fields. The DataEntity base
 * class maps each field to a TEXT column of the MultiTabsConfigModel table. The constructor passes
 * the table name up, RegisterMappings declares the columns, and GetNewObject returns blank
 * instances of the same type.
 */
package com.syvanor.field.multitabs;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class MultiTabsConfigModel extends DataEntity<MultiTabsConfigModel> { public static final String _TableName = "MultiTabsConfigModel";
    public String is_dynamic_form_required;
    public String method;
    public String host;
    public String path;
    public String module_code;
    /**
     * Set from WebService.getUsername() each time an instance is built, after super(_TableName)
     * has returned, so each new record carries the user current at creation.
     */
    public String username= WebService.getUsername();

    public MultiTabsConfigModel() {
        super(_TableName);
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("is_dynamic_form_required", DataTypes.TEXT);
        RegisterMapping("method", DataTypes.TEXT);
        RegisterMapping("host", DataTypes.TEXT);
        RegisterMapping("path", DataTypes.TEXT);
        RegisterMapping("module_code", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);

    }

    @Override
    public String toString() {
        return "MultiTabsConfigModel{" +
                "is_dynamic_form_required='" + is_dynamic_form_required + '\'' +
                ", method='" + method + '\'' +
                ", host='" + host + '\'' +
                ", path='" + path + '\'' +
                ", module_code='" + module_code + '\'' +
                ", username='" + username + '\'' +
                '}';
    }

    @Override
    public MultiTabsConfigModel GetNewObject() {
        return new MultiTabsConfigModel();
    }
}
