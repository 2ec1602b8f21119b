/*
 * Maps rows of the AppConfigModel table, which has two TEXT columns, appConfigered and username;
 * username is filled from WebService.getUsername() whenever an instance is built, including
 * through GetNewObject.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class AppConfigModel   extends DataEntity<AppConfigModel> {
    static String TableName = "AppConfigModel";
    public String appConfigered;
    public String username = WebService.getUsername();

    public AppConfigModel() {
        super(TableName);
    }

    @Override
    public AppConfigModel GetNewObject() {
        return new AppConfigModel();
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("appConfigered", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);

    }
}
