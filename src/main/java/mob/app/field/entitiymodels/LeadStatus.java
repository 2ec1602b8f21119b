/*
 * Maps a lead status key and label with a store code and name under table name LeadStatus; unlike
 * the other entities here it carries no username.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

public class LeadStatus extends DataEntity<LeadStatus> {
    static String TableName = "LeadStatus";

    public String lead_status_key;
    public String lead_status_label;
    public String store_code;
    public String store_name;

    public LeadStatus(){
        super(TableName);
    }
    @Override
    public LeadStatus GetNewObject() {
        return new LeadStatus();
    }

    @Override
    public void RegisterMappings() {

        // The only non-TEXT mapping in these entities: the key is registered as
        // INTEGER_PRIMARY_KEY even though the field is a String.
        RegisterMapping("lead_status_key", DataTypes.INTEGER_PRIMARY_KEY);
        RegisterMapping("lead_status_label", DataTypes.TEXT);
        RegisterMapping("store_code", DataTypes.TEXT);
        RegisterMapping("store_name", DataTypes.TEXT);
    }


}
