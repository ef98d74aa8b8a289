/*
 * String keys naming extras attached to intents.
 */
package app.constants

object IntentExtraKeys {
    const val EXTRA_LAUNCH_FLAG = "extra_launch_flag"
    
    const val EXTRA_DATA = "extra_data"
}
