/*
 * Debounces clicks with state shared by all views: PollingConfig.count holds the hash code of the
 * last view clicked, and lastTime holds when an action last ran.
 */
package com.melnetec.superclean.utils

import android.view.View

private fun handleDebouncedClick(thisClicks: View, clickAction: () -> Unit, view: View) {
    with(thisClicks) {
        when {
            // A click on a different view always runs. A repeat on the same view runs only after
            // more than PollingConfig.interval milliseconds; otherwise it is dropped.
            hashCode() != PollingConfig.count -> {
                PollingConfig.count = hashCode()
                PollingConfig.lastTime = System.currentTimeMillis()
                clickAction()
            }

            System.currentTimeMillis() - PollingConfig.lastTime > PollingConfig.interval -> {
                PollingConfig.lastTime = System.currentTimeMillis()
                clickAction()
            }
        }
    }

}

fun View.setDebouncedClickListener(clickAction: () -> Unit) {
    setOnClickListener { handleDebouncedClick(this, clickAction, it) }
}
