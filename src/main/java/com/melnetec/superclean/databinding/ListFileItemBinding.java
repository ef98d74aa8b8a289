/*
 * Holds the flag icon, text and size views of one list_file_item row. Both inflate overloads
 * create the row and pass it to bind. bind finds the three children by ID and, if any is absent,
 * throws an error that names the resource.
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

public final class ListFileItemBinding implements ViewBinding {
    @NonNull
    public final ImageView flag;
    /**
     * The row itself, returned by getRoot. bind casts the given view to LinearLayout, so any other
     * root type throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView totalSize;

    private ListFileItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFlag, @NonNull TextView tvText, @NonNull TextView tvTotalSize) {
        this.rootView = rootView;
        this.flag = ivFlag;
        this.text = tvText;
        this.totalSize = tvTotalSize;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListFileItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and nothing attached, so the row has no layout params
        // derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListFileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by addView, not by inflate. If it is true, parent must not be
        // null.
        View root = inflater.inflate(R.layout.list_file_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListFileItemBinding bind(@NonNull View rootView) {
        // Checks run iv_flag, tv_text, tv_total_size, and i tracks the ID being checked. For
        // example, if the icon exists but tv_text does not, the thrown message names tv_text and
        // tv_total_size is never searched.
        int i = R.id.iv_flag;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_flag);
        if (imageView != null) {
            i = R.id.tv_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_text);
            if (textView != null) {
                i = R.id.tv_total_size;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_total_size);
                if (textView2 != null) {
                    return new ListFileItemBinding((LinearLayout) rootView, imageView, textView, textView2);
                }
            }
        }
        String strValueOf = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(strValueOf));
    }
}
