package tabmenu;

/**
 * One tab of a tab.fragments.FragmentTabActivity: its title and the fragment class shown on it.
 */
public class TabItem
{
    private String title;
    private Class fragmentClass;

    public TabItem()
    {
    }

    public TabItem setItem(String title, Class fragmentClass)
    {
        this.title = title;
        this.fragmentClass = fragmentClass;
        return this;
    }

    public String getTitle()
    {
        return title;
    }

    public Class getFragmentClass()
    {
        return fragmentClass;
    }
}
