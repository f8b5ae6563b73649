/*
 * Runs the location picker's searches and shows their results in an expandable list. A keyword
 * search fetches suggestions and geocoded addresses together and merges them into one group. A
 * region search puts the current region's entry in front of the suggestions. Both run off the main
 * thread behind a progress dialog and end in setSearchList, which rebuilds the adapter and expands
 * every group. Taps and history deletions come back from the adapter as streams subscribed at
 * construction and are routed to the list fragment or its presenter by item type. Every
 * subscription goes into the given CompositeDisposable, so disposing it stops pending searches and
 * click handling.
 */
package com.samsung.android.app.calendar.commonlocationpicker

import android.annotation.SuppressLint
import android.content.Context
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.search.Criteria as SearchCriteria
import android.location.Address
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.samsung.android.app.calendar.commonlocationpicker.location.LocationListFragment
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData
import com.samsung.android.app.calendar.commonlocationpicker.utils.LocationUtils
import com.samsung.android.libcalendar.common.location.Coordinates
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import app.text.locale.LocaleTextUtils
import app.keyguard.ViewVisibility
import semcompat.semSetRoundedCorners

/**
 * The presenter is held only weakly, so each search first reads it and just logs and returns once
 * it has been collected; the disposables and list fragment are held strongly.
 */
class LocationSearchResultView(rootView: View,
                               presenter: LocationPresenter,
                               private val disposables: CompositeDisposable,
                               private val listFragment: LocationListFragment) {
    private val context = rootView.context
    private val presenterRef = WeakReference(presenter)
    /**
     * Null until initListView finds the list, and again after destroyView; every use goes through
     * a null check.
     */
    private var listView: ExpandableListView? = null
    private val poweredByText: TextView

    /**
     * Its groups and children are replaced only in setSearchList, while initListView sets its
     * separator height.
     */
    private val adapter = LocationListAdapter()

    /** The line under the search bar; tablets stretch it to the content width. */
    val dividerView: View? = rootView.findViewById(R.id.item_divider)

    /** The view the list shows when it has no rows (no results or an error). */
    val errorLayout: View?
        get() = listView?.emptyView

    // Consuming group clicks keeps the groups from collapsing.
    private val expandAllIfItemClicked = ExpandableListView.OnGroupClickListener { _, _, _, _ ->
        true
    }

    /**
     * poweredByText is a non-null val, so it must be assigned before init ends; initListView also
     * expands the list once, which hides it if the adapter has no groups.
     */
    init {
        subscribeRegions()
        initListView(rootView)
        setupRegionButton(rootView)
        poweredByText = rootView.findViewById(R.id.powered_by_text_view)
    }

    /**
     * Both subscriptions go into disposables, so they end when that container is disposed or
     * cleared.
     */
    fun subscribeRegions() {
        disposables.add(adapter.observeItemClick(context)
                .subscribe { handleItemClick(it) })
        disposables.add(adapter.observeHistoryDelete(context)
                .subscribe { handleHistoryClick(it) })
    }

    fun searchPoi(context: Context, query: String, criteria: SearchCriteria) {
        val presenter = presenterRef.get() ?: run {
            Log.e(TAG, "Presenter is null on searchPOI")
            return
        }

        // Each side turns its own failure into a value: a failed suggestion fetch becomes the
        // empty titled group from createErrorGroup, and a failed address search becomes no places.
        // As a result, the zipped Single still succeeds when only one side fails. Only Address
        // entries of the geocoder result are kept.
        val results = Single.zip(
                presenter.suggestionController!!.fetchSuggestions(query, criteria)
                        .onErrorReturn { throwable -> createErrorGroup(context, throwable) },
                presenter.addressModel!!.search(query)
                        .map { toPlaceList(it.filterIsInstance<Address>()) }
                        .onErrorReturnItem(emptyList()),
                BiFunction { group: SearchHistoryList, places: List<PlaceSearchResult> ->
                    group.keyword = query
                    // Places go in front of the suggestions in the same group; for example, 2
                    // places and 3 suggestions give one group of 5, with the places at indices 0
                    // and 1.
                    group.items.addAll(0, places)
                    listOf(group)
                })
                .subscribeOn(Schedulers.io())
        // The dialog is shown when the chain is subscribed and dismissed in doFinally. doFinally
        // runs on success, error or disposal, so a disposed search still removes the dialog.
        val dialog = LocationUtils.createSearchDialog(context)
        disposables.add(results
                .doOnSubscribe { dialog.show() }
                .doFinally { dialog.dismiss() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onSearchSuccess(context, it)
                }) {
                    onSearchError(context, it)
                })
    }

    /**
     * A failure reading the current address is only logged, so no dialog, list update or
     * suggestion fetch follows.
     */
    fun searchRegion(query: String) {
        val presenter = presenterRef.get() ?: run {
            Log.e(TAG, "Presenter is null on searchRegion")
            return
        }

        disposables.add(presenter.getCurrentAddressSingle()
                .map { criteriaToResult(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadRegionSearch(presenter, query, it)
                }) {
                    onCoordinatesError(it)
                })
    }

    private fun loadRegionSearch(
            presenter: LocationPresenter,
            query: String,
            newRegion: SearchResultItem
    ) {
        // doOnError sits after the main-thread observeOn, so the list is first set to the region
        // entry alone. The same error then reaches handleSearchRegionError, which also shows the
        // no-results dialog.
        val regionResult = presenter.suggestionController!!.fetchSuggestions(query)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { addRegionItem(newRegion) }
                .subscribeOn(Schedulers.io())
        val dialog = LocationUtils.createSearchDialog(context)
        disposables.add(
                regionResult
                        .doOnSubscribe { dialog.show() }
                        .doFinally { dialog.dismiss() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            addRegionToGroup(newRegion, it)
                        }) {
                            handleSearchRegionError(it)
                        }
        )
    }

    /**
     * Requires the layout to contain the button, since the listener is set on the findViewById
     * result without a null check.
     */
    fun setupRegionButton(view: View) {
        view.findViewById<Button>(R.id.location_change_region_button)
                .setOnClickListener {
                    listFragment.loadCurrentRegion()
                }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSearchList(list: List<SearchHistoryList>) {
        with(adapter) {
            val listBuilder = SuggestionListBuilder(list)

            // Groups and children are both set before notifyDataSetChanged, so the list redraws
            // once with consistent data.
            groups = listBuilder.groupHolderList
            children = listBuilder.childHolderList
            notifyDataSetChanged()
        }

        listView?.let { expandAllGroups(it) }
    }

    fun initListView(parentView: View) {
        val view = parentView.findViewById<ExpandableListView>(R.id.location_picker_search_list)
        // If the layout has no such list, listView stays null and later list calls change no view.
        if (view != null) {
            adapter.apply {
                this.separatorHeight = context.resources.getDimensionPixelSize(2131165223)
            }
            view.setItemsCanFocus(true)
            view.setAdapter(adapter)
            view.setClickable(true)
            view.setOnGroupClickListener(expandAllIfItemClicked)
            // Returning false leaves the touch to the list itself; only a cancelled gesture hides
            // the keyboard.
            view.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_CANCEL) {
                    listFragment.hideKeyboardOnSearch()
                }
                false
            }

            expandAllGroups(view)
            view.semSetRoundedCorners(15)
        }
        listView = view
    }

    /** Empties the list. */
    fun clear() {
        setSearchList(emptyList())
    }

    /** Detaches the list from its adapter when the fragment goes away. */
    fun destroyView() {
        // The cast selects the ExpandableListAdapter overload, because ExpandableListView's plain
        // ListAdapter setter throws.
        listView?.setAdapter(null as android.widget.ExpandableListAdapter?)
        listView = null
    }

    /** After a size change the divider again spans the content width on tablets, as on creation. */
    fun updateScreenSize(activity: androidx.fragment.app.FragmentActivity) {
        if (text.highlight.CommonUiUtils.isTablet()) {
            dividerView?.layoutParams?.width = app.device.ScreenUtil.computeUsableWidth(activity)
            dividerView?.requestLayout()
        }
    }

    /**
     * Also sets visibility: gone with zero groups, visible otherwise. Only collapsed groups are
     * expanded, so a repeated call changes nothing for groups already open.
     */
    fun expandAllGroups(listView: ExpandableListView) {
        val count = adapter.getGroupCount()
        ViewVisibility.setVisibleOrGone(listView, count != 0)
        for (i in 0 until count) {
            if (!listView.isGroupExpanded(i)) {
                listView.expandGroup(i)
            }
        }
    }

    /**
     * Shows one group of type 4 holding just the region entry and replaces whatever the list
     * showed before.
     */
    private fun addRegionItem(newRegion: SearchResultItem) {
        val group = SearchHistoryList().apply {
            type = 4
            setItems(mutableListOf<ListItemData>(newRegion))
        }
        setSearchList(listOf(group))
    }

    /**
     * The region entry is always inserted first in the fetched group. With no suggestions the
     * no-results dialog appears, but the list still shows the group with that single entry. The
     * powered-by text is hidden in both cases.
     */
    private fun addRegionToGroup(
        newRegion: SearchResultItem,
        group: SearchHistoryList
    ) {
        if (group.items.isEmpty()) {
            context.showNoResultsDialog()
            ViewVisibility.setVisibleOrGone(poweredByText, false)
        } else {
            ViewVisibility.setVisibleOrGone(poweredByText, false)
        }
        group.items.add(0, newRegion)
        setSearchList(listOf(group))
    }

    private fun onSearchSuccess(context: Context, list: List<SearchHistoryList>) {
        // Counts as a hit when any group has items; with the single zipped group, that means at
        // least one place or suggestion.
        if (list.any { !it.items.isEmpty() }) {
            Log.i(TAG, "Success searching")
            ViewVisibility.setVisibleOrGone(poweredByText, false)
        } else {
            context.showNoResultsDialog()
            ViewVisibility.setVisibleOrGone(poweredByText, false)
        }

        setSearchList(list)
        listView?.let { expandAllGroups(it) }

        // Runs even for an empty result, so the fragment enters keyword-result mode either way.
        listFragment.setListMode(Constants.ListMode.KEYWORD_RESULT)
    }

    /**
     * The list is left unchanged; only the log and the dialog follow.
     */
    private fun onSearchError(context: Context, e: Throwable) {
        Log.e(TAG, "Error on search: $e")
        context.showNoResultsDialog()
    }

    private fun handleSearchRegionError(e: Throwable) {
        Log.e(TAG, "Error on search region: $e")
        context.showNoResultsDialog()
    }

    /**
     * Only logged; unlike the other error paths, no dialog is shown.
     */
    private fun onCoordinatesError(e: Throwable) {
        Log.e(TAG, "Getting coordinates Error on ChangeRegion: $e")
    }

    /**
     * Routes by item type: 1 goes to the fragment as a suggestion and 4 as a search result. Types
     * 2 and 3 are history rows whose HISTORY_TYPE extra picks the action. A missing key reads as 0
     * and is logged as unmatched.
     */
    private fun handleItemClick(data: ListItemData) {
        val type = data.type
        Log.i(FRAGMENT_TAG, "ListItemData is delivered[$type]")

        when (type) {
            1 -> {
                listFragment.onSuggestionClick(data)
            }

            2, 3 -> {
                when (data.extra.getInt("HISTORY_TYPE", 0)) {
                    -1 -> {
                        // HISTORY_TYPE -1 deletes all history for the fragment's current list
                        // mode.
                        listFragment.setSearchMode(5)
                        listFragment.presenter!!.deleteAllHistory(listFragment.listMode)
                    }

                    1, 2, 3 -> {
                        with(listFragment) {
                            setSearchMode(3)
                            val name = data.name
                            val address = data.address

                            // The shown text is the name followed by the address in parentheses,
                            // e.g. Cafe and Main St give Cafe(Main St), and a null name with that
                            // address gives (Main St). Only the bare name is submitted as the
                            // query.
                            val text = StringBuilder(if (TextUtils.isEmpty(name)) "" else name)
                            if (!LocaleTextUtils.isBlankText(address)) {
                                text.append('(')
                                text.append(address)
                                text.append(')')
                            }
                            updateSearchText(text.toString(), false)
                            submitQuery(name ?: "")
                        }
                    }

                    else -> Log.e(
                        FRAGMENT_TAG,
                        "No matched History Type on ItemClick",
                    )
                }
            }

            4 -> {
                listFragment.onSearchResultClick(data)
            }

            else -> Log.e(FRAGMENT_TAG, "No matched Type on ItemClick")
        }
    }

    /**
     * Deletes one history row; a Bundle without HISTORY_ID reads as id 0, which is still passed to
     * the presenter.
     */
    private fun handleHistoryClick(extra: Bundle) {
        with(listFragment) {
            setSearchMode(4)
            val historyId = extra.getInt("HISTORY_ID")

            presenter!!.deleteHistoryItem(listMode, historyId)
        }
    }

    /**
     * The JvmStatic functions only forward to the private instance steps, so they behave exactly
     * like them.
     */
    companion object {
        private const val TAG = "[LocationPicker] LocationSearchResultView"
        private const val FRAGMENT_TAG = "[LocationPicker] LocationListFragment"

        /** Success end of a keyword search handed over as a callback (DelegatingFunction kind 0). */
        @JvmStatic
        fun onSearchSuccess(view: LocationSearchResultView, context: Context, list: List<SearchHistoryList>) {
            view.onSearchSuccess(context, list)
        }

        /** Error end of a keyword search handed over as a callback (ReminderPresetCallback kind 0). */
        @JvmStatic
        fun onSearchError(view: LocationSearchResultView, context: Context, e: Throwable) {
            view.onSearchError(context, e)
        }

        /** Error end of a keyword search handed over as a callback (DatesHandler kind 1). */
        @JvmStatic
        fun onSearchFailed(view: LocationSearchResultView, e: Throwable) {
            view.onSearchError(view.context, e)
        }

        /** Java-side bridges of the private steps (ListDataMapper, ListItemMapper, PickerRunnable). */
        @JvmStatic
        fun createSearchItems(criteria: SearchCriteria): SearchResultItem = criteriaToResult(criteria)

        @JvmStatic
        fun handleItemClick(view: LocationSearchResultView, data: ListItemData) = view.handleItemClick(data)

        @JvmStatic
        fun addRegionItem(view: LocationSearchResultView, item: SearchResultItem) = view.addRegionItem(item)

        /**
         * Each call builds and shows a new dialog; the positive button has no listener, so it only
         * dismisses the dialog.
         */
        fun Context.showNoResultsDialog() {
            AlertDialog.Builder(this).apply {
                setTitle(getString(R.string.string_search_location))
                setMessage(R.string.string_no_results_found)
                setPositiveButton(2131952872, null)
            }.create().show()
        }

        /**
         * A missing type or display text becomes an empty string; coordinates are passed through
         * unchanged.
         */
        private fun criteriaToResult(criteria: SearchCriteria): SearchResultItem {
            val type = criteria.type ?: ""
            val name = criteria.displayText ?: ""
            val coordinates = criteria.coordinates

            return SearchResultItem(coordinates, type, name)
        }

        /**
         * Takes the place of the suggestion group when fetching fails: it has type 4, the address
         * title and no items, so zip can still put address places into it.
         */
        private fun createErrorGroup(context: Context, throwable: Throwable): SearchHistoryList {
            return SearchHistoryList().apply {
                type = 4
                title = context.getString(R.string.location_search_type_address)
            }
        }

        /**
         * Each address becomes one place whose first and last fields are its first address line,
         * or empty if it has none. Its content is the locality followed directly by the
         * thoroughfare with no separator, e.g. Springfield and Main St give SpringfieldMain St.
         */
        @JvmStatic fun toPlaceList(addressList: List<Address>): List<PlaceSearchResult> {
            return ArrayList<PlaceSearchResult>(addressList.size).apply {
                for (address in addressList) {
                    val content = StringBuilder().apply {
                        append(address.locality ?: "")
                        append(address.thoroughfare ?: "")
                    }.toString()

                    val item = PlaceSearchResult(
                        address.getAddressLine(0) ?: "",
                        Coordinates(address.latitude, address.longitude),
                        content,
                        address.getAddressLine(0) ?: "",
                    )
                    add(item)
                }
            }.toList()
        }
    }
}
