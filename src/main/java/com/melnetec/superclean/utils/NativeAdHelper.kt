/*
 * Shows native ads in containers and caches one ad view per position for a single Activity. The
 * first call for a position starts a load through AdHelper.showFeedAd and caches the view its
 * listener reports. Later calls for that position move the cached view into the given container.
 * clearCache drops every cached view.
 */
package com.melnetec.superclean.utils

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import ads.callback.NativeExpressAdListener

class NativeAdHelper(val activity: Activity){
    private val viewCache = HashMap<Int, View>()
    private var lastPosition: Int = 0

    fun showNativeAd(viewGroup: ViewGroup, scene: String, position: Int) {
        val cacheView = viewCache.get(position)
        if (cacheView != null) {
            Log.i("adlog","showNativeAd $position $cacheView")
            val parent = cacheView.parent
            // A View can have only one parent, and addView throws if it is still attached. Note
            // that this clears every child of the old parent, not only the cached view.
            if (parent != null) (parent as ViewGroup).removeAllViews()
            viewGroup.removeAllViews()
            viewGroup.addView(cacheView)
            viewGroup.visibility = View.VISIBLE
        } else {
            Log.i("adlog","showNativeAd not-null $position")
            AdHelper.showFeedAd(viewGroup, "feed_002", activity, object : AdHelper.FeedAdListener {
                override fun onViewReady(view: View?) {
                    // Only a non-null view is cached, so a null result leaves the position empty
                    // and the next call loads again.
                    if (view != null) {
                        Log.i("adlog", "showNativeAd not-null $position $view")
                        viewCache.put(position, view)
                    }
                }
            } )
        }
    }

    fun clearCache() {
        viewCache.clear()
    }

    private fun loadAd() {
        AdHelper2.preloadNative(activity, "",object : NativeExpressAdListener() {
        })
    }
}
