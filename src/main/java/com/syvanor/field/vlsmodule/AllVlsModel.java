package com.syvanor.field.vlsmodule;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

/**
 * Row for the "AllVlsModel" table: one vls module of the app configuration. module is the key its
 * configuration, URL and label rows are stored under; module_icon is the icon URL and
 * module_icon_local_path the downloaded copy.
 */
public class AllVlsModel extends DataEntity<AllVlsModel> {
    public static final String _TableName = "AllVlsModel";
    public String module;
    public String module_name;
    public String module_icon;
    /**
     * Starts as an empty string until the icon has been downloaded.
     */
    public String module_icon_local_path = "";
    /**
     * Read from WebService at construction.
     */
    public String username = WebService.getUsername();

    public AllVlsModel() {
        super(_TableName);
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("module", DataTypes.TEXT);
        RegisterMapping("module_name", DataTypes.TEXT);
        RegisterMapping("module_icon", DataTypes.TEXT);
        RegisterMapping("module_icon_local_path", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);
    }

    @Override
    public AllVlsModel GetNewObject() {
        return new AllVlsModel();
    }
}
