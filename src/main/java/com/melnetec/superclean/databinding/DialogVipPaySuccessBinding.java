/*
 * Binds the views of the dialog_vip_pay_success layout to typed fields, so callers reach a close
 * image, eight text views and a header view without doing their own lookups. Both inflate methods
 * end in bind, and callers that already hold an inflated root can call bind directly. bind
 * resolves all ten children before the private constructor runs, so a finished object never holds
 * a null field. If any child is missing, bind throws instead.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class DialogVipPaySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatTextView tvHeaderContent;

  @NonNull
  public final AppCompatTextView tvHeaderSubTitle;

  @NonNull
  public final AppCompatTextView tvHeaderTitle;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvSure;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVipManager;

  @NonNull
  public final AppCompatTextView tvVipNotify;

  @NonNull
  public final View viewHeader;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private DialogVipPaySuccessBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgClose, @NonNull AppCompatTextView tvHeaderContent,
      @NonNull AppCompatTextView tvHeaderSubTitle, @NonNull AppCompatTextView tvHeaderTitle,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvSure,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvVipManager,
      @NonNull AppCompatTextView tvVipNotify, @NonNull View viewHeader) {
    this.root = rootView;
    this.imgClose = imgClose;
    this.tvHeaderContent = tvHeaderContent;
    this.tvHeaderSubTitle = tvHeaderSubTitle;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.tvVipManager = tvVipManager;
    this.tvVipNotify = tvVipNotify;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogVipPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root's XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view by hand. LayoutInflater.inflate
    // returns the parent rather than the inflated view when it attaches, and bind needs the
    // layout's own root; passing parent still lets matching layout params be generated.
    View root = inflater.inflate(R.layout.dialog_vip_pay_success, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipPaySuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its id.
    int id;
    missingId: {
      id = R.id.imgClose;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tvHeaderContent;
      AppCompatTextView tvHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderContent == null) {
        break missingId;
      }

      id = R.id.tvHeaderSubTitle;
      AppCompatTextView tvHeaderSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSubTitle == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      AppCompatTextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvSure;
      AppCompatTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVipManager;
      AppCompatTextView tvVipManager = ViewBindings.findChildViewById(rootView, id);
      if (tvVipManager == null) {
        break missingId;
      }

      id = R.id.tvVipNotify;
      AppCompatTextView tvVipNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvVipNotify == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type fails here
      // with ClassCastException, after every child was found.
      return new DialogVipPaySuccessBinding((LinearLayout) rootView, imgClose, tvHeaderContent,
          tvHeaderSubTitle, tvHeaderTitle, tvSubTitle, tvSure, tvTitle, tvVipManager, tvVipNotify,
          viewHeader);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // only tvSure is absent, the first five lookups succeed, id stays R.id.tvSure and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
