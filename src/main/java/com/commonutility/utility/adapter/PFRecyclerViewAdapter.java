package com.commonutility.utility.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base RecyclerView adapter over a list of items. Subclasses make the row view and fill it;
 * a tap on a row is reported to the {@link OnViewHolderClick} with its position and item.
 */
public abstract class PFRecyclerViewAdapter<T> extends RecyclerView.Adapter<PFRecyclerViewAdapter.ViewHolder> {

    public interface OnViewHolderClick<T> {
        void onClick(View v, int position, T item);
    }

    /**
     * Row holder; {@link #getView(int)} finds (and remembers) a view of the row by id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public View getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }

    protected final Context context;
    private final OnViewHolderClick<? super T> listener;
    public List<T> items = new ArrayList<>();

    public PFRecyclerViewAdapter(Context context, OnViewHolderClick<? super T> listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Makes the view of one row.
     */
    protected abstract View createView(Context context, ViewGroup viewGroup, int viewType);

    /**
     * Fills a row with its item.
     */
    protected abstract void bindView(T item, ViewHolder viewHolder);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(createView(context, parent, viewType));
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION)
                        listener.onClick(v, position, getItem(position));
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindView(getItem(position), holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * Replaces the items (the list itself is kept, not copied) and refreshes the rows.
     */
    public void setList(List<T> list) {
        items = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }
}
