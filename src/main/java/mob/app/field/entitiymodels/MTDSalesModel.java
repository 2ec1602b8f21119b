package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import com.syvanor.field.MainActivity;

/**
 * Month-to-date sales quantity of one category, kept per employee: the phone copy of what
 * WebService.TryGetMTDQty returns, {"Category","Value","Tgt","Ach"} (Value is the quantity).
 */
public class MTDSalesModel extends DataEntity<MTDSalesModel> {
    static String TableName = "MTDSalesModel";

    public String Category;
    public String Value;
    public String Tgt;
    public String Ach;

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
        RegisterMapping("Category", DataTypes.TEXT);
        RegisterMapping("Value", DataTypes.TEXT);
        RegisterMapping("Tgt", DataTypes.TEXT);
        RegisterMapping("Ach", DataTypes.TEXT);
        RegisterMapping("UserName", DataTypes.TEXT);
    }
}
