/*
 * Binds the act_setting_permission layout, exposing a back button, a status container and three
 * sets of views. Each set pairs an ImageView, a RelativeLayout and a TextView, named for device
 * info, float and read. The inflate overloads and direct callers all end in bind, which checks
 * eleven children one after another in a fixed order: image views first, then the status
 * container, then the three RelativeLayouts, then the three TextViews. The binding is built only
 * when every lookup succeeds; the first missing id stops the chain and is reported by name in the
 * exception.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class ActSettingPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDeviceInfoOpen;

  @NonNull
  public final ImageView ivFloatOpen;

  @NonNull
  public final ImageView ivOpenRead;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final RelativeLayout rlIsDeviceInfoOpen;

  @NonNull
  public final RelativeLayout rlIsFloatOpen;

  @NonNull
  public final RelativeLayout rlIsOpenRead;

  @NonNull
  public final TextView tvOpenDeviceInfo;

  @NonNull
  public final TextView tvOpenFloat;

  @NonNull
  public final TextView tvOpenRead;

  /**
   * Takes the root plus eleven children in the same order bind finds them. Because many arguments
   * share a type, swapping two ImageView or TextView arguments would compile yet bind the wrong
   * views, so keep this order in step with bind.
   */
  private ActSettingPermissionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivDeviceInfoOpen, @NonNull ImageView ivFloatOpen,
      @NonNull ImageView ivOpenRead, @NonNull LinearLayout llStatus,
      @NonNull RelativeLayout rlIsDeviceInfoOpen, @NonNull RelativeLayout rlIsFloatOpen,
      @NonNull RelativeLayout rlIsOpenRead, @NonNull TextView tvOpenDeviceInfo,
      @NonNull TextView tvOpenFloat, @NonNull TextView tvOpenRead) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDeviceInfoOpen = ivDeviceInfoOpen;
    this.ivFloatOpen = ivFloatOpen;
    this.ivOpenRead = ivOpenRead;
    this.llStatus = llStatus;
    this.rlIsDeviceInfoOpen = rlIsDeviceInfoOpen;
    this.rlIsFloatOpen = rlIsFloatOpen;
    this.rlIsOpenRead = rlIsOpenRead;
    this.tvOpenDeviceInfo = tvOpenDeviceInfo;
    this.tvOpenFloat = tvOpenFloat;
    this.tvOpenRead = tvOpenRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSettingPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSettingPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters. Attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_setting_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSettingPermissionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run strictly in sequence, so when several views are missing only the earliest one in
    // this order is reported. For example, if both iv_float_open and tv_open_read are absent, the
    // error names iv_float_open.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_device_info_open;
      ImageView ivDeviceInfoOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceInfoOpen == null) {
        break missingId;
      }

      id = R.id.iv_float_open;
      ImageView ivFloatOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatOpen == null) {
        break missingId;
      }

      id = R.id.iv_open_read;
      ImageView ivOpenRead = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenRead == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.rl_is_device_info_open;
      RelativeLayout rlIsDeviceInfoOpen = ViewBindings.findChildViewById(rootView, id);
      if (rlIsDeviceInfoOpen == null) {
        break missingId;
      }

      id = R.id.rl_is_float_open;
      RelativeLayout rlIsFloatOpen = ViewBindings.findChildViewById(rootView, id);
      if (rlIsFloatOpen == null) {
        break missingId;
      }

      id = R.id.rl_is_open_read;
      RelativeLayout rlIsOpenRead = ViewBindings.findChildViewById(rootView, id);
      if (rlIsOpenRead == null) {
        break missingId;
      }

      id = R.id.tv_open_device_info;
      TextView tvOpenDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tv_open_float;
      TextView tvOpenFloat = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenFloat == null) {
        break missingId;
      }

      id = R.id.tv_open_read;
      TextView tvOpenRead = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenRead == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // after all eleven lookups have passed.
      return new ActSettingPermissionBinding((LinearLayout) rootView, ivBack, ivDeviceInfoOpen,
          ivFloatOpen, ivOpenRead, llStatus, rlIsDeviceInfoOpen, rlIsFloatOpen, rlIsOpenRead,
          tvOpenDeviceInfo, tvOpenFloat, tvOpenRead);
    }
    // id holds the last value assigned before the break, which is exactly the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
