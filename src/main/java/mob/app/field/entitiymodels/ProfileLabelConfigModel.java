/*
 * Links a module and component to a component_label, with an id and the current username, each
 * registered as TEXT with DataEntity.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class ProfileLabelConfigModel extends DataEntity<ProfileLabelConfigModel> {
    static String TableName = "ProfileLabelConfigModel";
    /**
     * Not registered; the constructor reads the username statically rather than through this
     * instance.
     */
    WebService webService = new WebService();

    public String id, module, component, component_label,username;

    public ProfileLabelConfigModel() {
        super(TableName);
        // Runs after super(TableName), so each instance, GetNewObject results included, takes the
        // username current at creation.
        username=WebService.getUsername();
    }

    @Override
    public ProfileLabelConfigModel GetNewObject() {
        return new ProfileLabelConfigModel();
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("id", DataTypes.TEXT);
        RegisterMapping("module", DataTypes.TEXT);
        RegisterMapping("component", DataTypes.TEXT);
        RegisterMapping("component_label", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);

    }
}
