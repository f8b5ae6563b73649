/*
 * Builds the fast-scroll section index from list items on a background coroutine, then publishes
 * it on the main thread into three public lists. Each buildSections call cancels the previous
 * build. It also works on a copy of the items, so the caller may change its list meanwhile.
 * Nothing is built when the adapter's category is a SearchListFragment. The index is only valid
 * after the main-thread block has run.
 */
package com.samsung.android.app.reminder.ui.list

import kotlinx.coroutines.launch
import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.ui.list.search.SearchListFragment

class ListSectionIndexLoader(val host: AdapterHolder) {

    /**
     * Filled only on the main thread, together with sectionPositions and sectionCounts.
     */
    @JvmField
    val sectionTitles = ArrayList<String>()
    @JvmField
    val sectionPositions = ArrayList<Int>()
    @JvmField
    val sectionCounts = ArrayList<Int>()

    var buildJob: kotlinx.coroutines.Job? = null

    var callback: ListHost? = null

    var isBuilding = false

    // Returns 1 when sections were already present before this one was appended, otherwise 0.
    private fun addSection(
        title: String?,
        position: Int,
        titles: ArrayList<String>,
        positions: ArrayList<Int>
    ): Int {
        val hadSections = if (!titles.isEmpty()) 1 else 0
        titles.add(title.toString())
        positions.add(position)
        return hadSections
    }

    /**
     * Trace for [header A, r1, r2, header B, r3]: titles [" ", "B"], positions [0, 3], counts [0,
     * 3, 2], new headers [3]. The first header's title is always published as " ".
     */
    fun buildSections(items: ArrayList<ListItem>) {
        // Cancelling before the search check also stops a stale build when the category is search.
        buildJob?.cancel(null)

        if (host.adapter.category is SearchListFragment) {
            return
        }
        // A copy, so later changes to items do not reach the background loop.
        val itemsSnapshot = ArrayList<ListItem>(items)

        buildJob = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Default).launch(kotlin.coroutines.EmptyCoroutineContext, kotlinx.coroutines.CoroutineStart.DEFAULT, {
            val titles = ArrayList<String>()
            val positions = ArrayList<Int>()
            val counts = ArrayList<Int>()
            var lastSubheader: String? = null
            var sectionCount = 0
            var index = 0
            val newSectionHeaders = ArrayList<Int>()

            var firstItemAdded = false

            for (item in itemsSnapshot) {
                // Items of listType 3 are subheaders, and their title names the section. Repeated
                // titles do not start a new section.
                if (item.listType == 3) {
                    val name = (item as reminder.list.ReminderListItem).title
                    if (name != lastSubheader) {
                        // Closes the previous section's count before starting the next one.
                        if (sectionCount > 0) {
                            counts.add(sectionCount)
                        }
                        lastSubheader = name

                        if (!firstItemAdded) {
                            firstItemAdded = true
                            addSection(" ", index, titles, positions)
                            counts.add(0)
                            sectionCount = 1
                        } else {
                            addSection(name, index, titles, positions)
                            sectionCount = 1
                            newSectionHeaders.add(index)
                        }
                    } else {
                        sectionCount++
                    }
                } else {
                    sectionCount++
                }
                index++
            }
            // Closes the last section.
            counts.add(sectionCount)

            // A build cancelled before this point never publishes, because withContext checks for
            // cancellation on entry.
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                sectionTitles.clear()
                sectionPositions.clear()
                sectionCounts.clear()
                sectionTitles.addAll(titles)
                sectionPositions.addAll(positions)
                sectionCounts.addAll(counts)
                callback?.updateSectionedFastScroll()
                // Only headers after the first are reported to the adapter.
                if (newSectionHeaders.isNotEmpty()) {
                    host.adapter.updateIndexesForBind(newSectionHeaders)
                }
            }
        })
    }
}
