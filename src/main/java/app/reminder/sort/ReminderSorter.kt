/*
 * Turns a flat list of reminder list items into an ordered display list with optional section
 * headers. Each layout splits items with ReminderSortHelper.partitionByCompleted, lays out the
 * false group first and the true group after it. The sort type chooses between a date-sectioned
 * layout (4, 14), a space-sectioned layout (5, 15) and a single-comparator layout for any other
 * value. Sort types per widget key are cached in two maps that read through to WidgetPrefs and are
 * written back by saveSortingType. sort and sortWithOption use pinFavorites, while
 * buildFilteredItems and the methods built on it take the types as arguments and use groupedView
 * in its place.
 */
package app.reminder.sort

import app.groupshare.ReminderSectionMapper
import app.log2.AppLogger
import app.prefs2.WidgetPrefs
import reminder.data.BooleanConverter
import reminder.data.ReminderProvider
import app.reminder.sort.ReminderSortHelper.completedComparator
import app.reminder.sort.ReminderSortHelper.favoriteComparator
import app.reminder.sort.ReminderSortHelper.getComparator
import app.reminder.sort.ReminderSortHelper.spaceIndexComparator
import app.reminder.sort.ReminderSortHelper.spaceIndexDescComparator
import app.util.ListUtils
import reminder.list.CalendarColorProviderCache

import android.content.Context
import android.database.ContentObserver

import com.samsung.android.app.calendar.commonlocationpicker.ReminderFilterPredicate
import com.samsung.android.app.reminder.model.type.CallbackReminder
import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SpaceCategory

import java.util.ArrayList
import java.util.HashMap
import java.util.Optional
import java.util.stream.Collectors

import kotlin.math.max

class ReminderSorter {
    /**
     * Source of stored sort types, the pin_favorites flag and widget settings; saveSortingType
     * also writes through its prefs and context.
     */
    @JvmField
    val settings: WidgetPrefs
    val sectionFactory: CalendarColorProviderCache
    /**
     * Widget key to pre-sort type, filled lazily by getPreSortingType and replaced by
     * saveSortingType when the old type passes BooleanConverter.isDayRelated.
     */
    @JvmField
    val preSortingTypeCache: MutableMap<String, Int>
    /**
     * Set only by the first constructor from the pin_favorites preference; sortWithOption combines
     * it with splitComplete, and sortByDate and buildGroupedSections hand it on as splitComplete
     * for archived items.
     */
    @JvmField
    var pinFavorites = false
    /**
     * Set only by the widget constructor; in buildFilteredItems it decides whether group 1 of
     * groupByKey is laid out ahead of group 0, and it is passed as hasRemind to
     * buildGroupedSections.
     */
    var groupedView = false
    /**
     * Widget key to current sort type; getSortingType reads through to settings on a miss and
     * saveSortingType overwrites entries.
     */
    @JvmField
    val sortingTypeCache: MutableMap<String, Int>

    /**
     * Seeds both caches for the "" key and reads pin_favorites up front, so sort() on this
     * instance uses those values until saveSortingType changes the cache; groupedView stays false.
     */
    constructor(settings: WidgetPrefs, factory: CalendarColorProviderCache) {
        this.settings = settings
        sectionFactory = factory
        sortingTypeCache = HashMap()
        preSortingTypeCache = HashMap()
        sortingTypeCache[""] = settings.getSortingType("")
        preSortingTypeCache[""] = settings.getPreSortingType("")
        pinFavorites = settings.prefs.getBoolean(
            "pin_favorites",
            false
        )
    }

    /**
     * Leaves both caches empty and pinFavorites false, so getSortingType and getPreSortingType
     * read settings on first use.
     */
    constructor(
        settings: WidgetPrefs,
        factory: CalendarColorProviderCache,
        widgetId: Int,
        widgetType: Int
    ) {
        this.settings = settings
        sectionFactory = factory
        sortingTypeCache = HashMap()
        preSortingTypeCache = HashMap()
        // Widget type 2 groups only when favorites are pinned for the widget and its category
        // setting is not 3; type 1 always groups; any other type never does.
        groupedView = if (widgetType == 2) {
            settings.isWidgetSettingPinFavorites(
                widgetId
            ) && settings.getWidgetSettingCategory(widgetId) != 3
        } else widgetType == 1
    }

    /**
     * Lays out active items through sortByName and archived items through buildSortedSections with
     * order type 0. splitComplete only decides the archive header, and pinFavorites becomes
     * buildSortedSections' splitComplete for the archived part. sortOption orders the 40003 and
     * 40004 sections, and splitBySpace picks the category order and comparator 20 or 21 inside
     * sortByName.
     */
    fun sortByDate(
        items: List<ListItem>?,
        includeHeader: Boolean,
        splitComplete: Boolean,
        sortOption: Int,
        separateCompleted: Boolean,
        splitBySpace: Boolean,
        expandGroup: Boolean
    ): List<ListItem> {
        val result = ArrayList<ListItem>()
        // A missing true or false key leaves that part of the layout out, since both branches are
        // guarded by an emptiness check.
        val typeMap = ReminderSortHelper.partitionByCompleted(items)
        var activeItems = typeMap[false]

        // active reminders
        if (!ListUtils.isEmpty(activeItems)) {
            // Expansion runs before grouping, so groupByKey and sortByName both see the expanded
            // list.
            activeItems = if (expandGroup) {
                CallbackReminder.getCallbackThreads(activeItems as List<Reminder>)
            } else {
                activeItems
            }
            if (separateCompleted) {
                // Group 1 goes first with no header, then group 0 with the caller's header
                // setting; both use the same order option and category order.
                val groupSpaceMap = ReminderSortHelper.groupByKey(activeItems)
                result.addAll(
                    sortByName(
                        groupSpaceMap[1],
                        false,
                        sortOption,
                        splitBySpace
                    )
                )
                result.addAll(
                    sortByName(
                        groupSpaceMap[0],
                        includeHeader,
                        sortOption,
                        splitBySpace
                    )
                )
            } else {
                result.addAll(
                    sortByName(
                        activeItems,
                        includeHeader,
                        sortOption,
                        splitBySpace
                    )
                )
            }
        }

        val archivedItems = typeMap[true]
        // archived reminders
        if (!ListUtils.isEmpty(archivedItems)) {
            val archived = buildSortedSections(
                archivedItems, 0, splitComplete, pinFavorites,
                expandGroup
            )
            result.addAll(archived)
        }
        // checkExpand runs over the whole result, the archived part included.
        return if (expandGroup) CallbackReminder.checkExpand(result) else result
    }

    /**
     * Groups items by ReminderSectionMapper, emits the ordinary sections in IntegerOrderComparator
     * order and then the sections keyed 40003, 40004 and 40006 in that order, so those three come
     * after all others.
     */
    fun sortByName(
        data: List<ListItem>?, section: Boolean, prevSortOption: Int,
        returnForSectoin: Boolean
    ): ArrayList<ListItem> {
        if (data == null) return ArrayList()

        // group by category
        val sectionGrouping = data.stream()
            .collect(Collectors.groupingBy(ReminderSectionMapper(sectionFactory, 1)))
        // Each section key is mapped to an int by ItemValueFunction; Collectors.toMap throws
        // IllegalStateException if two section keys give the same int. The map's value is what is
        // looked up in sectionGrouping and used as the header.
        val headerProvider = sectionGrouping.keys
            .stream()
            .collect(Collectors.toMap(ItemValueFunction(), ModeCastFunction(0)))

        // these categories are appended after the others
        val specialItem = headerProvider.remove(40003)
        val rateItem = headerProvider.remove(40004)
        val summaryItem = headerProvider.remove(40006)

        val result = ArrayList<ListItem>()
        val normalCateList = headerProvider.keys.stream().sorted(IntegerOrderComparator(returnForSectoin)).toList()
        // Ordinary sections use comparator 20 when returnForSectoin is true and 21 otherwise; sort
        // type 4 reaches here with true and 14 with false.
        var orderType = if (returnForSectoin) 20 else 21

        for (key in normalCateList) {
            val groupAdjusted = headerProvider[key]
            val sortingGroup = SortedListHolder.of(sectionGrouping[groupAdjusted])
            sortingGroup.header = if (section) groupAdjusted else null
            sortingGroup.comparator = getComparator(orderType)
            SortedListHolder.copyItemsTo(sortingGroup, result)
        }

        // The 40006 section is always ordered by comparator 0, while 40003 and 40004 follow
        // prevSortOption.
        orderType = 0
        var specialCate = SortedListHolder.of(sectionGrouping[specialItem])
        specialCate.header = if (section) specialItem else null
        specialCate.comparator = getComparator(prevSortOption)
        SortedListHolder.copyItemsTo(specialCate, result)

        specialCate = SortedListHolder.of(sectionGrouping[rateItem])
        specialCate.header = if (section) rateItem else null
        specialCate.comparator = getComparator(prevSortOption)
        SortedListHolder.copyItemsTo(specialCate, result)

        specialCate = SortedListHolder.of(sectionGrouping[summaryItem])
        specialCate.header = if (section) summaryItem else null
        specialCate.comparator = getComparator(orderType)
        SortedListHolder.copyItemsTo(specialCate, result)

        return result
    }

    /**
     * Lays out items by space through buildSpaceSections; hasRemind is handed on as splitBySpace,
     * so type 5 orders spaces by descending index and type 15 by ascending. With sortable, group 1
     * of groupByKey goes first without headers, then group 0. Archived items never get per-space
     * headers, only the single header from getProviderById(6) when includeHeader is set.
     */
    fun sortByCategory(
        items: List<ListItem>?,
        includeHeader: Boolean,
        sortable: Boolean,
        hasRemind: Boolean,
        expandGroup: Boolean
    ): List<ListItem> {
        val result = ArrayList<ListItem>()
        val typeMap = ReminderSortHelper.partitionByCompleted(items)

        // sort Un-archive list
        var activeItems = typeMap[false]
        if (!ListUtils.isEmpty(activeItems)) {
            // When expandGroup is set, expansion is applied before grouping, so both groups hold
            // expanded items.
            if (sortable) {
                val tempItems = ReminderSortHelper.groupByKey(
                    if (expandGroup) CallbackReminder.getCallbackThreads(activeItems as List<Reminder>) else activeItems
                )
                result.addAll(
                    buildSpaceSections(
                        tempItems[1],
                        false, hasRemind
                    )
                )
                activeItems = buildSpaceSections(
                    tempItems[0],
                    includeHeader,
                    hasRemind
                )
                result.addAll(if (expandGroup) CallbackReminder.checkExpand(activeItems) else activeItems)
            } else {
                activeItems = if (expandGroup) CallbackReminder.getCallbackThreads(activeItems as List<Reminder>) else activeItems
                activeItems = buildSpaceSections(activeItems, includeHeader, hasRemind)
                result.addAll(if (expandGroup) CallbackReminder.checkExpand(activeItems) else activeItems)
            }
        }

        // sort archived List
        val archivedItems = typeMap[true]
        if (!ListUtils.isEmpty(archivedItems)) {
            // The !! throws NullPointerException if the provider cache returns null for id 6.
            if (includeHeader) {
                // Add item for archive
                result.add(sectionFactory.getProviderById(6)!!)
            }
            if (sortable) {
                // Archived items are not passed through getCallbackThreads; only the final
                // checkExpand covers them.
                val tempItems = ReminderSortHelper.groupByKey(archivedItems)
                result.addAll(
                    buildSpaceSections(
                        tempItems[1],
                        false, hasRemind
                    )
                )
                result.addAll(
                    buildSpaceSections(
                        tempItems[0],
                        false, hasRemind
                    )
                )
            } else {
                activeItems = buildSpaceSections(archivedItems, false, hasRemind)
                result.addAll(activeItems)
            }
        }
        return if (expandGroup) CallbackReminder.checkExpand(result) else result
    }

    /**
     * Builds one section per space: ReminderConsumer collects space categories into spaceHeaders,
     * and items passing ReminderFilterPredicate(1) are grouped by SpaceIdFunction. Only items
     * whose space id matches a collected category that passes NonNullSpaceFilter appear in the
     * result; all others are left out.
     */
    fun buildSpaceSections(
        data: List<ListItem>?,
        includeHeaders: Boolean,
        splitBySpace: Boolean
    ): ArrayList<ListItem> {
        if (data == null) return ArrayList()
        val spaceHeaders = HashMap<Int, SpaceCategory>()
        data.forEach(ReminderConsumer(spaceHeaders, 0))
        val spaceMap = data.stream()
            .filter(ReminderFilterPredicate(1))
            .collect(Collectors.groupingBy(SpaceIdFunction(), Collectors.toList()))
        // Capacity leaves room for every item plus one header per space group.
        val result = ArrayList<ListItem>(data.size + spaceMap.size)
        val sortedHeaders = spaceHeaders.values.stream()
            .filter(NonNullSpaceFilter())
            .sorted(if (splitBySpace) spaceIndexDescComparator else spaceIndexComparator).toList()
        for (category in sortedHeaders) {
            // Each space has its own stored sort type, looked up through the cache under its space
            // id; inside the space completedComparator decides first and that sort type breaks
            // ties.
            val orderType = getSortingType(category.spaceId.orEmpty())
            val baseComparator = getComparator(orderType)
            val completeCompare = completedComparator.thenComparing(baseComparator)
            val activeItems = spaceMap[category.spaceId]
            val spaceActive = SortedListHolder.of(activeItems)
            // The header comes from SpaceCacheFunction applied to sectionFactory only when
            // includeHeaders is true; if the function returns null, Optional.map yields empty and
            // the header is null too.
            spaceActive.header = Optional.ofNullable(if (includeHeaders) sectionFactory else null)
                .map(
                    SpaceCacheFunction(
                        category
                    )
                ).orElse(null)
            spaceActive.comparator = completeCompare
            SortedListHolder.copyItemsTo(spaceActive, result)
        }
        return result
    }

    /**
     * Read-through cache: the first call for a key reads settings and stores the value, and later
     * calls return it until saveSortingType replaces it.
     */
    fun getPreSortingType(widget: String): Int {
        val cache = preSortingTypeCache
        val cached = cache[widget]
        if (cached != null) return cached

        val value = settings.getPreSortingType(widget)
        cache[widget] = value
        return value
    }

    /**
     * Single-comparator layout where orderType orders everything. Active items come first, split
     * into group 1 then group 0 when splitComplete; archived items follow as one block, passed to
     * selectEntry with sectionFactory (or null when includeHeaders is false) and id 6.
     */
    fun buildSortedSections(
        data: List<ListItem>?,
        orderType: Int,
        includeHeaders: Boolean,
        splitComplete: Boolean,
        expandGroup: Boolean
    ): List<ListItem> {
        // Null or empty input returns a new empty list before any partitioning.
        if (ListUtils.isEmpty(data)) {
            return ArrayList()
        }
        val result = ArrayList<ListItem>()
        val typeMap = ReminderSortHelper.partitionByCompleted(data)

        // active reminders
        var activeItems = typeMap[false]
        if (!ListUtils.isEmpty(activeItems)) {
            activeItems = if (expandGroup) CallbackReminder.getCallbackThreads(activeItems as List<Reminder>) else activeItems
            if (splitComplete) {
                val tempItems = ReminderSortHelper.groupByKey(activeItems)
                // group 1 first, then group 0, both with the same ordering
                var complete = SortedListHolder.of(tempItems[1])
                complete.comparator = getComparator(orderType)
                SortedListHolder.copyItemsTo(complete, result)

                complete = SortedListHolder.of(tempItems[0])
                complete.comparator = getComparator(orderType)
                SortedListHolder.copyItemsTo(complete, result)
            } else {
                val activeHolder = SortedListHolder.of(activeItems)
                activeHolder.comparator = getComparator(orderType)
                SortedListHolder.copyItemsTo(activeHolder, result)
            }
        }

        // archived reminders
        val archivedItems = typeMap[true]
        if (!ListUtils.isEmpty(archivedItems)) {
            // With splitComplete, favoriteComparator decides first among archived items and
            // orderType only breaks ties.
            var comparator = getComparator(orderType)
            if (splitComplete) {
                comparator = favoriteComparator.thenComparing(comparator)
            }
            val provider = if (includeHeaders) sectionFactory else null
            val archiveItem = SortedListHolder.of(archivedItems)
            // archived category Header
            SortedListHolder.selectEntry(
                archiveItem,
                provider,
                6
            )
            archiveItem.comparator = comparator
            SortedListHolder.copyItemsTo(archiveItem, result)
        }
        return if (expandGroup) CallbackReminder.checkExpand(result) else result
    }

    /**
     * Uses the stored types for the "" key: the current sort type selects the layout and the
     * pre-sort type is the order option; includeHeader also serves as sortable, and callback
     * threads are never expanded.
     */
    fun sort(
        items: List<ListItem>,
        includeHeader: Boolean,
        splitComplete: Boolean
    ): List<ListItem> {
        return sortWithOption(
            items,
            includeHeader,
            includeHeader,
            splitComplete,
            getSortingType(""),
            getPreSortingType(""),
            false
        )
    }

    /**
     * prevSortOption picks the layout: 4 and 14 go to sortByDate, 5 and 15 to sortByCategory, and
     * any other value is used as the comparator id for buildSortedSections. sortOption is only
     * used as the order option for the 4 and 14 layouts.
     */
    fun sortWithOption(
        items: List<ListItem>,
        includeHeader: Boolean,
        sortable: Boolean,
        splitComplete: Boolean,
        prevSortOption: Int,
        sortOption: Int,
        expandGroup: Boolean
    ): List<ListItem> {
        val sortedList: List<ListItem>
        // True only when both splitComplete and pinFavorites are, and it decides whether items are
        // split with groupByKey in every layout.
        val hasRemind = splitComplete && pinFavorites
        AppLogger.Logger2.logInfo("ReminderSortHelper", "sortOption: $prevSortOption")
        // Empty input returns before the switch; the log line above still runs.
        if (items.isEmpty()) return ArrayList()
        when (prevSortOption) {
            // 4 and 14 differ only in splitBySpace, which sortByName uses for category order and
            // comparator 20 or 21; sortable goes in as splitComplete and so controls the archive
            // header.
            4 -> {
                sortedList = sortByDate(
                    items,
                    includeHeader,
                    sortable,
                    sortOption,
                    separateCompleted = hasRemind,
                    splitBySpace = true,
                    expandGroup
                )
            }

            14 -> {
                sortedList = sortByDate(
                    items,
                    includeHeader,
                    sortable,
                    sortOption,
                    separateCompleted = hasRemind,
                    splitBySpace = false,
                    expandGroup
                )
            }

            // 5 and 15 differ only in space order, true giving descending space index; the local
            // hasRemind is passed positionally as sortable.
            5 -> {
                sortedList =
                    sortByCategory(items, includeHeader, hasRemind, hasRemind = true, expandGroup)
            }

            15 -> {
                sortedList = sortByCategory(
                    items,
                    includeHeader,
                    hasRemind,
                    hasRemind = false,
                    expandGroup
                )
            }

            else -> {
                // Any other value is used directly as the comparator id, and sortable becomes
                // includeHeaders.
                sortedList =
                    buildSortedSections(items, prevSortOption, sortable, hasRemind, expandGroup)
            }
        }
        return sortedList
    }

    /**
     * Widget counterpart of sortWithOption: sortingType, the third argument, selects the layout
     * and sortOption, the second, is only the order option for types 4 and 14; groupedView takes
     * the place of pinFavorites. Negative values are clamped to 0, so a negative sortingType ends
     * in the plain branch with comparator 0.
     */
    fun buildFilteredItems(
        data: List<ListItem>?, sortOption: Int, sortingType: Int, expandGroup: Boolean
    ): List<ListItem> {
        if (data.isNullOrEmpty()) {
            return ArrayList()
        }
        val result: List<ListItem>
        // With expandGroup the sort types are ignored and the time-grouped layout is returned.
        if (expandGroup) {
            result = buildGroupedSections(data, groupedView, false)
            return result
        }
        var prevSortOption = sortingType
        var orderOption = sortOption
        prevSortOption = max(prevSortOption, 0)
        orderOption = max(orderOption, 0)

        when (prevSortOption) {
            // These branches pass expandGroup = true, so items go through getCallbackThreads and
            // checkExpand even though expandGroup was false on entry.
            4 -> {
                result = sortByDate(
                    data,
                    includeHeader = true,
                    splitComplete = true,
                    orderOption,
                    separateCompleted = groupedView,
                    splitBySpace = true,
                    expandGroup = true
                )
            }

            14 -> {
                result = sortByDate(
                    data,
                    includeHeader = true,
                    splitComplete = true,
                    orderOption,
                    separateCompleted = groupedView,
                    splitBySpace = false,
                    expandGroup = true
                )
            }

            5 -> {
                result = sortByCategory(
                    data,
                    includeHeader = true,
                    sortable = groupedView,
                    hasRemind = true,
                    expandGroup = true
                )
            }

            15 -> {
                result = sortByCategory(
                    data,
                    includeHeader = true,
                    sortable = groupedView,
                    hasRemind = false,
                    expandGroup = true
                )
            }

            else -> {
                val sections = ArrayList<ListItem>()
                // groupedView puts group 1 of groupByKey first without a header; group 0, or the
                // whole list otherwise, gets the header SparseLookupFunction derives from the sort
                // type, or null if it yields none.
                if (groupedView) {
                    val favoriteGroups = ReminderSortHelper.groupByKey(data)
                    val favorites = SortedListHolder.of(favoriteGroups[1])
                    favorites.comparator = getComparator(prevSortOption)
                    SortedListHolder.copyItemsTo(favorites, sections)
                    val others = SortedListHolder.of(favoriteGroups[0])
                    others.header = Optional.ofNullable(sectionFactory)
                        .map(SparseLookupFunction(prevSortOption)).orElse(null)
                    others.comparator = getComparator(prevSortOption)
                    SortedListHolder.copyItemsTo(others, sections)
                } else {
                    val all = SortedListHolder.of(data)
                    all.header = Optional.ofNullable(sectionFactory)
                        .map(SparseLookupFunction(prevSortOption)).orElse(null)
                    all.comparator = getComparator(prevSortOption)
                    SortedListHolder.copyItemsTo(all, sections)
                }
                result = sections
            }
        }
        return result
    }

    // Sorted, Select first limit
    fun getLimitedItems(
        data: List<ListItem>?,
        sortingType: Int,
        sortOption: Int,
        splitComplete: Boolean,
        listLimit: Int
    ): List<ListItem> {
        // Arguments go on by position, so sortingType fills buildFilteredItems' order-option slot,
        // sortOption selects the layout and splitComplete acts as expandGroup; items are filtered
        // by NotTypeSeventeenFilter before counting.
        val sortedList = buildFilteredItems(
            data, sortingType, sortOption, splitComplete
        ).stream()
            .filter(NotTypeSeventeenFilter())
            .collect(Collectors.toList())
        // keep items up to the listLimit-th item of type 1 or 16
        var combinedLimit = sortedList.size
        // Example: types [header, 1, 1, header, 1] with listLimit 2 give counts 0, 1, 2, so the
        // loop breaks at 3 and keeps the first three items. With listLimit 0 the check runs after
        // the first item, keeping just that item if it is not type 1 or 16 and the whole list if
        // it is.
        if (combinedLimit > listLimit) {
            combinedLimit = 0
            var count = 0
            for (item in sortedList) {
                ++combinedLimit
                if (item.listType == 1 || item.listType == 16) {
                    ++count
                }
                if (count == listLimit) {
                    break
                }
            }
        }
        return sortedList.stream().limit(combinedLimit.toLong()).collect(Collectors.toList())
    }

    // sorted list for a widget, cut after the 50th item of type 1 or 16
    fun getVisibleItems(
        data: List<ListItem>?, widgetId: Int, expandGroup: Boolean
    ): List<ListItem> {
        // Both types are read from settings per widget id on every call, bypassing the caches; the
        // first fills buildFilteredItems' order-option slot and the second selects the layout.
        val sortingType = settings.getWidgetPrevSortingType(widgetId)
        val sortOption = settings.getWidgetSortingType(widgetId)
        val preprocessedList = buildFilteredItems(
            data, sortingType, sortOption, expandGroup
        )
            .stream()
            .filter(NotTypeSeventeenTest())
            .collect(Collectors.toList())
        val listLimit: Int
        // Lists of 50 or fewer are returned whole. Otherwise headers before the cut count toward
        // its position but not toward the 50, and if fewer than 50 such items exist the scan
        // reaches the end and the whole list remains.
        if (preprocessedList.size > 50) {
            var combinedLimit = 0
            var count = 0
            while (combinedLimit < preprocessedList.size) {
                val item = preprocessedList[combinedLimit]
                ++combinedLimit
                if ((item.listType == 1 || item.listType == 16) && ++count == 50) {
                    break
                }
            }
            listLimit = combinedLimit
        } else {
            listLimit = preprocessedList.size
        }
        return preprocessedList.stream().limit(listLimit.toLong()).collect(Collectors.toList())
    }

    /**
     * Sorts with the stored "" types, no headers and no split, then keeps items passing
     * TypeOneFilter and maps them through ListItemToReminderFunction.
     */
    fun getSortedIds(rawItems: List<ListItem>): List<ListItem> {
        return sort(rawItems, includeHeader = false, splitComplete = false).stream()
            .filter(TypeOneFilter())
            .map(ListItemToReminderFunction())
            .collect(Collectors.toList())
    }

    /** The sorted reminders alone, without section headers. */
    fun getSortedRemindersWithoutHeader(reminders: List<Reminder>): List<Reminder> =
        getSortedIds(reminders).map { it as Reminder }

    /**
     * Lays out without expansion, keeps items passing TypeOneOrSixteenFilter, maps them through
     * ListItemToReminderFunction and takes the first limit; sortingType fills the order-option
     * slot by position, and a negative limit makes Stream.limit throw IllegalArgumentException.
     */
    fun getTopItems(
        data: List<ListItem>?, sortingType: Int, sortOption: Int, limit: Int
    ): List<ListItem> {
        return buildFilteredItems(data, sortingType, sortOption, false).stream()
            .filter(TypeOneOrSixteenFilter())
            .map(ListItemToReminderFunction())
            .limit(limit.toLong())
            .collect(Collectors.toList())
    }

    /**
     * Same read-through caching as getPreSortingType, for the current sort type; saveSortingType
     * writes into this map.
     */
    fun getSortingType(widget: String): Int {
        var value = sortingTypeCache[widget]
        if (value != null) {
            return value
        }
        value = settings.getSortingType(widget)
        sortingTypeCache[widget] = value
        return value
    }

    /**
     * Time-grouped layout used when buildFilteredItems expands groups: active items go through
     * buildTimeSections, with hasRemind putting group 1 of groupByKey first without headers and
     * group 0 after it with headers, and archived items follow. splitComplete is handed on as the
     * expand switch in both parts.
     */
    fun buildGroupedSections(
        data: List<ListItem>,
        hasRemind: Boolean,
        splitComplete: Boolean
    ): ArrayList<ListItem> {
        val result = ArrayList<ListItem>()
        val typeMap = ReminderSortHelper.partitionByCompleted(data)
        // active reminders
        val activeItems = typeMap[false]
        val timeGroupItems = activeItems
        if (!ListUtils.isEmpty(timeGroupItems)) {
            if (hasRemind) {
                val tempItems = ReminderSortHelper.groupByKey(activeItems)
                val normal = tempItems[1]
                if (!ListUtils.isEmpty(normal)) {
                    result.addAll(
                        buildTimeSections(
                            normal,
                            includeHeaders = false, splitBySpace = splitComplete
                        )
                    )
                }
                val completed = tempItems[0]
                if (!ListUtils.isEmpty(completed)) {
                    result.addAll(
                        buildTimeSections(
                            completed,
                            includeHeaders = true, splitBySpace = splitComplete
                        )
                    )
                }
            } else {
                val grouped = buildTimeSections(
                    timeGroupItems,
                    includeHeaders = true, splitBySpace = splitComplete
                )
                result.addAll(grouped)
            }
        }

        // archived reminders
        val archivedItems = typeMap[true]
        if (!ListUtils.isEmpty(archivedItems)) {
            val provider = sectionFactory
            // archived category Header
            val headerItem = provider.getProviderById(6)
            // The header is added before the archived items so it heads them; !! throws
            // NullPointerException when no provider exists for id 6.
            result.add(headerItem!!)
            // pinFavorites, not hasRemind, decides whether archived items are ordered by
            // favoriteComparator first, and splitComplete doubles as their expandGroup.
            result.addAll(
                buildSortedSections(
                    archivedItems,
                    0, includeHeaders = false, splitComplete = pinFavorites, expandGroup = splitComplete
                )
            )
        }
        return result
    }

    /**
     * Groups items by EventGroupTypeFunction and emits only group 0 and then group 2, each ordered
     * by comparator 20 and passed to selectEntry with its group id; items with any other group key
     * are left out. splitBySpace only decides the final checkExpand.
     */
    fun buildTimeSections(
        data: List<ListItem>?,
        includeHeaders: Boolean,
        splitBySpace: Boolean
    ): List<ListItem> {
        if (ListUtils.isEmpty(data)) {
            return ArrayList()
        }
        val result = ArrayList<ListItem>()

        // expand thread
        val localData = CallbackReminder.getCallbackThreads(data as List<Reminder>)

        val eventGroups = localData.stream()
            .collect(Collectors.groupingBy(EventGroupTypeFunction(), Collectors.toList()))
        // Headers are only possible when includeHeaders supplies sectionFactory; otherwise
        // selectEntry gets null.
        val provider = if (includeHeaders) sectionFactory else null

        // group 0
        var eventItems = SortedListHolder.of<ListItem>(eventGroups[0])
        SortedListHolder.selectEntry(eventItems, provider, 0)
        eventItems.comparator = getComparator(20)
        SortedListHolder.copyItemsTo(eventItems, result)

        // group 2
        eventItems = SortedListHolder.of(eventGroups[2])
        SortedListHolder.selectEntry(eventItems, provider, 2)
        eventItems.comparator = getComparator(20)
        SortedListHolder.copyItemsTo(eventItems, result)

        return if (splitBySpace) CallbackReminder.checkExpand(result) else result
    }

    /**
     * The old type must be read before the cache entry is overwritten below; when
     * BooleanConverter.isDayRelated accepts it, it is stored as the pre-sort type in both the
     * cache and the preSortingType-prefixed preference.
     */
    fun saveSortingType(newSort: Int, widget: String) {
        val cache = sortingTypeCache
        // A widget with no cached sort type has its stored type read from settings. That value only
        // becomes the pre-sort type when it passes the candidate check.
        val oldSort = getSortingType(widget)
        if (BooleanConverter.isDayRelated(oldSort)) {
            val preSorting = oldSort
            preSortingTypeCache[widget] = preSorting
            val preSort = settings.prefs.edit()
            preSort.putInt("preSortingType$widget", preSorting)
            preSort.apply()
        }
        // Cache and preference are updated together, so getSortingType on this instance and
        // settings agree on the new type.
        cache[widget] = newSort
        // SharedPreferences.apply writes asynchronously; afterwards a change is signalled on
        // ReminderProvider.baseUri so observers of that URI can reload.
        val editor = settings.prefs.edit()
        editor.putInt("sortingType$widget", newSort)
        editor.apply()
        (settings.context.applicationContext.contentResolver
            .notifyChange(ReminderProvider.baseUri, null as ContentObserver?, 0))
    }

    companion object {
        @JvmStatic
        fun create(context: Context): ReminderSorter {
            return ReminderSorter(
                WidgetPrefs(context),
                CalendarColorProviderCache(context)
            )
        }
    }
}
