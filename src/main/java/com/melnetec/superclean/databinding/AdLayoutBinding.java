/*
 * Wraps the ad_layout layout, whose only bound view is its LinearLayout root, returned both by
 * getRoot and as adLayout. Binding does no ID lookups, so it fails only on a null root or a root
 * of another type.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melnetec.superclean.R;

public final class AdLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout adLayout;

    private AdLayoutBinding(@NonNull LinearLayout root, @NonNull LinearLayout adLayout) {
        this.root = root;
        this.adLayout = adLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached, so parent only supplies layout params. The view is added below when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.ad_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Same object as root; no separate view is searched for.
        LinearLayout adLayout = (LinearLayout) rootView;

        return new AdLayoutBinding((LinearLayout) rootView, adLayout);
    }
}
