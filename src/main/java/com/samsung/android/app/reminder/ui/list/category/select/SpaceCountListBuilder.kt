/*
 * Builds one list row per cached space category with that space's count, then shows the rows
 * sorted by index.
 */
package com.samsung.android.app.reminder.ui.list.category.select

import reminder.list2.ListItem2
import space.category.SpaceCategoryItem
import java.util.ArrayList
import java.util.stream.Collectors

class SpaceCountListBuilder(private val presenter: SelectCategoryPresenter) : (Map<String, Long>) -> Unit {
    override fun invoke(spaceCountMap: Map<String, Long>) {
        // Iterates over a copy of the keys, so the loop runs over a fixed snapshot of them.
        val keys = ArrayList<String>(presenter.spaceCategoryMap.keys)
        val result = ArrayList<SpaceCategoryItem>()
        for (key in keys) {
            val spaceCategory = presenter.spaceCategoryMap[key] ?: continue
            val rawCount = spaceCountMap[key]
            // A space that is missing from the count map is shown with 0.
            val count = rawCount ?: 0L
            result.add(
                SpaceCategoryItem(
                    spaceCategory,
                    count
                )
            )
        }

        // Sorting uses the presenter's comparator, so rows are ordered by ascending index and not
        // by map order.
        val sortedList = result.stream()
            .map { it as ListItem2 }
            .sorted(presenter.comparator)
            .collect(Collectors.toList())
        presenter.view.showCategories(sortedList)
    }
}
