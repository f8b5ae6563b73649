/*
 * Hosts a location picker that swaps a map screen and a search-result list inside one frame, and
 * hands the chosen place back through the map fragment. onCreate binds the layout and builds the
 * presenter with its map, address, search-history and place models. It then copies the radius,
 * transition and calendar type from saved state or the intent into the presenter and attaches
 * whichever fragment applies. Both fragments share that one presenter, and showMapFragment and
 * showListFragment set its view and picker mode before each transaction so the search view and
 * options menu follow the mode. The models start in onResume and stop in onPause, while an
 * EventBus subscription and an Rx timer live from onCreate until onDestroy.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location

import app.reminder.util.NetworkUtils

import analytics.Analytics
import androidx.viewbinding.ViewBindings
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import seslcompat.seslSetExpandDisabled
import seslcompat.seslSetUseFloatingToolbar
import org.greenrobot.eventbus.Subscribe
import event.FinishRequestEvent
import geo.RadiusPolicy
import app.device.RegionUtils
import com.samsung.android.app.reminder.base.utils.KeyboardUtils
import app.log2.AppLogger
import text.highlight.CommonUiUtils

import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import display.ConfigurationCompatUtil
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.app.calendar.commonlocationpicker.Constants
import com.samsung.android.app.calendar.commonlocationpicker.MapTypeChangeListener
import com.samsung.android.app.calendar.commonlocationpicker.BaseLocationFragment
import com.samsung.android.app.calendar.commonlocationpicker.LocationBackCallback
import com.samsung.android.app.calendar.commonlocationpicker.LocationProvider
import com.samsung.android.app.calendar.commonlocationpicker.BaseLocationScreen
import com.samsung.android.app.calendar.commonlocationpicker.LocationMapFragment
import com.samsung.android.app.calendar.commonlocationpicker.LocationPresenter
import com.samsung.android.app.calendar.commonlocationpicker.R
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.LocationData
import com.samsung.android.app.calendar.commonlocationpicker.location.model.ModelFactory
import com.samsung.android.app.calendar.commonlocationpicker.location.widget.PickerSearchView
import com.samsung.android.app.calendar.commonlocationpicker.StatusBarUtils
import com.samsung.android.app.calendar.commonlocationpicker.utils.AccessibilityUtils
import com.samsung.android.app.calendar.commonlocationpicker.utils.MapUtils
import com.samsung.android.app.calendar.commonlocationpicker.utils.SearchUtils
import com.samsung.android.app.calendar.commonlocationpicker.MainBinding
import com.samsung.android.app.reminder.base.utils.AlarmUtils
import com.samsung.android.libcalendar.common.location.Coordinates
import com.samsung.android.libcalendar.common.purejava.CalendarType

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions

import java.util.Optional
import java.util.stream.IntStream

import app.keyguard.ReminderPackageChecker

class LocationActivity : BaseLocationScreen(), LocationProvider {

    /**
     * Assigned once in onCreate after every required view is found; any member that reads it
     * before then throws because it is lateinit.
     */
    lateinit var mainBinding: MainBinding

    /**
     * The single presenter shared by the search view and both fragments; created in initPresenter,
     * which onCreate runs before anything else reads it.
     */
    private lateinit var presenter: LocationPresenter

    /**
     * Either the map fragment the fragment manager restored into main_frame or a new instance;
     * assigned in initFragments.
     */
    private lateinit var mapFragment: LocationMapFragment

    /**
     * Either the restored list fragment or a new instance, chosen the same way as mapFragment.
     */
    private lateinit var listFragment: LocationListFragment

    /**
     * Registered in onCreate, so it is null until then; handleActivityResult receives whatever it
     * launches.
     */
    var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Holds the delayed accessibility announcement so that onDestroy can cancel it if it has not
     * fired yet.
     */
    private val disposables = CompositeDisposable()

    /**
     * DETAIL until restoreState reads the intent or saved state; onConfigurationChanged and the
     * multi-window listener decide on finishing from it.
     */
    private var calendarType: CalendarType = CalendarType.DETAIL
    /**
     * The orientation seen at the last configuration change; the sentinel differs from every
     * Configuration orientation value until onCreate records the real one.
     */
    private var lastOrientation: Int = SCREEN_ORIENTATION_UNSPECIFIED

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Keep the previous value before overwriting it, because the rotation test below compares
        // old against new.
        val oldOrientation = lastOrientation
        lastOrientation = resources.configuration.orientation
        // For DAY or DAY_AND_DETAIL, any real rotation finishes the picker; for example, portrait
        // recorded in onCreate and then landscape here finishes it. The second clause applies only
        // inside the Reminder app, when logging is on and the helper asks for it.
        if (((CalendarType.DAY_AND_DETAIL == calendarType || CalendarType.DAY == calendarType) && oldOrientation != SCREEN_ORIENTATION_UNSPECIFIED && oldOrientation != resources.configuration.orientation)
            || !ReminderPackageChecker.isNotReminderApp(applicationContext) && AppLogger.isLogging() && CommonUiUtils.shouldFinishOnConfigChange(
                applicationContext
            )
        ) {
            finishAfterTransition()
        }
        // Runs on every configuration change, including one that has just started finishing the
        // screen.
        StatusBarUtils.setFullScreen(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated by hand and each child is looked up by ID, with each lookup
        // nested inside the previous success.
        val view = layoutInflater.inflate(R.layout.location_act, null, false)
        // i always holds the ID of the latest lookup, so when one fails the code falls through to
        // the end and names that view in the exception.
        var i = R.id.collapsing_app_bar
        val collapsingToolbarLayout = ViewBindings.findChildViewById<View>(view, i) as CollapsingToolbarLayout?
        if (collapsingToolbarLayout != null) {
            i = R.id.floating_bottom_layout
            val floatingBottomLayout = ViewBindings.findChildViewById<View>(view, i) as FloatingBottomLayout?
            if (floatingBottomLayout != null) {
                i = R.id.location_app_bar_layout
                val appBarLayout = ViewBindings.findChildViewById<View>(view, i) as AppBarLayout?
                if (appBarLayout != null) {
                    i = R.id.location_app_tool_bar
                    val toolbar = ViewBindings.findChildViewById<View>(view, i) as Toolbar?
                    if (toolbar != null) {
                        i = R.id.main_frame
                        val fragmentContainerView = ViewBindings.findChildViewById<View>(view, i) as FrameLayout?
                        if (fragmentContainerView != null) {
                            i = R.id.picker_search_view
                            val pickerSearchView = ViewBindings.findChildViewById<View>(view, i) as PickerSearchView?
                            if (pickerSearchView != null) {
                                i = R.id.sesl_floating_toolbar_layout
                                val floatingToolbarLayout = ViewBindings.findChildViewById<View>(view, i) as FloatingToolbarLayout?
                                if (floatingToolbarLayout != null) {
                                    i = R.id.toolbar
                                    val toolbar2 = ViewBindings.findChildViewById<View>(view, i) as Toolbar?
                                    if (toolbar2 != null) {
                                        // The root must be the CoordinatorLayout; only some of the
                                        // views found above go into the binding, but all of them
                                        // have to exist.
                                        val coordinatorLayout = view as CoordinatorLayout
                                        mainBinding =
                                            MainBinding(
                                                coordinatorLayout,
                                                appBarLayout,
                                                toolbar,
                                                pickerSearchView,
                                                floatingToolbarLayout
                                            )
                                        setContentView(coordinatorLayout)
                                        // The app bar starts collapsed and cannot be expanded by
                                        // the user.
                                        mainBinding.locationAppBarLayout.seslSetExpandDisabled(true)
                                        mainBinding.locationAppBarLayout.setExpanded(false)
                                        if (mainBinding.locationAppBarLayout.isLiftOnScroll) {
                                            mainBinding.locationAppBarLayout.setLifted(true)
                                        }
                                        StatusBarUtils.setFullScreen(this)
                                        com.samsung.android.app.reminder.base.utils.ActivityUiUtils.applyDefaultInsets(this)

                                        val intent = intent ?: Intent()

                                        // Must run before the search view gets the presenter and
                                        // before restoreState, which writes radius and transition
                                        // fields on this presenter.
                                        initPresenter(intent)

                                        mainBinding.pickerSearchView.setPresenter(presenter)
                                        mainBinding.pickerSearchView.setListener(MapTypeChangeListener(this))

                                        // Sets calendarType and the presenter's radius and
                                        // transition settings from saved state, or from the intent
                                        // on a fresh start.
                                        restoreState(savedInstanceState, intent)

                                        setSupportActionBar(mainBinding.locationAppToolBar)

                                        supportActionBar?.let { actionBar ->
                                            actionBar.setDisplayShowTitleEnabled(false)
                                            actionBar.setDisplayHomeAsUpEnabled(true)
                                        }

                                        // Registered during onCreate, before the activity starts,
                                        // as the Activity Result API requires; results are routed
                                        // to handleActivityResult.
                                        activityResultLauncher =
                                            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
                                                handleActivityResult(activityResult)
                                            }

                                        // Depends on the presenter and its restored fields; it
                                        // wires both fragments to the presenter and attaches one
                                        // when nothing was restored.
                                        initFragments()

                                        // Records the starting orientation so the first
                                        // configuration change can tell whether a real rotation
                                        // happened.
                                        this.lastOrientation = resources.configuration.orientation

                                        // Announce the picker title for accessibility after a short delay
                                        disposables.add(Observable.timer(2000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                                            .subscribe({
                                                AccessibilityUtils.readOutAccessibilityString(
                                                    applicationContext,
                                                    getString(R.string.location_picker)
                                                )
                                            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
                                        )

                                        // Touching outside the window finishes the activity when
                                        // it is shown as a floating window.
                                        setFinishOnTouchOutside(true)
                                        try {
                                            val eventBus = EventBus.getDefault()
                                            // EventBus throws if the same subscriber is registered
                                            // twice, so registration is checked first; a failure
                                            // is only printed.
                                            if (!eventBus.isRegistered(this)) {
                                                eventBus.register(this)
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        // Back presses go through LocationBackCallback, which
                                        // receives this activity.
                                        onBackPressedDispatcher.addCallback(LocationBackCallback(this))
                                        // Finishing on a multi-window change depends on
                                        // calendarType and is left to the shared helper.
                                        addOnMultiWindowModeChangedListener { info ->
                                            if (ConfigurationCompatUtil.shouldFinishOnMultiWindowChange(
                                                    this,
                                                    calendarType,
                                                    info.isInMultiWindowMode
                                                )
                                            ) {
                                                finish()
                                            }
                                        }
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; i is that view's ID.
        val resourceName = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.location_app_bar_menu, menu)

        // DEFAULT_VALUE is 0 here, so every inflated item is offered as an action button when
        // there is room.
        IntStream.range(DEFAULT_VALUE, menu.size()).forEach { i ->
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        // The floating toolbar is used only in map mode, so the menu bar follows the picker mode
        // that initFragments chose.
        val isMapMode = presenter.pickerMode === Constants.PickerMode.MAP
        mainBinding.locationAppBarLayout.seslSetUseFloatingToolbar(isMapMode)
        mainBinding.seslFloatingToolbarLayout.r(isMapMode, false)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        try {
            // Unregisters the subscription made in onCreate; an exception, such as when it never
            // registered, is only printed.
            val eventBus = EventBus.getDefault()
            eventBus.unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
        // Cancels the pending announcement timer if it is still running.
        disposables.dispose()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        val isCtrlPressed = event.isCtrlPressed

        // The search key or Ctrl+F moves focus to the search field and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_SEARCH || (isCtrlPressed && keyCode == KeyEvent.KEYCODE_F)) {
            // current() wraps the view with Optional.of, so the value is always present and focus
            // is always requested.
            current().ifPresent { searchView ->
                searchView.requestFocus()
            }
            return true
        }

        return super.onKeyUp(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only search intents are handled; a missing or empty "query" extra is passed on as an
        // empty string.
        if (Intent.ACTION_SEARCH == intent.action) {
            val query = intent.getStringExtra("query")
            listFragment.submitQuery(if (TextUtils.isEmpty(query)) "" else query!!)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == R.id.app_bar_menu_save) {
            val locationData = presenter.locationData
            // Saving needs a location with an address; otherwise the user sees a toast and the
            // save item is disabled.
            if (locationData == null || TextUtils.isEmpty(locationData.getAddress())) {
                Log.e("[LocationPicker] ".plus("LocationActivity"), "Location Data is null on Saving")
                Toast.makeText(this, R.string.location_picker_address_empty, Toast.LENGTH_SHORT).show()
                item.isEnabled = false
            } else {
                // Exactly one analytics event is logged per save, chosen by the region flag.
                if (isChinaRegion == true) {
                    AlarmUtils.setSaLogWithDetail("062", "1622", "Keyword")
                } else {
                    Analytics.logEvent("131", "1312")
                }
                // Hand the selected location over through the map fragment
                if (mapFragment.isMapNull()) {
                    Log.e("[LocationPicker] ".plus("LocationMapFragment"), "Map is Null")
                } else if (TextUtils.isEmpty(locationData.getAddress())) {
                    Log.e("[LocationPicker] ".plus("LocationMapFragment"), "Search Text is Empty on Saving")
                    Toast.makeText(mapFragment.context, R.string.location_picker_address_empty, Toast.LENGTH_SHORT).show()
                } else {
                    val transition = mapFragment.viewModel.transition
                    // Transition 1 is logged as "Arrive" and any other value as "Leave".
                    if (!mapFragment.isChinaRegion) {
                        Analytics.logEventDetail(
                            "2301",
                            "When I leave/arrive save",
                            if (transition == 1) "Arrive" else "Leave"
                        )
                        Analytics.logEventDetail("2302", "Search by save", "Keyword")
                    }
                    // The result bundle is the location's own bundle plus the transition and
                    // radius keys.
                    val bundle = locationData.toBundle()
                    bundle.putInt("bundle_key_transition", transition)
                    val radius = mapFragment.viewModel.getRadius()
                    // Radius goes out with the same offset as onSaveInstanceState; for example,
                    // radius 3 with useOffset is sent as 4.0, and restoreState subtracts 1 again.
                    bundle.putDouble(
                        "bundle_key_radius",
                        (if (RadiusPolicy.useOffset) radius + 1 else radius).toDouble()
                    )
                    // Outside the Reminder app the result is sent only while the map fragment is
                    // visible; inside it the result is always sent.
                    if (ReminderPackageChecker.isNotReminderApp(mapFragment.context)) {
                        if (mapFragment.isVisible) {
                            mapFragment.sendResult(bundle)
                        } else {
                            Log.w("[LocationPicker] ".plus("LocationMapFragment"), "MapFragment is not Visible")
                        }
                    } else {
                        mapFragment.sendResult(bundle)
                    }
                }
            }
        } else if (itemId == R.id.app_bar_menu_cancel) {
            // Cancel finishes at once and consumes the click.
            finish()
            return true
        } else if (itemId == android.R.id.home) {
            // The toolbar's up arrow does the same as a back press; the click still goes on to the
            // superclass afterwards.
            handleBackPress()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Logs the presenter's identity hash so start and stop lines can be paired in the log.
        Log.i(
            "[LocationPicker] ".plus("LocationPresenterImpl"),
            "Presenter[" + Integer.toHexString(System.identityHashCode(presenter)) + "] stops"
        )
        // Stops the three models that onResume starts, in the same order.
        presenter.locationManager?.stop()
        presenter.addressModel?.stop()
        presenter.searchHistoryModel?.stop()
        // clear disposes the presenter's current subscriptions but leaves the container usable for
        // new ones after resume.
        presenter.disposables.clear()
        super.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Save appears only while the map is showing, and cancel is always hidden.
        val isShowSaveButton = !listFragment.isVisible
        menu?.findItem(R.id.app_bar_menu_save)?.isVisible = isShowSaveButton
        menu?.findItem(R.id.app_bar_menu_cancel)?.isVisible = false
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        // The superclass runs first here, while onPause calls it last, so the models run only
        // between the two.
        super.onResume()
        Log.i(
            "[LocationPicker] ".plus("LocationPresenterImpl"),
            "Presenter[" + Integer.toHexString(System.identityHashCode(presenter)) + "] starts"
        )
        presenter.locationManager?.start()
        presenter.addressModel?.start()
        presenter.searchHistoryModel?.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The radius is saved with the same useOffset adjustment used when saving a result.
        outState.putDouble(
            "bundle_key_radius",
            (if (RadiusPolicy.useOffset) presenter.getRadius() + 1 else presenter.getRadius()).toDouble()
        )
        // Every key written here is read back under the same name in restoreState.
        outState.putInt(
            "bundle_key_transition",
            presenter.transition
        )
        outState.putSerializable(
            "bundle_key_latest_map_position", presenter.mapCenter
        )
        // The location is saved only when one has been picked.
        presenter.locationData?.let { location ->
            outState.putBundle(
                "bundle_key_location_result",
                location.toBundle()
            )
        }
        // The type is stored as its int value and rebuilt with CalendarType.fromValue.
        outState.putInt("key_calendar_type", calendarType.value())
    }

    @Subscribe
    fun requestToFinish(request: FinishRequestEvent) {
        if (!isFinishing && !isDestroyed) {
            finish()
        }
    }

    private fun handleActivityResult(activityResult: ActivityResult) {
        val resultCode = activityResult.resultCode
        val data = activityResult.data
        // Only a successful result with data becomes a query; SearchUtils extracts the text, and a
        // null query is sent as an empty string.
        if (data != null && resultCode == RESULT_OK) {
            val query = SearchUtils.getQueryText(data, mainBinding.pickerSearchView.sviEnabled)
            listFragment.submitQuery(query ?: "")
        }
    }

    /**
     * The list screen goes back in steps, and the activity finishes only when the map is showing.
     */
    fun handleBackPress() {
        if (listFragment.isVisible) {
            // The region list steps back to keyword search before the map is shown again
            val showMap = if (listFragment.listMode == Constants.ListMode.REGION) {
                listFragment.setListMode(Constants.ListMode.KEYWORD_SEARCHING)
                // Puts the presenter's keyword back into the search field; listFragment.presenter
                // is set in initFragments and is the same presenter.
                listFragment.updateSearchText(listFragment.presenter!!.keyword, false)
                false
            } else {
                true
            }
            if (showMap) {
                showMapFragment()
            }
            return
        }
        finish()
    }

    fun applyWindowStyle(fullScreen: Boolean) {
        // Sets the status bar colour and the soft input mode together, so both change whenever the
        // screen switches.
        val statusBarColor = getColor(R.color.opentheme_actionbar_bg_color)
        Optional.ofNullable(this)
            .map { it.window }
            .ifPresent { window -> window.statusBarColor = statusBarColor }
        // The map (fullScreen true) keeps the keyboard hidden and the list shows it; both resize
        // the window for the keyboard.
        Optional.ofNullable(this)
            .map { it.window }
            .ifPresent { window ->
                window.setSoftInputMode(
                    (if (fullScreen) WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN else WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                        or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                )
            }
    }

    private fun restoreState(savedInstanceState: Bundle?, intent: Intent) {
        // On a fresh start only the calendar type comes from the intent; the other values are read
        // from the intent further down.
        if (savedInstanceState == null) {
            calendarType = CalendarType.fromValue(
                intent.getIntExtra("key_calendar_type", CalendarType.DETAIL.value())
            )
        } else {
            // DETAIL is the fallback when the key is missing.
            calendarType = CalendarType.fromValue(
                savedInstanceState.getInt("key_calendar_type", CalendarType.DETAIL.value())
            )
            Optional.ofNullable(
                savedInstanceState.getSerializable("bundle_key_latest_map_position", Coordinates::class.java)
            ).ifPresent { position -> presenter.mapCenter = position }
            // Saved radius and transition are copied into the intent, so the reads at the end of
            // this method take them from one place either way.
            intent.putExtra("bundle_key_radius", savedInstanceState.getDouble("bundle_key_radius"))
            intent.putExtra("bundle_key_transition", savedInstanceState.getInt("bundle_key_transition"))
            val locationResult = savedInstanceState.getBundle("bundle_key_location_result")
            if (locationResult != null) {
                // Coordinates are saved as doubles but carried in the intent as ints, so they are
                // converted back with MapUtils.convertToInt.
                intent.putExtra(
                    "bundle_key_latitude",
                    MapUtils.convertToInt(locationResult.getDouble("bundle_key_latitude"))!!.toInt()
                )
                intent.putExtra(
                    "bundle_key_longitude",
                    MapUtils.convertToInt(locationResult.getDouble("bundle_key_longitude"))!!.toInt()
                )
                intent.putExtra("bundle_key_poi", locationResult.getString("bundle_key_poi"))
                intent.putExtra("bundle_key_address", locationResult.getString("bundle_key_address"))
            }
        }
        presenter.radiusControl = intent.getBooleanExtra("bundle_radius_control", false)
        // Removes the offset that was added when the radius was saved; with no extra, the default
        // 1.0 gives 0 when useOffset is set and 1 otherwise.
        presenter.initialRadius =
            intent.getDoubleExtra("bundle_key_radius", 1.0).toInt() + (if (RadiusPolicy.useOffset) -1 else 0)
        // Transition defaults to 0 when neither saved state nor the caller supplied it.
        presenter.transition = intent.getIntExtra("bundle_key_transition", 0)
        presenter.isCarType = intent.getBooleanExtra("bundle_car_type", false)
    }

    private fun initFragments() {
        // After recreation the fragment manager has already put back whichever fragment was in
        // main_frame; that one is reused, and the other is created new.
        val fragment = supportFragmentManager.findFragmentById(R.id.main_frame)
        if (fragment is LocationMapFragment) {
            mapFragment = fragment
            presenter.view = fragment
            presenter.pickerMode = Constants.PickerMode.MAP
        } else {
            mapFragment = LocationMapFragment()
        }
        if (fragment is LocationListFragment) {
            listFragment = fragment
            presenter.view = fragment
            presenter.pickerMode = Constants.PickerMode.LIST
        } else {
            listFragment = LocationListFragment()
        }
        // Both fragments always receive the shared presenter and report results to this activity,
        // whichever is attached.
        mapFragment.viewModel = presenter
        mapFragment.resultListener = this
        listFragment.presenter = presenter
        listFragment.resultListener = this
        // Only on a fresh start, when main_frame is empty, is the first screen chosen here.
        if (fragment == null) {
            val address = intent.getStringExtra("bundle_key_address")
            // The list opens first only when no initial location was given, the caller passed an
            // address and the network is up; otherwise the map is shown.
            if (presenter.locationData == null && !TextUtils.isEmpty(address) && NetworkUtils.isNetworkAvailable(this)) {
                // Change to ListFragment
                listFragment.onPostAttachListener = {
                    listFragment.updateSearchText(address, true)
                    current().ifPresent { searchView ->
                        searchView.postDelayed({ KeyboardUtils.showKeyboard(searchView) }, 150L)
                    }
                }
                showFragment(listFragment)

                presenter.view = listFragment
                presenter.pickerMode = Constants.PickerMode.LIST
            } else {
                // Commits right away so the map exists before the presenter is pointed at it.
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.main_frame, mapFragment, null)
                applyWindowStyle(true)
                transaction.commitNowAllowingStateLoss()

                presenter.view = mapFragment
                presenter.pickerMode = Constants.PickerMode.MAP
            }
        }
        // Updates the search view for whichever picker mode was set above or restored.
        mainBinding.pickerSearchView.updateForPickerMode()
    }

    private fun initPresenter(intent: Intent) {
        // Each model is created by ModelFactory and then initialised before the next one; the
        // calls are null-safe because each model field is nullable.
        presenter = LocationPresenter(this)
        presenter.locationManager = ModelFactory.provideMapModel(this)
        presenter.locationManager?.init()

        presenter.addressModel = ModelFactory.provideAddressModel(this)
        presenter.addressModel?.init("")

        presenter.searchHistoryModel = ModelFactory.provideSearchHistoryModel(this)
        presenter.searchHistoryModel?.init()

        // Coordinates arrive as int extras and are converted to doubles; a missing extra defaults
        // to DEFAULT_VALUE.
        val latitude = MapUtils.convertToDouble(
            intent.getIntExtra(
                "bundle_key_latitude",
                DEFAULT_VALUE
            )
        )
        val longitude = MapUtils.convertToDouble(
            intent.getIntExtra(
                "bundle_key_longitude",
                DEFAULT_VALUE
            )
        )

        // When both converted values are 0.0, there is no initial location and no location data is
        // set.
        val initialLocationData = if (latitude == 0.0 && longitude == 0.0) {
            Log.i("[LocationPicker] ".plus("LocationActivity"), "Location Data is empty on Create Activity")
            Optional.empty<LocationData>()
        } else {
            val address = intent.getStringExtra("bundle_key_address")
            Optional.of(LocationData(Coordinates(latitude, longitude), address, null))
        }

        // With an initial location, the presenter gets it, and Kakao is chosen only on a Korean
        // network for a point inside Korea; in every other case Google is chosen.
        val placeModelType = initialLocationData.map { locationData ->
            presenter.locationData = locationData
            if (RegionUtils.isKoreaNetwork(this)) {
                if (RegionUtils.isInsideKorea(locationData.getCoordinates())) {
                    Constants.MapType.KAKAO_MAP
                } else {
                    Constants.MapType.GOOGLE_MAP
                }
            } else if (RegionUtils.isKoreaNetwork(this)) {
                Constants.MapType.KAKAO_MAP
            } else {
                Constants.MapType.GOOGLE_MAP
            }
        }.orElse(if (RegionUtils.isKoreaNetwork(this)) Constants.MapType.KAKAO_MAP else Constants.MapType.GOOGLE_MAP)
        presenter.mapType = placeModelType
        // The place model is built for the same map type, so suggestions and the map match.
        presenter.suggestionController = ModelFactory.providePlaceModel(this, placeModelType)
        presenter.suggestionController?.init()
    }

    override fun current(): Optional<SearchView> {
        // Optional.of throws if the inner search view is null, so callers get a value that is
        // always present.
        return Optional.of(mainBinding.pickerSearchView.getInnerSearchView())
    }

    /** Clears the search view that current() exposes (nothing in the picker calls it yet). */
    override fun reset() {
        current().ifPresent { it.setQuery("", false) }
    }

    fun showFragment(fragment: BaseLocationFragment) {
        // The argument only picks which of the two held fragments is put into main_frame.
        val transaction = supportFragmentManager.beginTransaction()
        if (fragment is LocationListFragment) {
            transaction.replace(R.id.main_frame, listFragment, null)
            applyWindowStyle(false)
        } else {
            transaction.replace(R.id.main_frame, mapFragment, null)
            applyWindowStyle(true)
        }
        // Synchronous commit that does not throw if state has already been saved.
        transaction.commitNowAllowingStateLoss()
    }

    fun showMapFragment() {
        // Refreshes the search view once the map is attached, when the presenter already reports
        // MAP mode.
        mapFragment.onPostAttachListener = { mainBinding.pickerSearchView.updateForPickerMode() }
        // The presenter is switched before the transaction, so fragment callbacks during the
        // commit see map mode.
        presenter.view = mapFragment
        presenter.pickerMode = Constants.PickerMode.MAP
        showFragment(mapFragment)
    }

    fun showListFragment(showCurrentData: Boolean) {
        // The list needs the network; without it, a toast is shown and the current screen stays.
        if(!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.string_no_network_connection, Toast.LENGTH_SHORT).show()
            return
        }
        listFragment.onPostAttachListener = {
            mainBinding.pickerSearchView.updateForPickerMode()
            if (showCurrentData) {
                val keyword = presenter.keyword
                if (keyword != null) {
                    listFragment.updateSearchText(keyword, true)
                }
            } else {
                listFragment.updateSearchText(listFragment.presenter!!.keyword, false)
            }
        }
        // As in showMapFragment, the presenter switches before the transaction runs.
        presenter.view = listFragment
        presenter.pickerMode = Constants.PickerMode.LIST
        showFragment(listFragment)
    }

    companion object {
        /**
         * Serves as the start index for the menu loop and as the default for the coordinate
         * extras.
         */
        const val DEFAULT_VALUE = 0

        /** Restores the last map position (as restoreState does); a null position leaves it unchanged. */
        @JvmStatic
        fun updateLatestPosition(activity: LocationActivity, position: Coordinates?) {
            // Requires onCreate to have created the presenter, since presenter is lateinit.
            if (position != null) activity.presenter.mapCenter = position
        }

        /** The map for an initial location (as initPresenter picks it): Kakao inside Korea on a Korean network, else Google. */
        @JvmStatic
        fun resolveMapType(activity: LocationActivity, locationData: LocationData): Constants.MapType {
            // Also stores the data on the presenter, just as the mapping step in initPresenter
            // does.
            activity.presenter.locationData = locationData
            return if (RegionUtils.isKoreaNetwork(activity) && RegionUtils.isInsideKorea(locationData.getCoordinates())) {
                Constants.MapType.KAKAO_MAP
            } else {
                Constants.MapType.GOOGLE_MAP
            }
        }

        /** The map screen when it is the fragment shown in the picker's main frame, otherwise null. */
        @JvmStatic
        fun getCurrentMapFragment(activity: LocationActivity): LocationMapFragment? =
            activity.supportFragmentManager.findFragmentById(R.id.main_frame) as? LocationMapFragment
    }
}
