/*
 * Holds one offer of the day as a local-database entity, with every field mapped to a TEXT column
 * of the table "OffersOfTheDayModel". The constructor stamps UserName with the current employee
 * code, so MainActivity.MyInfo must be set before any instance is created. IsClaimed and
 * IsEnrolled hold "0" or "1", which OfferOfTheDayFrag compares as strings, and ForDate holds epoch
 * milliseconds inside parentheses.
 */
package com.syvanor.field.championshipboard;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import com.syvanor.field.MainActivity;

public class OffersOfTheDayModel extends DataEntity<OffersOfTheDayModel> {
    static String TableName = "OffersOfTheDayModel";

    public String ID;
    public String ForDate;
    public String Title;
    public String Body;
    public String IsClaimed;
    public String IsEnrolled;
    public String UserName;

    public OffersOfTheDayModel() {
        super(TableName);
        UserName = MainActivity.MyInfo.EmployeeCode;

    }
    @Override
    public OffersOfTheDayModel GetNewObject() {
        return new OffersOfTheDayModel();
    }

    @Override
    public void RegisterMappings() {

        RegisterMapping("ID", DataTypes.TEXT);
        RegisterMapping("ForDate", DataTypes.TEXT);
        RegisterMapping("Title", DataTypes.TEXT);
        RegisterMapping("Body", DataTypes.TEXT);
        RegisterMapping("IsClaimed", DataTypes.TEXT);
        RegisterMapping("IsEnrolled", DataTypes.TEXT);
        RegisterMapping("UserName", DataTypes.TEXT);
    }
}
