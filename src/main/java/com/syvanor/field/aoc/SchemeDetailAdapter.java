/*
 * Shows a scheme's type entries, one item per SchemeTypeModel. Each item has reward type, range
 * type and target texts, plus a TableLayout that gets one row per RewardRange with min, max and
 * reward. The table's own children from the layout are counted once when a holder is created.
 * Every bind deletes the rows added after them before adding the current entry's rows, so recycled
 * holders never keep rows from an earlier position. Row views are inflated through
 * MainActivity.Current.
 */
package com.syvanor.field.aoc;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.commonutility.utility.cutomviews.LattoTextView;
import com.syvanor.field.MainActivity;
import com.syvanor.prodfieldforce.R;

import linq.ArrayList;

public class SchemeDetailAdapter extends RecyclerView.Adapter<SchemeDetailAdapter.MyViewHolder> {

    ArrayList<SchemeTypeModel> arrSchemeDetail;
    Activity context;


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_scheme_detail_item, parent, false);

        return new MyViewHolder(itemView);
    }

    public SchemeDetailAdapter(Activity context, ArrayList<SchemeTypeModel> arrSchemeModel) {

        this.context = context;
        this.arrSchemeDetail = arrSchemeModel;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.rewardType.setText(arrSchemeDetail.get(position).reward_type);
        holder.rangeType.setText(arrSchemeDetail.get(position).range_type);
        holder.target.setText(arrSchemeDetail.get(position).target);


        // This removes the children from fixedRowCount to the end. For example, 1 fixed row plus 3
        // added earlier gives 4 children, and 3 are removed starting at index 1, leaving only the
        // fixed row.
        holder.tableLayout.removeViews(holder.fixedRowCount,
                holder.tableLayout.getChildCount() - holder.fixedRowCount);
        // An empty reward_range list leaves only the fixed rows.
        for(RewardRange rewardRange : arrSchemeDetail.get(position).reward_range) {
            View view =  MainActivity.Current.inflateView(R.layout.range_type_table_item);
            TextView min = (TextView) view.findViewById(R.id.min);
            min.setText(rewardRange.min);

            TextView max = (TextView) view.findViewById(R.id.max);
            max.setText(rewardRange.max);

            TextView reward = (TextView) view.findViewById(R.id.reward);
            reward.setText(rewardRange.reward);


            // Each row spans the table's width and is only as tall as its content.
            TableLayout.LayoutParams layoutParams =
                    new TableLayout.LayoutParams(
                            TableLayout.LayoutParams.MATCH_PARENT,
                            TableLayout.LayoutParams.WRAP_CONTENT
                    );
            holder.tableLayout.addView(view, layoutParams);

        }



    }


    @Override
    public int getItemCount() {
        return arrSchemeDetail.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LattoTextView rewardType, rangeType, target;
        public TableLayout tableLayout;
        public View view;
        int fixedRowCount;

        public MyViewHolder(View view) {
            super(view);
            this.view = view;
            rewardType = (LattoTextView) view.findViewById(R.id.reward_type);
            // The range type text goes into the view with id percentage.
            rangeType = (LattoTextView) view.findViewById(R.id.percentage);
            target = (LattoTextView) view.findViewById(R.id.target);
            tableLayout = (TableLayout) view.findViewById(R.id.table_layout);
            // This is counted before any bind adds rows, so it covers only the rows the layout
            // itself declares.
            fixedRowCount = tableLayout.getChildCount();

        }
    }
}
