/*
 * Holds the label texts for the mtd quantity views of one component and module: sale, target and
 * ach labels for the layout, and a second set with a category label for the in-list layout. Rows
 * live in the "SaleMtdQtyLabel" table, with every String field registered as a TEXT column, and
 * GetNewObject supplies blank instances to the DataEntity base. Each new object records the
 * WebService username, and the getters and setters just read and write the public fields.
 */
package com.syvanor.field.salemodule;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class SaleMtdQtyLabel extends DataEntity<SaleMtdQtyLabel> {
    public static String _TableName = "SaleMtdQtyLabel";
    /**
     * webService is not among the registered columns and is reached only through getWebService and
     * setWebService.
     */
    WebService webService = new WebService();
    /**
     * Only username gets an initial value, so the label fields start null.
     */
    public String component,
            component_label,
            module,
            sale_label_in_layout,
            target_label_in_layout,
            ach_label_in_layout,
            category_label_in_layout_in_list,
            sale_label_in_layout_in_list,
            target_label_in_layout_in_list,
            ach_label_in_layout_in_list,
            username = WebService.getUsername();

    public WebService getWebService() {
        return webService;
    }

    /**
     * Replacing webService does not change username, which was already read from the static
     * WebService.getUsername() when the object was built.
     */
    public void setWebService(WebService webService) {
        this.webService = webService;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getSale_label_in_layout() {
        return sale_label_in_layout;
    }

    public void setSale_label_in_layout(String sale_label_in_layout) {
        this.sale_label_in_layout = sale_label_in_layout;
    }

    public String getTarget_label_in_layout() {
        return target_label_in_layout;
    }

    public void setTarget_label_in_layout(String target_label_in_layout) {
        this.target_label_in_layout = target_label_in_layout;
    }

    public String getAch_label_in_layout() {
        return ach_label_in_layout;
    }

    public void setAch_label_in_layout(String ach_label_in_layout) {
        this.ach_label_in_layout = ach_label_in_layout;
    }

    public String getCategory_label_in_layout_in_list() {
        return category_label_in_layout_in_list;
    }

    public void setCategory_label_in_layout_in_list(String category_label_in_layout_in_list) {
        this.category_label_in_layout_in_list = category_label_in_layout_in_list;
    }

    public String getSale_label_in_layout_in_list() {
        return sale_label_in_layout_in_list;
    }

    public void setSale_label_in_layout_in_list(String sale_label_in_layout_in_list) {
        this.sale_label_in_layout_in_list = sale_label_in_layout_in_list;
    }

    public String getTarget_label_in_layout_in_list() {
        return target_label_in_layout_in_list;
    }

    public void setTarget_label_in_layout_in_list(String target_label_in_layout_in_list) {
        this.target_label_in_layout_in_list = target_label_in_layout_in_list;
    }

    public String getAch_label_in_layout_in_list() {
        return ach_label_in_layout_in_list;
    }

    public void setAch_label_in_layout_in_list(String ach_label_in_layout_in_list) {
        this.ach_label_in_layout_in_list = ach_label_in_layout_in_list;
    }

    public SaleMtdQtyLabel() {
        super(_TableName);
    }

    /**
     * set_TableName rewrites the shared static name, so only objects constructed after the call
     * pass the new name to the base.
     */
    public static String get_TableName() {
        return _TableName;
    }

    public static void set_TableName(String _TableName) {
       SaleMtdQtyLabel._TableName = _TableName;
    }

    /**
     * Registers the eleven public String fields as TEXT columns under their own names, in the same
     * order as they are declared.
     */
    @Override
    public void RegisterMappings() {
        RegisterMapping("component", DataTypes.TEXT);
        RegisterMapping("component_label", DataTypes.TEXT);
        RegisterMapping("module", DataTypes.TEXT);
        RegisterMapping("sale_label_in_layout", DataTypes.TEXT);
        RegisterMapping("target_label_in_layout", DataTypes.TEXT);
        RegisterMapping("ach_label_in_layout", DataTypes.TEXT);
        RegisterMapping("category_label_in_layout_in_list", DataTypes.TEXT);
        RegisterMapping("sale_label_in_layout_in_list", DataTypes.TEXT);
        RegisterMapping("target_label_in_layout_in_list", DataTypes.TEXT);
        RegisterMapping("ach_label_in_layout_in_list", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);

    }

    /**
     * Returns a blank label row with username already set, for the base to fill.
     */
    @Override
    public SaleMtdQtyLabel GetNewObject() {
        return new SaleMtdQtyLabel();
    }
}
