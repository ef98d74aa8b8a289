/*
 * Binds the fg_share_view layout: a LinearLayout root with five LinearLayout entries and a
 * RelativeLayout top bar. inflate creates the view tree without attaching it, optionally adds it
 * to a parent, and passes the root to bind. bind finds each of the six children by id in
 * declaration order and builds the binding only when all exist. A single missing id stops the
 * search and raises NullPointerException naming it.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class FgShareViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout friendsLayout;

  @NonNull
  public final LinearLayout qqLayout;

  @NonNull
  public final LinearLayout qqzoneLayout;

  @NonNull
  public final LinearLayout sinaWeiboLayout;

  @NonNull
  public final LinearLayout wechatLayout;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * All five entry parameters share the LinearLayout type, so the argument order at the return in
   * bind must follow this list. Swapping two of them still compiles but binds the wrong entries.
   */
  private FgShareViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFriends,
      @NonNull LinearLayout llQq, @NonNull LinearLayout llQqzone,
      @NonNull LinearLayout llSinaWeibo, @NonNull LinearLayout llWechat,
      @NonNull RelativeLayout rlTop) {
    this.root = rootView;
    this.friendsLayout = llFriends;
    this.qqLayout = llQq;
    this.qqzoneLayout = llQqzone;
    this.sinaWeiboLayout = llSinaWeibo;
    this.wechatLayout = llWechat;
    this.topLayout = rlTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FgShareViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false flag mean the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgShareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only. Attachment happens below, so bind receives the
    // LinearLayout root and not the parent, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fg_share_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgShareViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_friends;
      LinearLayout llFriends = ViewBindings.findChildViewById(rootView, id);
      if (llFriends == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = ViewBindings.findChildViewById(rootView, id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_qqzone;
      LinearLayout llQqzone = ViewBindings.findChildViewById(rootView, id);
      if (llQqzone == null) {
        break missingId;
      }

      id = R.id.ll_sina_weibo;
      LinearLayout llSinaWeibo = ViewBindings.findChildViewById(rootView, id);
      if (llSinaWeibo == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      // rl_top is the last lookup, so it is checked only after all five entries were found.
      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // The root cast comes last. A root that is not a LinearLayout throws ClassCastException
      // after every lookup has succeeded.
      return new FgShareViewBinding((LinearLayout) rootView, llFriends, llQq, llQqzone, llSinaWeibo,
          llWechat, rlTop);
    }
    // id keeps the value of the failing lookup. For example, when ll_friends is found but ll_qq is
    // not, the message names ll_qq and the remaining four ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
