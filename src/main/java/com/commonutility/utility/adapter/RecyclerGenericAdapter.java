package com.commonutility.utility.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter whose rows all use one layout ({@link #setLayout(int)}) and are filled
 * by an {@link ItemInterface}.
 */
public class RecyclerGenericAdapter<T> extends PFRecyclerViewAdapter<T> {

    public interface ItemInterface<T> {
        void setItem(T item, PFRecyclerViewAdapter.ViewHolder holder);
    }

    private final ItemInterface<T> itemInterface;
    private int layoutRes;
    private RecyclerView recyclerView;

    /**
     * @param clickListener may be null: rows then do not react to taps
     */
    public RecyclerGenericAdapter(Context context, OnViewHolderClick<? super T> clickListener, ItemInterface<T> itemInterface) {
        super(context, clickListener);
        this.itemInterface = itemInterface;
    }

    /**
     * The row layout.
     */
    public RecyclerGenericAdapter<T> setLayout(int itemLayoutRes) {
        this.layoutRes = itemLayoutRes;
        return this;
    }

    /**
     * The RecyclerView that shows this adapter.
     */
    public void setRecylerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    protected View createView(Context context, ViewGroup viewGroup, int viewType) {
        return LayoutInflater.from(context).inflate(layoutRes, viewGroup, false);
    }

    @Override
    protected void bindView(T item, PFRecyclerViewAdapter.ViewHolder viewHolder) {
        if (itemInterface != null)
            itemInterface.setItem(item, viewHolder);
    }
}
