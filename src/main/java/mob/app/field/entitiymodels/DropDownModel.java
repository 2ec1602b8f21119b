package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

/**
 * One dropdown option of a dynamic form field. Gson fills it from the model_list / option_list
 * entries of the form configuration and from the "data" rows of dependent-dropdown URLs; the
 * stored rows are tied to their field through form_title. current_label is the field the option
 * belongs to, parent_label / parent_value name the option of the parent field it depends on,
 * child_label the field that depends on it, and url the source for that child field's options.
 */
public class DropDownModel extends DataEntity<DropDownModel> {
    static String TableName = "DropDownModel";
    WebService webService = new WebService();

    public String current_label;
    public String value;
    public String key;
    public String parent_label;
    public String parent_value;
    public String child_label;
    public String url;
    public String circleColorCode;
    public String form_title;
    /**
     * Taken from WebService.getUsername() when the object is constructed.
     */
    public String username = WebService.getUsername();

    public DropDownModel() {
        super(TableName);
    }

    /**
     * Sets only current_label, the key equals() compares, so the instance can be looked up with
     * indexOf in a list of options.
     */
    public DropDownModel(String label) {
        super(TableName);
        this.current_label = label;
    }

    @Override
    public DropDownModel GetNewObject() {
        return new DropDownModel();
    }

    @Override
    public void RegisterMappings() {
        RegisterMapping("current_label", DataTypes.TEXT);
        RegisterMapping("value", DataTypes.TEXT);
        RegisterMapping("key", DataTypes.TEXT);
        RegisterMapping("parent_label", DataTypes.TEXT);
        RegisterMapping("parent_value", DataTypes.TEXT);
        RegisterMapping("child_label", DataTypes.TEXT);
        RegisterMapping("url", DataTypes.TEXT);
        RegisterMapping("circleColorCode", DataTypes.TEXT);
        RegisterMapping("form_title", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);
    }

    /**
     * Two options are equal when their current_label is equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DropDownModel m = (DropDownModel) o;
        return current_label == null ? m.current_label == null : current_label.equals(m.current_label);
    }

    @Override
    public int hashCode() {
        return current_label == null ? 0 : current_label.hashCode();
    }
}
