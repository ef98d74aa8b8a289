/*
 * Binds the act_normal_result layout, whose root is a LinearLayout, to a container frame, two
 * images and three text views. inflate builds the tree from R.layout.act_normal_result, adds it to
 * the given parent if asked, and passes the root to bind. bind resolves the six child ids in order
 * and builds the binding only when all are present. Otherwise it throws a NullPointerException
 * carrying the full resource name of the first missing id.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class ActNormalResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final TextView tvFunDesc;

  @NonNull
  public final TextView tvFunTitle;

  @NonNull
  public final TextView tvTitle;

  private ActNormalResultBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivBack, @NonNull ImageView ivFinish, @NonNull TextView tvFunDesc,
      @NonNull TextView tvFunTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.ivFinish = ivFinish;
    this.tvFunDesc = tvFunDesc;
    this.tvFunTitle = tvFunTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNormalResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout params, and the caller is responsible for
    // attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNormalResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_normal_result, parent, false);
    // Attachment happens before bind, so if a lookup then fails, the root stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNormalResultBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // With both iv_finish and tv_title missing, the lookups pass fl_container and iv_back, break
    // at iv_finish, and the message names only iv_finish.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.tv_fun_desc;
      TextView tvFunDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFunDesc == null) {
        break missingId;
      }

      id = R.id.tv_fun_title;
      TextView tvFunTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFunTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments are positional. tvFunDesc, tvFunTitle and tvTitle share one type, so swapping
      // them would compile yet bind the wrong views.
      return new ActNormalResultBinding((LinearLayout) rootView, flContainer, ivBack, ivFinish,
          tvFunDesc, tvFunTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
