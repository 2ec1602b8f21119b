/*
 * Holds one record with attendance, date, check-in, location and commitment fields as public
 * Strings. The constructor hands the static TableName to the DataEntity base and then stamps the
 * current username. RegisterMappings lists each data field as TEXT, and GetNewObject supplies
 * fresh instances with the same defaults.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class MDAT extends DataEntity<MDAT> {

    /**
     * Not among the registered names, yet it is printed by toString.
     */
    WebService webService = new WebService();
    static String TableName = "MDAT";
    /**
     * id, attendance, for_date, ForDate and checkin_remarks stay null until assigned, while
     * longitude, latitude, commitment and checkin_reason start as empty strings.
     */
    public String id, attendance, for_date,ForDate, checkin_remarks,username,longitude="",latitude="",commitment="",checkin_reason="";
    public String is_offline_only = "true";
    public String attended_isds, attended_tsis;

    public MDAT() {
        super(TableName);
        // Runs after super(TableName) and the field initializers, so username is whatever
        // WebService.getUsername() returns at construction time.
        username=WebService.getUsername();
    }

    @Override
    public MDAT GetNewObject() {
        // Goes through the constructor, so the new object takes the username current at this call,
        // not the caller's.
        return new MDAT();
    }



    @Override
    public void RegisterMappings() {
        RegisterMapping("id", DataTypes.TEXT);
        RegisterMapping("attendance", DataTypes.TEXT);
        RegisterMapping("for_date", DataTypes.TEXT);
        RegisterMapping("ForDate", DataTypes.TEXT);
        RegisterMapping("checkin_remarks", DataTypes.TEXT);
        RegisterMapping("attended_isds",DataTypes.TEXT);
        RegisterMapping("attended_tsis",DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);
        RegisterMapping("longitude", DataTypes.TEXT);
        RegisterMapping("latitude", DataTypes.TEXT);
        RegisterMapping("checkin_reason", DataTypes.TEXT);
        RegisterMapping("commitment", DataTypes.TEXT);
        RegisterMapping("is_offline_only", DataTypes.TEXT);
    }

    @Override
    public String toString() {
        // Unset fields appear as the text null through string concatenation.
        return "MDAT{" +
                "webService=" + webService +
                ", id='" + id + '\'' +
                ", attendance='" + attendance + '\'' +
                ", for_date='" + for_date + '\'' +
                ", ForDate='" + ForDate + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", commitment='" + commitment + '\'' +
                ", attended_isds='" + attended_isds + '\'' +
                ", attended_tsis='" + attended_tsis + '\'' +
                ", checkin_remarks='" + checkin_remarks + '\'' +
                ", checkin_reason='" + checkin_reason + '\'' +
                ", username='" + username + '\'' +
                ", is_offline_only='" + is_offline_only + '\'' +
                '}';
    }

}
