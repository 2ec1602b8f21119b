/*
 * Lists schemes, with each row showing the title, the id in parentheses, the validity span and the
 * state. Tapping a row builds an AlertDialog whose layout holds a nested RecyclerView. That view
 * is driven by a SchemeDetailAdapter over the tapped scheme's scheme_type list. The activity
 * passed to the constructor is the context for the dialog.
 */
package com.syvanor.field.aoc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.commonutility.utility.cutomviews.LattoTextView;
import com.syvanor.field.MainActivity;
import com.syvanor.prodfieldforce.R;

import linq.ArrayList;

public class ViewSchemeAdapter extends RecyclerView.Adapter<ViewSchemeAdapter.MyViewHolder> {

    Activity context;
    ArrayList<SchemeModel> arrSchemeModel;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_scheme_item, parent, false);

        return new MyViewHolder(itemView);
    }

    public ViewSchemeAdapter(Activity context, ArrayList<SchemeModel> arrSchemeModel) {

        this.context = context;
        this.arrSchemeModel = arrSchemeModel;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Title, id and state are shown empty when null or when they hold the literal string "null" in
        // any case.
        if (arrSchemeModel.get(position).title != null && !arrSchemeModel.get(position).title.equalsIgnoreCase("null")) {
            holder.title.setText("" + arrSchemeModel.get(position).title);
        } else {
            holder.title.setText("");
        }
        if (arrSchemeModel.get(position).scheme_id != null && !arrSchemeModel.get(position).scheme_id.equalsIgnoreCase("null")) {
            // For example, a scheme_id of "42" is shown as "(42)".
            holder.scheme_id.setText("(" + arrSchemeModel.get(position).scheme_id + ")");
        } else {
            holder.scheme_id.setText("");
        }


        // Neither date is checked, so string concatenation shows a null date as the text null.
        holder.duration.setText(arrSchemeModel.get(position).valid_from + " to " + arrSchemeModel.get(position).valid_to);

        if (arrSchemeModel.get(position).state != null && !arrSchemeModel.get(position).state.equalsIgnoreCase("null")) {
            holder.state.setText("" + arrSchemeModel.get(position).state);
        } else {
            holder.state.setText("");
        }
        // Each bind sets a new listener, replacing the previous one. A recycled row then opens the
        // scheme for the position it was last bound to.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<SchemeTypeModel> array = arrSchemeModel.get(position).scheme_type;
                detailScheme(array);
            }
        });

    }

    void detailScheme(ArrayList<SchemeTypeModel> array) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        // The span covers characters 0 to 13, which is the full length of "Detail Dialog": 6 + 1 +
        // 6 = 13.
        Spannable simple = new SpannableStringBuilder("Detail Dialog");
        simple.setSpan(new ForegroundColorSpan(Color.BLACK),
                0, 13,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        alert.setTitle(simple);
        // The inflated layout must contain a view with id recycler_view, or the next lookup
        // returns null.
        View view = MainActivity.Current.getInflatedView(R.layout.vls_submit_alert_layout);
        alert.setView(view);
        final RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        // The nested list's layout manager is built from the application context, not the
        // activity.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context.getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        SchemeDetailAdapter adapter = new SchemeDetailAdapter(context, array);

        recyclerView.setAdapter(adapter);

        // The handler is empty, so the button only closes the dialog. show() is called on the
        // builder chain, which creates and displays the dialog in one step.
        alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }


    @Override
    public int getItemCount() {
        return arrSchemeModel.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LattoTextView title, scheme_id, duration, state;
        public View view;

        /**
         * The four text views are looked up once here and reused on every bind.
         */
        public MyViewHolder(View view) {
            super(view);
            this.view = view;
            title = (LattoTextView) view.findViewById(R.id.title);
            scheme_id = (LattoTextView) view.findViewById(R.id.scheme_id);
            duration = (LattoTextView) view.findViewById(R.id.duration);
            state = (LattoTextView) view.findViewById(R.id.state);
        }
    }
}
