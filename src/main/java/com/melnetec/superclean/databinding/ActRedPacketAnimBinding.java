/*
 * Binds the act_red_packet_anim layout, exposing a LottieAnimationView, a percentage TextView and
 * the root RelativeLayout itself. Both inflate overloads lead into bind, which looks up the two
 * children by id and throws on the first one missing. The root needs no lookup because it is the
 * view passed in.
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

import com.airbnb.lottie.LottieAnimationView;
import com.melnetec.superclean.R;

public final class ActRedPacketAnimBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnim;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final TextView tvPercent;

  private ActRedPacketAnimBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView lottieAnim, @NonNull RelativeLayout rlParent,
      @NonNull TextView tvPercent) {
    this.rootView = rootView;
    this.lottieAnim = lottieAnim;
    this.rlParent = rlParent;
    this.tvPercent = tvPercent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRedPacketAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRedPacketAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_red_packet_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRedPacketAnimBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lottie_anim;
      LottieAnimationView lottieAnim = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnim == null) {
        break missingId;
      }

      // rlParent is the root itself, not a child, so no lookup or null check is made. This cast
      // throws ClassCastException if the root is not a RelativeLayout, and at this point id still
      // holds the lottie_anim value.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      // rootView and rlParent end up as the same object, so getRoot() and the rlParent field refer
      // to one view.
      return new ActRedPacketAnimBinding((RelativeLayout) rootView, lottieAnim, rlParent,
          tvPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
