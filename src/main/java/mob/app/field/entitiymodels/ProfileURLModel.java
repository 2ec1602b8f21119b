/*
 * Keeps one profile URL setting per row: DataEntity maps the five public text fields to the
 * ProfileURLModel table, and GetNewObject supplies the empty instances used to read rows back.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

/**
 * Stored profile URL settings: get_profile comes from the entry's "component_url" object and
 * module is set to "profile" by the loader.
 */
public class ProfileURLModel extends DataEntity<ProfileURLModel> {
    static String TableName = "ProfileURLModel";
    WebService webService = new WebService();

    public String id;
    public String module;
    public String component;
    public String get_profile;
    /**
     * Read when the object is built, so a row keeps the login id of whoever was signed in at that
     * moment, or "" if nobody had logged in yet.
     */
    public String username = WebService.getUsername();

    public ProfileURLModel() {
        super(TableName);
    }

    public void setGet_profile(String get_profile) {
        this.get_profile = get_profile;
    }

    @Override
    public ProfileURLModel GetNewObject() {
        return new ProfileURLModel();
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("id", DataTypes.TEXT);
        RegisterMapping("module", DataTypes.TEXT);
        RegisterMapping("component", DataTypes.TEXT);
        RegisterMapping("get_profile", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);
    }
}
