package refresh;

import androidx.annotation.NonNull;

import refreshview.RefreshContainer;

/**
 * The interface Refresh start listener.
 */
public interface RefreshStartListener {

    /**
     * On layout initialized.
     *
     * @param layout the layout
     */
    void onLayoutInitialized(@NonNull RefreshContainer layout);
}
