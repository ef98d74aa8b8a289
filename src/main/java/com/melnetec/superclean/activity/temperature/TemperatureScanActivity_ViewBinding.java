/*
 * Fills three view fields of a TemperatureScanActivity from its view tree and clears them again.
 * The one-argument constructor uses the window's decor view as the source, so it must run after
 * the content view is set. Each lookup throws an exception naming the field if the id is missing
 * or the view has another type. unbind nulls the fields and the stored target.
 */
package com.melnetec.superclean.activity.temperature;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnetec.superclean.R;

/**
 * Binds the scan screen's progress, description and background views by id.
 */
public class TemperatureScanActivity_ViewBinding implements Unbinder {
  private TemperatureScanActivity target;

  @UiThread
  public TemperatureScanActivity_ViewBinding(TemperatureScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemperatureScanActivity_ViewBinding(TemperatureScanActivity target, View source) {
    this.target = target;

    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemperatureScanActivity target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProgress = null;
    target.tvDesc = null;
    target.ivBg = null;
  }
}
