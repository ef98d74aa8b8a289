/*
 * Wires WeChatCleanActivity's annotated fields and onClick handler to the views of an inflated
 * layout, and undoes it in unbind. The constructor looks up every required view by id, casts it to
 * the field's type, and stores it into the activity. For each of the six clickable ids it installs
 * a debouncing listener that forwards to target.onClick. Those views are also kept in private
 * fields so unbind can detach the listeners after clearing the activity's references.
 */
package com.melnetec.superclean.activity.wechat;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnetec.superclean.R;

public class WeChatCleanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private WeChatCleanActivity target;

  /**
   * The views carrying click listeners are kept here so unbind can remove the listeners after the
   * activity's own fields are cleared.
   */
  private View viewLlVideo;

  private View viewLlPic;

  private View viewLlFile;

  private View viewLlVoice;

  private View viewTvOpClean;

  private View viewIvBack;

  @UiThread
  public WeChatCleanActivity_ViewBinding(WeChatCleanActivity target) {
    // Uses the activity's decor view as the root, so the layout must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeChatCleanActivity_ViewBinding(final WeChatCleanActivity target, View source) {
    this.target = target;

    View view;
    target.tvTotalSize = Utils.findRequiredViewAsType(source, R.id.tv_total_size, "field 'tvTotalSize'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvHasSelectSize = Utils.findRequiredViewAsType(source, R.id.tv_has_select_size, "field 'tvHasSelectSize'", TextView.class);
    target.tvAppJunkSize = Utils.findRequiredViewAsType(source, R.id.tv_app_junk_size, "field 'tvAppJunkSize'", TextView.class);
    target.cbAppJunk = Utils.findRequiredViewAsType(source, R.id.cb_app_junk, "field 'cbAppJunk'", CheckBox.class);
    target.tvSmallAppJunkSize = Utils.findRequiredViewAsType(source, R.id.tv_small_app_junk_size, "field 'tvSmallAppJunkSize'", TextView.class);
    target.cbSmallAppJunk = Utils.findRequiredViewAsType(source, R.id.cb_small_app_junk, "field 'cbSmallAppJunk'", CheckBox.class);
    // Clickable views are looked up once, stored in the activity field after a checked cast, kept
    // for unbinding, and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'onClick'");
    target.llVideo = Utils.castView(view, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    viewLlVideo = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the view to the
    // activity's single onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVideoSize = Utils.findRequiredViewAsType(source, R.id.tv_video_size, "field 'tvVideoSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pic, "field 'llPic' and method 'onClick'");
    target.llPic = Utils.castView(view, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    viewLlPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPicSize = Utils.findRequiredViewAsType(source, R.id.tv_pic_size, "field 'tvPicSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_file, "field 'llFile' and method 'onClick'");
    target.llFile = Utils.castView(view, R.id.ll_file, "field 'llFile'", LinearLayout.class);
    viewLlFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_voice, "field 'llVoice' and method 'onClick'");
    target.llVoice = Utils.castView(view, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    viewLlVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVoiceSize = Utils.findRequiredViewAsType(source, R.id.tv_voice_size, "field 'tvVoiceSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_op_clean, "field 'tvOpClean' and method 'onClick'");
    target.tvOpClean = Utils.castView(view, R.id.tv_op_clean, "field 'tvOpClean'", TextView.class);
    viewTvOpClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    // iv_back has no field in the activity; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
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
    WeChatCleanActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references stops the binding from holding the activity's views after
    // unbinding.
    target.tvTotalSize = null;
    target.tvUnit = null;
    target.tvHasSelectSize = null;
    target.tvAppJunkSize = null;
    target.cbAppJunk = null;
    target.tvSmallAppJunkSize = null;
    target.cbSmallAppJunk = null;
    target.llVideo = null;
    target.tvVideoSize = null;
    target.llPic = null;
    target.tvPicSize = null;
    target.llFile = null;
    target.tvFileSize = null;
    target.llVoice = null;
    target.tvVoiceSize = null;
    target.tvOpClean = null;
    target.ivProgress = null;
    target.rlAd = null;

    // Listeners are removed and the views released so the forwarding lambdas no longer call into
    // the activity.
    viewLlVideo.setOnClickListener(null);
    viewLlVideo = null;
    viewLlPic.setOnClickListener(null);
    viewLlPic = null;
    viewLlFile.setOnClickListener(null);
    viewLlFile = null;
    viewLlVoice.setOnClickListener(null);
    viewLlVoice = null;
    viewTvOpClean.setOnClickListener(null);
    viewTvOpClean = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
