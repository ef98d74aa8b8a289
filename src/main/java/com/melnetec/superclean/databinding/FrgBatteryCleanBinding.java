/*
 * Binds the frg_battery_clean layout, a LinearLayout root with five required children, two of
 * which are the custom AutoVerRollImageView and GradienteView types. The inflate methods inflate
 * the layout and call bind. bind finds the children in a fixed order and either builds the binding
 * or throws a NullPointerException naming the first id it could not find.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;
import com.melnetec.superclean.customview.AutoVerRollImageView;
import com.melnetec.superclean.customview.GradienteView;

public final class FrgBatteryCleanBinding implements ViewBinding {
  /**
   * The root is private and exposed through getRoot with the LinearLayout type, so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The custom view types are checked only by the implicit cast when bind assigns the lookup
   * result. A plain view under this id would fail there with ClassCastException.
   */
  @NonNull
  public final AutoVerRollImageView avrivAuto;

  @NonNull
  public final GradienteView gvBg;

  @NonNull
  public final ImageView ivBatteryClean;

  @NonNull
  public final TextView tvAppCount;

  @NonNull
  public final TextView tvSleepApp;

  private FrgBatteryCleanBinding(@NonNull LinearLayout rootView,
      @NonNull AutoVerRollImageView avrivAuto, @NonNull GradienteView gvBg,
      @NonNull ImageView ivBatteryClean, @NonNull TextView tvAppCount,
      @NonNull TextView tvSleepApp) {
    this.rootView = rootView;
    this.avrivAuto = avrivAuto;
    this.gvBg = gvBg;
    this.ivBatteryClean = ivBatteryClean;
    this.tvAppCount = tvAppCount;
    this.tvSleepApp = tvSleepApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgBatteryCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgBatteryCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView afterwards makes the method return
    // the layout root, not parent. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frg_battery_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgBatteryCleanBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The lookup order here decides which id gets reported when several are missing. If both
    // avriv_auto and tv_app_count are absent, only avriv_auto appears in the message, because the
    // block is left at the first failure.
    missingId: {
      id = R.id.avriv_auto;
      AutoVerRollImageView avrivAuto = ViewBindings.findChildViewById(rootView, id);
      if (avrivAuto == null) {
        break missingId;
      }

      id = R.id.gv_bg;
      GradienteView gvBg = ViewBindings.findChildViewById(rootView, id);
      if (gvBg == null) {
        break missingId;
      }

      id = R.id.iv_battery_clean;
      ImageView ivBatteryClean = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryClean == null) {
        break missingId;
      }

      id = R.id.tv_app_count;
      TextView tvAppCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAppCount == null) {
        break missingId;
      }

      id = R.id.tv_sleep_app;
      TextView tvSleepApp = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepApp == null) {
        break missingId;
      }

      // Reached only when all five lookups return views. The root cast is the last check and
      // throws ClassCastException if the root is not a LinearLayout.
      return new FrgBatteryCleanBinding((LinearLayout) rootView, avrivAuto, gvBg, ivBatteryClean,
          tvAppCount, tvSleepApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
