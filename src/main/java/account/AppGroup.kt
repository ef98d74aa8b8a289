/*
 * Holds one string value for each of five fixed test keys.
 */
package account

import base.BaseEntity

data class AppGroup(
    val test_open_ad_0620: String,
    val test_open_0626: String,
    val test_interstitial_0626: String,
    val test_feed_0626: String,
    val test_ad_ecpm_0705: String,
) : BaseEntity()
