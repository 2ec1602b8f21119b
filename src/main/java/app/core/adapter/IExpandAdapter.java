package app.core.adapter;

import android.view.View;

/**
 * Interface for an adapter that supports expandable lists with parent and child items.
 * This interface is used to manage the display of parent items and their corresponding child items.
 *
 * @param <T> The type of the object that this adapter will handle.
 */
public interface IExpandAdapter<T> {

    /**
     * Sets the view for a parent item.
     * This method allows for custom view creation or binding based on the provided object.
     *
     * @param obj  The parent object to be bound to the view.
     * @param view The view that will display the parent object.
     */
    void setParentItemView(T obj, View view);

    /**
     * Sets the view for a child item.
     * This method allows for custom view creation or binding based on the provided object.
     *
     * @param obj  The child object to be bound to the view.
     * @param view The view that will display the child object.
     */
    void setChildItemView(T obj, View view);
}
