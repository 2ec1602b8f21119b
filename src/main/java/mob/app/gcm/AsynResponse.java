/*
 * Callback that receives the JSONObject produced when an asynchronous task finishes.
 */
package mob.app.gcm;

import org.json.JSONObject;

public interface AsynResponse {
    void response(JSONObject json);
}
