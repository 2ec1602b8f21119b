package grid;

import android.graphics.drawable.Drawable;

import java.util.concurrent.Callable;

/**
 * One tile of a {@link GridActivity}. A tap opens, in this order of precedence, an installed
 * application, the {@link #func} callback, or the activity class.
 */
public class GridItem
{
    private String title;
    private int icon = 0;
    private Drawable iconDrawable = null;
    private Class activityClass = null;
    private boolean application = false;
    private int appIndex = -1;
    private int initialNav = 0;
    private String moduleCode = null;
    private boolean finishable = false;

    /**
     * Callback run on tap instead of starting an activity, when set.
     */
    public Callable func = null;

    public GridItem()
    {
    }

    /**
     * Tile that starts {@code activity}; {@code icon} may be null, then no icon is shown.
     */
    public GridItem setItem(String title, Class activity, Drawable icon)
    {
        this.title = title;
        this.activityClass = activity;
        this.iconDrawable = icon;
        return this;
    }

    /**
     * The value handed to the started activity as the "module_code" extra.
     */
    public GridItem setModuleCode(String moduleCode)
    {
        this.moduleCode = moduleCode;
        return this;
    }

    public String getTitle()
    {
        return title;
    }

    /**
     * Drawable resource id of the icon, 0 when none.
     */
    public int getIcon()
    {
        return icon;
    }

    public boolean IsShowIcon()
    {
        return icon != 0;
    }

    public Drawable getIconDrawable()
    {
        return iconDrawable;
    }

    public boolean IsShowIconDrawable()
    {
        return iconDrawable != null;
    }

    public boolean isApplication()
    {
        return application;
    }

    /**
     * Index into the grid's list of installed applications.
     */
    public int getAppIndex()
    {
        return appIndex;
    }

    public boolean IsMethodCallable()
    {
        return func != null;
    }

    public boolean IsActivityExists()
    {
        return activityClass != null;
    }

    public Class getActivityClass()
    {
        return activityClass;
    }

    /**
     * Tab index the started tab activity opens on.
     */
    public int getInitialNav()
    {
        return initialNav;
    }

    public String getModuleCode()
    {
        return moduleCode;
    }

    /**
     * Whether the grid finishes after starting the activity.
     */
    public boolean isfinishable()
    {
        return finishable;
    }
}
