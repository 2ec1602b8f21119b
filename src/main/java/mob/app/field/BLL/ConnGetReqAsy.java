/*
 * Runs a GET through Parser on a background thread and hands the JSONObject to an optional
 * AsynResponse on the UI thread. A non-cancelable progress dialog is shown first, unless it was
 * disabled.
 */
package mob.app.field.BLL;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import mob.app.field.services.Parser;

import org.json.JSONObject;

public class ConnGetReqAsy extends AsyncTask<String, Integer, JSONObject> {
    private Dialog mDialog = null;
    boolean dialog = true;
    String apiUrl;
    Context activity;
    /**
     * Call this before execute(), because onPreExecute reads the flag.
     */
    public void setDialog(boolean i){
        dialog = i;
    }
    public ConnGetReqAsy(Context activity,String apiUrl){
        this.apiUrl = apiUrl;
        this.activity = activity;
    }


    @Override
    protected void onPreExecute() {
        try {
            if(dialog) {
                mDialog = ProgressDialog.show(activity, "inField", "please wait...");
                mDialog.setCancelable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    protected JSONObject doInBackground(String... strings) {
        // The varargs are ignored, and the URL comes from the constructor.
        return Parser.parserGET(apiUrl);
    }
    AsynResponse asyResp = null;
    @Override
    protected void onPostExecute(JSONObject o) {
        super.onPostExecute(o);
        // The listener is optional here, so an unset callback just drops the result.
        if(asyResp !=null)
            asyResp.response(o);
        // The dialog closes only after the callback returns.
        if(mDialog != null)
            mDialog.dismiss();
    }
    public void setResponse(AsynResponse response) {
        asyResp = response;
    }
}
