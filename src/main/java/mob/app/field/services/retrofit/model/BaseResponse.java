/*
 * Holds the msg and status fields that subclassed response models share.
 */
package mob.app.field.services.retrofit.model;

public class BaseResponse {
    public String msg;
    public String status;

    public BaseResponse() {
    }
}
