package refresh;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * The interface Refresh start listener.
 */
public interface RefreshStartListener {

    /**
     * On layout initialized.
     *
     * @param layout the layout
     */
    void onLayoutInitialized(@NonNull RefreshLayout layout);
}
