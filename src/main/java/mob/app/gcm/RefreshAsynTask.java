package mob.app.gcm;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import mob.app.field.services.Parser;
import mob.app.field.services.WebService;

import org.json.JSONObject;

/**
 * Fetches the user's push messages not acknowledged yet and hands the reply,
 * {"data":[{"HeaderID","Message"}]}, to the response set with setResponse (null when the request
 * failed, after a toast on the activity).
 */
public class RefreshAsynTask extends AsyncTask<Void, Void, JSONObject> {
    private final Activity activity;
    private AsynResponse response;

    public RefreshAsynTask(Activity activity) {
        this.activity = activity;
    }

    public void setResponse(AsynResponse response) {
        this.response = response;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        return Parser.parserGET(new WebService().getInboxMessages());
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        if (json == null && !activity.isFinishing())
            Toast.makeText(activity, "Connection problem", Toast.LENGTH_SHORT).show();
        if (response != null)
            response.response(json);
    }
}
