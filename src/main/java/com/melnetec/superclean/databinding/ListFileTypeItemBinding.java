/*
 * Binds a list_file_type_item row: an image, a type label and a total-size label under a
 * LinearLayout root. Inflation ends in bind, which casts the root first and then checks the three
 * children in a fixed order.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class ListFileTypeItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ImageView image;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView totalSize;
    @NonNull
    public final TextView type;

    /**
     * The activityMain argument is stored as content, and the other arguments are also stored
     * under field names that differ from the parameter names.
     */
    private ListFileTypeItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout activityMain, @NonNull ImageView ivImage, @NonNull TextView tvTotalSize, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.content = activityMain;
        this.image = ivImage;
        this.totalSize = tvTotalSize;
        this.type = tvType;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListFileTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListFileTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added to parent only when attachToParent is true; in that case parent must
        // be non-null or addView throws.
        View root = inflater.inflate(R.layout.list_file_type_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListFileTypeItemBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a wrong root type fails with ClassCastException
        // even when all the children exist.
        LinearLayout linearLayout = (LinearLayout) rootView;
        // The order is iv_image, tv_total_size, tv_type. Only these three IDs are searched,
        // because content is the root itself and needs no lookup.
        int i = R.id.iv_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_image);
        if (imageView != null) {
            i = R.id.tv_total_size;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_total_size);
            if (textView != null) {
                i = R.id.tv_type;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_type);
                if (textView2 != null) {
                    return new ListFileTypeItemBinding(linearLayout, linearLayout, imageView, textView, textView2);
                }
            }
        }
        String strValueOf = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(strValueOf));
    }
}
