/*
 * Binds main_nav_header: a LinearLayout root with one required icon child. The root is exposed
 * twice, as drawer and through getRoot, because bind passes the same cast view for both.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class MainNavHeaderBinding implements ViewBinding {
    /**
     * The same object as rootView; it is never looked up separately.
     */
    @NonNull
    public final LinearLayout drawer;
    @NonNull
    public final ImageView icon;
    @NonNull
    private final LinearLayout rootView;

    private MainNavHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout drawer, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.drawer = drawer;
        this.icon = icon;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MainNavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the header is not attached and has no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainNavHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The header is added to parent only when attachToParent is true; parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.main_nav_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainNavHeaderBinding bind(@NonNull View rootView) {
        // The cast runs before the icon lookup, so a root that is not a LinearLayout fails with
        // ClassCastException rather than the missing-view error.
        LinearLayout linearLayout = (LinearLayout) rootView;
        // Only iv_icon is checked, so i never changes and the error can only ever name iv_icon.
        int i = R.id.iv_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_icon);
        if (imageView != null) {
            return new MainNavHeaderBinding(linearLayout, linearLayout, imageView);
        }
        String strValueOf = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(strValueOf));
    }
}
