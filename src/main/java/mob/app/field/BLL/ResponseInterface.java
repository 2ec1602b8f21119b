/*
 * Callback that delivers one String once work is done.
 */
package mob.app.field.BLL;

public interface ResponseInterface {
    void responseDone(String s);

}
