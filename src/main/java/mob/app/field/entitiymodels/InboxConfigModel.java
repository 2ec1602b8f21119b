/*
 * Persists an id and a username, both as TEXT, under table name InboxConfigModel. The username is
 * read from WebService at each construction; id stays null until set.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class InboxConfigModel extends DataEntity<InboxConfigModel> {
    static String TableName = "InboxConfigModel";


    public String id;


    public String username = WebService.getUsername();

    public InboxConfigModel() {
        super(TableName);
    }

    @Override
    public InboxConfigModel GetNewObject() {
        return new InboxConfigModel();
    }


    @Override
    public void RegisterMappings() {

        RegisterMapping("id", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);
    }
}
