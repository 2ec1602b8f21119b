/*
 * Sends a JSON body by POST through Parser in the background, always behind a non-cancelable
 * progress dialog. The result is then passed to the AsynResponse on the UI thread.
 */
package mob.app.field.BLL;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import mob.app.field.services.Parser;

import org.json.JSONObject;

public class ConnPostReqAsy extends AsyncTask<String, Integer, JSONObject> {
    private Dialog mDialog;
    String apiUrl;
    Context activity;
    JSONObject jsonObj;
    public ConnPostReqAsy(Context activity, String apiUrl, JSONObject jsonObject){
        this.apiUrl = apiUrl;
        this.activity = activity;
        this.jsonObj = jsonObject;
    }

    @Override
    protected void onPreExecute() {
        try {
            // A failure to show the dialog is only printed, leaving mDialog null, which the null
            // check at dismissal covers.
            mDialog = ProgressDialog.show(activity, "inField", "please wait...");
            mDialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    protected JSONObject doInBackground(String... strings) {
        // The execute() arguments are unused, and the URL and body come from the constructor.
        return Parser.parserPostRequest(apiUrl,jsonObj);
    }
     AsynResponse asyResp;
    @Override
    protected void onPostExecute(JSONObject o) {
        super.onPostExecute(o);
        // setResponse must be called before execute(), or this throws NullPointerException on the
        // UI thread.
        asyResp.response(o);
        if(mDialog != null)
            mDialog.dismiss();
    }
    public void setResponse(AsynResponse response) {
        asyResp = response;
    }
}
