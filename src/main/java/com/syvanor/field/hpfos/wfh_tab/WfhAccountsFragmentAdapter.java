/*
 * Renders the fragment's shared account list as account rows or as a spinner row, chosen by each
 * model's file_type. Account rows take one of two background colors from agency_lead and
 * trackCount. Closed leads get a "use" action and a tap that opens a dialog of their sale rows;
 * other leads get an edit action. Both actions start WfhTab with the row's raw JSON and an edit
 * flag, then finish the current activity. The fragment changes the list itself and calls the
 * notify wrappers and setData to redraw.
 */
package com.syvanor.field.hpfos.wfh_tab;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.commonutility.utility.cutomviews.LattoTextView;
import com.syvanor.field.MainActivity;
import com.syvanor.field.hpfos.accountsvls.AccountsVlsModel;
import com.syvanor.field.hpfos.accountsvls.adapter.ShowSaleAdapter;
import com.syvanor.field.hpfos.hpvlsform.SaleFormat;
import com.syvanor.prodfieldforce.R;

import java.util.Locale;

import linq.ArrayList;

@SuppressLint("ClickableViewAccessibility")
class WfhAccountsFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "WfhAccountsFragmentAdaO";
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * The same list instance the fragment owns and changes; this adapter only reads it, except in
     * filter.
     */
    ArrayList<AccountsVlsModel> arrViewVls;
    Activity context;

    public WfhAccountsFragmentAdapter(Activity context, ArrayList<AccountsVlsModel> arrViewVls) {
        this.context = context;
        this.arrViewVls = arrViewVls;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any other view type gets no holder here; getItemViewType only returns these two.
        if (viewType == VIEW_TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.accounts_vls_item_hp, parent, false);
            return new MyViewHolder(itemView);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(itemView);
        }
        return null;
    }

    /**
     * Called by the fragment after it appends the placeholder row at the end of the list.
     */
    public void customNotifyItemInserted(int position) {
        this.notifyItemInserted(position);
    }

    /**
     * Called by the fragment after it drops the placeholder row, with the index it had.
     */
    public void customNotifyItemRemoved(int position) {
        this.notifyItemRemoved(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Rows from the server have no file_type and render as accounts; only a case-insensitive
        // "loading" gives the spinner row, and any other value renders as an account.
        if (arrViewVls.get(position).getFile_type() == null) {
            return VIEW_TYPE_ITEM;
        } else {
            return arrViewVls.get(position).getFile_type().equalsIgnoreCase("loading") ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder holderItem = (MyViewHolder) holder;
            holderItem.account_name.setText("" + arrViewVls.get(position).account_name);


            // Highlighted only when agency_lead is "true" and trackCount is "1", both
            // case-insensitive; a null in either field takes the default branch. Both branches set
            // every color because holders are reused for other rows, and only the row background
            // differs.
            if (arrViewVls.get(position).agency_lead != null && arrViewVls.get(position).agency_lead.equalsIgnoreCase("true") && arrViewVls.get(position).trackCount != null && arrViewVls.get(position).trackCount.equalsIgnoreCase("1")) {

                holderItem.account_name.setTextColor(Color.parseColor("#FFFFFF"));
                holderItem.account_name_colon.setTextColor(Color.parseColor("#FFFFFF"));
                holderItem.account_name_label.setTextColor(Color.parseColor("#FFFFFF"));
                holderItem.view.findViewById(R.id.parent).setBackgroundColor(Color.parseColor("#F68E4F"));
                holderItem.edit.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holderItem.edit.setTextColor(Color.parseColor("#181b3d"));
            } else {
                holderItem.account_name.setTextColor(Color.parseColor("#FFFFFF"));
                holderItem.account_name_colon.setTextColor(Color.parseColor("#FFFFFF"));
                holderItem.account_name_label.setTextColor(Color.parseColor("#FFFFFF"));
                holderItem.view.findViewById(R.id.parent).setBackgroundColor(Color.parseColor("#0093c4"));
                holderItem.edit.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holderItem.edit.setTextColor(Color.parseColor("#181b3d"));
            }
            // Closed leads hide edit and show the use action, which opens WfhTab with edit
            // "false"; a tap on the row shows the sale rows parsed from the nested "data" array.
            if (arrViewVls.get(position).lead_status.equalsIgnoreCase("Closed")) {
                holderItem.edit.setVisibility(View.GONE);
                holderItem.useAccountDetail.setVisibility(View.VISIBLE);
                holderItem.useAccountDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editOrUseLead("false", position);
                    }
                });
                holderItem.view.setOnClickListener(v -> {
                    try {
                        // Only accounts whose nested "data" array was non-empty have sale rows to
                        // show. Errors while showing the dialog are logged.
                        if (arrViewVls.get(position).isSale)
                            showConfirmationAlert(arrViewVls.get(position).arrSaleProduct);
                    } catch (Exception ee) {
                        Log.e(TAG, "onBindViewHolder: could not show sales dialog", ee);
                    }
                });
            } else {
                holderItem.edit.setVisibility(View.VISIBLE);
                holderItem.useAccountDetail.setVisibility(View.GONE);
                // Clears a row tap listener that a reused holder may still carry from a closed
                // lead.
                holderItem.view.setOnClickListener(null);
                holderItem.edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Open leads open WfhTab with edit "true".
                        editOrUseLead("true", position);
                    }
                });
            }

        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder noticeHolder = (LoadingViewHolder) holder;
            // The spinner row has no data to bind; it only keeps spinning until the fragment
            // removes it.
            noticeHolder.progressBar.setIndeterminate(true);

        }
    }

    /**
     * Sends the row's complete_json, set by the fragment from the server response, and the edit
     * flag as the strings "true" or "false". The current activity is finished after starting
     * WfhTab, so it is not left behind on the back stack.
     */
    private void editOrUseLead(String isEdit, int position) {
        Intent intent = new Intent(context, WfhTab.class);
        intent.putExtra("data", arrViewVls.get(position).complete_json);
        intent.putExtra("edit", isEdit);
        Log.d(TAG, "editOrUseLead: Data -> " + arrViewVls.get(position).complete_json);
        Log.d(TAG, "editOrUseLead: Edit -> " + isEdit);
        context.startActivity(intent);

        context.finish();
    }

    /**
     * @param data Load data for dialog box
     */

    void showConfirmationAlert(ArrayList<SaleFormat> data) {
        // Lists the given SaleFormat rows in a RecyclerView inside a dialog; the OK button's
        // handler is empty, so pressing it just closes the dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("Detail Dialog");
        View view = MainActivity.Current.getInflatedView(R.layout.vls_submit_alert_layout);
        alertDialog.setView(view);
        RecyclerView mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context.getApplicationContext()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        ShowSaleAdapter adapter = new ShowSaleAdapter(context, data);
        mRecyclerView.setAdapter(adapter);

        // Setting OK Button
        alertDialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })

                // Showing Alert Message
                .show();


    }


    public void customNotifyDataSetChanged() {

        notifyDataSetChanged();
    }


    /**
     * The fragment passes its own list, the same instance given to the constructor, so the call
     * mostly serves to redraw every row.
     */
    public void setData(ArrayList<AccountsVlsModel> arrViewVls) {
        this.arrViewVls = arrViewVls;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return arrViewVls.size();

    }

    public void filter(String strSearch) {

        strSearch = strSearch.toLowerCase(Locale.getDefault());
        // This also empties the fragment's list, since both hold the same instance.
        arrViewVls.clear();

        notifyDataSetChanged();

    }


    // View holder for the loading row shown while the next page is fetched
    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View v) {
            super(v);
            // The spinner inside the item_loading layout that onBindViewHolder sets to
            // indeterminate.
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Looks up the row views once per holder, so onBindViewHolder only sets text, colors,
     * visibility and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public LattoTextView account_id, account_name, account_name_label, account_name_colon;
        public TextView edit;
        public View view, useAccountDetail;

        public MyViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            account_name = (LattoTextView) view.findViewById(R.id.account_name);
            account_name_label = (LattoTextView) view.findViewById(R.id.account_name_label);
            account_name_colon = (LattoTextView) view.findViewById(R.id.account_name_colon);
            account_id = (LattoTextView) view.findViewById(R.id.account_id);
            edit = (TextView) view.findViewById(R.id.edit_lead);
            useAccountDetail = (TextView) view.findViewById(R.id.use_account_detail);


        }
    }
}
