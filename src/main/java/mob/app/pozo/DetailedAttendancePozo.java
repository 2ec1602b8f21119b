package mob.app.pozo;

/**
 * One day of the detailed attendance list: status, check-in and check-out times, the date and the
 * hours worked.
 */
public class DetailedAttendancePozo {

    private String attendance;
    private String check_in;
    private String check_out;
    private String for_date;
    private String working_hrs;

    public String getAttendance() {
        return attendance;
    }

    public String getCheck_in() {
        return check_in;
    }

    public String getCheck_out() {
        return check_out;
    }

    public String getFor_date() {
        return for_date;
    }

    public String getWorking_hrs() {
        return working_hrs;
    }
}
