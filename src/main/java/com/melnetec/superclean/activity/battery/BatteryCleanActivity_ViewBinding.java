/*
 * Butter Knife binding for BatteryCleanActivity. The constructor looks up five required views in a
 * root view, by default the window's decor view, and assigns them to the activity's fields.
 * unbind() clears those fields and the target reference, and it may run only once.
 */
package com.melnetec.superclean.activity.battery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnetec.superclean.R;
import com.melnetec.superclean.customview.AutoVerRollImageView;
import com.melnetec.superclean.customview.GradienteView;

public class BatteryCleanActivity_ViewBinding implements Unbinder {
  private BatteryCleanActivity target;

  @UiThread
  public BatteryCleanActivity_ViewBinding(BatteryCleanActivity target) {
    // Uses the whole window's decor view as the root in which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatteryCleanActivity_ViewBinding(BatteryCleanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type. The
    // string names the field in that error.
    target.rollImageView = Utils.findRequiredViewAsType(source, R.id.avriv_auto, "field 'rollImageView'", AutoVerRollImageView.class);
    target.tvSleepApp = Utils.findRequiredViewAsType(source, R.id.tv_sleep_app, "field 'tvSleepApp'", TextView.class);
    target.tvAppCount = Utils.findRequiredViewAsType(source, R.id.tv_app_count, "field 'tvAppCount'", TextView.class);
    target.ivBatteryClean = Utils.findRequiredViewAsType(source, R.id.iv_battery_clean, "field 'ivBatteryClean'", ImageView.class);
    target.gvBg = Utils.findRequiredViewAsType(source, R.id.gv_bg, "field 'gvBg'", GradienteView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatteryCleanActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rollImageView = null;
    target.tvSleepApp = null;
    target.tvAppCount = null;
    target.ivBatteryClean = null;
    target.gvBg = null;
  }
}
