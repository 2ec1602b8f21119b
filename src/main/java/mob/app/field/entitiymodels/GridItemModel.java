/*
 * Describes one grid entry as a DataEntity row under table name GridItemModel. The row holds
 * agency, client and project codes, title, form code, config, icon fields, request host, method
 * and path, GPS and offline settings, and a username. All are strings mapped as TEXT. The copy
 * constructor duplicates every mapped field, and toString returns only the title.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class GridItemModel extends DataEntity<GridItemModel> {
    /**
     * Passed to super by both constructors; it is static and not final, so reassigning it changes
     * the table for instances built afterwards.
     */
    static String TableName = "GridItemModel";
    WebService webService = new WebService();

    public String _id;
    public String agency_code;
    public String client_code;
    public String project_code;
    public String title;
    public String form_code;
    public String config_;
    public String show;
    public String sub_contains;
    public String form_type;
    public String parent_icon;
    public String icon;
    public String submit_value;
    /**
     * Starts as an empty string; every other string field starts null until set, except username.
     */
    public String icon_path="";
    public String host;
    public String method;
    public String path;
    public String need_gps;
    public String gps_level;
    public String is_offline_required;
    public String template_item_;
    public String related_dynamic_form;
    /**
     * Taken from WebService.getUsername() once per construction; the copy constructor then
     * overwrites it with original's username.
     */
    public String username = WebService.getUsername();

    public String get_id() {
        return _id;
    }

    public String getIs_offline_required() {
        return is_offline_required;
    }

    public void setIs_offline_required(String is_offline_required) {
        this.is_offline_required = is_offline_required;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public GridItemModel() {
        super(TableName);
    }

    /**
     * Copies each of the 23 mapped fields by reference from original. Field initializers run
     * first, right after super(TableName), so original's username and icon_path replace the
     * defaults. webService keeps this instance's own new object. A null original throws
     * NullPointerException on the first read.
     */
    public GridItemModel(GridItemModel original){
        super(TableName);

        this._id = original._id;
        this.agency_code = original.agency_code;
        this.client_code = original.client_code;
        this.project_code = original.project_code;
        this.title = original.title;
        this.form_code = original.form_code;
        this.config_ = original.config_;
        this.show = original.show;
        this.sub_contains = original.sub_contains;
        this.form_type = original.form_type;
        this.parent_icon = original.parent_icon;
        this.icon = original.icon;
        this.submit_value = original.submit_value;
        this.icon_path = original.icon_path;
        this.host = original.host;
        this.method = original.method;
        this.path = original.path;
        this.need_gps = original.need_gps;
        this.gps_level = original.gps_level;
        this.username = original.username;
        this.is_offline_required = original.is_offline_required;
        this.template_item_ = original.template_item_;
        this.related_dynamic_form = original.related_dynamic_form;


    }

    /**
     * Accessor pair for the config_ field; the mapped name keeps the trailing underscore while the
     * method names drop it.
     */
    public String getConfig() {
        return config_;
    }

    public void setConfig(String config) {
        this.config_ = config;
    }

    public String getRelated_dynamic_form() {
        return related_dynamic_form;
    }

    public void setRelated_dynamic_form(String related_dynamic_form) {
        this.related_dynamic_form = related_dynamic_form;
    }

    public String getTemplate_item_() {
        return template_item_;
    }

    public void setTemplate_item_(String template_item_) {
        this.template_item_ = template_item_;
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
    public GridItemModel GetNewObject() {
        return new GridItemModel();
    }

    @Override
    public String toString() {
        // Returns title unchanged, so the result is null when no title is set, and any text built
        // from this model shows the title alone.
        return this.getTitle();
    }


    @Override
    public void RegisterMappings() {

        RegisterMapping("_id", DataTypes.TEXT);
        RegisterMapping("agency_code", DataTypes.TEXT);
        RegisterMapping("client_code", DataTypes.TEXT);
        RegisterMapping("project_code", DataTypes.TEXT);
        RegisterMapping("title", DataTypes.TEXT);
        RegisterMapping("form_code", DataTypes.TEXT);
        RegisterMapping("config_", DataTypes.TEXT);
        RegisterMapping("show", DataTypes.TEXT);
        RegisterMapping("sub_contains", DataTypes.TEXT);
        RegisterMapping("form_type", DataTypes.TEXT);
        RegisterMapping("parent_icon", DataTypes.TEXT);
        RegisterMapping("icon", DataTypes.TEXT);
        RegisterMapping("submit_value", DataTypes.TEXT);
        RegisterMapping("icon_path", DataTypes.TEXT);
        RegisterMapping("host", DataTypes.TEXT);
        RegisterMapping("method", DataTypes.TEXT);
        RegisterMapping("path", DataTypes.TEXT);
        RegisterMapping("need_gps", DataTypes.TEXT);
        RegisterMapping("gps_level", DataTypes.TEXT);
        RegisterMapping("is_offline_required", DataTypes.TEXT);
        RegisterMapping("related_dynamic_form", DataTypes.TEXT);
        RegisterMapping("template_item_", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);
    }
}
