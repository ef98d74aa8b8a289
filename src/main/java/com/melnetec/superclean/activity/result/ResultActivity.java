/*
 * Shows a result screen whose title, highlighted headline, description and analytics events depend
 * on the integer route in the "result_act" extra. initData reads preferences and the highlight
 * colour, fills the texts through bindPageContent, then adds a ResultFragment that receives the
 * page title. For routes 121, 122, 112, 113 and 114 it shows and requests the "t201" interstitial,
 * and the first back press waits for that ad's load result before leaving. Two fields share that
 * result between back handling and the EventBus subscriber: exitPending and adLoadResult.
 * Whichever of the two arrives second triggers the exit.
 */
package com.melnetec.superclean.activity.result;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.util_common.NetworkUtil;
import com.common.android.library_common.util_common.LogUtil;
import com.common.android.library_common.util_common.PrefsHelper;
import com.melnetec.superclean.R;
import com.melnetec.superclean.base.BaseActivity;
import com.melnetec.superclean.bean.eventtypes.ET_InterADShow;
import com.melnetec.superclean.utils.AdManager;
import com.melnetec.superclean.utils.AdManager2;
import com.melnetec.superclean.utils.AnalyticsUtil;
import com.melnetec.superclean.utils.FileSizeUtils;
import com.melnetec.superclean.utils.SpanUtils;
import com.melnetec.superclean.utils.StorageUtils2;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Routes 124, 125 and unknown routes never touch ads, so for them back always finishes directly.
 */
public class ResultActivity extends BaseActivity {
    /**
     * Filled by bindPageContent before addResultFragment reads it, so the fragment gets the
     * route's title; routes 124, 125 and the default leave it empty.
     */
    private String pageTitle = "";
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_fun_title)
    TextView tvFunTitle;
    @BindView(R.id.tv_fun_desc)
    TextView tvFunDesc;
    /**
     * Created in initData before bindPageContent, which reads the saved result values through it.
     */
    private PrefsHelper configHelper;

    /**
     * 对应code
     */
    private String pageCode = "f14";
    private String subPageCode = "f14";

    /**
     * myRouter 跳转回来的内容
     * realTimeLoadNativeAd 伪实时开关
     */
    public static void start(Context context, int myRouter, boolean realTimeLoadNativeAd) {
        // start sets no "result_fg_need_interest" extra, so intents built here make
        // addResultFragment pass false for it.
        Intent intent = new Intent(context, ResultActivity.class);
        intent.putExtra("result_act", myRouter);
        intent.putExtra("result_is_realtime_load_native_ad", realTimeLoadNativeAd);
        context.startActivity(intent);
    }

    private void addResultFragment() {
        // A missing extra gives 0, which matches no case in any switch and takes every default
        // branch.
        int myRouter = getIntent().getIntExtra("result_act", 0);
        boolean realTimeLoadNativeAd = getIntent().getBooleanExtra("result_is_realtime_load_native_ad", false);
        boolean fgNeedInterest = getIntent().getBooleanExtra("result_fg_need_interest", false);
        ResultFragment fg = ResultFragment.newInstance(pageTitle, myRouter, fgNeedInterest, realTimeLoadNativeAd);
        // Added only after bindPageContent has set pageTitle; commit() schedules the transaction
        // rather than running it at once.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fg).commit();
    }

    /**
     * Shared by the hardware back key and the toolbar back button, so only the first online press
     * from either source reaches handleBackPress.
     */
    private int backPressCount = 0;

    /**
     * Logs the back event first, then either defers the exit for the ad routes or finishes. For
     * example, on route 114 with no ad event yet, markExitPending only sets the flag and the
     * screen stays until onEventShowAD arrives.
     */
    private void handleBackPress() {
        reportBackClick();
        int myRouter = getIntent().getIntExtra("result_act", 0);
        switch (myRouter) {
            case 121:
            case 122:
            case 112:
            case 113:
            case 114:
                markExitPending();
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Picks one event name per route; route 122 also logs ONE_CLICK_CLEAN_RESULT_BACK, and routes
     * 124, 125 and unknown routes fall to the default name.
     */
    private void reportBackClick() {
        String event;
        int myRouter = getIntent().getIntExtra("result_act", 0);
        switch (myRouter) {
            case 115:
                event = "red_quick_results_page_click_back";
                pageCode = "f4";
                break;
            case 116:
                event = "deep_clean_results_page_click_back";
                pageCode = "f33";
                break;
            case 121:
                event = "push_to_pass_results_page_click_back";
                pageCode = "f14";
                subPageCode = "f14_2";
                break;
            case 122:
                event = "one_click_clear_results_page_click_back";
                pageCode = "f14";
                subPageCode = "f14_1";
                AnalyticsUtil.onEvent(AnalyticsUtil.ONE_CLICK_CLEAN_RESULT_BACK);
                break;
            case 112:
                event = "power_saving_results_page_click_back";
                pageCode = "f15";
                break;
            case 113:
                event = "instant_cooling_results_page_click_back";
                pageCode = "f16";
                break;
            case 120:
                event = "wechat_clean_results_page_click_back";
                pageCode = "f27";
                break;
            case 114:
                event = "network_speed_up_results_page_click_back";
                pageCode = "f19";
                break;
            default:
                event = "home_page_one_click_clear_true";
                break;
        }
        AnalyticsUtil.onEvent(event);
    }

    /**
     * The flag is set so that an ad event delivered later still takes the exit path in
     * onEventShowAD; a result already recorded is acted on here.
     */
    private void markExitPending() {
        exitPending = true;
        // Null means no ad event has come yet, so nothing happens here and the exit is completed
        // later in onEventShowAD.
        if (adLoadResult != null) {
            if (adLoadResult) {
                showAdThenFinish();
            } else {
                finish();
            }
        }
    }

    /**
     * 绑定页面
     */
    private void bindPageContent() {
        // Left empty unless a route sets it, in which case the extra event is logged at the end.
        String eventStorageTrue = "";
        String event = "home_page_one_click_clear_true";
        String eventTrue = "one_click_clear_results_page";
        int myRouter = getIntent().getIntExtra("result_act", 0);
        switch (myRouter) {
            case 115:
                pageTitle = "红包加速结果页";
                tvTitle.setText("红包加速");
                //已提升手速300%
                String str = "已提升手速" + configHelper.getString("save_red_packet_speed_up", "20%");
                //需要设置的字体颜色
                SpannableStringBuilder style = SpanUtils.highlight(str, 5, str.length(), highlightColor);
                tvFunTitle.setText(style);
                tvFunDesc.setText("试试其他功能吧^-^");
                eventTrue = "red_quick_results_page";
                event = "home_red_quick_true";
                break;
            case 116:
                pageTitle = "深度清理结果页";
                tvTitle.setText("深度清理");
                //已清理513.35MB
                String sizeFormatStr = FileSizeUtils.formatFileSize(this, getIntent().getLongExtra("size", 1000));
                String str1 = "已清理" + sizeFormatStr;
                //需要设置的字体颜色
                SpannableStringBuilder style1 = SpanUtils.highlight(str1, 3, str1.length(), highlightColor);
                tvFunTitle.setText(style1);
                tvFunDesc.setText("试试其他功能吧^-^");
                eventTrue = "deep_clean_results_page";
                break;
            case 121:
                pageTitle = "一键加速结果页";
                // Called with no close callback, so closing this ad does not finish the screen;
                // loadAd then requests "t201", whose result this screen learns through
                // onEventShowAD.
                showAd();
                tvTitle.setText("一键加速");
                tvFunTitle.setText("已加速完成");
                tvFunDesc.setText("快来体验更多功能");
                loadAd();
                eventTrue = "push_to_pass_results_page";
                event = "home_page_push_to_pass_true";
                eventStorageTrue = "home_page_cleanram_true";
                break;
            // This route keeps the default event and eventTrue names and only adds the storage
            // event.
            case 122: {
                pageTitle = "垃圾清理结果页";
                AnalyticsUtil.onEvent(AnalyticsUtil.JUNK_CLEAN_RESULT_SHOW);
                showAd();
                tvTitle.setText("一键清理");

                //12.28MB垃圾已清理
                long size = StorageUtils2.getPhoneCleanSize(this);
                String sizeStr = FileSizeUtils.formatFileSize(this, size);
                //需要设置的字体颜色
                String str2 = sizeStr + "垃圾已清理";
                // The size is the prefix here, so the span starts at 0 and ends at
                // sizeStr.length().
                SpannableStringBuilder style2 = SpanUtils.highlight(str2, 0, sizeStr.length(), highlightColor);
                tvFunTitle.setText(style2);
                //有效为您节省节省513.35MB存储空间
                tvFunDesc.setText(String.format("有效为您节省节省%s存储空间", sizeStr));

                loadAd();
                eventStorageTrue = "home_page_storage_clean_true";
            }
            break;
            case 112: {
                pageTitle = "超强省电结果页";
                showAd();
                tvTitle.setText("超强省电");

                //延长待机时长 30分钟
                String timeResult = configHelper.getString("save_battery_more_time", "30分钟");
                String str22 = "延长待机时长" + timeResult;
                //需要设置的字体颜色
                SpannableStringBuilder style22 = SpanUtils.highlight(str22, 6, str22.length(), highlightColor);
                tvFunTitle.setText(style22);
                tvFunDesc.setText("电池已达到最佳状态");
                loadAd();
                eventTrue = "power_saving_results_page";
                event = "home_page_power_saving_true";
                eventStorageTrue = "home_page_dump_energy_true";
            }
            break;
            case 113: {
                pageTitle = "手机降温结果页";
                showAd();
                tvTitle.setText("瞬间降温");
                int temperNum = configHelper.getInt("save_temper_num", 3);
                //需要设置的字体颜色
                String str2 = "成功降温" + temperNum + "℃";
                // With the default of 3 the text is "成功降温3℃" and the span from 4 to 6 covers "3℃".
                SpannableStringBuilder style2 = SpanUtils.highlight(str2, 4, str2.length(), highlightColor);
                tvFunTitle.setText(style2);
                LogUtil.debug("getTemperatureOverTime2 === " + configHelper.getString("save_temper_time", "40S"));

                tvFunDesc.setText(configHelper.getString("save_temper_time", "40S") + "后达到最佳降温效果");
                loadAd();
                eventTrue = "instant_cooling_results_page";
                event = "home_page_instant_cooling_true";
                eventStorageTrue = "home_page_battery_cooling_true";
            }
            break;
            case 114: {
                pageTitle = "网络加速结果页";

                showAd();
                tvTitle.setText("网络加速");

                //当前网络已提升85%
                int up = configHelper.getInt("save_net_speed_up", 20);
                String str5 = "当前网络已提升" + up + "%";
                //需要设置的字体颜色
                SpannableStringBuilder style5 = SpanUtils.highlight(str5, 7, str5.length(), highlightColor);
                tvFunTitle.setText(style5);
                tvFunDesc.setText("网络通畅，告别卡顿");
                loadAd();
                eventTrue = "network_speed_up_results_page";
                event = "home_pange_network_speed_up_ture";
            }
            break;
            case 120: {
                pageTitle = "微信专清结果页";
                tvTitle.setText("微信清理");
                //清理了160.8MB缓存
                long wxSize = getIntent().getLongExtra("size", -1);
                // -1 is the fallback when no "size" extra was passed, and it selects the
                // unsupported-version message instead of a size.
                if (wxSize == -1) {
                    tvFunTitle.setText("暂不支持Android11版本哦");
                    tvFunDesc.setText("试试其他功能吧^-^");
                } else {
                    String sizeFormatStr1 = "已清理" + FileSizeUtils.formatFileSize(this, wxSize);
                    //需要设置的字体颜色
                    SpannableStringBuilder style4 = SpanUtils.highlight(sizeFormatStr1, 3, sizeFormatStr1.length(), highlightColor);
                    tvFunTitle.setText(style4);
                    tvFunDesc.setText("试试其他功能吧^-^");
                }
                eventTrue = "wechat_clean_results_page";
            }
            break;
            case 124: {
                tvTitle.setText("安装包清理");
                long size = StorageUtils2.getApkFileCleanSize(this);
                // A zero or negative stored size shows the clean-phone texts; this route sets no
                // pageTitle and loads no ad.
                if (size <= 0) {
                    tvFunTitle.setText("您的手机很干净");
                    tvFunDesc.setText("快来体验更多功能");
                } else {
                    String sizeStr4 = FileSizeUtils.formatFileSize(this, size);
                    //已清理
                    String str4 = String.format(getString(R.string.apk_file_clean_result_title), sizeStr4);
                    tvFunTitle.setText(HtmlCompat.fromHtml(str4, 0));
                    //为您节省513.35MB存储空间
                    tvFunDesc.setText("为您节省" + sizeStr4 + "存储空间");
                }
            }
            break;
            case 125: {
                tvTitle.setText("大文件清理");
                long size = StorageUtils2.getBigFileCleanSize(this);
                if (size <= 0) {
                    tvFunTitle.setText("您的手机很干净");
                    tvFunDesc.setText("快来体验更多功能");
                } else {
                    String sizeStr4 = FileSizeUtils.formatFileSize(this, size);
                    //已清理
                    String str4 = String.format(getString(R.string.big_file_clean_result_title), sizeStr4);
                    tvFunTitle.setText(HtmlCompat.fromHtml(str4, 0));
                    //为您节省513.35MB存储空间
                    tvFunDesc.setText("为您节省" + sizeStr4 + "存储空间");
                }
            }
            break;
            // Only the texts change; the default event and eventTrue names are still logged below.
            default:
                tvTitle.setText("清理大师");
                tvFunTitle.setText("您的手机很干净");
                tvFunDesc.setText("暂未发现手机垃圾");
                break;
        }

        if (!TextUtils.isEmpty(eventStorageTrue)) {
            AnalyticsUtil.onEvent(eventStorageTrue);
        }

        // Both of these events are logged on every route, whether or not the switch changed their
        // names.
        AnalyticsUtil.onEvent(event);

        AnalyticsUtil.onEvent(eventTrue);


    }


    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes every back key event except ACTION_UP, so the system never handles back here.
        // backPressCount is never reset, so only the first press with network available acts;
        // presses made while offline finish at once and do not count.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            // With no network available back finishes the screen at once.
            if (!NetworkUtil.isAvailable()) {
                finish();
            } else if (++backPressCount == 1) {
                handleBackPress();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain the four view ids bound in ResultActivity_ViewBinding.
        return R.layout.act_normal_result;
    }

    /**
     * Resolved in initData before bindPageContent, which passes it to every highlight call.
     */
    private int highlightColor;

    @Override
    protected void initData() {
        // navigationBarColor receives a colour resource id here, while statusBarColorInt receives
        // an already resolved colour.
        ImmersionBar.with(this).statusBarColorInt(ContextCompat.getColor(this, R.color.ColorGood)).navigationBarColor(R.color.color_f8f8f8).statusBarDarkFont(false).navigationBarDarkIcon(true).init();
        configHelper = new PrefsHelper(this);
        highlightColor = ContextCompat.getColor(this, R.color.ColorHighlight1);
        // Must run before addResultFragment, because it is what sets pageTitle for the fragment.
        bindPageContent();

        addResultFragment();
    }

    /**
     * Set once by markExitPending and never cleared, so any later ad event ends the screen.
     */
    private boolean exitPending;

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Same rule as dispatchKeyEvent: offline finishes at once, online only the first
                // press counts.
                if (!NetworkUtil.isAvailable()) {
                    finish();
                } else if (++backPressCount == 1) {
                    handleBackPress();
                }
                break;
        }
    }


    /**
     * Sticky delivery hands over an ET_InterADShow that was posted before this subscriber
     * registered; MAIN mode keeps showAd and finish on the UI thread.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onEventShowAD(ET_InterADShow event) {
        // Logged for every delivered event, including load errors and unrelated ad ids.
        AnalyticsUtil.onEvent("clean_video_show");
        // Removing the sticky copy stops a later subscriber from acting on this same load result.
        EventBus.getDefault().removeStickyEvent(event);

        // Only "t201" and "t201AD_LOAD_ERROR" change state; any other id leaves adLoadResult and
        // the exit flow untouched.
        if (event.getAdId().equals("t201")) {
            adLoadResult = true;
            if (exitPending) {
                showAdThenFinish();
            }
        } else if (event.getAdId().equals("t201AD_LOAD_ERROR")) {
            adLoadResult = false;
            if (exitPending) {
                finish();
            }
        }
    }

    /**
     * Null until the first ad event arrives; read when an exit is requested.
     */
    private Boolean adLoadResult;

    private void loadAd() {
        AdManager2.getInstance().loadInterstitial(this, "t201");
    }

    private void showAdThenFinish() {
        // finish runs in the close callback whatever showedAD reports, so the exit happens even
        // when no ad was displayed.
        AdManager2.getInstance().showAd(this, "t201", new AdManager.AdCloseCallback() {
            @Override
            public void onAdClosed(boolean showedAD) {
                finish();
            }
        });
    }

    private void showAd() {
        // The null callback means nothing happens when this ad closes; the screen stays open.
        AdManager2.getInstance().showAd(this, "t201", null);
    }
}
