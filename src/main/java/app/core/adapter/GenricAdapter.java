package app.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import linq.ArrayList;

/**
 * A list adapter over a linq list whose rows are drawn by a callback: either an {@link IAdapter},
 * which fills a freshly inflated itemLayoutRes, or an {@link ICustomAdapter}, which builds the
 * whole row view itself.
 *
 * @param <T> the type of the rows
 */
public class GenricAdapter<T> extends BaseAdapter {
    private final Context context;
    private final int itemLayoutRes;
    private ArrayList<T> data;
    private IAdapter<T> genricAdapter;
    private ICustomAdapter<T> customAdapter;

    public GenricAdapter(Context context, int itemLayoutRes) {
        this.context = context;
        this.itemLayoutRes = itemLayoutRes;
    }

    /**
     * Replaces the rows and refreshes the attached list. Generic in its own right so that it can
     * be chained off {@code new GenricAdapter<>(…)}, whose row type is not inferred there; the
     * adapter is then typed by the rows given.
     */
    @SuppressWarnings("unchecked")
    public <E> GenricAdapter<E> setData(ArrayList<E> data) {
        GenricAdapter<E> self = (GenricAdapter<E>) this;
        self.data = data;
        notifyDataSetChanged();
        return self;
    }

    public void setGenricAdapter(IAdapter<T> adapter) {
        this.genricAdapter = adapter;
    }

    /**
     * Takes precedence over {@link #setGenricAdapter}.
     */
    public void setCustomAdapter(ICustomAdapter<T> adapter) {
        this.customAdapter = adapter;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = data.get(position);
        if (customAdapter != null)
            return customAdapter.setItemView(item, position);

        // A new row every time: the callbacks set only what they need, so a recycled row could
        // keep another item's state.
        View view = LayoutInflater.from(context).inflate(itemLayoutRes, parent, false);
        if (genricAdapter != null)
            genricAdapter.setItemView(item, view, position);
        return view;
    }
}
