/*
 * Turns a JSON array of row objects and a JSON array of column definitions into TableRow views for
 * CustomTableLayout. Each column definition supplies a label for the header, an object_key for the
 * cell value and an optional format.alignment. Grid lines are the black row background showing
 * through one-pixel margins around white cells. These margins are set once, in a LayoutParams that
 * every cell shares.
 */
package com.syvanor.field.commonindynamic;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TableLayoutAdapter {

    JSONArray tableRows;
    JSONArray colomnNameArr;
    boolean row_seperator;
    boolean col_seperator;
    boolean isHeader;

    /**
     * Cached lengths of tableRows and colomnNameArr, refreshed only by the constructor and
     * setAdapterData.
     */
    int rowCount = 0;
    int columnCount = 0;
    Activity activity;

    TableRow.LayoutParams tableRowParams;

    public boolean isColumnSeperator() {
        return col_seperator;
    }

    public boolean isRowSeperator() {
        return row_seperator;
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getColoumnCount() {
        return columnCount;
    }

    public TableLayoutAdapter(Activity activity, JSONArray tableRows, JSONArray colomnNameArr, boolean isHeader, boolean col_seperator, boolean row_seperator) {
        this.activity = activity;
        this.tableRows = tableRows;
        this.colomnNameArr = colomnNameArr;
        this.isHeader = isHeader;
        this.col_seperator = col_seperator;
        this.row_seperator = row_seperator;

        initializeLength();
        initializeTableRowParam();
    }

    /**
     * The column definitions are kept; only the rows and the counts change, and the shared
     * LayoutParams are rebuilt.
     */
    public void setAdapterData(JSONArray tableRows){
        this.tableRows = tableRows;

        initializeLength();
        initializeTableRowParam();
    }

    private void initializeLength() {
        rowCount = tableRows.length();
        columnCount = colomnNameArr.length();
    }

    /**
     * Margins are in pixels. Row separators give 1 on top and bottom, column separators give 1 on
     * left and right, and both together give 1 on every side. With neither, the margins stay 0 and
     * no lines show. Weight 1 gives each cell an equal share of the row width.
     */
    private void initializeTableRowParam() {
        tableRowParams = new TableRow.LayoutParams();

        if (row_seperator && !col_seperator)
            tableRowParams.setMargins(0, 1, 0, 1);

        if (!row_seperator && col_seperator)
            tableRowParams.setMargins(1, 0, 1, 0);

        if (row_seperator && col_seperator)
            tableRowParams.setMargins(1, 1, 1, 1);

        tableRowParams.weight = 1.0f;
    }

    /**
     * Builds one row from tableRows[position], with a cell for each column in definition order. A
     * JSONException inside a column, such as a missing object_key or row key, drops only that
     * cell, so the row ends up shorter and later cells shift left under the header.
     */
    public View getView(int position) {

        TableRow tableRow = new TableRow(activity);
        tableRow.setBackgroundColor(Color.BLACK);

        for (int i = 0; i < columnCount; i++) {

            try {
                JSONObject columnFormatObj = colomnNameArr.getJSONObject(i);

                TextView textView = new TextView(activity);
                textView.setPadding(4, 0, 4, 0);
                textView.setBackgroundColor(Color.WHITE);

                // Only left, right and the spelling centre are recognised; any other value keeps
                // the TextView's default gravity.
                if (!columnFormatObj.isNull("format")) {
                    JSONObject formatObj = columnFormatObj.getJSONObject("format");
                    if (!formatObj.isNull("alignment")) {
                        String alignment = formatObj.getString("alignment");
                        if (alignment.equalsIgnoreCase("left")) {
                            textView.setGravity(Gravity.LEFT);
                        } else if (alignment.equalsIgnoreCase("right")) {
                            textView.setGravity(Gravity.RIGHT);
                        } else if (alignment.equalsIgnoreCase("centre")) {
                            textView.setGravity(Gravity.CENTER);
                        }
                    }
                }

                String objectKey = columnFormatObj.getString("object_key");

                // Only the value of the last key is shown
                String rowData = "";
                for (String string : CommonInDynamicViews.fetchStringArrFromFormated(objectKey)) {
                    rowData = tableRows.getJSONObject(position).getString("" + string);
                }
                textView.setText("" + rowData);
                tableRow.addView(textView, tableRowParams);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return tableRow;
    }

    /**
     * Returns null when isHeader is false or when any column lacks a label. Header cells get no
     * background, so the white label text sits on the row's black. With column separators but no
     * row separators, an extra black view follows every label, the last one included.
     */
    public View getHeaderView() {
        if (isHeader) {
            TableRow tableRow = new TableRow(activity);

            tableRow.setBackgroundColor(Color.BLACK);

            try {
                for (int i = 0; i < colomnNameArr.length(); i++) {
                    TextView textView = new TextView(activity);

                    textView.setPadding(4, 0, 4, 0);
                    textView.setTextColor(Color.WHITE);
                    textView.setGravity(Gravity.CENTER);
                    JSONObject columnObj = colomnNameArr.getJSONObject(i);
                    textView.setText("" + columnObj.getString("label"));
                    tableRow.addView(textView, tableRowParams);
                    if (col_seperator && !row_seperator) {
                        TextView seperatorTextView = new TextView(activity);
                        seperatorTextView.setBackgroundColor(Color.BLACK);
                        seperatorTextView.setPadding(1, 0, 1, 0);
                        tableRow.addView(seperatorTextView, tableRowParams);
                    }
                }

                return tableRow;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;

        }
        return null;
    }



}
