/*
 * Binds a list_running_app_item row with two images, an app icon and a flag, and two texts, a
 * memory size and a label. bind checks four child IDs in a fixed order and constructs the holder
 * only when all of them are found. inflate is a thin wrapper that creates the row first.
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

public final class ListRunningAppItemBinding implements ViewBinding {
    @NonNull
    public final ImageView appIcon;
    @NonNull
    public final ImageView flag;
    @NonNull
    public final TextView memSize;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView text;

    /**
     * Takes the two images first, then the two texts; bind passes them as iv_app_icon, iv_flag,
     * tv_mem_size, tv_text in that order.
     */
    private ListRunningAppItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppIcon, @NonNull ImageView ivFlag, @NonNull TextView tvMemSize, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.appIcon = ivAppIcon;
        this.flag = ivFlag;
        this.memSize = tvMemSize;
        this.text = tvText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListRunningAppItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the row unattached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListRunningAppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added to parent only if attachToParent is true, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.list_running_app_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListRunningAppItemBinding bind(@NonNull View rootView) {
        // Lookups run iv_app_icon, iv_flag, tv_mem_size, tv_text, and i advances before each one.
        // For example, a row that lacks iv_flag fails with a message naming iv_flag, and the two
        // texts are never searched.
        int i = R.id.iv_app_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_app_icon);
        if (imageView != null) {
            i = R.id.iv_flag;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_flag);
            if (imageView2 != null) {
                i = R.id.tv_mem_size;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_mem_size);
                if (textView != null) {
                    i = R.id.tv_text;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_text);
                    if (textView2 != null) {
                        // The root is cast only after the four lookups succeed; a root that is not
                        // a LinearLayout throws ClassCastException.
                        return new ListRunningAppItemBinding((LinearLayout) rootView, imageView, imageView2, textView, textView2);
                    }
                }
            }
        }
        String strValueOf = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(strValueOf));
    }
}
