/*
 * One order line captured on the device: beat, reason, remarks, category, subcategory, SKU and
 * quantity, stored as text in table NewOrderLabelConfig together with the user. FosSevice reads
 * these rows, sends the last one of the current user and deletes it once the server accepts it.
 */
package com.syvanor.fosmod;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class NeworderModel extends DataEntity<NeworderModel> {
    static  String TableName="NewOrderLabelConfig";
    public  String beatname;
    public  String Beatnamedata;
    public  String Reason;
    public String Remarks;
    public String  Cat;
    public String Subcat;
    public String Sku;
    public  String qty;
    WebService webService=new WebService();
    /**
     * Set at construction, so an order is tagged with the user logged in when it was created;
     * FosSevice filters on this column.
     */
    public  String username=WebService.getUsername();

    public NeworderModel() {
        super(TableName);
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("beatname", DataTypes.TEXT);
        RegisterMapping("Beatnamedata", DataTypes.TEXT);
        RegisterMapping("Reason",DataTypes.TEXT);
        RegisterMapping("Remarks",DataTypes.TEXT);
        RegisterMapping("Cat", DataTypes.TEXT);
        RegisterMapping("Subcat",DataTypes.TEXT);
        RegisterMapping("Sku", DataTypes.TEXT);
        RegisterMapping("qty",DataTypes.TEXT);
        RegisterMapping("username",DataTypes.TEXT);

    }
    /**
     * Puts a form value into the column of the same name (case ignored); other keys are not kept.
     */
    public void setValue(String key, String value) {
        // A null key returns at once, while a null value is stored as null. Example:
        // "BeatNameData" lowercases to "beatnamedata" and sets Beatnamedata.
        if (key == null)
            return;
        switch (key.toLowerCase()) {
            case "beatname": beatname = value; break;
            case "beatnamedata": Beatnamedata = value; break;
            case "reason": Reason = value; break;
            case "remarks": Remarks = value; break;
            case "cat": Cat = value; break;
            case "subcat": Subcat = value; break;
            case "sku": Sku = value; break;
            case "qty": qty = value; break;
            default: break;
        }
    }

    @Override
    public NeworderModel GetNewObject() {
        return new NeworderModel();
    }
}
