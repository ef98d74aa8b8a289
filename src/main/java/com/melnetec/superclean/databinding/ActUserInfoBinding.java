/*
 * Binds the act_user_info layout, giving a user info screen typed access to a back button, a
 * status container and four AppCompatTextViews. Both inflate overloads end in bind, which looks up
 * the six children in order and throws naming the first missing id. The constructor fills two
 * extra fields, loginNameText and pleaseLoginText, from the same arguments as tvSettingLoginName
 * and tvSettingPleaseLogin. Each pair therefore refers to one view, and a change made through
 * either field shows through the other.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

/**
 * Exposes eight child fields but performs only six lookups, since two fields share their views
 * with others.
 */
public final class ActUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final AppCompatTextView settingLoginTv;

  @NonNull
  public final AppCompatTextView settingLogout;

  @NonNull
  public final AppCompatTextView tvSettingLoginName;

  @NonNull
  public final AppCompatTextView tvSettingPleaseLogin;

  /** Same view as tvSettingLoginName, under the name its caller uses. */
  @NonNull
  public final AppCompatTextView loginNameText;

  /** Same view as tvSettingPleaseLogin, under the name its caller uses. */
  @NonNull
  public final AppCompatTextView pleaseLoginText;

  private ActUserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llStatus, @NonNull AppCompatTextView settingLoginTv,
      @NonNull AppCompatTextView settingLogout, @NonNull AppCompatTextView tvSettingLoginName,
      @NonNull AppCompatTextView tvSettingPleaseLogin) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llStatus = llStatus;
    this.settingLoginTv = settingLoginTv;
    this.settingLogout = settingLogout;
    this.tvSettingLoginName = tvSettingLoginName;
    // The alias takes the same argument as tvSettingLoginName, so both final fields point at one
    // view object and can never diverge; the same holds for pleaseLoginText and
    // tvSettingPleaseLogin on the next lines.
    this.loginNameText = tvSettingLoginName;
    this.pleaseLoginText = tvSettingPleaseLogin;
    this.tvSettingPleaseLogin = tvSettingPleaseLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The manual addView below runs only on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.act_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      // From here the ids are camel-case resource names, unlike the snake_case ids above, and they
      // must match the layout exactly or the lookup fails.
      id = R.id.settingLoginTv;
      AppCompatTextView settingLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (settingLoginTv == null) {
        break missingId;
      }

      id = R.id.settingLogout;
      AppCompatTextView settingLogout = ViewBindings.findChildViewById(rootView, id);
      if (settingLogout == null) {
        break missingId;
      }

      id = R.id.tvSettingLoginName;
      AppCompatTextView tvSettingLoginName = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingLoginName == null) {
        break missingId;
      }

      id = R.id.tvSettingPleaseLogin;
      AppCompatTextView tvSettingPleaseLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingPleaseLogin == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout. The aliases are set inside
      // the constructor, so no extra arguments are needed here.
      return new ActUserInfoBinding((LinearLayout) rootView, ivBack, llStatus, settingLoginTv,
          settingLogout, tvSettingLoginName, tvSettingPleaseLogin);
    }
    // For example, if only tvSettingPleaseLogin is missing, every earlier lookup passes, id holds
    // that view's id, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
