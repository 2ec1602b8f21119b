package grid;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvanor.prodfieldforce.R;

/**
 * The view of one grid cell, inflated from R.layout.layout_gv_home (ids grid_item_title and
 * grid_item_icon). The icon and the cell are sized from the number of columns.
 */
public class GridItemControl
{
    public TextView Title;
    public ImageView Icon;
    public View ItemLayout;

    public GridItemControl(Context context, int columns)
    {
        if (columns <= 0)
            columns = 1;
        ItemLayout = LayoutInflater.from(context).inflate(R.layout.layout_gv_home, null);
        Title = (TextView) ItemLayout.findViewById(R.id.grid_item_title);
        Icon = (ImageView) ItemLayout.findViewById(R.id.grid_item_icon);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int cellWidth = metrics.widthPixels / columns;
        int maxIcon = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96, metrics);
        int iconSize = Math.min(cellWidth / 2, maxIcon);

        ViewGroup.LayoutParams iconParams = Icon.getLayoutParams();
        if (iconParams != null)
        {
            iconParams.width = iconSize;
            iconParams.height = iconSize;
            Icon.setLayoutParams(iconParams);
        }
        // Several columns give square-ish cells; a single column keeps rows at their content height.
        if (columns > 1)
            ItemLayout.setMinimumHeight(cellWidth * 4 / 5);
    }
}
