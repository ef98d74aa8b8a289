/*
 * Binds the activity_open_document_tree_guide layout. Its root FrameLayout is exposed twice,
 * through getRoot and as frameRoot, beside one ImageView found by ID. Inflation runs through bind,
 * which throws if the image is missing.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class ActivityOpenDocumentTreeGuideBinding implements ViewBinding {

    @NonNull
    private final FrameLayout root;

    /**
     * The same object as root. bind casts rootView itself rather than looking it up, so no ID
     * check applies to it.
     */
    @NonNull
    public final FrameLayout frameRoot;

    @NonNull
    public final ImageView image;

    private ActivityOpenDocumentTreeGuideBinding(@NonNull FrameLayout root,
            @NonNull FrameLayout frameRoot, @NonNull ImageView image) {
        this.root = root;
        this.frameRoot = frameRoot;
        this.image = image;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityOpenDocumentTreeGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_open_document_tree_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOpenDocumentTreeGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOpenDocumentTreeGuideBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Taken from rootView before any lookup, so a non-FrameLayout root fails with
            // ClassCastException before the image search.
            FrameLayout frameRoot = (FrameLayout) rootView;

            id = R.id.img;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            return new ActivityOpenDocumentTreeGuideBinding((FrameLayout) rootView, frameRoot, image);
        }
        // If the img view is missing, control lands here with id set to it. getResourceName turns
        // the numeric ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
