/*
 * Binds the activity_order_manage layout: a back icon, a status layout, two text views, two plain
 * views and a ViewPager2, all under a LinearLayout root. bind looks each up by ID in a fixed order
 * and returns one immutable instance only when all are found; otherwise it throws naming the first
 * missing ID. The root is stored twice, as getRoot's value and as contentRoot.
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
import androidx.viewpager2.widget.ViewPager2;

import com.melnetec.superclean.R;

public final class ActivityOrderManageBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout statusLayout;

    /**
     * Not looked up by ID. bind passes the root view itself here, so contentRoot and getRoot
     * return the same object.
     */
    @NonNull
    public final LinearLayout contentRoot;

    @NonNull
    public final TextView openOrderText;

    @NonNull
    public final TextView renewalOrderText;

    @NonNull
    public final View openOrderMark;

    @NonNull
    public final ViewPager2 orderPager;

    @NonNull
    public final View renewalOrderMark;

    private ActivityOrderManageBinding(@NonNull LinearLayout root, @NonNull ImageView ivBack,
            @NonNull LinearLayout statusLayout, @NonNull LinearLayout contentRoot,
            @NonNull TextView openOrderText, @NonNull TextView renewalOrderText,
            @NonNull View openOrderMark, @NonNull ViewPager2 orderPager,
            @NonNull View renewalOrderMark) {
        this.root = root;
        this.ivBack = ivBack;
        this.statusLayout = statusLayout;
        this.contentRoot = contentRoot;
        this.openOrderText = openOrderText;
        this.renewalOrderText = renewalOrderText;
        this.openOrderMark = openOrderMark;
        this.orderPager = orderPager;
        this.renewalOrderMark = renewalOrderMark;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityOrderManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params during inflation, but the view is not attached there.
        // Attachment happens below only when requested, and then parent must not be null.
        View root = inflater.inflate(R.layout.activity_order_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderManageBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup sets id before searching, so on a break the thrown message names exactly
        // the ID that failed. Later IDs are not checked once one fails.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ll_status;
            LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            // The cast happens midway through the lookups. A missing iv_back or ll_status is
            // reported first, but a root that is not a LinearLayout throws ClassCastException here
            // even when the remaining views exist.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.tvOpenOrder;
            TextView openOrderText = ViewBindings.findChildViewById(rootView, id);
            if (openOrderText == null) {
                break missingId;
            }

            id = R.id.tvRenewalOrder;
            TextView renewalOrderText = ViewBindings.findChildViewById(rootView, id);
            if (renewalOrderText == null) {
                break missingId;
            }

            id = R.id.viewOpenMark;
            // Declared as plain View, so any widget type with this ID is accepted; only the typed
            // lookups constrain a view's class.
            View openOrderMark = ViewBindings.findChildViewById(rootView, id);
            if (openOrderMark == null) {
                break missingId;
            }

            id = R.id.viewPager2;
            ViewPager2 orderPager = ViewBindings.findChildViewById(rootView, id);
            if (orderPager == null) {
                break missingId;
            }

            id = R.id.viewRenewalMark;
            View renewalOrderMark = ViewBindings.findChildViewById(rootView, id);
            if (renewalOrderMark == null) {
                break missingId;
            }

            // Positional arguments must match the constructor's parameter order. Swapping the two
            // TextViews or the two Views would compile but bind them to the wrong fields.
            return new ActivityOrderManageBinding((LinearLayout) rootView, ivBack, statusLayout, root,
                    openOrderText, renewalOrderText, openOrderMark, orderPager, renewalOrderMark);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
