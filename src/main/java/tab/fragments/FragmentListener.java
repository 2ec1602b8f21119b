package tab.fragments;

/**
 * Lets the fragment on the current tab handle the back press first (see mob.app.field.BLL.EventBus).
 */
public interface FragmentListener
{
    /**
     * @return true when the fragment consumed the back press
     */
    boolean isActionRequired();
}
