/*
 * Holds one entry made of a form_code, title, url, data payload and date. It also carries
 * isOffline and isImg flags kept as the strings "true" and "false", all registered as TEXT with
 * DataEntity. Getters and setters wrap the public fields, and GetNewObject returns a blank
 * instance carrying the default flags.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

public class PendingCustomizeLayoutData extends DataEntity<PendingCustomizeLayoutData> {
    static String TableName = "PendingCustomizeLayoutData";
    public String form_code;
    public String title;
    public String url;
    public String date;
    public String data;
    /**
     * The flags are Strings, so callers compare text such as "true" rather than booleans.
     */
    public String isOffline = "true";
    public String isImg = "false";
    /**
     * Not registered in RegisterMappings and has no accessor here.
     */
    public String errormsg;

    public String getIsImg() {
        return isImg;
    }

    public void setIsImg(String isImg) {
        this.isImg = isImg;
    }

    public static String getTableName() {
        return TableName;
    }

    /**
     * TableName is static and read by the constructor, so a change affects every instance
     * constructed afterwards but not those already built.
     */
    public static void setTableName(String tableName) {
        TableName = tableName;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getForm_code() {
        return form_code;
    }

    public void setForm_code(String form_code) {
        this.form_code = form_code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getIsOffline() {
        return isOffline;
    }

    public void setIsOffline(String isOffline) {
        this.isOffline = isOffline;
    }

    public PendingCustomizeLayoutData() {
        super(TableName);
    }

    @Override
    public PendingCustomizeLayoutData GetNewObject() {
        return new PendingCustomizeLayoutData();
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("form_code", DataTypes.TEXT);
        RegisterMapping("title", DataTypes.TEXT);
        RegisterMapping("url", DataTypes.TEXT);
        RegisterMapping("data", DataTypes.TEXT);
        RegisterMapping("date", DataTypes.TEXT);
        RegisterMapping("isOffline", DataTypes.TEXT);
        RegisterMapping("isImg", DataTypes.TEXT);
    }
}
