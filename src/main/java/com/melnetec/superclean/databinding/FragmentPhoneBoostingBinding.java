/*
 * Binds the phone boosting layout, whose root is a LinearLayout. inflate loads
 * R.layout.fragment_phone_boosting, and bind looks up five children by id: a FrameLayout, a
 * GradienteView, an ImageView and two TextViews. Unlike the FrameLayout-rooted bindings,
 * frameContainer here is a child found by R.id.frame_container, not the root. The first missing id
 * ends the lookup with an exception that names it.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;
import com.melnetec.superclean.customview.GradienteView;

public final class FragmentPhoneBoostingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.frame_container, so it is a different view from the root returned by getRoot.
   */
  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Found by R.id.gv_bg.
   */
  @NonNull
  public final GradienteView backgroundView;

  @NonNull
  public final ImageView progressIcon;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView progressText;

  /**
   * Stores each found view in one field; the field names differ from the ids, for example
   * ivProgress becomes progressIcon.
   */
  private FragmentPhoneBoostingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull GradienteView gvBg,
      @NonNull ImageView ivProgress, @NonNull TextView tvDesc, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.backgroundView = gvBg;
    this.progressIcon = ivProgress;
    this.descText = tvDesc;
    this.progressText = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneBoostingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneBoostingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the layout root; attaching, when asked, happens below.
    View root = inflater.inflate(R.layout.fragment_phone_boosting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in the order below, and only the first missing one is reported.
   */
  @NonNull
  public static FragmentPhoneBoostingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.gv_bg;
      GradienteView gvBg = ViewBindings.findChildViewById(rootView, id);
      if (gvBg == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the LinearLayout cast fails with
      // ClassCastException if the layout root is of another type.
      return new FragmentPhoneBoostingBinding((LinearLayout) rootView, frameContainer, gvBg,
          ivProgress, tvDesc, tvProgress);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
