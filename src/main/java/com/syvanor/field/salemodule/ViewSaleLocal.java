/*
 * Lists sale records stored on the phone, lets the user delete them or post pending ones to their
 * own API, and uploads pending attendance records. setListData loads every SaleEnterModel into
 * arrSaleEnterModel and shows them. SetList replaces the same ListView's adapter with the pending
 * MDAT attendances from MainActivity.MyAttendances. isSaleListShown records which of the two lists
 * is on screen, and the context menu acts only on the sale list, because Update and Delete look up
 * arrSaleEnterModel by row position. Server replies arrive asynchronously; on success they set
 * is_offline_only to "false", save the record and rebuild the matching list.
 */
package com.syvanor.field.salemodule;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.core.adapter.GenricAdapter;
import app.core.adapter.IAdapter;
import app.core.base.IFragment;
import app.core.model.Response;
import app.core.utils.Dialog;
import app.core.utils.Message;

import com.syvanor.field.MainActivity;
import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.syvanor.field.webasyntask.ConnPostReqAsyResParser;
import com.syvanor.prodfieldforce.R;

import linq.ArrayList;

import mob.app.field.entitiymodels.MDAT;
import mob.app.field.services.NotifyService;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewSaleLocal extends IFragment {

    /**
     * Used by mark_attendance to build the request for each pending attendance.
     */
    WebService web = new WebService();
    /**
     * Holds the rows shown by setListData in the adapter's order, so a context-menu position
     * indexes straight into it. It is null until Activate runs.
     */
    ArrayList<SaleEnterModel> arrSaleEnterModel = null;
    /**
     * Set to true by setListData and to false by SetList. While attendances are shown,
     * onContextItemSelected ignores delete and update, since a row position would then refer to a
     * different list.
     */
    private boolean isSaleListShown = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the attendance screen layout, whose lvmydated list shows either sales or
        // attendances.
        return InflateView(R.layout.activity_attendance_pending, inflater, container);
    }

    @Override
    public void Activate(View v) {
        // The tbxcat_dat message belongs to the attendance view, so it starts hidden.
        GetTextView(R.id.tbxcat_dat).setVisibility(View.GONE);
        AttachUpdateDATButtonHandler();
        setListData();
        setHasOptionsMenu(true);
        hideKeyPad();
    }

    private void setListData(){
        // Fetched before the list-view null check, so arrSaleEnterModel is current even when the
        // list view is missing.
        arrSaleEnterModel = MainActivity.Current.db.FetchAllData(new SaleEnterModel());
        ListView list = getListView(R.id.lvmydated);
        if (list == null) return;

        GenricAdapter<SaleEnterModel> adapter
                = new GenricAdapter(context, R.layout.sale_view_item).setData(arrSaleEnterModel);
        adapter.setGenricAdapter(new IAdapter<SaleEnterModel>() {
            @Override
            public void setItemView(SaleEnterModel obj, View view, int i) {
                TextView forDate = (TextView) view.findViewById(R.id.itemsalefordate);
                TextView attendance = (TextView) view.findViewById(R.id.itemsaleqty);
               ImageView img = (ImageView) view.findViewById(R.id.imgl);
                // Only an explicit "false", in any case, hides the pending marker. A null flag or
                // "true" leaves it visible.
                if(obj.is_offline_only!=null && obj.is_offline_only.equalsIgnoreCase("false")) {
                    img.setVisibility(View.INVISIBLE);
                }
                forDate.setText(obj.date);

                // obj.data holds the sale's JSON body. The text is built from whichever keys are
                // present and not null, so {"Customer Name":"A","sku":"S1","qty":"2"} shows
                // "A\nSKU : S1\nQTY : 2".
                try {
                    JSONObject jsonObject = new JSONObject(obj.data);
                    if(!jsonObject.isNull("Customer Name")) {
                        attendance.setText(jsonObject.getString("Customer Name") +"\n");
                    }if(!jsonObject.isNull("sku")) {
                        attendance.setText(attendance.getText().toString()+"SKU : "+jsonObject.getString("sku"));
                    }
                    if(!jsonObject.isNull("qty")) {
                        attendance.setText(attendance.getText().toString()+"\nQTY : "+jsonObject.getString("qty"));
                    }
                } catch (JSONException e) {
                    // If the body is not valid JSON, the quantity text stays as built so far and
                    // the date is still shown.
                    e.printStackTrace();
                }



            }
        });

        list.setAdapter(adapter);
        isSaleListShown = true;

        // Lets a long press on a row open the menu built in onCreateContextMenu.
        list.setOnCreateContextMenuListener(this);
    }

    public boolean IsAnyPending() {
        // True when any loaded attendance still has is_offline_only set to "true".
        return MainActivity.MyAttendances.Any("is_offline_only", "true");
    }

    private void  RefreshDAT() {
        // Reloads MainActivity.MyAttendances from the database so later filtering sees the stored
        // rows.
        MainActivity.Database.LoadAttendancesFromDb();
    }

    private void AttachUpdateDATButtonHandler() {

        GetButton(R.id.btnupdatedat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mark_attendance(getLifecycleActivity());
            }
        });
    }

    public  void  mark_attendance(Context ctx) {
        // Reloads first, so the pending filter below works on stored state rather than an earlier
        // snapshot.
        RefreshDAT();

        // Falls back to "attendance/mark/?" when the configured submit path is null or empty.
        String url = MainActivity.attMarkUrlConfig.getSubmit_attendance() == null || MainActivity.attMarkUrlConfig.getSubmit_attendance().equals("")? "attendance/mark/?" : MainActivity.attMarkUrlConfig.getSubmit_attendance();

        ArrayList<MDAT> AllPendingAttendances = MainActivity.MyAttendances.where("is_offline_only", "true");

        // Sends one GET request per pending attendance. The requests run independently, and each
        // reply is matched to its record through the captured model, so replies may arrive in any
        // order.
        for (final MDAT model : AllPendingAttendances) {
            // web.MarkAttendance builds this record's request from url and the model.
            String  jsonpost = web.MarkAttendance(url, model);

            ConnGetReqAsyResParser parser = new ConnGetReqAsyResParser(getLifecycleActivity(), jsonpost);
            parser.setResponse(new AsynResponseParser() {
                @Override
                public void response(ResponseParser res) {
                    processResultMarkAtt(res.getResJsonObject(), model);
                }
            });
            parser.execute();
        }

    }

    /**
     * Applies one attendance reply. A null reply leaves the record pending, so the next upload
     * tries it again. A JSONException is printed and the record keeps its flag.
     */
    protected void processResultMarkAtt(JSONObject jobj, final MDAT model) {

        if (jobj!=null) {
           try{
               String status = jobj.getString("status");
               // Marks the record as synced, saves it, reloads all attendances from the database
               // and redraws the pending rows, so this record drops off the list.
               if(status.equalsIgnoreCase("success")) {
                   model.is_offline_only= "false";
                   model.InsertOrUpdate();
                   MainActivity.MyAttendances = MainActivity.Current.db.FetchAllData(new MDAT());
                   SetList();
               }else if(status.equalsIgnoreCase("err")) {
                   String msg = jobj.getString("msg");
                   // A duplicate check-in reply means the server already holds the record, so it
                   // is handled like success.
                   if(msg.equalsIgnoreCase("Check-In already marked")) {
                       model.is_offline_only= "false";
                       model.InsertOrUpdate();
                       MainActivity.MyAttendances = MainActivity.Current.db.FetchAllData(new MDAT());
                       SetList();
                   }
                   // The server's message is shown for every "err" reply, including the duplicate
                   // case.
                   new Dialog(getLifecycleActivity()).show(msg);
               }
           }catch (JSONException j) {
               j.printStackTrace();
           }
        }
    }

    /**
     * A status of "true" means the upload succeeded. Both branches recompute the message
     * visibility and redraw the pending attendances. Only the success branch clears the
     * pending-attendance notification.
     */
    public void ProcessSubmitDATResponse(Response response) {

        if(response.status.equalsIgnoreCase("true"))
        {
            ShowToast(Message.SUCCESS_SERVER);
            SetVisibilityOFUpdateButton();
            NotifyService.unNotityForPendingAttendance();
            SetList();

        }else {
            SetVisibilityOFUpdateButton();

            new Dialog(context).setTitle("Error").show(response.errormsg);
            ShowToast(Message.ERROR_SERVER);
            SetList();
        }


    }

    /**
     * Reloads attendances, then passes on whether any are still pending.
     */
    private void SetVisibilityOFUpdateButton() {
        RefreshDAT();
        UpdateShowUpdateButton(IsAnyPending());
    }

    /**
     * With no attendances loaded, the "No Pending Attendance!" text is shown. With some loaded, it
     * is hidden only when isShow is true; otherwise its visibility stays as it was. Exceptions
     * from the view lookups are printed and ignored.
     */
    private void UpdateShowUpdateButton(boolean isShow) {
        try {
            if ((MainActivity.MyAttendances.Count()) < 1) {
                GetTextView(R.id.tbxcat_dat).setVisibility(View.VISIBLE);

                SetTextViewAsString(R.id.tbxcat_dat, "No Pending Attendance!");
            }else {
                if (isShow == true) {
                    GetTextView(R.id.tbxcat_dat).setVisibility(View.GONE);

                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void SetList()
    {
        // There is nothing to draw until attendances have been loaded.
        if (MainActivity.MyAttendances == null)
            return;

        ListView list = (ListView) findViewById(R.id.lvmydated);
        if (list == null)
            return;

        list.setClickable(true);

        // Lists only records still flagged "true", so synced attendances drop out on each redraw.
        ArrayList<MDAT> AllPendingAttendances = MainActivity.MyAttendances.where("is_offline_only", "true");

        GenricAdapter<MDAT> adapter
                = new GenricAdapter(context, R.layout.listitem3).setData(AllPendingAttendances);
        adapter.setGenricAdapter(new IAdapter<MDAT>() {
            @Override
            public void setItemView(MDAT obj, View view, int i) {
                TextView forDate = (TextView) view.findViewById(R.id.itemsalefordate);
                TextView attendance = (TextView) view.findViewById(R.id.itemsaleqty);
                ImageView img = (ImageView) view.findViewById(R.id.imgl);
                // Rows reaching here were filtered on "true", so their marker stays visible.
                if(obj.is_offline_only.equalsIgnoreCase("false")) {
                    img.setVisibility(View.INVISIBLE);
                }
                forDate.setText(obj.for_date);
                attendance.setText(obj.attendance);

            }
        });

        list.setAdapter(adapter);
        // Turns off the sale context actions, since arrSaleEnterModel no longer matches the rows.
        isSaleListShown = false;

        list.setOnCreateContextMenuListener(this);
    }

    /*Context menu for list items*/
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {

        // The same menu serves both lists; onContextItemSelected decides whether it applies.
        this.context.getMenuInflater().inflate(R.menu.attendance_display_context, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Gives the position of the long-pressed row, used to index arrSaleEnterModel.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        if (!isSaleListShown) {
            return super.onContextItemSelected(item);
        }
        switch(item.getItemId())
        {
            case com.syvanor.libimagesup.R.id.fdelete:
                // Reloading after each action rebuilds arrSaleEnterModel, which keeps positions
                // aligned with the rows.
                Delete(info);
                setListData();
                return true;
            case com.syvanor.libimagesup.R.id.fupdate:
                // Update may only start an asynchronous post. This immediate reload shows the
                // unchanged state, and processComplete reloads again once the server answers.
                Update(info);
                setListData();
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    /*
    * Update*/

    private void Update(AdapterView.AdapterContextMenuInfo info) {

        // Relies on arrSaleEnterModel having the adapter's order, which holds because setListData
        // builds both from the same list.
        SaleEnterModel model = arrSaleEnterModel.get(info.position);

        // Posts only records still flagged "true", and only when isNetworkFoundToast returns true.
        if(model.is_offline_only.equalsIgnoreCase("true")) {
            if(isNetworkFoundToast()) {
                submitSaleOnServer(model);
            }
        }else ShowToast("It is already Updated On Server");
            // Logs the menu info whichever branch ran.
            Log.v("Info:", info.toString());
    }

    private void submitSaleOnServer(final SaleEnterModel model) {
        // Starts as an empty object, so if model.data fails to parse, an empty body is posted.
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj = new JSONObject(model.data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each sale carries its own endpoint in apiUrl. The reply goes to processComplete together
        // with the same model.
        ConnPostReqAsyResParser parser = new ConnPostReqAsyResParser(getLifecycleActivity(), model.apiUrl, jsonobj);
        parser.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser res) {
                processComplete(res.getResJsonObject(), model);
            }
        });
        parser.execute();
    }

    protected void processComplete(JSONObject jobj, SaleEnterModel model) {
        try {
            // With no reply at all, a long toast is shown and the record stays pending.
            if (jobj == null) {
                ShowToastLong("Data not saved!! No response found!!",1);
                return;
            }
            String status = jobj.getString("status");
            if (status.equalsIgnoreCase("success")) {
                // On success the message comes from the nested "data" object and defaults to
                // "Update successfully". A missing "data" throws into the catch, which leaves the
                // record pending.
                JSONObject dobj = jobj.getJSONObject("data");
                String msg = "";
                if (!dobj.isNull("msg")) {
                    msg += dobj.getString("msg");
                }else msg ="Update successfully";
                ShowToast(msg);

                model.is_offline_only="false";
                model.InsertOrUpdate();
                setListData();
            } else if (status.equalsIgnoreCase("err")) {
                String msg = "";
                // For errors the message is read from the top level instead and defaults to "Error
                // from server!!". The record stays pending.
                if (!jobj.isNull("msg")) {
                    msg += jobj.getString("msg");
                }else msg = "Error from server!!";
                ShowToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
    * delete*/

    private void Delete(AdapterView.AdapterContextMenuInfo info) {

        // Deletes the stored record for the pressed row; the caller reloads the list afterwards.
        SaleEnterModel model = arrSaleEnterModel.get(info.position);
        model.Delete();
        ShowToast("Deleted sucessfully!");
        Log.v("Info:", info.toString());
    }

    /*Option menu*/
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.attendance_display, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId())
        {
            // Switches the screen to the pending attendance list, which also turns off the sale
            // context actions.
            case R.id.action_update_all:
                SetVisibilityOFUpdateButton();
                SetList();
                return true;
            case R.id.action_clear_all:
                // Each clear action deletes one category of stored attendances, then reloads them,
                // updates the message and redraws the pending list.
                MainActivity.Database.CleanAllDAT();
                RefreshDAT();
                SetVisibilityOFUpdateButton();
                SetList();
                ShowToast("Opration Ok");
                return true;
            case R.id.action_clear_saved:
                MainActivity.Database.CleanAllSavedDAT();
                RefreshDAT();
                SetVisibilityOFUpdateButton();
                SetList();
                ShowToast("Opration Ok");
                return true;
            case R.id.action_clear_all_pending:
                MainActivity.Database.CleanAllPendingDAT();
                RefreshDAT();
                SetVisibilityOFUpdateButton();
                SetList();
                ShowToast("Opration Ok");
                return  true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
