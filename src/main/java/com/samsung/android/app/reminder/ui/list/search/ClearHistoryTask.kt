package com.samsung.android.app.reminder.ui.list.search

import android.view.View
import app.analytics.SamsungAnalyticsHelper
import app.model.SearchHistoryRepository
import app.space.sync.SearchHistoryClearTask
import app.space.sync.SearchRepositoryHolder
import com.samsung.android.app.reminder.model.type.SearchHistory
import com.samsung.android.app.reminder.ui.common.utils.AccessibilityUtils2

class ClearHistoryTask(
    private val fragment: SearchListFragment,
    private val view: View?,
) : Runnable {
    override fun run() {
        val v = view
        // Only clicks from the clear-history view id go ahead.
        if (v == null || v.id != 2131364219) {
            return
        }

        val fragment = fragment
        SamsungAnalyticsHelper.logEventWithValue(
            fragment.getContext(),
            2131953251,
            2131952299,
            fragment.searchPresenter.pendingCount.toLong()
        )
        val presenter = fragment.searchPresenter
        val repository = presenter.searchRepository
        val type = SearchHistory.HistoryType.LIST_HISTORY
        val historyRepository = repository as SearchHistoryRepository
        val holder = historyRepository.searchSource as SearchRepositoryHolder
        // The clear runs on the disk executor, and the reload is posted to the main thread from there
        // once it is done, so it sees no entries that are not yet deleted.
        holder.executor.diskIO.execute {
            SearchHistoryClearTask(holder, type).run()
            // Reloads the recent history list with the default scroll, moving focus to it.
            holder.executor.executor.execute { presenter.loadRecentHistoryItems(focus = true) }
        }
        AccessibilityUtils2.announce(fragment.context, FormattedStringFunction())
    }
}
