/*
 * Connects FG_CleanRubbishList's fields to views in an inflated layout and routes the back and
 * clean clicks to its onClick. The constructor looks up each required id, casts it to the field's
 * type and attaches debouncing click listeners. unbind nulls those fields and detaches the
 * listeners, and it may be called only once.
 */
package com.melnetec.superclean.activity.home;

import android.view.View;
import android.widget.FrameLayout;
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

public class FG_CleanRubbishList_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws IllegalStateException.
   */
  private FG_CleanRubbishList target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View llBackView;

  private View tvCleanResultView;

  @UiThread
  public FG_CleanRubbishList_ViewBinding(final FG_CleanRubbishList target, View source) {
    this.target = target;

    target.mLvRublish = Utils.findRequiredViewAsType(source, R.id.lv_rublish, "field 'mLvRublish'", PinnedHeaderExpandableListView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // One lookup serves both the field and the click listener.
    View view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onClick'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    llBackView = view;
    // Debouncing drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFlRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'mFlRoot'", FrameLayout.class);
    target.tv_total_size = Utils.findRequiredViewAsType(source, R.id.tv_total_size, "field 'tv_total_size'", TextView.class);
    target.tv_select_size = Utils.findRequiredViewAsType(source, R.id.tv_select_size, "field 'tv_select_size'", TextView.class);
    target.tv_total_unit = Utils.findRequiredViewAsType(source, R.id.tv_total_unit, "field 'tv_total_unit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clean_result, "field 'tv_clean_result' and method 'onClick'");
    target.tv_clean_result = Utils.castView(view, R.id.tv_clean_result, "field 'tv_clean_result'", TextView.class);
    tvCleanResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_ad = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rl_ad'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FG_CleanRubbishList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvRublish = null;
    target.mTvTitle = null;
    target.mLlBack = null;
    target.mFlRoot = null;
    target.tv_total_size = null;
    target.tv_select_size = null;
    target.tv_total_unit = null;
    target.tv_clean_result = null;
    target.rl_ad = null;

    // Listeners are removed so the views no longer reference the target fragment.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvCleanResultView.setOnClickListener(null);
    tvCleanResultView = null;
  }
}
