/*
 * Drives the list half of a location picker. A search box owned by the enclosing LocationActivity
 * feeds queries through LocationPresenter into LocationSearchResultView. A tapped suggestion,
 * result or place becomes a LocationData that is handed to the presenter before the activity shows
 * its map. listMode (KEYWORD, KEYWORD_SEARCHING, KEYWORD_RESULT or REGION) decides whether a
 * submitted query searches places or regions, which hint the box shows and which suggestions
 * reload on resume. Asynchronous RxJava work (current address, latest location, history saves) is
 * collected in one CompositeDisposable that is disposed in onDestroy. The MapController callbacks
 * only log or clear the list, because this screen draws no map.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location

import app.alarm.AccountUtils
import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.samsung.android.app.calendar.commonlocationpicker.BaseLocationFragment
import com.samsung.android.app.calendar.commonlocationpicker.Constants
import com.samsung.android.app.calendar.commonlocationpicker.LocationPresenter
import com.samsung.android.app.calendar.commonlocationpicker.LocationProvider
import com.samsung.android.app.calendar.commonlocationpicker.LocationSearchResultView
import com.samsung.android.app.calendar.commonlocationpicker.MapController
import com.samsung.android.app.calendar.commonlocationpicker.R
import com.samsung.android.app.calendar.commonlocationpicker.ResultValueMapper
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.search.Criteria as SearchCriteria
import com.samsung.android.app.calendar.commonlocationpicker.SearchHistoryList
import com.samsung.android.app.calendar.commonlocationpicker.data.model.SearchHistory
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.LocationData
import com.samsung.android.app.calendar.commonlocationpicker.utils.AccessibilityUtils
import com.samsung.android.app.calendar.commonlocationpicker.utils.LocationUtils
import com.samsung.android.app.reminder.base.utils.AlarmUtils
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import com.samsung.android.libcalendar.common.location.Coordinates
import text.highlight.CommonUiUtils as FragmentHelper
import app.device.RegionUtils
import app.device.ScreenUtil
import text.highlight.CommonUiUtils as DeviceInfo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import app.annotations2.ActivityHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.text.locale.LocaleTextUtils
import app.appsearch.util.ValidationUtil
import app.keyguard.ViewVisibility
import java.util.ArrayList
import java.util.Date
import java.util.Optional

class LocationListFragment : BaseLocationFragment(), MapController {

    companion object {
        /**
         * Prefixes every log line with the picker tag and the simple class name, so this
         * fragment's logs can be filtered together.
         */
        private val TAG: String = "[LocationPicker] " + LocationListFragment::class.java.simpleName

        /**
         * Success consumer for the observer in saveSearchHistory; the result value is ignored and
         * only a log line is written.
         */
        @JvmStatic
        fun onSearchHistorySaved(result: Int?) {
            Log.i(TAG, "New Search History is successfully saved.")
        }

        /** The error side of saving a search history entry (SessionReconnectListener's consumer role). */
        @JvmStatic
        fun logSearchHistorySaveError(throwable: Throwable?) {
            Log.e(TAG, "Failed to save search history : $throwable")
        }

        /** The error side of resolving the coordinates of a picked place (TimeZoneConsumer kind 0). */
        @JvmStatic
        fun logCoordinatesError(throwable: Throwable?) {
            Log.e(TAG, "Failed to get coordinates : $throwable")
        }

        /**
         * A canceled child result is handled like Back. Any other result code finishes the
         * activity with RESULT_OK, copying only the "bundle_key_occasion_result" bundle from the
         * child's data. For example, RESULT_OK with null data still finishes, with an empty
         * intent.
         */
        @JvmStatic
        fun finishWithResult(result: ActivityResult, activity: FragmentActivity) {
            if (result.resultCode == Activity.RESULT_CANCELED) {
                activity.onBackPressed()
                return
            }
            val intent = Intent()
            Optional.ofNullable(result.data).ifPresent { data: Intent ->
                intent.putExtra("bundle_key_occasion_result", data.getBundleExtra("bundle_key_occasion_result"))
            }
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }

        /**
         * Casts the provider to LocationActivity, so a provider of any other type throws
         * ClassCastException. The save item is disabled only when the toolbar menu holds it.
         */
        @JvmStatic
        fun disableSaveMenu(provider: LocationProvider) {
            val locationActivity = provider as LocationActivity
            val item: MenuItem? = locationActivity.mainBinding.locationAppToolBar.menu.findItem(R.id.app_bar_menu_save)
            if (item != null) {
                item.isEnabled = false
            }
        }

        /**
         * Negative-button handler for the consent dialog; which is ignored and the dialog just
         * closes.
         */
        @JvmStatic
        fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onSearchHistorySaveFailed(e: Throwable) {
            Log.e(TAG, "New Search History is not saved: $e")
        }

        @JvmStatic
        fun onCurrentLocationError(e: Throwable) {
            Log.e(TAG, "Can't Find Current Location: $e")
        }

        @JvmStatic
        fun clearSearchQuery(searchView: SearchView) {
            // Passing false replaces the text without submitting it to the query listener.
            searchView.setQuery("", false)
        }

        /**
         * Only hides the soft keyboard from the inner text field of the search view; the activity
         * may be null.
         */
        @JvmStatic
        fun hideSearchKeyboard(activity: Activity?, searchView: SearchView) {
            ActivityHelper.hideSoftInputFromView(
                activity,
                searchView.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text)
            )
        }

        @JvmStatic
        fun onRegionCoordinatesError(e: Throwable) {
            // Error consumer of loadCurrentRegion; listMode stays unchanged, so the list keeps its
            // current mode.
            Log.e(TAG, "Getting coordinates Error on ChangeRegion : " + e.localizedMessage)
        }

        @JvmStatic
        fun clearSearchFocus(activity: Activity?, searchView: SearchView) {
            // Same keyboard hiding as hideSearchKeyboard, taking the activity explicitly;
            // submitQuery uses it before the consent dialog.
            ActivityHelper.hideSoftInputFromView(
                activity,
                searchView.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text)
            )
        }
    }

    /**
     * Must be assigned before createContentView runs, which hands it to LocationSearchResultView.
     * Every later presenter!! throws if it is still null.
     */
    @JvmField
    var presenter: LocationPresenter? = null

    /**
     * Created in createContentView only when the fragment has an activity. Later listView!! calls
     * rely on that having happened.
     */
    @JvmField
    var listView: LocationSearchResultView? = null

    /**
     * Registered in onCreate; every result goes to handleActivityResult and from there to
     * finishWithResult.
     */
    @JvmField
    var activityLauncher: ActivityResultLauncher<Intent>? = null

    private var signInLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Read from the launch intent in onViewCreated and forwarded as the "client_id" extra of the
     * sign-in intent in registerPlaceInProfile.
     */
    @JvmField
    var samsungAccountClientId: String? = null

    /**
     * Starts as KEYWORD and is reset to KEYWORD in createContentView; after that, only setListMode
     * changes it.
     */
    @JvmField
    var listMode: Constants.ListMode = Constants.ListMode.KEYWORD

    /**
     * Holds the last submitted query per mode, written by updateSearchTextInView only when
     * isSubmitQuery is true and read back when a search is refined.
     */
    @JvmField
    val searchQueries = SearchQueryState()

    /**
     * Shared by every observer this fragment subscribes, so a single dispose in onDestroy stops
     * all pending callbacks.
     */
    @JvmField
    val disposables = CompositeDisposable()

    /**
     * registerForActivityResult must be called before the fragment is created, which is why both
     * launchers are registered here. announceMode is silent for the default KEYWORD mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.i(TAG, "List Fragment is created")

        announceMode(listMode)
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            handleActivityResult(result)
        }
        signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _: ActivityResult ->
            onSignInResult()
        }
    }

    /**
     * Ignores the result code and re-checks the login state instead. The place is registered
     * (index -1) only if the user is now logged in, and nothing happens if the fragment is
     * detached.
     */
    private fun onSignInResult() {
        val actv: FragmentActivity = activity ?: return
        if (AccountUtils.isSamsungAccountLoggedIn(actv)) {
            LocationUtils.registerPlaceInUnifiedProfile(actv, -1)
        }
    }

    fun handleActivityResult(result: ActivityResult) {
        // Skipped when the fragment is no longer attached, so a late result cannot finish a
        // missing activity.
        Optional.ofNullable(activity).ifPresent { actv: FragmentActivity -> finishWithResult(result, actv) }
    }

    /**
     * Disposing first stops pending Rx callbacks that could reach listView after destroyView.
     * listView!! throws if createContentView never built it.
     */
    override fun onDestroy() {
        Log.i(TAG, "List Fragment is destroyed")
        disposables.dispose()

        listView!!.destroyView()

        super.onDestroy()
    }

    /**
     * Re-applies list sizing and margins after rotation or a window resize, using the same rule as
     * onViewCreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        Optional.ofNullable(activity).ifPresent { actv ->
            applyWindowStyleToActivity(actv)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "List Fragment is resumed")
        val mode = listMode
        // Only KEYWORD and KEYWORD_SEARCHING reload suggestions on resume, and both take the
        // loadPlaceSuggestions branch. KEYWORD_RESULT and REGION keep the list as it is.
        when (mode) {
            Constants.ListMode.KEYWORD,
            Constants.ListMode.KEYWORD_SEARCHING -> {
                Log.i(TAG, "Try to update recent list")
                val presenter = presenter!!
                when (mode) {
                    Constants.ListMode.KEYWORD,
                    Constants.ListMode.KEYWORD_SEARCHING,
                    Constants.ListMode.KEYWORD_RESULT -> presenter.loadPlaceSuggestions()

                    Constants.ListMode.REGION -> presenter.loadRegionSuggestions()
                    else -> {}
                }
            }

            else -> {}
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the visible search text under the key that restoreQuery reads back through
        // createContentView.
        getSearchView().ifPresent { searchView -> outState.putString("KEY_QUERY_FOR_INSTANCE", searchView.query.toString()) }
        super.onSaveInstanceState(outState)
    }

    /**
     * Inflates the list, forces KEYWORD mode, builds listView and restores the saved query text.
     * The restore only fills the box without submitting, so no search runs on recreation.
     */
    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View = inflater.inflate(R.layout.location_list_frag, container, false)

        // Basic listView Initialization
        listMode = Constants.ListMode.KEYWORD

        val activity: FragmentActivity? = activity
        if (activity != null) {
            listView = LocationSearchResultView(
                rootView,
                presenter!!, disposables, this
            )

            if (FragmentHelper.isTablet()) {
                // Match the divider width to the screen width on tablets
                listView!!.dividerView?.layoutParams?.width = ScreenUtil.computeUsableWidth(activity)
            }
        }

        // Runs after listView exists; with no saved state (first creation) nothing is restored.
        restoreSearchState(savedInstanceState)
        return rootView
    }

    /**
     * Attaches the query listener and raises the keyboard, reads the sign-in client id, and
     * applies margins and background except on supported tablets.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity: FragmentActivity? = activity
        if (activity != null) {
            getSearchView().ifPresent { searchView: SearchView -> setupQueryListener(activity, searchView) }

            // Get client id for samsung account sign-in into intent
            samsungAccountClientId = activity.getIntent().getStringExtra("bundle_key_samsung_account_client_id")

            if (!(DeviceInfo.isTablet() && ValidationUtil.isSupported(activity))) {
                ScreenUtil.applyGroupMarginsAndBackground(
                    activity,
                    view.findViewById<ViewGroup>(R.id.list_container),
                    R.color.theme_color
                )
            }
        }
    }

    /**
     * CATEGORY 3 opens the car activity and -1 starts profile registration. Any other value (0
     * when absent) selects the place, but only if it has coordinates; without coordinates the tap
     * does nothing. Example: CATEGORY 5 with coordinates calls selectPlace(data, 5, coordinates).
     */
    fun onLocationItemClick(data: ListItemData) {
        val itemType: Int = data.extra.getInt("CATEGORY", 0)
        if (itemType == 3) {
            Optional.ofNullable(activity).ifPresent { actv: FragmentActivity -> startCarActivity(data, actv) }
        } else if (itemType == -1) {
            Optional.ofNullable(activity)
                .ifPresent { actv: FragmentActivity -> registerPlaceInProfile(actv) }
        } else {
            Optional.ofNullable(data.coordinates)
                .ifPresent { coordinates: Coordinates -> selectPlace(data, itemType, coordinates) }
        }
    }

    /**
     * Hides the keyboard first. SUGGESTION_TYPE 1 is handled as a location item, so its CATEGORY
     * picks the path, and 2 as a suggestion location. A missing type (0) only logs.
     */
    fun onSuggestionClick(data: ListItemData) {
        getSearchView().ifPresent { searchView: SearchView -> clearSearchFocus(searchView) }

        // Perform by suggestion type
        when (data.extra.getInt("SUGGESTION_TYPE", 0)) {
            1 -> onLocationItemClick(data)
            2 -> selectSuggestionLocation(data)
            else -> Log.e(TAG, "No matched Suggestion Type on ItemClick")
        }
    }

    /**
     * Result types 1, 3 and 5 apply the tapped location and show the map; the map is shown even
     * when coordinates are missing and nothing was set. Type 4 refines the search with criteria
     * built from the tapped item.
     */
    fun onSearchResultClick(data: ListItemData) {
        if (isChinaRegion) {
            AlarmUtils.setSaLog("062", "1656")
        } else {
            Analytics.insertLog("131", "1324")
        }
        // Perform by search result type
        when (data.extra.getInt("SEARCH_RESULT_TYPE", 0)) {
            1, 3, 5 -> {
                // Applying selected coordinates to main location
                Optional.ofNullable(data.coordinates)
                    .ifPresent { coordinates: Coordinates -> setSelectedLocation(data, coordinates) }
                getLocationActivityOptional().ifPresent { (it as LocationActivity).showMapFragment() }
            }

            4 -> {
                // Moving to poi search mode
                setListMode(Constants.ListMode.KEYWORD_SEARCHING)
                val queries: SearchQueryState = searchQueries
                val newSearchCriteria = SearchCriteria(data.coordinates, data.name, data.displayText)
                searchLocation(
                    if (Constants.ListMode.REGION == listMode) queries.regionQuery else queries.keywordQuery,
                    newSearchCriteria
                )
                // Puts the stored query back into the box with false, so searchQueries and the
                // presenter keyword stay as they are.
                updateSearchText(
                    if (Constants.ListMode.REGION == listMode) searchQueries.regionQuery else searchQueries.keywordQuery,
                    false
                )
            }

            else -> Log.e(TAG, "No matched SearchResult Type on ItemClick")
        }
    }

    /**
     * Only KEYWORD_RESULT is read out to accessibility services; other modes, or a detached
     * fragment, produce nothing.
     */
    fun announceMode(mode: Constants.ListMode) {
        Optional.ofNullable(context).ifPresent { context: Context ->
            if (mode == Constants.ListMode.KEYWORD_RESULT) {
                AccessibilityUtils.readOutAccessibilityString(
                    context,
                    context.getString(R.string.string_title_search_results)
                )
            }
        }
    }

    /**
     * Records the analytics event for the region, then returns false every time because this
     * screen hosts no map.
     */
    override fun isMapLoaded(): Boolean {
        if (isChinaRegion) {
            AlarmUtils.setSaLog("062", "1623")
        } else {
            Analytics.insertLog("131", "1313")
        }
        return false
    }

    override fun setMapType(mapType: Constants.MapType) {
        // No Operation
    }

    override fun setMapKey(key: String) {
        // No Operation: the list screen shows no map.
    }

    /**
     * Records the event, then empties the result list instead of redrawing a map.
     */
    override fun refreshMap() {
        if (isChinaRegion) {
            AlarmUtils.setSaLog("062", "1652")
        } else {
            Analytics.insertLog("131", "1314")
        }
        listView!!.clear()
    }

    override fun notifyLocationActivity() {
        // Invalidating makes the activity rebuild its toolbar menu.
        getLocationActivityOptional().ifPresent { (it as LocationActivity).invalidateOptionsMenu() }
    }

    /**
     * Goes through submitQuery, so the current listMode, not the method name, decides between a
     * region search and a place search.
     */
    override fun searchRegion(regionName: String) {
        submitQuery(regionName)
    }

    /**
     * An empty query only logs. Otherwise runs of whitespace collapse to one space, e.g. "New
     * York\n" becomes "New York ", and searchLocation trims the end later.
     */
    fun submitQuery(query: String) {
        if (TextUtils.isEmpty(query)) {
            Log.i(TAG, "Query is empty onQuerySubmit")
        } else {
            Log.i(TAG, "Do onQuerySubmit")
            val newQuery = query.replace("\\s+".toRegex(), " ")

            // Request search by current list mode
            when (listMode) {
                // REGION mode searches regions directly and saves the text as AREA_HISTORY,
                // skipping the consent check below.
                Constants.ListMode.REGION -> {
                    listView!!.searchRegion(newQuery)
                    saveSearchHistory(SearchHistory.HistoryType.AREA_HISTORY, newQuery)
                }

                else -> {
                    val activity: FragmentActivity? = activity
                    if (activity == null) {
                        Log.e(TAG, "Activity is Null onQueryTextSubmit")
                    } else {
                        if (isChinaRegion) {
                            AlarmUtils.setSaLog("062", "1655")
                        } else {
                            Analytics.insertLog("131", "1342")
                        }
                        // Consent is read from a private preferences file; onGdprAgreed stores
                        // true under the same key name through PreferenceUtils.
                        val preferences: SharedPreferences =
                            activity.getSharedPreferences("com.android.calendar_preferences", Context.MODE_PRIVATE)
                        val isAgreed: Boolean = preferences.getBoolean("preferences_GDPR_Agreed", false)

                        // Show GDPR popup when 1. Google Map 2. GDPR is disagreed
                        if (presenter!!.mapType == Constants.MapType.GOOGLE_MAP && !isAgreed) {
                            // The keyboard is hidden first so it does not cover the dialog.
                            getSearchView().ifPresent { searchView: SearchView ->
                                clearSearchFocus(
                                    activity,
                                    searchView
                                )
                            }
                            // Agreeing stores consent and runs the search. The second button only
                            // closes the dialog, so no search happens and no PLACE_HISTORY entry
                            // is saved.
                            LocationUtils.showGDPRDialog(
                                activity,
                                DialogInterface.OnClickListener { dialog, which ->
                                    onGdprAgreed(activity, query, dialog, which)
                                },
                                DialogInterface.OnClickListener { dialog, which -> dismissDialog(dialog, which) },
                                null
                            )
                        } else {
                            searchLocation(newQuery, null)
                        }
                    }
                }
            }
        }
    }

    /**
     * SearchQueryListener wraps this fragment. Focus and the keyboard are posted so they run after
     * the text field is attached and laid out.
     */
    fun setupQueryListener(activity: Activity, searchView: SearchView) {
        searchView.setOnQueryTextListener(SearchQueryListener(this))
        val searchAutoComplete = searchView.findViewById<AutoCompleteTextView>(androidx.appcompat.R.id.search_src_text)
        searchAutoComplete?.post {
            searchAutoComplete?.requestFocus()
            ActivityHelper.showSoftInputOnView(activity, searchAutoComplete)
        }
    }

    /**
     * A null bundle (first creation) leaves the search box untouched.
     */
    fun restoreSearchState(savedInstanceState: Bundle?) {
        Optional.ofNullable(savedInstanceState)
            .ifPresent { savedState: Bundle -> restoreQuery(savedState) }
    }

    /**
     * A missing key gives null, which updateSearchTextInView turns into empty text.
     */
    fun restoreQuery(savedInstanceState: Bundle) {
        val LastQuery = savedInstanceState.getString("KEY_QUERY_FOR_INSTANCE")
        updateSearchText(LastQuery, false)
    }

    /**
     * Always resizes listView, then skips margins and background on supported tablets. The
     * container is looked up through the activity, not the fragment view.
     */
    fun applyWindowStyleToActivity(activity: FragmentActivity) {
        listView!!.updateScreenSize(activity)

        if (DeviceInfo.isTablet() && ValidationUtil.isSupported(activity)) {
            return
        }
        ScreenUtil.applyGroupMarginsAndBackground(
            activity,
            activity.findViewById<LinearLayout>(R.id.list_container),
            R.color.theme_color
        )
    }

    /**
     * Ignored when the fragment is not visible (the mode stays as it was) or when the mode is
     * unchanged. Otherwise the new mode is stored and announced, the hint is set and the error
     * layout is hidden.
     */
    fun setListMode(newMode: Constants.ListMode) {
        if (!isVisible) {
            Log.w(TAG, "List Fragment is not visible on set mode")
        } else if (newMode == listMode) {
            // No operation - skip duplicated value
        } else {
            Log.i(TAG, "Mode is changed to $newMode")
            listMode = newMode
            announceMode(listMode)
            when (newMode) {
                Constants.ListMode.KEYWORD,
                Constants.ListMode.KEYWORD_SEARCHING,
                Constants.ListMode.KEYWORD_RESULT -> {
                    getSearchView().ifPresent { searchView: SearchView -> setKeywordSearchHint(searchView) }
                    ViewVisibility.setVisibleOrGone(listView!!.errorLayout, false)
                }

                Constants.ListMode.REGION -> {
                    getSearchView().ifPresent { searchView: SearchView -> setRegionSearchHint(searchView) }
                    ViewVisibility.setVisibleOrGone(listView!!.errorLayout, false)
                }

                else -> Log.e(TAG, "List Mode [$newMode] is not supported")
            }
        }
    }

    /**
     * Like the static variants, but uses the fragment's own activity, which may be null once
     * detached.
     */
    fun clearSearchFocus(searchView: SearchView) {
        ActivityHelper.hideSoftInputFromView(
            activity,
            searchView.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text)
        )
    }

    /**
     * Hides the keyboard only while ActivityUtils2 reports the activity as usable.
     */
    fun hideKeyboardOnSearch() {
        val activity = activity
        if (app.log2.ActivityUtils2.isActivityAvailable(activity)) {
            getSearchView().ifPresent { searchView: SearchView -> hideSearchKeyboard(activity, searchView) }
        }
    }

    /**
     * Launched through activityLauncher, so the car screen's result finishes the whole picker
     * through finishWithResult. The tapped item's name goes in as "bluetooth_name".
     */
    fun startCarActivity(data: ListItemData, activity: FragmentActivity) {
        activityLauncher!!.launch(
            Intent(activity, BTCarActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .putExtra("bluetooth_name", data.name)
        )
    }

    /**
     * Marks the selection as type 2 before anything else. A logged-in user registers at once;
     * otherwise sign-in is launched and onSignInResult retries the registration afterwards.
     */
    fun registerPlaceInProfile(activity: FragmentActivity) {
        setSelectedLocationType(2)

        if (AccountUtils.isSamsungAccountLoggedIn(activity)) {
            LocationUtils.registerPlaceInUnifiedProfile(activity, -1)
        } else {
            signInLauncher?.launch(AccountUtils.createSamsungSignInIntent(activity).putExtra("client_id", samsungAccountClientId))
        }
    }

    /**
     * Analytics is logged only outside the China region. Persisting consent lets later submits
     * skip the dialog; dialog and which are ignored.
     */
    fun onGdprAgreed(activity: Activity, regionName: String?, dialog: DialogInterface?, which: Int) {
        if (!isChinaRegion) {
            Analytics.insertLog("131", "1337")
        }
        PreferenceUtils.putBoolean2(
            activity, "preferences_GDPR_Agreed",
            true
        )
        searchLocation(regionName, null)
    }

    /**
     * Without a context this only logs. regionName!! throws on null. The trimmed text is saved as
     * PLACE_HISTORY before searching, e.g. "  cafe " is saved and searched as "cafe".
     */
    fun searchLocation(regionName: String?, criteria: SearchCriteria?) {
        val context: Context? = context

        if (context == null) {
            Log.e(TAG, "Context is Null on on searchLocation")
        } else {
            val trimmedRegionName = regionName!!.trim()
            saveSearchHistory(SearchHistory.HistoryType.PLACE_HISTORY, trimmedRegionName)

            // With no criteria, the current address is fetched on the io scheduler and delivered
            // on the main thread, then used for the POI search; an error only logs, so no search
            // runs.
            if (criteria == null) {
                val observer = ConsumerSingleObserver<SearchCriteria>(
                    { key: SearchCriteria -> searchPoiWithCriteria(context, trimmedRegionName, key) },
                    { e: Throwable -> onCurrentLocationError(e) }
                )
                presenter!!.getCurrentAddressSingle()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer)
                disposables.add(observer)
            } else {
                listView!!.searchPoi(context, trimmedRegionName, criteria)
            }
            // Hides the keyboard right away in both branches, without waiting for the asynchronous
            // address lookup.
            getSearchView().ifPresent { clearSearchFocus(it) }
        }
    }

    /**
     * Success consumer of searchLocation; it uses the context captured when the search started.
     */
    fun searchPoiWithCriteria(context: Context, query: String, criteria: SearchCriteria) {
        listView!!.searchPoi(context, query, criteria)
    }

    /**
     * Ignored while not visible. Elements that are not SearchHistoryList are dropped, and the
     * filtered list replaces what is shown.
     */
    override fun onListReady(list: MutableList<*>) {
        if (!isVisible) {
            Log.w(TAG, "List Fragment is not visible on set recent list")
        } else {
            listView!!.setSearchList(list.filterIsInstance<SearchHistoryList>())
        }
    }

    /**
     * Ignored while not visible. Any keyword-family mode moves to KEYWORD_SEARCHING, and REGION
     * stays as it is. The whole result list is wrapped as the items of one visible section of type
     * 3, which replaces the list shown.
     */
    override fun onResultsReady(list: ArrayList<*>) {
        if (!isVisible) {
            Log.w(TAG, "List Fragment is not visible on set search history list")
        } else {
            when (listMode) {
                Constants.ListMode.KEYWORD,
                Constants.ListMode.KEYWORD_SEARCHING,
                Constants.ListMode.KEYWORD_RESULT -> setListMode(Constants.ListMode.KEYWORD_SEARCHING)

                else -> {}
            }
            ViewVisibility.setVisibleOrGone(listView!!.errorLayout, false)

            // conversion, set
            val data: SearchHistoryList = SearchHistoryList()
            data.visible = true
            data.type = 3
            data.setItems(list)
            val context: Context? = context
            // The section title is set only while attached; otherwise the section has no title.
            if (context != null) {
                data.title = context.getString(2131953086)
            }

            val searchListData: MutableList<SearchHistoryList> = ArrayList()
            searchListData.add(data)

            listView!!.setSearchList(searchListData)
        }
    }

    /**
     * setListMode skips hint and error-layout updates when invisible or already in REGION, so they
     * are applied again here unconditionally. mode is fixed to REGION, so region suggestions load.
     */
    fun switchToRegionMode(coordinates: Coordinates) {
        val mode = Constants.ListMode.REGION
        setListMode(mode)
        getSearchView().ifPresent { setRegionSearchHint(it) }
        ViewVisibility.setVisibleOrGone(listView!!.errorLayout, false)
        val presenter = presenter!!
        when (mode) {
            Constants.ListMode.KEYWORD,
            Constants.ListMode.KEYWORD_SEARCHING,
            Constants.ListMode.KEYWORD_RESULT -> presenter.loadPlaceSuggestions()

            Constants.ListMode.REGION -> presenter.loadRegionSuggestions()
            else -> {}
        }
    }

    /**
     * The description prefers the address and falls back to the name when the address is blank;
     * the raw name becomes the POI. This path sets neither the selection type nor the search text.
     */
    fun setSelectedLocation(data: ListItemData, coordinates: Coordinates) {
        val name = data.name
        val address: String? = data.address
        val descStr = if (LocaleTextUtils.isBlankText(address)) {
            name
        } else {
            address
        }
        val location = LocationData(
            coordinates, descStr,
            data.extra.getString("LOCALITY")
        )
        location.setPOI(name)

        // May switch the presenter's map type before the new location is handed over.
        updateLatestPosition(coordinates)

        // Update main location, show map
        presenter!!.locationData = (location)
    }

    override fun onSearchError(regionName: String?) {
        // Passing true stores the failed text per mode and updates the presenter keyword before
        // SearchView submits it again.
        updateSearchText(regionName, true)
    }

    /**
     * Nothing happens when the activity has no search view.
     */
    fun updateSearchText(queryText: String?, isSubmitQuery: Boolean?) {
        getSearchView().ifPresent { searchView: SearchView ->
            updateSearchTextInView(
                queryText, isSubmitQuery, searchView
            )
        }
    }

    /**
     * Null or empty text becomes "". isSubmitQuery!! throws on null. When it is true, the text is
     * stored per mode; e.g. in REGION, "Paris" becomes regionQuery and the presenter keyword is
     * left as it was.
     */
    fun updateSearchTextInView(
        queryText: String?,
        isSubmitQuery: Boolean?,
        searchView: SearchView
    ) {
        var queryText: String? = queryText
        if (TextUtils.isEmpty(queryText)) {
            queryText = ""
        }

        // Backup search text per mode (region & keyword) for handling search mode.
        if (isSubmitQuery!!) {
            val mode = listMode
            if (mode == Constants.ListMode.REGION) {
                searchQueries.regionQuery = queryText
            } else {
                searchQueries.keywordQuery = queryText
            }

            // Update search text on locationPicker for restore
            if (mode != Constants.ListMode.REGION) {
                presenter!!.keyword = queryText ?: ""
            }
        }
        searchView.setQuery(queryText, isSubmitQuery)
    }

    /**
     * The last search-history action taken in the list: 3 a history row searched again, 4 one
     * history row deleted, 5 the whole history cleared.
     */
    private var searchMode = 0

    fun setSearchMode(mode: Int) {
        searchMode = mode
    }

    /** Records which kind of row picked the location: 0 a suggestion, 1 a place, 2 a profile place. */
    fun setSelectedLocationType(type: Int) {
        // The selection type is stored in the presenter, which owns the picked location.
        presenter!!.selectedIndex = type
    }

    /**
     * Suggestions without coordinates are ignored.
     */
    fun selectSuggestionLocation(data: ListItemData) {
        Optional.ofNullable(data.coordinates).ifPresent { coordinates: Coordinates ->
            selectLocationWithCoordinates(data, coordinates)
        }
    }

    /**
     * CATEGORY becomes the location's UP type, and the POI name comes from
     * LocationUtils.getPOIName while attached, else the raw name. The selection is marked as type
     * 0.
     */
    fun selectLocationWithCoordinates(data: ListItemData, coordinates: Coordinates) {
        val name = data.name
        val address: String? = data.address
        val descStr = if (LocaleTextUtils.isBlankText(address)) {
            name
        } else {
            address
        }
        val location = LocationData(coordinates, descStr, data.extra.getString("LOCALITY"))
        val itemType: Int = data.extra.getInt("CATEGORY", 0)
        location.setUPType(itemType)
        location.setPOI(
            Optional.ofNullable(context)
                .map { context: Context -> LocationUtils.getPOIName(context, itemType, name) }
                .orElse(name)
        )
        setSelectedLocationType(0)

        // Update search Text on Location Search View
        val POI = (if (TextUtils.isEmpty(name)) {
            ""
        } else {
            name
        }) +
            (if (LocaleTextUtils.isBlankText(address)) ""
             else ("(" + address + ")"))
        // Shown without submitting, so no new search starts. The presenter data is then set, the
        // map type checked and the map shown.
        updateSearchText(POI, false)
        presenter!!.locationData = (location)
        updateLatestPosition(coordinates)
        getLocationActivityOptional().ifPresent { (it as LocationActivity).showMapFragment() }
    }

    /**
     * Same steps as selectLocationWithCoordinates, except the selection is marked as type 1 and
     * the caller supplies itemType.
     */
    fun selectPlace(data: ListItemData, itemType: Int, coordinates: Coordinates) {
        // Update selected Location to Main
        // Set POI name on Location
        setSelectedLocationType(1)

        val name = data.name
        val address: String? = data.address
        val descStr = if (LocaleTextUtils.isBlankText(address)) {
            name
        } else {
            address
        }
        val location = LocationData(coordinates, descStr, data.extra.getString("LOCALITY"))
        location.setUPType(itemType)
        location.setPOI(
            Optional.ofNullable(context)
                .map { context: Context -> LocationUtils.getPOIName(context, itemType, name) }
                .orElse(name)
        )

        // Update search Text on Location Search View
        val POI = (if (TextUtils.isEmpty(name)) {
            ""
        } else {
            name
        }) +
            (if (LocaleTextUtils.isBlankText(address)) ""
             else ("(" + address + ")"))
        updateSearchText(POI, false)
        presenter!!.locationData = (location)
        updateLatestPosition(coordinates)
        getLocationActivityOptional().ifPresent { (it as LocationActivity).showMapFragment() }
    }

    /**
     * The overseas check runs only while attached and only when RegionUtils.isKoreaNetwork is true
     * for the context.
     */
    fun updateLatestPosition(coordinates: Coordinates) {
        Optional.ofNullable(context)
            .filter { RegionUtils.isKoreaNetwork(it) }
            .ifPresent { context: Context -> checkOverseasAddress(coordinates, context) }
    }

    /**
     * The entry gets id 0, the given type, the query and the current time. No scheduler is set
     * here, so the thread is whatever the model's Single uses. presenter and searchHistoryModel
     * must be non-null.
     */
    fun saveSearchHistory(historyType: SearchHistory.HistoryType, query: String) {
        val observer = ConsumerSingleObserver<Int>(
            { result: Int -> onSearchHistorySaved(result) },
            { e: Throwable -> onSearchHistorySaveFailed(e) }
        )
        presenter!!.searchHistoryModel!!.saveSearchHistory(
            SearchHistory(
                0,
                historyType,
                query,
                Date()
            )
        ).subscribe(observer)
        disposables.add(observer)
    }

    /**
     * Coordinates inside the country switch to the domestic map type. Anything else shows a toast
     * through the application context and switches to GOOGLE_MAP.
     */
    fun checkOverseasAddress(position: Coordinates, context: Context) {
        if (RegionUtils.isInsideKorea(position)) {
            presenter!!.mapType = (Constants.MapType.KAKAO_MAP)
        } else {
            val msg = context.getString(
                R.string.location_open_to_show_oversea_address,
                context.getString(R.string.location_map_type_google_map)
            )
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show()
            presenter!!.mapType = (Constants.MapType.GOOGLE_MAP)
        }
    }

    /**
     * Empty when no LocationActivity is available; ResultValueMapper turns the activity into its
     * optional search view.
     */
    fun getSearchView(): Optional<SearchView> {
        return getLocationActivityOptional()
            .flatMap(ResultValueMapper())
    }

    /**
     * The latest location is fetched on io and delivered on the main thread. Success switches to
     * region mode; an error only logs and leaves the mode unchanged.
     */
    fun loadCurrentRegion() {
        if (isChinaRegion) {
            AlarmUtils.setSaLog("062", "1653")
        } else {
            Analytics.insertLog("131", "1325")
        }

        val observer = ConsumerSingleObserver<Coordinates>(
            { coordinates: Coordinates ->
                switchToRegionMode(
                    coordinates
                )
            },
            { e: Throwable -> onRegionCoordinatesError(e) }
        )
        presenter!!.getLatestLocationSingle()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
        disposables.add(observer)
    }

    /**
     * getString throws if the fragment is not attached to a context.
     */
    fun setRegionSearchHint(searchView: SearchView) {
        searchView.queryHint = getString(R.string.string_search_area)
    }

    fun setKeywordSearchHint(searchView: SearchView) {
        searchView.queryHint = getString(R.string.search)
    }
}
