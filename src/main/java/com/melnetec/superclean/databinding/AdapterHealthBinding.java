/*
 * Binds the adapter_health layout: a RelativeLayout, a LinearLayout and three TextViews under a
 * LinearLayout root, all found by ID. bind checks them one by one and returns an immutable holder
 * only if every one is present; otherwise it throws naming the first missing resource. Both
 * inflate overloads end in bind, so they share that failure rule.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class AdapterHealthBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RelativeLayout healthAdLayout;

    @NonNull
    public final LinearLayout healthContentLayout;

    @NonNull
    public final TextView healthContentText;

    @NonNull
    public final TextView healthDetailText;

    @NonNull
    public final TextView healthTitleText;

    private AdapterHealthBinding(@NonNull LinearLayout root, @NonNull RelativeLayout healthAdLayout,
            @NonNull LinearLayout healthContentLayout, @NonNull TextView healthContentText,
            @NonNull TextView healthDetailText, @NonNull TextView healthTitleText) {
        this.root = root;
        this.healthAdLayout = healthAdLayout;
        this.healthContentLayout = healthContentLayout;
        this.healthContentText = healthContentText;
        this.healthDetailText = healthDetailText;
        this.healthTitleText = healthTitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AdapterHealthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterHealthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent as the source of layout params. Attaching is done next,
        // only on request, and requires parent to be non-null at that point.
        View root = inflater.inflate(R.layout.adapter_health, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterHealthBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup exits this block with id unchanged since its last assignment. For
        // example, a layout lacking only health_detail_tv reports that name, after the three
        // earlier views were found.
        missingId: {
            id = R.id.health_ad_rl;
            RelativeLayout healthAdLayout = ViewBindings.findChildViewById(rootView, id);
            if (healthAdLayout == null) {
                break missingId;
            }

            id = R.id.health_content_ll;
            LinearLayout healthContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (healthContentLayout == null) {
                break missingId;
            }

            id = R.id.health_content_tv;
            // The unchecked generic result is assigned to TextView. A view with this ID but of an
            // unrelated class would throw ClassCastException here rather than being reported as
            // missing.
            TextView healthContentText = ViewBindings.findChildViewById(rootView, id);
            if (healthContentText == null) {
                break missingId;
            }

            id = R.id.health_detail_tv;
            TextView healthDetailText = ViewBindings.findChildViewById(rootView, id);
            if (healthDetailText == null) {
                break missingId;
            }

            id = R.id.health_title_tv;
            TextView healthTitleText = ViewBindings.findChildViewById(rootView, id);
            if (healthTitleText == null) {
                break missingId;
            }

            // Argument order follows the constructor. The three TextViews share a type, so
            // swapping them would compile but bind the wrong views.
            return new AdapterHealthBinding((LinearLayout) rootView, healthAdLayout,
                    healthContentLayout, healthContentText, healthDetailText, healthTitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
