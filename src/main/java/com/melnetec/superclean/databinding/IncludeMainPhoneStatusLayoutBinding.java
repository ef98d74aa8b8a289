/*
 * Wraps the views of the include_main_phone_status_layout layout in a binding that exposes 28 of
 * them as typed public fields that are never null: 19 TextViews, two ImageViews, four views of the
 * app's own BezierCurvePercentView type, plus a Guideline, a CardView and a ConstraintLayout.
 * inflate attaches the layout to a caller's parent and delegates to bind. bind looks up every id
 * among the root's descendants in a fixed order and either builds the binding or throws, naming
 * the first id it could not find. Several ids come in pairs with and without a _new suffix, and
 * each member of a pair is a separate required view.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;
import com.melnetec.superclean.customview.BezierCurvePercentView;

import java.util.Objects;

public final class IncludeMainPhoneStatusLayoutBinding implements ViewBinding {
  /**
   * The view given to bind. When the binding comes from inflate this is the caller's parent
   * ViewGroup, so getRoot returns that container rather than a view created here.
   */
  @NonNull
  private final View rootView;

  /**
   * All public fields are final and set once by the constructor from views that bind has already
   * found, so code holding a binding can use any of them without a null check.
   */
  @NonNull
  public final Guideline guide;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivTemp;

  @NonNull
  public final CardView phoneStatusCardV;

  @NonNull
  public final ConstraintLayout phoneStatusConV;

  @NonNull
  public final TextView phoneStatusTitleTv;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvBatteryLevel;

  @NonNull
  public final TextView tvBatteryTemp;

  @NonNull
  public final TextView tvCleanBattery;

  @NonNull
  public final TextView tvCleanTemperature;

  @NonNull
  public final TextView tvCpuTemp;

  @NonNull
  public final TextView tvRamTotal;

  @NonNull
  public final TextView tvRamTotalNew;

  @NonNull
  public final TextView tvRamUsed;

  @NonNull
  public final TextView tvRamUsedNew;

  @NonNull
  public final TextView tvRomTotal;

  @NonNull
  public final TextView tvRomTotalNew;

  @NonNull
  public final TextView tvRomUsed;

  @NonNull
  public final TextView tvRomUsedNew;

  @NonNull
  public final TextView tvStatusCleanRam;

  @NonNull
  public final TextView tvStatusCleanRamNew;

  @NonNull
  public final TextView tvStatusCleanRom;

  @NonNull
  public final TextView tvStatusCleanRomNew;

  /**
   * These four fields use the custom BezierCurvePercentView type. bind fetches them with the same
   * generic lookup as the others, so if a view with one of these ids has a different class, the
   * assignment fails with a ClassCastException, not with the missing-view exception.
   */
  @NonNull
  public final BezierCurvePercentView wbcvRam;

  @NonNull
  public final BezierCurvePercentView wbcvRamNew;

  @NonNull
  public final BezierCurvePercentView wbcvRom;

  @NonNull
  public final BezierCurvePercentView wbcvRomNew;

  /**
   * Private, so instances come only from bind. It copies each argument into its field without
   * checks, relying on bind to pass only views it has found.
   */
  private IncludeMainPhoneStatusLayoutBinding(@NonNull View rootView, @NonNull Guideline guide,
      @NonNull ImageView ivBattery, @NonNull ImageView ivTemp, @NonNull CardView phoneStatusCardV,
      @NonNull ConstraintLayout phoneStatusConV, @NonNull TextView phoneStatusTitleTv,
      @NonNull TextView tvBattery, @NonNull TextView tvBatteryLevel,
      @NonNull TextView tvBatteryTemp, @NonNull TextView tvCleanBattery,
      @NonNull TextView tvCleanTemperature, @NonNull TextView tvCpuTemp,
      @NonNull TextView tvRamTotal, @NonNull TextView tvRamTotalNew, @NonNull TextView tvRamUsed,
      @NonNull TextView tvRamUsedNew, @NonNull TextView tvRomTotal,
      @NonNull TextView tvRomTotalNew, @NonNull TextView tvRomUsed,
      @NonNull TextView tvRomUsedNew, @NonNull TextView tvStatusCleanRam,
      @NonNull TextView tvStatusCleanRamNew, @NonNull TextView tvStatusCleanRom,
      @NonNull TextView tvStatusCleanRomNew, @NonNull BezierCurvePercentView wbcvRam,
      @NonNull BezierCurvePercentView wbcvRamNew, @NonNull BezierCurvePercentView wbcvRom,
      @NonNull BezierCurvePercentView wbcvRomNew) {
    this.rootView = rootView;
    this.guide = guide;
    this.ivBattery = ivBattery;
    this.ivTemp = ivTemp;
    this.phoneStatusCardV = phoneStatusCardV;
    this.phoneStatusConV = phoneStatusConV;
    this.phoneStatusTitleTv = phoneStatusTitleTv;
    this.tvBattery = tvBattery;
    this.tvBatteryLevel = tvBatteryLevel;
    this.tvBatteryTemp = tvBatteryTemp;
    this.tvCleanBattery = tvCleanBattery;
    this.tvCleanTemperature = tvCleanTemperature;
    this.tvCpuTemp = tvCpuTemp;
    this.tvRamTotal = tvRamTotal;
    this.tvRamTotalNew = tvRamTotalNew;
    this.tvRamUsed = tvRamUsed;
    this.tvRamUsedNew = tvRamUsedNew;
    this.tvRomTotal = tvRomTotal;
    this.tvRomTotalNew = tvRomTotalNew;
    this.tvRomUsed = tvRomUsed;
    this.tvRomUsedNew = tvRomUsedNew;
    this.tvStatusCleanRam = tvStatusCleanRam;
    this.tvStatusCleanRamNew = tvStatusCleanRamNew;
    this.tvStatusCleanRom = tvStatusCleanRom;
    this.tvStatusCleanRomNew = tvStatusCleanRomNew;
    this.wbcvRam = wbcvRam;
    this.wbcvRamNew = wbcvRamNew;
    this.wbcvRom = wbcvRom;
    this.wbcvRomNew = wbcvRomNew;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout into parent and binds parent itself, so the returned binding's root is the
   * caller's container. A null parent is rejected by requireNonNull with the message "parent"
   * before any inflation happens.
   */
  @NonNull
  public static IncludeMainPhoneStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // LayoutInflater.inflate with a non-null root attaches the new views to that root and returns
    // the root, which is why its result is not kept.
    inflater.inflate(R.layout.include_main_phone_status_layout, parent);
    return bind(parent);
  }

  /**
   * Returns a binding only if all 28 ids are found under rootView, checking them in the order they
   * are listed. rootView must already contain this layout's views, either from an earlier
   * inflation or from inflate above.
   */
  @NonNull
  public static IncludeMainPhoneStatusLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    // The block's last statement, the return, is its only normal exit. Every break jumps past it
    // to the code that builds and throws the exception, which keeps the 28 failure checks short
    // and identical.
    missingId: {
      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      // The lookup key is the R.id constant, which uses underscores here, such as iv_battery,
      // while the field uses camelCase. Renaming a field does not change which view is found; only
      // the id decides that.
      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_temp;
      ImageView ivTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivTemp == null) {
        break missingId;
      }

      id = R.id.phoneStatusCardV;
      CardView phoneStatusCardV = ViewBindings.findChildViewById(rootView, id);
      if (phoneStatusCardV == null) {
        break missingId;
      }

      id = R.id.phoneStatusConV;
      ConstraintLayout phoneStatusConV = ViewBindings.findChildViewById(rootView, id);
      if (phoneStatusConV == null) {
        break missingId;
      }

      id = R.id.phoneStatusTitleTv;
      TextView phoneStatusTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneStatusTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_battery_level;
      TextView tvBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLevel == null) {
        break missingId;
      }

      id = R.id.tv_battery_temp;
      TextView tvBatteryTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryTemp == null) {
        break missingId;
      }

      id = R.id.tv_clean_battery;
      TextView tvCleanBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanBattery == null) {
        break missingId;
      }

      id = R.id.tv_clean_temperature;
      TextView tvCleanTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanTemperature == null) {
        break missingId;
      }

      id = R.id.tv_cpu_temp;
      TextView tvCpuTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvCpuTemp == null) {
        break missingId;
      }

      id = R.id.tv_ram_total;
      TextView tvRamTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvRamTotal == null) {
        break missingId;
      }

      // tv_ram_total and tv_ram_total_new are two distinct ids, and both are required. A layout
      // that keeps only one view of any such pair fails at the first missing member of the pair.
      id = R.id.tv_ram_total_new;
      TextView tvRamTotalNew = ViewBindings.findChildViewById(rootView, id);
      if (tvRamTotalNew == null) {
        break missingId;
      }

      id = R.id.tv_ram_used;
      TextView tvRamUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvRamUsed == null) {
        break missingId;
      }

      id = R.id.tv_ram_used_new;
      TextView tvRamUsedNew = ViewBindings.findChildViewById(rootView, id);
      if (tvRamUsedNew == null) {
        break missingId;
      }

      id = R.id.tv_rom_total;
      TextView tvRomTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvRomTotal == null) {
        break missingId;
      }

      id = R.id.tv_rom_total_new;
      TextView tvRomTotalNew = ViewBindings.findChildViewById(rootView, id);
      if (tvRomTotalNew == null) {
        break missingId;
      }

      id = R.id.tv_rom_used;
      TextView tvRomUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvRomUsed == null) {
        break missingId;
      }

      id = R.id.tv_rom_used_new;
      TextView tvRomUsedNew = ViewBindings.findChildViewById(rootView, id);
      if (tvRomUsedNew == null) {
        break missingId;
      }

      id = R.id.tv_status_clean_ram;
      TextView tvStatusCleanRam = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusCleanRam == null) {
        break missingId;
      }

      id = R.id.tv_status_clean_ram_new;
      TextView tvStatusCleanRamNew = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusCleanRamNew == null) {
        break missingId;
      }

      id = R.id.tv_status_clean_rom;
      TextView tvStatusCleanRom = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusCleanRom == null) {
        break missingId;
      }

      id = R.id.tv_status_clean_rom_new;
      TextView tvStatusCleanRomNew = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusCleanRomNew == null) {
        break missingId;
      }

      // The four wbcv lookups come last, so a layout missing one of them still pays for all 24
      // earlier lookups before the exception is thrown.
      id = R.id.wbcv_ram;
      BezierCurvePercentView wbcvRam = ViewBindings.findChildViewById(rootView, id);
      if (wbcvRam == null) {
        break missingId;
      }

      id = R.id.wbcv_ram_new;
      BezierCurvePercentView wbcvRamNew = ViewBindings.findChildViewById(rootView, id);
      if (wbcvRamNew == null) {
        break missingId;
      }

      id = R.id.wbcv_rom;
      BezierCurvePercentView wbcvRom = ViewBindings.findChildViewById(rootView, id);
      if (wbcvRom == null) {
        break missingId;
      }

      id = R.id.wbcv_rom_new;
      BezierCurvePercentView wbcvRomNew = ViewBindings.findChildViewById(rootView, id);
      if (wbcvRomNew == null) {
        break missingId;
      }

      // Reached only after every lookup passed. The arguments must follow the constructor's
      // parameter order exactly: long runs of TextView parameters mean a swapped pair would
      // compile and silently bind, for example, a _new view into the field of its unsuffixed twin.
      return new IncludeMainPhoneStatusLayoutBinding(rootView, guide, ivBattery, ivTemp,
          phoneStatusCardV, phoneStatusConV, phoneStatusTitleTv, tvBattery, tvBatteryLevel,
          tvBatteryTemp, tvCleanBattery, tvCleanTemperature, tvCpuTemp, tvRamTotal, tvRamTotalNew,
          tvRamUsed, tvRamUsedNew, tvRomTotal, tvRomTotalNew, tvRomUsed, tvRomUsedNew,
          tvStatusCleanRam, tvStatusCleanRamNew, tvStatusCleanRom, tvStatusCleanRomNew, wbcvRam,
          wbcvRamNew, wbcvRom, wbcvRomNew);
    }
    // id still holds the value set just before the failing lookup. For example, if every view up
    // to tv_battery is found but tv_battery_level is not, id is R.id.tv_battery_level, and
    // getResourceName returns its full name in the form package:id/tv_battery_level.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message names that resource, so no
    // partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
