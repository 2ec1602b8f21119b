/*
 * Describes one configurable form entry: agency, client and project codes, title, icon, form type
 * and submit value. It also carries host, method and path strings, show and sub_contains settings,
 * GPS settings and the username. RegisterMappings lists all eighteen of these as TEXT. Getters and
 * setters wrap most of them, while form_code, need_gps and gps_level have none. The copy
 * constructor duplicates a source entry field by field.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class SaleConfigModel extends DataEntity<SaleConfigModel> {

    static String TableName = "SaleConfigModel";
    /**
     * Not registered and not copied by the copy constructor; each instance creates its own through
     * this initializer.
     */
    WebService webService = new WebService();
    public String _id;

    public String agency_code;
    public String client_code;
    public String project_code;
    public String title;
    public String form_type;
    public String icon;
    public String submit_value;
    /**
     * icon_path starts as "" while the other form fields stay null until set or copied.
     */
    public String icon_path = "";
    public String host;
    public String method;
    public String path;
    public String form_code;
    public String show;
    public String sub_contains;
    public String need_gps;
    public String gps_level;

    /**
     * Declared ahead of the field it returns, which Java allows because username is only read when
     * the getter is called.
     */
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Field initializers run in textual order right after super(TableName), so every constructor,
     * the copy constructor included, calls WebService.getUsername() before its own body runs.
     */
    public String username = WebService.getUsername();

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getAgency_code() {
        return agency_code;
    }

    public void setAgency_code(String agency_code) {
        this.agency_code = agency_code;
    }

    public String getClient_code() {
        return client_code;
    }

    public void setClient_code(String client_code) {
        this.client_code = client_code;
    }

    public String getProject_code() {
        return project_code;
    }

    public void setProject_code(String project_code) {
        this.project_code = project_code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getForm_type() {
        return form_type;
    }

    public void setForm_type(String form_type) {
        this.form_type = form_type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSubmit_value() {
        return submit_value;
    }

    public void setSubmit_value(String submit_value) {
        this.submit_value = submit_value;
    }

    public String getIcon_path() {
        return icon_path;
    }

    public void setIcon_path(String icon_path) {
        this.icon_path = icon_path;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public SaleConfigModel() {
        super(TableName);
    }

    /**
     * Copies each of the eighteen registered fields from source; a null source throws
     * NullPointerException at the first read. The two objects then share the same String values,
     * and reassigning a field in one leaves the other unchanged.
     */
    public SaleConfigModel(SaleConfigModel source) {
        super(TableName);
        this._id = source._id;
        this.agency_code = source.agency_code;
        this.client_code = source.client_code;
        this.project_code = source.project_code;
        this.title = source.title;
        // Written without this, but it still sets this object's field because no parameter or
        // local named form_code shadows it.
        form_code = source.form_code;
        this.show = source.show;
        this.sub_contains = source.sub_contains;
        this.form_type = source.form_type;
        this.icon = source.icon;
        this.submit_value = source.submit_value;
        this.icon_path = source.icon_path;
        this.host = source.host;
        this.method = source.method;
        this.path = source.path;
        this.need_gps = source.need_gps;
        this.gps_level = source.gps_level;
        // Overwrites the username the field initializer fetched, so the copy keeps the source's
        // user: a source built for user A stays A even if getUsername() now returns B.
        this.username = source.username;

    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getSub_contains() {
        return sub_contains;
    }

    public void setSub_contains(String sub_contains) {
        this.sub_contains = sub_contains;
    }

    @Override
    public SaleConfigModel GetNewObject() {
        // Uses the no-argument constructor, so the result holds only the defaults: icon_path ""
        // and the current username.
        return new SaleConfigModel();
    }


    @Override
    public void RegisterMappings() {
        RegisterMapping("_id", DataTypes.TEXT);
        RegisterMapping("agency_code", DataTypes.TEXT);
        RegisterMapping("client_code", DataTypes.TEXT);
        RegisterMapping("project_code", DataTypes.TEXT);
        RegisterMapping("title", DataTypes.TEXT);
        RegisterMapping("form_code", DataTypes.TEXT);
        RegisterMapping("show", DataTypes.TEXT);
        RegisterMapping("sub_contains", DataTypes.TEXT);
        RegisterMapping("form_type", DataTypes.TEXT);
        RegisterMapping("icon", DataTypes.TEXT);
        RegisterMapping("submit_value", DataTypes.TEXT);
        RegisterMapping("icon_path", DataTypes.TEXT);
        RegisterMapping("host", DataTypes.TEXT);
        RegisterMapping("method", DataTypes.TEXT);
        RegisterMapping("path", DataTypes.TEXT);
        RegisterMapping("need_gps", DataTypes.TEXT);
        RegisterMapping("gps_level", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);
    }
}
