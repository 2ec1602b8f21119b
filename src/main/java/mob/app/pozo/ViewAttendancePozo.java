package mob.app.pozo;

/**
 * One key/value line of the "attendance_details" part of the monthly attendance view.
 */
public class ViewAttendancePozo {

    private String key;
    private String value;

    public ViewAttendancePozo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
