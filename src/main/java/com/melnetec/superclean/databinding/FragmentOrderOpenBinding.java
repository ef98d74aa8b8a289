/*
 * View binding for the fragment_order_open layout, holding its FrameLayout root and its
 * recycler_view child. Instances come only from the static inflate and bind methods, which look
 * the child up once and fail at once if it is absent.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

/**
 * Binding for R.layout.fragment_order_open: the list of opened orders.
 */
public final class FragmentOrderOpenBinding implements ViewBinding {

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentOrderOpenBinding(@NonNull FrameLayout root, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentOrderOpenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so bind sees the layout's own root rather than the parent;
        // it is added to the parent afterwards when requested. Passing attachToParent true with a
        // null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_order_open, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderOpenBinding bind(@NonNull View rootView) {
        int id = R.id.recycler_view;
        // Finds the view by id under the root; a null result means the layout has no such child.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            // The error names the missing id by its full resource name, so the failure shows up
            // here rather than later when the view is used.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast assumes the root is a FrameLayout; any other root type throws
        // ClassCastException.
        return new FragmentOrderOpenBinding((FrameLayout) rootView, recyclerView);
    }
}
