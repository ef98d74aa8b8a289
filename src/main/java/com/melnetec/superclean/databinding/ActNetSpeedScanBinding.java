/*
 * Binds the act_net_speed_scan layout, whose root is a RelativeLayout, to the root, a custom dial
 * view and two text views. llStatus is the root itself, so only three ids are looked up, in the
 * order nsdpv_plate, tv_net_percent, tv_net_speed. The first one that is absent ends bind with a
 * NullPointerException naming it. inflate creates the tree and returns what bind returns.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;
import com.melnetec.superclean.customview.NetSpeedDialPlateView;

public final class ActNetSpeedScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, so getRoot and llStatus both give the root RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llStatus;

  /**
   * Typed as NetSpeedDialPlateView, so if a view of another class sits under nsdpv_plate, bind
   * throws ClassCastException.
   */
  @NonNull
  public final NetSpeedDialPlateView nsdpvPlate;

  @NonNull
  public final TextView tvNetPercent;

  @NonNull
  public final TextView tvNetSpeed;

  private ActNetSpeedScanBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llStatus, @NonNull NetSpeedDialPlateView nsdpvPlate,
      @NonNull TextView tvNetPercent, @NonNull TextView tvNetSpeed) {
    this.rootView = rootView;
    this.llStatus = llStatus;
    this.nsdpvPlate = nsdpvPlate;
    this.tvNetPercent = tvNetPercent;
    this.tvNetSpeed = tvNetSpeed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNetSpeedScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNetSpeedScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_net_speed_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNetSpeedScanBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Assigned from the root without a null check or a change to id, since findChildViewById
      // searches only the root's descendants. If rootView is not a RelativeLayout, this cast
      // throws ClassCastException before any lookup runs.
      RelativeLayout llStatus = (RelativeLayout) rootView;

      id = R.id.nsdpv_plate;
      NetSpeedDialPlateView nsdpvPlate = ViewBindings.findChildViewById(rootView, id);
      if (nsdpvPlate == null) {
        break missingId;
      }

      id = R.id.tv_net_percent;
      TextView tvNetPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvNetPercent == null) {
        break missingId;
      }

      id = R.id.tv_net_speed;
      TextView tvNetSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvNetSpeed == null) {
        break missingId;
      }

      return new ActNetSpeedScanBinding((RelativeLayout) rootView, llStatus, nsdpvPlate,
          tvNetPercent, tvNetSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
