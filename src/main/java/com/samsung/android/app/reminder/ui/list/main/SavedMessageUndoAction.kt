package com.samsung.android.app.reminder.ui.list.main

import android.content.Context
import logging.Logger

/**
 * Action of the "saved" snack bar: brings the saved reminder into view in the list (the same
 * scroll the list does when no message is shown).
 */
class SavedMessageUndoAction(
    private val fragment: MainListFragment,
    private val context: Context,
    private val uuid: String?,
    private val showSnackBar: Boolean
) : Runnable {
    override fun run() {
        Logger.info("MainListFragment", "saved message action $uuid $showSnackBar")
        if (fragment.context == null) {
            return
        }
        fragment.updateListPosition(uuid)
        fragment.presenter.refresh(true)
    }
}
