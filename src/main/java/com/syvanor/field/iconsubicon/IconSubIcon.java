/*
 * Shows a grid of sub-icons built from local database rows whose parent_icon equals the "title"
 * extra of the launching intent. setGridItems reads that title, loads the matching GridItemModel
 * rows for the current user, and turns each row into a GridItem that opens a form, list, detail or
 * offline-form screen according to its form_type. The options menu switches the grid between one,
 * two and three columns, and the grid gets a long-press context menu from the image library's
 * float menu.
 */
package com.syvanor.field.iconsubicon;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvanor.field.MainActivity;
import com.syvanor.field.customizelayout.CustomizeLayoutActivity;
import com.syvanor.field.detail_display.ActivityDetailDisplay;
import com.syvanor.field.dynamicformlocal.LocalStoreCustomizeLayoutActivity;
import com.syvanor.field.list_display.ActivityListDisplay;
import com.syvanor.prodfieldforce.R;

import grid.GridActivity;
import grid.GridItem;

import linq.ArrayList;

import mob.app.field.entitiymodels.GridItemModel;

public class IconSubIcon extends GridActivity {

    /**
     * Empty until setTitle runs inside setGridItems; the header in onCreate shows whatever this
     * holds at that moment.
     */
    String title = "";
    /**
     * Rows found by the latest isGridItemLoaded call, or null when none matched.
     */
    ArrayList<GridItemModel> gridItemModelList;

    @Override
    protected void onCreate(Bundle mainsavedInstanceState) {
        super.onCreate(mainsavedInstanceState);

        TextView txt_header = (TextView) findViewById(R.id.text_header);
        txt_header.setText("" + title);
        setWhiteColorToBg();
        // Registering the grid makes a long press call onCreateContextMenu, which inflates
        // floatmenu.
        registerForContextMenu(grd);

    }

    @Override
    public void Activate()
    {
    }

    @Override  public  void RegisterTableInfoForLocalDB(){}

    @Override
    public  int setGridHeader(){
       return R.layout.iconsubicon_header;
    }
    @Override
    public  int setGridFooter(){
        return 0;
    }
    private void setTitle() {
        // Reads the "title" extra that isGridItemLoaded then uses as the parent_icon filter.
        title = getIntent().getExtras().getString("title");
    }

    private void setWhiteColorToBg() {
        // The first child of the content frame is the root of the inflated layout; the null check
        // covers a content frame with no children.
        ViewGroup mViewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (mViewGroup != null) {
            mViewGroup.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.iconsubicon_main, menu);
        return true;
    }

    public void setcolumns(int c)
    {
        this.setGridColumns(c);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Full grid means three columns, against one and two for the other two items.
            case R.id.action_fullgrid:
                setcolumns(3);
                return true;
            case R.id.action_grd1:
                setcolumns(1);
                return true;
            case R.id.action_grd2:
                setcolumns(2);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(com.syvanor.libimagesup.R.menu.floatmenu, menu);
    }

    /**
     * Decodes the image file at the given path; BitmapFactory.decodeFile returns null when the
     * file is missing or cannot be decoded.
     */
    private Drawable getDrawable(String drawablePath) {
        String filePath = drawablePath;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        return drawable;
    }

    private boolean isGridItemLoaded(){
        // Filters by the current user and by title as parent_icon, so setTitle has to run first,
        // as setGridItems does.
        ArrayList<GridItemModel> gridItemlist = MainActivity.Current.db.FetchAllData(new GridItemModel())
                .where("username", User.GetUserName())
                .where("parent_icon", title);

        if (gridItemlist != null && gridItemlist.size()>0)
        {

            this.gridItemModelList = gridItemlist;
            return true;
        }
        else {
            this.gridItemModelList = null;
            return false;
        }
    }



    @Override
    public ArrayList<GridItem> setGridItems() {


        setTitle();

        boolean isLoaded = isGridItemLoaded();

        ArrayList<GridItem> items = new ArrayList<GridItem>();

        if (isLoaded){
            // A null form_type becomes "", which matches no branch below, so that row adds no grid
            // item.
            String form_type = "";
            for (int i = 0; i < gridItemModelList.size(); i++) {
                if(gridItemModelList.get(i).form_type!=null)
                {
                    form_type = gridItemModelList.get(i).form_type;
                }
                else
                {
                    form_type = "";
                }

                // Each known form_type picks the screen its grid item opens; any other value adds
                // nothing for that row.
                if (form_type.equalsIgnoreCase("sub_dynamic_form")) {
                    String t = gridItemModelList.get(i).title;
                    items.add(new GridItem().setItem(gridItemModelList.get(i).title, CustomizeLayoutActivity.class, getDrawable(gridItemModelList.get(i).icon_path)));
                } else if (form_type.equalsIgnoreCase("sub_dynamic_display")) {
                    String t = gridItemModelList.get(i).title;
                    items.add(new GridItem().setItem(gridItemModelList.get(i).title, ActivityListDisplay.class, getDrawable(gridItemModelList.get(i).icon_path)));
                } else if (form_type.equalsIgnoreCase("sub_dynamic_detail")) {
                    String t = gridItemModelList.get(i).title;
                    items.add(new GridItem().setItem(gridItemModelList.get(i).title, ActivityDetailDisplay.class, getDrawable(gridItemModelList.get(i).icon_path)));
                }

                // This check stands apart from the chain above, but it tests a different string,
                // so each row still adds at most one item.
                if (form_type.equalsIgnoreCase("sub_dynamic_form_offline_mobile")) {
                    String t = gridItemModelList.get(i).title;
                    items.add(new GridItem().setItem(gridItemModelList.get(i).title, LocalStoreCustomizeLayoutActivity.class, getDrawable(gridItemModelList.get(i).icon_path)));
                }
            }
        }


        // Empty when no rows matched the user and title.
        return items;
    }
}
