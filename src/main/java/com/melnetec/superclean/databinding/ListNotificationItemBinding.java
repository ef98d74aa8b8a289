/*
 * Binds a list_notification_item row: an app icon with title and description texts under a
 * LinearLayout root. Both inflate overloads end in bind, which checks three child IDs in turn and
 * constructs the holder only if all are found.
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

public final class ListNotificationItemBinding implements ViewBinding {
    @NonNull
    public final ImageView appIcon;
    @NonNull
    public final TextView desc;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView title;

    /**
     * The ivAppIcon, tvDesc and tvTitle arguments are stored as appIcon, desc and title; bind
     * supplies them in that order.
     */
    private ListNotificationItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppIcon, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.appIcon = ivAppIcon;
        this.desc = tvDesc;
        this.title = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the row has no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListNotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added to parent only when attachToParent is true; parent must then be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.list_notification_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListNotificationItemBinding bind(@NonNull View rootView) {
        // The order is iv_app_icon, tv_desc, tv_title. i always holds the ID currently being
        // searched, so a failure reports the first view that is missing.
        int i = R.id.iv_app_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_app_icon);
        if (imageView != null) {
            i = R.id.tv_desc;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_desc);
            if (textView != null) {
                i = R.id.tv_title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                if (textView2 != null) {
                    // The root is cast to LinearLayout only after every child has been found; any
                    // other root type throws ClassCastException.
                    return new ListNotificationItemBinding((LinearLayout) rootView, imageView, textView, textView2);
                }
            }
        }
        String strValueOf = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(strValueOf));
    }
}
