/*
 * Stores a project_code, username and xyz as TEXT through DataEntity; the constructor fills
 * username from WebService.getUsername().
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class NotificationConfig extends DataEntity<NotificationConfig> {
    /**
     * Private and static, so every instance passes the same name to the base constructor.
     */
    private static String TableName = "NotificationConfig";
    /**
     * Starts as "" while xyz stays null until set.
     */
    public String project_code = "";
    public String username;
    public String xyz;

    public NotificationConfig() {
        super(TableName);
        username = WebService.getUsername();
    }



    @Override
    public NotificationConfig GetNewObject() {
        return new NotificationConfig();
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("username", DataTypes.TEXT);
        RegisterMapping("project_code", DataTypes.TEXT);
        RegisterMapping("xyz", DataTypes.TEXT);
    }
}
