/*
 * Names for stored preference entries; every value repeats its constant's own name verbatim.
 */
package app.constants

object PreferenceKeys {
    /**
     * Const values are inlined where used, so changing one makes lookups miss data saved under the
     * old string.
     */
    const val START_AD_ORDER = "START_AD_ORDER"
    
    const val HOT_START_AD_ORDER = "HOT_START_AD_ORDER"
    
    const val FEED_AD_ORDER = "FEED_AD_ORDER"
    
    const val INTER_AD_ORDER = "INTER_AD_ORDER"
    
    const val PAY_PAGE_SHOW = "PAY_PAGE_SHOW"
    
    const val BANNER_AD_ORDER = "BANNER_AD_ORDER"
    
    const val SUSPEND_AD_ORDER = "SUSPEND_AD_ORDER"
    
    const val FIRST_TIME_KEY = "FIRST_TIME_KEY"
    
    const val FIRST_APP_VERSION_KEY = "FIRST_APP_VERSION_KEY"
    
    const val ECPM_SPLASH_AD = "ECPM_SPLASH_AD"
    
    const val ECPM_INTER_AD = "ECPM_INTER_AD"
    
    const val ECPM_NATIVE_AD = "ECPM_NATIVE_AD"
}
