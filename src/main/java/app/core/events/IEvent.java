package app.core.events;

/**
 * Callback fired when an asynchronous job has finished.
 */
public interface IEvent {

    /**
     * @param sender the object that ran the job
     * @param data   the job's result, or null when there is none
     */
    void Completed(Object sender, Object data);
}
