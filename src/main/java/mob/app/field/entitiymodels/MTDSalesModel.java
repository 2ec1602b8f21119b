package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import com.syvanor.field.MainActivity;

/**
 * Month-to-date sales row, kept per employee.
 */
public class MTDSalesModel extends DataEntity<MTDSalesModel> {
    static String TableName = "MTDSalesModel";

    /**
     * Read at construction from MainActivity.MyInfo, the employee code Database filters on.
     */
    public String UserName = MainActivity.MyInfo.EmployeeCode;

    public MTDSalesModel() {
        super(TableName);
    }

    @Override
    public MTDSalesModel GetNewObject() {
        return new MTDSalesModel();
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("UserName", DataTypes.TEXT);
    }
}
