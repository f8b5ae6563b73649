/*
 * Backs the reminder list's RecyclerView and keeps `items` as the single ordered row list that
 * every bind, id, view type and section lookup reads. Rows are assembled by setItems or
 * updateList: header or category rows, the given rows, tip rows and try-it rows, then the sync
 * progress row, followed by a section rebuild, a full notify and a fragment refresh. The
 * constructor picks the try-it templates once, from a locale-checked JSON cache or freshly
 * generated, and setItems later places them. Sync progress, footer and tip rows are single shared
 * objects that are updated in place and notified by their current index.
 */
package com.samsung.android.app.reminder.ui.list

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.SectionIndexer
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.category.ListActionCallback
import app.list.category.ExpandCollapseViewHolder
import app.list.category.ExpandableSectionItem
import app.list.category.FooterItem
import app.list.category.ListHeaderViewHolder
import app.list.category.ListItemViewHolder
import app.list.category.ViewHolderFactory
import app.list.category.NoOpViewHolder as EmptyStateViewHolder
import app.list.category.MessageListItem
import app.list.category.CheckableItem
import app.list.category.ReminderViewHolder
import app.list.category.ActionItemViewHolder
import app.list.category.SearchResultsItem
import app.list.category.SuggestionViewHolder
import app.list.category.TryItInfo
import app.list.NoticeListItem as SuggestionViewHolderHolder
import app.analytics.SamsungAnalyticsHelper
import app.log2.AppLogger
import app.reminder.sort.ListItemToReminderFunction
import app.reminder.template.TryItCacheManager
import app.reminder.template.TryItListTypeToken
import app.reminder.template.TryItTemplateProvider
import app.ui.DeviceChecker
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener as AppBarOffsetListener
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.model.type.AutoCategoryList
import com.samsung.android.app.reminder.model.type.CallbackReminder
import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SpaceCategoryWithCount
import com.samsung.android.app.reminder.pde.PdeFeature
import com.samsung.android.app.reminder.ui.list.main.ReminderListView
import com.samsung.android.app.reminder.ui.list.search.SearchListFragment
import com.samsung.android.app.reminder.ui.list.viewholders.MessageType
import com.samsung.android.app.reminder.ui.list.viewholders.SyncState
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.function.Predicate
import java.util.stream.IntStream
import kotlin.collections.toMutableList
import kotlin.math.min

/**
 * When headerProvider is non-null and has items, view type 1 reuses its view instead of inflating
 * a new row; category must be non-null before any view holder is created.
 */
class ListAdapter2(
    categoryCallback: ListFragment?,
    fragment: ListFragment,
    isSearchMode: Boolean,
    headerProvider: ReminderListView?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AppBarOffsetListener, SectionIndexer {

    /**
     * Builds section titles, positions and counts from `items`; the SectionIndexer methods rebuild
     * it lazily when its lists are empty or an index falls outside them.
     */
    @JvmField
    val sectionHelper = ListSectionIndexLoader(AdapterHolder(this))
    val autoCategoryItem = AutoCategoryList()
    val categoryItem = SpaceCategoryWithCount()
    val noCountCategoryItem = SpaceCategoryWithCount(true)
    val tryItSection = ExpandableSectionItem()
    

    
    val searchResultsItem = SearchResultsItem().apply {
        items = ArrayList<Any?>()
    }

    /**
     * One shared row object. isPending decides whether addSyncProgressItem puts it at the top, and
     * updatedAt grows by one on every applied change, so callers can compare the values they were
     * returned.
     */
    val syncProgressItem = MessageListItem().apply {
        messageType = MessageType.NONE
        syncState = SyncState.NONE
        timestamp = 3000
    }

    /**
     * itemId is replaced by updateFooterItem, and setEmptyTitle changes the footer's title
     * resource; both only notify when the footer is currently a row.
     */
    val footerItem = FooterItem().apply { itemId = 0 }
    /**
     * Forwards app bar offsets to the most recently attached holder that listens for them, which
     * onViewAttachedToWindow stores through a weak reference.
     */
    val offsetChangedListener: OffsetChangeForwarder = OffsetChangeForwarder()
    
    @JvmField
    val items: MutableList<Any?> = ArrayList()
    val allItems: MutableList<Any?> = ArrayList()
    /**
     * Tip rows that reorderSelectedItems moves out of the list and back in; exposed as tipItems.
     */
    val selectedItems: MutableList<Any?> = ArrayList()
    /** Cached row data; cleared before a held-back update is reposted (ListFragment). */
    val fetchCache = ListFetchCache()

    var category: ListActionCallback? = categoryCallback
    var fragment: ListHost = fragment

    /** The list fragment rows call back into; ListFragment clears it when its view is destroyed. */
    var listCallback: ListFragment? = fragment

    val isSearchMode: Boolean = isSearchMode

    private val headerProvider = headerProvider

    /** Creates rows ahead of the first bind (ListFragment runs three passes); null for lists built with a header view. */
    var preloader: com.samsung.android.app.reminder.ui.list.main.ViewHolderPreloader? = null

    /**
     * Builds an adapter with no header provider, so view type 1 is always created by
     * ViewHolderFactory, and stores the preloader.
     */
    constructor(
        categoryCallback: ListFragment?,
        fragment: ListFragment,
        isSearchMode: Boolean,
        preloader: com.samsung.android.app.reminder.ui.list.main.ViewHolderPreloader
    ) : this(categoryCallback, fragment, isSearchMode, null as ReminderListView?) {
        this.preloader = preloader
    }

    /**
     * Search adapters skip all try-it setup, so tryItSection stays empty for them.
     */
    init {
        sectionHelper.callback = fragment
        if (!isSearchMode) {
            val context = fragment.context!!
            tryItSection.isExpanded = !FeatureUtils2.isGoogleServiceUnavailable(context)
            // shouldAnimate comes from a stored preference that defaults to true; setItems only
            // adds the chosen templates below the section row when it is true.
            tryItSection.shouldAnimate = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("preferences_try_it_expand_value", true)
            val isReorderable = this.fragment.isReorderable
            AppLogger.Logger2.logInfo("[PDE] TryItList", "!! init ")

            val provider = TryItTemplateProvider(context, tryItSection.isExpanded)
            AppLogger.Logger2.logInfo("[PDE] TryItTemplateProvider", "getTemplatesWithCache")
            val finalList: List<TryItInfo> = if (!PdeFeature.isPdeAvailableForUser(context)) {
                AppLogger.Logger2.logInfo("[PDE] TryItTemplateProvider", "PDE not supported. Generating basic templates.")
                provider.generateBasicTemplates()
            } else {
                var cachedList: List<TryItInfo>? = null
                // The lock is on the shared cache manager object, so the locale check, read and
                // clear happen as one step for all adapters in the process.
                synchronized(TryItCacheManager) {
                    val prefs = context.getSharedPreferences("TryItPrefs", Context.MODE_PRIVATE)
                    val savedLocale = prefs.getString("try_it_list_locale", null)
                    val currentLocale = context.resources.configuration.locales.get(0).toLanguageTag()
                    // The cache only holds for the locale it was saved under. With a different
                    // first locale, or nothing saved yet, it is cleared and nothing is loaded.
                    if (savedLocale != currentLocale) {
                        AppLogger.Logger2.logInfo("[PDE] TryItCacheManager", "failed to loadTryItList: locale changed")
                        TryItCacheManager.clear(context)
                    } else {
                        val json = prefs.getString("try_it_list_json", null)
                        if (json != null) {
                            try {
                                val type = TryItListTypeToken().type
                                AppLogger.Logger2.logInfo("[PDE] TryItCacheManager", "TryItList loaded from cache.")
                                // A parse failure falls to the catch below, which clears the cache
                                // so the next construction regenerates it.
                                cachedList = Gson().fromJson(json, type)
                            } catch (ex: Exception) {
                                AppLogger.Logger2.logException(
                                    "[PDE] TryItCacheManager",
                                    "Failed to parse TryItList from cache, likely due to data structure change. Clearing cache.",
                                    ex
                                )
                                TryItCacheManager.clear(context)
                            }
                        }
                    }
                }
                // The cache is only used when it holds at least one PDE template
                val cached = cachedList
                // An empty cache, or one with no PDE template, falls back to the basic templates,
                // the same ones used when PDE is unavailable for the user.
                if (cached != null && cached.isNotEmpty() && cached.any { it.templateItem?.format?.isPde == true }) {
                    AppLogger.Logger2.logInfo("[PDE] TryItTemplateProvider", "Templates loaded from cache.")
                    cached
                } else {
                    AppLogger.Logger2.logInfo("[PDE] TryItTemplateProvider", "Cache is invalid or empty. Generating new templates.")
                    provider.generateBasicTemplates()
                }
            }

            // Splits the templates by the PDE flag; a missing templateItem or format counts as
            // non-PDE.
            val pdeItems = ArrayList<TryItInfo>()
            val nonPdeItems = ArrayList<TryItInfo>()
            for (item in finalList) {
                if (item.templateItem?.format?.isPde == true) {
                    pdeItems.add(item)
                } else {
                    nonPdeItems.add(item)
                }
            }

            // Pick up to three templates, PDE ones first
            val selectedItems = ArrayList<TryItInfo>()
            // The PDE templates are shuffled and taken first, then shuffled non-PDE ones fill up
            // to three. With 2 PDE and 5 non-PDE templates you get both PDE ones plus one random
            // non-PDE one. With 4 PDE templates you get three of them and no non-PDE ones.
            val shuffledPdeItems = pdeItems.toMutableList()
            shuffledPdeItems.shuffle()
            for (item in shuffledPdeItems) {
                if (selectedItems.size >= 3) break
                selectedItems.add(item)
            }

            if (selectedItems.size < 3) {
                val shuffledNonPdeItems = nonPdeItems.toMutableList()
                shuffledNonPdeItems.shuffle()
                for (item in shuffledNonPdeItems) {
                    if (selectedItems.size >= 3) break
                    selectedItems.add(item)
                }
            }

            // items keeps the chosen (at most three) templates for the reorderable list, while
            // extraItems keeps the whole list, which setItems shows when selection is enabled.
            tryItSection.items.clear()
            tryItSection.items.addAll(selectedItems)
            tryItSection.extraItems.clear()
            tryItSection.extraItems.addAll(finalList)
            // The analytics count is the initial string unless smart suggestions and app
            // recommendations are both enabled; then it is the number of PDE templates among the
            // chosen ones, from 0 to 3.
            if (isReorderable) {
                var count = "9999"
                if (PdeFeature.isSmartSuggestionEnabled(context) && PdeFeature.isAppRecommendationAvailable(context)) {
                    val pdeItemsCount = tryItSection.items.filter {
                        val info = it as TryItInfo
                        info.templateItem != null && info.templateItem!!.format.isPde
                    }
                    count = pdeItemsCount.size.toString()
                }
                SamsungAnalyticsHelper.logEventOptional(context, R.string.logger_screen_id_try_it_list, R.string.logger_event_id_try_it_list, count, 16)
            }
        }
    }

    companion object {
        @JvmStatic
        fun toReminder(item: ListItem?): Reminder? {
            if (item == null || (item.listType != 1 && item.listType != 16)) {
                return null
            }
            return item as Reminder?
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Combines type and id so rows of different types with the same id stay distinct. For example,
     * type 1 with id 42 gives 10000042, and type 16 with id 42 gives 160000042. Ids of 10,000,000
     * or more can collide across types.
     */
    override fun getItemId(position: Int): Long {
        val item = items[position] as ListItem
        return (item.listType * 10000000L) + item.id
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is whatever the fragment's getPositionOf returns for the row, and
        // onCreateViewHolder hands that number to ViewHolderFactory.
        val item = items[position] as ListItem
        return fragment.getPositionOf(item)
    }

    /**
     * Out-of-range positions trigger a rebuild unless one is already running. The result is
     * clamped to the last entry, so with 5 entries position 9 reads entry 4; an empty list gives
     * -1.
     */
    override fun getSectionForPosition(position: Int): Int {
        val result: MutableList<Int> = sectionHelper.sectionPositions
        if (!sectionHelper.isBuilding && (result.isEmpty() || position < 0 || position >= result.size)) {
            sectionHelper.buildSections(items as ArrayList<ListItem>)
        }
        if (result.isEmpty()) return -1
        return result[min(position, result.size - 1)]
    }

    fun rebuildSections() {
        sectionHelper.buildSections(items as ArrayList<ListItem>)
    }

    /**
     * Same lazy rebuild and clamping as getSectionForPosition, reading sectionCounts and returning
     * -1 when that list is empty.
     */
    override fun getPositionForSection(sectionIndex: Int): Int {
        val result: MutableList<Int> = sectionHelper.sectionCounts
        val sectionCounts = sectionHelper.sectionCounts
        if (!sectionHelper.isBuilding && (sectionCounts.isEmpty() || sectionIndex < 0 || sectionIndex >= sectionCounts.size)) {
            sectionHelper.buildSections(items as ArrayList<ListItem>)
        }
        if (result.isEmpty()) return -1
        return result[min(sectionIndex, result.size - 1)]
    }

    /**
     * Copies the titles into a new array, so callers cannot change the helper's list; with no
     * titles the array is empty.
     */
    override fun getSections(): Array<Any?> {
        val sectionsList: MutableList<String> = sectionHelper.sectionTitles
        if (!sectionHelper.isBuilding && sectionsList.isEmpty()) {
            sectionHelper.buildSections(items as ArrayList<ListItem>)
        }
        val result = arrayOfNulls<Any>(sectionsList.size)
        sectionsList.toTypedArray().copyInto(result, 0, 0, sectionsList.size)
        return result
    }

    /**
     * Checks only rows the reminder predicate accepts, converts each to a Reminder and returns the
     * first match in list order, or null.
     */
    fun findReminder(predicate: Predicate<in Reminder?>): Reminder? {
        return items.stream()
            .filter(IsReminderListItemPredicate())
            .map<Reminder?> { ListItemToReminderFunction().apply(it as ListItem) }
            .filter(predicate)
            .findFirst()
            .orElse(null)
    }

    /**
     * Reads only the row at index 1. It returns the size of that row's space category list when
     * the row is of type 12, and 0 otherwise.
     */
    val spaceCategorySize: Int
        get() {
            if (items.isNotEmpty() && items.size > 1) {
                val `object` = items[1]
                if ((`object` as ListItem).listType == 12) {
                    return (`object` as SpaceCategoryWithCount).spaceCategoryList.size
                }
            }
            return 0
        }

    /** Row of the reminder with this uuid (a reminder inside a callback thread gives its thread's row); -1 when absent. */
    fun indexOfReminder(uuid: String?): Int {
        // findReminderByUuid can return a child of a type 16 thread, which is not a row itself.
        // indexOf then gives -1, and the scan below returns the thread row that contains it.
        val reminder = findReminderByUuid(uuid) ?: return -1
        val index = items.indexOf(reminder)
        if (index >= 0) {
            return index
        }
        return items.indexOfFirst { it is ListItem && it.listType == 16 && CallbackReminder.getReminders(it).contains(reminder) }
    }

    /** Number of reminder rows in the list (list types 1 and 16, as toReminder counts them). */
    fun getReminderCount(): Int = items.count { it is ListItem && toReminder(it) != null }

    /** The reminders shown (rows of list types 1 and 16), in list order; used to sort the list again. */
    fun getReminders(): List<Reminder> = items.mapNotNull { if (it is ListItem) toReminder(it) else null }

    /**
     * Walks a snapshot of the rows, so changes to items during the loop do not affect it. Type 1
     * rows match on their own uuid, and type 16 rows match on a child's uuid, returning that
     * child. An empty or null uuid returns null.
     */
    fun findReminderByUuid(uuid: String?): Reminder? {
        if (!TextUtils.isEmpty(uuid)) {
            val itemsCopy: MutableList<Any?> = ArrayList(items)
            for (i in itemsCopy.indices) {
                val item = itemsCopy[i] as ListItem
                if (item.listType == 1) {
                    if (TextUtils.equals((item as Reminder).uuid, uuid)) return item
                } else if (item.listType == 16) {
                    val child: Reminder? = CallbackReminder.getReminders(item).stream()
                        .filter(UuidEqualsPredicate(uuid)).findFirst().orElse(null)
                    if (child != null) return child
                }
            }
        }
        return null
    }

    /**
     * Only a pending sync row is re-added, always at the top, and never twice.
     */
    fun addSyncProgressItem() {
        if (syncProgressItem.isPending) {
            if (!items.contains(syncProgressItem)) {
                items.add(0, syncProgressItem)
            }
        }
    }

    /**
     * In non-search mode the update is dropped when updateTabletState reports true, and items stay
     * untouched.
     */
    fun updateList(subList: List<Any?>) {
        if (!isSearchMode && FeatureUtils2.updateTabletState(fragment.context)) {
            return
        }
        val items: MutableList<Any?> = this.items
        items.clear()

        // The search results row is added first, and only when the search fragment has items it is
        // looking for.
        if (fragment is SearchListFragment) {
            val lookingForItems = (fragment as SearchListFragment).lookingForItems
            if (!lookingForItems.isNullOrEmpty()) {
                searchResultsItem.items.clear()
                searchResultsItem.items.addAll(lookingForItems)
                items.add(searchResultsItem)
            }
        }

        // The region check only decides whether itemTouchHelper goes after or before the given
        // rows.
        if (FeatureUtils2.isSupportedForCurrentRegion(fragment.context)) {
            items.addAll(subList)
            if (fragment is SearchListFragment) items.add(fragment.itemTouchHelper)
        } else {
            if (fragment is SearchListFragment) items.add(fragment.itemTouchHelper)
            items.addAll(subList)
        }

        // The sync row is re-added after the clear, then sections are rebuilt from the new rows
        // before the full notify, so the indexer matches what is bound.
        addSyncProgressItem()
        rebuildSections()
        notifyDataSetChanged()
        
        if (!isSearchMode) {
            fragment.refresh()
        }
    }

    /**
     * Clearing the title lets the footer render from its new type; no notify is sent when the
     * footer is not a row.
     */
    fun updateFooterItem(type: Int) {
        footerItem.itemId = type
        footerItem.title = null
        val index = items.indexOf(footerItem)
        if (index > -1) notifyItemChanged(index)
    }

    fun setItems(list: MutableList<Any?>) {
        this.items.clear()
        allItems.clear()
        // hasItems is set before reorderSelectedItems runs below, because that method reads it.
        hasItems = list.isNotEmpty()

        if (fragment is SearchListFragment) {
            val isTabletState = FeatureUtils2.updateTabletState(fragment.context)
            // Adds itemTouchHelper when the tablet state matches search mode: a phone outside
            // search, or a tablet in search.
            if (!isSearchMode && !isTabletState || isSearchMode && isTabletState) {
                items.add(fragment.itemTouchHelper)
            }
        }

        category?.let {
            if (it is SearchListFragment) {
                AppLogger.Logger2.logInfo("ListAdapter", "no category item in search")
                return@let
            }

            val isTabletState = FeatureUtils2.updateTabletState(fragment.context)
            val mode = it.listMode

            // Tablets, any nonzero list mode, a non-empty label or a reorderable list get only the
            // count-less category row. Otherwise the auto category row comes first, followed by
            // the counted category row when more than one space category exists.
            if (isTabletState || mode != 0 || it.label.isNotEmpty() ||
                it.canReorder()) {
                items.add(noCountCategoryItem)
            } else {
                items.add(autoCategoryItem)
                if (categoryItem.spaceCategoryList.size > 1) {
                    items.add(categoryItem)
                } else {
                    items.add(noCountCategoryItem)
                }
            }
        }

        // Runs before the new rows are added, so the tips are reinserted among the header rows
        // only and end up above the list rows.
        reorderSelectedItems()
        items.addAll(list)
        allItems.addAll(list)

        // A reorderable list gets the section row plus the chosen templates when shouldAnimate is
        // set; a list with selection enabled gets every template without a section row.
        if (fragment.isReorderable) {
            items.add(tryItSection)
            if (tryItSection.shouldAnimate) {
                items.addAll(tryItSection.items)
            }
        } else if (fragment.isSelectionEnabled) {
            items.addAll(tryItSection.extraItems)
        }

        addSyncProgressItem()
        rebuildSections()
        notifyDataSetChanged()
        
        fragment.refresh()
    }

    /**
     * An empty or null message logs an error and returns the current updatedAt without changing
     * the row; otherwise it always forces the update.
     */
    fun showSyncingProgress(message: String?, isCompleted: Boolean): Long {
        if (!TextUtils.isEmpty(message) && fragment != null) {
            val state = if (isCompleted) SyncState.COMPLETED else SyncState.SYNCING
            return updateSyncProgress(message!!, MessageType.SYNC_GRAPH, state, true)
        }
        AppLogger.Logger2.logError("ListAdapter", "cannot showSyncingProgressView")
        return syncProgressItem.updatedAt
    }

    fun updateSyncProgress(message: CharSequence, messageType: MessageType, syncState: SyncState, force: Boolean): Long {
        // Forced updates use count 1 and others use 10. An update applies when nothing is pending
        // or its count is at least the stored one. After a forced update (stored 1), a normal call
        // (10) still applies; after a normal one (stored 10), a forced call (1) is skipped.
        val count = if (force) 1 else 10
        if (!syncProgressItem.isPending || count >= syncProgressItem.count) {
            syncProgressItem.updatedAt++
            syncProgressItem.isPending = true
            syncProgressItem.messageText = message.toString()
            syncProgressItem.messageType = messageType
            syncProgressItem.syncState = syncState
            syncProgressItem.isRead = syncState == SyncState.COMPLETED
            syncProgressItem.count = count

            // An existing row is rebound in place. A new row goes to index 0, and when the list
            // was scrolled to the top a ScrollOrAnimateRunnable for position 0 is posted.
            val position = items.indexOf(syncProgressItem)
            if (position > -1) {
                notifyItemChanged(position)
            } else {
                items.add(0, syncProgressItem)
                notifyItemInserted(0)
                
                (fragment as ListFragment).recyclerView?.let { recyclerView ->
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager && layoutManager.findFirstVisibleItemPosition() == 0) {
                        recyclerView.post(ScrollOrAnimateRunnable(recyclerView, 0))
                    }
                }
            }
        }
        return syncProgressItem.updatedAt
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Every holder this adapter receives must be a ListItemViewHolder, or the cast throws.
        val itemHolder = holder as ListItemViewHolder
        super.onViewAttachedToWindow(holder)

        itemHolder.anchorView?.let { view ->
            fragment.registerForContextMenu(view)
        }

        // Checkable rows are unhighlighted during multi-selection and made unselectable outside
        // it.
        if (itemHolder is CheckableItem) {
            if ((fragment as ListFragment).multiSelectHelper.isSelectionMode) {
                itemHolder.setHighlighted(false)
            } else {
                itemHolder.setSelectable(false)
            }
        } else if (itemHolder is AppBarOffsetListener) {
            offsetChangedListener.listenerRef = java.lang.ref.WeakReference<Any?>(itemHolder)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val itemHolder = holder as ListItemViewHolder
        super.onViewDetachedFromWindow(itemHolder)
        // Unregisters the anchor view from the context menu, the reverse of
        // onViewAttachedToWindow.
        itemHolder.onViewAttached()

        itemHolder.anchorView?.let { view ->
            fragment.unregisterForContextMenu(view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The header provider's view is reused only when it has items, and it is given the
        // fragment's RecyclerView first.
        if (viewType == 1 && headerProvider != null && headerProvider.hasItems()) {
            val view = headerProvider.view
            headerProvider.setRecyclerView((fragment as ListFragment).recyclerView)
            val itemHolder = ReminderViewHolder(view, category!!)
            return itemHolder
        }
        return ViewHolderFactory.create(parent, viewType, category!!)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ListItemViewHolder
        // Holders receive the whole row list and pick their own data, with no payloads and search
        // mode off.
        itemHolder.bindItem(items as ArrayList<ListItem>, null, false)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val itemHolder = holder as ListItemViewHolder

        if (itemHolder is ExpandCollapseViewHolder) {
            val context = itemHolder.itemView.context
            val hasItems = this.hasItems
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            // The try-it expand/collapse visibility preference is only ever written as true, and
            // only when setItems last saw a non-empty list.
            if (hasItems) {
                prefs.edit()
                    .putBoolean("preferences_try_it_expand_collapse_visible_value", true)
                    .apply()
            }
            if (!hasItems) {
                prefs.getBoolean("preferences_try_it_expand_collapse_visible_value", false)
            }
        }

        // On tablets in search, ordinary rows are forced visible, and all but header rows wrap
        // their content. Action, suggestion and empty-state rows follow expanded: collapsed means
        // GONE with height 0.
        if (fragment is SearchListFragment && DeviceChecker.isTablet(itemHolder.itemView.context)) {
            if (itemHolder !is ActionItemViewHolder && itemHolder !is SuggestionViewHolder && itemHolder !is EmptyStateViewHolder) {
                itemHolder.itemView.visibility = View.VISIBLE
                if (itemHolder !is ListHeaderViewHolder) {
                    val params = itemHolder.itemView.layoutParams
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    itemHolder.itemView.layoutParams = params
                }
            } else {
                itemHolder.itemView.visibility = if (expanded) View.VISIBLE else View.GONE
                val params = itemHolder.itemView.layoutParams
                if (expanded) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    params.height = 0
                }
                itemHolder.itemView.layoutParams = params
            }
            itemHolder.itemView.requestLayout()
        }

        itemHolder.bindItem(items as ArrayList<ListItem>, payloads, isSearchMode)
    }

    /**
     * Read only by the tablet search branch of the payload bind; changing it takes effect on the
     * next bind of those rows.
     */
    var expanded = true

    fun removeSyncProgressItem() {
        // Resets the shared row so a later update counts as new, and bumps updatedAt even when the
        // row is not shown.
        syncProgressItem.isPending = false
        syncProgressItem.updatedAt++
        syncProgressItem.syncState = SyncState.NONE
        syncProgressItem.isRead = false
        val position = items.indexOf(syncProgressItem)
        if (position > -1) {
            items.remove(syncProgressItem)
            notifyItemRemoved(position)
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        offsetChangedListener.onOffsetChanged(appBarLayout, verticalOffset)
    }

    /**
     * Unlike findReminderByUuid, type 16 rows match on the thread's own uuid and then add all
     * their children. Type 1 rows match on their own uuid.
     */
    fun getRemindersByUuids(uuids: HashSet<String>): HashSet<Reminder> {
        val reminders = HashSet<Reminder>()
        for (item in items) {
            val `object` = item as ListItem
            if (`object`.listType == 1) {
                if (uuids.contains((`object` as Reminder).uuid)) {
                    reminders.add(`object`)
                }
            } else if (`object`.listType == 16) {
                val callbackReminder = `object` as CallbackReminder
                if (uuids.contains(callbackReminder.uuid)) {
                    reminders.addAll(callbackReminder.reminders)
                }
            }
        }
        return reminders
    }

    /**
     * Same scan as findReminderByUuid, but it returns the row index, and for a matching child that
     * is the index of its thread row; no match, or an empty uuid, gives -1.
     */
    fun getIndexOfReminder(uuid: String?): Int {
        if (!TextUtils.isEmpty(uuid)) {
            val itemsCopy: MutableList<Any?> = ArrayList(items)
            for (i in itemsCopy.indices) {
                val item = itemsCopy[i] as ListItem
                if (item.listType == 1) {
                    if (TextUtils.equals((item as Reminder).uuid, uuid)) return i
                } else if (item.listType == 16) {
                    val child: Reminder? = CallbackReminder.getReminders(item).stream()
                        .filter(UuidMatchPredicate(uuid)).findFirst().orElse(null)
                    if (child != null) return i
                }
            }
        }
        return -1
    }

    /**
     * Returns a new list of the non-null rows, so callers can change it without touching items.
     */
    fun getItemsCopy(): MutableList<Any> {
        val reminders: MutableList<Any> = ArrayList()
        Collections.unmodifiableList(items).forEach { if (it != null) reminders.add(it) }
        return reminders
    }

    /** Number of lists in the category row. */
    fun getCategoryCount(): Int = categoryItem.spaceCategoryList.size

    /** The category row's data (updated when the lists change). */
    val categoryHeader: SpaceCategoryWithCount get() = categoryItem

    /** The tips shown at the top of the list (kept in selectedItems, see reorderSelectedItems). */
    val tipItems: MutableList<Any?> get() = selectedItems

    /** Puts the current tips back at the top of the list. */
    fun rebuildTips() {
        reorderSelectedItems()
    }

    /** Rebinds every row, so backgrounds and dividers follow the rows' new neighbours. */
    fun refreshItemState() {
        // Covers every current row; rows added after the call are not included.
        notifyItemRangeChanged(0, items.size)
    }

    /** The empty-list text lives in the footer row. */
    val emptyItem: FooterItem get() = footerItem

    /** Sets the title the footer shows for an empty list. */
    fun setEmptyTitle(titleResId: Int) {
        footerItem.titleResId = titleResId
        val index = items.indexOf(footerItem)
        if (index > -1) notifyItemChanged(index)
    }

    /** Rebinds the subheader rows at these positions after the section index changed (built off the main thread, so posted to it). */
    fun updateIndexesForBind(positions: List<Int>) {
        // The bound check runs when the posted block executes, so positions that no longer exist
        // by then are skipped.
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            for (position in positions) {
                if (position in 0 until items.size) notifyItemChanged(position)
            }
        }
    }

    /** The rows currently shown (the adapter's item list). */
    val currentItems: MutableList<Any?> get() = items

    /** The shown reminder with this uuid (search feedback reads its title); throws when none is shown. */
    fun getItemsCopyReminder(uuid: String): Reminder =
        getItemsCopy().first { it is Reminder && it.uuid == uuid } as Reminder

    /**
     * Sums a per-row count from ListItemSizeCounter over every row, not just the reminder rows.
     */
    val totalReminderCount: Long
        get() = items.stream()
            .mapToInt(ListItemSizeCounter())
            .sum().toLong()

    val searchResultCount: Int
        get() {
            // Reads the count straight from the fragment's itemTouchHelper.
            return fragment.itemTouchHelper.count
        }

    fun reorderSelectedItems() {
        val category = this.category
        if (category != null) {
            // Nothing moves when there is no category, no tips, or the list mode is 1001.
            if (selectedItems.isNotEmpty() && category.listMode != 1001) {
                // A single tip with itemId 8 is removed and left out when the list has no items.
                // Any other tips are reinserted at the first index ListTypeExclusionFilter
                // accepts, or at the end when it accepts none.
                val keepRemoved = selectedItems.size == 1 &&
                        (selectedItems[0] as SuggestionViewHolderHolder).itemId == 8 &&
                        !this.hasItems
                items.removeAll(selectedItems)
                if (!keepRemoved) {
                    val index = IntStream.range(0, items.size)
                        .filter(ListTypeExclusionFilter(this))
                        .findFirst()
                        .orElse(items.size)
                    items.addAll(index, selectedItems)
                }
            }
        }
    }

    /**
     * Set by setItems from whether its list was non-empty; read by reorderSelectedItems and the
     * try-it preference write during binding.
     */
    var hasItems: Boolean = false

    /** Set when the first rows (header, filters, suggestions) must be rebound; SearchListActivity's inset
     *  pass on a split tablet layout clears it and refreshes rows 0 to 2 once. */
    @JvmField var needsRefresh: Boolean = false
}
