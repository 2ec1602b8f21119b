package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import com.syvanor.field.MainActivity;

/**
 * Last month's month-to-date sales row, kept per employee.
 */
public class LMTDSalesModel extends DataEntity<LMTDSalesModel> {
    static String TableName = "LMTDSalesModel";

    /**
     * Read at construction from MainActivity.MyInfo, the employee code Database filters on.
     */
    public String UserName = MainActivity.MyInfo.EmployeeCode;

    public LMTDSalesModel() {
        super(TableName);
    }

    @Override
    public LMTDSalesModel GetNewObject() {
        return new LMTDSalesModel();
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("UserName", DataTypes.TEXT);
    }
}
