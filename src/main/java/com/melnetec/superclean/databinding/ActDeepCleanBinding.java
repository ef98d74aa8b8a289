/*
 * Holds typed references to the twelve child views of the act_deep_clean layout and to its
 * LinearLayout root. Callers get an instance from inflate, which builds the view tree and hands
 * its root to bind, or they call bind directly on a tree inflated elsewhere. bind resolves every
 * child by resource id in a fixed order and calls the private constructor only after all twelve
 * are found, so each field of a returned binding refers to a view that was found. The first id
 * that cannot be found ends the call with a NullPointerException naming that id, and no partial
 * binding is returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.android.library_common.fragment.customview.PinnedHeaderExpandableListView;
import com.melnetec.superclean.R;

public final class ActDeepCleanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGoSelectTip;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RelativeLayout opCleanRoot;

  /**
   * Typed as PinnedHeaderExpandableListView, so if the view under phelv_rubbish is of another
   * class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PinnedHeaderExpandableListView phelvRubbish;

  @NonNull
  public final RelativeLayout rlSelectJunk;

  @NonNull
  public final RelativeLayout rlStatus;

  @NonNull
  public final TextView selectJunk;

  @NonNull
  public final TextView selectJunkUnit;

  @NonNull
  public final TextView tvFindFileSize;

  @NonNull
  public final TextView tvGoSelectTip;

  @NonNull
  public final TextView tvOpClean;

  private ActDeepCleanBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivGoSelectTip, @NonNull LinearLayout llEmpty,
      @NonNull RelativeLayout opCleanRoot, @NonNull PinnedHeaderExpandableListView phelvRubbish,
      @NonNull RelativeLayout rlSelectJunk, @NonNull RelativeLayout rlStatus,
      @NonNull TextView selectJunk, @NonNull TextView selectJunkUnit,
      @NonNull TextView tvFindFileSize, @NonNull TextView tvGoSelectTip, @NonNull TextView tvOpClean) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivGoSelectTip = ivGoSelectTip;
    this.llEmpty = llEmpty;
    this.opCleanRoot = opCleanRoot;
    this.phelvRubbish = phelvRubbish;
    this.rlSelectJunk = rlSelectJunk;
    this.rlStatus = rlStatus;
    this.selectJunk = selectJunk;
    this.selectJunkUnit = selectJunkUnit;
    this.tvFindFileSize = tvFindFileSize;
    this.tvGoSelectTip = tvGoSelectTip;
    this.tvOpClean = tvOpClean;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDeepCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDeepCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when the root is not attached, so the inflater can build the
    // root's layout params from that container. Attachment is left to the step below.
    View root = inflater.inflate(R.layout.act_deep_clean, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDeepCleanBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // Each lookup sets id before it runs, so after a break id holds exactly the id that failed.
    // For example, if ll_empty is absent, iv_back and iv_go_select_tip pass, id equals
    // R.id.ll_empty, and only that id is reported even if later ones are missing too.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_go_select_tip;
      ImageView ivGoSelectTip = ViewBindings.findChildViewById(rootView, id);
      if (ivGoSelectTip == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.op_clean_root;
      RelativeLayout opCleanRoot = ViewBindings.findChildViewById(rootView, id);
      if (opCleanRoot == null) {
        break missingId;
      }

      id = R.id.phelv_rubbish;
      PinnedHeaderExpandableListView phelvRubbish = ViewBindings.findChildViewById(rootView, id);
      if (phelvRubbish == null) {
        break missingId;
      }

      id = R.id.rl_select_junk;
      RelativeLayout rlSelectJunk = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectJunk == null) {
        break missingId;
      }

      id = R.id.rl_status;
      RelativeLayout rlStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlStatus == null) {
        break missingId;
      }

      id = R.id.select_junk;
      TextView selectJunk = ViewBindings.findChildViewById(rootView, id);
      if (selectJunk == null) {
        break missingId;
      }

      id = R.id.select_junk_unit;
      TextView selectJunkUnit = ViewBindings.findChildViewById(rootView, id);
      if (selectJunkUnit == null) {
        break missingId;
      }

      id = R.id.tv_find_file_size;
      TextView tvFindFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFindFileSize == null) {
        break missingId;
      }

      id = R.id.tv_go_select_tip;
      TextView tvGoSelectTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGoSelectTip == null) {
        break missingId;
      }

      id = R.id.tv_op_clean;
      TextView tvOpClean = ViewBindings.findChildViewById(rootView, id);
      if (tvOpClean == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The cast throws ClassCastException
      // if the view given to bind is not a LinearLayout.
      return new ActDeepCleanBinding((LinearLayout) rootView, ivBack, ivGoSelectTip, llEmpty,
          opCleanRoot, phelvRubbish, rlSelectJunk, rlStatus, selectJunk, selectJunkUnit,
          tvFindFileSize, tvGoSelectTip, tvOpClean);
    }
    // getResourceName turns the int id into its full resource name, with package, type and entry,
    // which makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
