/*
 * Persists a single username column under table name HpSaleModelConfig. The username is read from
 * WebService at each construction, and GetNewObject returns a fresh instance built the same way.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class HpSaleModelConfig extends DataEntity<HpSaleModelConfig> {
    static String TableName = "HpSaleModelConfig";

    public String username = WebService.getUsername();


    public HpSaleModelConfig() {
        super(TableName);
    }

    @Override
    public HpSaleModelConfig GetNewObject() {
        return new HpSaleModelConfig();
    }


    @Override
    public void RegisterMappings() {

        RegisterMapping("username", DataTypes.TEXT);
    }
}
