package com.samsung.android.app.reminder.ui.list.main

import android.database.ContentObserver
import java.util.function.Consumer

/**
 * Visits one observer of the local data source during MainListPresenter.cleanUpReminders: the
 * observer is unregistered from the presenter's content resolver before the clean-up change is
 * broadcast, so it does not reload a list that is being cleaned up.
 */
class ContentObserverHolder(@JvmField val presenter: MainListPresenter) : Consumer<ContentObserver> {
    override fun accept(observer: ContentObserver) {
        try {
            presenter.context.contentResolver.unregisterContentObserver(observer)
        } catch (e: IllegalStateException) {
            // Already unregistered.
        }
    }
}
