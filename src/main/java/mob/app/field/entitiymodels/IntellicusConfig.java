/*
 * Holds a module name and icon, a local icon path, a project code and the username for table
 * IntellicusConfig, registering each as TEXT. project_code and module_icon_local_path start as
 * empty strings and module fields as null, and GetNewObject returns a fresh instance with the
 * current username.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class IntellicusConfig extends DataEntity<IntellicusConfig> {
    private static String TableName = "IntellicusConfig";


    public String module_name;
    public String module_icon;
    /**
     * Both empty-string defaults mean an unset project code or local path reads as "" rather than
     * null.
     */
    public String project_code="";
    public String module_icon_local_path="";
    public String username = WebService.getUsername();

    public IntellicusConfig() {
        super(TableName);
    }


    @Override
    public IntellicusConfig GetNewObject() {
        return new IntellicusConfig();
    }


    @Override
    public void RegisterMappings() {

        RegisterMapping("_id", DataTypes.TEXT);
        RegisterMapping("module", DataTypes.TEXT);
        RegisterMapping("project_code", DataTypes.TEXT);
        RegisterMapping("module_icon", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);
        RegisterMapping("module_icon_local_path", DataTypes.TEXT);
        RegisterMapping("module_name", DataTypes.TEXT);

    }
}
