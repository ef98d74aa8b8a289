package refresh;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Notified once a refresh layout is attached.
 */
public interface RefreshLayoutCallback {

    /**
     * On layout attached.
     *
     * @param refreshLayout the refresh layout
     */
    void onLayoutAttached(@NonNull RefreshLayout refreshLayout);
}
