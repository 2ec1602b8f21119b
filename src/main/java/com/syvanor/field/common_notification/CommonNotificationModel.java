/*
 * Holds one common notification as public string fields, which the notification screens read both
 * directly and through getters. Flags such as viewed, title_req and message_req stay strings and
 * are turned into booleans by ToBool where they are used. The no-argument constructor passes the
 * entity name to DataEntity. GetNewObject returns a fresh empty instance, and RegisterMappings
 * adds nothing.
 */
package com.syvanor.field.common_notification;

import app.core.sqllite.DataEntity;

public class CommonNotificationModel extends DataEntity<CommonNotificationModel> {

    /**
     * _id is the value sent when a notification is marked viewed, and image is the URL handed to
     * Glide.
     */
    public String end_date,image,loginid,active,project_code,title,message,only_image,viewed,_id,inserted_at_,start_date;
    public String title_req,message_req,image_req;

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLoginid() {
        return loginid;
    }

    public void setLoginid(String loginid) {
        this.loginid = loginid;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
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

    public String getMessage() {
        return message;
    }

    /**
     * Overrides a setMessage from DataEntity, so a call through the base type also stores into
     * this message field.
     */
    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    public String getOnly_image() {
        return only_image;
    }

    public void setOnly_image(String only_image) {
        this.only_image = only_image;
    }

    public String getViewed() {
        return viewed;
    }

    public void setViewed(String viewed) {
        this.viewed = viewed;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Reads and writes the field inserted_at_, with its trailing underscore, not a field named
     * inserted_at.
     */
    public String getInserted_at() {
        return inserted_at_;
    }

    public void setInserted_at(String inserted_at_) {
        this.inserted_at_ = inserted_at_;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public CommonNotificationModel() {
        super("CommonNotificationModel");
    }

    @Override
    public CommonNotificationModel GetNewObject() {
        return new CommonNotificationModel();
    }

    @Override
    public void RegisterMappings() {

    }
}
