/*
 * Plain holder that ties a key, value and tag value to a GridItemFormModel and an Android View;
 * toString prints all five, using each object's own toString.
 */
package mob.app.field.entitiymodels;

import android.view.View;

public class WrapData {

    public String key;
    public  String value;
    public String tagValue;
    public GridItemFormModel gridItemFormModel;
    public View v;

    @Override
    public String toString() {
        return "WrapData{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                ", tagValue='" + tagValue + '\'' +
                ", gridItemFormModel=" + gridItemFormModel +
                ", v=" + v +
                '}';
    }
}
