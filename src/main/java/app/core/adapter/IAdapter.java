package app.core.adapter;

import android.view.View;

/**
 * Interface for adapters that manage the display of items in a view.
 * This interface is used to define the contract for binding data to views.
 *
 * @param <T> The type of the item that this adapter will handle.
 */
public interface IAdapter<T> {

    /**
     * Sets the view for a specific item at a given position.
     * This method is responsible for binding the item data to the corresponding view.
     *
     * @param obj  The item to be bound to the view.
     * @param view The view that will display the item.
     * @param position The position of the item in the dataset.
     */
    void setItemView(T obj, View view, int position);
}
