/*
 * Binds the fragment_phone_rubbish layout: a FrameLayout root, a nested header wrapped in its own
 * FgRublishListHeaderBinding, a LinearLayout, a PinnedHeaderExpandableListView and two TextViews.
 * inflate creates the tree and defers to bind, which checks the children in order and builds the
 * object only when all of them exist. The list view is stored in two fields set from one
 * constructor argument, and the root likewise appears as both root and flRoot.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.android.library_common.fragment.customview.PinnedHeaderExpandableListView;
import com.melnetec.superclean.R;

public final class FragmentPhoneRubbishBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout flRoot;

  /**
   * Built by FgRublishListHeaderBinding.bind from the view with id header, so its fields reach
   * views inside that header view.
   */
  @NonNull
  public final FgRublishListHeaderBinding header;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final PinnedHeaderExpandableListView lvRublish;

  /** Same view as lvRublish, under the name its caller uses. */
  @NonNull
  public final PinnedHeaderExpandableListView expandableListView;

  @NonNull
  public final TextView tvCleanResult;

  @NonNull
  public final TextView tvTitle;

  private FragmentPhoneRubbishBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull FgRublishListHeaderBinding header, @NonNull LinearLayout llBack,
      @NonNull PinnedHeaderExpandableListView lvRublish, @NonNull TextView tvCleanResult,
      @NonNull TextView tvTitle) {
    this.root = rootView;
    this.flRoot = flRoot;
    this.header = header;
    this.llBack = llBack;
    this.lvRublish = lvRublish;
    this.tvCleanResult = tvCleanResult;
    // The constructor has no separate parameter for this field, so it and lvRublish can never
    // differ.
    this.expandableListView = lvRublish;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPhoneRubbishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneRubbishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView and not by the inflater, so bind receives the inflated
    // FrameLayout rather than the parent.
    View root = inflater.inflate(R.layout.fragment_phone_rubbish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneRubbishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.header;
      // The header is fetched as a plain View because a separate binding class binds it as a
      // whole; only its presence is checked here.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // If the nested bind throws, the exception leaves this method directly, before ll_back and
      // the later ids are checked.
      FgRublishListHeaderBinding binding_header = FgRublishListHeaderBinding.bind(header);

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.lv_rublish;
      PinnedHeaderExpandableListView lvRublish = ViewBindings.findChildViewById(rootView, id);
      if (lvRublish == null) {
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

      return new FragmentPhoneRubbishBinding((FrameLayout) rootView, flRoot, binding_header, llBack,
          lvRublish, tvCleanResult, tvTitle);
    }
    // For example, a layout without tv_clean_result breaks with id set to R.id.tv_clean_result, so
    // the message ends with that view's full resource name and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
