/*
 * Binds the fg_fun_fixed layout: a LinearLayout root holding an ad container and a text view. bind
 * requires rl_ad and tv_fixed as children and throws, naming the first of them that is missing.
 * The root itself needs no lookup and is exposed both through getRoot and as contentLayout.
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

public final class FgFunFixedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final TextView fixedText;

  private FgFunFixedBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout flRoot,
      @NonNull RelativeLayout rlAd, @NonNull TextView tvFixed) {
    this.root = rootView;
    // Receives the root view itself, so contentLayout and getRoot() are one object.
    this.contentLayout = flRoot;
    this.adLayout = rlAd;
    this.fixedText = tvFixed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FgFunFixedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgFunFixedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout's root is returned and can be passed to bind. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fg_fun_fixed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgFunFixedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when both children exist.
      LinearLayout flRoot = (LinearLayout) rootView;

      id = R.id.rl_ad;
      RelativeLayout rlAd = ViewBindings.findChildViewById(rootView, id);
      if (rlAd == null) {
        break missingId;
      }

      id = R.id.tv_fixed;
      TextView tvFixed = ViewBindings.findChildViewById(rootView, id);
      if (tvFixed == null) {
        break missingId;
      }

      return new FgFunFixedBinding((LinearLayout) rootView, flRoot, rlAd, tvFixed);
    }
    // id is rl_ad or tv_fixed here, whichever lookup failed first; tv_fixed is never checked when
    // rl_ad is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
