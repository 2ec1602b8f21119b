/*
 * Keeps the caption for the view-sale tab as a local table row (component, label text and module),
 * stamped with the user logged in when the object is built. NewOrderTab reads the first entry of
 * this list from MainActivity.
 */
package com.syvanor.fosmod;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class DynamicViewSaleLabel extends DataEntity<DynamicViewSaleLabel> {
    public static String _TableName="DynamicViewSaleLabel";
    public String component;
    public String component_label;
    public String module;
    WebService webService=new WebService();
    /**
     * Read once per instance at construction, so every new object, including those from
     * GetNewObject, starts with the user current at that moment.
     */
    public  String username=WebService.getUsername();
    public DynamicViewSaleLabel() {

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
    public DynamicViewSaleLabel GetNewObject() {
        return new DynamicViewSaleLabel();
    }
}
