/*
 * Connects DeepCleanActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's field, and it routes the clean button and back icon to onClick
 * through debounced listeners. unbind reverses this by clearing every view field and detaching
 * both listeners, and it can succeed only once per binding.
 */
package com.melnetec.superclean.activity.cleandeep;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.android.library_common.fragment.customview.PinnedHeaderExpandableListView;
import com.melnetec.superclean.R;

public class DeepCleanActivity_ViewBinding implements Unbinder {
  private DeepCleanActivity target;

  private View opCleanView;

  private View backView;

  @UiThread
  public DeepCleanActivity_ViewBinding(DeepCleanActivity target) {
    // The one-argument form searches the window's decor view, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeepCleanActivity_ViewBinding(final DeepCleanActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, so a layout
    // that drops one of these ids fails here at bind time.
    target.lvRubbish = Utils.findRequiredViewAsType(source, R.id.phelv_rubbish, "field 'lvRubbish'", PinnedHeaderExpandableListView.class);
    target.iv_go_select_tip = Utils.findRequiredViewAsType(source, R.id.iv_go_select_tip, "field 'iv_go_select_tip'", ImageView.class);
    target.tv_go_select_tip = Utils.findRequiredViewAsType(source, R.id.tv_go_select_tip, "field 'tv_go_select_tip'", TextView.class);
    target.tv_find_file_size = Utils.findRequiredViewAsType(source, R.id.tv_find_file_size, "field 'tv_find_file_size'", TextView.class);
    target.rl_select_junk = Utils.findRequiredViewAsType(source, R.id.rl_select_junk, "field 'rl_select_junk'", RelativeLayout.class);
    target.select_junk = Utils.findRequiredViewAsType(source, R.id.select_junk, "field 'select_junk'", TextView.class);
    target.select_junk_unit = Utils.findRequiredViewAsType(source, R.id.select_junk_unit, "field 'select_junk_unit'", TextView.class);
    // The clean button is both a bound field and a click target, so the view is found once, cast
    // for the field and kept in opCleanView for unbind.
    View view = Utils.findRequiredView(source, R.id.tv_op_clean, "field 'tv_op_clean' and method 'onClick'");
    target.tv_op_clean = Utils.castView(view, R.id.tv_op_clean, "field 'tv_op_clean'", TextView.class);
    opCleanView = view;
    // The debouncing listener ignores a further tap that arrives before the previous one has been
    // handled, which keeps rapid taps from calling onClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.op_clean_root = Utils.findRequiredViewAsType(source, R.id.op_clean_root, "field 'op_clean_root'", RelativeLayout.class);
    // The back icon has no field, only a click handler, so it is kept in backView solely to detach
    // it later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeepCleanActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvRubbish = null;
    target.iv_go_select_tip = null;
    target.tv_go_select_tip = null;
    target.tv_find_file_size = null;
    target.rl_select_junk = null;
    target.select_junk = null;
    target.select_junk_unit = null;
    target.tv_op_clean = null;
    target.ll_empty = null;
    target.op_clean_root = null;

    // Detaching the listeners drops the references to the activity held by their anonymous
    // classes.
    opCleanView.setOnClickListener(null);
    opCleanView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
