/*
 * Lists push notification messages stored in the local database. On creation it starts a
 * background refresh, loads stored MNotification rows into the static data list in reverse order,
 * and binds that list to a GenricAdapter. When the refresh returns a non-empty JSON data array,
 * each entry is stored as a new MNotification stamped with the device time. Each entry's HeaderID
 * is then acknowledged by its own task, and the list is reloaded. Long-pressing a row asks for
 * confirmation, then deletes that notification from the database and from the list.
 */
package mob.app.gcm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.core.adapter.GenricAdapter;
import app.core.adapter.IAdapter;
import app.core.model.Response;

import com.syvanor.field.MainActivity;
import com.syvanor.prodfieldforce.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;

import linq.ArrayList;

import mob.app.field.entitiymodels.AllPendingPushNotificationMsg;
import mob.app.field.entitiymodels.MNotification;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationView extends Activity {

    private ListView listview;
    private JSONArray jsonArray;
    private String header, text, count;
    private Integer getcount;
    private ImageView back_button,refresh_button;
    /**
     * Static, so the list outlives any one activity instance; Load_From_Local clears and refills
     * it, and the adapter displays it.
     */
    public static ArrayList<MNotification> data = new ArrayList<>();
    GenricAdapter<MNotification> adapter;
    /**
     * Set to true after a local load; nothing in this class resets it.
     */
    public static Boolean Loaded_local=false;
    /**
     * setMsgToLocal reads its data list, so it must be assigned before that method is called.
     */
    Response requestMSGResponse;

    // Removes the stored preference message for the long-pressed item after confirmation
    AdapterView.OnItemLongClickListener delete_list = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id) {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                private String selectedItem;

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        long itemId = parent.getItemIdAtPosition(position);
                        selectedItem = parent.getItemAtPosition(position).toString();
                        // The key is "message" plus the item id plus one, e.g. id 4 removes
                        // "message5".
                        getSharedPreferences("MyPreference", 0).edit()
                                .remove("message" + (itemId + 1L)).commit();
                        adapter.notifyDataSetChanged();
                    }
                }
            };
            new AlertDialog.Builder(NotificationView.this).setMessage("Delete this message?")
                    .setPositiveButton("Yes", dialogClickListener)
                    .setNegativeButton("No", dialogClickListener)
                    .show();
            // Returning false leaves the long press unconsumed.
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification);
        // The refresh only starts here; the local load below fills data straight away, so stored
        // messages show without waiting for the network.
        refresh_button(null);
        Load_From_Local();
        InFlateListView();
    }

    public void Load_From_Local() {
        // Every MNotification row fetched is copied into data, then the order is reversed so the
        // list runs opposite to the fetch order.
        ArrayList ff = MainActivity.Current.db.FetchAllData(new MNotification());
        data.clear();
        for(int i=0;i<ff.Count();i++) data.add((MNotification) ff.get(i));
        data.Reverse();
        Loaded_local=true;
    }

    public void InFlateListView() {
        listview = (ListView) findViewById(R.id.listView1);
        back_button= (ImageView) findViewById(R.id.ivbackbtn);
        refresh_button= (ImageView) findViewById(R.id.refrresh);
        // Rows use the bageviewrow layout; setItemView puts the message in textView3 and the
        // stored date string in textView4.
        final GenricAdapter<MNotification> ga = new GenricAdapter<>(this,R.layout.bageviewrow);
        adapter = ga;
        ga.setGenricAdapter(new IAdapter() {
            @Override
            public void setItemView(Object item, View view, int position) {
                MNotification curr = (MNotification) item;
                TextView message = (TextView) view.findViewById(R.id.textView3);
                TextView date = (TextView) view.findViewById(R.id.textView4);

                message.setText(curr.Message);
                date.setText(curr.Date);
            }
        });
        ga.setData(data);
        listview.setAdapter(ga);
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Deletion goes through a confirmation dialog that removes the row from both the
                // database and the list.
                showDialogForDeleteMassage(position,ga);
                return false;
            }
        });
    }

    private void showDialogForDeleteMassage(final int position, final GenricAdapter<MNotification> ga) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        // The database row is deleted first, while position still points at the
                        // same entry; setData then rebinds the shortened list.
                        data.get(position).Delete();
                        data.remove(position);
                        ga.setData(data);
                        ga.notifyDataSetChanged();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(NotificationView.this);
        builder.setMessage("Delete this massage?")
                .setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener)
                .show();
    }

    public void backed_button(View v){
        onBackPressed();
    }
    public void refresh_button(View v){
        RefreshAsynTask refresh=new RefreshAsynTask(this);
        refresh.setResponse(new AsynResponse() {
            @Override
            public void response(JSONObject json) {
                // A null result, a missing data key or an empty array leaves the list exactly as
                // loaded from local storage.
                if (json!= null) {
                    try {
                        jsonArray= json.getJSONArray("data");
                    } catch (JSONException e) {
                        jsonArray = null;
                        e.printStackTrace();
                    }
                    if (jsonArray != null && jsonArray.length() != 0) loadProductsFromServer(jsonArray);
                }
            }
        });
        refresh.execute();
    }
    private void loadProductsFromServer(JSONArray products) {
        for (int i = 0; i <products.length(); i++) {
            JSONObject jsonObj;
            try {
                jsonObj = products.getJSONObject(i);
                // getString throws JSONException when a key is absent, so an entry lacking
                // HeaderID or Message is skipped by the catch before anything is stored, and the
                // loop moves on.
                String headerId = jsonObj.getString("HeaderID");
                String msg=jsonObj.getString("Message");

                MNotification mNotification=new MNotification();
                mNotification.Message=jsonObj.getString("Message");
                // The stored date is the device time at download, formatted as day name, day,
                // month, year and hours:minutes, not a time sent by the server.
                mNotification.Date=new SimpleDateFormat("EEE, d MMM yyyy, HH:mm").format(Calendar.getInstance().getTime());
                mNotification.InsertOrUpdate();
                if (headerId != null) {
                    // Each stored message gets its own acknowledgement task for its header id.
                    AcknowledgeForHeaderID acknowledgeForHeaderID = new AcknowledgeForHeaderID(headerId);
                    acknowledgeForHeaderID.execute();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // After all entries are stored, data is rebuilt from the database so the new messages
        // appear in the list.
        Load_From_Local();
        adapter.notifyDataSetChanged();
    }

    public void setMsgToLocal(){
        String headerIdList="";
        // Each message is stored with the current time and its header id appended with a comma,
        // e.g. ids 7 and 9 build "7,9,".
        for(Iterator iterator = requestMSGResponse.data.iterator(); iterator.hasNext();){
            AllPendingPushNotificationMsg services = (AllPendingPushNotificationMsg) iterator.next();
            MNotification mNotification=new MNotification();
            mNotification.Message=services.getMessage();
            mNotification.Date=new SimpleDateFormat("EEE, d MMM yyyy, HH:mm").format(Calendar.getInstance().getTime());
            mNotification.InsertOrUpdate();
            headerIdList+= services.getHeaderID()+",";
        }
        adapter.notifyDataSetChanged();
        // A length over one means at least one id was appended; the substring drops the trailing
        // comma, so "7,9," is shown as "7,9".
        if(headerIdList.length()>1){
            Toast.makeText(this, ""+headerIdList.substring(0,headerIdList.length()-1), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
