/*
 * Declares a DataEntity bound to the StoreImage table whose two text columns, StoreID and ForDate,
 * are registered in RegisterMappings, while GetNewObject hands the base class blank instances.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

public class StoreImage extends DataEntity<StoreImage> {

    public StoreImage() {
        super("StoreImage");
    }

    public   String StoreID;
    public   String ForDate;


    @Override
    public void RegisterMappings() {
        RegisterMapping("StoreID",   DataTypes.TEXT);
        RegisterMapping("ForDate",   DataTypes.TEXT);


    }

    @Override
    public StoreImage GetNewObject() {
        return new StoreImage();
    }


}
