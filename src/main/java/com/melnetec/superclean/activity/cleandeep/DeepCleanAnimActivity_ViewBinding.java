/*
 * Looks up the gradient view, spinner image and progress text of DeepCleanAnimActivity by id and
 * stores them in its fields; unbind clears those fields and can succeed only once per binding.
 */
package com.melnetec.superclean.activity.cleandeep;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnetec.superclean.R;
import com.melnetec.superclean.customview.GradienteView;

public class DeepCleanAnimActivity_ViewBinding implements Unbinder {
  private DeepCleanAnimActivity target;

  @UiThread
  public DeepCleanAnimActivity_ViewBinding(DeepCleanAnimActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeepCleanAnimActivity_ViewBinding(DeepCleanAnimActivity target, View source) {
    this.target = target;

    target.gradientView = Utils.findRequiredViewAsType(source, R.id.gradient_view, "field 'gradientView'", GradienteView.class);
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_anim, "field 'ivAnim'", ImageView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeepCleanAnimActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gradientView = null;
    target.ivAnim = null;
    target.tvProgress = null;
  }
}
