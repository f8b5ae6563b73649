/*
 * Shows a message as a short Snackbar on the root view of the owner's fragment, or as a toast when
 * that view is missing. Nothing is shown when the fragment has no context.
 */
package com.samsung.android.app.reminder.ui.detail.add

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.samsung.android.app.reminder.ui.utils.SnackBarInsetsCallback
import moneta.parcel.ErrorLogger
import app.log2.Logger2
import app.log2.ActivityUtils2.showToastMessage

class SnackBarTask(private val owner: AddViewImpl, private val message: String) : Runnable {
    override fun run() {
        val context: Context? = owner.fragment.context
        val rootView: View? = owner.fragment.view?.rootView
        // Context is checked first because the toast fallback needs it even when there is no root
        // view.
        if (context == null) {
            return
        }
        if (rootView != null) {
            val snackBar: Snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT)
            snackBar.setText(message)
            // If the insets callback cannot be set, the failure is only logged and the Snackbar is
            // still shown.
            try {
                rootView.setWindowInsetsAnimationCallback(SnackBarInsetsCallback(snackBar))
            } catch (e: Exception) {
                ErrorLogger.log("Error setting up WindowInsetsAnimation.Callback: ", e.message, "SnackBarUtils")
            }
            snackBar.show()
        } else {
            Logger2.logError("SnackBarUtils", "cannot create SnackBar")
            showToastMessage(context, message)
        }
    }
}
