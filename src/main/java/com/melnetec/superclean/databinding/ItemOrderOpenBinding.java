/*
 * Inflates or wraps item_order_open, whose root is a CardView, and binds eight required
 * descendants: one image, a ConstraintLayout container and six text views. Both inflate overloads
 * call bind, which looks the ids up one after another. It stops at the first null and throws a
 * NullPointerException carrying that id's resource name; the root is cast to CardView only after
 * all eight are found, so every returned holder has all fields non-null.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class ItemOrderOpenBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView imgVip;

  @NonNull
  public final ConstraintLayout llMainMenu;

  @NonNull
  public final AppCompatTextView tvOpenDate;

  @NonNull
  public final AppCompatTextView tvOrderId;

  @NonNull
  public final AppCompatTextView tvOrderIdCopy;

  @NonNull
  public final AppCompatTextView tvOrderStatus;

  @NonNull
  public final AppCompatTextView tvPayType;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemOrderOpenBinding(@NonNull CardView rootView, @NonNull AppCompatImageView imgVip,
      @NonNull ConstraintLayout llMainMenu, @NonNull AppCompatTextView tvOpenDate,
      @NonNull AppCompatTextView tvOrderId, @NonNull AppCompatTextView tvOrderIdCopy,
      @NonNull AppCompatTextView tvOrderStatus, @NonNull AppCompatTextView tvPayType,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.imgVip = imgVip;
    this.llMainMenu = llMainMenu;
    this.tvOpenDate = tvOpenDate;
    this.tvOrderId = tvOrderId;
    this.tvOrderIdCopy = tvOrderIdCopy;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPayType = tvPayType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only contributes layout params. The explicit addView below attaches when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_order_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderOpenBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookups follow field order from imgVip to tvTitle. If tvOrderId and tvPayType are both
      // missing, the error names tvOrderId.
      id = R.id.imgVip;
      AppCompatImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.ll_main_menu;
      // Here ll_main_menu is a ConstraintLayout found below the CardView root rather than the root
      // itself, so it must exist as its own child or bind throws.
      ConstraintLayout llMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMainMenu == null) {
        break missingId;
      }

      id = R.id.tvOpenDate;
      AppCompatTextView tvOpenDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenDate == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      AppCompatTextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvOrderIdCopy;
      AppCompatTextView tvOrderIdCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderIdCopy == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      AppCompatTextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvPayType;
      AppCompatTextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException at this cast rather than the
      // missing-id exception.
      return new ItemOrderOpenBinding((CardView) rootView, imgVip, llMainMenu, tvOpenDate, tvOrderId,
          tvOrderIdCopy, tvOrderStatus, tvPayType, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
