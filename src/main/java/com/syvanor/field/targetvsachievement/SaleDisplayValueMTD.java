/*
 * Shows month-to-date sales values per category, with a summary of target, total sale and
 * achievement. TryRefreshList fetches from the server when a network is found and from the phone's
 * database otherwise. Both paths run in a BackgroundProcess and hand a Response to
 * ProcessServerResponse. A successful, non-empty result replaces Data, fills the summary and the
 * list, and is written back to the database so the offline path has the latest values.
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

import mob.app.field.services.WebService;

public class SaleDisplayValueMTD extends IFragment {

    /**
     * Holds the current rows. ProcessServerResponse replaces it with each loaded result, and
     * setList and setTgtVsAch read from it.
     */
    ArrayList<MTDSalesValueModel> Data = new ArrayList();
    WebService web = new WebService();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return InflateView(R.layout.activity_trgt_ach_sale_display_mtd_value, inflater, container);
    }


    @Override
    public void Activate(View v) {
        setHasOptionsMenu(true);
        hideKeyPad();

        TryRefreshList();
    }

    /*
    * get sale */

    private void TryRefreshList() {

        // isNetworkFoundToast chooses the source; the options menu's refresh repeats the same
        // choice.
        if(isNetworkFoundToast())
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
                // The no-argument SaveMTDSalesValueInDb supplies the stored rows. They are wrapped
                // with status "true" so they go through the same handling as a server result.
                resp.data = MainActivity.Database.SaveMTDSalesValueInDb();
                resp.status = "true";
                return resp;
            }

            @Override
            public void processResponse(Object obj) throws Exception {
                Response resp = (Response) obj;
                ProcessServerResponse(resp);

                // The toast follows processing, so it appears even when IsDataFound has rejected
                // the data.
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

               // The result is cast to a Response in processResponse.
               return web.TryGetMTDValue("value");
            }

            @Override
            public void processResponse(Object obj) throws Exception {
                Response resp = (Response) obj;
                ProcessServerResponse(resp);
            }
        });
        process.execute(null, null, null);

    }

    /*
    Process Response */


    private boolean IsDataFound() {
        // A null list and an empty list both count as no data and show the same toast.
        if (Data == null) {
            ShowToast("data not found!");
            return false;
        }else if(Data.Count()<1) {
            ShowToast("data not found!");
            return false;
        } else
            return true;
    }



    private void ProcessServerResponse(Response re) {

        if (re.status.equalsIgnoreCase("true")) {

            // Data is replaced before the check, so an empty result also drops the earlier rows.
            Data = (ArrayList<MTDSalesValueModel>) re.data;

            if (!IsDataFound())
                return;
            setList();
           // Saves after drawing. Data loaded from the phone is written back as well.
           MainActivity.Database.SaveMTDSalesValueInDb(Data);
        } else {
            new Dialog(context).setTitle("Error").show(re.errormsg);
        }
    }

    private void setList() {

        ListView list = getListView(R.id.lv_sale_mtd);
        if (list == null)
            return;
        // The list becomes visible only once there is data to show.
        list.setVisibility(View.VISIBLE);
        setTgtVsAch();

        GenricAdapter<MTDSalesValueModel> adapter
                = new GenricAdapter(context, R.layout.listitem4).setData(Data);
        adapter.setGenricAdapter(new IAdapter<MTDSalesValueModel>() {
            @Override
            public void setItemView(MTDSalesValueModel obj, View v, int pos) {
                ((TextView)v.findViewById(R.id.myproductname)).setText(obj.Category);
                ((ImageView)v.findViewById(R.id.imgl)).setVisibility(View.GONE);
                ((TextView)v.findViewById(R.id.myqty)).setText(obj.Value);
            }
        });

        list.setAdapter(adapter);

    }

    private void setTgtVsAch() {


            setVisibility(R.id.lyt_tgtvsach, View.VISIBLE);
            setVisibility(R.id.view_gap, View.VISIBLE);
            setVisibility(com.syvanor.libimagesup.R.id.txt_msg, View.GONE);

        // With several grouping separators DecimalFormat uses the last interval, so digits group
        // by three using the default locale's separator. For example, 12345678 becomes "12,345,678".
        DecimalFormat formatter = new DecimalFormat("#,##,###");
        // Target and achievement come from the first row only, while the sale figure sums Value
        // over all rows. Integer.valueOf throws NumberFormatException when Tgt is not an integer
        // string.
        String tgt = formatter.format(Integer.valueOf(Data.First().Tgt));
        SetTextViewAsString(R.id.txt_mtd_sale,ToString(Data.Sum("Value")));
        SetTextViewAsString(R.id.txt_mtd_tgt,tgt);
        System.out.println("##########################################################"+tgt);
        // Shows the first row's Ach as stored, followed by " %".
        SetTextViewAsString(R.id.txt_mtd_ach,Data.First().Ach + " %");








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
                // Refreshes from the server or the phone, following the same network check as on
                // activation.
                TryRefreshList();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

}
