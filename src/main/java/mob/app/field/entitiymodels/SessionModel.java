/*
 * Holds one row of per-user figures: user, date, month and year, plus target, ach and ach_percent
 * triples for jbp, nbi, colour, shower_enclosure, finishes and o2sr. Generic key, label, value,
 * name and link fields sit alongside them. Every field is a String registered as TEXT with
 * DataEntity, so numbers and percentages are carried as text.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

public class SessionModel extends DataEntity<SessionModel> {

    static String TableName = "SessionModel";
    /**
     * Every field here stays null until assigned; the constructor sets no username, and user is an
     * ordinary field.
     */
    public String user, date, month, year, jbp_target, jbp_ach, jbp_ach_percent,
            nbi_target,

            nbi_ach, nbi_ach_percent,
            colour_target,

            colour_ach, colour_ach_percent,
            shower_enclosure_target,

            shower_enclosure_ach, shower_enclosure_ach_percent,
            finishes_target,

            finishes_ach, finishes_ach_percent,
            o2sr_target,

            o2sr_ach, o2sr_ach_percent, key, label, value,name,link;

    /**
     * IsExited is not passed to RegisterMapping below.
     */
    public String IsExited;

    public SessionModel() {
        super(TableName);
    }

    @Override
    public void RegisterMappings() {
        // Registers 27 names: the 22 date and figure fields first, then key, name, link, label and
        // value, in an order different from their declaration.
        RegisterMapping("user", DataTypes.TEXT);
        RegisterMapping("date", DataTypes.TEXT);
        RegisterMapping("month", DataTypes.TEXT);
        RegisterMapping("year", DataTypes.TEXT);
        RegisterMapping("jbp_target", DataTypes.TEXT);
        RegisterMapping("jbp_ach", DataTypes.TEXT);
        RegisterMapping("jbp_ach_percent", DataTypes.TEXT);
        RegisterMapping("nbi_target", DataTypes.TEXT);
        RegisterMapping("nbi_ach", DataTypes.TEXT);
        RegisterMapping("nbi_ach_percent", DataTypes.TEXT);
        RegisterMapping("colour_target", DataTypes.TEXT);
        RegisterMapping("colour_ach", DataTypes.TEXT);
        RegisterMapping("colour_ach_percent", DataTypes.TEXT);
        RegisterMapping("shower_enclosure_target", DataTypes.TEXT);
        RegisterMapping("shower_enclosure_ach", DataTypes.TEXT);
        RegisterMapping("shower_enclosure_ach_percent", DataTypes.TEXT);
        RegisterMapping("finishes_target", DataTypes.TEXT);
        RegisterMapping("finishes_ach", DataTypes.TEXT);
        RegisterMapping("finishes_ach_percent", DataTypes.TEXT);
        RegisterMapping("o2sr_target", DataTypes.TEXT);
        RegisterMapping("o2sr_ach", DataTypes.TEXT);
        RegisterMapping("o2sr_ach_percent", DataTypes.TEXT);
        RegisterMapping("key", DataTypes.TEXT);
        RegisterMapping("name", DataTypes.TEXT);
        RegisterMapping("link", DataTypes.TEXT);
        RegisterMapping("label", DataTypes.TEXT);
        RegisterMapping("value", DataTypes.TEXT);
    }

    @Override
    public SessionModel GetNewObject() {
        return new SessionModel();
    }
}
