/*
 * Inflates the act_deep_clean_anim layout and binds its root RelativeLayout plus four required
 * children: a GradienteView, an ImageView and two TextViews. Both inflate overloads end in bind.
 * bind resolves the children in order and throws a NullPointerException naming the first id it
 * cannot find, so a binding is only created when all four exist.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;
import com.melnetec.superclean.customview.GradienteView;

public final class ActDeepCleanAnimBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final GradienteView gradientView;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvProgress;

  /**
   * Stores references only. The private constructor is reachable just from bind, after every
   * argument was checked non-null.
   */
  private ActDeepCleanAnimBinding(@NonNull RelativeLayout rootView,
      @NonNull GradienteView gradientView, @NonNull ImageView ivAnim, @NonNull TextView tvDesc,
      @NonNull TextView tvProgress) {
    this.root = rootView;
    this.gradientView = gradientView;
    this.ivAnim = ivAnim;
    this.tvDesc = tvDesc;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActDeepCleanAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDeepCleanAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through the explicit addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.act_deep_clean_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDeepCleanAnimBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it identifies the missing view. If tv_desc
    // were absent, the block would exit on the third lookup with id equal to R.id.tv_desc.
    missingId: {
      id = R.id.gradient_view;
      GradienteView gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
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

      // Casting to RelativeLayout assumes that is the layout's root type. Any other type throws
      // ClassCastException here.
      return new ActDeepCleanAnimBinding((RelativeLayout) rootView, gradientView, ivAnim, tvDesc,
          tvProgress);
    }
    // Only the first missing id reaches the message. Fixing it may reveal another missing view on
    // the next bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
