/*
 * Binds the adapter_history layout: a RelativeLayout and a TextView found by ID under a
 * LinearLayout root. bind returns an immutable holder when both exist and otherwise throws naming
 * whichever lookup failed first.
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

public final class AdapterHistoryBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RelativeLayout historyAdLayout;

    @NonNull
    public final TextView historyTitleText;

    private AdapterHistoryBinding(@NonNull LinearLayout root, @NonNull RelativeLayout historyAdLayout,
            @NonNull TextView historyTitleText) {
        this.root = root;
        this.historyAdLayout = historyAdLayout;
        this.historyTitleText = historyTitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AdapterHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent provides layout params without attaching. The addView below attaches only when
        // asked and needs parent to be non-null then.
        View root = inflater.inflate(R.layout.adapter_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterHistoryBinding bind(@NonNull View rootView) {
        int id;
        // history_ad_rl is checked before history_title_tv, so if both are missing the exception
        // names history_ad_rl.
        missingId: {
            id = R.id.history_ad_rl;
            RelativeLayout historyAdLayout = ViewBindings.findChildViewById(rootView, id);
            if (historyAdLayout == null) {
                break missingId;
            }

            id = R.id.history_title_tv;
            TextView historyTitleText = ViewBindings.findChildViewById(rootView, id);
            if (historyTitleText == null) {
                break missingId;
            }

            // The root cast assumes a LinearLayout top view; another type throws
            // ClassCastException even after both lookups succeeded.
            return new AdapterHistoryBinding((LinearLayout) rootView, historyAdLayout,
                    historyTitleText);
        }
        // Reached only through a break, when id holds the failed lookup's ID. getResourceName
        // turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
