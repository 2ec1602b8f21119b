/*
 * Uploads orders that were saved offline, one at a time. Each start command loads all stored
 * NeworderModel rows, takes the last one of the current user and, if the network is up, sends it
 * through a NewOrderAsynctask. When the server replies with status true, the order is deleted and
 * the next one is looked up. The loop therefore runs until no order is left, a send is not
 * accepted or the device is offline. onCreate must open the local database before any of this
 * runs.
 */
package com.syvanor.fosmod;

import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import app.core.base.BaseService;
import app.core.server.Encode;

import linq.ArrayList;

import mob.app.eisd.quiz.QuizDBLayer;
import mob.app.field.services.WebService;

import org.json.JSONException;
import org.json.JSONObject;

public class FosSevice extends BaseService {

/**
 * Holds the running instance from onCreate on.
 */
public static FosSevice Current=null;
    private  String batterystatus="";
    public static QuizDBLayer qdb;
    @Override
    public void onStart(Intent intent, int startId) {




    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        Invoke(this);
        // The app's database, where the booking screen stores orders offline; it must be open
        // before onStartCommand reads orders from it.
        EnableLocalDatabase("MyyDbb00166", 81);
        Current=this;

    }


 private  void checkdataavailable() {
         // takes the latest stored order of the current user and sends it to the server
              NeworderModel nwm=null;
              Object obj=getDataContextDb().FetchAllData(new NeworderModel());
              if (obj != null) {
                  // If this user has no stored order left and this yields null, webcalltosenddata
                  // does nothing and the chain stops.
                  nwm= (( ArrayList <NeworderModel>)obj).where("username",User.GetUserName()).Last();
                  webcalltosenddata(nwm);
              }
  }


    private void webcalltosenddata(final NeworderModel nwModel) {
      if(nwModel!=null)
      {
        // The request address is the offline-order endpoint from WebService followed by the
        // order's Encode.ToObject text. NewOrderAsynctask sends the whole string as a GET request.
        String dataas=new WebService().SubmitOfflineOrder();
          dataas+= Encode.ToObject(nwModel);
        // Checked after the address is built; when offline the order simply stays in the table for
        // the next start command.
        if(isNetworkAvailable()==false){
            return;
        }
        NewOrderAsynctask asynctask =  new NewOrderAsynctask(dataas,nwModel);
        asynctask.setBackgroundTask(new NewOrderCallBackBackgroundTask() {
            @Override
            public void callBackBackgroundTask(JSONObject jobject,  NeworderModel nwModel) {
                try {

                    if (jobject != null) {
                        // A null reply, another status or a missing status key (caught as
                        // JSONException) leaves the order stored and ends this pass.
                        if (jobject.getString("status").equalsIgnoreCase("true")) {
                            // order synced: remove it locally and send the next one
                            nwModel.Delete();
                            checkdataavailable();
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        asynctask.execute();
      }
    }


    @Override
    public void RegisterTableInfoForLocalDB() {

    }

    @Override
    public void onDestroy() {
        Log.d("test","destroy");
        ShowToast("service hogi destroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        checkdataavailable();
        // START_STICKY asks Android to recreate the service after it is killed, which leads to
        // another onStartCommand and upload pass.
        return START_STICKY;
    }
}
