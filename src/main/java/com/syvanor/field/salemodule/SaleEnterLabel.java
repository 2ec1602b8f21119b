/*
 * Holds display text for a sale entry screen, keyed by component and module: labels and hints for
 * the quantity field and its child field, plus a separate child hint for serial input. Rows live
 * in the "SaleEnterLabel" table. RegisterMappings declares the TEXT columns, and GetNewObject
 * supplies blank instances, each stamped with the WebService username when created.
 */
package com.syvanor.field.salemodule;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class SaleEnterLabel extends DataEntity<SaleEnterLabel> {
    public static String _TableName = "SaleEnterLabel";
    WebService webService = new WebService();
    /**
     * Only username is initialized, so the label and hint fields start null until set.
     */
    public String component,
            component_label,
            module,
            qty_label,
            qty_hint,
            qty_child_label,
            qty_child_hint,
            qty_child_hint_serial,
            ach_label_in_layout_in_list,
            username = WebService.getUsername();

    public String getQty_child_hint_serial() {
        return qty_child_hint_serial;
    }

    public void setQty_child_hint_serial(String qty_child_hint_serial) {
        this.qty_child_hint_serial = qty_child_hint_serial;
    }

    public String getQty_label() {
        return qty_label;
    }

    public void setQty_label(String qty_label) {
        this.qty_label = qty_label;
    }

    public String getQty_hint() {
        return qty_hint;
    }

    public void setQty_hint(String qty_hint) {
        this.qty_hint = qty_hint;
    }

    public String getQty_child_label() {
        return qty_child_label;
    }

    public void setQty_child_label(String qty_child_label) {
        this.qty_child_label = qty_child_label;
    }

    public String getQty_child_hint() {
        return qty_child_hint;
    }

    public void setQty_child_hint(String qty_child_hint) {
        this.qty_child_hint = qty_child_hint;
    }

    public SaleEnterLabel() {
        super(_TableName);
    }

    /**
     * The table name is static and shared. set_TableName changes it for every SaleEnterLabel
     * created afterwards, because the constructor reads it on each call, and it leaves existing
     * objects untouched.
     */
    public static String get_TableName() {
        return _TableName;
    }

    public static void set_TableName(String _TableName) {
        SaleEnterLabel._TableName = _TableName;
    }

    /**
     * Registers the columns under their field names, all as TEXT, and registers no id column for
     * this table.
     */
    @Override
    public void RegisterMappings() {
        RegisterMapping("component", DataTypes.TEXT);
        RegisterMapping("component_label", DataTypes.TEXT);
        RegisterMapping("module", DataTypes.TEXT);
        RegisterMapping("qty_label", DataTypes.TEXT);
        RegisterMapping("qty_hint", DataTypes.TEXT);
        RegisterMapping("qty_child_label", DataTypes.TEXT);
        RegisterMapping("qty_child_hint", DataTypes.TEXT);
        RegisterMapping("qty_child_hint_serial", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);

    }

    @Override
    public SaleEnterLabel GetNewObject() {
        return new SaleEnterLabel();
    }
}
