/*
 * Gives typed access to nineteen required child views of its layout, plus the LinearLayout root:
 * two check boxes, two image views, four LinearLayouts, one RelativeLayout and ten TextViews. Both
 * inflate overloads create the tree and pass its root to bind. bind resolves every child by
 * resource ID in alphabetical ID order and calls the private constructor only once all of them are
 * found. A single absent child aborts with a NullPointerException naming that child's ID, so no
 * partly filled binding can exist.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class ActWeChatCleanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAppJunk;

  @NonNull
  public final CheckBox cbSmallAppJunk;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final LinearLayout llPic;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final RelativeLayout rlAd;

  @NonNull
  public final TextView tvAppJunkSize;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvHasSelectSize;

  @NonNull
  public final TextView tvOpClean;

  @NonNull
  public final TextView tvPicSize;

  @NonNull
  public final TextView tvSmallAppJunkSize;

  @NonNull
  public final TextView tvTotalSize;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvVideoSize;

  @NonNull
  public final TextView tvVoiceSize;

  /**
   * Private, and called only by bind, which passes each argument in the same order as the field
   * declarations, with rootView first. Ten adjacent TextView parameters share one type, so
   * swapping two arguments in bind still compiles but binds the wrong views to the fields.
   */
  private ActWeChatCleanBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAppJunk,
      @NonNull CheckBox cbSmallAppJunk, @NonNull ImageView ivBack, @NonNull ImageView ivProgress,
      @NonNull LinearLayout llFile, @NonNull LinearLayout llPic, @NonNull LinearLayout llVideo,
      @NonNull LinearLayout llVoice, @NonNull RelativeLayout rlAd, @NonNull TextView tvAppJunkSize,
      @NonNull TextView tvFileSize, @NonNull TextView tvHasSelectSize,
      @NonNull TextView tvOpClean, @NonNull TextView tvPicSize,
      @NonNull TextView tvSmallAppJunkSize, @NonNull TextView tvTotalSize,
      @NonNull TextView tvUnit, @NonNull TextView tvVideoSize, @NonNull TextView tvVoiceSize) {
    this.rootView = rootView;
    this.cbAppJunk = cbAppJunk;
    this.cbSmallAppJunk = cbSmallAppJunk;
    this.ivBack = ivBack;
    this.ivProgress = ivProgress;
    this.llFile = llFile;
    this.llPic = llPic;
    this.llVideo = llVideo;
    this.llVoice = llVoice;
    this.rlAd = rlAd;
    this.tvAppJunkSize = tvAppJunkSize;
    this.tvFileSize = tvFileSize;
    this.tvHasSelectSize = tvHasSelectSize;
    this.tvOpClean = tvOpClean;
    this.tvPicSize = tvPicSize;
    this.tvSmallAppJunkSize = tvSmallAppJunkSize;
    this.tvTotalSize = tvTotalSize;
    this.tvUnit = tvUnit;
    this.tvVideoSize = tvVideoSize;
    this.tvVoiceSize = tvVoiceSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWeChatCleanBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and, lacking a parent, drops any layout_ attributes of the
    // layout's root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWeChatCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; passing
    // true would return parent instead.
    View root = inflater.inflate(R.layout.act_we_chat_clean, parent, false);
    // Attaching needs a non-null parent; with attachToParent false, the parent is used only for
    // layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWeChatCleanBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out to the throw after this block, skipping the constructor call.
    missingId: {
      // id is reassigned before every lookup, so at the break it still names the view that failed.
      // For example, if cb_small_app_junk is absent, the message names cb_small_app_junk rather
      // than cb_app_junk.
      id = R.id.cb_app_junk;
      CheckBox cbAppJunk = ViewBindings.findChildViewById(rootView, id);
      if (cbAppJunk == null) {
        break missingId;
      }

      id = R.id.cb_small_app_junk;
      CheckBox cbSmallAppJunk = ViewBindings.findChildViewById(rootView, id);
      if (cbSmallAppJunk == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.ll_file;
      LinearLayout llFile = ViewBindings.findChildViewById(rootView, id);
      if (llFile == null) {
        break missingId;
      }

      id = R.id.ll_pic;
      LinearLayout llPic = ViewBindings.findChildViewById(rootView, id);
      if (llPic == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.ll_voice;
      LinearLayout llVoice = ViewBindings.findChildViewById(rootView, id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.rl_ad;
      RelativeLayout rlAd = ViewBindings.findChildViewById(rootView, id);
      if (rlAd == null) {
        break missingId;
      }

      id = R.id.tv_app_junk_size;
      TextView tvAppJunkSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAppJunkSize == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_has_select_size;
      TextView tvHasSelectSize = ViewBindings.findChildViewById(rootView, id);
      if (tvHasSelectSize == null) {
        break missingId;
      }

      id = R.id.tv_op_clean;
      TextView tvOpClean = ViewBindings.findChildViewById(rootView, id);
      if (tvOpClean == null) {
        break missingId;
      }

      id = R.id.tv_pic_size;
      TextView tvPicSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPicSize == null) {
        break missingId;
      }

      id = R.id.tv_small_app_junk_size;
      TextView tvSmallAppJunkSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallAppJunkSize == null) {
        break missingId;
      }

      id = R.id.tv_total_size;
      TextView tvTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSize == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_video_size;
      TextView tvVideoSize = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSize == null) {
        break missingId;
      }

      id = R.id.tv_voice_size;
      TextView tvVoiceSize = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceSize == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout, matching the return type of
      // getRoot.
      return new ActWeChatCleanBinding((LinearLayout) rootView, cbAppJunk, cbSmallAppJunk, ivBack,
          ivProgress, llFile, llPic, llVideo, llVoice, rlAd, tvAppJunkSize, tvFileSize,
          tvHasSelectSize, tvOpClean, tvPicSize, tvSmallAppJunkSize, tvTotalSize, tvUnit,
          tvVideoSize, tvVoiceSize);
    }
    // Reached only through a break; the resource name is in package:type/entry form, so the
    // message ends with id/ followed by the missing entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
