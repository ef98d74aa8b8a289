/*
 * View binding for layout_order_empty that exposes only its LinearLayout root; inflate and bind
 * create it without looking up any child views.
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

/**
 * Binding for R.layout.layout_order_empty; callers use only its root.
 */
public final class LayoutOrderEmptyBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    private LayoutOrderEmptyBinding(@NonNull LinearLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutOrderEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Same inflate-then-attach order as the other binding; a null parent with attachToParent
        // true fails at addView.
        View root = inflater.inflate(R.layout.layout_order_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderEmptyBinding bind(@NonNull View rootView) {
        // Explicit check, because with no child lookup nothing else would reject a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new LayoutOrderEmptyBinding((LinearLayout) rootView);
    }
}
