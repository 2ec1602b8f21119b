/*
 * Describes one module tab, with its name, code and icon, stored as TEXT columns of the
 * MultiTabsModel table through DataEntity. The constructor names the table, RegisterMappings lists
 * the columns and GetNewObject creates blank copies.
 */
package com.syvanor.field.multitabs;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class MultiTabsModel extends DataEntity<MultiTabsModel> { public static final String _TableName = "MultiTabsModel";
    public String module;
    public String module_name;
    public String module_code;
    public String module_icon;
    /**
     * Starts as an empty string, while the other fields start as null, so a fresh instance yields
     * "" here rather than null.
     */
    public String module_icon_local_path ="";
    public String username = WebService.getUsername(); ;

    public MultiTabsModel() {
        super(_TableName);
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("module", DataTypes.TEXT);
        RegisterMapping("module_name", DataTypes.TEXT);
        RegisterMapping("module_code", DataTypes.TEXT);
        RegisterMapping("module_icon", DataTypes.TEXT);
        RegisterMapping("module_icon_local_path", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);
    }

    /**
     * Returns a new instance on each call, with username read again at construction.
     */
    @Override
    public MultiTabsModel GetNewObject() {
        return new MultiTabsModel();
    }

    @Override
    public String toString() {
        return "MultiTabsModel{" +
                "module='" + module + '\'' +
                ", module_name='" + module_name + '\'' +
                ", module_code='" + module_code + '\'' +
                ", module_icon='" + module_icon + '\'' +
                ", module_icon_local_path='" + module_icon_local_path + '\'' +
                ", username='" + username + '\'' +
                '}';
    }
}
