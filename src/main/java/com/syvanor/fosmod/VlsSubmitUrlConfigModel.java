/*
 * Database entity describing a submit endpoint (host, HTTP method and path) for a module
 * component. Each row carries the username that is read when the object is created.
 */
package com.syvanor.fosmod;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class  VlsSubmitUrlConfigModel extends DataEntity<VlsSubmitUrlConfigModel> {
    static String TableName = "VlsSubmitUrlConfigModel";
    public  String id;
    public  String host;
    public  String method;
    public  String path;
    public  String module;
    public  String component;
    /**
     * Read through the static WebService call at construction, so every new object takes the
     * current user's name.
     */
    public String username = WebService.getUsername();

    public VlsSubmitUrlConfigModel() {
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
    public VlsSubmitUrlConfigModel GetNewObject() {
        return  new VlsSubmitUrlConfigModel();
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
