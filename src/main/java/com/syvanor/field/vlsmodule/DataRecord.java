package com.syvanor.field.vlsmodule;

/**
 * Process-wide holder of the "edit record" state: whether the form being opened edits an existing
 * sale, and that sale's JSON. NewOrderTab sets it from its starting intent; the form screens read
 * it when they fill their fields.
 */
public class DataRecord {

    private static DataRecord instance;

    private boolean editable;
    private String data;

    private DataRecord() {
    }

    public static synchronized DataRecord getInstance() {
        if (instance == null) {
            instance = new DataRecord();
        }
        return instance;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Returns the JSON text last passed to setData, or null if none was set.
     */
    public String getDataRecord() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
