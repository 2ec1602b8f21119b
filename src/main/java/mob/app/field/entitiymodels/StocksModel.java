package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import com.syvanor.field.MainActivity;

/**
 * A stock entry of the current employee. IsUpdated is the text "true" once the entry has reached the server and
 * "false" while it is pending.
 */
public class StocksModel extends DataEntity<StocksModel> {
    static String TableName = "StocksModel";

    /**
     * Read at construction from MainActivity.MyInfo, the same employee code the Database
     * clean-up and load methods filter on.
     */
    public String UserName = MainActivity.MyInfo.EmployeeCode;
    public String IsUpdated = "false";

    public StocksModel() {
        super(TableName);
    }

    @Override
    public StocksModel GetNewObject() {
        return new StocksModel();
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("UserName", DataTypes.TEXT);
        RegisterMapping("IsUpdated", DataTypes.TEXT);
    }
}
