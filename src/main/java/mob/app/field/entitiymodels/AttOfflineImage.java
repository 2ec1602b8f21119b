/*
 * Maps rows of the AttOfflineImage table, each pairing an apiPath with an imagePath, an
 * is_offline_only flag and the username current when the object was built. All four columns are
 * stored as TEXT, so the flag is a string that callers compare as text. The getters and setters
 * only read and write the public fields.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class AttOfflineImage extends DataEntity<AttOfflineImage> {
    static String TableName = "AttOfflineImage";
    WebService webService = new WebService();
    public String apiPath;
    public String imagePath;
    public String is_offline_only;
    public String username = WebService.getUsername();

    public AttOfflineImage() {
        super(TableName);
    }

    public String getApiPath() {
        return apiPath;
    }

    public void setApiPath(String apiPath) {
        this.apiPath = apiPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getIs_offline_only() {
        return is_offline_only;
    }

    public void setIs_offline_only(String is_offline_only) {
        this.is_offline_only = is_offline_only;
    }

    @Override
    public AttOfflineImage GetNewObject() {
        return new AttOfflineImage();
    }

    /**
     * Each column name passed here is the exact name of a public field; webService and TableName
     * are not registered.
     */
    @Override
    public void RegisterMappings() {
        RegisterMapping("apiPath", DataTypes.TEXT);
        RegisterMapping("imagePath", DataTypes.TEXT);
        RegisterMapping("is_offline_only", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);
    }
}
