package refresh;

import androidx.annotation.NonNull;

import refreshview.RefreshContainer;

/**
 * Notified once a refresh layout is attached.
 */
public interface RefreshLayoutCallback {

    /**
     * On layout attached.
     *
     * @param refreshLayout the refresh layout
     */
    void onLayoutAttached(@NonNull RefreshContainer refreshLayout);
}
