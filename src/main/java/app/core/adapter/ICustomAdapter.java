package app.core.adapter;

import android.view.View;

/**
 * Interface for adapters that provide a custom view for items in a collection.
 * This interface is used to define how data objects are represented in views.
 *
 * @param <T> The type of the object that this adapter will handle.
 */
public interface ICustomAdapter<T> {

    /**
     * Sets the view for a specific item at the given position.
     * This method allows for custom view creation or binding based on the provided object.
     *
     * @param obj The object to be bound to the view.
     * @param position The position of the item in the adapter's data set.
     * @return The view for the item.
     */
    View setItemView(T obj ,int position);
}
