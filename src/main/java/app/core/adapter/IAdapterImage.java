package app.core.adapter;

import android.view.ViewGroup;

/**
 * Unlike the other adapter interfaces, this one takes untyped data.
 */
public interface IAdapterImage {
    /**
     * Sets the item view for the given image object.
     *
     * @param obj The object containing the data to be displayed in the view.
     * @param view The ViewGroup that contains the view elements to be populated.
     */
    void setItemView(Object  obj, ViewGroup view);
}
