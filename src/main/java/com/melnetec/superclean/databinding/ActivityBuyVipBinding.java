/*
 * Gives typed access to the views of R.layout.activity_buy_vip by holding the root
 * ConstraintLayout and thirteen required children in final fields. The inflate overloads create
 * the tree and delegate to bind. bind looks the children up one by one, stops at the first absent
 * id and throws a NullPointerException naming it; otherwise it passes all fourteen views to the
 * private constructor. Fields are set once there and never reassigned, so a caller that receives
 * the object can use any of them without null checks.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class ActivityBuyVipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the view with id buyVipCb; the field name differs from that id, so search by the
     * id when matching this field to the layout file.
     */
    @NonNull
    public final AppCompatCheckBox buyVipCheckBox;

    @NonNull
    public final AppCompatTextView buyVipCloseIv;

    @NonNull
    public final AppCompatTextView buyVipHint1;

    @NonNull
    public final AppCompatTextView buyVipHint2;

    @NonNull
    public final AppCompatTextView buyVipHint3;

    @NonNull
    public final AppCompatTextView buyVipHint4;

    @NonNull
    public final LinearLayout buyVipHintLl;

    @NonNull
    public final AppCompatTextView buyVipHintTv;

    @NonNull
    public final LinearLayout buyVipPrivacyLl;

    @NonNull
    public final TextView buyVipPrivacyTv;

    /**
     * A nested ConstraintLayout found by id, distinct from the root ConstraintLayout that getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout buyVipSureCl;

    @NonNull
    public final AppCompatTextView buyVipSureTv;

    @NonNull
    public final RecyclerView payWayRv;

    /**
     * Parameter order must match the argument list in bind, since many neighbouring parameters
     * share the type AppCompatTextView and swapping two of them would still compile but bind the
     * wrong view to a field.
     */
    private ActivityBuyVipBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatCheckBox buyVipCb, @NonNull AppCompatTextView buyVipCloseIv,
            @NonNull AppCompatTextView buyVipHint1, @NonNull AppCompatTextView buyVipHint2,
            @NonNull AppCompatTextView buyVipHint3, @NonNull AppCompatTextView buyVipHint4,
            @NonNull LinearLayout buyVipHintLl, @NonNull AppCompatTextView buyVipHintTv,
            @NonNull LinearLayout buyVipPrivacyLl, @NonNull TextView buyVipPrivacyTv,
            @NonNull ConstraintLayout buyVipSureCl, @NonNull AppCompatTextView buyVipSureTv,
            @NonNull RecyclerView payWayRv) {
        this.rootView = rootView;
        this.buyVipCheckBox = buyVipCb;
        this.buyVipCloseIv = buyVipCloseIv;
        this.buyVipHint1 = buyVipHint1;
        this.buyVipHint2 = buyVipHint2;
        this.buyVipHint3 = buyVipHint3;
        this.buyVipHint4 = buyVipHint4;
        this.buyVipHintLl = buyVipHintLl;
        this.buyVipHintTv = buyVipHintTv;
        this.buyVipPrivacyLl = buyVipPrivacyLl;
        this.buyVipPrivacyTv = buyVipPrivacyTv;
        this.buyVipSureCl = buyVipSureCl;
        this.buyVipSureTv = buyVipSureTv;
        this.payWayRv = payWayRv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, producing a tree that is not attached to any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBuyVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the inflated layout itself; when
        // attachToParent is true the root is added to parent afterwards, which then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_buy_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBuyVipBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Control leaves this block either by returning a finished binding or by a break, and in
        // the second case id holds the lookup that failed.
        missingId: {
            id = R.id.buyVipCb;
            AppCompatCheckBox buyVipCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (buyVipCheckBox == null) {
                break missingId;
            }

            id = R.id.buyVipCloseIv;
            // findChildViewById is generic, so this assignment checks the type: a view under
            // buyVipCloseIv that is not an AppCompatTextView raises a ClassCastException rather
            // than the missing-view error.
            AppCompatTextView buyVipCloseIv = ViewBindings.findChildViewById(rootView, id);
            if (buyVipCloseIv == null) {
                break missingId;
            }

            id = R.id.buyVipHint1;
            AppCompatTextView buyVipHint1 = ViewBindings.findChildViewById(rootView, id);
            if (buyVipHint1 == null) {
                break missingId;
            }

            id = R.id.buyVipHint2;
            AppCompatTextView buyVipHint2 = ViewBindings.findChildViewById(rootView, id);
            if (buyVipHint2 == null) {
                break missingId;
            }

            id = R.id.buyVipHint3;
            AppCompatTextView buyVipHint3 = ViewBindings.findChildViewById(rootView, id);
            if (buyVipHint3 == null) {
                break missingId;
            }

            id = R.id.buyVipHint4;
            AppCompatTextView buyVipHint4 = ViewBindings.findChildViewById(rootView, id);
            if (buyVipHint4 == null) {
                break missingId;
            }

            id = R.id.buyVipHintLl;
            LinearLayout buyVipHintLl = ViewBindings.findChildViewById(rootView, id);
            if (buyVipHintLl == null) {
                break missingId;
            }

            id = R.id.buyVipHintTv;
            AppCompatTextView buyVipHintTv = ViewBindings.findChildViewById(rootView, id);
            if (buyVipHintTv == null) {
                break missingId;
            }

            id = R.id.buyVipPrivacyLl;
            LinearLayout buyVipPrivacyLl = ViewBindings.findChildViewById(rootView, id);
            if (buyVipPrivacyLl == null) {
                break missingId;
            }

            id = R.id.buyVipPrivacyTv;
            TextView buyVipPrivacyTv = ViewBindings.findChildViewById(rootView, id);
            if (buyVipPrivacyTv == null) {
                break missingId;
            }

            id = R.id.buyVipSureCl;
            ConstraintLayout buyVipSureCl = ViewBindings.findChildViewById(rootView, id);
            if (buyVipSureCl == null) {
                break missingId;
            }

            id = R.id.buyVipSureTv;
            AppCompatTextView buyVipSureTv = ViewBindings.findChildViewById(rootView, id);
            if (buyVipSureTv == null) {
                break missingId;
            }

            // As the last lookup, payWayRv is checked only after all twelve earlier ids were
            // found; a layout lacking both buyVipHint3 and payWayRv reports only buyVipHint3.
            id = R.id.payWayRv;
            RecyclerView payWayRv = ViewBindings.findChildViewById(rootView, id);
            if (payWayRv == null) {
                break missingId;
            }

            // Casting the argument assumes the layout root is a ConstraintLayout; any other root
            // type fails here with a ClassCastException, after every child lookup has already
            // succeeded.
            return new ActivityBuyVipBinding((ConstraintLayout) rootView, buyVipCheckBox,
                    buyVipCloseIv, buyVipHint1, buyVipHint2, buyVipHint3, buyVipHint4, buyVipHintLl,
                    buyVipHintTv, buyVipPrivacyLl, buyVipPrivacyTv, buyVipSureCl, buyVipSureTv,
                    payWayRv);
        }
        // Runs only after a break. The integer in id is turned into its resource name for the
        // message, so a missing buyVipSureCl is reported by that name rather than by its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
