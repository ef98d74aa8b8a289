/*
 * Binds the fg_clean_result layout's LinearLayout root to typed fields for an ad container, a back
 * row, a RecyclerView and two text views. flRoot is the root itself rather than a child. Inflation
 * routes through bind, which checks the five children in order and throws on the first missing
 * one, and only then runs the private constructor. Every field is therefore non-null once the
 * object exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class FgCleanResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Same object as root, because bind takes it by casting the root view rather than by lookup.
   */
  @NonNull
  public final LinearLayout flRoot;

  @NonNull
  public final RelativeLayout frameAdContainer;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCleanResult;

  @NonNull
  public final TextView tvTitle;

  private FgCleanResultBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout flRoot,
      @NonNull RelativeLayout frameAdContainer, @NonNull LinearLayout llBack,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCleanResult,
      @NonNull TextView tvTitle) {
    this.root = rootView;
    this.flRoot = flRoot;
    this.frameAdContainer = frameAdContainer;
    this.llBack = llBack;
    this.recyclerView = recyclerView;
    this.tvCleanResult = tvCleanResult;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FgCleanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root's XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgCleanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind gets the layout root; inflate would return the parent if it
    // attached.
    View root = inflater.inflate(R.layout.fg_clean_result, parent, false);
    // attachToParent true needs a non-null parent for this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgCleanResultBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its id.
    int id;
    missingId: {
      // flRoot is the root view itself, so it is taken by a cast, never looked up, and can never
      // be the id reported missing. A root that is not a LinearLayout fails here with
      // ClassCastException before any lookup.
      LinearLayout flRoot = (LinearLayout) rootView;

      id = R.id.frame_ad_container;
      RelativeLayout frameAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameAdContainer == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_clean_result;
      TextView tvCleanResult = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanResult == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed twice, as root and as flRoot, so both fields refer to one view.
      return new FgCleanResultBinding((LinearLayout) rootView, flRoot, frameAdContainer, llBack,
          recyclerView, tvCleanResult, tvTitle);
    }
    // id is the last one assigned before the break. If recycler_view is missing,
    // frame_ad_container and ll_back have resolved and the message names recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
