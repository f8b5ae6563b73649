package com.samsung.android.app.reminder.ui.list

import com.google.android.material.snackbar.Snackbar

/** Runs [onDismissed] once [snackBar] goes away, however it was dismissed. */
class SnackBarDismissCallback(
    private val snackBar: Snackbar,
    private val onDismissed: Runnable
) : Snackbar.Callback() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        super.onDismissed(transientBottomBar, event)
        snackBar.removeCallback(this)
        onDismissed.run()
    }
}
