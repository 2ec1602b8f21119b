/*
 * String constants for the mandatory, warning and silent levels.
 */
package mob.app.field.BLL;

public class Keys {
    public static final String MANDATORY = "mandatory";
    public static final String WARNING = "warning";
    public static final String  SILENT = "silent";
}
