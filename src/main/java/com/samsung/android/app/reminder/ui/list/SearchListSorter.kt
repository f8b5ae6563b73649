/*
 * Orders a search result list so that matching reminders come first, in the sorter's order. A
 * section header and the remaining reminders follow, the latter in their incoming order.
 * getDefaultValue snapshots the presenter's local matches and similarity scores as the extra that
 * execute later receives.
 */
package com.samsung.android.app.reminder.ui.list

import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.list.search.SearchListListener
import com.samsung.android.app.reminder.ui.list.search.SearchListPresenter
import app.reminder.sort.ReminderSorter

class SearchListSorter(presenter: SearchListPresenter): SuspendingListTask() {
    private val presenter: SearchListListener = presenter

    override fun getDefaultValue(): Any? {
        val p = presenter as SearchListPresenter
        return SearchListSortParams(
            p.localSearchedUuids as MutableList<String>?,
            p.similarityByUuid
        )
    }

    override fun execute(items: List<*>?, sorter: ReminderSorter, extra: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val items = items as List<Any>
        val sortExtras = (extra as SearchListSortParams)

        val similarityList = sortExtras.searchResultSimilarityList

        val nonSearchResult = ArrayList<Reminder>()
        val searchResult = ArrayList<Reminder>()

        val searchList = (items as List<Reminder>)
        // A reminder matches if its similarity is at least 10000 or its uuid is in the local list.
        // A missing score counts as -10000, so 12000 matches, while a score of 9000 or no score
        // depends on the local list.
        searchList.forEach { reminder ->
            if ((similarityList[reminder.uuid] ?: -10000f) >= 10000f
                || sortExtras.localSearchResultUuidList?.contains(reminder.uuid) == true) {
                searchResult.add(reminder)
            } else {
                nonSearchResult.add(reminder)
            }
        }

        val searchSorted = sorter.getSortedRemindersWithoutHeader(searchResult)
        val list = ArrayList<Any>(searchSorted)

        // The section header stored under key 90000 in the sorter's monthly table is added only
        // when some reminders did not match.
        if (nonSearchResult.isNotEmpty()) {
            list.add((sorter.sectionFactory.lazyMonthly.value as android.util.SparseArray<*>).get(90000)!!)
            list.addAll(nonSearchResult)
        }

        return list
    }

}
