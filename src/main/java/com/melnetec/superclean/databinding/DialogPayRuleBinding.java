/*
 * Exposes the pay rule dialog's close image, RecyclerView, agree text, title and WebView from a
 * ConstraintLayout root. Inflating goes through bind, which looks up the five children in order
 * and fails on the first missing one, so a returned binding never holds a null field.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class DialogPayRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final WebView ruleWebView;

  /**
   * Private so that instances come only from bind, after every argument has been found non-null.
   */
  private DialogPayRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgClose, @NonNull RecyclerView rv,
      @NonNull TextView tvAgree, @NonNull AppCompatTextView tvTitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.closeImage = imgClose;
    this.recyclerView = rv;
    this.agreeText = tvAgree;
    this.titleText = tvTitle;
    this.ruleWebView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here; attaching is left to the next lines.
    View root = inflater.inflate(R.layout.dialog_pay_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayRuleBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported. If both rv and webView are missing, the
    // break happens at rv with id equal to R.id.rv, and webView is never checked.
    missingId: {
      id = R.id.imgClose;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView agreeText = ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // The found view must be an AppCompatTextView; the typed assignment throws
      // ClassCastException if tvTitle is some other kind of view.
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView ruleWebView = ViewBindings.findChildViewById(rootView, id);
      if (ruleWebView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new DialogPayRuleBinding((ConstraintLayout) rootView, closeImage, recyclerView,
          agreeText, titleText, ruleWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
