package mob.app.field.services;

import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;

import org.json.JSONObject;

/**
 * Result of one request made by {@link NewParser}. isSuccess() is true for an HTTP 2xx answer;
 * getResJsonObject() is null when the body was not a JSON object. errormsg says what went wrong
 * and is shown in the tasks' error dialogs. url and payload are filled in by the tasks when the
 * body was not JSON, so the failed request can be reported.
 */
public class ResponseParser {
    public String errormsg = "";
    public String url;
    public JSONObject payload;

    boolean success = false;
    JSONObject resJsonObject;

    public ResponseParser() {
    }

    public boolean isSuccess() {
        return success;
    }

    public JSONObject getResJsonObject() {
        return resJsonObject;
    }

    /**
     * Callback form used with ConnGetReqAsyResParser.setResponse(ResponseParser): the task calls
     * it with itself after a successful JSON reply. Does nothing unless overridden.
     */
    public void getResParams(ConnGetReqAsyResParser response) {
    }
}
