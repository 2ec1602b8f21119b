package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

/**
 * One sale product from the server's product list (Response data of TryUpdateProducts). Code is
 * the product's identity; IsBlocked is the text "false" for a product that stays on the phone.
 */
public class ProductModel extends DataEntity<ProductModel> {
    static String TableName = "ProductModel";

    public String Code;
    public String Name;
    public String IsBlocked;

    public ProductModel() {
        super(TableName);
    }

    @Override
    public ProductModel GetNewObject() {
        return new ProductModel();
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("Code", DataTypes.TEXT);
        RegisterMapping("Name", DataTypes.TEXT);
        RegisterMapping("IsBlocked", DataTypes.TEXT);
    }
}
