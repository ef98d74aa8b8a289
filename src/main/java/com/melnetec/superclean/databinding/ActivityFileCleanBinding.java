/*
 * Binds the activity_file_clean layout, rooted at a NestedScrollView, to fields for an ad
 * container, back image, empty-state layout and recycler list. bind takes activityMain from the
 * root itself rather than by lookup. It then checks four child IDs in order and throws, naming the
 * first missing one.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class ActivityFileCleanBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView activityMain;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameters are renamed as they are stored, for example ivBack into backImage, so argument
   * order, not names, decides which field gets which view.
   */
  private ActivityFileCleanBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView activityMain, @NonNull RelativeLayout frameAdContainer,
      @NonNull ImageView ivBack, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.adContainer = frameAdContainer;
    this.backImage = ivBack;
    this.emptyLayout = llEmpty;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileCleanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is not attached to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the NestedScrollView itself, which bind casts. Attaching happens
    // by hand below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_file_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileCleanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // activityMain is the root view cast directly, so it and getRoot return the same object.
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any ID is checked.
      NestedScrollView activityMain = (NestedScrollView) rootView;

      id = R.id.frame_ad_container;
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all four child lookups returned non-null views.
      return new ActivityFileCleanBinding((NestedScrollView) rootView, activityMain, adContainer,
          backImage, emptyLayout, recyclerView);
    }
    // Runs only after a break, when id holds the first ID in the sequence whose view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
