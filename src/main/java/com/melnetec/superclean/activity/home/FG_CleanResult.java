/*
 * Shows the finished-result screen for one of five cleaning or speed-up flows, chosen by the
 * "type" argument built with the static Bundle factories. setupViews reads the arguments into
 * fields, fills the title and summary text, and records completion time or counters in
 * preferences. It then builds a list of follow-up features and loads a native ad. The static
 * pageType is shared with FuncType.genData, so the list depends on it being set first. Leaving the
 * page, by the back row or the hardware back key, goes through goBack, which shows an
 * interstitial-style ad keyed by page type.
 */
package com.melnetec.superclean.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.android.library_common.application.AppContextHolder;
import com.common.android.library_common.fragment.tab.FG_Tab;
import com.common.android.library_common.fragment.utils.FragmentUtil;
import com.common.android.library_common.util_common.DensityUtil;
import com.common.android.library_common.util_common.PrefsHelper;
import com.common.android.library_common.util_ui.AC_Base;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_common.util_ui.OnKeyDownListener;
import com.melnetec.superclean.R;
import com.melnetec.superclean.base.AppContext;
import com.melnetec.superclean.base.BaseItemBean;
import com.melnetec.superclean.base.BaseTAdapter;
import com.melnetec.superclean.bean.eventtypes.ET_Clean;
import com.melnetec.superclean.utils.AdDisplayHelper;
import com.melnetec.superclean.utils.AnalyticsUtil;
import com.melnetec.superclean.utils.FileSizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.qb.adsdk.SdkCore;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import adcallback.NativeAdCallback;
import display.DisplayUtils;

/**
 * 首页->清理完成界面
 */

public class FG_CleanResult extends FG_Tab implements OnKeyDownListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_clean_result)
    TextView mTvCleanResult;
    @BindView(R.id.frame_ad_container)
    RelativeLayout mFrameAdContainer;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Holds the loaded ad so it stays referenced after the load callback returns.
     */
    private SdkCore.NativeExpressAd nativeAd;
    /**
     * Only the TYPE_FILE branch of setupViews uses this, to format the size shown in the summary.
     */
    protected long deleteApkSize = 0L;  //删除的Apk大小
    /**
     * Read from the arguments; only trackEvent uses it, and only for the speed and video pages.
     */
    protected boolean cleanComplete;

    /**
     * Static, so it is shared by every instance and by the static genData; it holds the type set
     * by whichever instance last ran setupViews.
     */
    protected static int pageType;   //界面类型
    public static final int TYPE_ONE_KEY = 0;  //一键清理结果页
    public static final int TYPE_RED_PACKET = 1;   //红包清理结果页
    public static final int TYPE_FILE = 2;   //文件清理结果页
    public static final int TYPE_SPEED = 3;   //手机加速结果页
    public static final int TYPE_VIDEO = 4;   //视频结果页

    /**
     * Builds arguments carrying only the page type; setupViews then reads deleteApkSize as 0 and
     * cleanComplete as false.
     */
    public static Bundle newTypeArgs(int type) { //用于区分结果页类型
        Bundle args = new Bundle();
        args.putInt("type", type);
        return args;
    }

    /**
     * Adds the deleted size in bytes, which only the TYPE_FILE summary displays.
     */
    public static Bundle newApkSizeArgs(int type, long deleteApkSize) { //用于区分结果页类型
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putLong("deleteApkSize", deleteApkSize);
        return args;
    }

    /**
     * Adds the completion flag, which trackEvent reports for the speed and video pages.
     */
    public static Bundle newCompleteArgs(int type, boolean cleanComplete) { //用于区分结果页类型
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBoolean("cleanComplete", cleanComplete);
        return args;
    }

    /**
     * Must run after the layout is inflated, since it writes into the bound views; it sets
     * pageType before createAdapter, because genData reads that static value.
     */
    private void setupViews() {
        ImmersionBar.with(getActivity())
                .statusBarColorInt(ContextCompat.getColor(getActivity(), R.color.color_15))
                .fitsSystemWindows(true)
                .init();
        // With no arguments the fields keep their previous values, including a pageType left by an
        // earlier instance.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A bundle without "type" yields 0, which selects TYPE_ONE_KEY.
            pageType = arguments.getInt("type");
            deleteApkSize = arguments.getLong("deleteApkSize");
            cleanComplete = arguments.getBoolean("cleanComplete", false);
        }

        // TYPE_ONE_KEY shares its branch with default, so an unknown type is shown as a one-key
        // result.
        switch (pageType) {
            case TYPE_ONE_KEY:
            default:
                mTvTitle.setText(getResources().getString(R.string.clean_hint_1));
                String cleanResultString = getResources().getString(R.string.clean_hint_4_2);
                mTvCleanResult.setText(cleanResultString);
                // Saves the completion time, then increments the stored run count, for example
                // from 3 to 4; a missing count starts from 0, so the first run stores 1.
                prefsHelper.put(FragmentUtil.KEY_ONE_KEY_CLEAN_TIME, System.currentTimeMillis());
                int clearCount = prefsHelper.getInt(FragmentUtil.KEY_ONE_KEY_CLEAN_COUNT, 0);
                prefsHelper.put(FragmentUtil.KEY_ONE_KEY_CLEAN_COUNT, clearCount + 1);
                // Posts a refresh event on the default EventBus so subscribers elsewhere can
                // update after a one-key clean.
                EventBus.getDefault().post(new ET_Clean(ET_Clean.TASKID_REFRESH));
                break;
            case TYPE_RED_PACKET: //红包
                mTvTitle.setText(getResources().getString(R.string.main_hint_1));
                mTvCleanResult.setText(getResources().getString(R.string.clean_hint_6));
                prefsHelper.put(FragmentUtil.KEY_RED_PACKET_TIME, System.currentTimeMillis());
                break;

            case TYPE_FILE:  //深度清理
                mTvTitle.setText(getResources().getString(R.string.main_tab_deep_clean));
                // Formats the byte count for display and removes every space from the result.
                String tempSize = FileSizeUtils.formatSize(getActivity(), deleteApkSize).replace(" ", "");
                String temp = getResources().getString(R.string.clean_hint_4, tempSize);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(temp);
                // Colours the text from index 4 up to, but not including, the last two characters;
                // for a 12-character string that is indices 4 through 9.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_19)), 4, temp.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvCleanResult.setText(spannableStringBuilder);
                break;

            case TYPE_SPEED:  //手机加速
                mTvTitle.setText(getResources().getString(R.string.main_tab_speed_clean));
                mTvCleanResult.setText(getResources().getString(R.string.clean_hint_6_2));
                prefsHelper.put(FragmentUtil.KEY_SPEED_CLEAN_TIME, System.currentTimeMillis());
                break;

            case TYPE_VIDEO:
                mTvTitle.setText(getResources().getString(R.string.main_tab_video_clean));
                mTvCleanResult.setText(getResources().getString(R.string.clean_hint_3));
                prefsHelper.put(FragmentUtil.KEY_VIDEO_CLEAN_TIME, System.currentTimeMillis());
                break;
        }

        // The adapter's item list comes from genData, so its content is fixed by pageType at this
        // point.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(createAdapter());

        // The ad is requested last, after the text and list are in place.
        loadAd();
    }

    /**
     * Maps the page type to an ad position string, then requests one native express ad sized to
     * the screen.
     */
    private void loadAd() {
        String adPosition = "";
        switch (pageType) {
            case TYPE_ONE_KEY:
                adPosition = FragmentUtil.AD_POS_ONE_KEY_RESULT;       // 一键清理结果页
                break;
            case TYPE_RED_PACKET:  //红包
                adPosition = FragmentUtil.AD_POS_RED_PACKET_RESULT;       // 红包加速结果页
                break;
            case TYPE_FILE: // 文件
                adPosition = FragmentUtil.AD_POS_FILE_RESULT;       // 深度清理结果页
                break;
            case TYPE_SPEED: // 手机加速结果页
                adPosition = FragmentUtil.AD_POS_SPEED_RESULT;        // 手机加速结果页
                break;
            case TYPE_VIDEO: // 视频
                adPosition = FragmentUtil.AD_POS_VIDEO_RESULT;       // 短视频专清结果页
                break;
        }
        // The position is chosen first, but nothing is requested while the ad SDK is disabled in
        // AppContext.
        if (!AppContext.getInstance().isAdSdkEnabled()) {
            return;
        }
        // 广告宽度：屏幕宽度减去两侧边距
        float screenWidth = DisplayUtils.getScreenWidth(getActivity());
        float padding = DensityUtil.dp2px(getActivity(), 12.0F);
        // Width is the screen minus 12dp on each side, converted to dp; for example, on a 1080px
        // screen where 1dp is 3px, that is 1080 - 72 = 1008px, or 336dp.
        float finalWidth = DensityUtil.px2dp(getActivity(), screenWidth - 2 * padding);
        try {
            // Asks for exactly one ad; the callback shows it inside mFrameAdContainer.
            SdkCore.getInstance().loadNativeExpressAd(getActivity(), adPosition, finalWidth, 1, new NativeAdCallback() {
                @Override
                public void onAdLoaded(List<SdkCore.NativeExpressAd> ads) {
                    // Only the first ad in the returned list is kept and shown.
                    nativeAd = ads.get(0);
                    nativeAd.showAd(mFrameAdContainer);
                }
            });
        } catch (Exception e) {
            // Any exception from the SDK call is printed and swallowed, so the result page still
            // opens without an ad.
            e.printStackTrace();
        }

    }

    @OnClick({R.id.ll_back})
    public void onClick() {
        goBack();
    }

    /**
     * Maps the page type to the number passed to AdDisplayHelper: one-key and unknown types give
     * 1, red packet 2, speed 3, video 4 and file 5.
     */
    protected void goBack() {
        int type = 1;
        switch (pageType) {
            case TYPE_ONE_KEY:
            default:
                type = 1;
                break;
            case TYPE_RED_PACKET:
                type = 2;
                break;
            case TYPE_FILE:
                type = 5;
                break;
            case TYPE_SPEED:
                type = 3;
                break;
            case TYPE_VIDEO:
                type = 4;
                break;
        }
        AdDisplayHelper.loadAndShowAd(getActivity(), type);
    }

    /**
     * Sends an analytics event whose "source" names the page type; an unknown type sends an empty
     * source.
     */
    protected void trackEvent(String id, int pageType) {
        Map<String, String> map = new HashMap<>();
        String source = "";
        switch (pageType) {
            case TYPE_ONE_KEY:
                source = "一键清理结果页";
                break;
            case TYPE_RED_PACKET:
                source = "红包结果页";
                break;
            case TYPE_FILE:
                source = "文件清理结果页";
                break;
            case TYPE_SPEED:
                // Only the speed and video pages add the "whether" entry, holding cleanComplete as
                // "true" or "false".
                map.put("whether", cleanComplete + "");
                source = "手机加速结果页";
                break;
            case TYPE_VIDEO:
                map.put("whether", cleanComplete + "");
                source = "视频结果页";
                break;
        }
        map.put("source", source);
        AnalyticsUtil.onEvent(id, map);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the host activity is AC_ContainFGBase, it forwards key presses here, which is how
        // the back key reaches goBack.
        if (getActivity() instanceof AC_ContainFGBase) {
            ((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflateLayout(R.layout.fg_clean_result, container);
        contentView = wrapContentView(contentView, "");
        // setupViews runs inside onCreateView, so it runs again each time the view is recreated,
        // re-recording times and counts.
        setupViews();
        return contentView;
    }

    /**
     * Builds the follow-up feature list: each row shows title, description, icon and action text,
     * and tapping it starts the matching flow and closes this screen.
     */
    private RecyclerView.Adapter createAdapter() {
        return new BaseTAdapter<FuncType>(R.layout.list_func_type_item, (AC_Base) getActivity(), FuncType.genData()) {
            @Override
            protected void convert(BaseViewHolder helper, FuncType item) {
                helper.setText(R.id.tv_action, item.action);
                helper.setImageResource(R.id.iv_image, item.iconResId);
                helper.setText(R.id.tv_desc, item.desc);
                helper.setText(R.id.tv_title, item.title);
                // Each shortcut checks when that feature last finished; if it is still inside its
                // valid window, the shortcut reopens that result page, and otherwise it starts the
                // full flow.
                View.OnClickListener listener = v -> {
                    // Reads a separate PrefsHelper on the "sugarBean" file for the stored times
                    // and windows.
                    PrefsHelper prefs = new PrefsHelper(AppContextHolder.getContext(), "sugarBean");
                    long cur = System.currentTimeMillis();
                    switch (item.id) {
                        case 0:
                            long redPacketTime = prefs.getLong(FragmentUtil.KEY_RED_PACKET_TIME, 0);
                            int redPacketEffectTime = prefs.getInt(FragmentUtil.KEY_SPEED_VALID_MINUTES, 0);
                            // Compares elapsed milliseconds with the window in minutes times
                            // 60000; a 5-minute window is 300000 ms, so a run 120000 ms ago
                            // reopens the result. A missing window of 0 always starts the full
                            // flow.
                            if ((cur - redPacketTime) < redPacketEffectTime * 60 * 1000) {   //在有效时间内直接跳转到红包结果页
                                Intent intent = AC_ContainFGBase.createIntentWithArgs(getActivity(), FG_CleanResult.class.getName(), "", FG_CleanResult.newTypeArgs(TYPE_RED_PACKET));
                                startActivity(intent);
                            } else {
                                // The first argument selects the flow mode of FG_CleanRublishing
                                // (1 here, 2 for item 3); 100.0f is passed alongside it.
                                Intent intent = AC_ContainFGBase.createIntentWithArgs(getActivity(), FG_CleanRublishing.class.getName(), "", FG_CleanRublishing.createArgs(1, 100.0f));
                                startActivity(intent);
                            }
                            break;

                        case 1:
                            long speedTime = prefs.getLong(FragmentUtil.KEY_SPEED_CLEAN_TIME, 0);
                            int speedEffectTime = prefs.getInt(FragmentUtil.KEY_SPEED_VALID_MINUTES, 0);
                            if ((cur - speedTime) < speedEffectTime * 60 * 1000) {  //在有效时间内直接跳转到加速结果页
                                Intent intent = AC_ContainFGBase.createIntentWithArgs(getActivity(), FG_CleanResult.class.getName(), "", FG_CleanResult.newTypeArgs(TYPE_SPEED));
                                startActivity(intent);
                            } else { //跳转到清理页面
                                Intent intent = AC_ContainFGBase.createIntentWithArgs(getActivity(), FG_CleanRubbishList.class.getName(), "", FG_CleanRubbishList.newSpeedArgs(true));
                                startActivity(intent);
                            }
                            break;
                        case 2:
                            long videoScanTime = prefs.getLong(FragmentUtil.KEY_VIDEO_CLEAN_TIME, 0);
                            int videoScanEffectTime = prefs.getInt(FragmentUtil.KEY_VIDEO_VALID_MINUTES, 0);
                            if ((cur - videoScanTime) < videoScanEffectTime * 60 * 1000) {  //在有效时间内直接跳转到视频结果页
                                Intent intent = AC_ContainFGBase.createIntentWithArgs(getActivity(), FG_CleanResult.class.getName(), "", FG_CleanResult.newTypeArgs(TYPE_VIDEO));
                                startActivity(intent);
                            } else {
                                Intent intent = AC_ContainFGBase.createIntent(getActivity(), FG_CleanVideoRubbishList.class.getName(), "");
                                startActivity(intent);
                            }
                            break;

                        case 3:
                            Intent intent = AC_ContainFGBase.createIntentWithArgs(getActivity(), FG_CleanRublishing.class.getName(), "", FG_CleanRublishing.createArgs(2, 100.0f));
                            startActivity(intent);
                            break;

                        default:
                            break;
                    }
                    // Runs for every id, including unmatched ones, so any tap closes the current
                    // activity.
                    finishActivity();
                };
                // The action button and the whole row share one listener, so either tap behaves
                // the same.
                helper.getView(R.id.tv_action).setOnClickListener(listener);
                helper.itemView.setOnClickListener(listener);
            }
        };
    }

    /**
     * A row model whose id selects the branch taken in the click listener: 0, 1, 2 or 3.
     */
    private static final class FuncType extends BaseItemBean {
        public String action;
        public String desc;
        public String title;
        public int iconResId;
        public int id;

        public FuncType() {
        }

        public FuncType(int id, int iconResId, String title, String desc, String action) {
            this.id = id;
            this.iconResId = iconResId;
            this.title = title;
            this.desc = desc;
            this.action = action;
        }

        /**
         * Builds the rows for the current static pageType. One-key lists all four features. Each
         * other type lists three, omitting its own feature; file omits id 3, speed omits id 1, and
         * so on. An unknown type returns an empty list, since there is no default branch.
         */
        public static List<FuncType> genData() {
            List<FuncType> data = new ArrayList<>();
            switch (pageType) {
                case TYPE_ONE_KEY:
                    FuncType redpackage = new FuncType(0, R.drawable.ic_func_type_redpackage,
                            "红包加速", "加速后，抢红包的速度至少提升80%",
                            "立即加速");
                    FuncType speed = new FuncType(1, R.drawable.ic_func_type_speed,
                            "一键加速", "手机存在卡顿问题，影响手机流畅",
                            "立即加速");
                    FuncType video = new FuncType(2, R.drawable.ic_func_type_video,
                            "短视频专清", "抖音快手产生的垃圾，占用太多空间",
                            "立即清理");
                    FuncType file = new FuncType(3, R.drawable.ic_func_type_file,
                            "深度清理", "一键查出无效遗忘的文件",
                            "立即检测");
                    data.add(redpackage);
                    data.add(speed);
                    data.add(video);
                    data.add(file);
                    break;

                case TYPE_RED_PACKET:   //红包
                    FuncType speed1 = new FuncType(1, R.drawable.ic_func_type_speed,
                            "一键加速", "手机存在卡顿问题，影响手机流畅",
                            "立即加速");
                    FuncType video1 = new FuncType(2, R.drawable.ic_func_type_video,
                            "短视频专清", "抖音快手产生的垃圾，占用太多空间",
                            "立即清理");
                    FuncType file1 = new FuncType(3, R.drawable.ic_func_type_file,
                            "深度清理", "一键查出无效遗忘的文件",
                            "立即检测");
                    data.add(speed1);
                    data.add(video1);
                    data.add(file1);
                    break;

                case TYPE_FILE:
                    FuncType redpackage1 = new FuncType(0, R.drawable.ic_func_type_redpackage,
                            "红包加速", "加速后，抢红包的速度至少提升80%",
                            "立即加速");
                    FuncType speed2 = new FuncType(1, R.drawable.ic_func_type_speed,
                            "一键加速", "手机存在卡顿问题，影响手机流畅",
                            "立即加速");
                    FuncType video2 = new FuncType(2, R.drawable.ic_func_type_video,
                            "短视频专清", "抖音快手产生的垃圾，占用太多空间",
                            "立即清理");
                    data.add(redpackage1);
                    data.add(speed2);
                    data.add(video2);
                    break;

                case TYPE_SPEED:
                    FuncType redpackage2 = new FuncType(0, R.drawable.ic_func_type_redpackage,
                            "红包加速", "加速后，抢红包的速度至少提升80%",
                            "立即加速");
                    FuncType video3 = new FuncType(2, R.drawable.ic_func_type_video,
                            "短视频专清", "抖音快手产生的垃圾，占用太多空间",
                            "立即清理");
                    FuncType file2 = new FuncType(3, R.drawable.ic_func_type_file,
                            "深度清理", "一键查出无效遗忘的文件",
                            "立即检测");
                    data.add(redpackage2);
                    data.add(video3);
                    data.add(file2);
                    break;

                case TYPE_VIDEO:
                    FuncType redpackage3 = new FuncType(0, R.drawable.ic_func_type_redpackage,
                            "红包加速", "加速后，抢红包的速度至少提升80%",
                            "立即加速");
                    FuncType speed3 = new FuncType(1, R.drawable.ic_func_type_speed,
                            "一键加速", "手机存在卡顿问题，影响手机流畅",
                            "立即加速");
                    FuncType file3 = new FuncType(3, R.drawable.ic_func_type_file,
                            "深度清理", "一键查出无效遗忘的文件",
                            "立即检测");
                    data.add(redpackage3);
                    data.add(speed3);
                    data.add(file3);
            }
            return data;
        }

        /**
         * Two items count as equal when their icon resource and action text match; title,
         * description and id are not compared.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            FuncType funcType = (FuncType) o;
            return iconResId == funcType.iconResId &&
                    Objects.equals(action, funcType.action);
        }

        @Override
        public int hashCode() {
            return Objects.hash(iconResId, title, desc, action);
        }
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled; it triggers goBack, and other keys are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
    }
}
