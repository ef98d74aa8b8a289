/*
 * Binds the unsubscribe success dialog, a LinearLayout root with three AppCompatTextView texts and
 * a header view. bind looks them up in the order header title, subtitle, confirm, header, and
 * builds the binding only if all four exist. Otherwise it throws with the name of the first
 * missing id.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class DialogUnsubscribeSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView headerTitleText;

  @NonNull
  public final AppCompatTextView subTitleText;

  @NonNull
  public final AppCompatTextView sureText;

  /**
   * Declared as plain View, so callers get no type-specific methods on it.
   */
  @NonNull
  public final View headerView;

  private DialogUnsubscribeSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvHeaderTitle, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvSure, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.headerTitleText = tvHeaderTitle;
    this.subTitleText = tvSubTitle;
    this.sureText = tvSure;
    this.headerView = viewHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnsubscribeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnsubscribeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_unsubscribe_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnsubscribeSuccessBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup share the one throw below. id is overwritten
    // before each search, so after a break it holds the failing one, for example R.id.tvSure when
    // only that view is missing.
    missingId: {
      id = R.id.tvHeaderTitle;
      AppCompatTextView headerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleText == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.tvSure;
      AppCompatTextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      // With the local typed as View, any kind of view under viewHeader is accepted; only its
      // absence fails.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      return new DialogUnsubscribeSuccessBinding((LinearLayout) rootView, headerTitleText,
          subTitleText, sureText, headerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message is the full resource name of that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
