/*
 * Shows the weather page. loadData2 fetches content through HomeApi and fills the detail text
 * views with the realtime record. It then builds a horizontal strip of days from the daily list.
 * Tapping a day fills the same detail views with that day's record, or with the realtime record
 * when the tapped day is today, and the adapter moves its highlight. Each onResume may reload feed
 * ad "feed_002" into adLayout, at most once every 20 seconds as tracked by lastAdTime.
 */
package com.melnetec.superclean.activity.box;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.android.library_common.application.AppContextHolder;
import com.common.android.library_common.http.BaseSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.box.adapter.WeatherAdapter;
import com.melnetec.superclean.api.home.HomeApi;
import com.melnetec.superclean.utils.AdHelper;

import java.util.Objects;

import model.ApiResponse2;
import model.ContentItemCode1;
import model.WeatherInfo;

public class WeatherFragment extends BaseFragment {

    private TextView locationView;
    private TextView desView;
    private TextView temperatureView;
    private TextView aqiView;
    private TextView apparentView;
    private TextView humidityView;
    private TextView pressureView;
    private TextView windNameView;
    private TextView windLevelView;
    private TextView ultravioletView;
    private TextView visibilityView;
    private TextView forecastView;
    private View line2View;

    private RecyclerView weatherRecyclerView;

    private boolean adShowing = false;
    private RelativeLayout adLayout;
    /**
     * Wall-clock millis of the last ad request. It starts at 0, so the first refresh always passes
     * the 20 second check.
     */
    private long lastAdTime;

    /**
     * Caches every detail view. The recycler is given a horizontal layout manager, so the daily
     * items form a single scrolling row.
     */
    @Override
    public void initView(View v) {
        locationView = v.findViewById(R.id.weather_location_tv);
        desView = v.findViewById(R.id.weather_des_tv);
        temperatureView = v.findViewById(R.id.weather_temperature_tv);
        aqiView = v.findViewById(R.id.weather_aqi_tv);
        apparentView = v.findViewById(R.id.weather_apparent_tv);
        humidityView = v.findViewById(R.id.weather_humidity_tv);
        pressureView = v.findViewById(R.id.weather_pressure_tv);
        windNameView = v.findViewById(R.id.weather_wind_name_tv);
        windLevelView = v.findViewById(R.id.weather_wind_level_tv);
        ultravioletView = v.findViewById(R.id.weather_ultraviolet_tv);
        visibilityView = v.findViewById(R.id.weather_visibility_tv);
        forecastView = v.findViewById(R.id.weather_forecast_tv);
        line2View = v.findViewById(R.id.weather_line2);
        adLayout = v.findViewById(R.id.weather_ad_rl);

        weatherRecyclerView = v.findViewById(R.id.qb_fc_weather_rv);
        weatherRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * 刷新广告
     */
    public void refreshAd() {
        if (!AdHelper.INSTANCE.isFeedAdEnabled()) {
            return;
        }
        // With lastAdTime at 100000 ms, a resume at 115000 ms (15 s later) is skipped and one at
        // 121000 ms (21 s later) requests again. The timestamp is updated before the activity
        // check, so a call while detached still uses up the 20 second slot.
        if (System.currentTimeMillis() - lastAdTime > 20 * 1000) {
            lastAdTime = System.currentTimeMillis();
            // getActivity returns null when the fragment is not attached, and no ad is requested
            // then.
            if (getActivity() != null) {
                AdHelper.INSTANCE.showFeedAd(adLayout,"feed_002", getActivity(), null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshAd();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weather;
    }

    @Override
    public void loadData2() {
        loadWeather();
    }
    private void loadWeather() {

        // requireActivity throws if the fragment is detached, so this load has to start while it
        // is attached. The response is read through data.data.realtime and data.data.daily.
        HomeApi.getContentListCode1(requireActivity(), new BaseSubscriber<ApiResponse2<ContentItemCode1>>(requireActivity()) {
            @Override
            protected void onSuccess(ApiResponse2<ContentItemCode1> data) {

                WeatherInfo realtimeWeather = data.data.realtime;

                // The detail views show the realtime record straight away, before the day strip is
                // built.
                showRealtime(realtimeWeather);

                if (data.data.daily != null) {
                    // 查找今天在每日列表中的位置，找不到时为 0
                    int todayPosition = 0;
                    boolean found = false;

                    // Dates are compared with Objects.equals, so two null dates also count as a
                    // match. For daily dates [d1, d2, d3] and a realtime date of d2, the loop
                    // stops with todayPosition 1.
                    for (WeatherInfo weatherItem : data.data.daily) {
                        if (Objects.equals(weatherItem.date, realtimeWeather.date)) {
                            found = true;
                            break;
                        }
                        todayPosition++;
                    }
                    // On a miss the counter has run to the list size, one past the last item, so
                    // it is reset to the first cell.
                    if (!found) {
                        todayPosition = 0;
                    }
                    // An empty daily list creates no adapter, and the recycler keeps whatever
                    // adapter it had before.
                    if (data.data.daily.size() > 0) {
                        WeatherAdapter adapter = new WeatherAdapter(data.data.daily);

                        // Selection and the today marker both start at today's index, so today is
                        // both highlighted and labelled.
                        adapter.setSelectedPosition(todayPosition);
                        adapter.setTodayPosition(todayPosition);
                        // The click lambda needs an effectively final copy of the loop counter.
                        int finalTodayPosition = todayPosition;
                        adapter.setOnItemClickListener((selectedView, position) -> {
                            // Today's cell shows the realtime record rather than today's daily
                            // entry, so the detail matches what was first displayed.
                            if (position == finalTodayPosition) {
                                showRealtime(realtimeWeather);
                            } else {
                                WeatherInfo daily = data.data.daily.get(position);
                                showRealtime(daily);
                            }
                            // setSelectedPosition redraws every cell, which moves the highlight
                            // from the old cell to the tapped one.
                            adapter.setSelectedPosition(position);
                        });
                        weatherRecyclerView.setAdapter(adapter);
                    }
                }
            }

            @Override
            protected void onFailure(BN_Exception error) {
                ToastUtil.showShortToast(AppContextHolder.getContext(), error.getErrorDesc());
            }
        },false,lifecycleSubject);

    }

    /**
     * Fills every detail view from one record, used both for the realtime data and for a tapped
     * day. A null record leaves all views as they were. Ranges collapse to one value when min
     * equals max: temperatureMin 20 and temperatureMax 20 use the single-value format, while 18
     * and 25 use the section format with both numbers.
     */
    private void showRealtime(WeatherInfo realtimeWeather) {
        if (realtimeWeather != null) {
            locationView.setText(realtimeWeather.city);
            // When the day and night sky texts are equal the text is shown once; otherwise both
            // are joined through weather_sky_text.
            if (realtimeWeather.skyconDaytime.equals(realtimeWeather.skyconNight)) {
                desView.setText(realtimeWeather.skyconDaytime);
            } else {
                desView.setText(String.format(getString(R.string.weather_sky_text), realtimeWeather.skyconDaytime, realtimeWeather.skyconNight));
            }
            if (realtimeWeather.temperatureMin == realtimeWeather.temperatureMax) {
                temperatureView.setText(String.format(getString(R.string.weather_temperature_text), String.valueOf(realtimeWeather.temperatureMax)));
            } else {
                temperatureView.setText(String.format(getString(R.string.weather_temperature_section_text), String.valueOf(realtimeWeather.temperatureMin), String.valueOf(realtimeWeather.temperatureMax)));
            }
            aqiView.setText(String.format(getString(R.string.weather_aqi_text), String.valueOf(realtimeWeather.aqi), realtimeWeather.aqiDescription));
            // A record may lack apparentTemperature, and "-" is shown in its place.
            if (realtimeWeather.apparentTemperature != null) {
                apparentView.setText(String.format(getString(R.string.weather_apparent_text), String.valueOf(realtimeWeather.apparentTemperature)));
            } else {
                apparentView.setText("-");
            }
            windNameView.setText(realtimeWeather.windDirectionName);
            humidityView.setText(String.format(getString(R.string.weather_humidity_text), String.valueOf(realtimeWeather.humidity)));
            pressureView.setText(String.format(getString(R.string.weather_pressure_text), String.valueOf(realtimeWeather.pressure)));
            if (realtimeWeather.windLevelMin == realtimeWeather.windLevelMax) {
                windLevelView.setText(String.format(getString(R.string.weather_wind_level_text), String.valueOf(realtimeWeather.windLevelMax)));
            } else {
                windLevelView.setText(String.format(getString(R.string.weather_wind_level_section_text), String.valueOf(realtimeWeather.windLevelMin), String.valueOf(realtimeWeather.windLevelMax)));
            }
            ultravioletView.setText(realtimeWeather.ultraviolet);
            visibilityView.setText(String.format(getString(R.string.weather_visibility_text), String.valueOf(realtimeWeather.visibility)));
            // The forecast text and the divider line2View are shown or hidden together, so no
            // stray divider remains when there is no forecast.
            if (!TextUtils.isEmpty(realtimeWeather.forecast)) {
                forecastView.setVisibility(View.VISIBLE);
                line2View.setVisibility(View.VISIBLE);
                forecastView.setText(realtimeWeather.forecast);
            } else {
                forecastView.setVisibility(View.GONE);
                line2View.setVisibility(View.GONE);
            }
        }
    }
}
