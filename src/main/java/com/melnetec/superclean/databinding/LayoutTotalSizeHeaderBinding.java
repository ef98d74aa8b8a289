/*
 * Binds the three size text views of the layout_total_size_header layout. Unlike the other holders
 * here, inflate adds the layout's content straight into the given parent and then binds that
 * parent. As a result, getRoot returns the caller's container rather than a view created by
 * inflation.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

import java.util.Objects;

public final class LayoutTotalSizeHeaderBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView selectSize;
    @NonNull
    public final TextView totalSize;
    @NonNull
    public final TextView totalUnit;

    private LayoutTotalSizeHeaderBinding(@NonNull View rootView, @NonNull TextView tvSelectSize, @NonNull TextView tvTotalSize, @NonNull TextView tvTotalUnit) {
        this.rootView = rootView;
        this.selectSize = tvSelectSize;
        this.totalSize = tvTotalSize;
        this.totalUnit = tvTotalUnit;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutTotalSizeHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent is required because the layout is inflated into it and the parent itself
        // becomes the root. Passing null fails here with the message "parent" before any inflation
        // happens.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root, inflate attaches the inflated content to parent, so the child IDs
        // searched in bind are found among parent's descendants.
        inflater.inflate(R.layout.layout_total_size_header, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutTotalSizeHeaderBinding bind(@NonNull View rootView) {
        // Lookups run tv_select_size, tv_total_size, tv_total_unit. i is updated before each one,
        // so the thrown message names the first view that is missing.
        int i = R.id.tv_select_size;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_select_size);
        if (textView != null) {
            i = R.id.tv_total_size;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_total_size);
            if (textView2 != null) {
                i = R.id.tv_total_unit;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_total_unit);
                if (textView3 != null) {
                    return new LayoutTotalSizeHeaderBinding(rootView, textView, textView2, textView3);
                }
            }
        }
        String strValueOf = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(strValueOf));
    }
}
