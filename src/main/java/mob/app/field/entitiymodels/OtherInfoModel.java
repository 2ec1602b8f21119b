package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import com.syvanor.field.MainActivity;

/**
 * Footfall / other-sale information of an employee, cached in MainActivity.footfalls and sent
 * with the quiz WebService's TryUpdateOtherInfo.
 */
public class OtherInfoModel extends DataEntity<OtherInfoModel> {
    static String TableName = "OtherInfoModel";

    /**
     * Read at construction from MainActivity.MyInfo.
     */
    public String UserName = MainActivity.MyInfo.EmployeeCode;

    public OtherInfoModel() {
        super(TableName);
    }

    @Override
    public OtherInfoModel GetNewObject() {
        return new OtherInfoModel();
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("UserName", DataTypes.TEXT);
    }
}
