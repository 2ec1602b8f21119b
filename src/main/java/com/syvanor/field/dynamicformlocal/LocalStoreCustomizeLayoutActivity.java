/*
 * Loads the stored records for one dynamic form, keeps those flagged offline that are not images,
 * and lists them through LocalStoreAdapter using the grid item's template. The title passed in the
 * intent picks the grid item. Its related_dynamic_form selects the stored records, and its
 * template drives the row layout. Each record's saved data string becomes one entry in
 * mainJsonContentArr at the same index as its entry in arrayListOffline. sendRecord and the row
 * dates rely on that pairing, and removals after a successful send keep both lists in step.
 */
package com.syvanor.field.dynamicformlocal;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.base.InnosolsActivity;
import app.core.utils.Dialog;

import com.syvanor.field.MainActivity;
import com.syvanor.field.list_display.ListDisplayAdapter;
import com.syvanor.field.webasyntask.ConnPostReqAsyResParserOffline;
import com.syvanor.prodfieldforce.R;

import linq.ArrayList;

import mob.app.field.entitiymodels.GridItemModel;
import mob.app.field.entitiymodels.PendingCustomizeLayoutData;
import mob.app.field.services.ResponseParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the records saved offline for the form linked to the grid item whose title arrives in the
 * "title" extra; tapping a record sends it.
 */
public class LocalStoreCustomizeLayoutActivity extends InnosolsActivity {
    RecyclerView recyclerView;
    LocalStoreAdapter mainListDisplayAdapter;
    GridItemModel gridItemModel;
    JSONObject jsonListFormat;
    JSONArray mainJsonContentArr;
    ArrayList<PendingCustomizeLayoutData> arrayListOffline;
    private String title;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_store_custom_layout_activity);

        // getExtras() must hold "title"; the title picks the grid item and is shown in the header.
        title=getIntent().getExtras().getString("title");
        ((TextView)findViewById(R.id.title)).setText(title);

        // Created before loading, so the adapter gets a non-null array that is empty when nothing
        // is stored.
        mainJsonContentArr = new JSONArray();
        getGridItemModel();
        getLocalDataOfThisForm();
    }


    private void getGridItemModel(){
        // Takes Last() among the grid items matched on this title; getLocalDataOfThisForm
        // dereferences the result.
        gridItemModel= MainActivity.gridItemModelList.where("title",title).Last();
    }


    private void initializeList() {
        // jsonListFormat stays null when the template string fails to parse, and then no list is
        // shown.
        if (mainJsonContentArr == null|| jsonListFormat == null) {
            ShowToast("List Data is empty!!");
            return;
        }
        // The RecyclerView setup and the adapter are each created once; later calls reuse them.
        if (recyclerView == null) {
            recyclerView = findViewById(R.id.local_store_recyclerview);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }
        if (mainListDisplayAdapter == null) {
            mainListDisplayAdapter = new LocalStoreAdapter(this,mainJsonContentArr,jsonListFormat);
            mainListDisplayAdapter.setLocalStoredModel(arrayListOffline);
            // Tapping a record's content sends it.
            mainListDisplayAdapter.setLayoutAndListener(R.layout.local_store_custom_layout_item, R.id.left_layout,
                    new ListDisplayAdapter.OnViewclickListenerToActivity() {
                        @Override
                        public void viewClickListener(JSONObject jsonObject) {
                            sendRecord(jsonObject);
                        }
                    }, null);

            recyclerView.setAdapter(mainListDisplayAdapter);
        }
    }


    /**
     * Posts a stored record to the URL it was saved with. A reply whose status is "success" or
     * "true" marks the record as no longer offline, so it leaves the list; any other reply shows
     * its message and keeps the record.
     */
    private void sendRecord(JSONObject record) {
        PendingCustomizeLayoutData pending = null;
        // Matches by identity: the adapter hands back the very object stored in
        // mainJsonContentArr, and index i there pairs with index i in arrayListOffline.
        for (int i = 0; i < mainJsonContentArr.length(); i++)
            if (mainJsonContentArr.opt(i) == record)
                pending = arrayListOffline.get(i);
        if (pending == null)
            return;
        ConnPostReqAsyResParserOffline<PendingCustomizeLayoutData> connPost =
                new ConnPostReqAsyResParserOffline<>(this, pending.url, record, pending);
        connPost.setResponse(new ConnPostReqAsyResParserOffline.AsynResponseParserOffline<PendingCustomizeLayoutData>() {
            @Override
            public void response(ResponseParser response, PendingCustomizeLayoutData sent) {
                JSONObject reply = response.getResJsonObject();
                String status = reply.optString("status");
                // Status is compared without regard to case, so "SUCCESS" or "True" pass; a
                // missing status comes back empty and fails.
                if (!status.equalsIgnoreCase("success") && !status.equalsIgnoreCase("true")) {
                    new Dialog(LocalStoreCustomizeLayoutActivity.this).show(reply.optString("msg", "Error from server!!"));
                    return;
                }
                // Saving isOffline as "false" keeps the record out of the isOffline filter on the
                // next load.
                sent.setIsOffline("false");
                sent.InsertOrUpdate();
                // Removing the same index from both lists keeps them paired; the adapter holds
                // these same objects, so the refresh shows the shorter list.
                int position = arrayListOffline.indexOf(sent);
                arrayListOffline.remove(position);
                mainJsonContentArr.remove(position);
                mainListDisplayAdapter.notifyDataSetChanged();
                JSONObject data = reply.optJSONObject("data");
                // Uses data.msg from the reply when present and falls back to a fixed text.
                ShowToast(data != null && !data.isNull("msg") ? data.optString("msg") : "Update successfully");
            }
        });
        connPost.execute();
    }

    @Override
    public void RegisterTableInfoForLocalDB() {

    }

    private void getLocalDataOfThisForm(){

        ArrayList<PendingCustomizeLayoutData>dbArrayListData=MainActivity.Current.db.FetchAllData(new PendingCustomizeLayoutData());

        if (dbArrayListData!=null&&dbArrayListData.size()>0)
        {
            // Narrows to records whose title equals the form linked to this grid item, then to
            // those with isOffline "true" and isImg not "true".
            ArrayList<PendingCustomizeLayoutData>temp=dbArrayListData.where("title", gridItemModel.related_dynamic_form);
            if (temp!=null&&temp.size()>0)
            {
                arrayListOffline=temp.where("isOffline", "true").notEqual("isImg","true");
                if (arrayListOffline!=null&&arrayListOffline.size()>0)
                {
                    for (int i = 0; i < arrayListOffline.size(); i++) {
                        JSONObject offlinedataObj = null;
                        try {
                            // If parsing fails, offlinedataObj stays null and is still put, so
                            // indexes stay aligned with arrayListOffline.
                            offlinedataObj = new JSONObject(arrayListOffline.get(i).data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mainJsonContentArr.put(offlinedataObj);
                    }
                }

            }
        }

        try {
            jsonListFormat=new JSONObject(gridItemModel.getTemplate_item_());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Runs after both the records and the template are loaded, because the adapter reads the
        // template in its constructor.
        initializeList();
    }

}
