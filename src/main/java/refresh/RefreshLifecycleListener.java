/*
 * Joins the layout-initialized and layout-attached callbacks into one type and adds no methods.
 */
package refresh;

public interface RefreshLifecycleListener extends RefreshStartListener, RefreshLayoutCallback {
}
