package app.core.async;

/**
 * The two halves of a {@link BackgroundProcess}: work done off the UI thread, and the handling of
 * its result back on the UI thread.
 */
public interface IProcess {

    /**
     * Runs on a background thread. The returned value is handed to {@link #processResponse}.
     */
    Object underProcess() throws Exception;

    /**
     * Runs on the UI thread with what {@link #underProcess} returned, or null if it threw.
     */
    void processResponse(Object result) throws Exception;
}
