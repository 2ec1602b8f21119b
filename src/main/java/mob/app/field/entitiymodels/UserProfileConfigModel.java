/*
 * A DataEntity for the UserProfileConfigModel table that stores a userProfileConfig text next to
 * the username. The constructor fills username from WebService.getUsername(), so instances built
 * by GetNewObject carry it as well.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class UserProfileConfigModel extends DataEntity<UserProfileConfigModel> {

    static String TableName = "UserProfileConfigModel";

    public String userProfileConfig;
    public String username;
    public UserProfileConfigModel() {
        super(TableName);
        username = WebService.getUsername();
    }

    @Override
    public UserProfileConfigModel GetNewObject() {
        return new UserProfileConfigModel();
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("userProfileConfig", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);
    }
}
