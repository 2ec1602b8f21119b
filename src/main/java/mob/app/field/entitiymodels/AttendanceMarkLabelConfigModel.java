/*
 * Describes one stored row of attendance-marking labels for the DataEntity layer. The constructor
 * hands the static TableName to DataEntity, RegisterMappings lists the stored columns, and
 * GetNewObject yields blank instances of the same type. Each instance, blank ones included, reads
 * the current username when it is constructed, so a row carries whoever is signed in at that
 * moment.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

/**
 * Stored labels of the attendance-marking screen. The entry-level fields come from the label entry,
 * the label texts from its "labels" object; module is set to "attendance" by the loader.
 */
public class AttendanceMarkLabelConfigModel extends DataEntity<AttendanceMarkLabelConfigModel> {
    /**
     * Passed to the DataEntity constructor, so every instance names this one table.
     */
    static String TableName = "AttendanceMarkLabelConfigModel";
    /**
     * Not among the names RegisterMappings registers.
     */
    WebService webService = new WebService();

    public String id;
    public String module;
    public String component;
    public String component_label;
    public String tab_label;
    public String attendance_type;
    public String category;
    public String remarks;
    public String submit;
    public String commitment_label;
    /**
     * Taken from WebService.getUsername() when the object is constructed.
     */
    public String username = WebService.getUsername();

    public AttendanceMarkLabelConfigModel() {
        super(TableName);
    }

    /**
     * Accessors cover only the five label fields from attendance_type to commitment_label; id,
     * module, component, component_label and tab_label are used as public fields.
     */
    public String getAttendance_type() {
        return attendance_type;
    }

    public void setAttendance_type(String attendance_type) {
        this.attendance_type = attendance_type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSubmit() {
        return submit;
    }

    public void setSubmit(String submit) {
        this.submit = submit;
    }

    public String getCommitment_label() {
        return commitment_label;
    }

    public void setCommitment_label(String commitment_label) {
        this.commitment_label = commitment_label;
    }

    /**
     * Builds through the no-argument constructor, so the new object gets its own username, read at
     * that moment, rather than this object's.
     */
    @Override
    public AttendanceMarkLabelConfigModel GetNewObject() {
        return new AttendanceMarkLabelConfigModel();
    }

    /**
     * Registers eleven columns, all TEXT, each named after a public field; a field added to the
     * class is not registered until it gets its own line here.
     */
    @Override
    public void RegisterMappings() {
        RegisterMapping("id", DataTypes.TEXT);
        RegisterMapping("module", DataTypes.TEXT);
        RegisterMapping("component", DataTypes.TEXT);
        RegisterMapping("component_label", DataTypes.TEXT);
        RegisterMapping("tab_label", DataTypes.TEXT);
        RegisterMapping("attendance_type", DataTypes.TEXT);
        RegisterMapping("category", DataTypes.TEXT);
        RegisterMapping("remarks", DataTypes.TEXT);
        RegisterMapping("submit", DataTypes.TEXT);
        RegisterMapping("commitment_label", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);
    }
}
