/*
 * Wraps a view tree from the layout_order_open_footer layout and exposes its child views as typed
 * fields. Callers either inflate the layout through one of the two inflate overloads or pass an
 * existing tree to bind. Both paths end in bind, which looks up each required child by ID and
 * builds the holder only when every lookup succeeds. A nested LayoutOrderEmptyBinding is built
 * from the empty child, so that sub-tree's own views are reached through the empty field.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class LayoutOrderOpenFooterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LayoutOrderEmptyBinding empty;
    @NonNull
    public final LinearLayout layoutCustom;
    @NonNull
    public final ConstraintLayout llMainMenu;
    @NonNull
    public final TextView tvEmail;
    @NonNull
    public final TextView tvEmailCopy;
    @NonNull
    public final AppCompatTextView tvTitle;

    private LayoutOrderOpenFooterBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutOrderEmptyBinding empty, @NonNull LinearLayout layoutCustom, @NonNull ConstraintLayout llMainMenu, @NonNull TextView tvEmail, @NonNull TextView tvEmailCopy, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.empty = empty;
        this.layoutCustom = layoutCustom;
        this.llMainMenu = llMainMenu;
        this.tvEmail = tvEmail;
        this.tvEmailCopy = tvEmailCopy;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutOrderOpenFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderOpenFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the root by hand only when asked. When attachToParent is
        // true, parent must be non-null, or the addView call throws a NullPointerException.
        View root = inflater.inflate(R.layout.layout_order_open_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderOpenFooterBinding bind(@NonNull View rootView) {
        // i holds the ID of the lookup in progress, so the error path names exactly that view.
        // Checks run in the order empty, layoutCustom, tvEmail, tvEmailCopy, tvTitle and stop at
        // the first one that is missing.
        int i = R.id.empty;
        View viewfindChildViewById = ViewBindings.findChildViewById(rootView, R.id.empty);
        if (viewfindChildViewById != null) {
            LayoutOrderEmptyBinding layoutOrderEmptyBindingBind = LayoutOrderEmptyBinding.bind(viewfindChildViewById);
            i = R.id.layoutCustom;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutCustom);
            if (linearLayout != null) {
                // The root is cast rather than looked up, so llMainMenu needs no ID check. A root
                // that is not a ConstraintLayout throws ClassCastException here instead of the
                // missing-view error.
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                i = R.id.tvEmail;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvEmail);
                if (textView != null) {
                    i = R.id.tvEmailCopy;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvEmailCopy);
                    if (textView2 != null) {
                        i = R.id.tvTitle;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                        if (appCompatTextView != null) {
                            return new LayoutOrderOpenFooterBinding((ConstraintLayout) rootView, layoutOrderEmptyBindingBind, linearLayout, constraintLayout, textView, textView2, appCompatTextView);
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; the exception names the resource, for example
        // "com.melnetec.superclean:id/tvEmail".
        String strValueOf = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(strValueOf));
    }
}
