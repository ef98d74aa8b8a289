/*
 * Shows the About Us screen. onCreateView inflates and binds the layout under the about-us title,
 * then showVersion fills in the version text and calls loadAd. When ads are enabled, loadAd
 * requests one native express ad sized to the screen width minus side margins and shows it inside
 * rl_ad. Taps on the three rows either start an upgrade check or open the privacy policy or user
 * agreement page.
 */
package com.melnetec.superclean.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.fragment.FG_BtBase;
import com.common.android.library_common.fragment.utils.FragmentUtil;
import com.common.android.library_common.util_common.CommonUtils;
import com.common.android.library_common.util_common.DensityUtil;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.setting.HtmlWebActivity;
import com.melnetec.superclean.base.AppContext;
import com.melnetec.superclean.upgrade.UpgradeManager;
import com.qb.adsdk.SdkCore;

import display.DisplayUtils;

import java.util.List;

import adcallback.NativeAdCallback;

/**
 * 关于我们
 */
public class FG_AboutUs extends FG_BtBase {

    @BindView(R.id.tv_version)
    TextView mTvVersion;
    /**
     * Holds the last ad delivered to the callback, so the shown ad stays referenced by the
     * fragment.
     */
    private SdkCore.NativeExpressAd adView;
    @BindView(R.id.rl_ad)
    RelativeLayout rl_ad;

    /**
     * 显示当前版本
     */
    private void showVersion() {
        mTvVersion.setText(getResources().getString(R.string.version_hint, CommonUtils.getVersionName(getActivity())));
        // The ad request is started here, so it happens once per view creation, after the version
        // text is set.
        loadAd();
    }

    private void loadAd() {
        if (AppContext.getInstance().isAdEnabled()) {
            // Width in dp is screen width minus a 12dp margin on each side; e.g. 1080px at density
            // 3 gives 1080 - 72 = 1008px, which is 336dp.
            float screenWidth = DisplayUtils.getScreenWidth(getActivity());
            float margin = DensityUtil.dp2px(getActivity(), 12.0F);
            float width = screenWidth - margin*2.0F;
            float adWidth = DensityUtil.px2dp(getActivity(), width);

            try {
                // Asks for a single ad (count 1); the try/catch only covers exceptions thrown
                // while issuing this request, not ones thrown later inside the callback.
                SdkCore.getInstance().loadNativeExpressAd(getActivity(), FragmentUtil.AD_ID_ABOUT_US, adWidth, 1, new NativeAdCallback() {
                    @Override
                    public void onAdLoaded(List<SdkCore.NativeExpressAd> code) {
                        // Uses only the first ad in the list and attaches it to the rl_ad
                        // container.
                        adView = code.get(0);
                        adView.showAd(rl_ad);
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    @OnClick({R.id.ll_private, R.id.ll_user, R.id.ll_update})
    public void onClick(View view) {
        // One handler serves all three rows; the clicked view's id picks the action.
        switch (view.getId()) {
            case R.id.ll_update:
                UpgradeManager.getInstance(getActivity()).init(false);
                break;
            case R.id.ll_private:
                HtmlWebActivity.start(getContext(), "隐私政策", "https://www.app-site.example/protocol/app/privacy.html");
                break;
            case R.id.ll_user:
                HtmlWebActivity.start(getContext(), "用户协议", "https://www.app-site.example/protocol/app/user.html");
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflating and binding must finish before showVersion, since showVersion writes to
        // mTvVersion and loadAd later fills rl_ad.
        View rootView = attachContentView(inflateAndBind(R.layout.fg_aboutus, container), getResources().getString(R.string.about_us));
        showVersion();
        return rootView;
    }

}
