/*
 * Shows a list of visit records in a RecyclerView, using two row kinds: a spinner row when a
 * record's file type is "loading" and a detail row otherwise. onBindViewHolder fills each detail
 * row with account, vertical, customer and an entry date read from the record's complete_json. It
 * shows product, quantity and value columns only when the lead stage is "won", joining each
 * column's entries with commas. Tapping a sale row opens a dialog that lists its sale products
 * through a nested adapter. The adapter keeps a reference to the caller's list rather than a copy,
 * so whoever changes that list must call one of the notify wrappers afterwards.
 */
package com.syvanor.field.hpfos.visitvls.adapter;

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

public class VlsVisitFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity context;

    /**
     * Looks up each view of the detail layout once per holder; the three tv fields are shown and
     * hidden together with the product, quantity and value labels.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public LattoTextView account_name, account_id, vertical, customer_name, date_of_entry;
        public ImageView edit;
        public LattoTextView product, qty, value;
        public LattoTextView productlabel, qtylabel, valuelabel;
        public TextView tv1, tv2, tv3;
        public View view;

        public MyViewHolder(View view) {
            super(view);
            this.view = view;
            account_name = (LattoTextView) view.findViewById(R.id.account_name);
            account_id = (LattoTextView) view.findViewById(R.id.account_id);
            vertical = (LattoTextView) view.findViewById(R.id.vertical);
            date_of_entry = (LattoTextView) view.findViewById(R.id.date_of_entry);
            customer_name = (LattoTextView) view.findViewById(R.id.customer_name);
            edit = (ImageView) view.findViewById(R.id.edit);

            product = (LattoTextView) view.findViewById(R.id.product_id);
            qty = (LattoTextView) view.findViewById(R.id.quanity_id);
            value = (LattoTextView) view.findViewById(R.id.value_id);


            productlabel = (LattoTextView) view.findViewById(R.id.product);
            qtylabel = (LattoTextView) view.findViewById(R.id.qty);
            valuelabel = (LattoTextView) view.findViewById(R.id.value);


            tv1 = (TextView) view.findViewById(R.id.tv_colon_one);
            tv2 = (TextView) view.findViewById(R.id.tv_colon_two);
            tv3 = (TextView) view.findViewById(R.id.tv_colon_three);

        }
    }

    public VlsVisitFragmentAdapter(Activity context, ArrayList<VisitVlsModel>
            arrViewVls) {
        this.context = context;
        this.arrViewVls = arrViewVls;
    }

    /**
     * These two values must agree with both getItemViewType and onCreateViewHolder, which switch
     * on them.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    ArrayList<VisitVlsModel> arrViewVls;
    Gson gson = new Gson();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_vls_item_hp, parent, false);
            return new MyViewHolder(itemView);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(itemView);
        }
        // getItemViewType only ever returns the two constants, so this return is not reached.
        return null;

    }

    public void customNotifyItemInserted(int pos) {
        notifyItemInserted(pos);
    }
    public void customNotifyItemRemoved(int pos) {
        notifyItemRemoved(pos);
    }

    @Override
    public int getItemViewType(int position) {
        // A null file type gives a detail row; any case of "loading", for example "LOADING", gives
        // 1 and a spinner row.
        return arrViewVls.get(position).getFile_type() == null ? VIEW_TYPE_ITEM : arrViewVls.get(position).getFile_type().equalsIgnoreCase("loading") ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    public static String hh(){
        return "";
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {

            final MyViewHolder holder1 = (MyViewHolder) holder;

            holder1.account_name.setText("" + arrViewVls.get(position).account_name);
            holder1.vertical.setText("" + arrViewVls.get(position).vertical);
            holder1.customer_name.setText("" + arrViewVls.get(position).customer_name);
            // Shows "N.A." when complete_json has no usable date object.
            holder1.date_of_entry.setText("" + getDateFromJSON(arrViewVls.get(position).complete_json));

            // Lowercasing makes the match case-insensitive, so "Won" and "WON" both open the
            // product columns.
            if (arrViewVls.get(position).lead_stage.toLowerCase().equals("won")) {

                holder1.product.setVisibility(View.VISIBLE);
                holder1.qty.setVisibility(View.VISIBLE);
                holder1.value.setVisibility(View.VISIBLE);
                holder1.productlabel.setVisibility(View.VISIBLE);
                holder1.qtylabel.setVisibility(View.VISIBLE);
                holder1.valuelabel.setVisibility(View.VISIBLE);
                holder1.tv3.setVisibility(View.VISIBLE);
                holder1.tv2.setVisibility(View.VISIBLE);
                holder1.tv1.setVisibility(View.VISIBLE);

                // The three lists are filled in step, one entry per VisitData, so the i-th entry
                // in each column describes the same product; with null data all three stay empty
                // and the columns show empty text.
                final List<String> producst = new ArrayList<>();
                final List<String> values = new ArrayList<>();
                final List<String> qty = new ArrayList<>();

                if (arrViewVls.get(position).data != null) {
                    for (final VisitData str : arrViewVls.get(position).data) {
                        producst.add(str.ProductCategory);
                        values.add(str.salevalue);
                        qty.add(str.qty);
                    }

                }
                holder1.product.setText(stringFromList(producst));
                holder1.qty.setText(stringFromList(qty));
                holder1.value.setText(stringFromList(values));
            } else {
                // Rows are recycled, so the columns must be hidden explicitly here; otherwise a
                // row last bound to a won record would keep showing its old products.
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

            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift.
            holder1.edit.setVisibility(View.INVISIBLE);
            // A sale row shows its products in the detail dialog.
            holder1.view.setOnClickListener(v -> {
                // The listener reads the list at click time using the position captured when the
                // row was bound.
                if (arrViewVls.get(position).isSale)
                    showConfirmationAlert(arrViewVls.get(position).arrSaleProduct);
            });



        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // Each spinner row is reset to indeterminate on every bind.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }


    }
    /**
     * Joins entries with commas and no spaces, for example ["A","B","C"] becomes "A,B,C"; an empty
     * list gives "", and a null entry is appended as the text "null" by string concatenation.
     */
    public static String stringFromList(List<String> array) {
        String formatString = "";
        for (int i = 0; i < array.size(); i++) {

            if (i == 0)
                formatString += array.get(i);
            else
                formatString +="," + array.get(i);

        }
        return formatString;
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }
    /**
     * Gson fills only the fields whose names match keys of the "date" object, and getDateFromJSON
     * reads just year, month and day.
     */
    class DateModel {
        public String date;
        public String datejs;
        public String datetime;
        public String datetimejs;
        public String day;
        public String month;
        public String year;
    }
    /**
     * Parses the record's JSON and maps its "date" object to a DateModel. A missing or null "date"
     * key, malformed JSON and a non-numeric month all end at the "N.A." fallback.
     */
    private String getDateFromJSON(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (!jsonObject.isNull("date")) {

                jsonObject = jsonObject.getJSONObject("date");
                DateModel dateModel = gson.fromJson(jsonObject.toString(), DateModel.class);
                if (dateModel != null) {
                    // stored month is zero-based
                    int month = Integer.valueOf(dateModel.month) + 1;
                    // Parts are not zero-padded, so a stored month of "4" with day "9" prints as
                    // year + "-5-9".
                    return dateModel.year + "-" + month + "-" + dateModel.day;
                }


            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }

        return "N.A.";
    }

    /**
     * Builds the detail dialog from a layout inflated through MainActivity.Current and shows the
     * given sale products in its RecyclerView via ShowSaleAdapter.
     */
    void showConfirmationAlert(final ArrayList<SaleFormat> sales) {

        final AlertDialog.Builder builder =
                new AlertDialog.Builder(context);
        builder.setTitle("Detail Dialog");
// Inflate and set the layout for the dialog
        View inflater = MainActivity.Current.getInflatedView(R.layout.vls_submit_alert_layout);
        builder.setView(inflater);
        RecyclerView mRecyclerView = (RecyclerView) inflater.findViewById(R.id.recycler_view);
        // The list's layout manager is built with the application context, while the dialog itself
        // uses the activity context.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context.getApplicationContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(new ShowSaleAdapter(context, sales));
// Add action buttons
        builder.setPositiveButton(android.R.string.yes,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {


                    }
                }).show();
    }


    /**
     * Callers that edit the shared list call this, or the insert and remove wrappers above, so the
     * RecyclerView redraws against the new contents.
     */
    public void customNotifyDataSetChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A loading placeholder in the list is counted as a row like any record.
        return arrViewVls.size();
    }


    // Filter
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Empties the shared list itself, so the caller's list is emptied too, and getItemCount
        // returns 0 until items are added back.
        arrViewVls.clear();
        notifyDataSetChanged();
    }
}
