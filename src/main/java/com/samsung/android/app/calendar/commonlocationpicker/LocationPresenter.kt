/*
 * Builds the location picker's suggestion and search-history lists and hands them to a
 * LocationResultListener. It combines RxJava Singles for the latest device coordinates, the
 * address found for them, stored search history and profile suggestions. The loaders zip these
 * Singles on the computation scheduler, wrap the parts into SearchHistoryList groups and deliver
 * them on the main thread through onSuggestionsReady, or through an error handler that sends an
 * empty list. The activity is held weakly, and when it is gone the Single factories return
 * never(), so the zip never emits. Every subscription goes into the shared disposables, and
 * searchHistoryModel, addressModel and locationManager are dereferenced with !!, so they need to
 * be assigned before any loader runs.
 */
package com.samsung.android.app.calendar.commonlocationpicker

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import io.reactivex.functions.Consumer
import app.util.logging.LogUtil
import app.log2.DisplayUtils
import com.samsung.android.app.calendar.commonlocationpicker.data.model.SearchHistory
import com.samsung.android.app.calendar.commonlocationpicker.location.LocationActivity
import com.samsung.android.app.calendar.commonlocationpicker.location.LocationPresenterImpl
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.LocationData
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.LocationSuggestionController
import com.samsung.android.app.calendar.commonlocationpicker.location.model.AddressModel
import com.samsung.android.app.calendar.commonlocationpicker.location.model.SearchHistoryModel
import com.samsung.android.libcalendar.common.location.Coordinates
import io.reactivex.disposables.CompositeDisposable
import location.LocationModel
import io.reactivex.Single as SearchSingle
import io.reactivex.SingleEmitter
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.search.Criteria as SearchCriteria
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections
import java.util.Optional

/**
 * The activity is only wrapped in activityRef; every other collaborator is a public field assigned
 * after construction.
 */
class LocationPresenter(activity: LocationActivity) : PickerMarker {
    companion object {
        private const val TAG = "[LocationPicker] LocationPresenterImpl"

        /**
         * True on non-user builds, where clampZoomLevel caps the zoom at 5 instead of 6.
         */
        @JvmField
        val isDebug: Boolean = !LogUtil.IS_USER_BUILD

        @JvmStatic
        fun clearView(view: LocationResultListener) {
            view.onReset()
        }

        @JvmStatic
        fun logSearchHistoryError(throwable: Throwable) {
            Log.e(
                TAG,
                "Fail to search History by Keyword"
            )
        }

        @JvmStatic
        fun logAddressQueryError(throwable: Throwable) {
            Log.e(
                TAG,
                "Error occurs on getAddress with query: $throwable"
            )
        }

        @JvmStatic
        fun returnEmptyList(view: LocationResultListener) {
            view.onListReady(ArrayList<Any>(0))
        }

        @JvmStatic
        fun returnList(result: MutableList<Any>, view: LocationResultListener) {
            view.onListReady(result)
        }

        @JvmStatic
        fun logRegionListError(throwable: Throwable) {
            Log.e(
                TAG,
                "Fail to build Region List: $throwable"
            )
        }

        @JvmStatic
        fun logAddressCoordinateError(throwable: Throwable) {
            Log.e(
                TAG,
                "Error occurs on getAddress with coordinates: $throwable"
            )
        }

        /**
         * Turns a history query failure into success with the list collected so far, which is
         * still empty when loadSearchHistory calls it. The zips in the loaders therefore complete
         * with an empty history group instead of failing.
         */
        @JvmStatic
        fun onHistorySearchError(
            emitter: SingleEmitter<MutableList<Any>>,
            result: MutableList<Any>,
            throwable: Throwable
        ) {
            Log.e(
                TAG,
                "Fail to search History"
            )
            emitter.onSuccess(result)
        }

        /**
         * Puts the current-location item first only when it has both coordinates and a non-empty
         * address. The placeholder from buildFallbackLocationItem has null coordinates and an
         * empty address, so it is dropped. The list passed in is changed in place and returned.
         */
        @JvmStatic
        fun addCurrentLocationItem(
            currentLocation: ListItemData,
            result: MutableList<Any>
        ): List<Any> {
            if (currentLocation.coordinates != null && !TextUtils.isEmpty(
                    currentLocation.address
                )
            ) {
                result.add(0, currentLocation)
            }
            return result
        }

        /**
         * Always returns two visible groups in this order: type 1 titled with string_places
         * holding keywordList, then type 2 titled with string_suggestions holding suggestionItems.
         * In loadPlaceSuggestions the first argument is the suggestion data with the current
         * location prepended, and the second is the place history.
         * SearchGroupViewHolder.updateButton reads these types, so type 1 gets the add-profile
         * button and type 2 gets delete-all.
         */
        @JvmStatic
        fun buildSuggestionGroups(
            context: Context,
            keywordList: List<Any>,
            suggestionItems: List<Any>,
        ): List<Any> {
            val mutableList = mutableListOf<Any>()

            val historyGroup = SearchHistoryList().apply {
                visible = true
                title = context.getString(R.string.string_places)
                type = 1
                setItems(keywordList)
            }
            mutableList.add(historyGroup)
            val profileGroup = SearchHistoryList().apply {
                visible = true
                title = context.getString(R.string.string_suggestions)
                type = 2
                setItems(suggestionItems)
            }
            mutableList.add(profileGroup)
            return mutableList
        }

        @JvmStatic
        fun sendEmptyList(view: LocationResultListener) {
            view.onListReady(ArrayList<Any>(0))
        }

        @JvmStatic
        fun setGroupTitle(result: SearchHistoryList, context: Context) {
            result.title = context.getString(R.string.string_suggestions)
        }

        /**
         * Both branches succeed with a type 2 item built from state. An empty address leaves
         * state's address and coordinates as resolveAddress left them. A non-empty address stores
         * it together with a new Coordinates copy, which lets addCurrentLocationItem keep the
         * item.
         */
        @JvmStatic
        fun onAddressResolved(
            emitter: SingleEmitter<ListItemData>,
            state: AddressResolveState,
            coordinationObject: Coordinates,
            address: String
        ) {
            if (TextUtils.isEmpty(address)) {
                Log.e(
                    TAG,
                    "Fail to find Current Location's Address")
                emitter.onSuccess(
                    SuggestionListItemData(
                        state.context,
                        state.type,
                        state.title,
                        0,
                        state.name,
                        state.address,
                        state.coordinates
                    )
                )
            } else {
                Log.i(
                    TAG,
                    "Find Current Location's Address"
                )
                state.address = address
                state.coordinates = Coordinates(
                    coordinationObject.latitude, coordinationObject.longitude
                )
                emitter.onSuccess(
                    SuggestionListItemData(
                        state.context,
                        state.type,
                        state.title,
                        0,
                        state.name,
                        state.address,
                        state.coordinates
                    )
                )
            }
        }

        /**
         * Recovers the same way as the empty-address case: it logs and succeeds with state
         * unchanged, so a failed address lookup never fails the outer Single.
         */
        @JvmStatic
        fun onAddressResolveError(
            emitter: SingleEmitter<ListItemData>,
            state: AddressResolveState,
            throwable: Throwable
        ) {
            Log.e(
                TAG,
                "Fail to get Address from Location: $throwable"
            )
            emitter.onSuccess(
                SuggestionListItemData(
                    state.context,
                    state.type,
                    state.title,
                    0,
                    state.name,
                    state.address,
                    state.coordinates
                )
            )
        }

        /**
         * Unlike the address handlers, this passes the failure on as an error. In
         * loadPlaceSuggestions, onErrorReturn replaces it with buildFallbackLocationItem.
         */
        @JvmStatic
        fun onCoordinateError(
            emitter: SingleEmitter<ListItemData>,
            throwable: Throwable
        ) {
            Log.e(TAG, "Fail to get Coordinates: $throwable")
            emitter.onError(throwable)
        }
    }

    /**
     * Held weakly so pending Rx work does not keep the activity; each use calls get() and treats
     * null as the activity being gone.
     */
    @JvmField
    val activityRef: WeakReference<LocationActivity>
    @JvmField
    var searchHistoryModel: SearchHistoryModel? = null
    @JvmField
    var addressModel: AddressModel? = null
    @JvmField
    var locationManager: LocationModel? = null
    @JvmField
    var suggestionController: PlaceSearchService? = null
    @JvmField
    var isMobileServiceAvailable = false
    @JvmField
    var view: LocationResultListener? = null
    @JvmField
    var locationData: LocationData? = null
    @JvmField
    var pickerMode: Constants.PickerMode? = null
    @JvmField
    var mapType: Constants.MapType? = null
    @JvmField
    var isMapReady = false
    @JvmField
    var mapCenter: Coordinates? = null
    @JvmField
    var keyword = ""
    @JvmField
    var selectedIndex = 0
    /**
     * Collects every subscription made here, including the inner ones created inside
     * Single.create, so they can be cancelled together.
     */
    @JvmField
    val disposables = CompositeDisposable()
    /**
     * Radius or zoom index. It starts at 1, is overwritten by the initialRadius setter, and is
     * kept in range by clampZoomLevel or read through getRadius.
     */
    @JvmField
    var zoomLevel: Int? = 1

    /** Trigger chosen for the place: 1 arrive, 2 leave, 0 none (bundle_key_transition). */
    @JvmField
    var transition = 0

    /** Whether the caller lets the user pick a radius on the map (bundle_radius_control). */
    @JvmField
    var radiusControl = false

    /**
     * Radius index the caller started with (bundle_key_radius). It is the bar's starting index, and the bar
     * hands each index it moves to back into zoomLevel (MapZoomController.onZoomChanged).
     */
    var initialRadius = 0
        set(value) {
            // Setting initialRadius also resets zoomLevel, so getRadius restarts from the caller's
            // value.
            field = value
            zoomLevel = value
        }

    /** Whether the place is picked for a car (Bluetooth) reminder (bundle_car_type). */
    @JvmField
    var isCarType = false

    /** Name shown for the picked place (the address found for it). */
    @JvmField
    var locationName: String? = null

    /**
     * Uses initialRadius when zoomLevel is null. Values above 6 become 5 when
     * LocationPresenterImpl.mIsChina is set and 6 otherwise, then anything below 1 becomes 1. For
     * example, zoomLevel 9 gives 6 (or 5), -2 gives 1 and 4 stays 4. Unlike clampZoomLevel,
     * zoomLevel itself is not changed.
     */
    fun getRadius(): Int = (zoomLevel ?: initialRadius).let { if (it > 6) (if (LocationPresenterImpl.mIsChina) 5 else 6) else it }.coerceAtLeast(1)

    init {
        this.activityRef = WeakReference(activity)
    }

    /**
     * Builds the region list: a type 4 group with one SearchResultItem for the current criteria,
     * then a visible type 2 group with the area history. A null type or displayText becomes an
     * empty string. The second group's title is set only while the activity can still be
     * retrieved.
     */
    fun buildSuggestions(
        currentLocation: SearchCriteria,
        profileList: List<Any>,
    ): List<Any> {
        val typeStr = currentLocation.type ?: ""
        val supportText = currentLocation.displayText ?: ""
        val suggestionItem = SearchResultItem(
            currentLocation.coordinates, typeStr, supportText
        ).apply {
            this.coordinates = currentLocation.coordinates
        }

        val currentGroup = SearchHistoryList().apply {
            type = 4
            setItems(Collections.singletonList(suggestionItem))
        }
        val profileGroup = SearchHistoryList().apply {
            visible = true
            Optional.ofNullable(activityRef.get() as Context?)
                .ifPresent { setGroupTitle(this, it) }
            type = 2
            setItems(profileList)
        }
        val combinedList = mutableListOf<Any>()
        combinedList.add(currentGroup)
        combinedList.add(profileGroup)
        return combinedList
    }

    /**
     * The view gets a mutable copy of the result; if no view is set, the result is discarded.
     */
    fun onSuggestionsReady(result: List<Any>) {
        Log.i(TAG, "Succeed build Suggestion List")
        Optional.ofNullable(view).ifPresent { returnList(result.toMutableList(), it) }
    }

    /**
     * Load Region Suggestions
     */
    fun loadRegionSuggestions() {
        // Pairs the current-location criteria with the area history. Both sources are subscribed
        // on the computation scheduler and observed on the main thread, so the view is only called
        // on the UI thread. A location error fails the zip and ends in logRegionListError.
        disposables.add(
            SearchSingle.zip(
                getCurrentAddressSingle(),
                getSearchHistorySingle(SearchHistory.HistoryType.AREA_HISTORY),
            ) { coordinates, history -> buildSuggestions(coordinates, history) }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSuggestionsReady, ::logRegionListError)
        )
    }

    /**
     * Load Place Suggestions
     */
    fun loadPlaceSuggestions() {
        val context: Context? = activityRef.get()
        if (context == null) {
            // With no activity, nothing is loaded and ConsumerDispatcher(0) is applied to the
            // view, if one is set.
            Optional.ofNullable(view).ifPresent(ConsumerDispatcher(0))
            return
        }

        // In the inner zip the current-location item is prepended to the suggestion data. The
        // outer zip pairs that list with the place history to make the two groups. Any error that
        // remains reaches onSuggestionListError.
        disposables.add(
            SearchSingle.zip(
                SearchSingle.zip(
                    getLatestLocationItem().onErrorReturn {
                        // A location failure becomes a placeholder item here instead of failing
                        // the whole list; buildFallbackLocationItem also resets the view.
                        buildFallbackLocationItem(context, it)
                    },
                    SearchSingle.fromCallable { getSuggestionData(context) },
                    io.reactivex.functions.BiFunction { item: ListItemData, list: List<Any> -> addCurrentLocationItem(item, list.toMutableList()) }
                ), getSearchHistorySingle(SearchHistory.HistoryType.PLACE_HISTORY)
            ) { currentList, historyList ->
                buildSuggestionGroups(context, currentList, historyList)
            }.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSuggestionsReady, this::onSuggestionListError)
        )
    }

    /**
     * onLatestLocationError runs in doOnError, so it logs and resets the view before the error
     * reaches the subscriber.
     */
    fun getLatestLocationSingle(): SearchSingle<Coordinates> {
        return locationManager!!.getLatestCurrentLocation().doOnError(
            this::onLatestLocationError
        )
    }

    /**
     * Clamps zoomLevel in place and returns it. For example, 8 becomes 6 on user builds and 5 when
     * isDebug is set, and 0 becomes 1. A null zoomLevel is not handled by the !! checks.
     */
    fun clampZoomLevel(): Int? {
        if (zoomLevel!! > 6) {
            zoomLevel = if (isDebug) 5 else 6
        }
        if (zoomLevel!! < 1) {
            zoomLevel = 1
        }
        return zoomLevel
    }

    /**
     * On a successful delete, onDeleteSuccess reloads the list that matches listMode.
     */
    fun deleteHistoryItem(listMode: Constants.ListMode, id: Int?) {
        disposables.add(
            searchHistoryModel!!.deleteSearchHistory(id).subscribe { success ->
                onDeleteSuccess(listMode, success)
            }
        )
    }

    /**
     * The three keyword modes clear place history and REGION clears area history; any other mode
     * returns before anything is deleted.
     */
    fun deleteAllHistory(mode: Constants.ListMode) {
        val type: SearchHistory.HistoryType = when (mode) {
            Constants.ListMode.KEYWORD,
            Constants.ListMode.KEYWORD_RESULT,
            Constants.ListMode.KEYWORD_SEARCHING -> SearchHistory.HistoryType.PLACE_HISTORY
            Constants.ListMode.REGION -> SearchHistory.HistoryType.AREA_HISTORY
            else -> return // 기본적으로 모든 히스토리를 삭제하지 않음
        }

        disposables.add(
            searchHistoryModel!!.deleteAllSearchHistory(type).subscribe { success ->
                onDeleteAllSuccess(mode, success)
            }
        )
    }

    /**
     * Reloads the list for the mode that was just cleared so the view shows the change; a false
     * result leaves the view as it is.
     */
    fun onDeleteAllSuccess(mode: Constants.ListMode, success: Boolean) {
        if (success) {
            when (mode) {
                Constants.ListMode.KEYWORD,
                Constants.ListMode.KEYWORD_RESULT,
                Constants.ListMode.KEYWORD_SEARCHING -> loadPlaceSuggestions()
                Constants.ListMode.REGION -> loadRegionSuggestions()
                else -> {}
            }
        }
    }

    /**
     * Uses the same mode-to-reload mapping as onDeleteAllSuccess, applied after a single entry is
     * deleted.
     */
    fun onDeleteSuccess(mode: Constants.ListMode, success: Boolean) {
        if (success) {
            when (mode) {
                Constants.ListMode.KEYWORD,
                Constants.ListMode.KEYWORD_RESULT,
                Constants.ListMode.KEYWORD_SEARCHING -> loadPlaceSuggestions()
                Constants.ListMode.REGION -> loadRegionSuggestions()
                else -> {}
            }
        }
    }

    /**
     * Placeholder with null coordinates and an empty address, which addCurrentLocationItem then
     * leaves out; the view is reset first.
     */
    fun buildFallbackLocationItem(context: Context, throwable: Throwable): ListItemData {
        Optional.ofNullable(view).ifPresent { clearView(it) }
        return SuggestionListItemData(context, 0, "", 0, "", "", null)
    }

    fun showList(result: List<Any>) {
        Optional.ofNullable(view).ifPresent { view!!.onListReady(result) }
    }

    /**
     * Any error left in the place-suggestion chain ends with an empty list on the view, so the old
     * rows are replaced.
     */
    fun onSuggestionListError(throwable: Throwable) {
        Log.e(TAG, "Fail to build Suggestion List: $throwable")
        Optional.ofNullable(view).ifPresent { sendEmptyList(it) }
    }

    fun buildCurrentLocationItem(
        context: Context,
        coordinates: Coordinates
    ): SearchCriteria {
        // Equality here is the one defined by Coordinates. When mapCenter is null the test is
        // false, so the item is labelled as the map center while carrying a copy of the device
        // coordinates.
        val isNearMe = coordinates == mapCenter
        val type = if (isNearMe) "Near me" else "Map Center"
        val label = context.getString(
            if (isNearMe) R.string.location_near_me else R.string.location_custom
        )

        // mapCenter가 null이 아닐 때만 new Coordinates(mapCenter) 사용, 아니면 coordinates로 대체
        val coords = mapCenter?.let { Coordinates(it) } ?: Coordinates(coordinates)

        return SearchCriteria(coords, type, label)
    }

    fun getLatestLocationItem(): SearchSingle<ListItemData> {
        // Returning never() when the activity is gone stalls any zip this Single is part of,
        // without an error.
        val context = activityRef.get() ?: return SearchSingle.never()
        return SearchSingle.create { emitter ->
            requestCurrentAddress(
                context, emitter
            )
        }
    }

    /**
     * Bridges the location Single into the outer emitter. The inner subscription is kept in
     * disposables, so clearing them abandons the pending emitter.
     */
    fun requestCurrentAddress(context: Context, emitter: SingleEmitter<ListItemData>) {
        disposables.add(
            getLatestLocationSingle().subscribe(
                { location: Coordinates -> resolveAddress(context, emitter, location) },
                { error: Throwable -> onCoordinateError(emitter, error) })
        )
    }

    /**
     * Prepares a type 2 state named with string_here, then looks up the address for a copy of the
     * coordinates. Both outcomes end in emitter.onSuccess, through onAddressResolved or
     * onAddressResolveError, so once coordinates arrive the item Single does not fail.
     */
    fun resolveAddress(
        context: Context,
        emitter: SingleEmitter<ListItemData>,
        coordinates: Coordinates
    ) {
        val state = AddressResolveState(context).apply {
            type = 2
            name = context.resources.getString(R.string.string_here)
        }
        Log.i(
            TAG,
            "Successfully get Coordinates for Address"
        )
        // Passes on a new Coordinates instance rather than the one received from locationManager.
        val copiedCoordinates = Coordinates(coordinates.latitude, coordinates.longitude)

        disposables.add(searchAddressByCoordinates(copiedCoordinates).subscribeOn(
            Schedulers.computation()
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ address ->
                onAddressResolved(
                    emitter, state, copiedCoordinates, address
                )
            }) { throwable -> onAddressResolveError(emitter, state, throwable) })
    }

    /**
     * Logs before the activity check, so the message appears even when never() is returned.
     */
    fun getSearchHistorySingle(type: SearchHistory.HistoryType): SearchSingle<MutableList<Any>> {
        Log.i(
            TAG, "Start to search histories typed as $type"
        )
        val context = activityRef.get() ?: return SearchSingle.never()
        return SearchSingle.create { emitter ->
            loadSearchHistory(
                type, context, emitter
            )
        }
    }

    fun loadSearchHistory(
        type: SearchHistory.HistoryType,
        context: Context,
        emitter: SingleEmitter<MutableList<Any>>
    ) {
        // Created before the query so the error path can emit it, still empty, instead of failing.
        val historyItems = mutableListOf<Any>()
        disposables.add(searchHistoryModel!!.getSearchHistory(type).subscribe({ historyList ->
            fillHistoryItems(
                historyItems, context, type, emitter, historyList
            )
        }) { throwable: Throwable ->
            onHistorySearchError(
                emitter, historyItems, throwable
            )
        })
    }

    /**
     * Turns SearchHistory rows into type 2 SearchHistoryItems, skipping rows whose keyword is
     * empty. It emits the list in every case, including when no row was added.
     */
    fun fillHistoryItems(
        historyItems: MutableList<Any>,
        context: Context,
        type: SearchHistory.HistoryType,
        emitter: SingleEmitter<MutableList<Any>>,
        historyList: List<Any>
    ) {
        if (historyList.isEmpty()) {
            Log.i(
                TAG,
                "No search histories"
            )
        } else {
            Log.i(
                TAG,
                "There are " + historyList.size + " search histories"
            )
            for (item in historyList) {
                val history = item as SearchHistory
                if (TextUtils.isEmpty(history.keyword)) {
                    Log.i(
                        TAG,
                        "Keyword is empty"
                    )
                } else {
                    // Category is 3 for area history, 2 for address history and stays 1 otherwise;
                    // for example, PLACE_HISTORY gives 1.
                    var categoryType = 1
                    when (type) {
                        SearchHistory.HistoryType.AREA_HISTORY -> categoryType = 3
                        SearchHistory.HistoryType.ADDRESS_HISTORY -> categoryType = 2
                        else -> {}
                    }
                    val itemId = history.id
                    val historyItem = SearchHistoryItem(
                        context, 2,
                        categoryType, history.keyword ?: "", "", itemId, true
                    )
                    historyItems.add(historyItem)
                }
            }
        }
        emitter.onSuccess(historyItems)
    }

    /**
     * 키워드로 검색 기록 조회
     */
    fun searchHistoryByKeyword(mode: Constants.ListMode, keyword: String?) {
        val context = activityRef.get()
        if (context != null) {
            // 모드에 따라 검색할 HistoryType 결정
            val type: SearchHistory.HistoryType? = when (mode) {
                Constants.ListMode.KEYWORD,
                Constants.ListMode.KEYWORD_SEARCHING,
                Constants.ListMode.KEYWORD_RESULT -> SearchHistory.HistoryType.PLACE_HISTORY
                Constants.ListMode.REGION -> SearchHistory.HistoryType.AREA_HISTORY
                else -> null
            }

            // Does nothing when the mode has no history type; query errors go to
            // DataErrorConsumer.
            if (type != null) {
                val finalType = type
                disposables.add(
                    searchHistoryModel!!.getSearchHistory(type, keyword).subscribe(
                        { historyList: List<Any> ->
                            buildKeywordItems(
                                context, finalType, keyword, historyList
                            )
                        },
                        DataErrorConsumer()
                    )
                )
            }
        }
    }

    /**
     * Builds type 3 items that carry both the stored keyword and the typed keyword, using the same
     * category mapping as fillHistoryItems. Unlike fillHistoryItems, rows with an empty stored
     * keyword are kept, as empty strings. With no matches, the view still receives an empty list.
     */
    fun buildKeywordItems(
        context: Context, type: SearchHistory.HistoryType, keyword: String?, fullHistoryList: List<Any>
    ) {
        val keywordItems: MutableList<Any?> = ArrayList<Any?>()

        if (!fullHistoryList.isEmpty()) {
            var categoryType: Int
            for (item in fullHistoryList) {
                val history = item as SearchHistory
                categoryType = 1
                when (type) {
                    SearchHistory.HistoryType.AREA_HISTORY -> categoryType = 3
                    SearchHistory.HistoryType.ADDRESS_HISTORY -> categoryType = 2
                    else -> {}
                }
                val historyKeyword = history.keyword ?: ""
                val itemId = history.id
                keywordItems.add(
                    SearchHistoryItem(
                        context,
                        3,
                        categoryType,
                        historyKeyword,
                        keyword ?: "",
                        itemId,
                        true
                    )
                )
            }
        }
        view!!.onListReady(keywordItems)
    }

    /**
     * Called from doOnError in getLatestLocationSingle, so the view is reset before any downstream
     * error handling runs.
     */
    fun onLatestLocationError(throwable: Throwable) {
        Log.e(
            TAG,
            "Fail to get Latest Location: $throwable"
        )
        view!!.onReset()
    }

    /**
     * A location error is not caught here, so it fails the region zip in loadRegionSuggestions.
     */
    fun getCurrentAddressSingle(): SearchSingle<SearchCriteria> {
        val context = activityRef.get() ?: return SearchSingle.never()
        return getLatestLocationSingle().map { coordinates ->
            buildCurrentLocationItem(context, coordinates)
        }
    }

    /**
     * Both branches return the same suggestion data; only DisplayUtils.profileVersion differs. It
     * is -1 when getApplicationInfo throws NameNotFoundException and 1 when the package is found.
     * The isMobileServiceAvailable field is passed on unchanged, and
     * SearchGroupViewHolder.updateButton hides the add-profile button when profileVersion is -1.
     */
    fun getSuggestionData(context: Context): List<Any> {
        // Records whether the mobile service package is installed before loading suggestions
        try {
            context.packageManager.getApplicationInfo("com.samsung.android.mobileservice", 0)
        } catch (e: PackageManager.NameNotFoundException) {
            DisplayUtils.profileVersion = -1
            Log.w("[LocationPicker] MyProfileUtils", "MyProfileUtils VERSION_INVALID")
            return LocationSuggestionController.getAllLocationSuggestionData(
                context, isMobileServiceAvailable
            )
        }
        DisplayUtils.profileVersion = 1
        Log.i("[LocationPicker] MyProfileUtils", "MyProfileUtils VERSION_MOBILE_SERVICE")
        return LocationSuggestionController.getAllLocationSuggestionData(
            context, isMobileServiceAvailable
        )
    }

    /**
     * Address lookup errors are logged and still passed on; resolveAddress handles them through
     * onAddressResolveError.
     */
    fun searchAddressByCoordinates(coordinationObject: Coordinates): SearchSingle<String> {
        return addressModel!!.search(coordinationObject).doOnError(
            Consumer<Throwable> { logAddressCoordinateError(it) }
        )
    }

    /**
     * Keyword address lookup; errors are logged here and still reach the subscriber.
     */
    fun searchAddressByKeyword(keyword: String): SearchSingle<List<Any?>> {
        return addressModel!!.search(keyword).doOnError(
            Consumer<Throwable> { logAddressQueryError(it) }
        )
    }
}
