/*
 * Stores per-user sale configuration as one flat row in the "SaleConfigModel" table: need_mtd_qty
 * sum and layout settings, quantity entry rules, serial number input and invoice settings. Every
 * value is a String and every column is registered as TEXT, so callers compare or parse these
 * strings themselves. GetNewObject gives the DataEntity base a blank instance, and
 * RegisterMappings tells it which fields are columns. The username column is filled at
 * construction from WebService, while the rest start null until set.
 */
package com.syvanor.field.salemodule;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class SaleConfigModel extends DataEntity<SaleConfigModel> {
    /**
     * This is public, static and not final. The constructor reads it on each call, so a new value
     * reaches only instances created after the change.
     */
    public static String _TableName = "SaleConfigModel";
    WebService webService = new WebService();
    /**
     * In this single declaration only username has an initializer. The id and every setting start
     * null, so an unset setting reads back as null.
     */
    public String id,
            need_mtd_qty_sum_sale,
            need_mtd_qty_sum_target,
            need_mtd_qty_sum_ach,
            need_mtd_qty_sale_layout,
            need_mtd_qty_target_layout,
            need_mtd_qty_achievement_layout,
            need_mtd_qty_category_layout_inlist,
            need_mtd_qty_sale_layout_inlist,
            need_mtd_qty_target_layout_inlist,
            need_mtd_qty_achievement_layout_inlist,
            qty_child_view_header_required,
            qty_first_child_required,
            multiple_price_required,
            serial_no_required,
            qty_child_view_required,
            qty_negative_value_allow,
            qty_allow_zero_or_not,
            qty_range,
            qty_limit_required,
            serial_input_type,
            serial_no_len,
            multiple_qty_view_required,
            invoice_require,
            invoice_for_each_qty,
            invoice_limit,
            username = WebService.getUsername();

    /**
     * The base receives the table name first. The webService and username initializers run after
     * this call returns and before the constructor finishes.
     */
    public SaleConfigModel() {
        super(_TableName);
    }

    /**
     * This and the other accessors read or write the public field directly, with no parsing or
     * checks, so code may equally use the fields themselves.
     */
    public String getMultiple_price_required() {
        return multiple_price_required;
    }

    public void setMultiple_price_required(String multiple_price_required) {
        this.multiple_price_required = multiple_price_required;
    }

    /**
     * serial_input_type is returned as stored, and this class does not restrict it to any set of
     * values.
     */
    public String getSerial_input_type() {
        return serial_input_type;

    }

    public void setSerial_input_type(String serial_input_type) {
        this.serial_input_type = serial_input_type;
    }

    /**
     * serial_no_len is text, so numeric use means parsing it, and the caller has to handle a null
     * or non-numeric value.
     */
    public String getSerial_no_len() {
        return serial_no_len;
    }

    public void setSerial_no_len(String serial_no_len) {
        this.serial_no_len = serial_no_len;
    }

    /**
     * Registers every public String field as a TEXT column under the field's own name, including
     * username, and leaves the webService field out. The call order differs from the declaration
     * order, with the child view, serial and price columns last. A field added to the class needs
     * its own line here to be registered.
     */
    @Override
    public void RegisterMappings() {
        RegisterMapping("id", DataTypes.TEXT);
        // The ten need_mtd_qty_* columns come first: three sum columns, three layout columns and
        // four in-list layout columns.
        RegisterMapping("need_mtd_qty_sum_sale", DataTypes.TEXT);
        RegisterMapping("need_mtd_qty_sum_target", DataTypes.TEXT);
        RegisterMapping("need_mtd_qty_sum_ach", DataTypes.TEXT);
        RegisterMapping("need_mtd_qty_sale_layout", DataTypes.TEXT);
        RegisterMapping("need_mtd_qty_target_layout", DataTypes.TEXT);
        RegisterMapping("need_mtd_qty_achievement_layout", DataTypes.TEXT);
        RegisterMapping("need_mtd_qty_category_layout_inlist", DataTypes.TEXT);
        RegisterMapping("need_mtd_qty_sale_layout_inlist", DataTypes.TEXT);
        RegisterMapping("need_mtd_qty_target_layout_inlist", DataTypes.TEXT);
        RegisterMapping("need_mtd_qty_achievement_layout_inlist", DataTypes.TEXT);
        // The quantity entry rules follow. The negative and zero settings are strings rather than
        // booleans, so callers compare their text.
        RegisterMapping("qty_negative_value_allow", DataTypes.TEXT);
        RegisterMapping("qty_allow_zero_or_not", DataTypes.TEXT);
        // qty_range is one TEXT value that nothing here splits or validates, so its format is
        // fixed only by the code that writes and reads it.
        RegisterMapping("qty_range", DataTypes.TEXT);
        RegisterMapping("qty_limit_required", DataTypes.TEXT);
        RegisterMapping("serial_input_type", DataTypes.TEXT);
        RegisterMapping("serial_no_len", DataTypes.TEXT);
        // The three invoice columns are independent, and nothing in this class ties invoice_limit
        // or invoice_for_each_qty to invoice_require.
        RegisterMapping("invoice_require", DataTypes.TEXT);
        RegisterMapping("invoice_for_each_qty", DataTypes.TEXT);
        RegisterMapping("invoice_limit", DataTypes.TEXT);
        RegisterMapping("multiple_qty_view_required", DataTypes.TEXT);
        // username is registered like the settings, so each row carries the value set at
        // construction unless a caller overwrote the public field.
        RegisterMapping("username", DataTypes.TEXT);
        RegisterMapping("qty_child_view_required", DataTypes.TEXT);
        RegisterMapping("serial_no_required", DataTypes.TEXT);
        RegisterMapping("qty_child_view_header_required", DataTypes.TEXT);
        RegisterMapping("qty_first_child_required", DataTypes.TEXT);
        RegisterMapping("multiple_price_required", DataTypes.TEXT);

    }


    /**
     * Returns the stored string unchanged, including null when the setting was never set.
     */
    public String getQty_negative_value_allow() {
        return qty_negative_value_allow;
    }

    public void setQty_negative_value_allow(String qty_negative_value_allow) {
        this.qty_negative_value_allow = qty_negative_value_allow;
    }

    public String getQty_allow_zero_or_not() {
        return qty_allow_zero_or_not;
    }

    public void setQty_allow_zero_or_not(String qty_allow_zero_or_not) {
        this.qty_allow_zero_or_not = qty_allow_zero_or_not;
    }

    public String getQty_first_child_required() {
        return qty_first_child_required;
    }

    public void setQty_first_child_required(String qty_first_child_required) {
        this.qty_first_child_required = qty_first_child_required;
    }

    public String getQty_child_view_header_required() {
        return qty_child_view_header_required;
    }

    public void setQty_child_view_header_required(String qty_child_view_header_required) {
        this.qty_child_view_header_required = qty_child_view_header_required;
    }

    public String getSerial_no_required() {
        return serial_no_required;
    }

    public void setSerial_no_required(String serial_no_required) {
        this.serial_no_required = serial_no_required;
    }

    public String getQty_child_view_required() {
        return qty_child_view_required;
    }

    public void setQty_child_view_required(String qty_child_view_required) {
        this.qty_child_view_required = qty_child_view_required;
    }

    /**
     * The need_mtd_qty_* accessors come in the same sum, layout and in-list groups as their
     * columns.
     */
    public String getNeed_mtd_qty_sum_sale() {
        return need_mtd_qty_sum_sale;
    }

    public void setNeed_mtd_qty_sum_sale(String need_mtd_qty_sum_sale) {
        this.need_mtd_qty_sum_sale = need_mtd_qty_sum_sale;
    }

    public String getNeed_mtd_qty_sum_target() {
        return need_mtd_qty_sum_target;
    }

    public void setNeed_mtd_qty_sum_target(String need_mtd_qty_sum_target) {
        this.need_mtd_qty_sum_target = need_mtd_qty_sum_target;
    }

    public String getNeed_mtd_qty_sum_ach() {
        return need_mtd_qty_sum_ach;
    }

    public void setNeed_mtd_qty_sum_ach(String need_mtd_qty_sum_ach) {
        this.need_mtd_qty_sum_ach = need_mtd_qty_sum_ach;
    }

    public String getNeed_mtd_qty_sale_layout() {
        return need_mtd_qty_sale_layout;
    }

    public void setNeed_mtd_qty_sale_layout(String need_mtd_qty_sale_layout) {
        this.need_mtd_qty_sale_layout = need_mtd_qty_sale_layout;
    }

    public String getNeed_mtd_qty_target_layout() {
        return need_mtd_qty_target_layout;
    }

    public void setNeed_mtd_qty_target_layout(String need_mtd_qty_target_layout) {
        this.need_mtd_qty_target_layout = need_mtd_qty_target_layout;
    }

    public String getNeed_mtd_qty_achievement_layout() {
        return need_mtd_qty_achievement_layout;
    }

    public void setNeed_mtd_qty_achievement_layout(String need_mtd_qty_achievement_layout) {
        this.need_mtd_qty_achievement_layout = need_mtd_qty_achievement_layout;
    }

    public String getNeed_mtd_qty_category_layout_inlist() {
        return need_mtd_qty_category_layout_inlist;
    }

    public void setNeed_mtd_qty_category_layout_inlist(String need_mtd_qty_category_layout_inlist) {
        this.need_mtd_qty_category_layout_inlist = need_mtd_qty_category_layout_inlist;
    }

    public String getNeed_mtd_qty_sale_layout_inlist() {
        return need_mtd_qty_sale_layout_inlist;
    }

    public void setNeed_mtd_qty_sale_layout_inlist(String need_mtd_qty_sale_layout_inlist) {
        this.need_mtd_qty_sale_layout_inlist = need_mtd_qty_sale_layout_inlist;
    }

    public String getNeed_mtd_qty_target_layout_inlist() {
        return need_mtd_qty_target_layout_inlist;
    }

    public void setNeed_mtd_qty_target_layout_inlist(String need_mtd_qty_target_layout_inlist) {
        this.need_mtd_qty_target_layout_inlist = need_mtd_qty_target_layout_inlist;
    }

    public String getNeed_mtd_qty_achievement_layout_inlist() {
        return need_mtd_qty_achievement_layout_inlist;
    }

    public void setNeed_mtd_qty_achievement_layout_inlist(String need_mtd_qty_achievement_layout_inlist) {
        this.need_mtd_qty_achievement_layout_inlist = need_mtd_qty_achievement_layout_inlist;
    }

    public String getQty_range() {
        return qty_range;
    }

    public void setQty_range(String qty_range) {
        this.qty_range = qty_range;
    }

    public String getQty_limit_required() {
        return qty_limit_required;
    }

    public void setQty_limit_required(String qty_limit_required) {
        this.qty_limit_required = qty_limit_required;
    }

    /**
     * The invoice accessors pass strings through, so invoice_limit reaches the caller exactly as
     * stored and any numeric check is left to the caller.
     */
    public String getInvoice_require() {
        return invoice_require;
    }

    public void setInvoice_require(String invoice_require) {
        this.invoice_require = invoice_require;
    }

    public String getInvoice_for_each_qty() {
        return invoice_for_each_qty;
    }

    public void setInvoice_for_each_qty(String invoice_for_each_qty) {
        this.invoice_for_each_qty = invoice_for_each_qty;
    }

    public String getInvoice_limit() {
        return invoice_limit;
    }

    public void setInvoice_limit(String invoice_limit) {
        this.invoice_limit = invoice_limit;
    }

    public String getMultiple_qty_view_required() {
        return multiple_qty_view_required;
    }

    public void setMultiple_qty_view_required(String multiple_qty_view_required) {
        this.multiple_qty_view_required = multiple_qty_view_required;
    }

    /**
     * Gives the base a blank instance with username already set and every other setting null.
     */
    @Override
    public SaleConfigModel GetNewObject() {
        return new SaleConfigModel();
    }
}
