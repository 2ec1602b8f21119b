/*
 * Describes one stored row of day-wise analysis column labels for the DataEntity layer. The
 * constructor hands the static TableName to DataEntity, RegisterMappings lists eleven TEXT
 * columns, and GetNewObject yields blank instances. Each instance reads the current username when
 * it is constructed, so a row carries whoever is signed in at that moment.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

/**
 * Stored column labels of the day-wise attendance analysis (date, in time, out time, hours,
 * status).
 */
public class DaywiseAnalysisLabelConfigModel extends DataEntity<DaywiseAnalysisLabelConfigModel> {
    static String TableName = "DaywiseAnalysisLabelConfigModel";
    /**
     * Not among the names RegisterMappings registers.
     */
    WebService webService = new WebService();

    public String id;
    public String module;
    public String component;
    public String component_label;
    public String tab_label;
    public String date;
    public String in_time;
    public String out_time;
    public String hrs;
    public String status;
    /**
     * Taken from WebService.getUsername() when the object is constructed.
     */
    public String username = WebService.getUsername();

    public DaywiseAnalysisLabelConfigModel() {
        super(TableName);
    }

    /**
     * Accessors cover only the five column labels from date to status; id, module, component,
     * component_label and tab_label are used as public fields.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIn_time() {
        return in_time;
    }

    public void setIn_time(String in_time) {
        this.in_time = in_time;
    }

    public String getOut_time() {
        return out_time;
    }

    public void setOut_time(String out_time) {
        this.out_time = out_time;
    }

    public String getHrs() {
        return hrs;
    }

    public void setHrs(String hrs) {
        this.hrs = hrs;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Builds through the no-argument constructor, so the new object reads its own username instead
     * of copying this one's.
     */
    @Override
    public DaywiseAnalysisLabelConfigModel GetNewObject() {
        return new DaywiseAnalysisLabelConfigModel();
    }

    /**
     * Each mapped name equals a public field name; a field added to the class is not registered
     * until it gets a line here.
     */
    @Override
    public void RegisterMappings() {
        RegisterMapping("id", DataTypes.TEXT);
        RegisterMapping("module", DataTypes.TEXT);
        RegisterMapping("component", DataTypes.TEXT);
        RegisterMapping("component_label", DataTypes.TEXT);
        RegisterMapping("tab_label", DataTypes.TEXT);
        RegisterMapping("date", DataTypes.TEXT);
        RegisterMapping("in_time", DataTypes.TEXT);
        RegisterMapping("out_time", DataTypes.TEXT);
        RegisterMapping("hrs", DataTypes.TEXT);
        RegisterMapping("status", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);
    }
}
