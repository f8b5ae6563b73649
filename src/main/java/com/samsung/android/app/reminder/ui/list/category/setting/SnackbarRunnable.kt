/*
 * Replaces any visible toast with a request-failed snackbar on the fragment's root layout and
 * marks the fragment as postponed. It also attaches a ClearFlagCallback built on the same
 * fragment.
 */
package com.samsung.android.app.reminder.ui.list.category.setting

import app.log2.ToastUtils
import com.samsung.android.app.reminder.R
import com.google.android.material.snackbar.Snackbar as SnackBar

/** Cancels any toast and shows a snackbar with the error message. */
internal class SnackbarRunnable(private val fragment: CategoryFragment) : Runnable {
    override fun run() {
        ToastUtils.cancelToast()
        val text = fragment.getString(R.string.request_failed)
        // -1 is Snackbar.LENGTH_SHORT. The content description set below repeats the text for
        // accessibility services.
        val snackbar: SnackBar = SnackBar.make(fragment.rootLayout, text, -1)
        snackbar.view.contentDescription = text
        snackbar.addCallback(ClearFlagCallback(fragment))
        snackbar.show()
        fragment.isPostponed = true
    }
}
