package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import com.syvanor.field.MainActivity;

/**
 * A sale entry of the current employee. IsUpdated is the text "true" once the entry has reached the server and
 * "false" while it is pending.
 */
public class NewSaleModel extends DataEntity<NewSaleModel> {
    static String TableName = "NewSaleModel";

    /**
     * Read at construction from MainActivity.MyInfo, the same employee code the Database
     * clean-up and load methods filter on.
     */
    public String UserName = MainActivity.MyInfo.EmployeeCode;
    public String IsUpdated = "false";

    public NewSaleModel() {
        super(TableName);
    }

    @Override
    public NewSaleModel GetNewObject() {
        return new NewSaleModel();
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("UserName", DataTypes.TEXT);
        RegisterMapping("IsUpdated", DataTypes.TEXT);
    }
}
