/*
 * Does nothing on every native express ad callback, so subclasses override only the events they
 * handle. Render errors and dismissals carry the AdNativeExpressResponse involved, and
 * onAdResponse, onAdLoad, onAdError, onAdRenderError and onAdClose are not SDK overrides.
 */
package ads.callback

import com.qb.adsdk.api.QBAdResponse
import com.qb.adsdk.callback.AdNativeExpressResponse

open class NativeExpressAdListener : AdNativeExpressResponse.AdNativeExpressInteractionListener {

    open fun onAdResponse(adResponse: QBAdResponse?) {
    }

    open fun onAdError(adId: String?, code: Int, message: String?) {
    }

    open fun onAdRenderError(code: Int, message: String?, response: AdNativeExpressResponse?) {
    }

    open fun onAdLoad() {
    }

    open fun onAdClose() {
    }

    override fun onAdClick() {
    }

    override fun onAdDismiss(response: AdNativeExpressResponse?) {
    }

    override fun onAdShow() {
    }

    override fun onAdShowError(code: Int, message: String?) {
    }

}
