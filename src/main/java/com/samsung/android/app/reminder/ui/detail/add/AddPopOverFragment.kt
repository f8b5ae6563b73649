package com.samsung.android.app.reminder.ui.detail.add

import app.log2.Logger2
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils

/**
 * The add/detail screen as the main list shows it in its split-detail pane (AddDelegate with
 * split set adds it under AddDelegate.TAG_SPLIT). When the list's data changes the main list asks
 * it to [refresh].
 */
class AddPopOverFragment : AddFragment() {

    /**
     * Reloads the shown reminder from the repository so the pane matches the list. Only the
     * read-only detail view reloads; a reminder being added or edited keeps the user's changes.
     */
    fun refresh() {
        val view = addView ?: return
        val presenter = view.presenter as? AddPresenterImpl ?: return
        if (!isAdded || !AddUtils.isShownMode(view.viewMode)) {
            return
        }
        Logger2.logInfo("AddPopOverFragment", "refresh " + presenter.model.uuid)
        presenter.loadReminder(true)
    }
}
