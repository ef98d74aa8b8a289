/*
 * Gives empty defaults for every reward ad callback, so subclasses override only what they need.
 * The four non-override methods are open hooks outside the SDK interface.
 */
package ads.callback

import com.qb.adsdk.api.QBAdResponse
import com.qb.adsdk.callback.AdRewarResponse

open class RewardAdListener : AdRewarResponse.AdRewardInteractionListener {
    open fun onAdResponse(adResponse: QBAdResponse?) {
        //数据
    }

    open fun onAdLoad() {
        //加载
    }

    open fun onAdError(adId: String?, code: Int, message: String?) {
        //错误
    }

    open fun onAdClose() {
        //关闭
    }

    override fun onVideoComplete() {
    }

    override fun onReward() {
    }

    override fun onAdClick() {
        //点击
    }

    override fun onAdDismiss() {
        //消失
    }

    override fun onAdShow() {
        //显示
    }

    override fun onAdShowError(code: Int, message: String?) {
        //显示错误
    }

    /**
     * There are two onReward overloads; this one adds a flag, a code and a message, and is also
     * empty.
     */
    override fun onReward(reward: Boolean, code: Int, msg: String?) {}
}
