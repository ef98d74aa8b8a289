/*
 * Wraps the activity_phone_boost layout, whose only bound view is its FrameLayout root, exposed
 * both through getRoot and as contentFrame. No child lookups happen, so binding cannot fail on a
 * missing ID.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melnetec.superclean.R;

public final class ActivityPhoneBoostBinding implements ViewBinding {

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final FrameLayout contentFrame;

    private ActivityPhoneBoostBinding(@NonNull FrameLayout root, @NonNull FrameLayout contentFrame) {
        this.root = root;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityPhoneBoostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhoneBoostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_phone_boost, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhoneBoostBinding bind(@NonNull View rootView) {
        // Checks for null explicitly despite the annotation, so a null root fails here with a
        // message naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself, cast once; a root of another type throws ClassCastException.
        FrameLayout contentFrame = (FrameLayout) rootView;

        return new ActivityPhoneBoostBinding((FrameLayout) rootView, contentFrame);
    }
}
