package com.syvanor.field.detail_display;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.commonutility.utility.FileStorageToSD;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the "similar_appointments" array of the stored "Dynamic Detail" JSON as a grid, with one
 * row per array entry and one column per key.
 */
public class MainActivity1 extends Activity {

	JSONObject jsonDataFirstObj;
	JSONArray jarr;
	FileStorageToSD fileStorageObj;
	ArrayList<String> colomnsList;
	Activity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		activity = this;

		// This must run before jarr is read, because it is what fills jsonDataFirstObj.
		loadJSONDataFromPhone("Dynamic Detail");
		try {
			jarr = jsonDataFirstObj.getJSONObject("content").getJSONArray(
					"similar_appointments");
		} catch (JSONException e1) {
			e1.printStackTrace();
			jarr = new JSONArray();
		}


		String rowsArr[] = { "ROW1", "ROW2", "Row3", "Row4", "Row 5", "Row 6",
				"Row 7" };

		String columnsArr[] = { "COLUMN1", "COLUMN2", "COLUMN3", "COLUMN4",
				"COLUMN5", "COLUMN6"
		};


		int columnCount=0,rowCount=0;

		 // The row count comes from the array length, not from rowsArr.
		 rowCount = jarr.length();

		try {
			// Column names come from the keys of the first entry only, and every row is looked up
			// by these keys. An empty array makes getJSONObject(0) throw, which leaves columnCount
			// and rowCount at 0, so the table has no rows.
			colomnsList = jsonObjKeys(jarr.getJSONObject(0));
			columnCount = colomnsList.size();
		} catch (JSONException e2) {
			e2.printStackTrace();
		}

		/** Creating a ScrollView to contain the table */
		ScrollView scrollView = new ScrollView(this);

		/** Creating the table */
		TableLayout table = createTableLayout(rowsArr, columnsArr, rowCount,
				columnCount);

		/**
		 * Creating a HorizontalScrollView to contain the created table and
		 * align it
		 */
		HorizontalScrollView horizontalScrollView = new HorizontalScrollView(
				this);

		/** Adding table to the horizontal scrollview */
		horizontalScrollView.addView(table);

		/**
		 * Adding the horizontal scrollview to the vertical scrollview , in
		 * order to scroll it vertically
		 */
		scrollView.addView(horizontalScrollView);

		/** Adding the vertical scrollview to the Activity */
		setContentView(scrollView);

	}


	/**
	 * Collects the keys of one object in the order keys() yields them. An empty object gives an
	 * empty list.
	 */
	public ArrayList<String> jsonObjKeys (JSONObject jsonobj){

		ArrayList<String> keysArr = new ArrayList<String>();
		Iterator key;
		key = jsonobj.keys();

		while (key.hasNext()){
			keysArr.add((String)key.next());
		}
		return keysArr;
	}

	/**
	 * Paints the cell at the given row and column black.
	 * */
	public void makeCellEmpty(TableLayout table, int row, int column) {

		TableRow tableRow = (TableRow) table.getChildAt(row);
		TextView tv = (((TextView) tableRow.getChildAt(column)));

		tv.setBackgroundColor(Color.BLACK);
	}

	/**
	 * Sets a fixed text on the cell at the given row and column.
	 * */
	public void setHeaderTitle(TableLayout table, int row, int column) {

		TableRow tableRow = (TableRow) table.getChildAt(row);
		TextView tv = (((TextView) tableRow.getChildAt(column)));

		tv.setText("Hello");
	}

	/**
	 * This function is responsible for creating the table layout. <br>
	 * One row is built per entry of jarr and one cell per key in colomnsList.<br>
	 * rowsCount - number of rows <br>
	 * columnCount - number of columns <br>
	 * */
	private TableLayout createTableLayout(String[] rows, String[] columns,
			int rowsCount, int columnCount) {

		/** Layout parameters shared by every row */
		TableLayout.LayoutParams tllp = new TableLayout.LayoutParams();

		TableLayout table = new TableLayout(this);
		// The black table and row backgrounds show through the 1-pixel cell margins as grid lines
		// around the white cells.
		table.setBackgroundColor(Color.BLACK);

		/** Layout parameters shared by every cell */
		TableRow.LayoutParams lparams = new TableRow.LayoutParams();
		lparams.setMargins(1, 1, 1, 1);
		// Equal weight spreads the cells evenly across each row.
		lparams.weight = 1;

		/**
		 * The parent "for loop" is for Row
		 * */
		for (int rowIndex = 0; rowIndex < rowsCount; rowIndex++) {
			TableRow tr = new TableRow(this);
			tr.setBackgroundColor(Color.BLACK);

			/**
			 * The inner "for loop" is for column
			 * */
			for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {

				/** Creating a new TextView to add to the row */
				TextView columnHeading = new TextView(this);
				columnHeading.setBackgroundColor(Color.WHITE);
				columnHeading.setGravity(Gravity.CENTER);
				try {
					// If a row lacks one of the column keys, this throws and that cell stays
					// blank. The rest of the row is still built.
					columnHeading.setText(""+ jarr.getJSONObject(rowIndex).getString(""+colomnsList.get(columnIndex)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				/** Setting the parameters for the TableRow */

				 tr.addView(columnHeading, lparams);

			}

			table.addView(tr, tllp);
		}

		/** Returning the created table to the calling method */

		return table;
	}

	public void loadJSONDataFromPhone(String title) {
		String jsonStringData;
		JSONObject jsonObject;
		fileStorageObj = new FileStorageToSD(activity);
		try {
			jsonStringData = fileStorageObj.readFileFromSD(title);
			jsonObject = new JSONObject(jsonStringData);
			// Only the first element of the top-level "data" array is kept.
			jsonDataFirstObj = jsonObject.getJSONArray("data").getJSONObject(0);
		} catch (JSONException e) {
			e.printStackTrace();
			jsonDataFirstObj = new JSONObject();
		}
	}

}
