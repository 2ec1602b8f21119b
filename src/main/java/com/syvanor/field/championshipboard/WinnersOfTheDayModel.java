/*
 * Holds one winner entry and registers each of its six public fields as a TEXT column of the
 * WinnersOfTheDayModel table.
 */
package com.syvanor.field.championshipboard;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import com.syvanor.field.MainActivity;

public class WinnersOfTheDayModel extends DataEntity<WinnersOfTheDayModel> {


    //db
    static String TableName = "WinnersOfTheDayModel";

    public String ISPName;
    public String StoreName;
    public String Offer;
    public String Date;
    public String ImgPath;
    /**
     * Initialised from MainActivity.MyInfo.EmployeeCode at construction, so MyInfo must already be
     * set when an instance is created.
     */
    public String UserName= MainActivity.MyInfo.EmployeeCode;

    public WinnersOfTheDayModel() {
        super(TableName);
    }

    @Override
    public WinnersOfTheDayModel GetNewObject() {
        return new WinnersOfTheDayModel();
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("ISPName", DataTypes.TEXT);
        RegisterMapping("StoreName", DataTypes.TEXT);
        RegisterMapping("Offer", DataTypes.TEXT);
        RegisterMapping("Date", DataTypes.TEXT);
        RegisterMapping("ImgPath", DataTypes.TEXT);
        RegisterMapping("UserName", DataTypes.TEXT);
    }
}
