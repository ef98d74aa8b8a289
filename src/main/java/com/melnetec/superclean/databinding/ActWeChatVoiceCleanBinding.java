/*
 * Binds the views of one inflated layout to typed final fields, so callers reach each child
 * without their own lookups. Either inflate overload builds the view tree from
 * R.layout.act_we_chat_voice_clean and hands it to bind. bind searches for nine required children
 * in a fixed order and passes them, with the root, to the private constructor. The first child
 * that is not found stops the search and becomes the subject of a NullPointerException, so a
 * binding object is only ever returned with every field filled.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActWeChatVoiceCleanBinding implements ViewBinding {
    /**
     * Holds the view given to bind, cast to LinearLayout; getRoot returns this same instance each
     * time.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivProgress;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rlAd;

    @NonNull
    public final TextView tvDelete;

    /**
     * Only bind calls this, and only after each lookup has succeeded, so no argument reaching it
     * is null.
     */
    private ActWeChatVoiceCleanBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appbarLayout, @NonNull CheckBox checkBox,
            @NonNull CollapsingToolbarLayout collapsing, @NonNull ImageView ivBack,
            @NonNull ImageView ivProgress, @NonNull LinearLayout llEmpty,
            @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlAd,
            @NonNull TextView tvDelete) {
        this.rootView = rootView;
        this.appBarLayout = appbarLayout;
        this.checkBox = checkBox;
        this.collapsingToolbar = collapsing;
        this.ivBack = ivBack;
        this.ivProgress = ivProgress;
        this.llEmpty = llEmpty;
        this.recyclerView = recyclerView;
        this.rlAd = rlAd;
        this.tvDelete = tvDelete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActWeChatVoiceCleanBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree: with a null parent the inflater has no container whose layout
        // parameters it could apply to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActWeChatVoiceCleanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the new layout view itself rather
        // than the parent; when attachToParent is true the root is added by hand afterwards, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.act_we_chat_voice_clean, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActWeChatVoiceCleanBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // A return inside this labeled block means the code after it runs only when a break left
        // the block, with id still set to the lookup that failed.
        missingId: {
            id = R.id.appbar_layout;
            // findChildViewById searches the descendants of rootView and yields null when none
            // carries the id. If ll_empty were absent, the method would break at that step and
            // report ll_empty, never checking recycler_view, rl_ad or tv_delete.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.collapsing;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_progress;
            ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
            if (ivProgress == null) {
                break missingId;
            }

            id = R.id.ll_empty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rl_ad;
            RelativeLayout rlAd = ViewBindings.findChildViewById(rootView, id);
            if (rlAd == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            // The cast fails with a ClassCastException if the layout root is not a LinearLayout,
            // even when all nine children were found.
            return new ActWeChatVoiceCleanBinding((LinearLayout) rootView, appBarLayout, checkBox,
                    collapsingToolbar, ivBack, ivProgress, llEmpty, recyclerView, rlAd, tvDelete);
        }
        // getResourceName turns the integer id into its resource name, so the exception message
        // names the missing view instead of printing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
