/*
 * Binds a navigationtab_item_layout tab: one image and one text under a LinearLayout root. inflate
 * builds the tab and defers to bind, which requires both img_tab and tv_tab.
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

import com.melnetec.superclean.R;

public final class NavigationtabItemLayoutBinding implements ViewBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView text;

    /**
     * The imgTab and tvTab arguments are stored in the public fields image and text.
     */
    private NavigationtabItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTab, @NonNull TextView tvTab) {
        this.rootView = rootView;
        this.image = imgTab;
        this.text = tvTab;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NavigationtabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the tab is neither attached nor given layout params by a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavigationtabItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The tab is added to parent only when attachToParent is true, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.navigationtab_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavigationtabItemLayoutBinding bind(@NonNull View rootView) {
        // img_tab is checked first and tv_tab second. If the image is missing, the text is never
        // searched and the error names img_tab.
        int i = R.id.img_tab;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_tab);
        if (imageView != null) {
            i = R.id.tv_tab;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_tab);
            if (textView != null) {
                // The root is cast only after both children are found; any root that is not a
                // LinearLayout throws ClassCastException.
                return new NavigationtabItemLayoutBinding((LinearLayout) rootView, imageView, textView);
            }
        }
        String strValueOf = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(strValueOf));
    }
}
