/*
 * Connects FG_CleanResult's annotated fields and back-click method to the inflated layout. The
 * constructor looks up each required view by id and assigns it to the fragment. It wraps the back
 * row's click in a debouncing listener that calls onClick. unbind undoes all of this and may run
 * once per binding.
 */
package com.melnetec.superclean.activity.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnetec.superclean.R;

public class FG_CleanResult_ViewBinding implements Unbinder {
  private FG_CleanResult target;

  private View backView;

  @UiThread
  public FG_CleanResult_ViewBinding(final FG_CleanResult target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the text
    // names the field for that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCleanResult = Utils.findRequiredViewAsType(source, R.id.tv_clean_result, "field 'mTvCleanResult'", TextView.class);
    target.mFrameAdContainer = Utils.findRequiredViewAsType(source, R.id.frame_ad_container, "field 'mFrameAdContainer'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    backView = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    // The debouncing listener drops rapid repeat clicks before forwarding to onClick, and so to
    // goBack.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FG_CleanResult target = this.target;
    // A second call finds target already null and throws, so unbind works once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvCleanResult = null;
    target.mFrameAdContainer = null;
    target.mRecyclerView = null;

    // Removes the click listener so the view no longer holds the fragment.
    backView.setOnClickListener(null);
    backView = null;
  }
}
