/*
 * Lists accounts as clickable rows and can show a loading spinner row in the same list.
 * getItemViewType picks a spinner row when an item's file_type is "loading" and an account row
 * otherwise, and onCreateViewHolder and onBindViewHolder branch on that. A closed lead opens the
 * HpFosTab form in use mode, and a tap on its row shows a dialog of its sale products through
 * ShowSaleAdapter if it is a sale. Any other lead opens the same form in edit mode. Opening the
 * form finishes the current activity.
 */
package com.syvanor.field.hpfos.accountsvls.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.commonutility.utility.cutomviews.LattoTextView;
import com.syvanor.field.MainActivity;
import com.syvanor.field.hpfos.HpFosTab;
import com.syvanor.field.hpfos.accountsvls.AccountsVlsModel;
import com.syvanor.field.hpfos.hpvlsform.SaleFormat;
import com.syvanor.prodfieldforce.R;

import java.util.Locale;

import linq.ArrayList;

public class VlsAccountsFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity context;
    /**
     * This is the same list object the caller passed. filter clears it in place, so the caller's
     * list is emptied too. Spinner rows live in it as ordinary entries.
     */
    ArrayList<AccountsVlsModel> arrViewVls;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    public VlsAccountsFragmentAdapter(Activity context, ArrayList<AccountsVlsModel> arrViewVls) {
        this.context = context;
        this.arrViewVls = arrViewVls;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.accounts_vls_item_hp, parent, false);
            return new MyViewHolder(itemView);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
        // Not reached through getItemViewType, which only returns the two known types.
        return null;
    }

    /**
     * Callers that add or remove a single row in the shared list, such as a "loading" entry, use
     * these to update just that position instead of redrawing every row.
     */
    public void customNotifyItemInserted(int position) {
        notifyItemInserted(position);
    }

    public void customNotifyItemRemoved(int position) {
        notifyItemRemoved(position);
    }

    @Override
    public int getItemViewType(int position) {
        // A null file_type counts as an account row. Only a case-insensitive "loading" makes a
        // spinner row, and any other text gives an account row.
        if (arrViewVls.get(position).getFile_type() == null) {
            return VIEW_TYPE_ITEM;
        } else if (arrViewVls.get(position).getFile_type().equalsIgnoreCase("loading")) {
            return VIEW_TYPE_LOADING;
        }
        return VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            viewHolder.account_name.setText("" + arrViewVls.get(position).account_name);
            // Both values are strings, so a lead is highlighted only when agency_lead is "true" in
            // any case and trackCount is exactly "1"; a trackCount of "2", for example, gives the
            // plain background. Both branches set every colour, so a recycled row never keeps the
            // other style.
            if (arrViewVls.get(position).agency_lead != null && arrViewVls.get(position).agency_lead.equalsIgnoreCase("true")
                    && arrViewVls.get(position).trackCount != null && arrViewVls.get(position).trackCount.equalsIgnoreCase("1")) {
                viewHolder.account_name.setTextColor(Color.parseColor("#FFFFFF"));
                viewHolder.account_name_colon.setTextColor(Color.parseColor("#FFFFFF"));
                viewHolder.account_name_label.setTextColor(Color.parseColor("#FFFFFF"));
                viewHolder.view.findViewById(R.id.parent).setBackgroundColor(Color.parseColor("#F68E4F"));
                viewHolder.edit.setBackgroundColor(Color.parseColor("#FFFFFF"));
                viewHolder.edit.setTextColor(Color.parseColor("#181b3d"));
            } else {
                viewHolder.account_name.setTextColor(Color.parseColor("#FFFFFF"));
                viewHolder.account_name_colon.setTextColor(Color.parseColor("#FFFFFF"));
                viewHolder.account_name_label.setTextColor(Color.parseColor("#FFFFFF"));
                viewHolder.view.findViewById(R.id.parent).setBackgroundColor(Color.parseColor("#0093c4"));
                viewHolder.edit.setBackgroundColor(Color.parseColor("#FFFFFF"));
                viewHolder.edit.setTextColor(Color.parseColor("#181b3d"));
            }


            // lead_status is dereferenced without a null check, so every account row needs it set.
            if (arrViewVls.get(position).lead_status.equalsIgnoreCase("Closed")) {
                viewHolder.edit.setVisibility(View.GONE);
                viewHolder.useAccountDetail.setVisibility(View.VISIBLE);
                viewHolder.useAccountDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is the one captured when this row was bound, and it names
                        // the right item only while the list is unchanged since that bind.
                        editOrUseLead("false", position);
                    }
                });
                viewHolder.view.setOnClickListener(view -> {
                    try {
                        // Only sale items open the detail dialog; any exception during the tap is
                        // logged and the tap then does nothing.
                        if (arrViewVls.get(position).isSale) {
                            showConfirmationAlert(arrViewVls.get(position).arrSaleProduct);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "onBindViewHolder: row tap failed", e);

                    }
                });
            } else {
                // Clearing the row listener matters because a recycled holder may still carry the
                // sale-dialog listener from a closed lead.
                viewHolder.view.setOnClickListener(null);
                viewHolder.edit.setVisibility(View.VISIBLE);
                viewHolder.useAccountDetail.setVisibility(View.GONE);
                viewHolder.edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editOrUseLead("true", position);
                    }
                });
            }

        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    private void editOrUseLead(String edit, int position) {
        // The form receives the account's full JSON as "data" and the string "true" or "false" as
        // "edit". Finishing this activity afterwards removes it from the back stack, so pressing
        // Back in the form does not return here.
        Intent advanceForm = new Intent(context, HpFosTab.class);
        advanceForm.putExtra("data", arrViewVls.get(position).complete_json);
        advanceForm.putExtra("edit", edit);
        Log.d(TAG, "editOrUseLead: Data -> " + arrViewVls.get(position).complete_json);
        Log.d(TAG, "editOrUseLead: Edit -> " + edit);
        context.startActivity(advanceForm);
        context.finish();
    }

    /**
     * Builds a dialog whose body is a nested list of the given sale products, shown by
     * ShowSaleAdapter. The layout is inflated through MainActivity.Current, so that activity must
     * be available when a row is tapped.
     */
    void showConfirmationAlert(ArrayList<SaleFormat> arrSaleProduct) {

        //Instantiate builder variable
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // set title
        builder.setTitle("Detail Dialog");

        View inflatedView = MainActivity.Current.getInflatedView(R.layout.vls_submit_alert_layout);
        builder.setView(inflatedView);
        RecyclerView recycler_view = (RecyclerView) inflatedView.findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(context.getApplicationContext()));
        recycler_view.setItemAnimator(new DefaultItemAnimator());

        recycler_view.setAdapter(new ShowSaleAdapter(context, arrSaleProduct));

        // The listener is empty, so the button only dismisses the dialog, which dialog buttons do
        // by default.
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        }).show();
    }

    private static final String TAG = "VlsAccountsFragmentAdaO";

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public View view;
        public LattoTextView account_name;
        public LattoTextView account_name_label;
        public LattoTextView account_name_colon;
        public LattoTextView account_id;
        public TextView edit;
        public View useAccountDetail;

        public MyViewHolder(View view) {
            super(view);
            this.view = view;
            account_name = (LattoTextView) view.findViewById(R.id.account_name);
            account_name_label = (LattoTextView) view.findViewById(R.id.account_name_label);
            account_name_colon = (LattoTextView) view.findViewById(R.id.account_name_colon);
            account_id = (LattoTextView) view.findViewById(R.id.account_id);
            edit = (TextView) view.findViewById(R.id.edit_lead);
            useAccountDetail = (TextView) view.findViewById(R.id.use_account_detail);
        }
    }

    /**
     * Shown while more items load; it has no data to bind, only an indeterminate spinner.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Redraws every row; use it after bulk changes to the shared list.
     */
    public void customNotifyDataSetChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Spinner rows are list entries too, so they are counted here.
        return arrViewVls.size();
    }


    //Filter
    public void filter(String charText) {
        // The text is lowercased with the device locale. The list is then cleared, which leaves
        // the adapter with zero rows until the caller refills it.
        charText = charText.toLowerCase(Locale.getDefault());
        arrViewVls.clear();

        //Give response to adapter
        notifyDataSetChanged();
    }
}
