/*
 * Binds the phone boost result layout, whose root is a RelativeLayout. inflate loads
 * R.layout.fragment_phone_boost_result without attaching it, then attaches the root itself if
 * asked. bind finds nine child views by id in a fixed order: three ImageViews and six TextViews.
 * Fields are named differently from the ids; for example the view with R.id.iv_back becomes
 * backIcon and R.id.tv_size becomes sizeText. A missing view stops the lookup and is reported by
 * name.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class FragmentPhoneBoostResultBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed as RelativeLayout because bind casts the root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final TextView cleanText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView rubbishText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView titleText;

  /**
   * Each parameter is stored in exactly one field, in the same order as the lookups in bind.
   */
  private FragmentPhoneBoostResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivImage, @NonNull ImageView ivType,
      @NonNull TextView tvClean, @NonNull TextView tvDesc, @NonNull TextView tvRubbish,
      @NonNull TextView tvSize, @NonNull TextView tvSpeed, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backIcon = ivBack;
    this.image = ivImage;
    this.typeIcon = ivType;
    this.cleanText = tvClean;
    this.descText = tvDesc;
    this.rubbishText = tvRubbish;
    this.sizeText = tvSize;
    this.speedText = tvSpeed;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneBoostResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneBoostResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, so the inflater returns the layout
    // root and not parent; parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_phone_boost_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first id not found among the root's descendants, so views after it in this order
   * are not checked.
   */
  @NonNull
  public static FragmentPhoneBoostResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_back;
      // A view with this id but of another class fails with ClassCastException here, since the
      // generic lookup result is cast to ImageView.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_clean;
      TextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_rubbish;
      TextView tvRubbish = ViewBindings.findChildViewById(rootView, id);
      if (tvRubbish == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the RelativeLayout cast fails if the layout
      // root is of another type.
      return new FragmentPhoneBoostResultBinding((RelativeLayout) rootView, ivBack, ivImage, ivType,
          tvClean, tvDesc, tvRubbish, tvSize, tvSpeed, tvTitle);
    }
    // Turns the missing id into its resource name, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
