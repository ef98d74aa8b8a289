package refresh;

import android.content.Context;

import androidx.annotation.NonNull;

import refreshview.HeaderView;
import refreshview.RefreshContainer;

/**
 * Factory for the header view; it must not return null.
 */
public interface RefreshHeaderCreator {

    /**
     * Create header.
     *
     * @param context the context
     * @param layout  the layout
     * @return the header
     */
    @NonNull
    HeaderView createHeader(@NonNull Context context, @NonNull RefreshContainer layout);
}
