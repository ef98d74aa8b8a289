package refresh;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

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
    RefreshHeader createHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}
