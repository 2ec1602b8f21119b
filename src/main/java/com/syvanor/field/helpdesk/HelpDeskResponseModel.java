/*
 * Gson model for the reply from every help desk endpoint: a status string, an error message and
 * the list of messages. Several other fields are typed as Object, so Gson accepts any JSON value
 * for them.
 */
package com.syvanor.field.helpdesk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HelpDeskResponseModel {

    @SerializedName("type")
    @Expose
    private Object type;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("FileUrl")
    @Expose
    private Object fileUrl;
    @SerializedName("errormsg")
    @Expose
    private String errormsg;
    @SerializedName("AppVersion")
    @Expose
    private Object appVersion;
    @SerializedName("Edata")
    @Expose
    private Object edata;
    /**
     * Stays null when the reply has no "data" key. The activity reads its size and copies it once
     * getStatus is true.
     */
    @SerializedName("data")
    @Expose
    private List<HelpDeskModel> data = null;

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    /**
     * Counts the call as successful only when status equals "success", ignoring case, so "SUCCESS"
     * also passes. A missing status counts as failure instead of throwing.
     */
    public boolean getStatus() {
        if (status != null)
            return status.equalsIgnoreCase("success");
        else
            return false;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(Object fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public Object getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(Object appVersion) {
        this.appVersion = appVersion;
    }

    public Object getEdata() {
        return edata;
    }

    public void setEdata(Object edata) {
        this.edata = edata;
    }

    /**
     * Returns the stored list itself. The activity copies its items into its own list with addAll.
     */
    public List<HelpDeskModel> getData() {
        return data;
    }

    public void setData(List<HelpDeskModel> data) {
        this.data = data;
    }

}
