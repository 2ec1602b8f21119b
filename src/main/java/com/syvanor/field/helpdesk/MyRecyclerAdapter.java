/*
 * Draws each help desk message as a chat bubble. For each position it builds a new TextView and
 * adds it to the row's ll_dataHolder container. The bubble is right-aligned with white text when
 * the sender matches the current username, and left-aligned with black text otherwise. The list
 * set by addData is kept by reference, so the activity's in-place changes show after
 * notifyDataSetChanged. Views are added at bind time, so onViewRecycled empties the container so
 * that a reused row does not keep old bubbles.
 */
package com.syvanor.field.helpdesk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvanor.prodfieldforce.R;

import java.util.List;

import mob.app.field.services.WebService;

public class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {
    private int numberOfObject = 0;
    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<HelpDeskModel> arrHelpDeskModel;
    /**
     * These two objects are shared by every bubble of their side, and each bind sets the same
     * margins and gravity on them again. As a result, all bubbles on one side end up with
     * identical layout.
     */
    LinearLayout.LayoutParams params, params2;

    public MyRecyclerAdapter(Context mContext) {
        this.mContext = mContext;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Keeps a reference to the caller's list, not a copy. It must be called before the adapter is
     * attached, because getItemCount reads the list's size.
     */
    public void addData(List<HelpDeskModel> arrEscalationDataModel) {
        this.arrHelpDeskModel = arrEscalationDataModel;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.helpdesk_row, parent, false);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        TextView textView = new TextView(mContext);

        textView.setText(arrHelpDeskModel.get(position).getMsg());
        String repliedBy = arrHelpDeskModel.get(position).getReplied_by();

        // A message with no replied_by adds nothing, so its row stays empty.
        if (repliedBy != null) {
            // The match ignores case, so a sender of "AB" counts as the user "ab".
            if (repliedBy.equalsIgnoreCase(WebService.getUsername())) {
                // Margins are given in pixels as left, top, right, bottom. The 50-pixel left
                // margin keeps the user's bubble away from the left edge.
                params.setMargins(50, 0, 10, 12);
                params.gravity = Gravity.RIGHT;
                textView.setTextColor(Color.WHITE);
                textView.setLayoutParams(params);
                textView.setPadding(10, 10, 10, 10);
                textView.setElevation(8);
                textView.setBackgroundResource(R.drawable.round_query);
                holder.linearLayout.addView(textView);

            } else {
                // This mirrors the user's side: a 50-pixel right margin and left gravity for
                // replies from anyone else.
                params2.setMargins(10, 0, 50, 12);
                params2.gravity = Gravity.LEFT;
                textView.setTextColor(Color.BLACK);
                textView.setLayoutParams(params2);
                textView.setElevation(8);
                textView.setPadding(10, 10, 10, 10);
                textView.setBackgroundResource(R.drawable.round_response);
                holder.linearLayout.addView(textView);
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull MyViewHolder holder) {
        super.onViewRecycled(holder);
        // Without this, a reused holder would keep its previous bubble, and the next bind would
        // add a second one beside it.
        holder.linearLayout.removeAllViews();
    }

    @Override
    public int getItemCount() {
        return arrHelpDeskModel.size();
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is its position.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView only reuses a
        // holder for the same position. For example, row 3's view is never rebound to show row 5.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textViewQuery, textViewResponse;
        LinearLayout linearLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewQuery = itemView.findViewById(R.id.tv_query);
            textViewResponse = itemView.findViewById(R.id.tv_response);
            linearLayout = itemView.findViewById(R.id.ll_dataHolder);
        }
    }
}
