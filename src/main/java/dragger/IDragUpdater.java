/*
 * Interface with a long-returning frequency method and a drag callback.
 */
package dragger;

public interface IDragUpdater {

    long setUpdateFrequency();

    void onDrag();
}
