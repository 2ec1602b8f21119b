/*
 * Display texts for the new-order tab, kept as a local table row per user: the tab caption in
 * component_label, the checkbox text, remarks label and hint, the edit and submit button texts,
 * and the component and module they belong to. NewOrderTab reads the instance MainActivity holds
 * and adds the booking tab only when component_label is non-null and non-empty.
 */
package com.syvanor.fosmod;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class NewOrderLabel extends DataEntity<NewOrderLabel> {
    public static String _TableName="NewOrderLabel";
    public  String component;
    public String module;
    public String Checkbox_label;
    public String Remarkslabel;
    public String  RemarksHint;
    public String  component_label;
    WebService webService=new WebService();
    /**
     * Taken when the object is built, so each new instance carries the user logged in at that
     * moment.
     */
    public  String username=WebService.getUsername();
    public String EditLabel;
    public String SubmitLabel;

    public NewOrderLabel() {

        super(_TableName);
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("Checkbox_label", DataTypes.TEXT);
        RegisterMapping("module", DataTypes.TEXT);
        RegisterMapping("component", DataTypes.TEXT);
        RegisterMapping("Remarkslabel", DataTypes.TEXT);
        RegisterMapping("RemarksHint", DataTypes.TEXT);
        RegisterMapping("component_label", DataTypes.TEXT);
        RegisterMapping("EditLabel", DataTypes.TEXT);
        RegisterMapping("SubmitLabel", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);

    }

    public String getEditLabel() {
        return EditLabel;
    }

    public void setEditLabel(String editLabel) {
        EditLabel = editLabel;
    }

    public String getSubmitLabel() {
        return SubmitLabel;
    }

    public void setSubmitLabel(String submitLabel) {
        SubmitLabel = submitLabel;
    }

    public String getCheckbox_label() {
        return Checkbox_label;
    }

    public void setCheckbox_label(String checkbox_label) {
        Checkbox_label = checkbox_label;
    }

    public String getRemarkslabel() {
        return Remarkslabel;
    }

    public void setRemarkslabel(String remarkslabel) {
        Remarkslabel = remarkslabel;
    }

    public String getRemarksHint() {
        return RemarksHint;
    }

    public void setRemarksHint(String remarksHint) {
        RemarksHint = remarksHint;
    }
    @Override
    public NewOrderLabel GetNewObject() {

        return new NewOrderLabel();
    }
}
