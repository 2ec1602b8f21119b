/*
 * A DataEntity for the VersionUpdationModel table. It stores UserName, AppVersion, CDate, EffFrom,
 * EffTill, ShowMessage and Days as text columns, keyed by the integer _ID.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

public class VersionUpdationModel extends DataEntity<VersionUpdationModel> {



    static String TableName = "VersionUpdationModel";

    public VersionUpdationModel() {
        super(TableName);
    }

    public String UserName;
    public String AppVersion;
    public String CDate;
    public int _ID;
    public String EffTill;
    public String EffFrom;
    public String ShowMessage;
    public String Days;

    @Override
    public VersionUpdationModel GetNewObject() {
        return new VersionUpdationModel();
    }

    @Override
    public void RegisterMappings() {

        // _ID is the only column registered as INTEGER_PRIMARY_KEY and the only int field; every
        // other value, Days included, is stored as text and must be parsed before any arithmetic.
        RegisterMapping("_ID", DataTypes.INTEGER_PRIMARY_KEY);
        RegisterMapping("UserName", DataTypes.TEXT);
        RegisterMapping("AppVersion", DataTypes.TEXT);
        RegisterMapping("CDate", DataTypes.TEXT);
        RegisterMapping("EffTill", DataTypes.TEXT);
        RegisterMapping("EffFrom", DataTypes.TEXT);
        RegisterMapping("ShowMessage", DataTypes.TEXT);
        RegisterMapping("Days", DataTypes.TEXT);
    }
}
