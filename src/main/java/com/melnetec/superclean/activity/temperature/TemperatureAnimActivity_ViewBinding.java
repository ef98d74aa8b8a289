/*
 * Looks up the lottie, temperature text and gradient views of TemperatureAnimActivity by id in a
 * root view and assigns them to its fields; unbind clears those fields again.
 */
package com.melnetec.superclean.activity.temperature;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.melnetec.superclean.R;
import com.melnetec.superclean.customview.GradienteView;

public class TemperatureAnimActivity_ViewBinding implements Unbinder {
  private TemperatureAnimActivity target;

  @UiThread
  public TemperatureAnimActivity_ViewBinding(TemperatureAnimActivity target) {
    // Uses the window's decor view as the root in which the views are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemperatureAnimActivity_ViewBinding(TemperatureAnimActivity target, View source) {
    this.target = target;

    // Fails if no view with this id exists or it has another type; the quoted string names the
    // field in that error.
    target.lottie = Utils.findRequiredViewAsType(source, R.id.lottie_anim, "field 'lottie'", LottieAnimationView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.gradientView = Utils.findRequiredViewAsType(source, R.id.gradient_view, "field 'gradientView'", GradienteView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemperatureAnimActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.lottie = null;
    target.tvTemperature = null;
    target.gradientView = null;
  }
}
