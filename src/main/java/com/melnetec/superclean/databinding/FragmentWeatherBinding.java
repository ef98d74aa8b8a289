/*
 * Holds typed references to the views of the fragment_weather layout so callers can use them
 * without repeated id lookups. An instance comes from one of the two inflate methods, which
 * inflate the layout and pass its root to bind, or from calling bind directly on a view that was
 * already inflated. bind finds each of the twenty-one required child views by id and hands them
 * all to the private constructor. Every field is final, so the binding never changes after
 * construction, and the root is a NestedScrollView returned by getRoot.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class FragmentWeatherBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. It is private and reached only through getRoot, whose
   * NestedScrollView return type is narrower than the one the ViewBinding interface declares.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView qbFcWeatherRv;

  @NonNull
  public final RelativeLayout weatherAdRl;

  @NonNull
  public final LinearLayout weatherApparentLl;

  @NonNull
  public final TextView weatherApparentTv;

  @NonNull
  public final TextView weatherAqiTv;

  @NonNull
  public final TextView weatherDesTv;

  @NonNull
  public final TextView weatherForecastTv;

  @NonNull
  public final LinearLayout weatherHumidityLl;

  @NonNull
  public final TextView weatherHumidityTv;

  /**
   * This field and weatherLine2 are found and stored as plain View, so using anything beyond View
   * methods on them needs a cast.
   */
  @NonNull
  public final View weatherLine;

  @NonNull
  public final View weatherLine2;

  @NonNull
  public final TextView weatherLocationTv;

  @NonNull
  public final LinearLayout weatherPressureLl;

  @NonNull
  public final TextView weatherPressureTv;

  @NonNull
  public final TextView weatherTemperatureTv;

  @NonNull
  public final TextView weatherUltravioletTv;

  @NonNull
  public final LinearLayout weatherVisibilityLl;

  @NonNull
  public final TextView weatherVisibilityTv;

  @NonNull
  public final TextView weatherWindLevelTv;

  @NonNull
  public final LinearLayout weatherWindLl;

  @NonNull
  public final TextView weatherWindNameTv;

  /**
   * The constructor is private so that instances come only from bind, which has already found
   * every argument. It stores the references as given and does no checks of its own.
   */
  private FragmentWeatherBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView qbFcWeatherRv, @NonNull RelativeLayout weatherAdRl,
      @NonNull LinearLayout weatherApparentLl, @NonNull TextView weatherApparentTv,
      @NonNull TextView weatherAqiTv, @NonNull TextView weatherDesTv,
      @NonNull TextView weatherForecastTv, @NonNull LinearLayout weatherHumidityLl,
      @NonNull TextView weatherHumidityTv, @NonNull View weatherLine, @NonNull View weatherLine2,
      @NonNull TextView weatherLocationTv, @NonNull LinearLayout weatherPressureLl,
      @NonNull TextView weatherPressureTv, @NonNull TextView weatherTemperatureTv,
      @NonNull TextView weatherUltravioletTv, @NonNull LinearLayout weatherVisibilityLl,
      @NonNull TextView weatherVisibilityTv, @NonNull TextView weatherWindLevelTv,
      @NonNull LinearLayout weatherWindLl, @NonNull TextView weatherWindNameTv) {
    this.rootView = rootView;
    this.qbFcWeatherRv = qbFcWeatherRv;
    this.weatherAdRl = weatherAdRl;
    this.weatherApparentLl = weatherApparentLl;
    this.weatherApparentTv = weatherApparentTv;
    this.weatherAqiTv = weatherAqiTv;
    this.weatherDesTv = weatherDesTv;
    this.weatherForecastTv = weatherForecastTv;
    this.weatherHumidityLl = weatherHumidityLl;
    this.weatherHumidityTv = weatherHumidityTv;
    this.weatherLine = weatherLine;
    this.weatherLine2 = weatherLine2;
    this.weatherLocationTv = weatherLocationTv;
    this.weatherPressureLl = weatherPressureLl;
    this.weatherPressureTv = weatherPressureTv;
    this.weatherTemperatureTv = weatherTemperatureTv;
    this.weatherUltravioletTv = weatherUltravioletTv;
    this.weatherVisibilityLl = weatherVisibilityLl;
    this.weatherVisibilityTv = weatherVisibilityTv;
    this.weatherWindLevelTv = weatherWindLevelTv;
    this.weatherWindLl = weatherWindLl;
    this.weatherWindNameTv = weatherWindNameTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same object on every call, the root that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching. With no parent, LayoutInflater
    // ignores the root element's layout_ attributes, because nothing supplies LayoutParams for
    // them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, even when the caller asks to attach. That way inflate
    // returns the layout's own root rather than parent, while parent, if given, still supplies the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_weather, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a required child is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains the expected ids, whether it was inflated here or
   * somewhere else. The view passed as rootView must itself be a NestedScrollView, or the cast in
   * the return statement throws ClassCastException.
   */
  @NonNull
  public static FragmentWeatherBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id that failed, so
    // the later lookups never run. Only a pass through every check reaches the return. For
    // example, if weather_aqi_tv and weather_des_tv are both absent, the break happens at
    // weather_aqi_tv and only that name is reported.
    missingId: {
      id = R.id.qb_fc_weather_rv;
      // findChildViewById returns null when no view with this id exists under rootView. The result
      // is cast to the declared type on assignment, so a view of another class under this id fails
      // with ClassCastException instead of the missing-view error.
      RecyclerView qbFcWeatherRv = ViewBindings.findChildViewById(rootView, id);
      if (qbFcWeatherRv == null) {
        break missingId;
      }

      id = R.id.weather_ad_rl;
      RelativeLayout weatherAdRl = ViewBindings.findChildViewById(rootView, id);
      if (weatherAdRl == null) {
        break missingId;
      }

      id = R.id.weather_apparent_ll;
      LinearLayout weatherApparentLl = ViewBindings.findChildViewById(rootView, id);
      if (weatherApparentLl == null) {
        break missingId;
      }

      id = R.id.weather_apparent_tv;
      TextView weatherApparentTv = ViewBindings.findChildViewById(rootView, id);
      if (weatherApparentTv == null) {
        break missingId;
      }

      id = R.id.weather_aqi_tv;
      TextView weatherAqiTv = ViewBindings.findChildViewById(rootView, id);
      if (weatherAqiTv == null) {
        break missingId;
      }

      id = R.id.weather_des_tv;
      TextView weatherDesTv = ViewBindings.findChildViewById(rootView, id);
      if (weatherDesTv == null) {
        break missingId;
      }

      id = R.id.weather_forecast_tv;
      TextView weatherForecastTv = ViewBindings.findChildViewById(rootView, id);
      if (weatherForecastTv == null) {
        break missingId;
      }

      id = R.id.weather_humidity_ll;
      LinearLayout weatherHumidityLl = ViewBindings.findChildViewById(rootView, id);
      if (weatherHumidityLl == null) {
        break missingId;
      }

      id = R.id.weather_humidity_tv;
      TextView weatherHumidityTv = ViewBindings.findChildViewById(rootView, id);
      if (weatherHumidityTv == null) {
        break missingId;
      }

      id = R.id.weather_line;
      View weatherLine = ViewBindings.findChildViewById(rootView, id);
      if (weatherLine == null) {
        break missingId;
      }

      id = R.id.weather_line2;
      View weatherLine2 = ViewBindings.findChildViewById(rootView, id);
      if (weatherLine2 == null) {
        break missingId;
      }

      id = R.id.weather_location_tv;
      TextView weatherLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (weatherLocationTv == null) {
        break missingId;
      }

      id = R.id.weather_pressure_ll;
      LinearLayout weatherPressureLl = ViewBindings.findChildViewById(rootView, id);
      if (weatherPressureLl == null) {
        break missingId;
      }

      id = R.id.weather_pressure_tv;
      TextView weatherPressureTv = ViewBindings.findChildViewById(rootView, id);
      if (weatherPressureTv == null) {
        break missingId;
      }

      id = R.id.weather_temperature_tv;
      TextView weatherTemperatureTv = ViewBindings.findChildViewById(rootView, id);
      if (weatherTemperatureTv == null) {
        break missingId;
      }

      id = R.id.weather_ultraviolet_tv;
      TextView weatherUltravioletTv = ViewBindings.findChildViewById(rootView, id);
      if (weatherUltravioletTv == null) {
        break missingId;
      }

      id = R.id.weather_visibility_ll;
      LinearLayout weatherVisibilityLl = ViewBindings.findChildViewById(rootView, id);
      if (weatherVisibilityLl == null) {
        break missingId;
      }

      id = R.id.weather_visibility_tv;
      TextView weatherVisibilityTv = ViewBindings.findChildViewById(rootView, id);
      if (weatherVisibilityTv == null) {
        break missingId;
      }

      id = R.id.weather_wind_level_tv;
      TextView weatherWindLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (weatherWindLevelTv == null) {
        break missingId;
      }

      id = R.id.weather_wind_ll;
      LinearLayout weatherWindLl = ViewBindings.findChildViewById(rootView, id);
      if (weatherWindLl == null) {
        break missingId;
      }

      id = R.id.weather_wind_name_tv;
      TextView weatherWindNameTv = ViewBindings.findChildViewById(rootView, id);
      if (weatherWindNameTv == null) {
        break missingId;
      }

      // The root is cast only after all twenty-one lookups succeed, so a root of the wrong type
      // shows up as ClassCastException, never as the missing-id NullPointerException.
      return new FragmentWeatherBinding((NestedScrollView) rootView, qbFcWeatherRv, weatherAdRl,
          weatherApparentLl, weatherApparentTv, weatherAqiTv, weatherDesTv, weatherForecastTv,
          weatherHumidityLl, weatherHumidityTv, weatherLine, weatherLine2, weatherLocationTv,
          weatherPressureLl, weatherPressureTv, weatherTemperatureTv, weatherUltravioletTv,
          weatherVisibilityLl, weatherVisibilityTv, weatherWindLevelTv, weatherWindLl,
          weatherWindNameTv);
    }
    // Converts the failed numeric id into its full resource name, of the form package:id/entry.
    // For example, if weather_line2 is absent, the name ends in id/weather_line2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
