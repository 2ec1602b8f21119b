/*
 * Holds an id and the current username, both registered as TEXT with DataEntity; each new
 * instance, including those from GetNewObject, reads WebService.getUsername() in its constructor.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class MotoPJPTL extends DataEntity<MotoPJPTL> {

    static String TableName = "MotoPJPTL";
    public String id,username;


    public MotoPJPTL() {
        super(TableName);
        username = WebService.getUsername();
    }

    @Override
    public MotoPJPTL GetNewObject() {
        return new MotoPJPTL();
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("id", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);

    }
}
