/*
 * Shows SKU models as rows with a name and an editable quantity, and copies each edit back into
 * the bound model as a non-negative quantity string. Each bind detaches the text watcher left on a
 * recycled row, fills the fields, then attaches a new watcher for the current model and keeps it
 * in the field's tag so that the next bind can remove it. updateList swaps in a filtered list
 * while the model objects stay shared with the fragment's full list.
 */
package com;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.syvanor.prodfieldforce.R;

import java.util.List;

public class SkuAdpter extends RecyclerView.Adapter<SkuAdpter.MyViewHolder> {
    private List<SkuModel> displaypic;
    private Context context;
    public SkuAdpter(List<SkuModel> displaypic, Context context) {
        this.displaypic = displaypic;
        this.context=context;

    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sku_layout, parent, false);
        return new MyViewHolder(itemView);
    }
    /**
     * Stores the list by reference and redraws all rows; the fragment keeps the full list itself.
     */
    public void updateList(List<SkuModel> newList) {
        this.displaypic = newList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final SkuModel displayPicModel = displaypic.get(position);

        // Without this removal, a recycled field would keep writing into the model of the row it
        // showed before, and the setText below would also trigger it.
        if (holder.qty.getTag() != null) {
            holder.qty.removeTextChangedListener((TextWatcher) holder.qty.getTag());
        }
        holder.cat.setText(displayPicModel.value);
        // The text is set before the new watcher is attached, so filling the field writes nothing
        // back into the model.
        holder.qty.setText(displayPicModel.qty);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                // Worked cases: 12 is stored as typed; -3, an empty field, 1a, or 3000000000 (past
                // int range) are all stored as 0. Valid input is kept as typed, so 007 stays 007.
                if (!input.isEmpty()) {
                    int returqty;
                    try {
                        returqty = Integer.parseInt(input);
                    } catch (NumberFormatException e) {
                        returqty = 0;
                    }
                    if (returqty <= 0) {
                        displayPicModel.qty = "0";
                    } else {
                        displayPicModel.qty = input; // Store valid input
                    }
                } else {
                    displayPicModel.qty = "0";  // Default to 0 if empty
                }
            }
        };
        holder.qty.addTextChangedListener(watcher);
        // The tag is the only handle to this watcher and is read at the next bind of this holder.
        holder.qty.setTag(watcher);


    }

    @Override
    public int getItemCount() {
        return displaypic .size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView cat;
        public AppCompatEditText qty;
        public MyViewHolder(View view) {
            super(view);
            cat = (TextView) view.findViewById(R.id.spin1Cap);
            qty = view.findViewById(R.id.qty);
        }
    }
}
