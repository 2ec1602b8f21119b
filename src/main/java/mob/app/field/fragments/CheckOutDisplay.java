/*
 * Shows the stored check-out records in a list and sends the ones still marked offline-only to the
 * server. Activate reloads records from the local database into the shared MainActivity.MyCheckOut
 * list, sets the empty-state text, wires the update button, builds the list and turns on the
 * options menu. mark_check_out sends one request per record whose is_offline_only is "true", and
 * processResultMarkCheckout flips a record to "false" and saves it when the reply reports success.
 * Context-menu and options-menu actions change stored data, then reload, reset the empty-state
 * text and rebuild the list so the screen matches storage.
 */
package mob.app.field.fragments;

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
import app.core.async.BackgroundProcess;
import app.core.async.IProcess;
import app.core.base.IFragment;
import app.core.model.Response;
import app.core.utils.Dialog;
import app.core.utils.Message;

import com.syvanor.field.MainActivity;
import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.syvanor.prodfieldforce.R;

import mob.app.field.entitiymodels.CheckoutModel;
import mob.app.field.services.NotifyService;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class CheckOutDisplay extends IFragment {

	/**
	 * Builds the check-out request URL for each record sent by mark_check_out.
	 */
	WebService web=new WebService();
	@Override
	public void Activate(View vw) {

		// Reload comes first so the visibility check and the list both read current rows.
		RefreshDAT();
		SetVisibilityOFUpdateButton();
		AttachUpdateDATButtonHandler();
		SetList();
		setHasOptionsMenu(true);
		hideKeyPad();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View view = InflateView((R.layout.activity_checkout_display),
				inflater, container);
		return view;
	}

    /**
     * Asks the shared check-out list whether any record still has is_offline_only set to "true",
     * meaning the server has not confirmed it; it reads the list as last loaded and does not
     * reload it.
     */
    public boolean IsAnyPending() {

        return MainActivity.MyCheckOut.Any("is_offline_only", "true");
    }

    /**
     * Repopulates MainActivity.MyCheckOut from the local database; the list adapter and the
     * pending checks read that shared list, so callers run this after storage changes.
     */
    public void RefreshDAT() {
        MainActivity.Database.LoadCheckOutFromDb();
    }

    public void AttachUpdateDATButtonHandler() {
        View btnupdatedat = GetButton(R.id.btnupdatedat);
        btnupdatedat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mark_check_out(getLifecycleActivity());
            }
        });
    }

    /*MArk check out*/
    public void mark_check_out(final Context _c)
    {
        // Reload so the filter also sees records saved since the last refresh.
        RefreshDAT();
        // Only unconfirmed records are sent: once a success reply has marked a record "false",
        // later runs skip it, but a record whose reply has not yet been processed is sent again.
        linq.ArrayList<CheckoutModel> MyCheckList = MainActivity.MyCheckOut.where("is_offline_only","true");
        for(final CheckoutModel _atn:MyCheckList) {
            String url = web.CheckOut(_atn);
            // Each record gets its own request, and the final _atn lets the callback update the
            // same record the URL was built from.
            final ConnGetReqAsyResParser mConnAsyTask = new ConnGetReqAsyResParser(getLifecycleActivity(),url);
            mConnAsyTask.setResponse(new AsynResponseParser() {
                @Override
                public void response(ResponseParser res) {
                    JSONObject resJson = res.getResJsonObject();
                    processResultMarkCheckout(resJson,_atn);
                }
            });
            mConnAsyTask.execute();
        }
    }

    /**
     * A null reply is ignored; status "success" (any case) marks the record synced and saves it,
     * "err" shows the server's msg in a dialog, any other status does nothing, and a missing key
     * throws JSONException, which is only printed, leaving the record offline-only.
     */
    protected void processResultMarkCheckout(JSONObject resJson,CheckoutModel _atn)
    {

        if(resJson!=null){
            try {
                String resStatus = resJson.getString("status");
                if (resStatus.equalsIgnoreCase("success")) {
                    JSONObject resData = resJson.getJSONObject("data");
                    // Set before saving so the stored row no longer matches the "true" pending
                    // filter.
                    _atn.is_offline_only="false";

                    _atn.InsertOrUpdate();

                } else if (resStatus.equalsIgnoreCase("err")) {
                    String errMsg = resJson.getString("msg");
                    Dialog dia = new Dialog(getLifecycleActivity());
                    dia.show(errMsg);

                }
            } catch (JSONException jse) {
                jse.printStackTrace();
            }
        }
    }


    /**
     * Status "true" shows a success toast and clears the pending-attendance notification; anything
     * else shows errormsg in an "Error" dialog plus an error toast. Both paths refresh the
     * empty-state text and rebuild the list.
     */
    public void ProcessSubmitDATResponse(Response resp) {
        if (resp.status.equalsIgnoreCase("true")) {
            ShowToast(Message.SUCCESS_SERVER);
            SetVisibilityOFUpdateButton();
            NotifyService.unNotityForPendingAttendance();
            SetList();
        } else {
            SetVisibilityOFUpdateButton();
            new Dialog(context).setTitle("Error").show(resp.errormsg);
            ShowToast(Message.ERROR_SERVER);
            SetList();
        }
    }

    /**
     * Reloads before checking so the pending flag reflects stored data.
     */
    public void SetVisibilityOFUpdateButton() {

        RefreshDAT();
        boolean ispending = IsAnyPending();
        UpdateShowUpdateButton(ispending);
    }

    /**
     * Only an empty list shows "No Pending Check Out!"; with one or more records the text is
     * hidden whatever ispending is.
     */
    private void UpdateShowUpdateButton(boolean ispending) {

        if (MainActivity.MyCheckOut.Count() < 1) {


            GetTextView(R.id.tbxcat_dat).setVisibility(View.VISIBLE);
            SetTextViewAsString(R.id.tbxcat_dat, "No Pending Check Out!");
        } else {
            if (ispending) {
                GetTextView(R.id.tbxcat_dat).setVisibility(View.GONE);

            } else {

                GetTextView(R.id.tbxcat_dat).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Skips binding when the shared list has not been loaded or the layout has no lvmydat view.
     */
    public void SetList()
    {
        if(MainActivity.MyCheckOut==null)
            return;
        ListView lv=getListView(R.id.lvmydat);
        if(lv==null)
            return;

        lv.setClickable(true);



        // The adapter reads MainActivity.MyCheckOut directly, so the list must be reloaded before
        // this runs to show current rows.
        GenricAdapter<CheckoutModel>sa=new GenricAdapter<>(getLifecycleActivity(),R.layout.list_check).setData(MainActivity.MyCheckOut);
        sa.setGenricAdapter(new IAdapter<CheckoutModel>() {
            @Override
            public void setItemView(CheckoutModel _al,View currentview,int positon) {

                TextView itemtitle=(TextView)currentview.findViewById(R.id.itemsalefordate);
                ImageView imgl = (ImageView)currentview.findViewById(R.id.imgl);

                // Rows whose record is already synced hide the imgl icon; offline-only rows keep
                // it.
                if(_al.is_offline_only.equalsIgnoreCase("false")){
                    imgl.setVisibility(View.INVISIBLE);
                }
                itemtitle.setText(_al.for_date);
            }
        });

        lv.setAdapter(sa);
        // Long-pressing a row opens the menu built in onCreateContextMenu.
        lv.setOnCreateContextMenuListener(this);

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {

        // Uses the host context's inflater to fill the row menu from checkout_display_context.
        MenuInflater mi = context.getMenuInflater();
        mi.inflate(R.menu.checkout_display_context, menu);

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // info.position indexes MainActivity.MyCheckOut, which matches only because the adapter
        // was built from that same list.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
                .getMenuInfo();
        switch (item.getItemId()) {
            // Ids which we set in XML
            case R.id.update:
                Update(info);
                SetVisibilityOFUpdateButton();
                SetList();
                return true;
            case R.id.delete:
                Delete(info);

                // Delete removes the stored row, so reload before rebuilding or positions would
                // point at stale entries.
                RefreshDAT();
                SetVisibilityOFUpdateButton();
                SetList();
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    public void UpdatePendingDAT(final CheckoutModel result) {
        if (!isNetworkFoundDialog())
            return;

        BackgroundProcess AsynTask = new BackgroundProcess(context).setProgressMessage("sending to server...");
        AsynTask.setbackgroundProcess(new IProcess() {

            @Override
            public void processResponse(Object result) throws Exception {
                ProcessSubmitDATResponse((Response) result);

            }

            @Override
            public Object underProcess() throws Exception {
                Response resp = null;
                if (resp.status.equalsIgnoreCase("true")) {
                    result.InsertOrUpdate();
                }

                return null;
            }
        });
        AsynTask.execute(null,null,null);
    }

    /**
     * Sending runs only if the chosen record is offline-only, but mark_check_out then sends every
     * offline-only record, not just this one.
     */
    private void Update(AdapterView.AdapterContextMenuInfo info) {

        CheckoutModel _atn =MainActivity.MyCheckOut.get(info.position);
        if(_atn.is_offline_only.equalsIgnoreCase("true")) {
            mark_check_out(getLifecycleActivity());
        }else {
            ShowToast("It is already Updated On Server");
        }

        Log.v("Info:", info.toString());
    }

    /**
     * Removes the stored row only; the shared list still holds it until the caller reloads.
     */
    private void Delete(AdapterView.AdapterContextMenuInfo info) {

        CheckoutModel _atn = MainActivity.MyCheckOut.get(info.position);
        _atn.Delete();
        ShowToast("Deleted sucessfully!");
        Log.v("Info:", info.toString());
    }


    @Override
    public void onCreateOptionsMenu(Menu menu,MenuInflater pi) {

        // Fills the options menu from the attendance_display menu resource.
        pi.inflate(R.menu.attendance_display, menu);
        super.onCreateOptionsMenu(menu, pi);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each clear action calls its database method and then runs the same reload, empty-state
        // and list refresh; action_update_all sends pending records instead of clearing.
        switch (item.getItemId()) {


            case R.id.action_clear_all:
                MainActivity.Database.CleanAllDAT();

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
                return true;
            case R.id.action_clear_saved:

                MainActivity.Database.CleanAllSavedDAT();
                RefreshDAT();
                SetVisibilityOFUpdateButton();
                SetList();
                ShowToast("Opration Ok");
                return true;
            case R.id.action_update_all:
                mark_check_out(getLifecycleActivity());
                SetVisibilityOFUpdateButton();
                SetList();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
