package app.core.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import linq.ArrayList;

/**
 * A custom ArrayAdapter for populating a Spinner (dropdown) with items of type T.
 * This class allows for custom views for the items in the dropdown list.
 *
 * @param <T> The type of the items in the spinner.
 */
public class SpinAdapter<T> extends ArrayAdapter<T> {
    /**
     * The context for this adapter, used for creating views.
     */
    private Context context;

    /**
     * The array of values to be displayed in the spinner.
     */
    private T[] values;

    /**
     * Listener interface for customizing the appearance of items in the spinner.
     */
            public interface ISpinAdapter<T> {
                void setLabel(TextView view, T obj, int position);

                void setDropLabel(TextView view, T obj, int position);
            }
    /**
     * Stays null until setDropDownListener is called. Both view methods call it unchecked, so set
     * it before the spinner draws.
     */
    private ISpinAdapter<T> mListener = null;

    /**
     * Constructor for creating a SpinAdapter with an ArrayList of items.
     *
     * @param context  The context for this adapter.
     * @param resourceId The resource ID for the layout of the spinner items.
     * @param arrayList The list of items to be displayed in the spinner.
     */
    public SpinAdapter(Context context, int resourceId, ArrayList<T> arrayList) {
        super(context, resourceId, arrayList);
        this.context = context;
        // Unchecked cast: toArray yields Object[], so the elements are treated as T only through
        // erasure.
        this.values = (T[]) arrayList.toArray();
    }

    /**
     * Constructor for creating a SpinAdapter with an array of items.
     *
     * @param context  The context for this adapter.
     * @param resourceId The resource ID for the layout of the spinner items.
     * @param values   The array of items to be displayed in the spinner.
     */
    public SpinAdapter(Context context, int resourceId, T[] values) {
        super(context, resourceId, values);
        this.context = context;
        this.values = values;
    }


    /**
     * Returns the count of items in the adapter.
     *
     * @return The number of items in the adapter.
     */
    public int getCount() {
        // Counts the values array, not the superclass list, so items added through ArrayAdapter
        // methods never change what is shown.
        return values.length;
    }

    /**
     * Returns the item at the specified position.
     *
     * @param position The position of the item within the adapter's data set.
     * @return The item at the specified position.
     */
    public T getItem(int position) {
        // Position must be 0 to length minus 1, or an ArrayIndexOutOfBoundsException is thrown.
        return values[position];
    }

    /**
     * Returns the item ID at the specified position.
     *
     * @param position The position of the item within the adapter's data set.
     * @return The item ID at the specified position.
     */
    public long getItemId(int position) {
        // The ID is the position itself, so IDs change whenever item order changes.
        return position;
    }

    /**
     * Returns a view for the item at the specified position, customized by the listener.
     *
     * @param i        The position of the item within the adapter's data set.
     * @param view     The old view to reuse, if possible.
     * @param viewGroup The parent that this view will eventually be attached to.
     * @return A view corresponding to the data at the specified position.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new TextView is built on every call and the passed view is never reused. The listener
        // may override these defaults.
        TextView label = new TextView(context);
        label.setTextColor(Color.BLACK);
        label.setTextSize(20.0f);
        label.setPadding(0, 5, 0, 5);
        mListener.setLabel(label, values[i], i);
        return label;
    }

    /**
     * Sets the listener to handle customization of the item views.
     *
     * @param l The listener to set for handling item customization.
     * @return The SpinAdapter instance.
     */
    public SpinAdapter setDropDownListener(ISpinAdapter<T> l) {
        // Returns this so the call can be chained after the constructor.
        mListener = l;
        return this;
    }

    /**
     * Returns a view for the dropdown item at the specified position.
     *
     * @param i        The position of the item within the adapter's data set.
     * @param view     The old view to reuse, if possible.
     * @param viewGroup The parent that this view will eventually be attached to.
     * @return A view corresponding to the data at the specified position for the dropdown.
     */
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        TextView label = new TextView(context);
        label.setTextColor(Color.BLACK);
        label.setTextSize(20.0f);
        // Dropdown rows get 8px vertical padding, against 5px in the closed spinner.
        label.setPadding(0, 8, 0, 8);
        mListener.setDropLabel(label, values[i], i);
        return label;
    }


}
