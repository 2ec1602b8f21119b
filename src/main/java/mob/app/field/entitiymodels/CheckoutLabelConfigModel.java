/*
 * Describes one stored row of check-out screen labels for the DataEntity layer: the static
 * TableName goes to the DataEntity constructor, RegisterMappings lists seven TEXT columns, and
 * GetNewObject yields blank instances that read the current username afresh.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

/**
 * Stored labels of the check-out screen: its tab label and the submit button text.
 */
public class CheckoutLabelConfigModel extends DataEntity<CheckoutLabelConfigModel> {
    static String TableName = "CheckoutLabelConfigModel";
    /**
     * Not among the names RegisterMappings registers.
     */
    WebService webService = new WebService();

    public String id;
    public String module;
    public String component;
    public String component_label;
    public String tab_label;
    public String submit;
    /**
     * Taken from WebService.getUsername() when the object is constructed.
     */
    public String username = WebService.getUsername();

    public CheckoutLabelConfigModel() {
        super(TableName);
    }

    /**
     * Only submit has accessors; the other columns are used as public fields.
     */
    public String getSubmit() {
        return submit;
    }

    public void setSubmit(String submit) {
        this.submit = submit;
    }

    @Override
    public CheckoutLabelConfigModel GetNewObject() {
        return new CheckoutLabelConfigModel();
    }

    /**
     * Each mapped name equals a public field name; webService and TableName are left out.
     */
    @Override
    public void RegisterMappings() {
        RegisterMapping("id", DataTypes.TEXT);
        RegisterMapping("module", DataTypes.TEXT);
        RegisterMapping("component", DataTypes.TEXT);
        RegisterMapping("component_label", DataTypes.TEXT);
        RegisterMapping("tab_label", DataTypes.TEXT);
        RegisterMapping("submit", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);
    }
}
