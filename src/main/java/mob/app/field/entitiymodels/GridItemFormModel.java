/*
 * Describes one form field as a row for the DataEntity layer under table name GridItemFormModel.
 * The row holds strings for label and key, value, hint, limits, dropdown and dependency settings,
 * and a host, path, method and payload. RegisterMappings declares the persisted names, all as
 * DataTypes.TEXT, while savedValue, image and a few other in-memory fields stay unmapped. equals
 * and hashCode key on label or label_key, as checkWithLabelKey chooses, so list and hash-set
 * lookups follow that flag. copy and clone both give shallow duplicates: copy through a fresh
 * constructor, clone through super.clone.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;
import app.core.utils.SavedFileOb;

import java.util.Objects;

import mob.app.field.services.WebService;

public class GridItemFormModel extends DataEntity<GridItemFormModel> implements Cloneable {
    /**
     * Passed to super by every constructor; it is static and not final, so reassigning it changes
     * the table name for instances built afterwards.
     */
    static String TableName = "GridItemFormModel";
    /**
     * A new WebService is built with every instance. Within this class it is read only by toString
     * and handed on by copy, and it has no mapping.
     */
    WebService webService = new WebService();
    public String parent_title;
    public String title;
    public String label;
    public String label_second;
    public String label_key;
    public String value;
    public String value_type;
    public String data;
    public String type;
    public String hint;
    public String required_field;

    /**
     * min_value, max_value and length are strings like every mapped field here; nothing in this
     * class parses or checks them.
     */
    public String min_value;
    public String max_value;
    public String length;

    public String phone;
    public String email;

    /**
     * The six day settings below are stored as independent strings; no relation between a flag and
     * its count is checked in this class.
     */
    public String days_validation_required;
    public String last_days_required;
    public String no_of_last_days_allowed;
    public String today_required;
    public String next_days_required;
    public String no_of_next_days_allowed;

    public String dropDownOption;

    public String dependent;
    public String dependent_field;
    public String host;
    public String path;
    public String method;
    public String payload;

    public String is_default_val_required;
    public String default_val;

    /**
     * savedValue, multiselectSpinner_count, current_inflator, image, checkWithLabelKey and
     * webService have no RegisterMappings entry; copy and clone carry them, but anything built
     * only on the registered names does not.
     */
    public String savedValue;
    public String multiselectSpinner_count;
    public String offline_required;
    /**
     * Starts as an empty string, as do current_inflator, level_1 and level_2; the other string
     * fields start null, except username.
     */
    public String image_type="";

    public String current_inflator ="";
    /**
     * Assigned by reference in copy(), so both models then point at one SavedFileOb.
     */
    public SavedFileOb image;

    /**
     * false by default, so equality falls back to label. Changing it, or the key it selects,
     * alters equals and hashCode, so set it before the model goes into a hash-based collection.
     */
    public boolean checkWithLabelKey;

    public String level_1="";
    public String level_2="";
    /**
     * WebService.getUsername() is called once per construction, after super(TableName) returns; a
     * later change of user reaches an existing model only through setUsername.
     */
    public String username = WebService.getUsername();
    /**
     * Mapped and copied by copy(), with no accessor in this class and no place in toString.
     */
    public String last_tab;

    public String getMin_value() {
        return min_value;
    }

    public void setMin_value(String min_value) {
        this.min_value = min_value;
    }

    public String getMax_value() {
        return max_value;
    }

    public void setMax_value(String max_value) {
        this.max_value = max_value;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue_type() {
        return value_type;
    }

    public String getDependent() {
        return dependent;
    }

    public void setDependent(String dependent) {
        this.dependent = dependent;
    }

    public String getDependent_field() {
        return dependent_field;
    }

    public void setDependent_field(String dependent_field) {
        this.dependent_field = dependent_field;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setValue_type(String value_type) {
        this.value_type = value_type;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getRequired_field() {
        return required_field;
    }

    public void setRequired_field(String required_field) {
        this.required_field = required_field;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDropDownOption() {
        return dropDownOption;
    }

    public void setDropDownOption(String dropDownOption) {
        this.dropDownOption = dropDownOption;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    /**
     * Builds an empty model with only the table name, the username and the empty-string defaults
     * set; GetNewObject and copy both start from it.
     */
    public GridItemFormModel() {

        super(TableName);
    }

    public String getLevel_1() {
        return level_1;
    }

    public void setLevel_1(String level_1) {
        this.level_1 = level_1;
    }

    public String getLevel_2() {
        return level_2;
    }

    public void setLevel_2(String level_2) {
        this.level_2 = level_2;
    }

    /**
     * Fills only label, which is enough for equals while checkWithLabelKey is false: new
     * GridItemFormModel("Name").equals(m) is true for any GridItemFormModel m whose label is
     * "Name".
     */
    public GridItemFormModel(String label){

        super(TableName);

        this.label=label;
    }

    /**
     * Sets both keys, so the model can match by either one; checkWithLabelKey is left false, so
     * label decides until the flag is set.
     */
    public GridItemFormModel(String label, String label_key){

        super(TableName);

        this.label=label;

        this.label_key = label_key;
    }

    @Override
    public GridItemFormModel GetNewObject() {
        return new GridItemFormModel();
    }


    public String getDays_validation_required() {
        return days_validation_required;
    }

    public void setDays_validation_required(String days_validation_required) {
        this.days_validation_required = days_validation_required;
    }

    public String getLast_days_required() {
        return last_days_required;
    }

    public void setLast_days_required(String last_days_required) {
        this.last_days_required = last_days_required;
    }

    public String getNo_of_last_days_allowed() {
        return no_of_last_days_allowed;
    }

    public void setNo_of_last_days_allowed(String no_of_last_days_allowed) {
        this.no_of_last_days_allowed = no_of_last_days_allowed;
    }

    public String getToday_required() {
        return today_required;
    }

    public void setToday_required(String today_required) {
        this.today_required = today_required;
    }

    public String getNext_days_required() {
        return next_days_required;
    }

    public void setNext_days_required(String next_days_required) {
        this.next_days_required = next_days_required;
    }

    public String getNo_of_next_days_allowed() {
        return no_of_next_days_allowed;
    }

    public void setNo_of_next_days_allowed(String no_of_next_days_allowed) {
        this.no_of_next_days_allowed = no_of_next_days_allowed;
    }

    @Override
    public void RegisterMappings() {

        RegisterMapping("parent_title", DataTypes.TEXT);
        RegisterMapping("title", DataTypes.TEXT);
        RegisterMapping("label", DataTypes.TEXT);
        RegisterMapping("label_second", DataTypes.TEXT);
        RegisterMapping("label_key", DataTypes.TEXT);
        RegisterMapping("value", DataTypes.TEXT);
        RegisterMapping("value_type", DataTypes.TEXT);
        RegisterMapping("data", DataTypes.TEXT);
        RegisterMapping("type", DataTypes.TEXT);
        RegisterMapping("hint", DataTypes.TEXT);
        RegisterMapping("required_field", DataTypes.TEXT);

        RegisterMapping("image_type", DataTypes.TEXT);

        RegisterMapping("min_value", DataTypes.TEXT);
        RegisterMapping("max_value", DataTypes.TEXT);
        RegisterMapping("length", DataTypes.TEXT);

        RegisterMapping("phone", DataTypes.TEXT);
        RegisterMapping("email", DataTypes.TEXT);

        RegisterMapping("days_validation_required", DataTypes.TEXT);
        RegisterMapping("last_days_required", DataTypes.TEXT);
        RegisterMapping("no_of_last_days_allowed", DataTypes.TEXT);
        RegisterMapping("today_required", DataTypes.TEXT);
        RegisterMapping("next_days_required", DataTypes.TEXT);
        RegisterMapping("no_of_next_days_allowed", DataTypes.TEXT);

        RegisterMapping("dropDownOption", DataTypes.TEXT);
        RegisterMapping("dependent",DataTypes.TEXT);
        RegisterMapping("dependent_field",DataTypes.TEXT);

        RegisterMapping("host",DataTypes.TEXT);
        RegisterMapping("path",DataTypes.TEXT);
        RegisterMapping("method",DataTypes.TEXT);
        RegisterMapping("payload",DataTypes.TEXT);

        RegisterMapping("is_default_val_required",DataTypes.TEXT);
        RegisterMapping("default_val",DataTypes.TEXT);

        RegisterMapping("offline_required",DataTypes.TEXT);

        RegisterMapping("username", DataTypes.TEXT);

        RegisterMapping("last_tab", DataTypes.TEXT);

        RegisterMapping("level_1", DataTypes.TEXT);
        RegisterMapping("level_2", DataTypes.TEXT);


        //dependent -- denotes this field is dependent on poceeding field
        //dependent_field -- denotes the field to which this field is dependent upon


    }


    public String getParent_title() {
        return parent_title;
    }

    public void setParent_title(String parent_title) {
        this.parent_title = parent_title;
    }

    @Override
    public String toString() {
        return "GridItemFormModel{" +
                "webService=" + webService +
                ", parent_title='" + parent_title + '\'' +
                ", title='" + title + '\'' +
                ", label='" + label + '\'' +
                ", label_second='" + label_second + '\'' +
                ", label_key='" + label_key + '\'' +
                ", value='" + value + '\'' +
                ", value_type='" + value_type + '\'' +
                ", data='" + data + '\'' +
                ", type='" + type + '\'' +
                ", hint='" + hint + '\'' +
                ", required_field='" + required_field + '\'' +
                ", min_value='" + min_value + '\'' +
                ", max_value='" + max_value + '\'' +
                ", length='" + length + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", days_validation_required='" + days_validation_required + '\'' +
                ", last_days_required='" + last_days_required + '\'' +
                ", no_of_last_days_allowed='" + no_of_last_days_allowed + '\'' +
                ", today_required='" + today_required + '\'' +
                ", next_days_required='" + next_days_required + '\'' +
                ", no_of_next_days_allowed='" + no_of_next_days_allowed + '\'' +
                ", dropDownOption='" + dropDownOption + '\'' +
                ", dependent='" + dependent + '\'' +
                ", dependent_field='" + dependent_field + '\'' +
                ", host='" + host + '\'' +
                ", path='" + path + '\'' +
                ", method='" + method + '\'' +
                ", payload='" + payload + '\'' +
                ", is_default_val_required='" + is_default_val_required + '\'' +
                ", default_val='" + default_val + '\'' +
                ", savedValue='" + savedValue + '\'' +
                ", multiselectSpinner_count='" + multiselectSpinner_count + '\'' +
                ", offline_required='" + offline_required + '\'' +
                ", current_inflator='" + current_inflator + '\'' +
                ", image=" + image +
                ", checkWithLabelKey=" + checkWithLabelKey +
                ", level_1='" + level_1 + '\'' +
                ", level_2='" + level_2 + '\'' +
                ", username='" + username + '\'' +
                '}';
    }

    /**
     * Ignores this and returns a new model holding original's values, each assigned by reference.
     * Strings are immutable, but image and webService end up shared. The username read by the
     * fresh constructor is overwritten with original.username. A null original throws
     * NullPointerException at the first read. Inherited DataEntity state is whatever the
     * constructor gives, not original's.
     */
    public GridItemFormModel copy(GridItemFormModel original){
        GridItemFormModel model = new GridItemFormModel();
        model.webService = original.webService;
        model.parent_title = original.parent_title;
        model.title = original.title;
        model.label = original.label;
        model.label_second = original.label_second;
        model.label_key = original.label_key;
        model.value = original.value;
        model.value_type = original.value_type;
        model.data = original.data;
        model.type = original.type;
        model.hint = original.hint;
        model.required_field = original.required_field;
        model.image_type = original.image_type;
        model.min_value = original.min_value;
        model.max_value = original.max_value;
        model.length = original.length;
        model.phone = original.phone;
        model.email = original.email;
        model.days_validation_required = original.days_validation_required;
        model.last_days_required = original.last_days_required;
        model.no_of_last_days_allowed = original.no_of_last_days_allowed;
        model.today_required = original.today_required;
        model.next_days_required = original.next_days_required;
        model.no_of_next_days_allowed = original.no_of_next_days_allowed;
        model.dropDownOption = original.dropDownOption;
        model.dependent = original.dependent;
        model.dependent_field = original.dependent_field;
        model.host = original.host;
        model.path = original.path;
        model.method = original.method;
        model.payload = original.payload;
        model.is_default_val_required = original.is_default_val_required;
        model.default_val = original.default_val;
        model.savedValue = original.savedValue;
        model.multiselectSpinner_count = original.multiselectSpinner_count;
        model.offline_required = original.offline_required;
        model.current_inflator = original.current_inflator;
        model.image = original.image;
        model.checkWithLabelKey = original.checkWithLabelKey;
        model.level_1 = original.level_1;
        model.level_2 = original.level_2;
        model.username = original.username;
        model.last_tab = original.last_tab;

        return model;
    }

    @Override
    public boolean equals(Object o) {

        if(this==o){

            return true;
        }

        // Uses getClass rather than instanceof, so an instance of a subclass never equals a
        // GridItemFormModel, even with matching labels.
        if(o==null || getClass()!=o.getClass()){

            return false;
        }

        GridItemFormModel m = (GridItemFormModel)o;

        // compares by label_key when checkWithLabelKey is set, otherwise by label
        return checkWithLabelKey?Objects.equals(m.label_key, label_key): Objects.equals(m.label, label);
    }

    /**
     * Objects.hash wraps the single key in an array, giving 31 plus the key's hash; a null key
     * hashes to 31.
     */
    @Override
    public int hashCode() {

        // The same key that equals() compares feeds the hash, chosen by checkWithLabelKey.
        return Objects.hash(checkWithLabelKey ? label_key : label);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
