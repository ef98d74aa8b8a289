/*
 * Binds the act_setting layout so a settings screen can reach, through typed fields, its back
 * button, the update-check and permission rows, a status container and the update-check label.
 * Inflating through either inflate overload, or calling bind directly with an inflated tree, ends
 * in bind, which looks up the five children in a fixed order. The object is built only when all
 * five exist. Otherwise bind throws naming the first missing id, so each later check runs only
 * after the earlier ones pass.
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

public final class ActSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCheckUpdate;

  @NonNull
  public final LinearLayout llPermission;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TextView tvCheckUpdate;

  /**
   * The constructor is private, so the only way to get an instance is bind, which guarantees that
   * none of the arguments is null.
   */
  private ActSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llCheckUpdate, @NonNull LinearLayout llPermission,
      @NonNull LinearLayout llStatus, @NonNull TextView tvCheckUpdate) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llCheckUpdate = llCheckUpdate;
    this.llPermission = llPermission;
    this.llStatus = llStatus;
    this.tvCheckUpdate = tvCheckUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The optional attach is done by hand below and needs a non-null
    // parent when it is requested.
    View root = inflater.inflate(R.layout.act_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_check_update;
      LinearLayout llCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llCheckUpdate == null) {
        break missingId;
      }

      id = R.id.ll_permission;
      LinearLayout llPermission = ViewBindings.findChildViewById(rootView, id);
      if (llPermission == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.tv_check_update;
      TextView tvCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckUpdate == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout root; a root of another type throws
      // ClassCastException even when all five children are found.
      return new ActSettingBinding((LinearLayout) rootView, ivBack, llCheckUpdate, llPermission,
          llStatus, tvCheckUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
