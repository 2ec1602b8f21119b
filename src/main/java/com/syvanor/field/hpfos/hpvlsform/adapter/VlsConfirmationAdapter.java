/*
 * Shows a list of SaleFormat rows in a RecyclerView for confirmation, displaying only the SKU,
 * quantity and value of each sale. Each row is inflated from the confirmation layout, and its
 * three text views are looked up once in the view holder. Binding fills them from the sale at that
 * position. The list passed in is kept by reference, so its current size decides the row count.
 */
package com.syvanor.field.hpfos.hpvlsform.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.commonutility.utility.cutomviews.LattoTextView;
import com.syvanor.field.hpfos.hpvlsform.SaleFormat;
import com.syvanor.prodfieldforce.R;

import linq.ArrayList;

public class VlsConfirmationAdapter extends RecyclerView.Adapter<VlsConfirmationAdapter.MyViewHolder> {

    Activity context;
    ArrayList<SaleFormat> arrViewVls;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.confirmation_vls_form_hp, parent, false);

        return new MyViewHolder(itemView);
    }

    public VlsConfirmationAdapter(Activity context, ArrayList<SaleFormat> arrViewVls) {

        this.context = context;
        this.arrViewVls = arrViewVls;

    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Binding only sets text, so a recycled holder shows the new row's values with no state
        // left over from its previous row.
        holder.sku.setText(arrViewVls.get(position).getSku() + "");
        holder.qty.setText(arrViewVls.get(position).getQty() + "");
        holder.value.setText(arrViewVls.get(position).getValue() + "");

    }

    @Override
    public int getItemCount() {
        return arrViewVls.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
       public LattoTextView sku, qty, value;

        /**
         * Looks up the three views once per inflated row so binding avoids repeated findViewById
         * calls.
         */
        public MyViewHolder(View view) {
            super(view);
            sku = (LattoTextView) view.findViewById(R.id.sku);
            qty = (LattoTextView) view.findViewById(R.id.qty);
            value = (LattoTextView) view.findViewById(R.id.value);
        }
    }

}
