package mob.app.pozo;

/**
 * One helpline entry: a contact person and their number.
 */
public class HelpLineInfo {

    private String person;
    private String contactNo;

    public String getPerson() {
        return person;
    }

    public String getContactNo() {
        return contactNo;
    }
}
