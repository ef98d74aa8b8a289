/*
 * Connects AC_Main's views to its fields and click handlers. The constructor looks up each
 * required view by resource id under a source view, checks its type, and stores it in the
 * activity's fields. Clickable views get a debounced listener that forwards to onClick,
 * onPhoneBoostClick or onNotificationClick, and these views are also kept in this object's private
 * fields. unbind later clears both the activity's fields and those listeners. unbind may run once,
 * after the constructor has fully succeeded.
 */
package com.melnetec.superclean.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.melnetec.superclean.R;
import com.melnetec.superclean.customview.BezierCurvePercentView;
import com.melnetec.superclean.customview.HorizonMenuView;
import com.melnetec.superclean.customview.progress.WaveBezierView;
import com.google.android.material.navigation.NavigationView;

public class AC_Main_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity, non-null from construction until unbind. unbind relies on it being
   * null to reject a second call.
   */
  private AC_Main target;

  /**
   * Each private View field keeps a view that received a click listener, so unbind can detach it
   * without another lookup. The constructor assigns them and unbind releases them, each exactly
   * once.
   */
  private View expandView;

  private View aboutUsView;

  private View fixedView;

  private View statusCleanRamView;

  private View statusCleanRomView;

  private View cleanTemperatureView;

  private View cleanBatteryView;

  private View hideShowClearView;

  private View homeClearView;

  private View permissMgrView;

  private View settingView;

  private View feedBackView;

  private View netSpeedView;

  private View cleanVideoView;

  private View cleanPictureView;

  private View cleanMusicView;

  private View weChatView;

  private View boostView;

  private View llBoostView;

  private View notifView;

  private View notificationBadgeView;

  /**
   * Searches the whole window's decor view. Every id must therefore already exist in the
   * activity's window, which means the content view has to be set before this runs.
   */
  @UiThread
  public AC_Main_ViewBinding(AC_Main target) {
    // Delegates to the two-argument constructor with the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AC_Main_ViewBinding(final AC_Main target, View source) {
    this.target = target;

    // Reused for every view that is both looked up and given a listener. It holds that view just
    // long enough to cast it, remember it and attach the handler.
    View view;
    // In ButterKnife, findRequiredViewAsType finds and casts in one step and throws when the id is
    // missing or the type does not match. The quoted text only appears in that error message.
    target.mIvFloatingBg = Utils.findRequiredViewAsType(source, R.id.iv_floating_bg, "field 'mIvFloatingBg'", ImageView.class);
    target.mIvRotate = Utils.findRequiredViewAsType(source, R.id.iv_rotate, "field 'mIvRotate'", ImageView.class);
    target.mWvWater = Utils.findRequiredViewAsType(source, R.id.wv_water, "field 'mWvWater'", WaveBezierView.class);
    target.tvOneKeyClean = Utils.findRequiredViewAsType(source, R.id.tv_one_key_clean, "field 'tvOneKeyClean'", TextView.class);
    // Views that are both a field and a click target are found once and then cast by castView. The
    // same instance ends up in mIvExpand and in expandView, so unbind clears the listener on
    // exactly the view that got it.
    view = Utils.findRequiredView(source, R.id.iv_expand, "field 'mIvExpand' and method 'onClick'");
    target.mIvExpand = Utils.castView(view, R.id.iv_expand, "field 'mIvExpand'", ImageView.class);
    expandView = view;
    // ButterKnife's debouncing listener ignores a click while an earlier debounced click is still
    // waiting to be re-enabled on the main thread. A fast double tap on one or two of these views
    // therefore runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hmv_about_us, "field 'mVisionName' and method 'onClick'");
    target.mVisionName = Utils.castView(view, R.id.hmv_about_us, "field 'mVisionName'", HorizonMenuView.class);
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNavView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavView'", NavigationView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.lottie_layer_name = Utils.findRequiredViewAsType(source, R.id.lottie_layer_name, "field 'lottie_layer_name'", LottieAnimationView.class);
    target.tvRubbishWaitClean = Utils.findRequiredViewAsType(source, R.id.tv_rubbish_wait_clean, "field 'tvRubbishWaitClean'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fixed, "field 'iv_fixed' and method 'onClick'");
    target.iv_fixed = Utils.castView(view, R.id.iv_fixed, "field 'iv_fixed'", ImageView.class);
    fixedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    target.tvBatteryLevel = Utils.findRequiredViewAsType(source, R.id.tv_battery_level, "field 'tvBatteryLevel'", TextView.class);
    target.tvBatteryTemp = Utils.findRequiredViewAsType(source, R.id.tv_battery_temp, "field 'tvBatteryTemp'", TextView.class);
    target.tvCpuTemp = Utils.findRequiredViewAsType(source, R.id.tv_cpu_temp, "field 'tvCpuTemp'", TextView.class);
    target.wbcvRam = Utils.findRequiredViewAsType(source, R.id.wbcv_ram, "field 'wbcvRam'", BezierCurvePercentView.class);
    target.wbcvRom = Utils.findRequiredViewAsType(source, R.id.wbcv_rom, "field 'wbcvRom'", BezierCurvePercentView.class);
    target.tvRamTotal = Utils.findRequiredViewAsType(source, R.id.tv_ram_total, "field 'tvRamTotal'", TextView.class);
    target.tvRamUsed = Utils.findRequiredViewAsType(source, R.id.tv_ram_used, "field 'tvRamUsed'", TextView.class);
    target.tvRomTotal = Utils.findRequiredViewAsType(source, R.id.tv_rom_total, "field 'tvRomTotal'", TextView.class);
    target.tvRomUsed = Utils.findRequiredViewAsType(source, R.id.tv_rom_used, "field 'tvRomUsed'", TextView.class);
    target.tvNetSpeedUp = Utils.findRequiredViewAsType(source, R.id.tv_net_speed_up, "field 'tvNetSpeedUp'", TextView.class);
    // The description names two methods because this single view feeds both handlers.
    view = Utils.findRequiredView(source, R.id.tv_status_clean_ram, "field 'tvStatusCleanRam', method 'onClick', and method 'onPhoneBoostClick'");
    target.tvStatusCleanRam = Utils.castView(view, R.id.tv_status_clean_ram, "field 'tvStatusCleanRam'", TextView.class);
    statusCleanRamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        // Each tap on tv_status_clean_ram runs onClick first and then onPhoneBoostClick, always in
        // that order and within the same debounced click.
        target.onPhoneBoostClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status_clean_rom, "field 'tvStatusCleanRom' and method 'onClick'");
    target.tvStatusCleanRom = Utils.castView(view, R.id.tv_status_clean_rom, "field 'tvStatusCleanRom'", TextView.class);
    statusCleanRomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean_temperature, "field 'tvCleanTemperature' and method 'onClick'");
    target.tvCleanTemperature = Utils.castView(view, R.id.tv_clean_temperature, "field 'tvCleanTemperature'", TextView.class);
    cleanTemperatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean_battery, "field 'tvCleanBattery' and method 'onClick'");
    target.tvCleanBattery = Utils.castView(view, R.id.tv_clean_battery, "field 'tvCleanBattery'", TextView.class);
    cleanBatteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hide_show_clear, "field 'hideShowClear' and method 'onClick'");
    target.hideShowClear = Utils.castView(view, R.id.hide_show_clear, "field 'hideShowClear'", ConstraintLayout.class);
    hideShowClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored as a plain View with no cast and no listener. Any view type under title_color is
    // accepted.
    target.title_color = Utils.findRequiredView(source, R.id.title_color, "field 'title_color'");
    view = Utils.findRequiredView(source, R.id.home_clear, "field 'home_clear' and method 'onClick'");
    target.home_clear = Utils.castView(view, R.id.home_clear, "field 'home_clear'", TextView.class);
    homeClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four mRl fields are typed only as ViewGroup and get no listener, so any layout container
    // with these ids satisfies the lookup.
    target.mRl205 = Utils.findRequiredViewAsType(source, R.id.rl_205, "field 'mRl205'", ViewGroup.class);
    target.mRl206 = Utils.findRequiredViewAsType(source, R.id.rl_206, "field 'mRl206'", ViewGroup.class);
    target.mRl207 = Utils.findRequiredViewAsType(source, R.id.rl_207, "field 'mRl207'", ViewGroup.class);
    target.mRl208 = Utils.findRequiredViewAsType(source, R.id.rl_208, "field 'mRl208'", ViewGroup.class);
    // These views are click-only. No activity field receives them, so this binding object holds
    // the only kept reference, which it uses in unbind.
    view = Utils.findRequiredView(source, R.id.hmv_permiss_mgr, "method 'onClick'");
    permissMgrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hmv_setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hmv_feed_back, "method 'onClick'");
    feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_net_speed, "method 'onClick'");
    netSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean_video, "method 'onClick'");
    cleanVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean_picture, "method 'onClick'");
    cleanPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean_music, "method 'onClick'");
    cleanMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_we_chat, "method 'onClick'");
    weChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgBoost and llBoost call onPhoneBoostClick alone and skip onClick. This differs from
    // tv_status_clean_ram, which calls both.
    view = Utils.findRequiredView(source, R.id.imgBoost, "method 'onPhoneBoostClick'");
    boostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneBoostClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBoost, "method 'onPhoneBoostClick'");
    llBoostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneBoostClick(p0);
      }
    });
    // iv_notif and tv_notification_badge call onNotificationClick without passing the view, so the
    // handler cannot tell which of the two was tapped.
    view = Utils.findRequiredView(source, R.id.iv_notif, "method 'onNotificationClick'");
    notifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notification_badge, "method 'onNotificationClick'");
    notificationBadgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationClick();
      }
    });
  }

  /**
   * Marked CallSuper, so any subclass overriding unbind must still call this version for the
   * fields and listeners to be cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    AC_Main target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before anything else, so even if a later step threw, the
    // binding would still count as cleared.
    this.target = null;

    // Nulling the activity's fields stops the activity from keeping these views reachable after
    // unbinding. The set matches exactly the fields assigned in the constructor.
    target.mIvFloatingBg = null;
    target.mIvRotate = null;
    target.mWvWater = null;
    target.tvOneKeyClean = null;
    target.mIvExpand = null;
    target.mVisionName = null;
    target.mNavView = null;
    target.mDrawerLayout = null;
    target.lottie_layer_name = null;
    target.tvRubbishWaitClean = null;
    target.iv_fixed = null;
    target.tvBattery = null;
    target.tvBatteryLevel = null;
    target.tvBatteryTemp = null;
    target.tvCpuTemp = null;
    target.wbcvRam = null;
    target.wbcvRom = null;
    target.tvRamTotal = null;
    target.tvRamUsed = null;
    target.tvRomTotal = null;
    target.tvRomUsed = null;
    target.tvNetSpeedUp = null;
    target.tvStatusCleanRam = null;
    target.tvStatusCleanRom = null;
    target.tvCleanTemperature = null;
    target.tvCleanBattery = null;
    target.hideShowClear = null;
    target.title_color = null;
    target.home_clear = null;
    target.mRl205 = null;
    target.mRl206 = null;
    target.mRl207 = null;
    target.mRl208 = null;

    // Each anonymous listener captured the constructor's final target parameter. Removing the
    // listeners drops the views' path back to the activity, and nulling the private fields drops
    // this object's path to the views.
    expandView.setOnClickListener(null);
    expandView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    fixedView.setOnClickListener(null);
    fixedView = null;
    statusCleanRamView.setOnClickListener(null);
    statusCleanRamView = null;
    statusCleanRomView.setOnClickListener(null);
    statusCleanRomView = null;
    cleanTemperatureView.setOnClickListener(null);
    cleanTemperatureView = null;
    cleanBatteryView.setOnClickListener(null);
    cleanBatteryView = null;
    hideShowClearView.setOnClickListener(null);
    hideShowClearView = null;
    homeClearView.setOnClickListener(null);
    homeClearView = null;
    permissMgrView.setOnClickListener(null);
    permissMgrView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    feedBackView.setOnClickListener(null);
    feedBackView = null;
    netSpeedView.setOnClickListener(null);
    netSpeedView = null;
    cleanVideoView.setOnClickListener(null);
    cleanVideoView = null;
    cleanPictureView.setOnClickListener(null);
    cleanPictureView = null;
    cleanMusicView.setOnClickListener(null);
    cleanMusicView = null;
    weChatView.setOnClickListener(null);
    weChatView = null;
    boostView.setOnClickListener(null);
    boostView = null;
    llBoostView.setOnClickListener(null);
    llBoostView = null;
    notifView.setOnClickListener(null);
    notifView = null;
    notificationBadgeView.setOnClickListener(null);
    notificationBadgeView = null;
  }
}
