/*
 * Gives empty defaults for every interstitial callback, so a subclass overrides only those it
 * needs. The SDK interface supplies the override methods, while onAdResponse, onAdLoad, onAdError
 * and onAdClose are extra open hooks.
 */
package ads.callback

import com.qb.adsdk.api.QBAdResponse
import com.qb.adsdk.callback.AdInterstitialResponse

open class InterstitialAdListener : AdInterstitialResponse.AdInterstitialInteractionListener {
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
}
