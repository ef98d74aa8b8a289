/*
 * Butter Knife view binding for FG_RefreshListview. The constructor looks up each required view by
 * id and assigns it to the target's fields. It also routes list clicks and long clicks to
 * onItemClick and onItemLongClick, passing only the position. unbind clears the fields and both
 * listeners, and a second unbind throws IllegalStateException. FG_BtBase.inflateAndBind keeps the
 * returned Unbinder and calls it in onDestroyView.
 */
package com.common.android.library_common.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.android.library_common.R;
import com.common.android.library_common.util_common.view.xpull2refresh.PullRefreshLayout;
import com.common.android.library_common.util_common.view.xpull2refresh.XListView;

public class FG_RefreshListview_ViewBinding implements Unbinder {
  private FG_RefreshListview target;

  private View viewLvRefresh;

  @UiThread
  public FG_RefreshListview_ViewBinding(final FG_RefreshListview target, View source) {
    this.target = target;

    View view;
    // findRequiredView* throws if the id is absent or the view has the wrong type; the description
    // string names the field in that error.
    target.swipe_container = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipe_container'", PullRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.lv_refresh, "field 'lv_refresh', method 'onItemClick', and method 'onItemLongClick'");
    target.lv_refresh = Utils.castView(view, R.id.lv_refresh, "field 'lv_refresh'", XListView.class);
    // Kept so unbind can detach the listeners after the target field is cleared.
    viewLvRefresh = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded; the adapter view, the row view and the id are ignored.
        target.onItemClick(p2);
      }
    });
    ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      public boolean onItemLongClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The target's return value decides whether the long click is consumed.
        return target.onItemLongClick(p2);
      }
    });
    target.ll_nothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'll_nothing'", LinearLayout.class);
    target.iv_nothing = Utils.findRequiredViewAsType(source, R.id.iv_nothing, "field 'iv_nothing'", ImageView.class);
    target.tv_nothing = Utils.findRequiredViewAsType(source, R.id.tv_nothing, "field 'tv_nothing'", TextView.class);
    target.tv_nothing_desc = Utils.findRequiredViewAsType(source, R.id.tv_nothing_desc, "field 'tv_nothing_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FG_RefreshListview target = this.target;
    // target is cleared first, so any later unbind call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_container = null;
    target.lv_refresh = null;
    target.ll_nothing = null;
    target.iv_nothing = null;
    target.tv_nothing = null;
    target.tv_nothing_desc = null;

    ((AdapterView<?>) viewLvRefresh).setOnItemClickListener(null);
    ((AdapterView<?>) viewLvRefresh).setOnItemLongClickListener(null);
    viewLvRefresh = null;
  }
}
