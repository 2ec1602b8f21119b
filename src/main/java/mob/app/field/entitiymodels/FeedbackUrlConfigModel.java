/*
 * Describes one stored row of feedback URL settings for the DataEntity layer: the static TableName
 * goes to the DataEntity constructor, RegisterMappings lists five TEXT columns, and GetNewObject
 * yields blank instances that read the current username afresh.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

/**
 * Stored feedback URL settings: submit_feedback comes from the entry's "component_url" object.
 */
public class FeedbackUrlConfigModel extends DataEntity<FeedbackUrlConfigModel> {
    static String TableName = "FeedbackUrlConfigModel";
    /**
     * Not among the names RegisterMappings registers.
     */
    WebService webService = new WebService();

    public String id;
    public String module;
    public String component;
    public String submit_feedback;
    /**
     * Taken from WebService.getUsername() when the object is constructed.
     */
    public String username = WebService.getUsername();

    public FeedbackUrlConfigModel() {
        super(TableName);
    }

    /**
     * Only submit_feedback has accessors; the other columns are used as public fields.
     */
    public String getSubmit_feedback() {
        return submit_feedback;
    }

    public void setSubmit_feedback(String submit_feedback) {
        this.submit_feedback = submit_feedback;
    }

    @Override
    public FeedbackUrlConfigModel GetNewObject() {
        return new FeedbackUrlConfigModel();
    }

    /**
     * Unlike the label models, this registers no component_label or tab_label column.
     */
    @Override
    public void RegisterMappings() {
        RegisterMapping("id", DataTypes.TEXT);
        RegisterMapping("module", DataTypes.TEXT);
        RegisterMapping("component", DataTypes.TEXT);
        RegisterMapping("submit_feedback", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);
    }
}
