/*
 * Caption row for the order-list tab: component, label and module as TEXT columns, plus the user
 * current when the object is built. NewOrderTab adds the Allorders tab only when the caption held
 * by MainActivity is non-empty.
 */
package com.syvanor.fosmod;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class ViewOrderLabel extends DataEntity<ViewOrderLabel> {
    public static String _TableName="ViewOrderLabel";
    public String component;
    public String component_label;
    public String module;
    WebService webService=new WebService();
    public  String username=WebService.getUsername();
    public ViewOrderLabel() {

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
    public ViewOrderLabel GetNewObject() {
        return new ViewOrderLabel();
    }
}
