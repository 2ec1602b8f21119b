package com.syvanor.field.targetvsachievement;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import com.syvanor.field.MainActivity;

/**
 * Month-to-date sales value of one category, as TryGetMTDValue returns it:
 * {"Category","Value","Tgt","Ach"}. Tgt and Ach are read from the first row only.
 */
public class MTDSalesValueModel extends DataEntity<MTDSalesValueModel> {
    static String TableName = "MTDSalesValueModel";

    public String Category;
    public String Value;
    public String Tgt;
    public String Ach;
    /**
     * Read at construction from MainActivity.MyInfo, the employee code Database filters on.
     */
    public String UserName = MainActivity.MyInfo.EmployeeCode;

    public MTDSalesValueModel() {
        super(TableName);
    }

    @Override
    public MTDSalesValueModel GetNewObject() {
        return new MTDSalesValueModel();
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("Category", DataTypes.TEXT);
        RegisterMapping("Value", DataTypes.TEXT);
        RegisterMapping("Tgt", DataTypes.TEXT);
        RegisterMapping("Ach", DataTypes.TEXT);
        RegisterMapping("UserName", DataTypes.TEXT);
    }
}
