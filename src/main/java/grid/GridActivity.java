/*
 * Base activity for grid-style home screens: subclasses supply the items, header and footer
 * layouts and optional colours, and this class builds and binds the grid. onCreate runs a fixed
 * sequence: Activate, optional loading of launcher apps, item fetch, creation of the grid controls
 * with the saved column count, reading of subclass hooks, layout of header and footer, and adapter
 * binding. Tapping a cell launches an installed app, runs the item's callback, or starts its
 * activity. An SQLiteException during setup clears saved data, deletes the database and sends the
 * user back to LoginActivity.
 */
package grid;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.List;

import app.core.adapter.GenricAdapter;
import app.core.adapter.ICustomAdapter;
import app.core.base.InnosolsActivity;
import app.core.controls.GridViewControls;
import app.core.entitymodels.AppDetail;
import app.core.utils.GUID;
import app.core.utils.IntentFactory;

import com.SliderAdapter;
import com.syvanor.field.LoginActivity;
import com.syvanor.prodfieldforce.R;
import com.smarteist.autoimageslider.SliderView;

import linq.ArrayList;

import mob.app.field.db.Database;

public abstract class GridActivity extends InnosolsActivity
{
    public GridView grd = null;
    public ArrayList<GridItem> data = new ArrayList<>();
    public RelativeLayout mLayout = null;
    private LayoutInflater mInflater;

    private int gridBackground = 0;
    private int TitleColor = 0;
    private int GridColumns = 0;
    private int header = 0;
    private int footer = 0;
    /**
     * Preference key for the column count, stored as a string; getColumns falls back to "3" when
     * nothing is saved.
     */
    private String ColumnKey = "GRID_COLUMN_KEY_COUNT";

    private static final String TAG = "GridActivitO";
    private PackageManager manager;
    private boolean IsApplicationGrid = false;
    private ArrayList<AppDetail> apps;
    public View headerview = null;

    /**
     * Must be called from Activate, because onCreate checks this flag right after Activate returns
     * to decide whether to load launcher apps.
     */
    public void setApplicationGrid()
    {
        IsApplicationGrid = true;
    }

    /**
     * Zero is ignored. Other values are saved as a string, applied to the grid and the adapter is rebuilt.
     */
    public void setGridColumns(int columns)
    {
        // grd must already exist, so this only works after onCreate has run InitilizeGVC.
        if (columns == 0) return;
        SavePreferences(ColumnKey, ToString(columns));
        GridColumns = columns;
        this.grd.setNumColumns(GridColumns);
        // The adapter is rebuilt because each cell's GridItemControl is sized from GridColumns
        // when the cell is created.
        setGridList();
    }

    public PackageManager getAppManager()
    {
        return manager;
    }
    public ArrayList<AppDetail> getAppDetails()
    {
        return apps;
    }
    private int getColumns()
    {
        // Overwrites GridColumns with the persisted value, for example "4" gives 4 and nothing
        // saved gives 3.
        GridColumns = ToInt(getSharedPreference(ColumnKey, "3"));
        return GridColumns;
    }

    /**
     * Static and replaced on every onCreate, so all grid activities share the most recently
     * created instance.
     */
    public static Database Database;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Database = new Database(this);
        try
        {
            // Activate runs first so a subclass can call setApplicationGrid before apps load. For
            // example, with 3 saved and a setGridColumns hook returning 4, controls are built with
            // 3 and InitilizeCustomGridLayout then switches to 4.
            Activate();
            loadNessacarryDataIfApplciationGrid();
            getGridItemData();
            InitilizeGVC();
            getDataFromAbstract();
            InitilizeCustomGridLayout();
            setContentView(mLayout);
            setGridList();
        }
        catch (SQLiteException e)
        {
            Log.d(TAG, "DB_ERROR : " + e.getMessage());
            // Recovery path: saved data is wiped and the database file removed so the login flow
            // can recreate it.
            Database.CleanAllSavedDAT();
            this.deleteDatabase("MyyDbb00166");
            // Restart through login so the database is set up again
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            finish();
        }
    }

    private void loadNessacarryDataIfApplciationGrid()
    {
        if (!IsApplicationGrid)
            return;
        loadApps();
    }
    private void loadApps()
    {
        // Collects every launcher-visible activity; the list order is what GridItem.getAppIndex
        // values index into.
        manager = getPackageManager();
        apps = new ArrayList<AppDetail>();
        Intent i = new Intent(Intent.ACTION_MAIN, null);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> availableActivities = manager.queryIntentActivities(i, 0);
        for (ResolveInfo ri : availableActivities)
        {
            AppDetail app = new AppDetail();
            app.label = ri.loadLabel(manager);
            app.name = ri.activityInfo.packageName;
            app.icon = ri.activityInfo.loadIcon(manager);
            apps.add(app);
        }
    }

    private void getGridItemData()
    {
        this.data = setGridItems();
    }

    private void getDataFromAbstract()
    {
        this.gridBackground = setGridbackground();
        this.TitleColor = setGridItemTitleColor();
        // A hook result of 0 keeps the column count read from preferences.
        if (setGridColumns() != 0)
            this.GridColumns = setGridColumns();
        this.header = setGridHeader();
        this.footer = setGridFooter();

        // The inflater must be set before InitilizeCustomGridLayout, which uses it for the header
        // and footer.
        this.mInflater = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    private GridViewControls InitilizeGVC()
    {
        // Builds the GridView and its RelativeLayout container with the persisted column count.
        GridViewControls controls = new GridViewControls(this, getColumns());
        this.grd =  controls.gridview;
        this.mLayout =  controls.gridlayout;
        return controls;
    }

    /**
     * Hook defaults return 0, which every caller treats as "leave unchanged".
     */
    public int setGridbackground()
    {
        return 0;
    }

    public int setGridItemTitleColor()
    {
        return 0;
    }

     public int setGridColumns()
     {
        return 0;
     }

    public abstract ArrayList<GridItem> setGridItems();

    public abstract void Activate();

    public boolean IsDataAvilable()
    {
        // True only for a non-null list holding at least one item.
        if (this.data == null)
            return false;
        else
            return this.data.Count() >= 1;
    }
    public void setGridList()
    {
        if (!IsDataAvilable())
        {
           // With no items, neither the adapter nor the click listener is attached.
           Toast.makeText(this, "No items found to display", Toast.LENGTH_LONG).show();
           return;
        }
        GenricAdapter<GridItem> adapter = new GenricAdapter<GridItem>(this, R.layout.layout_gv_home).setData(this.data);
        adapter.setCustomAdapter(new ICustomAdapter()
        {
            @Override
            public View setItemView(Object item,int position)
            {
                GridItem gridItem=(GridItem) item;
                // A new control is built for every call, sized from the column count current at
                // that moment.
                GridItemControl Controls = new GridItemControl(GridActivity.this,GridActivity.this.GridColumns);

                Controls.Title.setText(gridItem.getTitle());
                if(TitleColor!=0)
                Controls.Title.setTextColor(TitleColor);

                // Icon precedence: resource id, then drawable, otherwise the icon is removed from
                // the layout.
                if (gridItem.IsShowIcon())
                {
                    Controls.Icon.setImageResource(gridItem.getIcon());
                    Controls.Icon.setVisibility(View.VISIBLE);
                } else if(gridItem.IsShowIconDrawable())
                {
                    Controls.Icon.setImageDrawable(gridItem.getIconDrawable());
                    Controls.Icon.setVisibility(View.VISIBLE);
                }
                else
                {
                    Controls.Icon.setVisibility(View.GONE);
                }
                return Controls.ItemLayout;
            }
        });
        grd.setAdapter(adapter);

        grd.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
            {
                // position indexes the data field as it is when the click happens, so replacing
                // data without rebinding can make positions mismatch.
                gotToItemActivity(data.get(position));
            }
        });
    }

    public  void gotToItemActivity(GridItem item)
    {
        try
        {
            // Dispatch order: app launch, then callback, then activity; only the last can show a
            // "no activity" toast.
            if (item.isApplication())
            {
                openApplciation(item.getAppIndex());
            } else if (item.IsMethodCallable())
            {
                item.func.call();
            } else
            {
                if (!item.IsActivityExists())
                {
                    ShowToast("No activity associated with " + item.getTitle());
                } else
                {
                    // The initial tab is stored in IntentFactory before the activity starts, so it
                    // is available when the target starts up.
                    IntentFactory.putDataTab(item.getInitialNav());
                    Intent intent = new Intent(this, item.getActivityClass());
                    intent.putExtra("title", item.getTitle().toString());
                    intent.putExtra("module_code", item.getModuleCode());
                    startActivity(intent);
                    ShowToast(item.getTitle());
                    // Items marked finishable remove this grid from the back stack.
                    if(item.isfinishable())
                        finish();
                }
            }
        }catch (Exception e) {
            // Any failure in navigation is logged and swallowed, so the user sees no error.
            Log.d(TAG, "gotToItemActivity: " + e.getMessage());
            Log.e("GRID ACTIVITY", String.valueOf(e.getMessage()));
        }
    }
    private void openApplciation(int appIndex)
    {
        // apps is filled only for application grids, and appIndex must be within its range.
        AppDetail appDetail=apps.get(appIndex);
        startActivity(manager.getLaunchIntentForPackage(appDetail.name.toString()));
    }

    private void InitilizeCustomGridLayout()
    {

        // 0 leaves the column count chosen in InitilizeGVC.
        if(GridColumns!=0)
            this.grd.setNumColumns(GridColumns);

        if (  this.gridBackground != 0)
            mLayout.setBackgroundResource(this.gridBackground);

        TrysetGridHeader();
        TrysetGridFooter();
    }
    public abstract int setGridHeader();
    public abstract int setGridFooter();

    public void TrysetGridHeader()
    {
        if ((this.header != 0))
        {
            // The header is pinned to the top and the grid placed below it with pixel margins of
            // 10 on top and 400 at the bottom.
            headerview = this.mInflater.inflate(this.header, null);
            if (headerview == null)
                return;
           // A generated id is needed because the grid's BELOW rule anchors on it.
           headerview.setId(GUID.getId());
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            headerview.setLayoutParams(layoutparams);
            mLayout.addView(headerview);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, headerview.getId());
            params.setMargins(0,10,0,400);
            grd.setLayoutParams(params);
        }
    }



    private void TrysetGridFooter()
    {

         // Drawables shown by the footer's image slider.
         int images[] = {R.drawable.imageone,
                R.drawable.imagetwo
         };

        if ((this.footer != 0))
        {
            // The footer layout must contain a SliderView with id slider, or the calls below get a
            // null view.
            View footerview = this.mInflater.inflate(this.footer , null);
            if (footerview == null)
                return;

            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, mLayout.getId());
            footerview.setLayoutParams(layoutparams);
            footerview.setPadding(0,20,0,0);
            SliderView sliderView = footerview.findViewById(R.id.slider);

            SliderAdapter adapter = new SliderAdapter(this, images);
            sliderView.setAutoCycleDirection(0);

            sliderView.setSliderAdapter(adapter);

            // The slider advances every 3 seconds once auto-cycling starts.
            sliderView.setScrollTimeInSec(3);



            sliderView.setAutoCycle(true);
            sliderView.startAutoCycle();
            sliderView.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View w)
                {

                    // Tapping the slider opens the login screen without finishing this activity.
                    Intent i = new Intent(GridActivity.this,LoginActivity.class);
                    GridActivity.this.startActivity(i);


                }
            });
            mLayout.addView(footerview);
        } else
        {
            // Without a footer the grid's padding is reset to zero.
            grd.setPadding(0, 0, 0, 0);
        }

    }

}
