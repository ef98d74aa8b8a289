/*
 * Binds the frg_temperature_anim layout, whose RelativeLayout root holds a GradienteView, a
 * LottieAnimationView and two TextViews. The inflate methods inflate the layout and call bind,
 * which finds those four children by id. bind stores the root twice, once as the private rootView
 * and once as the public llRoot.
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
import com.melnetec.superclean.customview.GradienteView;

public final class FrgTemperatureAnimBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GradienteView gradientView;

  /**
   * The same object as rootView and the one getRoot returns. bind assigns it from the root by a
   * cast, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final LottieAnimationView lottieAnim;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTemperature;

  private FrgTemperatureAnimBinding(@NonNull RelativeLayout rootView,
      @NonNull GradienteView gradientView, @NonNull RelativeLayout llRoot,
      @NonNull LottieAnimationView lottieAnim, @NonNull TextView tvDesc,
      @NonNull TextView tvTemperature) {
    this.rootView = rootView;
    this.gradientView = gradientView;
    this.llRoot = llRoot;
    this.lottieAnim = lottieAnim;
    this.tvDesc = tvDesc;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgTemperatureAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgTemperatureAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and then added with addView if requested, so the
    // return value is the layout root. Attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frg_temperature_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgTemperatureAnimBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Among the four lookups, the first one that fails determines the reported id. For example, if
    // lottie_anim and tv_desc are both missing, the message names lottie_anim.
    missingId: {
      id = R.id.gradient_view;
      GradienteView gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      // llRoot needs no lookup and has no failure branch, so id still holds gradient_view's id
      // here. If the root is not a RelativeLayout, this cast throws ClassCastException before any
      // later child is checked.
      RelativeLayout llRoot = (RelativeLayout) rootView;

      id = R.id.lottie_anim;
      LottieAnimationView lottieAnim = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnim == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      // rootView has already been cast once for llRoot, so this second cast to the same type
      // cannot fail here.
      return new FrgTemperatureAnimBinding((RelativeLayout) rootView, gradientView, llRoot,
          lottieAnim, tvDesc, tvTemperature);
    }
    // Converts the failed id into its full resource name, such as a name ending in
    // id/tv_temperature when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
