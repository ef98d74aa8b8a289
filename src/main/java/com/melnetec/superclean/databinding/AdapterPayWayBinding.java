/*
 * Binds the adapter_pay_way row layout, a LinearLayout root holding an AppCompat image view and an
 * AppCompat text view. inflate builds the view tree and passes it to bind. bind looks up both
 * children and throws if either is absent, so a returned binding never has null fields.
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

public final class AdapterPayWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView payWayIv;

  @NonNull
  public final AppCompatTextView payWayNameTv;

  private AdapterPayWayBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView payWayIv, @NonNull AppCompatTextView payWayNameTv) {
    this.rootView = rootView;
    this.payWayIv = payWayIv;
    this.payWayNameTv = payWayNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPayWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the inflated root's layout params here. Attaching happens
    // afterwards through addView, which throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_pay_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPayWayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // payWayIv is checked before payWayNameTv, so if both are absent the error names payWayIv.
      id = R.id.payWayIv;
      AppCompatImageView payWayIv = ViewBindings.findChildViewById(rootView, id);
      if (payWayIv == null) {
        break missingId;
      }

      id = R.id.payWayNameTv;
      AppCompatTextView payWayNameTv = ViewBindings.findChildViewById(rootView, id);
      if (payWayNameTv == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout. Any other root type passed to bind
      // fails here with ClassCastException, after both children were already found.
      return new AdapterPayWayBinding((LinearLayout) rootView, payWayIv, payWayNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
