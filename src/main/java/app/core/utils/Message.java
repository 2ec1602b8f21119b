package app.core.utils;

/**
 * Texts shown to the user in toasts and dialogs.
 */
public class Message {
    public static final String NO_INTERNET_FOUND = "No internet connection found!";
    public static final String SUCCESS_SERVER = "Data sent to server successfully!";
    public static final String ERROR_SERVER = "Unable to send data to server!";
}
