package com.samsung.android.app.reminder.ui.list.search

import com.samsung.android.app.reminder.model.repository.ActionCallback
import com.samsung.android.app.reminder.model.repository.ReminderListCallback
import com.samsung.android.app.reminder.model.type.SearchInput
import java.util.ArrayList
import java.util.stream.Collectors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log2.AppLogger
import repository.ReminderRepository
import app.model.SearchHistoryRepository

class SearchListPresenter {
    fun doSearch(input: SearchInput) {
        presenterScope.launch {
            suspendDoSearch(input)
        }
    }

    /**
     * Waits 250 ms before querying so a newer search can cancel this one first; the result is
     * dropped unless this input is still the current search input.
     */
    private suspend fun suspendDoSearch(input: SearchInput) {
        withContext(Dispatchers.IO) {
            delay(250)
            val historyRepo = searchRepository as SearchHistoryRepository
            val syncResults = historyRepo.search(input)
            val keywordPositions = getKeywordSearchedUuidList(input)

            lastSearchTime = System.currentTimeMillis()
            // Keeps only history results that also appear in the keyword search list.
            val searchResult = syncResults.stream().filter(keywordPositions::contains).collect(Collectors.toList())
            cachedUuids.clear()
            // Keep the order of the keyword search results
            val sortedUuids = ArrayList<String>()
            // Rebuilds the result in keyword-search order; a uuid missing from the filtered
            // results is skipped, and each keyword uuid adds at most one entry.
            for (uuid in keywordPositions) {
                for (resultUuid in searchResult) {
                    if (uuid == resultUuid) {
                        sortedUuids.add(resultUuid)
                        break
                    }
                }
            }
            cachedUuids = sortedUuids
            // Skips loading when the coroutine was cancelled or the user has typed a different
            // input since, so stale results never replace newer ones.
            if (isActive && SearchInput.equals(searchInput, input)) {
                (remindersRepository as ReminderRepository).fetchRemindersOfUuids(ActionCallback {
                    // A failed fetch still reports an empty list, so the view leaves its loading
                    // state.
                    onRemindersLoaded(ArrayList(), isFromLiveData = false)
                }, ReminderListCallback { list ->
                    onRemindersLoaded(list!!, false)
                }, sortedUuids)
                searchedPositions.clear()
                searchedPositions.putAll(lastSearchedPositions)
            } else {
                AppLogger.logInfo("SearchListPresenter", "searchResult is not handled: " + isActive + " " + input + " " + searchInput)
            }
        }
    }

    /**
     * A null action launches a coroutine that does nothing.
     */
    private fun postDoAction(action: Runnable?) {
        presenterScope.launch {
            if (action != null) {
                action.run()
            }
        }
    }
}
