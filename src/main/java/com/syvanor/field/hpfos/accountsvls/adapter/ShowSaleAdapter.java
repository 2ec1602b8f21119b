/*
 * Shows each sale item of a list as a row of five text fields: product category, sub-category,
 * SKU, quantity and value. onCreateViewHolder inflates one row layout, MyViewHolder looks up the
 * five text views once, and onBindViewHolder copies the item at the given position into them. The
 * list is held by reference from the constructor, so changes made to it elsewhere show once the
 * adapter is told to refresh.
 */
package com.syvanor.field.hpfos.accountsvls.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.commonutility.utility.cutomviews.LattoTextView;
import com.syvanor.field.hpfos.hpvlsform.SaleFormat;
import com.syvanor.prodfieldforce.R;

import linq.ArrayList;

/**
 * Adapter listing the sale items of an account.
 */

public class ShowSaleAdapter extends RecyclerView.Adapter<ShowSaleAdapter.MyViewHolder> {

    Activity context;
    /**
     * Backing list; it may be null, in which case getItemCount reports zero rows and
     * onBindViewHolder is never called.
     */
    ArrayList<SaleFormat> arrViewVls;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself, while the
        // parent still supplies the row's layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_vls_sale_item_hp, parent, false);
        return new MyViewHolder(itemView);
    }

    public ShowSaleAdapter(Activity context, ArrayList<SaleFormat> arrViewVls) {
        this.context = context;
        this.arrViewVls = arrViewVls;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A field is shown only when it is non-null and not the word "null" in any case; otherwise
        // the view is cleared so it keeps no text from an earlier bind.
        if (arrViewVls.get(position).getCategory() != null && !arrViewVls.get(position).getCategory().equalsIgnoreCase("null")) {
            holder.product_category.setText("" + arrViewVls.get(position).getCategory());
        } else {
            holder.product_category.setText("");
        }
        if (arrViewVls.get(position).getSub_ProductCategory() != null && !arrViewVls.get(position).getSub_ProductCategory().equalsIgnoreCase("null")) {
            holder.sub_category.setText("" + arrViewVls.get(position).getSub_ProductCategory());
        } else {
            holder.sub_category.setText("");
        }
        if (arrViewVls.get(position).getSku() != null && !arrViewVls.get(position).getSku().equalsIgnoreCase("null")) {
            holder.sku.setText("" + arrViewVls.get(position).getSku());
        } else {
            holder.sku.setText("");
        }
        if (arrViewVls.get(position).getQty() != null && !arrViewVls.get(position).getQty().equalsIgnoreCase("null")) {
            holder.qty.setText("" + arrViewVls.get(position).getQty());
        } else {
            holder.qty.setText("");
        }
        // Value follows the same rule as the other fields, so a value of "NULL" shows as an empty
        // cell while "12.50" shows as it is.
        if (arrViewVls.get(position).getValue() != null && !arrViewVls.get(position).getValue().equalsIgnoreCase("null")) {
            holder.value.setText("" + arrViewVls.get(position).getValue());
        } else {
            holder.value.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return arrViewVls == null ? 0 : arrViewVls.size();
    }

    /**
     * Finds the five text views once per inflated row, so binding does no view lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        public LattoTextView product_category, sub_category, sku, qty, value;

        public MyViewHolder(View view) {
            super(view);
            product_category = (LattoTextView) view.findViewById(R.id.product_category);
            sub_category = (LattoTextView) view.findViewById(R.id.sub_category);
            sku = (LattoTextView) view.findViewById(R.id.sku);
            qty = (LattoTextView) view.findViewById(R.id.qty);
            value = (LattoTextView) view.findViewById(R.id.value);
        }
    }
}
