/*
 * Ad unit identifier strings held as compile-time constants, copied into each call site that uses
 * them.
 */
package app.constants

object AdUnitIds {
    const val O201 = "o201"
    
    const val MIX201 = "mix201"

    const val MIXT201 = "mixt201"

    const val L304 = "l304"
    
    /**
     * From here on, each value is a lowercase prefix followed by a three-digit number.
     */
    const val OPEN_001 = "open_001"

    const val OPEN_002 = "open_002"

    const val OPEN_003 = "open_003"

    const val VIDEO_001 = "video_001"

    const val FEED_001 = "feed_001"

    const val FEED_002 = "feed_002"

    const val FEED_003 = "feed_003"

    const val FEED_004 = "feed_004"

    const val INTERSTITIAL_001 = "interstitial_001"

    const val INTERSTITIAL_002 = "interstitial_002"
}
