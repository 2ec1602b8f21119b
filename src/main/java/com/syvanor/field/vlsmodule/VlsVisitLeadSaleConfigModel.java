package com.syvanor.field.vlsmodule;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

/**
 * Stored configuration of one vls module, keyed by title (the module key): submit target, GPS
 * needs, the confirmation dialog and the view-sale templates. All values are text; the templates
 * and option lists hold JSON text.
 */
public class VlsVisitLeadSaleConfigModel extends DataEntity<VlsVisitLeadSaleConfigModel> {
    static String TableName = "VlsVisitLeadSaleConfigModel";
    public String title;
    /**
     * Taken from WebService.getUsername() when the object is constructed.
     */
    public String username = WebService.getUsername();
    public String submit_value;
    public String need_gps;
    public String gps_level;
    public String is_confirmation_dialog_required;
    /**
     * The configuration's confirmation_dialog_template object as JSON text. The trailing "_" keeps
     * Gson from reading the object itself into this string.
     */
    public String confirmation_dialog_template_;
    public String is_viewsale_module_date_required;
    public String is_viewsale_module_option_required;
    public String view_sale_options;
    public String viewSaleTemplate;
    public String viewDetailSaleTemplate;
    public String not_allow_edit_vls_sale_for_keys;

    public VlsVisitLeadSaleConfigModel() {
        super(TableName);
    }

    public void setConfirmation_dialog_template_(String confirmation_dialog_template_) {
        this.confirmation_dialog_template_ = confirmation_dialog_template_;
    }

    @Override
    public VlsVisitLeadSaleConfigModel GetNewObject() {
        return new VlsVisitLeadSaleConfigModel();
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("title", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);
        RegisterMapping("submit_value", DataTypes.TEXT);
        RegisterMapping("need_gps", DataTypes.TEXT);
        RegisterMapping("gps_level", DataTypes.TEXT);
        RegisterMapping("is_confirmation_dialog_required", DataTypes.TEXT);
        RegisterMapping("confirmation_dialog_template_", DataTypes.TEXT);
        RegisterMapping("is_viewsale_module_date_required", DataTypes.TEXT);
        RegisterMapping("is_viewsale_module_option_required", DataTypes.TEXT);
        RegisterMapping("view_sale_options", DataTypes.TEXT);
        RegisterMapping("viewSaleTemplate", DataTypes.TEXT);
        RegisterMapping("viewDetailSaleTemplate", DataTypes.TEXT);
        RegisterMapping("not_allow_edit_vls_sale_for_keys", DataTypes.TEXT);
    }
}
