/*
 * Scans the item list to derive section titles, per-item running positions and section counts,
 * then swaps them into the loader on the main thread and refreshes the host adapter. Only items
 * matched by their listType code call loader.addSection, which receives the temporary title and
 * count lists and returns an amount added to a running total. Each position entry records that
 * total as it stood before its item. Nothing is built when a callback exists but is not in
 * multi-select mode.
 */
package com.samsung.android.app.reminder.ui.list

import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SpaceCategoryWithCount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import reminder.list.ReminderListItem

/**
 * Builds section index data from [buildSectionsItemList] and posts the
 * result to the main thread to update [loader].
 */
internal class BuildSectionsJob(
    private val loader: ListSectionIndexLoader,
    private val buildSectionsItemList: ArrayList<ListItem>,
) {
    fun run() {
        val callback = loader.callback
        if (callback != null && !callback.isMultiSelect()) return

        // With no callback, titles fall back to empty strings and the list is treated as
        // non-empty.
        var isEmptyList = callback?.isEmpty() ?: false
        val isMultiviewList = callback?.listType?.isMultiViewList == true

        val tempTitles = mutableListOf<String>()
        val tempPositions = mutableListOf<Int>()
        val tempCounts = mutableListOf<Int>()

        // Multi-view lists reserve index 0 by seeding a blank title, position 0 and count 0, so
        // the loop starts at 1.
        if (isMultiviewList) {
            tempTitles.add("")
            tempPositions.add(0)
            tempCounts.add(0)
        }

        var reminderCount = 0
        for (i in (if (isMultiviewList) 1 else 0) until buildSectionsItemList.size) {
            // A position is appended for every item, before that item's own section is added. For
            // example, if the first section returns 2, the next item's position is 2.
            tempPositions.add(reminderCount)
            val listItem = buildSectionsItemList[i]
            when {
                listItem.listType == 13 -> {
                    reminderCount += loader.addSection(callback?.context?.getString(R.string.list_nearby_places_section_title) ?: "", i, tempTitles, tempCounts)
                }
                listItem.listType == 12 && (listItem as SpaceCategoryWithCount).spaceCategoryList.isNotEmpty() -> {
                    reminderCount += loader.addSection(callback?.context?.getString(R.string.list_nearby_places_section_title) ?: "", i, tempTitles, tempCounts)
                }
                listItem.listType == 3 -> {
                    reminderCount += loader.addSection((listItem as ReminderListItem).title, i, tempTitles, tempCounts)
                }
                listItem.listType == 14 -> {
                    reminderCount += loader.addSection(callback?.context?.getString(R.string.section_gif) ?: "", i, tempTitles, tempCounts)
                }
                // The flag is cleared only on reaching a type 1 item, so earlier items of other
                // types leave it set.
                isEmptyList && listItem.listType == 1 -> {
                    val item = listItem as Reminder
                    if (!item.isCompleted && item.favorite == 1) {
                        reminderCount += loader.addSection(callback?.context?.getString(R.string.mv_section_favorite) ?: "", i, tempTitles, tempCounts)
                    }
                    // Only the first reminder is checked for a favorite section
                    isEmptyList = false
                }
            }
        }

        // UI 스레드에서 결과 데이터 업데이트
        CoroutineScope(Dispatchers.Main).launch {
            // Clearing first replaces the old data instead of appending to it, so repeated runs do
            // not pile up stale sections.
            loader.sectionTitles.clear()
            loader.sectionPositions.clear()
            loader.sectionCounts.clear()

            loader.sectionTitles.addAll(tempTitles)
            loader.sectionPositions.addAll(tempPositions)
            loader.sectionCounts.addAll(tempCounts)
            loader.isBuilding = true
            loader.host.adapter.notifyDataSetChanged()
        }
    }
}
