/*
 * Drives the search screen of the reminder list: it shows recent history and suggestions while the
 * query is empty, and search results once a query or result exists. The host activity, reached
 * through the optional `host`, supplies the query text; `SearchListPresenter` runs the search and
 * keeps the per-uuid maps (cached ranks, similarities, titles, texts) that this fragment reads for
 * analytics and feedback JSON. Results come in through `sortAndSubmit`, which moves `searchMode`
 * to SEARCH_RESULT, and `updateReminders` moves it back to LOAD_HISTORY only when the query and
 * result count are both empty. `onCreateView` must run before most other methods, because it sets
 * `container`, `emptyView` and `tabletContainer`, which later code dereferences with `!!`.
 */
package com.samsung.android.app.reminder.ui.list.search

import seslcompat.seslSetFadingEdgeEnabled
import seslcompat.seslSetGoToTopEnabled
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Insets
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.analytics.SamsungAnalyticsHelper
import app.floating.FloatingLayoutActivity
import app.list.category.FeedbackListener
import app.list.category.ListHeaderViewHolder
import app.list.category.HeaderListItem as ShareMemberRunnable
import app.log2.AppLogger
import android.transition.TransitionManager as TransitionHelper
import android.transition.Transition as ViewTransition
import app.ui.DeviceChecker
import app.annotations2.ActivityHelper
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.base.utils.ActivityUiUtils
import com.samsung.android.app.reminder.base.utils.CollectionUtils
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SearchInput
import com.samsung.android.app.reminder.ui.common.utils.AccessibilityUtils2
import com.samsung.android.app.reminder.ui.common.utils.EditTextUtils
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils
import com.samsung.android.app.reminder.ui.detail.add.viewholders.AddViewTypeResolver as DetailLaunchHelper
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.DualConsumer
import com.samsung.android.app.reminder.ui.list.BaseListContract
import com.samsung.android.app.reminder.ui.list.ListFragment
import com.samsung.android.app.reminder.ui.list.SearchListSorter
import com.samsung.android.app.reminder.ui.list.SuspendingListTask
import com.samsung.android.app.reminder.ui.list.viewholders.MessageType
import ui.list.util.BaseListUtils
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Date
import java.util.Locale
import java.util.Optional
import java.util.stream.IntStream
import org.json.JSONArray
import org.json.JSONObject

/**
 * Search list screen; it is also the callback target for the presenter and for feedback requests,
 * and it publishes itself through `FragmentHolder.current` for as long as it is created.
 */
open class SearchListFragment : ListFragment(), SearchListCallback, FeedbackListener {
    /**
     * Shared list-header state, starting expanded; `getItemTouchHelper` returns it, and state
     * restore writes the filter type and expanded flag back into it through the adapter.
     */
    val stateHolder = ShareMemberRunnable().apply { isExpanded = true }
    val scrollListener = SearchListScrollListener(this)
    /**
     * Must be assigned before `onCreateView`, which calls `handleIntent` and `start` on it.
     */
    lateinit var searchPresenter: SearchListPresenter
    @JvmField
    var host: SearchEventListener? = null
    private var container: ViewGroup? = null
    var emptyView: View? = null
    private var tabletContainer: View? = null
    var scrollOffset: Int = 0
    /**
     * Query suggestions (text, status type) the adapter shows in one row above the results; the
     * row is left out while this is null or empty.
     */
    var lookingForItems: ArrayList<Any?>? = null
    /**
     * Starts in history mode; `setSearchMode` ignores repeated values, so the accessibility
     * announcement fires only on an actual switch to results.
     */
    private var searchMode: SearchMode = SearchMode.LOAD_HISTORY
    /**
     * Copy of the presenter's input taken at the last submit, used to decide whether a new submit
     * should scroll back to the top.
     */
    private var searchInput: SearchInput? = null
    override fun getListMode(): Int = 0
    /**
     * The screen id depends on selection mode, so analytics reported under it tell selection-mode
     * events apart from normal browsing.
     */
    override val screenId: Int get() = if (listState.isSelectionMode)
        2131953253 else 2131953251

    override fun getItemTouchHelper(): ShareMemberRunnable = stateHolder
    /**
     * Editing is allowed only when the base list allows it, the empty view is not showing, there
     * is a query or a result, and the presenter's recent history is empty. For example, an empty
     * query with no results makes `hasSearchContent` false, so editing stays off.
     */
    override fun isListEditable(): Boolean {
        val checkHasEmptyText = emptyView?.visibility == View.VISIBLE
        val isSearchViewContainContent = hasSearchContent()
        val isInputMethodShowing = searchPresenter.recentHistory.size > 0
        return super.isListEditable() && !checkHasEmptyText && isSearchViewContainContent && !isInputMethodShowing
    }

    override fun getLabel(): String? = ""
    override val presenter: BaseListContract get() = searchPresenter
    fun onUpdate(view: Any?) {
        throw NullPointerException()
    }

    /**
     * Refreshes are skipped while there is no query and no result, so the history view is not
     * replaced by a base-list reload.
     */
    override fun refreshList() {
        if (hasSearchContent()) {
            super.refreshList()
        }
    }

    override fun onViewModeChanged(enabled: Boolean) {
        super.onViewModeChanged(true)
        Optional.ofNullable(host).ifPresent(ViewModeConsumer())
    }

    override fun onViewModeRestored() {
        super.onViewModeRestored()
        Optional.ofNullable(host).ifPresent(ViewModeRestoreConsumer(this))
    }

    /**
     * List type 1 items are given view type 100; every other list type is used as its own view
     * type.
     */
    override fun getItemType(item: ListItem): Int {
        if (item.listType == 1) {
            return 100
        }
        return item.listType
    }

    override fun updateFloatingToolbar() {
        super.updateFloatingToolbar()
        (floatingHost as FloatingLayoutActivity).setToolbarRecyclerView(recyclerView!!)
    }

    /**
     * The host is passed to `ClearSearchConsumer` before dispatch. List types 4, 6 and 21 run
     * their runnable after a 150 ms delay; any other type falls through to the base click
     * handling. For type 1, the item is cast to `Reminder` and its title is saved to search
     * history first.
     */
    override fun onItemViewClicked(item: ListItem?, view: View) {
        if (item == null) {
            return
        }

        Optional.ofNullable(host).ifPresent(ClearSearchConsumer())

        if (item.listType == 4) {
            uiHandler.postDelayed(SuggestionItemClickAction(this, item, view), 150L)
        } else if (item.listType == 6) {
            uiHandler.postDelayed(ClearHistoryTask(this, view), 150L)
        } else if (item.listType == 21) {
            uiHandler.postDelayed(SuggestionClickRunnable(this, item, view), 150L)
        } else {
            if (item.listType == 1) {
                searchPresenter.saveSearchHistory((item as Reminder).title, false, false)
            }
            super<ListFragment>.onItemViewClicked(item, view)
        }
    }

    override fun onItemsUpdated() {
        ActivityHelper.hideKeyboard(activity)
    }

    /** A reminder copied in the detail screen ("copy") opens in the add screen as a new reminder. */
    override fun onReminderUpdated(reminder: Reminder) {
        val activity = activity ?: return
        BaseListUtils.openAddReminder(activity, reminder.uuid, null, 0, 1020, false, true, null)
    }

    override fun onSpaceChanged(type: Int) {
        searchPresenter.setFilterType(type)
    }

    /**
     * Keeps the adapter's current items, in adapter order, whose reminder uuid has an entry in the
     * presenter's `cachedUuids`.
     */
    fun getVisibleReminders(): ArrayList<ListItem> {
        val items = getAdapter().currentItems
        val result: ArrayList<ListItem> = ArrayList()
        for (i in items.indices) {
            val listItem = items[i] as ListItem
            if (searchPresenter.cachedUuids.containsKey(listItem.reminderUuid)) {
                result.add(listItem)
            }
        }
        return result
    }

    /**
     * The bottom offset is the largest of the floating bottom layout's height minus the floating
     * margin, the host's bottom offset, and the bottom inset. A vertical margin is added to it,
     * except on a tablet outside selection mode. Example: floating 120, host 80, inset 48 and
     * margin 16 give 120 + 16 = 136.
     */
    override fun getReorderMode(): Int {
        val isTablet = DeviceChecker.isTablet(activity)
        var floatingOffset = 0
        val verticalMargin = if (isTablet && !listState.isSelectionMode) 0 else resources.getDimensionPixelOffset(2131166163)
        val homeBottomOffset = Optional.ofNullable(host)
                .map(BottomOffsetFunction()).orElse(0) as Int
        val floatingActivity = floatingHost as FloatingLayoutActivity
        val bottomLayout = floatingActivity.bottomLayout
        if (bottomLayout != null) {
            floatingOffset = bottomLayout.getLayoutHeight(0) - ActivityUiUtils.getFloatingMargin(floatingActivity)
        }
        val bottomOffset = Math.max(Math.max(floatingOffset, homeBottomOffset),
                ActivityUiUtils.getBottomInset(activity))
        return bottomOffset + verticalMargin
    }

    /**
     * Finds the first item with list type 7 and sets `skipNextLayout` on its header's content
     * layout, so that row skips its next layout pass; the delayed transition then starts on
     * `container`.
     */
    override fun onSpanChanged(transition: ViewTransition) {
        val items = getAdapter().currentItems

        // Stays -1 when no type 7 item exists, and in that case no holder is touched.
        var sugestionHeaderIndex = -1
        val size: Int = items.size
        for (i in 0 until size) {
            val listItem = CollectionUtils.getOrNull(i, items) as ListItem?
            if (listItem != null && listItem.listType == 7) {
                sugestionHeaderIndex = i
                break
            }
        }

        if (sugestionHeaderIndex != -1) {
            val holder: ViewHolder? = recyclerView!!.findViewHolderForAdapterPosition(sugestionHeaderIndex)
            if (holder is ListHeaderViewHolder) {
                holder.contentLayout?.skipNextLayout = true
            }
        }
        TransitionHelper.beginDelayedTransition(container!!, transition)
    }

    /**
     * Outside selection mode the call does nothing and nothing is logged.
     */
    override fun setAllSelected(value: Boolean) {
        if (!listState.isSelectionMode) {
            return
        }
        super.setAllSelected(value)
        SamsungAnalyticsHelper.logEvent(context, 2131953253, 2131952317)
    }

    /**
     * Ignores the passed insets and calls the base class with null; `tabletContainer` then gets a
     * scaled margin. While the fragment is detached it only logs.
     */
    override fun updateLayoutInsets(insets: Insets?) {
        if (activity != null && isAdded) {
            super.updateLayoutInsets(null)
            LayoutParamsUtils.applyMarginWithScale(requireActivity(), tabletContainer, 0.0f, 12)
            return
        }
        AppLogger.e(TAG, "not to updateTabletLayout")
    }

    /**
     * update searchMode as passed mode.
     */
    fun setSearchMode(mode: SearchMode) {
        if ((searchMode == mode) || context == null) {
            return
        }

        searchMode = mode
        if (mode == SearchMode.SEARCH_RESULT) {
            AccessibilityUtils2.announce(context, SearchTitleFunction())
        }
    }

    /**
     * True when the adapter counts any search result or the host's query text is non-empty; with
     * no host the query counts as "".
     */
    fun hasSearchContent(): Boolean {
        val query = Optional.ofNullable(host)
                .map(SearchViewFunction())
                .orElse("")
        return getAdapter().searchResultCount != 0 || !TextUtils.isEmpty(query)
    }

    /**
     * With content, the text is a plural string built from the adapter's reminder count; otherwise
     * the tablet state picks one of two fixed strings.
     */
    fun getSearchResultDescription(): String {
        if (hasSearchContent() && context != null) {
            return context!!.resources.getQuantityString(2131820631,
                    getAdapter().getReminderCount().toInt(), getAdapter().getReminderCount().toInt())
        }
        if (FeatureUtils2.updateTabletState(requireContext())) {
            return getString(2131953101)
        }
        return getString(2131953887)
    }

    /**
     * When the host activity is a `SearchListActivity`, reports the selected reminder's score and
     * position before opening it; the detail screen then opens with the current query and a view
     * type resolved from the reminder.
     */
    override fun onReminderSelected(reminder: Reminder) {
        val activity = activity
        if (activity == null || recyclerView == null) {
            AppLogger.e(TAG, "cannot showReminderDetailView " + reminder.uuid)
            return
        }
        dismissSnackBar()
        ActivityHelper.hideKeyboard(getActivity())

        if (activity is SearchListActivity) {
            val similarityMap = searchPresenter.similarityByUuid
            val uuid = reminder.uuid
            var octSelectedSimilarity = similarityMap[uuid]
            if (octSelectedSimilarity == null) {
                // Full-text matches without a similarity score count as the top score.
                val ftsUuids = searchPresenter.localSearchedUuids
                if (ftsUuids != null && ftsUuids.contains(uuid)) {
                    octSelectedSimilarity = 10000.0f
                }
            }

            // `visibleIndex` is the selected uuid's position in the adapter's reminder list, or -1
            // when it is not listed.
            val reminders = ArrayList(getAdapter().getReminders())
            var visibleIndex: Int = IntStream.range(0, reminders.size)
                    .filter(UuidMatchPredicate(uuid, reminders))
                    .findFirst()
                    .orElse(-1)

            var numberOfFts = 0
            var numberOfOct = 0
            var selectedIndex = -1
            val sortedSimilarities = ArrayList<Float>()
            // Null scores are skipped; scores equal to 10000 are counted in `numberOfFts`, scores
            // equal to 100 in `numberOfOct`, and only the rest are ranked. Example: {a: 0.8, b:
            // 10000, c: 0.5, d: 100} gives one of each count and the list [0.8, 0.5].
            for (v in similarityMap.values) {
                if (v == null) {
                    continue
                }

                if (v == 10000.0f) {
                    numberOfFts++
                    continue
                }

                if (v == 100.0f) {
                    numberOfOct++
                    continue
                }

                sortedSimilarities.add(v);
            }

            sortedSimilarities.sortWith(Comparator.reverseOrder())
            // The rank is taken from the descending list, so selecting c in the example gives 1. A
            // selected score of 10000 or 100 is never in that list and gives -1.
            selectedIndex = if (octSelectedSimilarity != null) sortedSimilarities.indexOf(octSelectedSimilarity) else -1


            // SA: Send selected list based on search query, total number of list, position of selected list, selected list similarity
            activity.reportSearchEvent(
                    2131952386,
                    octSelectedSimilarity ?: -10000.0f,
                    sortedSimilarities.size,
                    numberOfFts,
                    numberOfOct,
                    selectedIndex,
                    visibleIndex)
        }

        val query = Optional.ofNullable(host)
                .map(SearchViewFunction())
                .orElse("")

        BaseListUtils.openAddReminder(activity, reminder.uuid,
                query, DetailLaunchHelper.resolve(reminder, 1),
                0,
                true, false, null)
    }

    /**
     * Applies the scroll distance to the recycler view's margin parameters through
     * `BottomMarginConsumer`.
     */
    fun postScroll(scroll_dist: Int) {
        LayoutParamsUtils.applyMarginParams(recyclerView, BottomMarginConsumer(scroll_dist))
    }

    override fun getSelectedItems(): ArrayList<Any?> = arrayListOf()

    /**
     * The empty text is the feedback JSON, so it is "" whenever no search has been recorded.
     */
    override fun getEmptyText(): String? {
        return buildFeedbackJson()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SearchEventListener) {
            host = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    /**
     * Re-applies insets and the fading edge, which depend on configuration. With no query and no
     * results, it reloads reminders in tablet state and otherwise clears the list; in all other
     * cases it resubmits a copy of all items so rows rebind.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutInsets(null)
        recyclerView!!.seslSetFadingEdgeEnabled(true,
                context!!.resources.getDimension(2131167414).toInt(),
                context!!.resources.getDimension(2131167413).toInt())

        val query = Optional.ofNullable(host)
                .map(SearchViewFunction())
                .orElse("")
        val searchResultCount = listAdapter.searchResultCount
        if (TextUtils.isEmpty(query) && searchResultCount == 0) {
            if (FeatureUtils2.updateTabletState(requireContext())) {
                searchPresenter.loadReminders()
            } else {
                getAdapter().setItems(mutableListOf())
            }
        } else {
            getAdapter().setItems(ArrayList(getAdapter().allItems))
        }
    }

    /**
     * Ignored while the fragment is detached. The base class always gets `sortNeeded` false and
     * `ShowRemindersRunnable` as its completion, whatever the caller passed.
     */
    override fun sortAndSubmit(list: List<*>?, sortNeeded: Boolean, onComplete: Runnable?) {
        if (!isAdded) {
            return
        }
        setSearchMode(SearchMode.SEARCH_RESULT)
        // Cancels any pending empty-view message so results that arrive do not get covered by a
        // delayed empty view; an empty result leaves it to show the empty message.
        if (!list.isNullOrEmpty()) {
            uiHandler.removeMessages(MSG_SHOW_EMPTY_VIEW)
            emptyView!!.visibility = View.GONE
        }

        // Scrolls to the top only when the input differs from the one stored at the last submit,
        // so a repeat submit of the same search keeps the scroll position.
        if (!SearchInput.equals(searchInput, searchPresenter.searchInput)) {
            recyclerView!!.scrollToPosition(0)
        }
        searchInput = SearchInput(searchPresenter.searchInput)

        super.sortAndSubmit(list, false, ShowRemindersRunnable(this))
    }

    override fun createSorter(): SuspendingListTask {
        return SearchListSorter(searchPresenter)
    }

    /**
     * Opens the search settings screen with the current feedback JSON as the "feedback_data"
     * extra. The item counts as handled even when there is no activity to start it from.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        if (item.itemId == 2131361889) {
            val activity = activity
            if (activity != null) {
                val intent = Intent(activity, SearchSettingActivity::class.java)
                intent.putExtra("feedback_data", buildFeedbackJson())
                ActivityLauncher.startActivity(activity, intent)
            }
            return true
        }
        return false
    }

    // The search counterpart of ListFragment's sort-type check: results never carry the try-it
    // templates that ListAdapter2 adds to lists that enable this.
    override fun isSelectionEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return 2131560052
    }

    /**
     * Applies the items only in history state (no query and no result count); it also cancels a
     * pending empty-view message and hides the sync graph progress row. The list host is told
     * about the items in every attached case.
     */
    fun updateReminders(items: ArrayList<ListItem>) {
        if (!isAdded) {
            return
        }

        val query = Optional.ofNullable(host)
                .map(SearchViewFunction())
                .orElse("")

        if (TextUtils.isEmpty(query) && listAdapter.searchResultCount == 0) {
            setSearchMode(SearchMode.LOAD_HISTORY)
            uiHandler.removeMessages(MSG_SHOW_EMPTY_VIEW)

            emptyView!!.visibility = View.GONE
            val adapter = adapter
            if (getAdapter().syncProgressItem.messageType == MessageType.SYNC_GRAPH) {
                getAdapter().removeSyncProgressItem()
            }
            getAdapter().updateList(items)
        }
        listHost?.onItemsLoaded(items)
    }

    /**
     * A `MSG_SHOW_EMPTY_VIEW` message makes the empty view visible; `sortAndSubmit` and
     * `updateReminders` remove pending ones first. All other messages go to the base class.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_SHOW_EMPTY_VIEW -> {
                emptyView!!.visibility = View.VISIBLE
                return true
            }
        }
        return super.handleMessage(msg)
    }

    /**
     * Views are looked up before `updateLayoutInsets`, which uses `tabletContainer`. The launch
     * intent is handed to the presenter before `start`. Restored state is applied next: the query
     * is pushed back to the host, and the filter type goes to both the header state and the
     * presenter.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        this.container = view!!.findViewById(R.id.scale_container)
        emptyView = view.findViewById(R.id.empty_view)
        tabletContainer = view.findViewById(R.id.map_container)
        updateLayoutInsets(null)

        EditTextUtils.handleIntent(searchPresenter,
            Optional.ofNullable(activity)
                    .map { it.intent }.orElse(null))
        searchPresenter.start()

        savedInstanceState?.let {
            val query: String? = it.getString(BUNDLE_KEY_QUERY)
            if (!TextUtils.isEmpty(query)) {
                Optional.ofNullable(host).ifPresent(SearchQueryConsumer(query!!));
            }
            val type = it.getInt(BUNDLE_KEY_FILTER_TYPE)
            val expanded = it.getBoolean(BUNDLE_KEY_IS_EXPANDED)
            getAdapter().fragment.itemTouchHelper.filterType = type
            getAdapter().fragment.itemTouchHelper.isExpanded = expanded
            searchPresenter.setFilterType(type)
        }

        val query = Optional.ofNullable(host)
                .map(SearchViewFunction())
                .orElse("")
        val searchResultCount = listAdapter.searchResultCount

        // An empty screen in tablet state loads reminders at once, instead of waiting for a query.
        if (TextUtils.isEmpty(query) && searchResultCount == 0 &&
                FeatureUtils2.updateTabletState(requireContext())) {
            searchPresenter.loadReminders()
        }

        Optional.ofNullable(listHost)
                .ifPresent(DualConsumer(this, 1))

        getAdapter().updateFooterItem(2131953803)
        recyclerView!!.addOnScrollListener(scrollListener)
        recyclerView!!.isFocusable = false

        SearchListUtils.setHideInputMethodOnTouchCancel(recyclerView, activity,
                RefreshRunnable(this))
        recyclerView!!.seslSetFadingEdgeEnabled(true,
                context!!.resources.getDimension(2131167414).toInt(),
                context!!.resources.getDimension(2131167413).toInt())
        recyclerView!!.seslSetGoToTopEnabled(true)
        // Published here and cleared in `onDestroy`, so the holder only refers to a created
        // fragment.
        FragmentHolder.current = FragmentHolder(this)

        (floatingHost as FloatingLayoutActivity).setToolbarRecyclerView(recyclerView!!)
        if (FeatureUtils2.updateTabletState(requireContext())) {  // tablet or landscape
            (floatingHost as FloatingLayoutActivity).setBottomRecyclerView(recyclerView!!)
        }

        Optional.ofNullable(host).ifPresent(SearchRecyclerBinder(this))

        return view
    }

    /**
     * Disposes the presenter's reminder observer, if there is one, so it stops delivering to this
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        searchPresenter.reminderObserver?.dispose()
        FragmentHolder.current = null
    }

    /**
     * Saves the query and expanded state under the keys that `onCreateView` reads back.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        bundle.putString(BUNDLE_KEY_QUERY, Optional.ofNullable(host)
                .map(SearchViewFunction())
                .orElse("") as String?)
        bundle.putInt(BUNDLE_KEY_FILTER_TYPE, getAdapter().searchResultCount)
        bundle.putBoolean(BUNDLE_KEY_IS_EXPANDED,
                getAdapter().fragment.itemTouchHelper.isExpanded)
    }

    /**
     * Prefers the presenter's `qpResult` over the typed query text; in both cases each line break
     * becomes a space, so "buy\r\nmilk" becomes "buy milk". Returns "" while the fragment is
     * detached or there is no host.
     */
    fun getSearchQuery(): String {
        if (isAdded && host != null) {
            val searchListActivity = host as SearchListActivity
            val qpResult = searchListActivity.presenter.qpResult

            if (!TextUtils.isEmpty(qpResult)) {

                val qpString = Regex("(\r\n|\n\r|\r|\n)").replace(qpResult!!, " ")
                return qpString
            } else {
                val queryString = searchListActivity.searchViewHolder.getQueryText()
                val regexValue = Regex("(\r\n|\n\r|\r|\n)").replace(queryString, " ")
                return regexValue
            }
        }
        return ""
    }

    /**
     * Asks the models provider for "GET_MODEL_VERSION" and formats the first float with three
     * decimals in the default locale, so 1.2 becomes "1.200". A missing array gives null, and so
     * does any exception, including a null bundle.
     */
    fun getModelVersion(): String? {
        try {
            val bundle = context!!.contentResolver.call(modelsUri, "GET_MODEL_VERSION", null, null)
            val version = bundle!!.getFloatArray("model_version")
            if (version == null) {
                return null
            }
            val modelVersion = String.format(Locale.getDefault(), "%.3f", version[0])
            Log.i(TAG, "Semantic getModelVersion : $modelVersion")
            return modelVersion
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Returns "" when there is no keyword or `lastSearchTime` is -1, and also when building the
     * JSON throws. Otherwise it holds the search time, query, cached result count, model version
     * and one entry per ranked result.
     */
    fun buildFeedbackJson(): String {
        val input = SearchInput(searchPresenter.searchInput)
        val queryList = ArrayList<String?>()
        if (!TextUtils.isEmpty(input.keyword)) queryList.add(input.keyword)
        val searchTime = searchPresenter.lastSearchTime
        if (searchTime == -1L || queryList.isEmpty() || TextUtils.isEmpty(queryList[0])) return ""
        try {
            val data = JSONObject()
            val formatter = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault())
            val date = Date(searchTime)
            val now = formatter.format(date)
            data.put("date", now)

            data.put("queryString",queryList[0])
            data.put("searchResultCnt",searchPresenter.cachedUuids.size)

            data.put("modelVersion",getModelVersion())

            val list = JSONArray()
            val uuidList = searchPresenter.pendingUuids
            val titleList = searchPresenter.titleByUuid
            val textList = searchPresenter.textByUuid
            val similarityList = searchPresenter.similarityByUuid
            val cachedUuids = searchPresenter.cachedUuids
            // Walks `pendingUuids` in order and skips uuids with no `cachedUuids` rank. UIRank is
            // the position in `pendingUuids`, so pending [a, b, c] with ranks {a: 2, c: 1} give a
            // as UIRank 1 and c as UIRank 3.
            for (it in uuidList.indices) {
                val info = JSONObject()
                if (!cachedUuids.containsKey(uuidList[it])) continue
                info.put("SemanticRank", cachedUuids[uuidList[it]])
                info.put("UIRank", it + 1)
                info.put("title", getAdapter().getItemsCopyReminder(uuidList[it] as String).title)
                // A score is written only when the presenter has a similarity for this uuid.
                similarityList[uuidList[it]]?.let {info.put("score",it)}
                var embeddingTargetTexts = JSONArray()
                if(titleList.containsKey(uuidList[it])) embeddingTargetTexts.put(titleList[uuidList[it]])
                if(textList.containsKey(uuidList[it])){
                  var text=textList[uuidList[it]]
                  text=text!!.replace("\u001f"," ")
                  embeddingTargetTexts.put(text)
                }
                info.put("embeddingTargetText",embeddingTargetTexts)

                list.put(info)
            }
            data.put("searchResult", list)
            Log.i(TAG, data.toString())
            return data.toString()
        } catch (e: Exception) {
            Log.i(TAG, "" + e.message)
            return ""
        }

    }

    /**
     * LOAD_HISTORY is set by `updateReminders` on an empty query; SEARCH_RESULT is set by every
     * attached `sortAndSubmit`.
     */
    enum class SearchMode {
        LOAD_HISTORY, // use loaded reminders
        SEARCH_RESULT // use searched reminders

    }
    companion object {
        private const val TAG = "SearchListFragment"
        private const val BUNDLE_KEY_QUERY = "query"
        private const val BUNDLE_KEY_FILTER_TYPE = "filterType"
        private const val BUNDLE_KEY_IS_EXPANDED = "expanded"
        /**
         * Message `what` code handled in `handleMessage` to show the empty view.
         */
        private const val MSG_SHOW_EMPTY_VIEW = 1500

        @JvmField
        val modelsUri: Uri = Uri.parse("content://com.samsung.android.ssco.models")
    }
}
