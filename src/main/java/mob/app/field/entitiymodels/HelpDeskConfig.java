/*
 * Persists a single username column under table name HelpDeskConfig. Each instance takes the
 * current user from WebService when built, and GetNewObject returns such a fresh instance.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class HelpDeskConfig extends DataEntity<HelpDeskConfig> {
    static String TableName = "HelpDeskConfig";

    public String username = WebService.getUsername();


    public HelpDeskConfig() {
        super(TableName);
    }

    @Override
    public HelpDeskConfig GetNewObject() {
        return new HelpDeskConfig();
    }


    @Override
    public void RegisterMappings() {

        RegisterMapping("username", DataTypes.TEXT);
    }
}
