/*
 * Database-backed entity describing the endpoint for the order list; the fragment joins host and
 * path into the request URL. The constructor passes the table name to the base class and captures
 * the current username from WebService. RegisterMappings declares all seven fields as TEXT
 * columns.
 */
package com.syvanor.fosmod2;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class ViewOrderUrlConfigModel extends DataEntity<ViewOrderUrlConfigModel> {

    static String TableName="ViewOrderUrlConfigModel";

    public String id,host,method,path,module,component,username;
    public ViewOrderUrlConfigModel(){
        super(TableName);
        username= WebService.getUsername();
    }

    /**
     * Returns a fresh instance, which through the constructor also captures the current username.
     */
    @Override
    public ViewOrderUrlConfigModel GetNewObject() {
        return new ViewOrderUrlConfigModel();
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
    public void RegisterMappings() {
        RegisterMapping("id", DataTypes.TEXT);
        RegisterMapping("host", DataTypes.TEXT);
        RegisterMapping("method", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);
        RegisterMapping("path", DataTypes.TEXT);
        RegisterMapping("module", DataTypes.TEXT);
        RegisterMapping("component", DataTypes.TEXT);
    }
}
