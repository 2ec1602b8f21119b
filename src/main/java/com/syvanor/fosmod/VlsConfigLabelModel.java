/*
 * Database entity that maps a module's component to its display label, with each row tagged by the
 * username taken when the object is built.
 */
package com.syvanor.fosmod;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class VlsConfigLabelModel  extends DataEntity<VlsConfigLabelModel>  {
    public static String _TableName = "VlsConfigLabelModel";

    public String module;
    public String component;
    public String component_label;
    WebService webService = new WebService();
    /**
     * The username is read from WebService when the object is created, so rows record the user at
     * that moment.
     */
    public String username=webService.getUsername();

    public VlsConfigLabelModel() {
        super(_TableName);
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("component", DataTypes.TEXT);
        RegisterMapping("component_label", DataTypes.TEXT);
        RegisterMapping("module", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);
    }

    @Override
    public VlsConfigLabelModel GetNewObject() {
        return new VlsConfigLabelModel();
    }
}
