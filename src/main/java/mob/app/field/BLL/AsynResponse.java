/*
 * Callback that receives the JSON result of a finished async request.
 */
package mob.app.field.BLL;

import org.json.JSONObject;

public interface AsynResponse {
    void response(JSONObject output);
}
