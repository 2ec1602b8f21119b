/*
 * Shows a list of SKU models as rows, each with a name label and an on/off switch, and writes the
 * switch position back into the model that the row is bound to. The owning fragment passes the
 * list in at construction and may swap it through updateList when filtering. Rows hold references
 * to the same model objects, so a toggle made in a filtered view is also seen in the full list
 * that is later submitted.
 */
package com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvanor.prodfieldforce.R;

import java.util.List;

public class OutofStockAdpter extends RecyclerView.Adapter<OutofStockAdpter.MyViewHolder> {
    private List<SkuModel> displaypic;
    private Context context;
    public OutofStockAdpter(List<SkuModel> displaypic, Context context) {
        this.displaypic = displaypic;
        this.context=context;

    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.outofstockview, parent, false);
        return new MyViewHolder(itemView);
    }
    /**
     * Keeps the given list by reference and redraws every row; the caller keeps its own full list,
     * so passing a filtered subset loses no items.
     */
    public void updateList(List<SkuModel> newList) {
        this.displaypic = newList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        SkuModel displayPicModel =displaypic .get(position);
        holder.status.setOnCheckedChangeListener(null); // Remove previous listener to avoid unwanted triggers

        // Any status other than Yes, compared ignoring case, shows the switch off; SkuModel starts
        // status as No.
        if (displayPicModel.status.equalsIgnoreCase("Yes")) {
            holder.status.setChecked(true);
        } else {
            holder.status.setChecked(false);

        }
        // Attached only after setChecked, and the lambda captures this position's model, so a
        // later toggle edits that model in place.
        holder.status.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The stored value is the switch's on or off label text, so a later bind shows the
            // switch on only if that on label reads Yes, ignoring case.
            String value = isChecked ? holder.status.getTextOn().toString() : holder.status.getTextOff().toString();
            displayPicModel.status = value;
        });
        holder.cat.setText(displayPicModel.value);
    }
    @Override
    public int getItemCount() {
        return displaypic .size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView cat;
        public SwitchCompat status;
        public MyViewHolder(View view) {
            super(view);
            cat = (TextView) view.findViewById(R.id.spin1Cap);
            status = (SwitchCompat) view.findViewById(R.id.status);
        }
    }
}
