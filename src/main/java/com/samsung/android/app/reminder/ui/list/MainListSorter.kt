/*
 * Orders main-list items in one of three ways, chosen by conditionType from MainListSortParams.
 * Type 1 builds grouped sections with pinned favorites, and type 6 groups reminders by
 * modified-time section. Every other type uses sortWithOption and may then rewrite a lone "no
 * alert" subheader. getDefaultValue snapshots the presenter's state into those params, and execute
 * then casts its params back to them.
 */
package com.samsung.android.app.reminder.ui.list

import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.list.main.MainListPresenter
import com.samsung.android.app.reminder.ui.list.main.MainListScreen
import com.samsung.android.app.reminder.ui.list.main.ResourceStringMapper
import reminder.list.ReminderListItem
import app.log2.AppLogger
import app.reminder.sort.ItemValueFunction
import app.reminder.sort.ReminderSortHelper
import app.reminder.sort.ModeCastFunction
import app.reminder.sort.ModifiedTimeSectionMapper
import app.reminder.sort.ReminderSorter
import app.reminder.sort.SortedListHolder
import java.util.ArrayList
import java.util.Comparator
import java.util.Objects
import java.util.stream.Collectors

class MainListSorter(
    presenter: MainListPresenter,
    val titleProvider: ResourceStringMapper
) : SuspendingListTask() {

    /**
     * Stored as MainListScreen and cast back to MainListPresenter in getDefaultValue.
     */
    val presenter: MainListScreen = presenter

    override fun execute(
        items: List<Any?>?,
        sorter: ReminderSorter,
        params: Any?
    ): Any? {
        val args = params as MainListSortParams
        val conditionType = args.conditionType
        val spaceId = args.spaceId

        return if (conditionType != 1) {
            when (conditionType) {
                6 -> {
                    // Null items yield an empty list instead of a sort.
                    if (items == null) {
                        ArrayList<ListItem>()
                    } else {
                        // Group items by their modified-time section header, newest section first.
                        val sectionHeaderProvider = sorter.sectionFactory
                        Objects.requireNonNull(sectionHeaderProvider)
                        val sections = (items as List<Reminder>).stream()
                            .collect(Collectors.groupingBy(ModifiedTimeSectionMapper(sectionHeaderProvider))) as Map<*, *>
                        // Re-keys the section headers by the integer ItemValueFunction gives. Two
                        // headers with the same integer make toMap throw IllegalStateException.
                        val headersByKey = sections.keys.stream()
                            .collect(Collectors.toMap(ItemValueFunction(), ModeCastFunction(0))) as Map<*, *>
                        val keys = (headersByKey.keys as Set<Int>).stream()
                            .sorted(Comparator.reverseOrder())
                            .collect(Collectors.toList())
                        val groupedItems = ArrayList<ListItem>()
                        for (key in keys) {
                            val header = headersByKey[key] as ReminderListItem?
                            val holder = SortedListHolder.of(sections[header] as List<*>?)
                            holder.header = header
                            holder.comparator = ReminderSortHelper.getComparator(0)
                            SortedListHolder.copyItemsTo(holder, groupedItems)
                        }
                        groupedItems
                    }
                }
                else -> {
                    // In this branch conditionType is neither 1 nor 6, so type 2 forces sorting 4.
                    // Any other type uses the space's saved sorting.
                    val baseSorting = if (conditionType == 1 || conditionType == 2) 4 else sorter.getSortingType(spaceId)
                    val completedSorting = sorter.getPreSortingType(spaceId)

                    val sortedItems = sorter.sortWithOption(
                        items as List<ListItem>,
                        if (baseSorting != 5 && baseSorting != 15 && (conditionType == 4 || conditionType == 5)) false else true,
                        args.isShowCompleted,
                        !args.isImportant,
                        baseSorting,
                        completedSorting,
                        true
                    )

                    if (baseSorting == 4 || baseSorting == 14) {
                        val listItems = sortedItems as MutableList<ListItem>
                        val isConditionSelectedAll = args.isConditionSelectedAll

                        val noAlertString = args.widgetAllRemindersString

                        var noAlertHeaderIndex = -1
                        var headerCount = 0

                        // Only a list with a single "no alert" subheader is adjusted; stop once a third header is seen.
                        for (i in listItems.indices) {
                            val item = listItems[i]
                            if (item.listType != 3) continue

                            // Post-increment means the first two subheaders are checked for id
                            // 40004, and the third ends the scan with a count of 3. So headerCount
                            // is 1 only when the list has exactly one subheader.
                            if (headerCount++ > 1) {
                                break
                            } else if (item.id == 40004) {
                                noAlertHeaderIndex = i
                            }
                        }

                        if (noAlertHeaderIndex > -1 && headerCount == 1) {
                            if (isConditionSelectedAll) {
                                AppLogger.logInfo("MainListSorter", "show All reminders instead of NoAlert")
                                // Inserting at the same index pushes the old header to index + 1,
                                // which is then removed. This swaps in a header titled with the
                                // all_reminders string at the same position.
                                listItems.add(noAlertHeaderIndex, ReminderListItem(40004, noAlertString))
                                listItems.removeAt(noAlertHeaderIndex + 1)
                            } else {
                                AppLogger.logInfo("MainListSorter", "remove no alert subheader")
                                // The lone no-alert header is dropped when the all condition is
                                // not selected.
                                listItems.removeAt(noAlertHeaderIndex)
                            }
                        }
                    }
                    sortedItems
                }
            }
        } else {
            // conditionType 1 builds sections, with favorites pinned when sorter.pinFavorites is
            // set.
            sorter.buildGroupedSections(items as List<ListItem>, sorter.pinFavorites, true)
        }
    }

    override fun getDefaultValue(): Any {
        val presenter = presenter as MainListPresenter
        // isItemSelectable(3) feeds isImportant and isItemSelectable(0) feeds
        // isConditionSelectedAll. The all_reminders text is resolved now, for the no-alert swap.
        return MainListSortParams(
            presenter.conditionType,
            presenter.isItemSelectable(3),
            presenter.spaceId,
            presenter.showCompleted,
            presenter.isItemSelectable(0),
            titleProvider.invoke(R.string.all_reminders) as String
        )
    }
}
