/*
 * Holds a complaint record with document ids, number, name, date, mobile number and remarks,
 * stamped with the employee code from MainActivity.MyInfo when built. RegisterMappings registers
 * nothing, so no field here is given a column type through it.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;

import com.syvanor.field.MainActivity;

public class Complain extends DataEntity<Complain> {

    public Complain() {
        super(TableName);
    }

    public static String TableName = "Complain";

    public String DocIDs;

    public String Number;

    public String Name;

    public String Date;

    public String UserName = MainActivity.MyInfo.EmployeeCode;

    public String MobileNo;

    public String Remarks = null;

    @Override
    public void RegisterMappings() {
    }

    @Override
    public Complain GetNewObject() {
        return new Complain();
    }

}
