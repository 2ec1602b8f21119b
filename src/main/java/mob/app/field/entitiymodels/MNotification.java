/*
 * Defines a notification row of three text fields, Message, Date and ReadStatus, registered as
 * TEXT with the DataEntity base under the public _TableName.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

public class MNotification extends DataEntity<MNotification> {

    public static String _TableName="MNotification";
    /**
     * ReadStatus starts as "NO"; Message and Date stay null until set.
     */
    public String Message,Date,ReadStatus="NO";


    public MNotification() {
        super(_TableName);
    }

    @Override
    public MNotification GetNewObject() {
        return new MNotification();
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("Message", DataTypes.TEXT);
        RegisterMapping("Date", DataTypes.TEXT);
        RegisterMapping("ReadStatus", DataTypes.TEXT);
    }


}
