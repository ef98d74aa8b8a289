/*
 * Binds a list_func_type_item row that holds an image plus title, description and action texts.
 * Each inflate overload builds the row and delegates to bind. bind needs all four children to be
 * present and otherwise throws, naming the first ID that is absent.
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

public final class ListFuncTypeItemBinding implements ViewBinding {
    @NonNull
    public final TextView action;
    @NonNull
    public final TextView desc;
    @NonNull
    public final ImageView image;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView title;

    /**
     * Arguments arrive in the order image, action, desc, title, which differs from the order the
     * fields are declared in. bind passes them in exactly this order.
     */
    private ListFuncTypeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage, @NonNull TextView tvAction, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.image = ivImage;
        this.action = tvAction;
        this.desc = tvDesc;
        this.title = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListFuncTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing, so the row carries no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListFuncTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is honoured through addView after inflation. If it is true, parent must
        // be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.list_func_type_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListFuncTypeItemBinding bind(@NonNull View rootView) {
        // Lookups run iv_image, tv_action, tv_desc, tv_title, and each success moves i on to the
        // next ID. If tv_desc is missing, the message names tv_desc and tv_title is never checked.
        int i = R.id.iv_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_image);
        if (imageView != null) {
            i = R.id.tv_action;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_action);
            if (textView != null) {
                i = R.id.tv_desc;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_desc);
                if (textView2 != null) {
                    i = R.id.tv_title;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                    if (textView3 != null) {
                        // The root is cast only after all four children are found. A root that is
                        // not a LinearLayout throws ClassCastException here, not the missing-view
                        // error.
                        return new ListFuncTypeItemBinding((LinearLayout) rootView, imageView, textView, textView2, textView3);
                    }
                }
            }
        }
        String strValueOf = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(strValueOf));
    }
}
