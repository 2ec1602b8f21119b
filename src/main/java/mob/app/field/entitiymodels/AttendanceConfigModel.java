/*
 * Maps rows of the AttendanceConfigModel table: settings made of flags such as take_gps or
 * need_checkout, *_level values that go with several flags, and entries such as distance_m, time_s
 * and tracker_url. Every column is registered as TEXT, so each flag and number is stored and held
 * as a string, and callers must compare or parse it themselves. Most fields have a getter and
 * setter that only read or write the public field. project, need_offline_attendance,
 * need_store_pic, store_pic_level, need_commitment, commitment_level and project_code are used
 * only as public fields.
 */
package mob.app.field.entitiymodels;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

import mob.app.field.services.WebService;

public class AttendanceConfigModel extends DataEntity<AttendanceConfigModel> {
    static String TableName = "AttendanceConfigModel";
    WebService webService = new WebService();
    public String id;
    public String take_gps;
    public String gps_level;
    public String take_selfie;
    public String selfie_level;
    public String project;
    public String need_offline_attendance;
    public String need_geofencing_store_isp;
    public String need_geofencing_store_tl;
    public String need_reason;
    public String need_store_pic;
    public String store_pic_level;
    public String reason_level;
    public String need_commitment;
    public String commitment_level;
    public String need_remarks;
    public String remarks_level;
    public String need_checkout;
    public String need_checkout_remarks;
    public String need_checkout_selfie;
    public String checkout_selfie_level;
    public String need_logbook;
    public String need_livetracker;
    public String distance_m;
    public String need_calendar;
    public String time_s;
    public String tracker_url;
    public String need_approval;
    public String reminder_system;
    /**
     * multiple_attendance and shiftbased_attendance are plain strings like the other flags; any
     * true or false meaning is decided by the code that reads them.
     */
    public String multiple_attendance;
    public String shiftbased_attendance;
    /**
     * Set from WebService.getUsername() at construction, so each instance, including one from
     * GetNewObject, carries the user current at that moment until setUsername replaces it.
     */
    public String username = WebService.getUsername();





    /**
     * The accessors from here on only read or write the field of the same name and do no
     * conversion, so null and empty strings pass through unchanged.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTake_gps() {
        return take_gps;
    }

    public void setTake_gps(String take_gps) {
        this.take_gps = take_gps;
    }

    public String getGps_level() {
        return gps_level;
    }

    public void setGps_level(String gps_level) {
        this.gps_level = gps_level;
    }

    public String getTake_selfie() {
        return take_selfie;
    }

    public void setTake_selfie(String take_selfie) {
        this.take_selfie = take_selfie;
    }

    public String getSelfie_level() {
        return selfie_level;
    }

    public void setSelfie_level(String selfie_level) {
        this.selfie_level = selfie_level;
    }

    public String getNeed_reason() {
        return need_reason;
    }

    public void setNeed_reason(String need_reason) {
        this.need_reason = need_reason;
    }

    public String getReason_level() {
        return reason_level;
    }

    public void setReason_level(String reason_level) {
        this.reason_level = reason_level;
    }

    public String getNeed_remarks() {
        return need_remarks;
    }

    public void setNeed_remarks(String need_remarks) {
        this.need_remarks = need_remarks;
    }

    public String getRemarks_level() {
        return remarks_level;
    }

    public void setRemarks_level(String remarks_level) {
        this.remarks_level = remarks_level;
    }

    public String getNeed_checkout() {
        return need_checkout;
    }

    public void setNeed_checkout(String need_checkout) {
        this.need_checkout = need_checkout;
    }

    public String getNeed_checkout_remarks() {
        return need_checkout_remarks;
    }

    public void setNeed_checkout_remarks(String need_checkout_remarks) {
        this.need_checkout_remarks = need_checkout_remarks;
    }

    public String getNeed_checkout_selfie() {
        return need_checkout_selfie;
    }

    public void setNeed_checkout_selfie(String need_checkout_selfie) {
        this.need_checkout_selfie = need_checkout_selfie;
    }

    public String getCheckout_selfie_level() {
        return checkout_selfie_level;
    }

    public void setCheckout_selfie_level(String checkout_selfie_level) {
        this.checkout_selfie_level = checkout_selfie_level;
    }

    public String getNeed_logbook() {
        return need_logbook;
    }

    public void setNeed_logbook(String need_logbook) {
        this.need_logbook = need_logbook;
    }

    public String getNeed_livetracker() {
        return need_livetracker;
    }

    public void setNeed_livetracker(String need_livetracker) {
        this.need_livetracker = need_livetracker;
    }

    /**
     * distance_m is a String like every other setting here, and nothing in this class parses it.
     */
    public String getDistance_m() {
        return distance_m;
    }

    public void setDistance_m(String distance_m) {
        this.distance_m = distance_m;
    }

    public String getTime_s() {
        return time_s;
    }

    public void setTime_s(String time_s) {
        this.time_s = time_s;
    }

    /**
     * tracker_url is stored and returned as plain text; nothing in this class checks its form.
     */
    public String getTracker_url() {
        return tracker_url;
    }

    public void setTracker_url(String tracker_url) {
        this.tracker_url = tracker_url;
    }

    public String getNeed_approval() {
        return need_approval;
    }

    public void setNeed_approval(String need_approval) {
        this.need_approval = need_approval;
    }

    public String getReminder_system() {
        return reminder_system;
    }

    public void setReminder_system(String reminder_system) {
        this.reminder_system = reminder_system;
    }

    public String getMultiple_attendance() {
        return multiple_attendance;
    }

    public void setMultiple_attendance(String multiple_attendance) {
        this.multiple_attendance = multiple_attendance;
    }

    public String getShiftbased_attendance() {
        return shiftbased_attendance;
    }

    public void setShiftbased_attendance(String shiftbased_attendance) {
        this.shiftbased_attendance = shiftbased_attendance;
    }

    /**
     * username is mapped like the settings, so it is stored and read back with each row.
     */
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Binds the instance to the table named by TableName, which is passed to DataEntity.
     */
    public AttendanceConfigModel() {
        super(TableName);
    }

    public String getNeed_calendar() {
        return need_calendar;
    }

    public void setNeed_calendar(String need_calendar) {
        this.need_calendar = need_calendar;
    }

    /**
     * The two geofencing flags differ only by their _isp and _tl suffixes, and each has its own
     * accessor pair and column.
     */
    public String getNeed_geofencing_store_isp() {
        return need_geofencing_store_isp;
    }

    public void setNeed_geofencing_store_isp(String need_geofencing_store_isp) {
        this.need_geofencing_store_isp = need_geofencing_store_isp;
    }

    public String getNeed_geofencing_store_tl() {
        return need_geofencing_store_tl;
    }

    public void setNeed_geofencing_store_tl(String need_geofencing_store_tl) {
        this.need_geofencing_store_tl = need_geofencing_store_tl;
    }

    /**
     * Gives DataEntity a new, empty instance of this type, whose username is filled in the same
     * way as any new object's.
     */
    @Override
    public AttendanceConfigModel GetNewObject() {
        return new AttendanceConfigModel();
    }

    /**
     * Declared apart from the other fields but registered last in RegisterMappings, so it is
     * mapped like the rest; it has no getter or setter.
     */
    public String project_code;

    /**
     * Registers each of the 33 public data fields, every one as TEXT under its exact field name,
     * in declaration order except project_code; webService and TableName are not registered.
     */
    @Override
    public void RegisterMappings() {
        RegisterMapping("id", DataTypes.TEXT);
        RegisterMapping("take_gps", DataTypes.TEXT);
        RegisterMapping("gps_level", DataTypes.TEXT);
        RegisterMapping("take_selfie", DataTypes.TEXT);
        RegisterMapping("selfie_level", DataTypes.TEXT);
        RegisterMapping("project", DataTypes.TEXT);
        RegisterMapping("need_offline_attendance", DataTypes.TEXT);
        RegisterMapping("need_geofencing_store_isp", DataTypes.TEXT);
        RegisterMapping("need_geofencing_store_tl", DataTypes.TEXT);
        RegisterMapping("need_reason", DataTypes.TEXT);
        RegisterMapping("need_store_pic", DataTypes.TEXT);
        RegisterMapping("store_pic_level", DataTypes.TEXT);
        RegisterMapping("reason_level", DataTypes.TEXT);
        RegisterMapping("need_commitment", DataTypes.TEXT);
        RegisterMapping("commitment_level", DataTypes.TEXT);
        RegisterMapping("need_remarks", DataTypes.TEXT);
        RegisterMapping("remarks_level", DataTypes.TEXT);
        RegisterMapping("need_checkout", DataTypes.TEXT);
        RegisterMapping("need_checkout_remarks", DataTypes.TEXT);
        RegisterMapping("need_checkout_selfie", DataTypes.TEXT);
        RegisterMapping("checkout_selfie_level", DataTypes.TEXT);
        RegisterMapping("need_logbook", DataTypes.TEXT);
        RegisterMapping("need_livetracker", DataTypes.TEXT);
        RegisterMapping("distance_m", DataTypes.TEXT);
        RegisterMapping("need_calendar", DataTypes.TEXT);
        RegisterMapping("time_s", DataTypes.TEXT);
        RegisterMapping("tracker_url", DataTypes.TEXT);
        RegisterMapping("need_approval", DataTypes.TEXT);
        RegisterMapping("reminder_system", DataTypes.TEXT);
        RegisterMapping("multiple_attendance", DataTypes.TEXT);
        RegisterMapping("shiftbased_attendance", DataTypes.TEXT);
        RegisterMapping("username", DataTypes.TEXT);
        RegisterMapping("project_code", DataTypes.TEXT);
    }
}
