package mob.app.pozo;

/**
 * One store of the change-store list: {ID, Name, Region, State, City}. getUsername() returns the
 * store name, the text the store spinner shows.
 */
public class ChangeStorePozo {

    private String ID;
    private String username;
    private String region;
    private String state;
    private String city;

    public ChangeStorePozo(String ID, String name, String region, String state, String city) {
        this.ID = ID;
        this.username = name;
        this.region = region;
        this.state = state;
        this.city = city;
    }

    public String getID() {
        return ID;
    }

    public String getUsername() {
        return username;
    }
}
