/*
 * Holds typed references to the views of the activity_logoff layout, so callers avoid repeated
 * lookups by ID. Either inflate overload builds the view tree and passes its root to bind. bind
 * finds a back icon, a status layout and two text views by ID, then wraps them with the root in
 * one immutable instance. If any required ID is not found, bind throws instead of returning a
 * partial binding.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class ActivityLogoffBinding implements ViewBinding {

    /**
     * The top-level view. bind casts the supplied root to ConstraintLayout, so a layout with a
     * different root type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final LinearLayout statusLayout;

    @NonNull
    public final AppCompatTextView readHintText;

    @NonNull
    public final AppCompatTextView warningText;

    private ActivityLogoffBinding(@NonNull ConstraintLayout root, @NonNull ImageView backIcon,
            @NonNull LinearLayout statusLayout, @NonNull AppCompatTextView readHintText,
            @NonNull AppCompatTextView warningText) {
        this.root = root;
        this.backIcon = backIcon;
        this.statusLayout = statusLayout;
        this.readHintText = readHintText;
        this.warningText = warningText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityLogoffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build layout params from it, while false keeps the view
        // detached. Attaching is done by hand below and only on request, so a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_logoff, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLogoffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLogoffBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the ID just tried, so
        // the error names the first missing view in lookup order. For example, if iv_back is found
        // but ll_status is not, the message reports ll_status.
        missingId: {
            id = R.id.iv_back;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.ll_status;
            LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.readHintTv;
            AppCompatTextView readHintText = ViewBindings.findChildViewById(rootView, id);
            if (readHintText == null) {
                break missingId;
            }

            id = R.id.warningTv;
            AppCompatTextView warningText = ViewBindings.findChildViewById(rootView, id);
            if (warningText == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null views.
            return new ActivityLogoffBinding((ConstraintLayout) rootView, backIcon, statusLayout, readHintText,
                    warningText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
