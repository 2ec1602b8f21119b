/*
 * Stores the switches need_profilepic, need_profilepic_edit and need_counter with an id and the
 * current username, all registered as TEXT with DataEntity.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class ProfileConfigModel extends DataEntity<ProfileConfigModel> {
    static String TableName = "ProfileConfigModel";
    /**
     * Not among the registered names; username comes from the static WebService.getUsername()
     * instead.
     */
    WebService webService = new WebService();

    /**
     * The need_ values are Strings and stay null until assigned.
     */
    public String id, need_profilepic, need_profilepic_edit, need_counter,username;

    public ProfileConfigModel() {
        super(TableName);
        username=WebService.getUsername();
    }

    @Override
    public ProfileConfigModel GetNewObject() {
        return new ProfileConfigModel();
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("id", DataTypes.TEXT);
        RegisterMapping("need_counter", DataTypes.TEXT);
        RegisterMapping("need_profilepic", DataTypes.TEXT);
        RegisterMapping("need_profilepic_edit", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);
    }
}
