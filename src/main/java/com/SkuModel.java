/*
 * Holds one SKU record, used both as a list-row model and as a DataEntity stored under the table
 * name SkuModel.
 */
package com;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class SkuModel extends DataEntity<SkuModel> {
    public final static String _TableName = "SkuModel";

    public SkuModel() {
        super(_TableName);
    }
    public String key;
    public String price;
    /**
     * qty and status start as 0 and No; qty is the one field with no registered mapping.
     */
    public String qty="0";
    public String value;
    public String status="No";
    /**
     * Read from WebService when each instance is created.
     */
    public String username= WebService.getUsername();
    @Override
    public void RegisterMappings()
    {
        RegisterMapping("key", DataTypes.TEXT);
        RegisterMapping("value", DataTypes.TEXT);

        RegisterMapping("price", DataTypes.TEXT);
        RegisterMapping("status", DataTypes.TEXT);

        RegisterMapping("username", DataTypes.TEXT);

    }
    @Override
    public SkuModel GetNewObject() {
        return new SkuModel();
    }
}
