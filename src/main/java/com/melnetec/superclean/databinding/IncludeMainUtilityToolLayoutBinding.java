/*
 * Gives typed access to the seven views of include_main_utility_tool_layout. inflate adds the
 * layout into a required parent and binds against that parent, which becomes the root. bind finds
 * each view by id in order and either returns a complete binding or throws, naming the first id it
 * could not find.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

import java.util.Objects;

public final class IncludeMainUtilityToolLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivNetSpeed;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout rlNetSpeed;

  @NonNull
  public final LinearLayout rlWeChat;

  @NonNull
  public final TextView tvNetSpeed;

  @NonNull
  public final TextView tvNetSpeedUp;

  @NonNull
  public final TextView tvWechat;

  private IncludeMainUtilityToolLayoutBinding(@NonNull View rootView, @NonNull ImageView ivNetSpeed,
      @NonNull ImageView ivWechat, @NonNull LinearLayout rlNetSpeed,
      @NonNull LinearLayout rlWeChat, @NonNull TextView tvNetSpeed,
      @NonNull TextView tvNetSpeedUp, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.ivNetSpeed = ivNetSpeed;
    this.ivWechat = ivWechat;
    this.rlNetSpeed = rlNetSpeed;
    this.rlWeChat = rlWeChat;
    this.tvNetSpeed = tvNetSpeed;
    this.tvNetSpeedUp = tvNetSpeedUp;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMainUtilityToolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", because the layout is added to it
    // and bind then searches it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.include_main_utility_tool_layout, parent);
    // The root here is parent, so getRoot() returns the caller's container, not a view from this
    // layout.
    return bind(parent);
  }

  @NonNull
  public static IncludeMainUtilityToolLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, and a failed lookup breaks out of the block to the code that
    // names that id; only a run that finds all seven views reaches the return.
    missingId: {
      id = R.id.iv_net_speed;
      ImageView ivNetSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivNetSpeed == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.rl_net_speed;
      // The type comes from the assignment alone; a view with this id but of another class fails
      // with ClassCastException, not the missing-view error.
      LinearLayout rlNetSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rlNetSpeed == null) {
        break missingId;
      }

      id = R.id.rl_we_chat;
      LinearLayout rlWeChat = ViewBindings.findChildViewById(rootView, id);
      if (rlWeChat == null) {
        break missingId;
      }

      id = R.id.tv_net_speed;
      TextView tvNetSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvNetSpeed == null) {
        break missingId;
      }

      id = R.id.tv_net_speed_up;
      TextView tvNetSpeedUp = ViewBindings.findChildViewById(rootView, id);
      if (tvNetSpeedUp == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      return new IncludeMainUtilityToolLayoutBinding(rootView, ivNetSpeed, ivWechat, rlNetSpeed,
          rlWeChat, tvNetSpeed, tvNetSpeedUp, tvWechat);
    }
    // For example, if no view has R.id.rl_we_chat, id still holds that value here and the message
    // ends in "com.melnetec.superclean:id/rl_we_chat".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
