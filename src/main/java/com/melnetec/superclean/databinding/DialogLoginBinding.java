/*
 * Gives typed access to the seven child views of the login dialog layout and to its
 * ConstraintLayout root. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds each required child in a fixed order and either returns a binding holding all of them
 * or throws naming the first one absent. Fields are final and set once in the private constructor,
 * so a binding always points at the tree it was made from.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class DialogLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatEditText loginNameInput;

  @NonNull
  public final AppCompatEditText loginPasswordInput;

  @NonNull
  public final TextView loginUserError;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView title;

  private DialogLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIv, @NonNull AppCompatEditText edLoginName,
      @NonNull AppCompatEditText edLoginPassword, @NonNull TextView tvLoginUserError,
      @NonNull TextView tvSubTitle, @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeImage = closeIv;
    this.loginNameInput = edLoginName;
    this.loginPasswordInput = edLoginPassword;
    this.loginUserError = tvLoginUserError;
    this.subTitle = tvSubTitle;
    this.submitButton = tvSubmit;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted, so the parent only supplies
    // layout params. The inflated root itself is returned rather than the parent, and the add is
    // done by hand below.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first view not found and
    // skips the rest. For example, if edLoginName is absent, closeIv is found and id becomes
    // R.id.edLoginName. The null result then breaks out, and the five later views are never
    // searched.
    missingId: {
      id = R.id.closeIv;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.edLoginName;
      AppCompatEditText loginNameInput = ViewBindings.findChildViewById(rootView, id);
      if (loginNameInput == null) {
        break missingId;
      }

      id = R.id.edLoginPassword;
      AppCompatEditText loginPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordInput == null) {
        break missingId;
      }

      id = R.id.tvLoginUserError;
      TextView loginUserError = ViewBindings.findChildViewById(rootView, id);
      if (loginUserError == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogLoginBinding((ConstraintLayout) rootView, closeImage, loginNameInput,
          loginPasswordInput, loginUserError, subTitle, submitButton, title);
    }
    // Turns the failing id into its full resource name, in package:type/entry form, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
