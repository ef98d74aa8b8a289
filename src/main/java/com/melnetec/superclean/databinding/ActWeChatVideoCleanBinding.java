/*
 * Gives typed access to the LinearLayout root of its layout and four required children: two image
 * views, a MagicIndicator and a ViewPager. inflate passes the new tree's root to bind. bind looks
 * each child up by ID and throws a NullPointerException naming the first missing one, so the
 * private constructor only ever receives non-null views.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melnetec.superclean.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActWeChatVideoCleanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivProgress;

  /**
   * Filled from the view whose ID is magic_layout; the field name differs from that ID.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  private ActWeChatVideoCleanBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivProgress, @NonNull MagicIndicator magicLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivProgress = ivProgress;
    this.magicIndicator = magicLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWeChatVideoCleanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and its layout_ attributes go unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWeChatVideoCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root that bind needs; a non-null
    // parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.act_we_chat_video_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWeChatVideoCleanBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_back, iv_progress, magic_layout, view_pager; the first null
    // breaks here, with id naming that view.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.magic_layout;
      MagicIndicator magicLayout = ViewBindings.findChildViewById(rootView, id);
      if (magicLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ActWeChatVideoCleanBinding((LinearLayout) rootView, ivBack, ivProgress,
          magicLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
