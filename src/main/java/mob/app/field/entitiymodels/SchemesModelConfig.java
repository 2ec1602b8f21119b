/*
 * Carries only a username, set from WebService.getUsername() in the constructor and registered as
 * TEXT with DataEntity under the TableName string.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class SchemesModelConfig extends DataEntity<SchemesModelConfig> {
    static String TableName = "SchemesModelConfig";
    public String username;

    public SchemesModelConfig() {
        super(TableName);
        username = WebService.getUsername();
    }

    @Override
    public SchemesModelConfig GetNewObject() {
        // A fresh instance repeats the username lookup.
        return new SchemesModelConfig();
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("username", DataTypes.TEXT);

    }
}
