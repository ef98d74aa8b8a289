/*
 * Binds the adapter_choose_pay layout: a ConstraintLayout item container and five
 * AppCompatTextViews for title, tag, price, old price and day price, under a RelativeLayout root.
 * Either inflate overload leads to bind, which resolves each view by ID and builds one immutable
 * instance. A missing ID aborts with an exception naming it. Callers reach the views through the
 * public final fields, which are set once in the constructor.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class AdapterChoosePayBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ConstraintLayout choosePayItem;

    @NonNull
    public final AppCompatTextView dayPriceText;

    @NonNull
    public final AppCompatTextView oldPriceText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView tagText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Five of the parameters share the AppCompatTextView type, so a swapped argument compiles
     * silently. bind passes them in the same order as its lookups.
     */
    private AdapterChoosePayBinding(@NonNull RelativeLayout root,
            @NonNull ConstraintLayout choosePayItem, @NonNull AppCompatTextView dayPriceText,
            @NonNull AppCompatTextView oldPriceText, @NonNull AppCompatTextView priceText,
            @NonNull AppCompatTextView tagText, @NonNull AppCompatTextView titleText) {
        this.root = root;
        this.choosePayItem = choosePayItem;
        this.dayPriceText = dayPriceText;
        this.oldPriceText = oldPriceText;
        this.priceText = priceText;
        this.tagText = tagText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static AdapterChoosePayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterChoosePayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. Attachment is left to the line below so the
        // caller decides, and a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.adapter_choose_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterChoosePayBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in declaration order, from choosePayItemCl through titleTv. The first
        // null breaks out with id holding that ID, so only the earliest missing view is reported
        // even if several are absent.
        missingId: {
            id = R.id.choosePayItemCl;
            ConstraintLayout choosePayItem = ViewBindings.findChildViewById(rootView, id);
            if (choosePayItem == null) {
                break missingId;
            }

            id = R.id.dayPriceTv;
            AppCompatTextView dayPriceText = ViewBindings.findChildViewById(rootView, id);
            if (dayPriceText == null) {
                break missingId;
            }

            id = R.id.oldPriceTv;
            AppCompatTextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
            if (oldPriceText == null) {
                break missingId;
            }

            id = R.id.priceTv;
            AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.tagTv;
            AppCompatTextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = R.id.titleTv;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded. The root cast requires the layout's top
            // view to be a RelativeLayout.
            return new AdapterChoosePayBinding((RelativeLayout) rootView, choosePayItem, dayPriceText,
                    oldPriceText, priceText, tagText, titleText);
        }
        // getResourceName turns the failing numeric ID into its package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
