/*
 * Fetches a per-user list of messages for the grid entry that matches the "title" extra, shows
 * them in a ListView, and sends a tapped entry to the file screen or the link screen. onCreate
 * builds the request address from the entry's host and path plus the username, and
 * ConnGetReqAsyResParser runs the request. Its callback fills arrWebviewItem through
 * reflectDataOnListView. Each tap passes the item as a "<>"-joined string in the "data" extra,
 * then sends a separate acknowledgement request whose failures are reported by showResponse.
 */
package com.syvanor.field.webview;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.core.base.InnosolsActivity;
import app.core.utils.Dialog;

import com.syvanor.field.MainActivity;
import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.syvanor.prodfieldforce.R;
import com.google.gson.Gson;

import linq.ArrayList;

import mob.app.field.entitiymodels.GridItemModel;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewListActivity extends InnosolsActivity {
    GridItemModel gridItemModel=null;
    Gson gson = new Gson();
    /**
     * Only reflectDataOnListView fills this list, and it appends on each successful response. The
     * click handler reads it by row position, so its order must match the adapter's rows.
     */
    ArrayList<WebViewItem> arrWebviewItem = new ArrayList<WebViewItem>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webviewlist);
        initalizeAll();
    }

    @Override
    public void RegisterTableInfoForLocalDB() {

    }

    private void initalizeAll() {
        Log.e("Data1","Test");
        String title=getIntent().getExtras().getString("title");
        if(title!=null){
            ((TextView)findViewById(R.id.title_wv)).setText(title);

        }
        // Last() picks the latest entry for the current user with this title. If nothing matches,
        // setup stops with only the title on screen.
        gridItemModel=MainActivity.gridItemModelList.where("username",WebService.getUsername()).where("title",title).Last();
        if(gridItemModel==null){

            return;
        }
        String url=gridItemModel.host+gridItemModel.path;
        // The username goes after the right joiner. "h/list" becomes "h/list?username=" followed
        // by the name, "h/list?a=1" gets "&username=", and an address already ending in ? or &
        // gets only "username=". An address without the text http is never requested.
        if(url!=null && url.contains("http")){
            if(!url.contains("?"))
                url+="?";
            else if(!url.endsWith("?") && !url.endsWith("&"))
                url+="&";
            url+="username="+ WebService.getUsernameForUrl();
        }else {

            return;
        }
        // The check runs only after the address is built. When it returns false, no request is
        // sent.
        if(!isNetworkFoundDialog())
            return;
        ConnGetReqAsyResParser conn=new ConnGetReqAsyResParser (this,url);
        conn.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser parser) {
                JSONObject jsonObject=parser.getResJsonObject();
                try {
                    if(jsonObject!= null){
                        // Status is matched ignoring case. "true" or "success" fills the list,
                        // while "err" or "false" shows msg, then errormsg, then a generic text.
                        // Any other status does nothing. A missing status key throws
                        // JSONException, which is only printed.
                        if(jsonObject.getString("status").equalsIgnoreCase("true")||jsonObject.getString("status").equalsIgnoreCase("success")){
                            reflectDataOnListView(jsonObject);

                        }else if (jsonObject.getString("status").equalsIgnoreCase("err")||jsonObject.getString("status").equalsIgnoreCase("false")){
                            if(!jsonObject.isNull("msg")){

                                new Dialog(WebViewListActivity.this).show(""+jsonObject.getString("msg"));
                            }else if(!jsonObject.isNull("errormsg")){

                                new Dialog(WebViewListActivity.this).show(""+jsonObject.getString("errormsg"));
                            }else {

                                new Dialog(WebViewListActivity.this).show("Connection Problem");
                            }

                        }
                    }else {
                        new Dialog(WebViewListActivity.this).show("Connection Problem!!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        conn.execute();

    }

    protected void reflectDataOnListView(JSONObject jsonObject) {
        JSONArray jsonArray= null;
        try {
            jsonArray = jsonObject.getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObjectData = jsonArray.getJSONObject(i);
                // Gson fills fields by matching JSON keys to field names, so the keys must be
                // title, msg, url, url_Type and ack_url. Any key that is absent leaves its field
                // null.
                WebViewItem item = gson.fromJson(jsonObjectData.toString(), WebViewItem.class);
                arrWebviewItem.add(item);

            }

            ListView lv = (ListView) findViewById(R.id.listview);
            WebviewAdapter adapter = new WebviewAdapter(this, arrWebviewItem);
            lv.setAdapter(adapter);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    WebViewItem current = arrWebviewItem.get(position);
                    Class destination = null;
                    // url_Type picks the screen, ignoring case. Any other value, including null,
                    // makes the tap do nothing, and no acknowledgement is sent.
                    if ("file".equalsIgnoreCase(current.url_Type)) {
                        destination = WebViewActivityFiles.class;
                    } else if ("link".equalsIgnoreCase(current.url_Type)) {
                        destination = WebViewActivityLinks.class;

                    }
                    if (destination == null)
                        return;

                    Intent intent = new Intent(WebViewListActivity.this, destination);
                    // Only "data" is sent, not "title", so the target screen parses this string
                    // and takes the address directly from the item.
                    intent.putExtra("data", current.toString());
                    startActivity(intent);
                    // The acknowledgement is sent after the target screen starts, and its result
                    // has no effect on navigation.
                    sendacknowledgeToServer(current);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a GET to the item's ack_url with the username and title attached. It does nothing when
     * isNetworkAvailable returns false, when ack_url is null, or when the address lacks http.
     */
    private void sendacknowledgeToServer(WebViewItem current) {
        if(!isNetworkAvailable())
            return;
        if(current.ack_url == null)
            return;
        String url="";
        url=current.ack_url;
        if(url!=null && url.contains("http")){
            // A ? is added if missing, then an & unless the address already ends with one. So
            // "h/ack" becomes "h/ack?&username=…&title=…", and "h/ack?" gets "&username=…".
            if(!url.contains("?")){
                url+="?";
            }
            if(!url.endsWith("&")){
                url+="&";
            }
            url+="username="+ WebService.getUsernameForUrl();
            // The title passes through WebService.getFormatedString before it is appended.
            url+="&title="+WebService.getFormatedString(current.title);
        }else {

            return;
        }

        ConnGetReqAsyResParser conn=new ConnGetReqAsyResParser (this,url);
        conn.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser parser) {
                JSONObject jsonObject=parser.getResJsonObject();
                showResponse(jsonObject);
            }
        });
        conn.execute();
    }

    /**
     * Only failures are reported to the user. A success status shows nothing, "err" or "false"
     * shows msg, errormsg or a generic text, and a null response shows "Connection Problem!!".
     */
    private void showResponse(JSONObject jsonObject) {
        try {
            if(jsonObject!= null){
                if(jsonObject.getString("status").equalsIgnoreCase("true")||jsonObject.getString("status").equalsIgnoreCase("success")){



                }else if (jsonObject.getString("status").equalsIgnoreCase("err")||jsonObject.getString("status").equalsIgnoreCase("false")){
                    if(!jsonObject.isNull("msg")){

                        new Dialog(WebViewListActivity.this).show(""+jsonObject.getString("msg"));
                    }else if(!jsonObject.isNull("errormsg")){

                        new Dialog(WebViewListActivity.this).show(""+jsonObject.getString("errormsg"));
                    }else {

                        new Dialog(WebViewListActivity.this).show("Connection Problem");
                    }

                }
            }else {
                new Dialog(WebViewListActivity.this).show("Connection Problem!!");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
