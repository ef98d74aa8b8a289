/*
 * Extensions that show any char sequence as a toast through the application context, or as a
 * snackbar on the given view; both default to short duration.
 */
package com.melnetec.superclean.utils

import android.view.View
import android.widget.Toast
import com.melnetec.superclean.application.App
import com.google.android.material.snackbar.Snackbar

fun CharSequence.showToast(duration: Int = Toast.LENGTH_SHORT): Unit {
    Toast.makeText(App.instance, this, duration).show()
}

fun CharSequence.showSnackbar(view: View, duration: Int = Snackbar.LENGTH_SHORT): Unit {
    Snackbar.make(view, this, duration).show()
}
