/*
 * Per-user settings row for the new-order and view-sale screens: which tabs are offered, whether
 * zero sale, remarks, verification, GPS or a counter apply, what and where to submit, and the
 * view-sale module's options and templates. All settings are strings, so flags come as text.
 * RegisterMappings names the TEXT columns, and username is stamped at construction.
 */
package com.syvanor.fosmod;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class NewOrderConfigModel extends DataEntity<NewOrderConfigModel> {
    static  String TableName="NewOrderConfigModel";
    public String id;
    public String Addneworder;
    public String Vieworder;
    /**
     * Set from WebService.getUsername() whenever an instance is built, including objects created
     * by GetNewObject.
     */
    public  String username= WebService.getUsername();
    public String NeedZeroSale;
    public String NeedRemarks;
    public String NeedVerifyOnSubmit;
    public String ZeroSaleDefault;
    public String submit_value;
    public String submit_url;
    public String need_gps;
    public String gps_level;
    public String viewSaleModuleRequired;
    public String is_viewsale_module_date_required;
    public String is_viewsale_module_option_required;
    public String view_sale_options;
    public String viewSaleTemplate;
    public String viewDetailSaleTemplate;
    public String needcounter;
    /**
     * Held as a single text value; any list of keys inside it is parsed by the code that reads it.
     */
    public String not_allow_edit_vls_sale_for_keys;

    public NewOrderConfigModel() {
        super(TableName);
    }
    @Override
    public NewOrderConfigModel GetNewObject() {
        return new NewOrderConfigModel();
    }

    /**
     * Each mapping string is spelled exactly like its field, mixed case included, for example
     * Addneworder and viewDetailSaleTemplate.
     */
    @Override
    public void RegisterMappings() {
        RegisterMapping("id", DataTypes.TEXT);
        RegisterMapping("Addneworder", DataTypes.TEXT);
        RegisterMapping("Vieworder", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);
        RegisterMapping("NeedZeroSale", DataTypes.TEXT);
        RegisterMapping("NeedRemarks", DataTypes.TEXT);
        RegisterMapping("NeedVerifyOnSubmit", DataTypes.TEXT);
        RegisterMapping("ZeroSaleDefault", DataTypes.TEXT);
        RegisterMapping("submit_value", DataTypes.TEXT);
        RegisterMapping("submit_url", DataTypes.TEXT);
        RegisterMapping("need_gps", DataTypes.TEXT);
        RegisterMapping("gps_level", DataTypes.TEXT);
        RegisterMapping("viewSaleModuleRequired", DataTypes.TEXT);
        RegisterMapping("is_viewsale_module_date_required", DataTypes.TEXT);
        RegisterMapping("is_viewsale_module_option_required", DataTypes.TEXT);
        RegisterMapping("view_sale_options", DataTypes.TEXT);
        RegisterMapping("viewSaleTemplate", DataTypes.TEXT);
        RegisterMapping("viewDetailSaleTemplate",DataTypes.TEXT);
        RegisterMapping("not_allow_edit_vls_sale_for_keys", DataTypes.TEXT);

    }
}
