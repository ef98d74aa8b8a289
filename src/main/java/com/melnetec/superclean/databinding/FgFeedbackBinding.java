/*
 * Binds the fg_feedback layout, whose top view is a ScrollView, to its two edit fields, its grid
 * and its submit text. inflate creates the layout unattached and hands it to bind. bind fetches
 * each child by id in the order et_feedback, et_phone, gv_menu, tv_submit, and either returns the
 * binding or throws naming the first id not found.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.android.library_common.util_common.view.MyGridView;
import com.melnetec.superclean.R;

public final class FgFeedbackBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final EditText feedbackEdit;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final MyGridView menuGrid;

  @NonNull
  public final TextView submitText;

  private FgFeedbackBinding(@NonNull ScrollView rootView, @NonNull EditText etFeedback,
      @NonNull EditText etPhone, @NonNull MyGridView gvMenu, @NonNull TextView tvSubmit) {
    this.root = rootView;
    this.feedbackEdit = etFeedback;
    this.phoneEdit = etPhone;
    this.menuGrid = gvMenu;
    this.submitText = tvSubmit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FgFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attachment happens in the next
    // step, so bind always receives the inflated ScrollView and not the parent.
    View root = inflater.inflate(R.layout.fg_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgFeedbackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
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

      id = R.id.gv_menu;
      // findChildViewById returns whatever type is asked for, so a view of another class under
      // gv_menu fails with ClassCastException at this assignment instead of the missing-view
      // error.
      MyGridView gvMenu = ViewBindings.findChildViewById(rootView, id);
      if (gvMenu == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast to ScrollView comes only after all four children were found. A root of another
      // type throws ClassCastException even though every lookup succeeded.
      return new FgFeedbackBinding((ScrollView) rootView, etFeedback, etPhone, gvMenu, tvSubmit);
    }
    // id still holds the lookup that failed. If et_phone is absent, gv_menu and tv_submit are
    // never searched and the message names et_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
