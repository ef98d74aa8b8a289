/*
 * Looks up every home page view under the given root, stores them in HomeFragment's fields, and
 * attaches click handlers. Most handlers forward the clicked view to onClick. The boost entries go
 * to onPhoneBoostClick, and the two RAM status texts call both methods. Clickable views are kept
 * in view_ fields so unbind can detach their listeners. unbind also nulls the fragment's fields
 * and may run only once per binding. A missing id or a wrong view type makes the constructor
 * throw, so the layout and this class must change together.
 */
package com.melnetec.superclean.activity.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.navigation.NavigationView;
import com.melnetec.superclean.customview.BezierCurvePercentView;
import com.melnetec.superclean.customview.HorizonMenuView;
import com.melnetec.superclean.customview.progress.WaveBezierView;
import com.melnetec.superclean.R;

/**
 * Binds the home page views and routes the menu, card and drawer clicks to onClick and onPhoneBoostClick.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind uses its null state to detect a second
   * call.
   */
  private HomeFragment target;

  /**
   * Each view_ field keeps a clickable view only so unbind can detach its listener; views bound
   * just to fragment fields have no entry here.
   */
  private View view_iv_expand;
  private View view_hmv_permiss_mgr;
  private View view_hmv_mine_vip;
  private View view_hmv_connection_custom;
  private View view_hmv_setting;
  private View view_hmv_feed_back;
  private View view_hmv_about_us;
  private View view_iv_fixed;
  private View view_tv_clean_battery;
  private View view_tv_clean_temperature;
  private View view_rl_net_speed;
  /**
   * The _new variants pair with the plain ids; both views of each pair are bound, so the layout
   * must contain both.
   */
  private View view_tv_status_clean_rom;
  private View view_tv_status_clean_rom_new;
  private View view_tv_status_clean_ram;
  private View view_tv_status_clean_ram_new;
  private View view_tv_clean_video;
  private View view_llVideoClean;
  private View view_imgVideoClean;
  private View view_hide_show_clear;
  private View view_home_clear;
  private View view_tv_clean_picture;
  private View view_tv_clean_picture_new;
  private View view_tv_clean_music;
  private View view_tv_clean_music_new;
  private View view_rl_we_chat;
  private View view_imgAppClean;
  private View view_llAppClean;
  private View view_llApkClean;
  private View view_imgApkClean;
  private View view_imgBigClean;
  private View view_llBigClean;
  private View view_llPhoneClean;
  private View view_imgClean;
  private View view_imgBoost;
  private View view_llBoost;

  /**
   * Touches views and sets listeners, so it must run on the main thread; source is the root under
   * which every required id is looked up.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is missing, naming the
    // field and method that need it.
    view = Utils.findRequiredView(source, R.id.iv_expand, "field 'mIvExpand' and method 'onClick'");
    // castView checks the type, so a view that is not an ImageView fails here rather than at first
    // use.
    target.mIvExpand = Utils.castView(view, R.id.iv_expand, "field 'mIvExpand'", ImageView.class);
    view_iv_expand = view;
    // DebouncingOnClickListener holds a flag shared by all instances, so a second tap on any bound
    // view before the main thread's next pass is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without a click handler use findRequiredViewAsType, which finds and casts in one step
    // and keeps no view_ reference.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.hide_show_clear, "field 'hideShowClear' and method 'onClick'");
    target.hideShowClear = Utils.castView(view, R.id.hide_show_clear, "field 'hideShowClear'", ConstraintLayout.class);
    view_hide_show_clear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View, so any view type under this id satisfies the cast.
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", View.class);
    target.mWvWater = Utils.findRequiredViewAsType(source, R.id.wv_water, "field 'mWvWater'", WaveBezierView.class);
    target.lottie_layer_name = Utils.findRequiredViewAsType(source, R.id.lottie_layer_name, "field 'lottie_layer_name'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.hmv_mine_vip, "field 'hmvMineVip' and method 'onClick'");
    // Cast to ViewGroup rather than a specific menu view, so any container type under this id is
    // accepted.
    target.hmvMineVip = Utils.castView(view, R.id.hmv_mine_vip, "field 'hmvMineVip'", ViewGroup.class);
    view_hmv_mine_vip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvFloatingBg = Utils.findRequiredViewAsType(source, R.id.iv_floating_bg, "field 'mIvFloatingBg'", ImageView.class);
    target.mIvRotate = Utils.findRequiredViewAsType(source, R.id.iv_rotate, "field 'mIvRotate'", ImageView.class);
    // A TextView that is both a fragment field and a click target; its taps go to the shared
    // onClick.
    view = Utils.findRequiredView(source, R.id.home_clear, "field 'home_clear' and method 'onClick'");
    target.home_clear = Utils.castView(view, R.id.home_clear, "field 'home_clear'", TextView.class);
    view_home_clear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four curve views, ROM and RAM each with a _new variant, are field-only and get no
    // listener.
    target.wbcvRom = Utils.findRequiredViewAsType(source, R.id.wbcv_rom, "field 'wbcvRom'", BezierCurvePercentView.class);
    target.wbcvRam = Utils.findRequiredViewAsType(source, R.id.wbcv_ram, "field 'wbcvRam'", BezierCurvePercentView.class);
    target.wbcvRomNew = Utils.findRequiredViewAsType(source, R.id.wbcv_rom_new, "field 'wbcvRomNew'", BezierCurvePercentView.class);
    target.wbcvRamNew = Utils.findRequiredViewAsType(source, R.id.wbcv_ram_new, "field 'wbcvRamNew'", BezierCurvePercentView.class);
    // Both ROM status texts are fields and click targets; onClick receives the tapped view, whose
    // id tells the two apart.
    view = Utils.findRequiredView(source, R.id.tv_status_clean_rom, "field 'tvStatusCleanRom' and method 'onClick'");
    target.tvStatusCleanRom = Utils.castView(view, R.id.tv_status_clean_rom, "field 'tvStatusCleanRom'", TextView.class);
    view_tv_status_clean_rom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status_clean_rom_new, "field 'tvStatusCleanRomNew' and method 'onClick'");
    target.tvStatusCleanRomNew = Utils.castView(view, R.id.tv_status_clean_rom_new, "field 'tvStatusCleanRomNew'", TextView.class);
    view_tv_status_clean_rom_new = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // One view, two handlers: its listener below calls onClick and then onPhoneBoostClick with the
    // same view.
    view = Utils.findRequiredView(source, R.id.tv_status_clean_ram, "field 'tvStatusCleanRam' and method 'onClick' and method 'onPhoneBoostClick'");
    target.tvStatusCleanRam = Utils.castView(view, R.id.tv_status_clean_ram, "field 'tvStatusCleanRam'", TextView.class);
    view_tv_status_clean_ram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick runs first; if it throws, onPhoneBoostClick is not reached for that tap.
        target.onClick(p0);
        target.onPhoneBoostClick(p0);
      }
    });
    // Same two-handler wiring as the plain RAM status text.
    view = Utils.findRequiredView(source, R.id.tv_status_clean_ram_new, "field 'tvStatusCleanRamNew' and method 'onClick' and method 'onPhoneBoostClick'");
    target.tvStatusCleanRamNew = Utils.castView(view, R.id.tv_status_clean_ram_new, "field 'tvStatusCleanRamNew'", TextView.class);
    view_tv_status_clean_ram_new = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        target.onPhoneBoostClick(p0);
      }
    });
    // The text fields from here on are filled by the fragment; this class only locates them.
    target.tvCleanSubTitle = Utils.findRequiredViewAsType(source, R.id.tvCleanSubTitle, "field 'tvCleanSubTitle'", TextView.class);
    target.tvCleanTag = Utils.findRequiredViewAsType(source, R.id.tvCleanTag, "field 'tvCleanTag'", TextView.class);
    target.tvBoostTag = Utils.findRequiredViewAsType(source, R.id.tvBoostTag, "field 'tvBoostTag'", TextView.class);
    target.tvBigCleanTag = Utils.findRequiredViewAsType(source, R.id.tvBigCleanTag, "field 'tvBigCleanTag'", TextView.class);
    target.tvRomTotal = Utils.findRequiredViewAsType(source, R.id.tv_rom_total, "field 'tvRomTotal'", TextView.class);
    target.tvRomUsed = Utils.findRequiredViewAsType(source, R.id.tv_rom_used, "field 'tvRomUsed'", TextView.class);
    target.tvRomTotalNew = Utils.findRequiredViewAsType(source, R.id.tv_rom_total_new, "field 'tvRomTotalNew'", TextView.class);
    target.tvRomUsedNew = Utils.findRequiredViewAsType(source, R.id.tv_rom_used_new, "field 'tvRomUsedNew'", TextView.class);
    target.tvRamTotal = Utils.findRequiredViewAsType(source, R.id.tv_ram_total, "field 'tvRamTotal'", TextView.class);
    target.tvRamUsed = Utils.findRequiredViewAsType(source, R.id.tv_ram_used, "field 'tvRamUsed'", TextView.class);
    target.tvRamTotalNew = Utils.findRequiredViewAsType(source, R.id.tv_ram_total_new, "field 'tvRamTotalNew'", TextView.class);
    target.tvRamUsedNew = Utils.findRequiredViewAsType(source, R.id.tv_ram_used_new, "field 'tvRamUsedNew'", TextView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    target.tvBatteryLevel = Utils.findRequiredViewAsType(source, R.id.tv_battery_level, "field 'tvBatteryLevel'", TextView.class);
    target.tvBatteryTemp = Utils.findRequiredViewAsType(source, R.id.tv_battery_temp, "field 'tvBatteryTemp'", TextView.class);
    target.tvCpuTemp = Utils.findRequiredViewAsType(source, R.id.tv_cpu_temp, "field 'tvCpuTemp'", TextView.class);
    // Temperature and battery clean entries route to onClick like the menu items.
    view = Utils.findRequiredView(source, R.id.tv_clean_temperature, "field 'tvCleanTemperature' and method 'onClick'");
    target.tvCleanTemperature = Utils.castView(view, R.id.tv_clean_temperature, "field 'tvCleanTemperature'", TextView.class);
    view_tv_clean_temperature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field-only, no listener.
    target.tvNetSpeedUp = Utils.findRequiredViewAsType(source, R.id.tv_net_speed_up, "field 'tvNetSpeedUp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clean_battery, "field 'tvCleanBattery' and method 'onClick'");
    target.tvCleanBattery = Utils.castView(view, R.id.tv_clean_battery, "field 'tvCleanBattery'", TextView.class);
    view_tv_clean_battery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pending-junk and one-key texts are field-only; taps on them are not wired here.
    target.tvRubbishWaitClean = Utils.findRequiredViewAsType(source, R.id.tv_rubbish_wait_clean, "field 'tvRubbishWaitClean'", TextView.class);
    target.tvOneKeyClean = Utils.findRequiredViewAsType(source, R.id.tv_one_key_clean, "field 'tvOneKeyClean'", TextView.class);
    // The id hmv_about_us is stored in the field mVisionName, so search by the id, not the field
    // name, when tracing this view.
    view = Utils.findRequiredView(source, R.id.hmv_about_us, "field 'mVisionName' and method 'onClick'");
    target.mVisionName = Utils.castView(view, R.id.hmv_about_us, "field 'mVisionName'", HorizonMenuView.class);
    view_hmv_about_us = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mNavView and mRl205 are located only; mRl205 is accepted as any ViewGroup.
    target.mNavView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavView'", NavigationView.class);
    target.mRl205 = Utils.findRequiredViewAsType(source, R.id.rl_205, "field 'mRl205'", ViewGroup.class);
    // iv_fixed is both a field and an onClick target.
    view = Utils.findRequiredView(source, R.id.iv_fixed, "field 'iv_fixed' and method 'onClick'");
    target.iv_fixed = Utils.castView(view, R.id.iv_fixed, "field 'iv_fixed'", ImageView.class);
    view_iv_fixed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The card and container views below are looked up so the fragment can style or resize them;
    // none gets a listener.
    target.title_color = Utils.findRequiredViewAsType(source, R.id.title_color, "field 'title_color'", View.class);
    target.specialCardV = Utils.findRequiredViewAsType(source, R.id.specialCardV, "field 'specialCardV'", CardView.class);
    target.specialConV = Utils.findRequiredViewAsType(source, R.id.specialConV, "field 'specialConV'", ConstraintLayout.class);
    target.phoneStatusCardV = Utils.findRequiredViewAsType(source, R.id.phoneStatusCardV, "field 'phoneStatusCardV'", CardView.class);
    target.phoneStatusConV = Utils.findRequiredViewAsType(source, R.id.phoneStatusConV, "field 'phoneStatusConV'", ConstraintLayout.class);
    target.scrollLinl = Utils.findRequiredViewAsType(source, R.id.scrollLinl, "field 'scrollLinl'", LinearLayout.class);
    target.cleanLinl = Utils.findRequiredViewAsType(source, R.id.cleanLinl, "field 'cleanLinl'", LinearLayout.class);
    target.cleanFunctionCv = Utils.findRequiredViewAsType(source, R.id.cleanFunctionCv, "field 'cleanFunctionCv'", CardView.class);
    target.tvBoostSubTitle = Utils.findRequiredViewAsType(source, R.id.tvBoostSubTitle, "field 'tvBoostSubTitle'", TextView.class);
    target.cleanFunctionRv = Utils.findRequiredViewAsType(source, R.id.cleanFunctionRv, "field 'cleanFunctionRv'", RecyclerView.class);
    target.tvBigFileSubTitle = Utils.findRequiredViewAsType(source, R.id.tvBigFileSubTitle, "field 'tvBigFileSubTitle'", TextView.class);
    target.tvApkFileSubTitle = Utils.findRequiredViewAsType(source, R.id.tvApkFileSubTitle, "field 'tvApkFileSubTitle'", TextView.class);
    // The id hmv_connection_custom is stored in the field hmvCustomer; its taps go to onClick.
    view = Utils.findRequiredView(source, R.id.hmv_connection_custom, "field 'hmvCustomer' and method 'onClick'");
    target.hmvCustomer = Utils.castView(view, R.id.hmv_connection_custom, "field 'hmvCustomer'", HorizonMenuView.class);
    view_hmv_connection_custom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Located as a plain View, so the layout may use any view type for this id.
    target.vipIv = Utils.findRequiredViewAsType(source, R.id.vipIv, "field 'vipIv'", View.class);
    // Views from here on have a handler but no fragment field; they are found only to attach a
    // listener, and the description names just the method.
    view = Utils.findRequiredView(source, R.id.hmv_permiss_mgr, "method 'onClick'");
    view_hmv_permiss_mgr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hmv_setting, "method 'onClick'");
    view_hmv_setting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hmv_feed_back, "method 'onClick'");
    view_hmv_feed_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The net speed row forwards taps to onClick with no field on the fragment.
    view = Utils.findRequiredView(source, R.id.rl_net_speed, "method 'onClick'");
    view_rl_net_speed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The video clean text, row and image all call onClick; each passes itself, so onClick sees
    // three different ids for one feature.
    view = Utils.findRequiredView(source, R.id.tv_clean_video, "method 'onClick'");
    view_tv_clean_video = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llVideoClean, "method 'onClick'");
    view_llVideoClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgVideoClean, "method 'onClick'");
    view_imgVideoClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The picture and music entries, plain and _new, each get their own listener forwarding to
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_clean_picture, "method 'onClick'");
    view_tv_clean_picture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean_picture_new, "method 'onClick'");
    view_tv_clean_picture_new = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean_music, "method 'onClick'");
    view_tv_clean_music = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean_music_new, "method 'onClick'");
    view_tv_clean_music_new = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The WeChat row is a click target only.
    view = Utils.findRequiredView(source, R.id.rl_we_chat, "method 'onClick'");
    view_rl_we_chat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The app, apk and big-file clean entries each have an image and a row view, and both forward
    // to onClick.
    view = Utils.findRequiredView(source, R.id.imgAppClean, "method 'onClick'");
    view_imgAppClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAppClean, "method 'onClick'");
    view_llAppClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llApkClean, "method 'onClick'");
    view_llApkClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgApkClean, "method 'onClick'");
    view_imgApkClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBigClean, "method 'onClick'");
    view_imgBigClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBigClean, "method 'onClick'");
    view_llBigClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone clean row and the clean image also route to onClick.
    view = Utils.findRequiredView(source, R.id.llPhoneClean, "method 'onClick'");
    view_llPhoneClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClean, "method 'onClick'");
    view_imgClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The boost image and row call only onPhoneBoostClick, never onClick, unlike the RAM status
    // texts.
    view = Utils.findRequiredView(source, R.id.imgBoost, "method 'onPhoneBoostClick'");
    view_imgBoost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneBoostClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBoost, "method 'onPhoneBoostClick'");
    view_llBoost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneBoostClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be nulled first while the fragment's fields are still cleared
    // through it.
    HomeFragment target = this.target;
    // A second unbind fails fast instead of touching views whose references are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound fragment field is null; fragment code running after unbind must
    // not read them.
    target.mIvExpand = null;
    target.mDrawerLayout = null;
    target.hideShowClear = null;
    target.statusBar = null;
    target.mWvWater = null;
    target.lottie_layer_name = null;
    target.hmvMineVip = null;
    target.mIvFloatingBg = null;
    target.mIvRotate = null;
    target.home_clear = null;
    target.wbcvRom = null;
    target.wbcvRam = null;
    target.wbcvRomNew = null;
    target.wbcvRamNew = null;
    target.tvStatusCleanRom = null;
    target.tvStatusCleanRomNew = null;
    target.tvStatusCleanRam = null;
    target.tvStatusCleanRamNew = null;
    target.tvCleanSubTitle = null;
    target.tvCleanTag = null;
    target.tvBoostTag = null;
    target.tvBigCleanTag = null;
    target.tvRomTotal = null;
    target.tvRomUsed = null;
    target.tvRomTotalNew = null;
    target.tvRomUsedNew = null;
    target.tvRamTotal = null;
    target.tvRamUsed = null;
    target.tvRamTotalNew = null;
    target.tvRamUsedNew = null;
    target.tvBattery = null;
    target.tvBatteryLevel = null;
    target.tvBatteryTemp = null;
    target.tvCpuTemp = null;
    target.tvCleanTemperature = null;
    target.tvNetSpeedUp = null;
    target.tvCleanBattery = null;
    target.tvRubbishWaitClean = null;
    target.tvOneKeyClean = null;
    target.mVisionName = null;
    target.mNavView = null;
    target.mRl205 = null;
    target.iv_fixed = null;
    target.title_color = null;
    target.specialCardV = null;
    target.specialConV = null;
    target.phoneStatusCardV = null;
    target.phoneStatusConV = null;
    target.scrollLinl = null;
    target.cleanLinl = null;
    target.cleanFunctionCv = null;
    target.tvBoostSubTitle = null;
    target.cleanFunctionRv = null;
    target.tvBigFileSubTitle = null;
    target.tvApkFileSubTitle = null;
    target.hmvCustomer = null;
    target.vipIv = null;

    // Each listener captures target, so a view that outlives the binding would keep the fragment
    // reachable until its listener is removed.
    view_iv_expand.setOnClickListener(null);
    view_iv_expand = null;
    view_hmv_permiss_mgr.setOnClickListener(null);
    view_hmv_permiss_mgr = null;
    view_hmv_mine_vip.setOnClickListener(null);
    view_hmv_mine_vip = null;
    view_hmv_connection_custom.setOnClickListener(null);
    view_hmv_connection_custom = null;
    view_hmv_setting.setOnClickListener(null);
    view_hmv_setting = null;
    view_hmv_feed_back.setOnClickListener(null);
    view_hmv_feed_back = null;
    view_hmv_about_us.setOnClickListener(null);
    view_hmv_about_us = null;
    view_iv_fixed.setOnClickListener(null);
    view_iv_fixed = null;
    view_tv_clean_battery.setOnClickListener(null);
    view_tv_clean_battery = null;
    view_tv_clean_temperature.setOnClickListener(null);
    view_tv_clean_temperature = null;
    view_rl_net_speed.setOnClickListener(null);
    view_rl_net_speed = null;
    view_tv_status_clean_rom.setOnClickListener(null);
    view_tv_status_clean_rom = null;
    view_tv_status_clean_rom_new.setOnClickListener(null);
    view_tv_status_clean_rom_new = null;
    view_tv_status_clean_ram.setOnClickListener(null);
    view_tv_status_clean_ram = null;
    view_tv_status_clean_ram_new.setOnClickListener(null);
    view_tv_status_clean_ram_new = null;
    view_tv_clean_video.setOnClickListener(null);
    view_tv_clean_video = null;
    view_llVideoClean.setOnClickListener(null);
    view_llVideoClean = null;
    view_imgVideoClean.setOnClickListener(null);
    view_imgVideoClean = null;
    view_hide_show_clear.setOnClickListener(null);
    view_hide_show_clear = null;
    view_home_clear.setOnClickListener(null);
    view_home_clear = null;
    view_tv_clean_picture.setOnClickListener(null);
    view_tv_clean_picture = null;
    view_tv_clean_picture_new.setOnClickListener(null);
    view_tv_clean_picture_new = null;
    view_tv_clean_music.setOnClickListener(null);
    view_tv_clean_music = null;
    view_tv_clean_music_new.setOnClickListener(null);
    view_tv_clean_music_new = null;
    view_rl_we_chat.setOnClickListener(null);
    view_rl_we_chat = null;
    view_imgAppClean.setOnClickListener(null);
    view_imgAppClean = null;
    view_llAppClean.setOnClickListener(null);
    view_llAppClean = null;
    view_llApkClean.setOnClickListener(null);
    view_llApkClean = null;
    view_imgApkClean.setOnClickListener(null);
    view_imgApkClean = null;
    view_imgBigClean.setOnClickListener(null);
    view_imgBigClean = null;
    view_llBigClean.setOnClickListener(null);
    view_llBigClean = null;
    view_llPhoneClean.setOnClickListener(null);
    view_llPhoneClean = null;
    view_imgClean.setOnClickListener(null);
    view_imgClean = null;
    // The boost views are cleared last; together these calls cover every view_ field set in the
    // constructor.
    view_imgBoost.setOnClickListener(null);
    view_imgBoost = null;
    view_llBoost.setOnClickListener(null);
    view_llBoost = null;
  }
}
