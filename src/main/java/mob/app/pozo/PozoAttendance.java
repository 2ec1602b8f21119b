package mob.app.pozo;

/**
 * One key/value line of the "attendance_summary" part of the monthly attendance view.
 */
public class PozoAttendance {

    private String key;
    private String value;

    public PozoAttendance(String key, String value) {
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
