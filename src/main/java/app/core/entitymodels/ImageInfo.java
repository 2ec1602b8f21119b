package app.core.entitymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

/**
 * A captured image kept in the local "ImageInfo" table until it is uploaded; rows are kept per
 * user in UserName.
 */
public class ImageInfo extends DataEntity<ImageInfo> {
    static String TableName = "ImageInfo";

    public String UserName;

    public ImageInfo() {
        super(TableName);
    }

    @Override
    public ImageInfo GetNewObject() {
        return new ImageInfo();
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("UserName", DataTypes.TEXT);
    }
}
