/*
 * Binds FG_WeixinSpecialHome's thirteen annotated view fields by looking up each id in the source
 * view and casting the result to the field's type. Five of these views also get listeners: four
 * click listeners that call target.onClick and one item-click listener that calls
 * target.onItemClick. A reference to each of those five views is kept so that unbind can detach
 * its listener. unbind nulls every field and listener, and calling it a second time throws.
 */
package com.melnetec.superclean.activity.home.weixinspecial;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.android.library_common.util_common.view.MyListView;
import com.melnetec.superclean.R;

public class FG_WeixinSpecialHome_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. unbind uses null here to detect that the
   * bindings were already cleared.
   */
  private FG_WeixinSpecialHome target;

  /**
   * One of the five views kept only so unbind can remove its listener. The other four fields below
   * serve the same purpose.
   */
  private View llBackView;

  private View rlAppRublishView;

  private View rlAppMiniRublishView;

  private View lvImView;

  private View cleanResultView;

  @UiThread
  public FG_WeixinSpecialHome_ViewBinding(final FG_WeixinSpecialHome target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the cast and the listener
    // always act on the view just found.
    View view;
    // If the id is missing from the layout, the lookup throws, and the text names the field and
    // the method for the error message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onClick'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    llBackView = view;
    // A debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no listener are found and cast in one step, and no extra reference is kept
    // because unbind has nothing to detach from them.
    target.mTvTotalSize = Utils.findRequiredViewAsType(source, R.id.tv_total_size, "field 'mTvTotalSize'", TextView.class);
    target.mTvTotalUnit = Utils.findRequiredViewAsType(source, R.id.tv_total_unit, "field 'mTvTotalUnit'", TextView.class);
    target.mTvSelectSize = Utils.findRequiredViewAsType(source, R.id.tv_select_size, "field 'mTvSelectSize'", TextView.class);
    target.mIvAppSelected = Utils.findRequiredViewAsType(source, R.id.iv_app_selected, "field 'mIvAppSelected'", ImageView.class);
    target.mTvAppTotalSize = Utils.findRequiredViewAsType(source, R.id.tv_app_total_size, "field 'mTvAppTotalSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_app_rublish, "field 'mRlAppRublish' and method 'onClick'");
    target.mRlAppRublish = Utils.castView(view, R.id.rl_app_rublish, "field 'mRlAppRublish'", RelativeLayout.class);
    rlAppRublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvAppMiniSelected = Utils.findRequiredViewAsType(source, R.id.iv_app_mini_selected, "field 'mIvAppMiniSelected'", ImageView.class);
    target.mTvAppMiniTotalSize = Utils.findRequiredViewAsType(source, R.id.tv_app_mini_total_size, "field 'mTvAppMiniTotalSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_app_mini_rublish, "field 'mRlAppMiniRublish' and method 'onClick'");
    target.mRlAppMiniRublish = Utils.castView(view, R.id.rl_app_mini_rublish, "field 'mRlAppMiniRublish'", RelativeLayout.class);
    rlAppMiniRublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvImDown = Utils.findRequiredViewAsType(source, R.id.iv_im_down, "field 'mIvImDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lv_im, "field 'mLvIm' and method 'onItemClick'");
    target.mLvIm = Utils.castView(view, R.id.lv_im, "field 'mLvIm'", MyListView.class);
    lvImView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded. The parent, the row view and the row id are dropped.
        target.onItemClick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean_result, "field 'mTvCleanResult' and method 'onClick'");
    target.mTvCleanResult = Utils.castView(view, R.id.tv_clean_result, "field 'mTvCleanResult'", TextView.class);
    cleanResultView = view;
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
    FG_WeixinSpecialHome target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so even if a later step fails, the binding counts as
    // cleared.
    this.target = null;

    target.mLlBack = null;
    target.mTvTotalSize = null;
    target.mTvTotalUnit = null;
    target.mTvSelectSize = null;
    target.mIvAppSelected = null;
    target.mTvAppTotalSize = null;
    target.mRlAppRublish = null;
    target.mIvAppMiniSelected = null;
    target.mTvAppMiniTotalSize = null;
    target.mRlAppMiniRublish = null;
    target.mIvImDown = null;
    target.mLvIm = null;
    target.mTvCleanResult = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // fragment reachable after unbind.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlAppRublishView.setOnClickListener(null);
    rlAppRublishView = null;
    rlAppMiniRublishView.setOnClickListener(null);
    rlAppMiniRublishView = null;
    ((AdapterView<?>) lvImView).setOnItemClickListener(null);
    lvImView = null;
    cleanResultView.setOnClickListener(null);
    cleanResultView = null;
  }
}
