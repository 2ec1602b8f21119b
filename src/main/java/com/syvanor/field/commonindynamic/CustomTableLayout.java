/*
 * Renders a TableLayoutAdapter as a table. Whenever the adapter or its data is replaced, every
 * child is removed, then the header and one view per row are added back in order.
 */
package com.syvanor.field.commonindynamic;

import android.content.Context;
import android.view.View;
import android.widget.TableLayout;

import org.json.JSONArray;

public class CustomTableLayout extends TableLayout {

    TableLayout.LayoutParams tableLayoutParams = new TableLayout.LayoutParams();
    TableLayoutAdapter tableLayoutAdapter;

    public CustomTableLayout(Context context) {
        super(context);
    }

    /**
     * setTableLayoutAdapter must run first, because the adapter field starts null.
     */
    public void setTableAdapterData(JSONArray tableRows){
        tableLayoutAdapter.setAdapterData(tableRows);
        initializeTableLayout();
    }

    public void setTableLayoutAdapter(TableLayoutAdapter tableLayoutAdapter){
        this.tableLayoutAdapter =  tableLayoutAdapter;
        initializeTableLayout();
    }

    /**
     * Null header or row views are skipped, and every added view shares the same LayoutParams
     * object.
     */
    private void initializeTableLayout() {
        this.removeAllViews();
        View headerView = tableLayoutAdapter.getHeaderView();
        if (headerView != null) {
            this.addView(headerView,tableLayoutParams);
        }
        for (int i = 0; i < tableLayoutAdapter.getRowCount(); i++) {
            View tableRow = tableLayoutAdapter.getView(i);
            if (tableRow != null) {
                this.addView(tableRow, tableLayoutParams);
            }
        }
    }



}
