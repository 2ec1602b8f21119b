/*
 * Runs one GET request off the main thread and hands the parsed JSON reply, with the order it
 * belongs to, to a callback. setBackgroundTask must be called before execute, or the reply is
 * dropped.
 */
package com.syvanor.fosmod;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import mob.app.field.services.Parser;

import org.json.JSONObject;

public class NewOrderAsynctask extends AsyncTask<Void, Void, Void> {

    private JSONObject jobj;
    private ProgressDialog pDialog;
    private String apiUrl ;
    NewOrderCallBackBackgroundTask callBTask=null;
    NeworderModel neworder;
    public NewOrderAsynctask(  String apiUrl,NeworderModel nr) {
        this.apiUrl =apiUrl;
        this.neworder=nr;
    }

    public  void setBackgroundTask (NewOrderCallBackBackgroundTask callBTask)
    {
        this.callBTask=callBTask;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // The callback runs here inside doInBackground, on the worker thread. If parserGET
            // throws, the callback is skipped and jobj is left null.
            jobj = Parser.parserGET(this.apiUrl);
            if(callBTask!=null)
            callBTask.callBackBackgroundTask(jobj,neworder);

        } catch (Exception e) {
            e.printStackTrace();
            jobj = null;

        }

        return null;
    }


}
