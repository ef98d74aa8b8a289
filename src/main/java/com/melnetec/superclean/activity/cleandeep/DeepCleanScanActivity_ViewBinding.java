/*
 * Finds four views of the deep-scan activity by id, casts them and stores them in its fields;
 * unbind sets them back to null so the activity stops referencing its views.
 */
package com.melnetec.superclean.activity.cleandeep;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnetec.superclean.R;

/**
 * Binds the deep-scan screen's views by id.
 */
public class DeepCleanScanActivity_ViewBinding implements Unbinder {
  private DeepCleanScanActivity target;

  @UiThread
  public DeepCleanScanActivity_ViewBinding(DeepCleanScanActivity target) {
    // The decor view is the search root, covering the whole window layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeepCleanScanActivity_ViewBinding(DeepCleanScanActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, naming the field in
    // the message.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeepCleanScanActivity target = this.target;
    // Clearing target before the fields makes any further unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvDesc = null;
    target.llStatus = null;
    target.tvProgress = null;
  }
}
