/*
 * Fetches month-to-date quantity, target and achievement rows per category from a server and shows
 * them as a header of totals above a list. Activate hides the header block, copies the label and
 * config objects from MainActivity static fields, then requests data when a network is found; the
 * refresh menu item repeats the request. The async response reaches ProcessServerResponse, which
 * refills temp. Then showHideUpperLayoutViews writes the header totals from temp, and setListData
 * binds temp to the ListView. Flags in saleconfigs, read through ToBool, decide which header cells
 * and list columns appear, and salelabels supplies their captions.
 */
package com.syvanor.field.salemodule;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.core.adapter.GenricAdapter;
import app.core.adapter.IAdapter;
import app.core.base.IFragment;
import app.core.utils.Dialog;

import com.syvanor.field.MainActivity;
import com.syvanor.field.webasyntask.AsynResponseParser;
import com.syvanor.field.webasyntask.ConnGetReqAsyResParserHorizontal;
import com.syvanor.prodfieldforce.R;

import linq.ArrayList;

import mob.app.field.services.ResponseParser;
import mob.app.field.services.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaleQtyMTD extends IFragment {

    /**
     * Rows from the last successful response. The list is cleared and refilled on each one, then
     * read both by the header totals and by the list adapter.
     */
    ArrayList<ViewMtdQty> temp = new ArrayList<ViewMtdQty>();
    WebService webAPI = new WebService();
    /**
     * Both of these stay null until initialize runs. They are re-read from MainActivity on every
     * Activate.
     */
    SaleMtdQtyLabel salelabels = null;
    SaleConfigModel saleconfigs = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return InflateView(R.layout.activity_mtdqty, inflater, container);
    }

    @Override
    public void Activate(View v) {
        setHasOptionsMenu(true);
        hideKeyPad();
        // The header block stays hidden until a response decides whether any header cell is
        // enabled.
        hideview();
        // Must run before TryRefreshList, because the response handlers read saleconfigs and
        // salelabels.
        initialize();
        TryRefreshList();
    }

    private void initialize() {
        salelabels=MainActivity.salemtdqtylabel;
        saleconfigs=MainActivity.saleconfig;
    }


    private void hideview() {
        ((LinearLayout) findViewById(R.id.linear_smsltrg)).setVisibility(View.GONE);

    }

    private void TryRefreshList() {
        // Nothing is requested unless isNetworkFoundToast returns true, so temp and the views keep
        // their previous state.
        if (isNetworkFoundToast())
            loadMTDSaleFromServer();
    }

    public void loadMTDSaleFromServer() {
        String uri= MainActivity.mtdviewurlconfig.getmtd_qty();
        // fall back to the default endpoint when no URL is configured
        if (uri==null||uri.equalsIgnoreCase("")){
            uri="attendance/monthly_summary/?";
        }else {

            uri= MainActivity.mtdviewurlconfig.getmtd_qty();
        }

        // Any URI without "http" is treated as relative and passed to webAPI.getFormatedUrl,
        // including the default path above.
        if (!uri.contains("http"))
            uri = webAPI.getFormatedUrl(uri);

        ConnGetReqAsyResParserHorizontal req;
        req = new ConnGetReqAsyResParserHorizontal(this, uri);
        req.setHorizantalScreenProgress();
        req.setDialog(false);
        req.setResponse(new AsynResponseParser() {
            @Override
            public void response(ResponseParser output) {
                // The response object may be null; ProcessServerResponse then does nothing.
                ProcessServerResponse(output.getResJsonObject());
            }
        });
        req.execute();
    }

    private void ProcessServerResponse(JSONObject obj) {
        // A "status" of "true" loads the "data" array, and "err" shows "msg" in a dialog. Any
        // other status changes nothing. A missing key throws JSONException, which is printed, and
        // the current list stays as it was.
        if (obj != null) {
            try {
                String status = obj.getString("status");
                if (status.equalsIgnoreCase("true")) {
                    getdiplayvalues(obj.getJSONArray("data"));
                } else if (status.equalsIgnoreCase("err")) {
                    String msg = obj.getString("msg");
                    new Dialog(getLifecycleActivity()).show(msg);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    private void getdiplayvalues(JSONArray jsonArry) {
        // Each element must hold Category, Qty, Tgt and Ach. An element missing any of them is
        // skipped after its exception is printed, and the remaining elements are still added.
        // Values are kept as strings and are parsed only when totals are computed.
        temp.clear();
        for (int i = 0; i < jsonArry.length(); i++) {
            try {
                JSONObject rel = jsonArry.getJSONObject(i);

                String category = rel.getString("Category");
                String qty = rel.getString("Qty");
                String tgt = rel.getString("Tgt");
                String ach = rel.getString("Ach");

                temp.add(new ViewMtdQty(category, qty, tgt, ach));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The header totals and the list are rebuilt from the rows collected in temp.
        showHideUpperLayoutViews();
        setListData();
    }

    private void showHideUpperLayoutViews() {

        // When none of the sale, target and achievement flags is on, the block is hidden and the
        // method returns early, so the list column headers are not set either.
        if (foundAnyViewInUpperLayout()==false){
            this.showUpperLayoutView(false);
            return;
        }else{
            this.showUpperLayoutView(true);
        }
        this.setHeaderView();

        if (saleconfigs!=null){
            // With the sum flag on, the sale cell shows the total of every row's Qty; otherwise it
            // shows the first row's Qty only. For example, with rows of Qty "5" and "7" and an
            // empty label, this gives "Sales(Rs):12" or "Sales(Rs):5".
            if (ToBool(saleconfigs.need_mtd_qty_sale_layout)){
                TextView stv= ((TextView) findViewById(R.id.sale));
                stv.setVisibility(View.VISIBLE);
                if (ToBool(saleconfigs.need_mtd_qty_sum_sale)){
                    stv.setText(getsalelabel() + ":" + String.valueOf(getSumofSale()));
                }else {
                    stv.setText(getsalelabel() + ":" + String.valueOf(getSingleSale()));
                }
            }else {
                ((TextView) findViewById(R.id.sale)).setVisibility(View.GONE);
                // emptyhorvw_top is the spacer between the sale and target cells. After these
                // branches it is visible only when both cells are enabled.
                findViewById(R.id.emptyhorvw_top).setVisibility(View.GONE);
            }

            if (ToBool(saleconfigs.need_mtd_qty_target_layout)){

                TextView ttv=((TextView) findViewById(R.id.target));
                ttv.setVisibility(View.VISIBLE);

                if (ToBool(saleconfigs.need_mtd_qty_sum_target)){
                    ttv.setText(gettargetlabel() + ":" + String.valueOf(getSumofTarget()));
                }else  {
                    ttv.setText(gettargetlabel() + ":" + String.valueOf(getSingleTarget()));
                }

                if (ToBool(saleconfigs.need_mtd_qty_sale_layout)){
                    findViewById(R.id.emptyhorvw_top).setVisibility(View.VISIBLE);
                }else{
                    findViewById(R.id.emptyhorvw_top).setVisibility(View.GONE);
                    // With no sale cell beside it, the target text is left-aligned.
                    ttv.setGravity(Gravity.LEFT);
                }
            }else {
                ((TextView) findViewById(R.id.target)).setVisibility(View.GONE);
                findViewById(R.id.emptyhorvw_top).setVisibility(View.GONE);
            }

            // When both the sale and target cells are off, their row and the vertical divider are
            // removed.
            if ((ToBool(saleconfigs.need_mtd_qty_sale_layout)||ToBool(saleconfigs.need_mtd_qty_target_layout))==false){
                findViewById(R.id.sale_and_tgt_ll).setVisibility(View.GONE);
                findViewById(R.id.middle_ver_line).setVisibility(View.GONE);

            }
            if (ToBool(saleconfigs.need_mtd_qty_achievement_layout)){
                if (ToBool(saleconfigs.need_mtd_qty_sum_ach)){
                    ((TextView) findViewById(R.id.txt_achv)).setText(getachievelabel() + ":" + String.valueOf(getSumofAch()));
                 }else {
                    ((TextView) findViewById(R.id.txt_achv)).setText(getachievelabel() + ":" + String.valueOf(getSingleAchv()));
                }
            }else {
                ((TextView) findViewById(R.id.txt_achv)).setVisibility(View.GONE);
                // The divider is also removed when achievement is off, since it separates that
                // cell from the sale/target row.
                findViewById(R.id.middle_ver_line).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the list column captions using the same flags setListData applies to each row, so
     * headers and row cells take the same space. A header is also hidden when its label is null or
     * empty.
     */
    private void setHeaderView() {

        if (ToBool(saleconfigs.need_mtd_qty_category_layout_inlist)==false){
            findViewById(R.id.header_cat).setVisibility(View.GONE);
        }else{
            if (salelabels.category_label_in_layout_in_list!=null&&salelabels.category_label_in_layout_in_list.equalsIgnoreCase("")==false){
                ((TextView) findViewById(R.id.header_cat)).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.header_cat)).setText(salelabels.category_label_in_layout_in_list);
            }else{
                ((TextView) findViewById(R.id.header_cat)).setVisibility(View.GONE);
            }
        }

        if (ToBool(saleconfigs.need_mtd_qty_category_layout_inlist)||ToBool(saleconfigs.need_mtd_qty_sale_layout_inlist)){
            if (ToBool(saleconfigs.need_mtd_qty_sale_layout_inlist)==false){
                // INVISIBLE keeps the column's width while the category column is shown. GONE at
                // the else branch below is used only when both the category and sale columns are
                // off.
                findViewById(R.id.header_sale).setVisibility(View.INVISIBLE);
            }else{
                //// set label in layout
                if (salelabels.sale_label_in_layout_in_list!=null&&salelabels.sale_label_in_layout_in_list.equalsIgnoreCase("")==false){
                    ((TextView) findViewById(R.id.header_sale)).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.header_sale)).setText(salelabels.sale_label_in_layout_in_list);
                }else{
                    ((TextView) findViewById(R.id.header_sale)).setVisibility(View.INVISIBLE);
                }
            }
        }else{
            findViewById(R.id.header_sale).setVisibility(View.GONE);
        }




        // The target header is never removed, only made INVISIBLE, which matches val_tgt in each
        // row.
        if (ToBool(saleconfigs.need_mtd_qty_target_layout_inlist)==false){
            findViewById(R.id.header_tgt).setVisibility(View.INVISIBLE);
        }else{
            if (salelabels.target_label_in_layout_in_list!=null&&salelabels.target_label_in_layout_in_list.equalsIgnoreCase("")==false){
                ((TextView) findViewById(R.id.header_tgt)).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.header_tgt)).setText(salelabels.target_label_in_layout_in_list);
            }else{
                ((TextView) findViewById(R.id.header_tgt)).setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Returns true as soon as any one of the three header cell flags is on.
     */
    private boolean foundAnyViewInUpperLayout() {
        if (ToBool(saleconfigs.need_mtd_qty_sale_layout)==true){
            return true;
        }
        if (ToBool(saleconfigs.need_mtd_qty_target_layout)==true){
            return true;
        }
        if (ToBool(saleconfigs.need_mtd_qty_achievement_layout)==true){
            return true;
        }
        return false;
    }

    private void showUpperLayoutView(boolean show) {
        if (show==true){
            ((LinearLayout) findViewById(R.id.linear_smsltrg)).setVisibility(View.VISIBLE);
        }else{
            ((LinearLayout) findViewById(R.id.linear_smsltrg)).setVisibility(View.GONE);
        }
        if (show==true){
            findViewById(R.id.header).setVisibility(View.VISIBLE);
        }else{
            // The header is made INVISIBLE rather than GONE, so it still takes its space.
            findViewById(R.id.header).setVisibility(View.INVISIBLE);
        }

    }

    /**
     * A null salelabels or a null label gives ""; an empty label gives the default "Ach"; any
     * other label is returned unchanged. The target and sale label getters below follow the same
     * three cases with their own defaults.
     */
    private String getachievelabel() {
        if (salelabels!=null){
            if (salelabels.getAch_label_in_layout()!=null&&salelabels.getAch_label_in_layout().equalsIgnoreCase("")){
                return "Ach";
            }else if (salelabels.getAch_label_in_layout()!=null){
                return salelabels.getAch_label_in_layout();
            }
        }
        return "";
    }

    private String gettargetlabel() {
        if (salelabels!=null){
            if (salelabels.getTarget_label_in_layout()!=null&&salelabels.getTarget_label_in_layout().equalsIgnoreCase("")){
                return "Target(Rs)";
            }else if (salelabels.getTarget_label_in_layout()!=null){
                return salelabels.getTarget_label_in_layout();
            }
        }
        return "";
    }


    private String getsalelabel() {
        if (salelabels!=null){
            if (salelabels.getSale_label_in_layout()!=null&&salelabels.getSale_label_in_layout().equalsIgnoreCase("")){
                return "Sales(Rs)";
            }else if (salelabels.getSale_label_in_layout()!=null){
                return salelabels.getSale_label_in_layout();
            }
        }
        return "";
    }

    /**
     * Uses only the first row. A value that Integer.valueOf cannot parse is toasted and gives 0.
     */
    private int getSingleAchv() {
        if (this.temp.size()!=0){
            try{
                return Integer.valueOf(temp.First().getAch());
            }catch (NumberFormatException ex){
                ShowToast(""+ex.getMessage());
            }
        }
        return 0;
    }

    /**
     * Each row's Ach is parsed on its own, and a row that fails is toasted and adds nothing. For
     * example, "3", "x", "4" give 7 with one toast, and an empty temp gives 0.
     */
    private int getSumofAch() {
        int achv=0;
        if (this.temp.size()!=0){
            for (int i=0;i<temp.size();i++){
                try{
                    achv+=Integer.valueOf(temp.get(i).getAch());
                }catch (Exception ex){

                    ShowToast(""+ex.getMessage());

                }

            }
        }
        return achv;
    }

    /**
     * Works like getSingleAchv but reads Tgt from the first row.
     */
    private int getSingleTarget() {
        if (this.temp.size()!=0){
            try{
                return Integer.valueOf(temp.First().getTgt());
            }catch (NumberFormatException ex){
                ShowToast(""+ex.getMessage());
            }
        }
        return 0;
    }

    /**
     * Sums Tgt the same way getSumofAch sums Ach, so each unparseable row adds 0 and shows a
     * toast.
     */
    private int getSumofTarget() {
        int target=0;
        if (this.temp.size()!=0){
            for (int i=0;i<temp.size();i++){
                try{
                    target+=Integer.valueOf(temp.get(i).getTgt());
                }catch (Exception ex){

                    ShowToast(""+ex.getMessage());

                }

            }
        }
        return target;
    }

    /**
     * Sums Qty the same way getSumofAch sums Ach, so each unparseable row adds 0 and shows a
     * toast.
     */
    private int getSumofSale() {
        int sale=0;
        if (this.temp.size()!=0){
            for (int i=0;i<temp.size();i++){
                try{
                    sale+=Integer.valueOf(temp.get(i).getQty());
                }catch (Exception ex){

                    ShowToast(""+ex.getMessage());

                }

            }
        }
        return sale;
    }
    /**
     * Works like getSingleAchv but reads Qty from the first row.
     */
    private int getSingleSale() {
        if (this.temp.size()!=0){
            try{
                return Integer.valueOf(temp.First().getQty());
            }catch (NumberFormatException ex){
                ShowToast(""+ex.getMessage());
            }
        }
        return 0;
    }

    private void setListData() {
        ListView objListView = getListView(R.id.list_vw);
        // Without the list view, nothing is bound; the header totals are already set by then.
        if (objListView == null) {
            return;
        }
        // A new adapter is built over temp on every response, replacing the previous one.
        GenricAdapter objAdapt = new GenricAdapter<ViewMtdQty>(context, R.layout.custom_mtd).setData(temp);
        objAdapt.setGenricAdapter(new IAdapter<ViewMtdQty>() {
            @Override
            public void setItemView(ViewMtdQty item, View view, int pos) {
                if (!ToBool(saleconfigs.need_mtd_qty_category_layout_inlist)){
                    view.findViewById(R.id.val_cat).setVisibility(View.GONE);
                }else{
                    // set category
                    setCategoryLayoutInList(view,item);
                }

                // The sale cell is GONE only when both the category and sale columns are off. It
                // is INVISIBLE when category is on but sale is off, the same rule setHeaderView
                // uses for header_sale.
                if ((!ToBool(saleconfigs.need_mtd_qty_category_layout_inlist)&&!ToBool(saleconfigs.need_mtd_qty_sale_layout_inlist))){
                    view.findViewById(R.id.val_sale).setVisibility(View.GONE);
                }else{

                    if (!ToBool(saleconfigs.need_mtd_qty_sale_layout_inlist) ){
                        view.findViewById(R.id.val_sale).setVisibility(View.INVISIBLE);
                    }else{
                        setSaleLayoutInList(view,item);
                    }
                }

                if (!ToBool(saleconfigs.need_mtd_qty_target_layout_inlist)){
                    view.findViewById(R.id.val_tgt).setVisibility(View.INVISIBLE);
                }else{
                    setTargetLayoutInList(view,item);
                }
            }
        });
        objListView.setAdapter(objAdapt);
    }

    /**
     * Hides the achievement caption when its label is null or empty. A null Ach is replaced by ""
     * on the row itself, so later reads of that row also see "".
     */
    protected void setAchievementInList(View view, final ViewMtdQty item) {
        if (salelabels.ach_label_in_layout_in_list!=null&&salelabels.ach_label_in_layout_in_list.equalsIgnoreCase("")==false){
            ((TextView) view.findViewById(R.id.txt_achiement)).setText(salelabels.ach_label_in_layout_in_list);
        }else{
            ((TextView) view.findViewById(R.id.txt_achiement)).setVisibility(View.GONE);
        }
        if (item.getAch()==null){
            item.setAch("");
        }
        ((TextView) view.findViewById(R.id.txt_achiementvalue)).setText(item.getAch());
    }

    protected void setTargetLayoutInList(View view, final ViewMtdQty item) {
        // Null values are replaced by "" in the ViewMtdQty held in temp, not just in the view.
        // Later sums then parse "" and toast on that row.
        if (item.getTgt()==null){
            item.setTgt("");
        }
        ((TextView) view.findViewById(R.id.val_tgt)).setText(item.getTgt());
    }

    protected void setSaleLayoutInList(View view, final ViewMtdQty item) {
        if (item.getQty()==null){
            item.setQty("");
        }
        ((TextView) view.findViewById(R.id.val_sale)).setText(item.getQty());
    }

    protected void setCategoryLayoutInList(View view, final ViewMtdQty item) {

        if (item.getCategory()==null){
            item.setCategory("");
        }
        ((TextView) view.findViewById(R.id.val_cat)).setText(""+item.getCategory());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The sale_mtd menu supplies the action_refresh_mtd item handled below.
        inflater.inflate(R.menu.sale_mtd, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_refresh_mtd:
                // Refreshing reruns the same network check and request as Activate. The item is
                // consumed, and other items go to the superclass.
                TryRefreshList();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
