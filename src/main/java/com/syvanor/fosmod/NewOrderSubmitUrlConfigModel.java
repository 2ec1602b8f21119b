/*
 * Stores an endpoint row: host, HTTP method and path for a module and component, stamped with the
 * user current at construction. It has the same columns as DynamicViewSaleUrlConfigModel but its
 * own table, so the two endpoints are kept apart.
 */
package com.syvanor.fosmod;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class NewOrderSubmitUrlConfigModel  extends DataEntity<NewOrderSubmitUrlConfigModel> {
    static  String TableName="NewOrderSubmitUrlConfigModel";
    public String id;
    public String host;
    public String method;
    public String path;
    public String module;
    public String component;
    /**
     * Read from WebService.getUsername() once per instance, including those made by GetNewObject.
     */
    public  String username= WebService.getUsername();
    public NewOrderSubmitUrlConfigModel() {
        super(TableName);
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

    @Override
    public NewOrderSubmitUrlConfigModel GetNewObject() {
        return  new NewOrderSubmitUrlConfigModel();
    }

    @Override
    public void RegisterMappings() {
        // Every field is mapped as a TEXT column under its own name, id included.
        RegisterMapping("id", DataTypes.TEXT);
        RegisterMapping("host", DataTypes.TEXT);
        RegisterMapping("method", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);
        RegisterMapping("path", DataTypes.TEXT);
        RegisterMapping("module", DataTypes.TEXT);
        RegisterMapping("component", DataTypes.TEXT);
    }
}
