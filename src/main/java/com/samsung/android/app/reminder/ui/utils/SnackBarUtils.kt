package com.samsung.android.app.reminder.ui.utils

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Short messages of the add/edit screen shown at the bottom of its view.
 */
object SnackBarUtils {

    /** Shows the message on the view; nothing happens without a view or a message. */
    @JvmStatic
    fun showSnackBar(context: Context?, view: View?, message: CharSequence?) {
        if (context == null || view == null || message.isNullOrEmpty()) {
            return
        }
        Snackbar.make(context, view, message, Snackbar.LENGTH_SHORT).show()
    }
}
