/*
 * Binds the act_feedback layout, whose root is a LinearLayout, to sixteen typed child views: three
 * text inputs, a grid, a back image, three layouts and eight text views. inflate creates the tree
 * from R.layout.act_feedback and passes its root to bind. bind resolves all sixteen ids in a fixed
 * order and builds the binding only after every one succeeds. A missing id ends the call with a
 * NullPointerException naming that id, and no partial result is returned.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.android.library_common.util_common.view.MyGridView;
import com.melnetec.superclean.R;

public final class ActFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPhone2;

  /**
   * Typed as MyGridView, so the lookup throws ClassCastException if the view under gv_menu is not
   * of that class.
   */
  @NonNull
  public final MyGridView gvMenu;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutOther;

  @NonNull
  public final LinearLayout layoutRefund;

  /**
   * Found by id as a child under ll_status, so it is a distinct object from the root returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmail2;

  @NonNull
  public final TextView tvEmailCopy;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvPhoneTitle2;

  @NonNull
  public final TextView tvRefundTips;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Only stores references. bind is its only caller, so every argument has already passed its null
   * check.
   */
  private ActFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText etFeedback,
      @NonNull EditText etPhone, @NonNull EditText etPhone2, @NonNull MyGridView gvMenu,
      @NonNull ImageView ivBack, @NonNull LinearLayout layoutOther,
      @NonNull LinearLayout layoutRefund, @NonNull LinearLayout llStatus,
      @NonNull TextView tvContentTitle, @NonNull TextView tvEmail, @NonNull TextView tvEmail2,
      @NonNull TextView tvEmailCopy, @NonNull TextView tvPhoneTitle,
      @NonNull TextView tvPhoneTitle2, @NonNull TextView tvRefundTips,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etFeedback = etFeedback;
    this.etPhone = etPhone;
    this.etPhone2 = etPhone2;
    this.gvMenu = gvMenu;
    this.ivBack = ivBack;
    this.layoutOther = layoutOther;
    this.layoutRefund = layoutRefund;
    this.llStatus = llStatus;
    this.tvContentTitle = tvContentTitle;
    this.tvEmail = tvEmail;
    this.tvEmail2 = tvEmail2;
    this.tvEmailCopy = tvEmailCopy;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvPhoneTitle2 = tvPhoneTitle2;
    this.tvRefundTips = tvRefundTips;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // The resulting root is detached and has no container layout params, so the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return the parent instead
    // of the inflated root, and that parent could not be handed to bind. Attaching is therefore
    // done by hand below.
    View root = inflater.inflate(R.layout.act_feedback, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // The view locals are scoped to this block, so only id outlives it for the error path below.
    missingId: {
      id = R.id.et_feedback;
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_phone2;
      EditText etPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (etPhone2 == null) {
        break missingId;
      }

      id = R.id.gv_menu;
      MyGridView gvMenu = ViewBindings.findChildViewById(rootView, id);
      if (gvMenu == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutOther;
      LinearLayout layoutOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutOther == null) {
        break missingId;
      }

      id = R.id.layoutRefund;
      LinearLayout layoutRefund = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefund == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.tvContentTitle;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvEmail2;
      TextView tvEmail2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail2 == null) {
        break missingId;
      }

      id = R.id.tvEmailCopy;
      TextView tvEmailCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailCopy == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle2;
      TextView tvPhoneTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle2 == null) {
        break missingId;
      }

      id = R.id.tvRefundTips;
      TextView tvRefundTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundTips == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // All sixteen lookups succeeded. Arguments are positional and must match the constructor's
      // parameter order; swapping two TextViews would still compile but would bind the wrong
      // views.
      return new ActFeedbackBinding((LinearLayout) rootView, etFeedback, etPhone, etPhone2, gvMenu,
          ivBack, layoutOther, layoutRefund, llStatus, tvContentTitle, tvEmail, tvEmail2, tvEmailCopy,
          tvPhoneTitle, tvPhoneTitle2, tvRefundTips, tvSubmit);
    }
    // Only the first missing id is reported. For example, if both tvEmail and tv_submit are
    // absent, the sequence stops at tvEmail, the tenth lookup, and tv_submit is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
