/*
 * Gives typed access to the fourteen child views of the dialog_download layout under its
 * RelativeLayout root: a CardView, an ImageView, two LinearLayouts, a RelativeLayout, a
 * Download_Progress view, seven text views and one plain View. Either inflate overload produces
 * the view tree and passes it to bind, which resolves each id in field order and stops at the
 * first absent one. Only when all fourteen resolve does the private constructor run, so callers
 * can use every public field without null checks. getRoot returns the root.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;
import com.melnetec.superclean.customview.Download_Progress;

public final class DialogDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CardView cvDownload;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llProgress;

  /**
   * bind assigns this lookup to a RelativeLayout, so the layout must use a RelativeLayout or a
   * subclass for this id.
   */
  @NonNull
  public final RelativeLayout llUpdateContent;

  @NonNull
  public final Download_Progress seekBar;

  @NonNull
  public final TextView tvBackDownload;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDownloadProgress;

  @NonNull
  public final TextView tvDownloadTitle;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUpdateCancel;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final View viewBottom;

  private DialogDownloadBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvDownload,
      @NonNull ImageView ivTop, @NonNull LinearLayout llBottom, @NonNull LinearLayout llProgress,
      @NonNull RelativeLayout llUpdateContent, @NonNull Download_Progress seekBar,
      @NonNull TextView tvBackDownload, @NonNull TextView tvDesc,
      @NonNull TextView tvDownloadProgress, @NonNull TextView tvDownloadTitle,
      @NonNull TextView tvUpdate, @NonNull TextView tvUpdateCancel, @NonNull TextView tvVersion,
      @NonNull View viewBottom) {
    this.root = rootView;
    this.cvDownload = cvDownload;
    this.ivTop = ivTop;
    this.llBottom = llBottom;
    this.llProgress = llProgress;
    this.llUpdateContent = llUpdateContent;
    this.seekBar = seekBar;
    this.tvBackDownload = tvBackDownload;
    this.tvDesc = tvDesc;
    this.tvDownloadProgress = tvDownloadProgress;
    this.tvDownloadTitle = tvDownloadTitle;
    this.tvUpdate = tvUpdate;
    this.tvUpdateCancel = tvUpdateCancel;
    this.tvVersion = tvVersion;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so bind gets the inflated root itself. Attaching happens
    // afterwards through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cv_download;
      CardView cvDownload = ViewBindings.findChildViewById(rootView, id);
      if (cvDownload == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.ll_update_content;
      RelativeLayout llUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateContent == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast to Download_Progress happens at this assignment;
      // a view of another class with this id throws ClassCastException.
      id = R.id.seek_bar;
      Download_Progress seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_back_download;
      TextView tvBackDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvBackDownload == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_download_progress;
      TextView tvDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadProgress == null) {
        break missingId;
      }

      id = R.id.tv_download_title;
      TextView tvDownloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadTitle == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_update_cancel;
      TextView tvUpdateCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateCancel == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Typed as a plain View, so any view class carrying this id passes the check; only its
      // absence makes bind fail.
      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise the cast throws ClassCastException.
      return new DialogDownloadBinding((RelativeLayout) rootView, cvDownload, ivTop, llBottom,
          llProgress, llUpdateContent, seekBar, tvBackDownload, tvDesc, tvDownloadProgress,
          tvDownloadTitle, tvUpdate, tvUpdateCancel, tvVersion, viewBottom);
    }
    // Because id is updated before each lookup, it names the view that broke the chain. With
    // seek_bar missing, the message ends in a name of the form package:id/seek_bar, even if later
    // views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
