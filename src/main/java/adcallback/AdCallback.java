/*
 * Adapter for the full-screen video listener: every callback is a no-op, so subclasses override
 * only the events they need.
 */
package adcallback;

import com.qb.adsdk.SdkCore;

/**
 * 全屏视频广告回调：广告关闭（onAdDismiss）时回调 onAdClose；方法体为空，按需覆写。
 */
public class AdCallback implements SdkCore.FullVideoListener {

    /**
     * Not an interface method; overriding onAdDismiss instead would skip this hook unless super is
     * called.
     */
    public void onAdClose(String unitId) {
    }

    @Override
    public void onError(String unitId, int code, String msg) {
    }

    @Override
    public void onAdClick(String unitId) {
    }

    @Override
    public void onAdShow(String unitId) {
    }

    @Override
    public void onAdDismiss(String unitId) {
        onAdClose(unitId);
    }

    @Override
    public void onVideoComplete(String unitId) {
    }

    @Override
    public void onReward(String unitId) {
    }

    @Override
    public void onVideoSkip(String unitId) {
    }

    @Override
    public void onAdLoad(String unitId) {
    }
}
