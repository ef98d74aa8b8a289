/*
 * Finds two views by id in the activity's view tree and assigns them to its fields, and fails if
 * either is missing or has another type; unbind sets both back to null and may run only once.
 */
package com.melnetec.superclean.activity.redpacket;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.melnetec.superclean.R;

public class RedPacketAnimActivity_ViewBinding implements Unbinder {
  private RedPacketAnimActivity target;

  @UiThread
  public RedPacketAnimActivity_ViewBinding(RedPacketAnimActivity target) {
    // Without an explicit source view, the window's decor view is searched, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketAnimActivity_ViewBinding(RedPacketAnimActivity target, View source) {
    this.target = target;

    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_anim, "field 'lottieAnimationView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketAnimActivity target = this.target;
    // The first unbind cleared target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlParent = null;
    target.lottieAnimationView = null;
  }
}
