/*
 * Builds a grid view in code and places it as the only child of a relative layout; both are
 * created once in the constructor and exposed as public fields.
 */
package app.core.controls;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

/**
 * A GridView built in code, inside a full-screen RelativeLayout that can serve as the content view.
 */
public class GridViewControls {
    public GridView gridview;
    public RelativeLayout gridlayout;

    public GridViewControls(Activity activity, int columns) {
        gridlayout = new RelativeLayout(activity);
        gridlayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        gridview = new GridView(activity);
        gridview.setNumColumns(columns);
        // Stretching column width lets the given number of columns share the full width, e.g. with
        // 3 columns each takes about a third of it.
        gridview.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridview.setGravity(Gravity.CENTER);
        gridview.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        gridlayout.addView(gridview);
    }
}
