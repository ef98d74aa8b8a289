/*
 * Binds the adapter_weather layout, a LinearLayout root with two TextView children. Callers either
 * inflate a fresh tree or bind one they already have, and both paths end in bind. bind fails fast
 * when either text view is missing rather than returning a binding with null fields.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class AdapterWeatherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView weatherDateTv;

  @NonNull
  public final TextView weatherWeekTv;

  private AdapterWeatherBinding(@NonNull LinearLayout rootView, @NonNull TextView weatherDateTv,
      @NonNull TextView weatherWeekTv) {
    this.rootView = rootView;
    this.weatherDateTv = weatherDateTv;
    this.weatherWeekTv = weatherWeekTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for a detached tree, the same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterWeatherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.weather_date_tv;
      // findChildViewById searches the root's descendants, so the text views may sit at any depth
      // below the root.
      TextView weatherDateTv = ViewBindings.findChildViewById(rootView, id);
      if (weatherDateTv == null) {
        break missingId;
      }

      id = R.id.weather_week_tv;
      TextView weatherWeekTv = ViewBindings.findChildViewById(rootView, id);
      if (weatherWeekTv == null) {
        break missingId;
      }

      return new AdapterWeatherBinding((LinearLayout) rootView, weatherDateTv, weatherWeekTv);
    }
    // getResourceName turns the integer left in id into its resource name, so the message names,
    // for example, weather_week_tv rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
