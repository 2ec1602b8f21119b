/*
 * Shows the employee's offline-only attendance records and uploads them on demand. Activate wires
 * the update button and calls SetList, which reloads MainActivity.MyAttendances from the database
 * and binds the filtered records to the list. The same filtered list backs the context-menu
 * lookups. send issues one asynchronous request per record, and processResultMarkAtt updates that
 * record locally and rebuilds the list when the server accepts it. The options menu also offers
 * three database clean-up actions, each followed by a list refresh and a toast.
 */
package mob.app.field.fragments;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.core.adapter.GenricAdapter;
import app.core.adapter.IAdapter;
import app.core.base.IFragment;
import app.core.utils.Dialog;

import com.syvanor.field.MainActivity;
import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParser;
import com.syvanor.prodfieldforce.R;

import linq.ArrayList;

import mob.app.field.entitiymodels.MDAT;
import mob.app.field.services.NotifyService;
import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab page listing the attendance marked while offline (MDAT rows whose is_offline_only is
 * "true") and sending it to the server, one request per record, with the update button, the
 * "update all" menu item or a row's context menu. A record the server accepts, or already holds
 * ("Check-In already marked"), is flagged as sent and leaves the list.
 */
public class AttendancePending extends IFragment {

    WebService web = new WebService();
    /**
     * Filled by SetList and handed to the adapter, so a context-menu row position indexes straight
     * into it.
     */
    ArrayList<MDAT> pendingAttendances = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return InflateView(R.layout.activity_attendance_pending, inflater, container);
    }

    @Override
    public void Activate(View v) {
        GetButton(R.id.btnupdatedat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mark_attendance();
            }
        });
        // Builds the list and the button visibility from the database on every activation.
        SetList();
        setHasOptionsMenu(true);
        hideKeyPad();
    }

    /**
     * Reloads the attendances and shows the pending ones; with none pending it says so, hides the
     * update button and clears the pending-attendance notification.
     */
    private void SetList() {
        // The reload must come before the filter, or records whose flag changed in the database
        // since the last load would be filtered from a stale list.
        MainActivity.Database.LoadAttendancesFromDb();
        pendingAttendances = MainActivity.MyAttendances.where("is_offline_only", "true");
        boolean nonePending = pendingAttendances.Count() == 0;
        GetTextView(R.id.tbxcat_dat).setVisibility(nonePending ? View.VISIBLE : View.GONE);
        // The text is set on every call but is visible only when nothing is pending.
        SetTextViewAsString(R.id.tbxcat_dat, "No Pending Attendance!");
        GetButton(R.id.btnupdatedat).setVisibility(nonePending ? View.GONE : View.VISIBLE);
        if (nonePending)
            NotifyService.unNotityForPendingAttendance();

        ListView list = getListView(R.id.lvmydated);
        GenricAdapter<MDAT> adapter = new GenricAdapter(context, R.layout.listitem3).setData(pendingAttendances);
        adapter.setGenricAdapter(new IAdapter<MDAT>() {
            @Override
            public void setItemView(MDAT obj, View view, int i) {
                ((TextView) view.findViewById(R.id.itemsalefordate)).setText(obj.ForDate);
                ((TextView) view.findViewById(R.id.itemsaleqty)).setText(obj.attendance
                        + (obj.checkin_reason == null || obj.checkin_reason.isEmpty() ? "" : " - " + obj.checkin_reason));
            }
        });
        list.setAdapter(adapter);
        // Registers this fragment so a long press on a row calls onCreateContextMenu.
        list.setOnCreateContextMenuListener(this);
    }

    /**
     * Sends every pending attendance to the configured submit URL, or "attendance/mark/?" when
     * none is configured.
     */
    public void mark_attendance() {
        // When isNetworkFoundDialog returns false, nothing is sent.
        if (!isNetworkFoundDialog())
            return;
        // Filters MainActivity.MyAttendances afresh rather than using pendingAttendances. Each
        // record gets its own request, so responses can arrive, and refresh the list, in any
        // order.
        for (MDAT model : MainActivity.MyAttendances.where("is_offline_only", "true"))
            send(model);
    }

    private void send(final MDAT model) {
        // Example: a config whose getSubmit_attendance returns "" falls back to
        // "attendance/mark/?", exactly as a null config does.
        String url = MainActivity.attMarkUrlConfig == null || MainActivity.attMarkUrlConfig.getSubmit_attendance() == null
                || MainActivity.attMarkUrlConfig.getSubmit_attendance().equals("")
                ? "attendance/mark/?" : MainActivity.attMarkUrlConfig.getSubmit_attendance();
        ConnGetReqAsyResParser parser = new ConnGetReqAsyResParser(getLifecycleActivity(), web.MarkAttendance(url, model));
        parser.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser res) {
                // model is final and captured, so each response updates the record it was sent
                // for.
                processResultMarkAtt(res.getResJsonObject(), model);
            }
        });
        parser.execute();
    }

    /**
     * "success"/"true", or an "err" saying the check-in is already marked, flags the record as
     * sent; any other "err" message is shown and the record stays pending.
     */
    protected void processResultMarkAtt(JSONObject jobj, MDAT model) {
        try {
            String status = jobj.getString("status");
            // msg is read only when status is "err", thanks to the short-circuit, so a success
            // response without msg does not throw.
            boolean alreadyMarked = status.equalsIgnoreCase("err") && jobj.getString("msg").contains("Check-In already marked");
            if (status.equalsIgnoreCase("success") || status.equalsIgnoreCase("true") || alreadyMarked) {
                // Setting the flag to "false" and saving is what drops the record from the pending
                // filter on the next SetList.
                model.is_offline_only = "false";
                model.InsertOrUpdate();
                ShowToast(alreadyMarked ? jobj.getString("msg") : "Attendance of " + model.ForDate + " sent");
                SetList();
            } else if (status.equalsIgnoreCase("err")) {
                new Dialog(getLifecycleActivity()).show(jobj.getString("msg"));
            }
        } catch (JSONException e) {
            // A missing status or msg key ends here with nothing shown, and the record stays
            // pending.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        context.getMenuInflater().inflate(R.menu.attendance_display_context, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.fupdate && item.getItemId() != R.id.fdelete)
            return super.onContextItemSelected(item);
        // The adapter position maps onto pendingAttendances because that list is the adapter's
        // data.
        MDAT model = pendingAttendances.get(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
        if (item.getItemId() == R.id.fdelete) {
            model.Delete();
            ShowToast("Deleted sucessfully!");
            SetList();
        } else if (isNetworkFoundDialog()) {
            send(model);
        }
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.attendance_display, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_update_all:
                // Returns without calling SetList. The list refreshes as each accepted response
                // arrives.
                mark_attendance();
                return true;
            case R.id.action_clear_all:
                MainActivity.Database.CleanAllDAT();
                break;
            case R.id.action_clear_saved:
                MainActivity.Database.CleanAllSavedDAT();
                break;
            case R.id.action_clear_all_pending:
                MainActivity.Database.CleanAllPendingDAT();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Reached only by the three clean-up cases, which break out of the switch. The toast
        // appears whatever the clean-up did.
        SetList();
        ShowToast("Opration Ok");
        return true;
    }
}
