/*
 * Records a sale entry as a row in the "SaleEnterModel" table with an id, a date, an apiUrl, a
 * data string and an is_offline_only flag, all stored as TEXT, plus the WebService username read
 * at creation.
 */
package com.syvanor.field.salemodule;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class SaleEnterModel extends DataEntity<SaleEnterModel> {
    public static String _TableName = "SaleEnterModel";
    public String id;
    public String date;
    public String apiUrl;
    public String data;
    /**
     * The flag defaults to the string "true", not a boolean, so callers compare text.
     */
    public String is_offline_only="true";
    WebService webService=new WebService();
    public String username=WebService.getUsername();
    public SaleEnterModel() {
        super(_TableName);

    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("id", DataTypes.TEXT);
        RegisterMapping("date", DataTypes.TEXT);
        RegisterMapping("apiUrl", DataTypes.TEXT);
        RegisterMapping("data", DataTypes.TEXT);
        RegisterMapping("is_offline_only", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);


    }

    @Override
    public SaleEnterModel GetNewObject() {
        return new SaleEnterModel();
    }
}
