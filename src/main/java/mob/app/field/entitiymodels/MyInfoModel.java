/*
 * Holds a profile record of name, codes, phone, counter name and address, picture, helpline detail
 * and assigned_on for the DataEntity base. Unlike most of its neighbours, its constructor sets no
 * username.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class MyInfoModel extends DataEntity<MyInfoModel> {
    static String TableName = "MyInfoModel";
    WebService webService = new WebService();
    /**
     * EmployeeCode starts as "000000" and, like webService, is not among the names registered
     * below; the other fields stay null until set.
     */
    public String name, empcode, mobile_no, counter_name, counter_address, profilepic, helplineDetail, EmployeeCode="000000",assigned_on;

    public MyInfoModel() {
        super(TableName);
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("name", DataTypes.TEXT);
        RegisterMapping("empcode", DataTypes.TEXT);
        RegisterMapping("mobile_no", DataTypes.TEXT);
        RegisterMapping("counter_name", DataTypes.TEXT);
        RegisterMapping("counter_address", DataTypes.TEXT);
        RegisterMapping("assigned_on", DataTypes.TEXT);
        RegisterMapping("profilepic", DataTypes.TEXT);
        RegisterMapping("helplineDetail", DataTypes.TEXT);

    }

    @Override
    public MyInfoModel GetNewObject() {
        return new MyInfoModel();
    }
}
