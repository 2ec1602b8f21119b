/*
 * Feeds a RecyclerView with visit records, mixing ordinary rows with a progress row for any record
 * whose file_type is "loading". getItemViewType picks the row kind, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills a MyViewHolder from the record at that position.
 * The entry date comes from getDateFromJSON, and won leads also show product, quantity and value
 * columns built by stringFromList. Tapping a sale row opens showConfirmationAlert, which lists the
 * sale products in a dialog. The adapter reads rows straight from the list reference it was given,
 * and the customNotify methods let outside code report changes made to that list.
 */
package com.syvanor.field.hpfos.wfh_tab;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.commonutility.utility.cutomviews.LattoTextView;
import com.syvanor.field.MainActivity;
import com.syvanor.field.hpfos.accountsvls.adapter.ShowSaleAdapter;
import com.syvanor.field.hpfos.hpvlsform.SaleFormat;
import com.syvanor.field.hpfos.visitvls.VisitData;
import com.syvanor.field.hpfos.visitvls.VisitVlsModel;
import com.syvanor.prodfieldforce.R;
import com.google.gson.Gson;

import java.util.List;
import java.util.Locale;

import linq.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class WfhVisitFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds: 1 marks the progress row and 0 an ordinary row; getItemViewType and
     * onCreateViewHolder must agree on both values.
     */
    private final int VIEW_TYPE_LOADING = 1;
    Activity context;
    /**
     * The same list object the constructor received, read by position on every bind, so changes
     * made elsewhere show once a notify method runs.
     */
    ArrayList<VisitVlsModel> arrViewVls;
    private final int VIEW_TYPE_ITEM = 0;
    /**
     * Used only by getDateFromJSON, to map the "date" object onto DateModel by field name.
     */
    Gson gson = new Gson();


    public WfhVisitFragmentAdapter(Activity context, ArrayList<VisitVlsModel> arrViewVls) {
        this.context = context;
        this.arrViewVls= arrViewVls;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_vls_item_hp, parent, false);
            return new MyViewHolder(inflate);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(inflate);
        }
        // getItemViewType returns only 0 or 1, so this branch is reached only for a view type this
        // adapter never produces.
        return null;
    }

    public void customNotifyItemInserted(int position) {
        this.notifyItemInserted(position);
    }


    public void customNotifyItemRemoved(int position) {
        this.notifyItemRemoved(position);
    }

    @Override
    public int getItemViewType(int position) {
        // A null file_type counts as an ordinary row; otherwise any casing of "loading", such as
        // "Loading", selects the progress row.
        if(arrViewVls.get(position).getFile_type() == null)
            return VIEW_TYPE_ITEM;
        else
            return arrViewVls.get(position).getFile_type().equalsIgnoreCase("loading") ? VIEW_TYPE_LOADING:VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder holder1 = (MyViewHolder) holder;
            // Concatenating with "" turns a null field into the text "null" instead of handing
            // null to setText.
            holder1.account_name.setText(arrViewVls.get(position).account_name+"");
            holder1.vertical.setText(arrViewVls.get(position).vertical+"");
            holder1.customer_name.setText(arrViewVls.get(position).customer_name+"");

            // Vertical and customer name are filled above but kept hidden for every row.
            holder1.vertical.setVisibility(View.GONE);
            holder1.customer_name.setVisibility(View.GONE);


            holder1.date_of_entry.setText(getDateFromJSON(arrViewVls.get(position).complete_json)+"");


            // Both branches set every view's visibility because a recycled holder keeps whatever
            // visibility its previous row left; toLowerCase makes "Won" match as well.
            if(arrViewVls.get(position).lead_stage.toLowerCase().equals("won"))
            {
                holder1.product.setVisibility(View.VISIBLE);
                holder1.qty.setVisibility(View.VISIBLE);
                holder1.value.setVisibility(View.VISIBLE);
                holder1.productlabel.setVisibility(View.VISIBLE);
                holder1.qtylabel.setVisibility(View.VISIBLE);
                holder1.valuelabel.setVisibility(View.VISIBLE);
                holder1.tv3.setVisibility(View.VISIBLE);
                holder1.tv2.setVisibility(View.VISIBLE);
                holder1.tv1.setVisibility(View.VISIBLE);

                // The three lists are filled in the same loop, so the nth category, sale value and
                // quantity belong to the same VisitData entry; list2 holds values and list3
                // quantities, which is why qty reads list3.
                List<String> list1 = new ArrayList<String>();
                List<String> list2 = new ArrayList<String>();
                List<String> list3 = new ArrayList<String>();

                // With no data the lists stay empty and all three columns show an empty string.
                if(arrViewVls.get(position).data!=null) {

                    for(VisitData data: arrViewVls.get(position).data)
                    {
                        list1.add(data.ProductCategory);
                        list2.add(data.salevalue);
                        list3.add(data.qty);
                    }

                }
                holder1.product.setText(stringFromList(list1));
                holder1.qty.setText(stringFromList(list3));
                holder1.value.setText(stringFromList(list2));

            }
            else
            {
                holder1.product.setVisibility(View.GONE);
                holder1.qty.setVisibility(View.GONE);
                holder1.value.setVisibility(View.GONE);
                holder1.productlabel.setVisibility(View.GONE);
                holder1.qtylabel.setVisibility(View.GONE);
                holder1.valuelabel.setVisibility(View.GONE);
                holder1.tv3.setVisibility(View.GONE);
                holder1.tv2.setVisibility(View.GONE);
                holder1.tv1.setVisibility(View.GONE);
            }

                // INVISIBLE hides the edit icon while keeping its space in the row layout.
                holder1.edit.setVisibility(View.INVISIBLE);
                // A sale row shows its products in the detail dialog.
                holder1.view.setOnClickListener(v -> {
                    if (arrViewVls.get(position).isSale)
                        showConfirmationAlert(arrViewVls.get(position).arrSaleProduct);
                });
        }
        else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }


    /**
     * Returns "N.A." unless complete_json has a non-null "date" object. A JSONException or a
     * missing or non-numeric month is printed and also yields "N.A.".
     */
    private String getDateFromJSON(String json)
    {
        // Returned unchanged whenever no usable date object is found or parsing fails.
        String date="N.A.";
        try {
            JSONObject jobj = new JSONObject(json);
            // isNull is true both when "date" is absent and when it holds JSON null.
            if(!jobj.isNull("date")) {
                JSONObject jobj1 = jobj.getJSONObject("date");
                DateModel dateModel = null;
                dateModel = gson.fromJson(jobj1.toString(), DateModel.class);
                if (dateModel != null) {
                    // stored month is zero-based
                    int month = Integer.valueOf(dateModel.month);
                    // With a stored month of "4" the shown month is 5, giving year-5-day with no
                    // zero padding.
                    month = month + 1;
                    date = dateModel.year + "-" + month + "-" + dateModel.day;
                }
            }
        }catch (JSONException | NumberFormatException e)
        {
            e.printStackTrace();
        }
        return date;
    }


    /**
     * Builds and shows a dialog whose RecyclerView lists the given sale products through
     * ShowSaleAdapter.
     */
    void showConfirmationAlert(ArrayList<SaleFormat> saleFormat_list) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle("Detail Dialog");
        // The dialog body is inflated through MainActivity.Current rather than through this
        // adapter's context.
        final View dialogView = MainActivity.Current.getInflatedView(R.layout.vls_submit_alert_layout);
        dialogBuilder.setView(dialogView);

        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.recycler_view);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this.context.getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        ShowSaleAdapter adapter = new ShowSaleAdapter(context, saleFormat_list);
        recyclerView.setAdapter(adapter);

        // The listener does nothing; pressing the button only closes the dialog, which AlertDialog
        // does by default.
        dialogBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        dialogBuilder.show();


    }


    public void customNotifyDataSetChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return arrViewVls.size();
    }

    public void filter(String charText) {
        charText.toLowerCase(Locale.getDefault());
        arrViewVls.clear();
        notifyDataSetChanged();
    }

    /**
     * Joins the entries with commas and no spaces: ["A","B","C"] gives "A,B,C", one entry gives
     * just that entry, and an empty list gives "".
     */
    public static String stringFromList(List<String> strings){
        String result = hh();
        for(int i=0; i<strings.size(); i++)
        {
            if(i==0)
                result = result + strings.get(i);
            else
                result = result + ","+ strings.get(i);
        }
        return result;
    }

    /**
     * Supplies the empty starting value that stringFromList builds on.
     */
    public static String hh() {
        return "";
    }

    /**
     * Looks up each row view once; the product_id, quanity_id and value_id views carry the values,
     * the product, qty and value views are their labels, and tv1 to tv3 are the colon separators
     * shown and hidden together with them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public LattoTextView account_name,account_id,vertical,date_of_entry,customer_name,product,qty,value,productlabel,qtylabel,valuelabel;
        public ImageView edit;
        public TextView tv1,tv2,tv3;

        public MyViewHolder(View view) {
            super(view);
            this.view = view;
            account_name = view.findViewById(R.id.account_name);
            account_id = view.findViewById(R.id.account_id);
            vertical = view.findViewById(R.id.vertical);
            date_of_entry = view.findViewById(R.id.date_of_entry);
            customer_name =  view.findViewById(R.id.customer_name);
            edit =  view.findViewById(R.id.edit);
            product =  view.findViewById(R.id.product_id);
            qty =  view.findViewById(R.id.quanity_id);
            value =  view.findViewById(R.id.value_id);
            productlabel =  view.findViewById(R.id.product);
            qtylabel =  view.findViewById(R.id.qty);
            valuelabel =  view.findViewById(R.id.value);
            tv1 =  view.findViewById(R.id.tv_colon_one);
            tv2 =  view.findViewById(R.id.tv_colon_two);
            tv3 =  view.findViewById(R.id.tv_colon_three);
        }
    }


    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Gson fills these fields by name from the "date" object; getDateFromJSON reads only year,
     * month and day.
     */
    class DateModel
    {
        public String year;
        public String month;
        public String day;
        public String date;
        public String datetime;
        public String datejs;
        public String datetimejs;
    }
}
