/*
 * Binds the fg_aboutus layout, whose root is a LinearLayout, to typed references for three
 * LinearLayout rows, a RelativeLayout and a version text. Callers go through inflate or bind. bind
 * looks up the five children in a fixed order, builds the binding only when all are present, and
 * otherwise throws with the resource name of the first id it could not find.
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

public final class FgAboutusBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which narrows ViewBinding's View return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout llPrivate;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final RelativeLayout rlAd;

  @NonNull
  public final TextView tvVersion;

  /**
   * Only bind calls this constructor, after every argument has passed its null check.
   */
  private FgAboutusBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPrivate,
      @NonNull LinearLayout llUpdate, @NonNull LinearLayout llUser, @NonNull RelativeLayout rlAd,
      @NonNull TextView tvVersion) {
    this.root = rootView;
    this.llPrivate = llPrivate;
    this.llUpdate = llUpdate;
    this.llUser = llUser;
    this.rlAd = rlAd;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FgAboutusBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and no attaching, for callers that add the root to a container
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgAboutusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to inflate, because inflate would then return the parent and
    // bind would search the wrong view.
    View root = inflater.inflate(R.layout.fg_aboutus, parent, false);
    // A null parent with attachToParent true throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgAboutusBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its id.
    int id;
    missingId: {
      id = R.id.ll_private;
      LinearLayout llPrivate = ViewBindings.findChildViewById(rootView, id);
      if (llPrivate == null) {
        break missingId;
      }

      id = R.id.ll_update;
      LinearLayout llUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llUpdate == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.rl_ad;
      RelativeLayout rlAd = ViewBindings.findChildViewById(rootView, id);
      if (rlAd == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FgAboutusBinding((LinearLayout) rootView, llPrivate, llUpdate, llUser, rlAd,
          tvVersion);
    }
    // Only reachable by a break. For example, with ll_private and ll_update present but ll_user
    // absent, id is R.id.ll_user and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
