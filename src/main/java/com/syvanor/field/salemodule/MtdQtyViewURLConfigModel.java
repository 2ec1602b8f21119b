/*
 * Holds one row of the "MtdURLConfigModel" table with the id, module, component, get_mtd_qty and
 * username columns, all stored as TEXT through the DataEntity base. The constructor gives the
 * table name to the base and then sets username from WebService, so callers only fill the other
 * columns.
 */
package com.syvanor.field.salemodule;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class MtdQtyViewURLConfigModel extends DataEntity<MtdQtyViewURLConfigModel> {
    public String id;
    public String module;
    public String get_mtd_qty;
    public String username;
    /**
     * The stored table name differs from the class name, so any lookup of this table by name needs
     * this exact string.
     */
    static String TableName="MtdURLConfigModel";
    public String component;
    WebService webService=new WebService();
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    /**
     * These accessors drop the get_ prefix of the field: getmtd_qty and setmtd_qty read and write
     * get_mtd_qty.
     */
    public String getmtd_qty() {
        return get_mtd_qty;
    }

    public void setmtd_qty(String get_mtd_qty) {

        this.get_mtd_qty = get_mtd_qty;
    }

    public String getUsername() {
         return username;
    }

    public void setUsername(String username) {
            this.username = username;
    }

    public MtdQtyViewURLConfigModel() {
        super(TableName);
        username=WebService.getUsername();
    }

    public String getComponent() {
        return component;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    @Override
    public MtdQtyViewURLConfigModel GetNewObject() {
        return new MtdQtyViewURLConfigModel();
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("id", DataTypes.TEXT);
        RegisterMapping("module", DataTypes.TEXT);
        RegisterMapping("component", DataTypes.TEXT);
        RegisterMapping("get_mtd_qty", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);
    }
}
