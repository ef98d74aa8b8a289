/*
 * Binds the four view fields of VH_IM_Rublish from a row view, casting each to ImageView or
 * TextView, and nulls them again on unbind. Nothing else is set up here, because these views have
 * no listeners.
 */
package com.melnetec.superclean.activity.home.weixinspecial.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnetec.superclean.R;

public class VH_IM_Rublish_ViewBinding implements Unbinder {
  private VH_IM_Rublish target;

  @UiThread
  public VH_IM_Rublish_ViewBinding(VH_IM_Rublish target, View source) {
    // Kept so unbind knows which holder to clear, and so it can tell when unbind has already run.
    this.target = target;

    // If the id is missing or the view has a different type, the lookup throws, with the field
    // name in the error message.
    target.iv_app_rublish = Utils.findRequiredViewAsType(source, R.id.iv_app_rublish, "field 'iv_app_rublish'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_app_total_size = Utils.findRequiredViewAsType(source, R.id.tv_app_total_size, "field 'tv_app_total_size'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VH_IM_Rublish target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, bindData would fail on these null fields, so a holder must not be bound again
    // once it has been unbound.
    target.iv_app_rublish = null;
    target.tv_title = null;
    target.tv_desc = null;
    target.tv_app_total_size = null;
  }
}
