/*
 * Supplies the rows for WebViewListActivity, one row per WebViewItem, showing its title and
 * message. Rows are read directly from the list passed in, by position. Each call to getView
 * inflates a fresh webview_adapter_item row, and convertView is never reused.
 */
package com.syvanor.field.webview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvanor.prodfieldforce.R;

import linq.ArrayList;

public class WebviewAdapter extends BaseAdapter {
    Context context;
    ArrayList<WebViewItem> arrWebviewItem;
    /**
     * Static, so each new adapter replaces the inflater that every instance uses.
     */
    private static LayoutInflater inflater = null;

    public WebviewAdapter(Activity c, ArrayList<WebViewItem> arrWebviewItem) {
        this.arrWebviewItem = arrWebviewItem;
        this.context = c;
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public class Holder {
        TextView tv;
        TextView tv1;
    }

    public int getCount() {

        return arrWebviewItem.size();
    }

    /**
     * Returns the position itself, not the item. Code that needs the item reads the list directly,
     * as the list screen's click handler does.
     */
    public Object getItem(int position) {

        return position;
    }

    public long getItemId(int position) {

        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // Declare Variables
        Holder holder = new Holder();

        View vi;
        vi = inflater.inflate(R.layout.webview_adapter_item, null);

        holder.tv = (TextView) vi.findViewById(R.id.title);
        holder.tv1 = (TextView) vi.findViewById(R.id.msg);

        holder.tv.setText(arrWebviewItem.get(position).title);
        holder.tv1.setText(arrWebviewItem.get(position).msg);
        return vi;
    }
}
