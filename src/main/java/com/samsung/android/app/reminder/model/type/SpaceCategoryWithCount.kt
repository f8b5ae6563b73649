/*
 * Bundles an ordered list of space categories with a map of reminder counts keyed by spaceId,
 * presented as one list item with listType 12 and id 0. Each update overload, given non-null data,
 * clears and refills both the list and the map and sorts the categories by index. The split-view
 * overload also inserts placeholder categories with ids Int.MAX_VALUE and Int.MAX_VALUE - 100.
 * Callers then read by position through size and getSpaceCategory and by spaceId through getCount;
 * moveCategory reorders in place, and isContentTheSame compares two instances by spaceId order and
 * per-space counts.
 */
package com.samsung.android.app.reminder.model.type

import app.log2.Logger2

class SpaceCategoryWithCount : ListItem {

    /**
     * Sorted by index whenever it is set, but moveCategory can reorder it afterwards.
     */
    val spaceCategoryList: MutableList<SpaceCategory> = ArrayList()
    /**
     * Private copy of the counts; entries for spaceIds that are not in the list still add to
     * allCount.
     */
    private val remindersCount: MutableMap<String, Int> = HashMap()
    var isShowAllCategories = false
        private set
    private var isEmptySpaceCategory = false

    override val listType: Int
        get() = 12
    override val id: Int
        get() = 0

    constructor() {}

    /**
     * Goes through the non-split update, so the list and map containers are new and the list is
     * sorted again, but the SpaceCategory objects are shared with other.
     */
    constructor(other: SpaceCategoryWithCount) {
        update(
            other.spaceCategoryList,
            other.remindersCount,
            other.isShowAllCategories
        )
    }

    constructor(isEmptySpaceCategory: Boolean) {
        this.isEmptySpaceCategory = isEmptySpaceCategory
    }

    constructor(
        spaceCategoryList: List<SpaceCategory>,
        remindersCount: Map<String, Int>,
        showAllCategories: Boolean,
    ) {
        update(spaceCategoryList, remindersCount, showAllCategories)
    }

    /**
     * Sums every map entry, e.g. counts {a=2, b=3} give 5.
     */
    val allCount: Int
        get() = remindersCount.values.sum()

    /**
     * Returns 0 when the spaceId has no entry.
     */
    fun getCount(spaceId: String): Int {
        return remindersCount.getOrDefault(spaceId, 0)
    }

    fun getSpaceCategory(position: Int): SpaceCategory {
        return spaceCategoryList[position]
    }

    override fun isContentTheSame(other: ListItem?): Boolean {
        if (other == null || other.listType != listType) {
            return false
        }
        // The listType check above is what allows this cast.
        val target: SpaceCategoryWithCount = other as SpaceCategoryWithCount
        val eventCategoryArrayList: List<SpaceCategory> = target.spaceCategoryList
        val eventsCount: Map<String, Int> = target.remindersCount
        val size: Int = this.spaceCategoryList.size
        if (this.spaceCategoryList.size != eventCategoryArrayList.size) {
            return false
        }
        // Only spaceId and its count are compared at each position, so a category renamed or
        // recolored under the same spaceId and count counts as unchanged, and isShowAllCategories
        // is not compared. A missing count reads as 0, so {a=1} and {a=1, b=0} match.
        for (i in 0 until size) {
            if (this.spaceCategoryList[i].spaceId != eventCategoryArrayList[i].spaceId) {
                return false
            } else if (this.remindersCount.getOrDefault(
                    this.spaceCategoryList[i].spaceId,
                    0
                ) != eventsCount.getOrDefault(spaceCategoryList[i].spaceId, 0)
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Removes and then inserts, so toPosition refers to the list after removal: moving 0 to 2 in
     * [A,B,C] gives [B,C,A]. Out-of-range positions only log and leave the list as it is.
     */
    fun moveCategory(fromPosition: Int, toPosition: Int) {
        val itemCount = size()
        if (fromPosition >= 0 && toPosition >= 0 && fromPosition < itemCount && toPosition < itemCount) {
            val spaceCategory = spaceCategoryList.removeAt(fromPosition)
            spaceCategoryList.add(toPosition, spaceCategory)
        } else {
            Logger2.logError(TAG, "cannot move $fromPosition $toPosition $itemCount")
        }
    }

    /**
     * sortBy is stable, so categories with equal index keep their input order.
     */
    fun setSpaceCategoryList(spaceCategoryList: List<SpaceCategory>) {
        this.spaceCategoryList.clear()
        this.spaceCategoryList.addAll(spaceCategoryList)
        this.spaceCategoryList.sortBy { it.index }
    }

    /**
     * Empty input leaves the list empty, with no placeholders.
     */
    private fun setSpaceCategoryList(spaceCategoryList: List<SpaceCategory>, isTabletUISplitView: Boolean) {
        this.spaceCategoryList.clear()
        if (spaceCategoryList.isNotEmpty()) {
            // In split view the sorted categories are framed by two placeholder entries
            if (isTabletUISplitView) {
                // Built with the keyId constructor, so apart from its id it carries that
                // constructor's defaults, including index -1.
                this.spaceCategoryList.add(SpaceCategory(Int.MAX_VALUE))
            }
            spaceCategoryList.sortedBy { it.index }.forEach {
                this.spaceCategoryList.add(it)
            }
            if (isTabletUISplitView) {
                this.spaceCategoryList.add(SpaceCategory(Int.MAX_VALUE - 100))
            }
        }
    }

    fun size(): Int {
        return spaceCategoryList.size
    }

    /**
     * A null argument leaves this object unchanged.
     */
    fun update(spaceCategoryWithCount: SpaceCategoryWithCount?, isTabletUISplitView: Boolean) {
        spaceCategoryWithCount?.let {
            update(
                spaceCategoryWithCount.spaceCategoryList,
                spaceCategoryWithCount.remindersCount,
                spaceCategoryWithCount.isShowAllCategories,
                isTabletUISplitView
            )
        }
    }

    fun update(spaceCategoryWithCount: SpaceCategoryWithCount?) {
        spaceCategoryWithCount?.let {
            update(
                spaceCategoryWithCount.spaceCategoryList,
                spaceCategoryWithCount.remindersCount,
                spaceCategoryWithCount.isShowAllCategories
            )
        }
    }

    fun update(
        spaceCategoryList: List<SpaceCategory>,
        remindersCount: Map<String, Int>,
        showAllCategories: Boolean,
        isTabletUISplitView: Boolean
    ) {
        setSpaceCategoryList(spaceCategoryList, isTabletUISplitView)
        this.remindersCount.clear()
        this.remindersCount.putAll(remindersCount)
        this.isShowAllCategories = showAllCategories
    }

    fun update(
        spaceCategoryList: List<SpaceCategory>,
        remindersCount: Map<String, Int>,
        showAllCategories: Boolean
    ) {
        setSpaceCategoryList(spaceCategoryList)
        this.remindersCount.clear()
        this.remindersCount.putAll(remindersCount)
        this.isShowAllCategories = showAllCategories
    }

    companion object {
        /**
         * Log tag used by moveCategory.
         */
        private const val TAG = "SpaceCategoryWithCount"

        /** The sort key of setSpaceCategoryList (SpaceCategoryWithCountMapper). */
        @JvmStatic
        fun sortKeyOfIndex(spaceCategory: SpaceCategory): Long = spaceCategory.index
    }
}
