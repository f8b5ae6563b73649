package com.samsung.android.app.reminder.ui.list

import android.view.View

/** A snack bar's action button: runs the action it was made for. */
class SnackBarActionListener(private val action: Runnable) : View.OnClickListener {
    override fun onClick(view: View?) {
        action.run()
    }
}
