package mob.app.field.entitiymodels;

/**
 * One pending push message as the server lists it: {"HeaderID", "Message"}. It is not stored;
 * NotificationView copies the message into an MNotification and acknowledges the HeaderID.
 */
public class AllPendingPushNotificationMsg {

    private String HeaderID;
    private String Message;

    public String getHeaderID() {
        return HeaderID;
    }

    public String getMessage() {
        return Message;
    }
}
