package com.samsung.android.app.reminder.ui.list.main

/**
 * Runs after a list load was submitted while a reminder was waiting to be shown (the presenter's
 * pending token, its uuid): the list moves to that reminder and the token is used up.
 */
class ListSectionIndexLoaderTokenHolder(val presenter: MainListPresenter, val token: Any) : Runnable {
    override fun run() {
        if (presenter.pendingToken === token) {
            presenter.pendingToken = null
        }
        presenter.view.updateListPosition(token as? String)
    }
}
