/*
 * Fragment that loads month-to-date sales rows and shows them as a list with a target and
 * achievement header. Activate and the refresh menu item both call TryRefreshList. It loads from
 * the server when there is a network, otherwise from the phone database. Both paths hand a
 * Response to ProcessServerResponse. On success with rows, it replaces Data, builds the list and
 * header through setList, then writes Data back to the phone.
 */
package com.syvanor.field.targetvsachievement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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

import com.syvanor.field.MainActivity;
import com.syvanor.prodfieldforce.R;

import java.text.DecimalFormat;

import linq.ArrayList;

import mob.app.field.entitiymodels.MTDSalesModel;
import mob.app.field.services.WebService;

/**
 * Tab showing month-to-date sales quantity per category, with the total, target and achievement
 * percentage taken from the loaded rows. The quantity twin of SaleDisplayValueMTD; its phone copy
 * is kept in MTDSalesModel.
 */
public class SaleDisplayMTD extends IFragment {

    /**
     * Starts empty and is replaced whole by every successful response, including one with no rows.
     */
    ArrayList<MTDSalesModel> Data = new ArrayList();
    WebService web = new WebService();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return InflateView(R.layout.activity_trgt_ach_sale_display_mtd_value, inflater, container);
    }

    @Override
    public void Activate(View v) {
        // Without this the fragment's onCreateOptionsMenu is never called, and the refresh item
        // does not appear.
        setHasOptionsMenu(true);
        hideKeyPad();

        TryRefreshList();
    }

    private void TryRefreshList() {
        // From the server when a network is found, otherwise from the copy stored on the phone.
        if (isNetworkFoundToast())
            loadMTDSaleFromServer();
        else loadMTDSaleFromLocal();
    }

    /*Load from Phone*/
    private void loadMTDSaleFromLocal() {
        BackgroundProcess process = new BackgroundProcess(this).setHorizantalScreenProgress();
        process.setbackgroundProcess(new IProcess() {
            @Override
            public Object underProcess() throws Exception {
                Response resp = new Response();
                // The phone copy is wrapped with status "true" so it passes the same success check
                // as a server reply. It is therefore saved back to the database again after it is
                // shown.
                resp.data = MainActivity.Database.LoadMTDSalesFromDb();
                resp.status = "true";
                return resp;
            }

            @Override
            public void processResponse(Object obj) throws Exception {
                ProcessServerResponse((Response) obj);
                // Runs after ProcessServerResponse, so the toast shows even when the stored copy
                // was empty and "data not found!" was shown.
                ShowToast("Loaded from phone!");
            }
        });
        process.execute(null, null, null);
    }

    /*Load from server*/
    public void loadMTDSaleFromServer() {
        BackgroundProcess process = new BackgroundProcess(this).setHorizantalScreenProgress();
        process.setbackgroundProcess(new IProcess() {
            @Override
            public Object underProcess() throws Exception {
                // The reply must be a Response whose data is an ArrayList of MTDSalesModel,
                // because processResponse casts it that way.
                return web.TryGetMTDQty();
            }

            @Override
            public void processResponse(Object obj) throws Exception {
                ProcessServerResponse((Response) obj);
            }
        });
        process.execute(null, null, null);
    }

    private boolean IsDataFound() {
        // A null or empty list both count as no data.
        if (Data == null || Data.Count() < 1) {
            ShowToast("data not found!");
            return false;
        }
        return true;
    }

    /**
     * A successful result replaces Data; a non-empty one is shown and saved on the phone.
     */
    private void ProcessServerResponse(Response re) {
        if (re.status.equalsIgnoreCase("true")) {
            Data = (ArrayList<MTDSalesModel>) re.data;
            // On an empty result the old list stays on screen, but Data is already the empty list
            // and nothing is saved.
            if (!IsDataFound())
                return;
            setList();
            MainActivity.Database.SaveMTDSalesInDb(Data);
        } else {
            // A failed status shows the response's errormsg in an error dialog and leaves Data
            // unchanged.
            new Dialog(context).setTitle("Error").show(re.errormsg);
        }
    }

    private void setList() {
        ListView list = getListView(R.id.lv_sale_mtd);
        // If the list view is missing, neither the header nor the adapter is set up.
        if (list == null)
            return;
        list.setVisibility(View.VISIBLE);
        // The header reads Data.First(), which is safe here only because IsDataFound has already
        // rejected an empty Data.
        setTgtVsAch();

        GenricAdapter<MTDSalesModel> adapter
                = new GenricAdapter(context, R.layout.listitem4).setData(Data);
        adapter.setGenricAdapter(new IAdapter<MTDSalesModel>() {
            @Override
            public void setItemView(MTDSalesModel obj, View v, int pos) {
                ((TextView) v.findViewById(R.id.myproductname)).setText(obj.Category);
                ((ImageView) v.findViewById(R.id.imgl)).setVisibility(View.GONE);
                ((TextView) v.findViewById(R.id.myqty)).setText(obj.Value);
            }
        });
        list.setAdapter(adapter);
    }

    /**
     * The total is the sum of Value over all rows; target and achievement come from the first row,
     * as in SaleDisplayValueMTD.
     */
    private void setTgtVsAch() {
        setVisibility(R.id.lyt_tgtvsach, View.VISIBLE);
        setVisibility(R.id.view_gap, View.VISIBLE);
        setVisibility(com.syvanor.libimagesup.R.id.txt_msg, View.GONE);

        DecimalFormat formatter = new DecimalFormat("#,##,###");
        // Tgt must be whole-number text, or Integer.valueOf throws NumberFormatException. With
        // multiple grouping separators, DecimalFormat uses the last interval, so 1234567 prints as
        // "1,234,567".
        String tgt = formatter.format(Integer.valueOf(Data.First().Tgt));
        SetTextViewAsString(R.id.txt_mtd_sale, ToString(Data.Sum("Value")));
        SetTextViewAsString(R.id.txt_mtd_tgt, tgt);
        // The achievement is shown as stored, with " %" appended; for example, "85" becomes "85
        // %".
        SetTextViewAsString(R.id.txt_mtd_ach, Data.First().Ach + " %");
    }

    /* Option menu*/
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.sale_mtd, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_refresh_mtd:
                // Refreshing makes the same network-or-phone choice as the first load.
                TryRefreshList();
                return true;
            default:
                // Menu items other than refresh go to the base class.
                return super.onOptionsItemSelected(item);
        }
    }
}
