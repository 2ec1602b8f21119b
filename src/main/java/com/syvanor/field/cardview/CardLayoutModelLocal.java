/*
 * Describes one row of the local CardLayoutModelLocal table. RegisterMappings binds each of the
 * seven public fields to a TEXT column of the same name, and GetNewObject hands the DataEntity
 * base fresh instances.
 */
package com.syvanor.field.cardview;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class CardLayoutModelLocal extends DataEntity<CardLayoutModelLocal> {

    public static String _TableName="CardLayoutModelLocal";
    public String id;
    public String date;
    public String apiUrl;
    public String data;
    public String title;
    /**
     * Stored as the text "true" rather than a boolean, since the column is TEXT.
     */
    public String is_offline_only="true";
    WebService webService=new WebService();
    /**
     * Captured from WebService when the object is built, so each row keeps the user who was
     * current at creation.
     */
    public String username=WebService.getUsername();

    @Override
    public void RegisterMappings() {

        RegisterMapping("id",DataTypes.TEXT);
        RegisterMapping("date",DataTypes.TEXT);
        RegisterMapping("apiUrl",DataTypes.TEXT);
        RegisterMapping("data",DataTypes.TEXT);
        RegisterMapping("title",DataTypes.TEXT);
        RegisterMapping("is_offline_only",DataTypes.TEXT);
        RegisterMapping("username",DataTypes.TEXT);
    }

    public CardLayoutModelLocal()
    {
        super(_TableName);
    }
    @Override
    public CardLayoutModelLocal GetNewObject() {
        return new CardLayoutModelLocal();
    }
}
