/*
 * Shows a map on which the user picks a location, with an address box above it and, when enabled,
 * arrive and leave radius controls below it. createContentView inflates the layout, fills the
 * location box, sets up the radius controls and builds a MapStrategy for the chosen map type, and
 * map events go through mapEventListener. Current-location and address lookups run as RxJava
 * Singles on the io scheduler and are observed on the main thread. Each observer is added to
 * disposables, which onDestroy clears before it destroys the strategy. Results are written to the
 * shared viewModel (mapCenter, locationData, locationName, transition), which also decides whether
 * the save menu item is enabled, and orientation changes rebuild the ConstraintSet layouts.
 */
package com.samsung.android.app.calendar.commonlocationpicker

import analytics.Analytics
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import buildinfo.BuildVersion
import com.samsung.android.app.calendar.commonlocationpicker.location.LocationActivity
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.LocationData
import com.samsung.android.app.calendar.commonlocationpicker.location.widget.PickerAdditionalControl
import com.samsung.android.app.calendar.commonlocationpicker.location.widget.PickerLocationBox
import com.samsung.android.app.calendar.commonlocationpicker.utils.LocationUtils
import com.samsung.android.app.calendar.commonlocationpicker.utils.MapUtils
import analytics.Analytics as ReminderEventLogger
import com.samsung.android.libcalendar.common.location.Coordinates
import com.samsung.android.libcalendar.common.sesl.view.roundedcorner.RoundedCornerFrameLayout
import app.reminder.util.NetworkUtils as ServiceChecker
import app.reminder.sync.ReminderCollector
import app.device.RegionUtils
import app.device.ScreenUtil
import app.annotations2.ActivityHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.core.content.PermissionChecker
import io.reactivex.schedulers.Schedulers
import app.appsearch.util.ValidationUtil
import app.keyguard.ViewVisibility
import java.util.Optional

class LocationMapFragment : BaseLocationFragment(), MapController {
    companion object {
        const val INITIAL_STATE = 0

        /**
         * Error callback for the camera-position lookup started in onSearchError.
         */
        @JvmStatic
        fun logCameraPositionFailure(e: Throwable) {
            Log.e("[LocationPicker] LocationMapFragment", "Error on getting Camera Position")
        }

        /**
         * Error callback for the camera-position lookup started in isMapLoaded.
         */
        @JvmStatic
        fun logCameraPositionError(e: Throwable) {
            Log.e("[LocationPicker] LocationMapFragment", "Error on getting Camera Position")
        }

        /**
         * Used as the filter in applyMapLayout, so a root view of any other type is skipped rather
         * than cast.
         */
        @JvmStatic
        fun isConstraintLayoutView(view: View): Boolean {
            return view is ConstraintLayout
        }

        @JvmStatic
        fun toConstraintLayout(view: View): ConstraintLayout {
            return view as ConstraintLayout
        }

        @JvmStatic
        fun getMinMapHeight(context: Context): Int {
            return context.resources.getDimensionPixelSize(R.dimen.location_map_min_height)
        }

        @JvmStatic
        fun isConstraintLayout(view: View): Boolean {
            return view is ConstraintLayout
        }

        @JvmStatic
        fun asConstraintLayout(view: View): ConstraintLayout {
            return view as ConstraintLayout
        }

        /**
         * The cast throws ClassCastException when the provider is not a LocationActivity, and the
         * same holds for every cast to LocationActivity below.
         */
        @JvmStatic
        fun collapseLocationActivity(provider: LocationProvider) {
            (provider as LocationActivity).showListFragment(false)
        }

        /**
         * Enables save without checking anything, so call it only once an address is known, as
         * onAddressFound does; a missing menu item is skipped by the safe call.
         */
        @JvmStatic
        fun enableSaveMenu(provider: LocationProvider) {
            val findItem = (provider as LocationActivity).mainBinding.locationAppToolBar.menu.findItem(R.id.app_bar_menu_save)
            findItem?.isEnabled = true
        }

        @JvmStatic
        fun logMyLocationError(e: Throwable) {
            val message = "Error on request my location: " + e.localizedMessage
            Log.e("[LocationPicker] LocationMapFragment", message)
        }

        /**
         * Works on a clone of the layout's constraints and applies it back: a horizontal bias of
         * 1.0 pushes location_box fully toward its end anchor in landscape, and 0.5 centres it in
         * portrait.
         */
        @JvmStatic
        fun showLocationBoxMode(isLandscape: Boolean, constraintLayout: ConstraintLayout) {
            val cSet1 = ConstraintSet()
            cSet1.clone(constraintLayout)
            val percent = if (isLandscape) 1.0f else 0.5f
            val boxConstraint = cSet1.getConstraint(R.id.location_box)
            boxConstraint.layout.horizontalBias = percent
            cSet1.applyTo(constraintLayout)
        }
    }

    /**
     * Stays null unless setupAdditionalControls found radius controls enabled with a transition
     * chosen; applyOrientationLayout skips it while it is null.
     */
    @JvmField
    var additionalControl: PickerAdditionalControl? = null
    /**
     * Must be assigned before createContentView runs, because setupLocationBox and
     * setupAdditionalControls read it; updateSaveMenuState checks isInitialized for this reason.
     */
    lateinit var viewModel: LocationPresenter
    @JvmField
    var locationBox: PickerLocationBox? = null
    @JvmField
    var mapContainer: ConstraintLayout? = null
    @JvmField
    var mapStrategy: MapStrategy? = null

    /**
     * Holds every Rx observer this fragment subscribes; clearing it in onDestroy disposes them, so
     * late results do not reach a destroyed view.
     */
    @JvmField
    val disposables = CompositeDisposable()
    override fun setMapKey(key: String) {
    }

    /**
     * Given to each new strategy as its callback in createMapStrategy; sendResult also routes
     * through it.
     */
    @JvmField
    val mapEventListener = MapEventListener(this)


    /**
     * These MapController callbacks do nothing in this fragment.
     */
    override fun onResultsReady(arrayList: ArrayList<*>) {}
    override fun onListReady(list: MutableList<*>) {}
    override fun refreshMap() {}

    /**
     * Runs only when getLocationActivityOptional yields a provider.
     */
    override fun setupOptionsMenu() {
        getLocationActivityOptional().ifPresent(ReminderCollector(this, 1))
    }

    /**
     * Returns the provider optional unchanged; onViewCreated uses it to set the save menu state.
     */
    fun findCameraLocation(): Optional<LocationProvider> {
        val optional = getLocationActivityOptional()
        val resultValueMapper = ResultValueMapper()
        return optional
    }

    /**
     * applyOrientationLayout restyles the box and the controls first, then the status bar is
     * recoloured, and only then is location_box repositioned inside mapContainer.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        applyOrientationLayout(isLandscape)
        Optional.ofNullable(activity).ifPresent { applyStatusBarColor(it) }
        val cSet = ConstraintSet()
            .also {
                it.clone(mapContainer)
            }
        if (isLandscape) {
            val locationBoxId = R.id.location_box
            val constraint = cSet.getConstraint(locationBoxId)
            if (constraint != null) {
                // Together with the next three fields, this drops every top anchor and top margin,
                // so in landscape only the vertical bias places the box.
                constraint.layout.topToBottom = -1
                constraint.layout.topToTop = -1
                constraint.layout.topMargin = 0
                constraint.layout.goneTopMargin = Int.MIN_VALUE
            }
            // A bias of 0.5 centres the box vertically between its remaining anchors.
            cSet.getConstraint(locationBoxId).layout.verticalBias = 0.5f
        } else {
            val locationBoxId = R.id.location_box
            cSet.connect(locationBoxId, 3, 0, 3) // Top to parent top
            val constraint = cSet.getConstraint(locationBoxId)
            // A bias of 1.0 pushes the box fully to the bottom of its vertical span.
            constraint.layout.verticalBias = 1.0f
        }
        cSet.applyTo(mapContainer)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        Log.i("[LocationPicker] LocationMapFragment", "Map Fragment is created")
    }

    /**
     * Clearing disposables comes before destroying the strategy so no pending callback touches it
     * afterwards; throws if no strategy was ever created.
     */
    override fun onDestroy() {
        Log.i("[LocationPicker] LocationMapFragment", "Map Fragment is destroyed")
        disposables.clear()
        mapStrategy!!.destroy()
        super.onDestroy()
    }

    /**
     * Rounds map_main's corners if the layout has it, applies the current orientation, updates the
     * save item, then sets the status bar colour unless both version and validity checks pass, the
     * same rule applyStatusBarColor uses.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        Optional.ofNullable(view.findViewById<RoundedCornerFrameLayout?>(R.id.map_main))
            .ifPresent { this.applyCornerRadius(it) }
        applyOrientationLayout(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        val activityOptional = findCameraLocation()
        activityOptional.ifPresent { this.updateSaveMenuState(it) }
        Optional.ofNullable(activity).ifPresent { activity ->
            if (BuildVersion.isSupported() && ValidationUtil.isValid(activity)) {
                return@ifPresent
            }
            ScreenUtil.setStatusBarColor(activity, mapContainer, R.color.theme_color)
        }
    }

    /**
     * Throws if the layout has no location_box. Tapping the box's current-location control calls
     * onCurrentLocationClicked with the view's context, and a previously selected address is shown
     * only when it is non-empty.
     */
    fun setupLocationBox(view: View) {
        val context = view.context
        val findViewById = view.findViewById<PickerLocationBox>(R.id.location_box)!!
        locationBox = findViewById
        findViewById.setPickerLocationBoxListener { onCurrentLocationClicked(context) }
        val selectedLocation = viewModel.locationData
        if (selectedLocation != null && !TextUtils.isEmpty(selectedLocation.address)) {
            locationBox!!.setText(selectedLocation.address)
        }
    }

    /**
     * Drops any stale selection, so nothing outdated can be saved.
     */
    fun onAddressLookupFailed(error: Throwable?) {
        Log.e("[LocationPicker] LocationMapFragment", "Can't Find any address on FindAddress")
        viewModel.locationData = null
    }

    /**
     * The fragment view passes through those helper predicates and mappers; the result is then
     * cast to ConstraintLayout, which throws if it is not one.
     */
    fun updateAdditionalControlLayout(isLandscape: Boolean) {
        val mapView = Optional.ofNullable(view)
            .filter(ViewVisibilityPredicate())
            .map(ViewMapper())
        mapView.ifPresent { this.layoutAdditionalControls(isLandscape, it as ConstraintLayout) }
    }

    /**
     * Each styling step runs only for views already found, so before createContentView nothing
     * happens.
     */
    fun applyOrientationLayout(isLandscape: Boolean) {
        Optional.ofNullable(locationBox).ifPresent { applyLocationBoxStyle(isLandscape, it) }
        Optional.ofNullable(additionalControl).ifPresent { applyAdditionalControlStyle(isLandscape, it) }
    }

    override fun createContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val inflate = layoutInflater.inflate(R.layout.location_map_frag, viewGroup, false)
        mapContainer = inflate.findViewById(R.id.map_container)
        setupLocationBox(inflate)
        setupAdditionalControls(inflate)
        // Falls back to GOOGLE_MAP when the presenter has no map type.
        createMapStrategy(inflate.context, viewModel.mapType ?: Constants.MapType.GOOGLE_MAP)
        return inflate
    }

    fun setupAdditionalControls(view: View) {
        val findViewById = view.findViewById<ScrollView>(R.id.additional_control_scroll_view)
        val LeaveOrArrive = viewModel.transition
        // Radius controls are shown only when radius is enabled and a transition (arrive or leave)
        // is chosen; otherwise the scroll view is hidden.
        if (viewModel.radiusControl && LeaveOrArrive != 0) {
            // getRadius is an index into RadiusUtils' table and is passed as an index to the seek
            // bar as well; only getRadiusValue turns it into a distance.
            val index = viewModel.getRadius()
            var meter = RadiusUtils.getRadiusValue(index)
            if (DistanceUnitHelper.isMileUnitCountry()) {
                meter = MapUtils.convertRadiusValueToMile(meter)
            }
            if (mapStrategy == null) {
                Log.e("[LocationPicker] LocationMapFragment", "updateMapZoom | MapStrategy == null")
            } else {
                mapStrategy!!.setZoomLevel(meter)
            }
            additionalControl = view.findViewById(R.id.additional_control)
            // Seek bar changes go to MapZoomController and transition changes go to
            // reportTransitionState, which stores the chosen state in viewModel.
            additionalControl!!.setOnSeekBarChangeListener(MapZoomController(this))
            additionalControl!!.setRadiusIndex(index)
            additionalControl!!.setTransitionListener(com.samsung.android.app.calendar.commonlocationpicker.location.widget.TransitionListener { reportTransitionState(it) })
            additionalControl!!.selectTransition(LeaveOrArrive)
        } else {
            // Hides the whole scroll view, so the radius and transition controls never appear when
            // this branch runs.
            ViewVisibility.setVisibilityIfChanged(findViewById, View.GONE)
        }
    }

    fun applyCornerRadius(layout : RoundedCornerFrameLayout)
    {
        val corners = 15
        // requireContext throws when detached; this runs from onViewCreated, where the fragment is
        // attached.
        val mainColor = requireContext().getColor(R.color.theme_color)
        layout.setRoundedCorners(corners)
        layout.setRoundedCornerColor(corners, mainColor)
    }

    /**
     * Reads the camera position without scheduler operators and stores it as mapCenter, logs a
     * load event whose IDs depend on isChinaRegion, and always reports the map as loaded.
     */
    override fun isMapLoaded(): Boolean {
        val cameraPosition = mapStrategy!!.getCameraPosition()
        val observer = ConsumerSingleObserver<Coordinates>(
            { camera: Coordinates -> viewModel.mapCenter = camera },
            { error: Throwable -> logCameraPositionError(error) })
        cameraPosition.subscribe(observer)
        disposables.add(observer)
        getLocationActivityOptional().ifPresent(LocationResultConsumer())
        if (isChinaRegion) {
            ReminderEventLogger.logEvent("062", "1623")
        } else {
            Analytics.logEvent("131", "1313")
        }
        return true
    }

    /**
     * Clears focus first, returns if the SearchView has no inner EditText, and posts the keyboard
     * request so it runs after the current message.
     */
    fun showSearchKeyboard(view: SearchView) {
        view.clearFocus()
        val editText = view.findViewById<android.widget.EditText>(androidx.appcompat.R.id.search_src_text) ?: return
        editText.post { ActivityHelper.showSoftInputOnView(context, editText) }
    }

    /**
     * The item is enabled only when the network is up, viewModel is initialized and locationData
     * has a non-empty address; any missing part disables it.
     */
    fun updateSaveMenuState(provider: LocationProvider) {
        val data = if (::viewModel.isInitialized) viewModel.locationData else null
        val enabled = ServiceChecker.isNetworkAvailable(context) && data != null && !TextUtils.isEmpty(data.address)
        val findItem = (provider as LocationActivity).mainBinding.locationAppToolBar.menu.findItem(R.id.app_bar_menu_save)
        findItem?.isEnabled = enabled
    }

    /**
     * Logs a tap event, then returns early when both location permissions are denied; otherwise it
     * clears the current selection before requesting a fresh fix marked as user-initiated.
     */
    fun onCurrentLocationClicked(context: Context) {
        if (isChinaRegion) {
            ReminderEventLogger.logEvent("062", "1624")
        } else {
            Analytics.logEvent("131", "1315")
        }
        // The request goes on if either fine or coarse
        // location is granted.
        if (PermissionChecker.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PermissionChecker.PERMISSION_DENIED
            && PermissionChecker.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PermissionChecker.PERMISSION_DENIED
        ) {
            Log.e("[LocationPicker] LocationMapFragment", "All Permissions are denied")
            // Same two steps as this class's onReset: the base reset, then the map is resumed.
            super.onReset()
            mapStrategy!!.onResume()
            return
        }
        viewModel.locationData = null
        requestMyLocation(true)
    }

    /**
     * Checks run in order: context, then network (a toast on failure), then the location service
     * (a dialog on failure); only then is the latest-location Single subscribed, with success
     * going to onMyLocationFound and errors to ErrorLogConsumer.
     */
    fun requestMyLocation(fromUser: Boolean) {
        val context = context
        if (context == null) {
            Log.e("[LocationPicker] LocationMapFragment", "Context is Null on RequestMyLocation")
            return
        }
        if (ServiceChecker.isNetworkAvailable(context)) {
            if (app.util6.SystemUtils.isLocationEnabled(context)) {
                val v1 = viewModel.getLatestLocationSingle()
                val v2 = v1.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                val observer = ConsumerSingleObserver<Coordinates>(
                    { coordinates: Coordinates -> onMyLocationFound(fromUser, coordinates) },
                    ErrorLogConsumer())
                v2.subscribe(observer)
                disposables.add(observer)
                return
            }
            Log.e(
                "[LocationPicker] LocationMapFragment",
                "Location Service is not available on RequestMyLocation"
            )
            LocationUtils.showLocationEnableDialog(context)
            return
        }
        Log.e("[LocationPicker] LocationMapFragment", "Network is not available on RequestMyLocation")
        android.widget.Toast.makeText(context, R.string.string_no_network_connection, android.widget.Toast.LENGTH_SHORT).show()
    }

    /**
     * Moves the camera with animation first, then looks up the address using the transition held
     * at this moment.
     */
    fun onMyLocationFound(fromUser: Boolean, coordinates: Coordinates) {
        moveCameraTo(coordinates, true, fromUser)
        findAddress(coordinates, viewModel.transition)
    }

    /**
     * transitionState is captured at call time and handed unchanged to onAddressFound when the
     * lookup completes.
     */
    fun findAddress(coordinates: Coordinates, transitionState: Int) {
        val v1 = viewModel.searchAddressByCoordinates(coordinates)
        val v2 = v1.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val observer = ConsumerSingleObserver<String?>(
            { address: String? -> onAddressFound(coordinates, transitionState, address) },
            { error: Throwable -> onAddressLookupFailed(error) })
        v2.subscribe(observer)
        disposables.add(observer)
    }

    /**
     * An empty or null address clears the selection. Otherwise it stores a new LocationData, whose
     * addressModel!! throws if the model is null, shows the text and enables save.
     */
    fun onAddressFound(coordinates: Coordinates, transitionState: Int, address: String?) {
        if (TextUtils.isEmpty(address)) {
            Log.e("[LocationPicker] LocationMapFragment", "address is null on FindAddress")
            viewModel.locationData = null
            return
        }
        Log.i("[LocationPicker] LocationMapFragment", "Found address")
        viewModel.locationData =
            LocationData(coordinates.clone(), address!!, viewModel.addressModel!!.locality)
        locationBox!!.setText(address)
        getLocationActivityOptional().ifPresent { enableSaveMenu(it) }
        // The transition is rewritten only when one is already set, so a picker opened with
        // transition 0 stays at 0; for example, captured 1 and later switched to 2 ends at 1.
        if (viewModel.transition != 0) {
            viewModel.transition = transitionState
            additionalControl?.selectTransition(transitionState)
        }
    }

    override fun onReset() {
        super.onReset()
        mapStrategy!!.onResume()
    }

    /**
     * Stores the point before the name, then opens the list fragment through the provider.
     */
    fun onPickedLocation(address: String?, coordinates: Coordinates) {
        viewModel.mapCenter = coordinates
        getLocationActivityOptional().ifPresent { provider: LocationProvider -> this.setLocationName(address, provider) }
    }

    fun setLocationName(address: String?, provider: LocationProvider) {
        viewModel.locationName = address
        (provider as LocationActivity).showListFragment(true)
    }

    fun applyStatusBarColor(activity: FragmentActivity) {
        if (BuildVersion.isSupported() && ValidationUtil.isValid(activity)) {
            return
        }
        ScreenUtil.setStatusBarColor(activity, mapContainer, R.color.theme_color)
    }

    /**
     * Re-biases the box only while radius controls are shown; the address can span 3 lines in
     * landscape and 5 in portrait.
     */
    fun applyLocationBoxStyle(isLandscape: Boolean, pickerLocationBox: PickerLocationBox) {
        if (viewModel.radiusControl && viewModel.transition != 0) {
            applyMapLayout(isLandscape)
        }
        val i = if (isLandscape) 3 else 5
        val textView = pickerLocationBox.addressText
        if (textView != null) {
            textView.maxLines = i
        }
    }

    /**
     * Relays out the scroll view only when the radius controls are shown; the styling below is the
     * same in both orientations, with the containers stacked vertically at full width and no
     * weight.
     */
    fun applyAdditionalControlStyle(isLandscape: Boolean, pickerAdditionalControl: PickerAdditionalControl) {
        if (viewModel.radiusControl && viewModel.transition != 0) {
            updateAdditionalControlLayout(isLandscape)
        }
        val resources = pickerAdditionalControl.context.resources
        val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.location_arrive_button_margin_end)
        val dimensionPixelSize2 = resources.getDimensionPixelSize(R.dimen.location_leave_button_margin_end)
        val dimensionPixelSize3 = resources.getDimensionPixelSize(R.dimen.location_seek_bar_margin_bottom)
        // Leave and arrive buttons are stacked vertically at full width with
        // zero weight, and the divider is made visible.
        pickerAdditionalControl.setOrientation(LinearLayout.VERTICAL)
        val layoutParams = pickerAdditionalControl.radiusContainer.layoutParams as LinearLayout.LayoutParams
        val layoutParams2 = pickerAdditionalControl.transitionContainer.layoutParams as LinearLayout.LayoutParams
        val dimensionPixelSize4 = resources.getDimensionPixelSize(R.dimen.location_transition_layout_margin_bottom)
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        layoutParams.weight = 0.0f
        layoutParams2.width = LinearLayout.LayoutParams.MATCH_PARENT
        layoutParams2.weight = 0.0f
        layoutParams2.bottomMargin = dimensionPixelSize4
        // Gravity 0 clears any gravity set on the transition container.
        layoutParams2.gravity = 0
        pickerAdditionalControl.radiusContainer.layoutParams = layoutParams
        pickerAdditionalControl.transitionContainer.layoutParams = layoutParams2
        val findViewById = pickerAdditionalControl.findViewById<View>(R.id.transition_divider)
        ViewVisibility.setVisibilityIfChanged(findViewById, View.VISIBLE)
        val dimensionPixelSize5 = resources.getDimensionPixelSize(R.dimen.location_transition_layout_margin_start)
        pickerAdditionalControl.leaveButton.setPadding(dimensionPixelSize5, 0, 0, 0)
        pickerAdditionalControl.arriveButton.setPadding(dimensionPixelSize5, 0, 0, 0)
        val layoutParams3 = pickerAdditionalControl.radiusContainer.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams3.bottomMargin = dimensionPixelSize3
        pickerAdditionalControl.radiusContainer.layoutParams = layoutParams3
        // Rebuilds the transition container's constraints: leave_button, transition_divider and
        // arrive_button form a packed vertical chain (chain style 2) from parent top to parent
        // bottom, each button is MATCH_CONSTRAINT wide (0) and WRAP_CONTENT high (-2), and each
        // gets its own end margin.
        val cSet = ConstraintSet()
        cSet.clone(pickerAdditionalControl.transitionContainer)
        cSet.clear(R.id.arrive_button)
        cSet.clear(R.id.leave_button)
        cSet.setVerticalChainStyle(R.id.leave_button, 2)
        cSet.constrainWidth(R.id.leave_button, 0)
        cSet.constrainHeight(R.id.leave_button, -2)
        cSet.setMargin(R.id.leave_button, 6, dimensionPixelSize5)
        cSet.setMargin(R.id.leave_button, 7, dimensionPixelSize2)
        cSet.connect(R.id.leave_button, 3, 0, 3)
        cSet.connect(R.id.leave_button, 6, 0, 6)
        cSet.connect(R.id.leave_button, 7, 0, 7)
        cSet.connect(R.id.leave_button, 4, R.id.transition_divider, 3)
        cSet.connect(R.id.transition_divider, 3, R.id.leave_button, 4)
        cSet.connect(R.id.transition_divider, 4, R.id.arrive_button, 3)
        cSet.constrainWidth(R.id.arrive_button, 0)
        cSet.constrainHeight(R.id.arrive_button, -2)
        cSet.setMargin(R.id.arrive_button, 6, dimensionPixelSize5)
        cSet.setMargin(R.id.arrive_button, 7, dimensionPixelSize)
        cSet.connect(R.id.arrive_button, 3, R.id.transition_divider, 4)
        cSet.connect(R.id.arrive_button, 6, 0, 6)
        cSet.connect(R.id.arrive_button, 7, 0, 7)
        cSet.connect(R.id.arrive_button, 4, 0, 4)
        cSet.applyTo(pickerAdditionalControl.transitionContainer)
    }

    /**
     * Stores the point only; the camera does not move.
     */
    fun setCoordinates(coordinates: Coordinates) {
        viewModel.mapCenter = coordinates
    }

    /** Puts the map on the point: keeps it as the picked point and/or moves the camera there. */
    fun setCoordinates(coordinates: Coordinates, isMovingCamera: Boolean, isSaveCoordinate: Boolean) {
        if (isSaveCoordinate) {
            viewModel.mapCenter = coordinates
        }
        if (isMovingCamera) {
            // No camera move when no strategy exists yet.
            mapStrategy?.moveTo(coordinates)
        }
    }

    /** Shows a restored selection in the location box: its place name when it has one, else its address. */
    fun updateSearchText(poi: String?, address: String?, coordinates: Coordinates?) {
        // A null or empty place name falls back to the address, and locationName is set even when
        // both are empty, although the box text is left as it was.
        val text = if (!TextUtils.isEmpty(poi)) poi else address
        viewModel.locationName = text
        if (!TextUtils.isEmpty(text)) {
            locationBox?.setText(text)
        }
    }

    /** True while no map backend is ready to take the save. */
    fun isMapNull(): Boolean = mapStrategy?.isReady != true

    /** Hands the picked location (bundle_key_*) back to the caller as the picker result and closes. */
    fun sendResult(bundle: Bundle) {
        mapEventListener.onSnapshotReady(bundle)
    }

    /**
     * Does nothing while detached; otherwise it destroys the old strategy before building the new
     * one, so the two never run at the same time.
     */
    override fun setMapType(mapType: Constants.MapType) {
        val optional = Optional.ofNullable(context)
        optional.ifPresent {
            mapStrategy?.destroy()
            createMapStrategy(it, mapType)
        }
    }

    /**
     * KAKAO_MAP gives a Kakao strategy only on a Korean network and Google otherwise, and any
     * other type throws. The new strategy gets the event listener, and transitions are enabled
     * only when one is set.
     */
    fun createMapStrategy(context: Context, mapType: Constants.MapType) {
        Log.i("[LocationPicker] MapStrategyFactory", "create Map Strategy for global")
        mapStrategy = when (mapType) {
            Constants.MapType.GOOGLE_MAP -> GoogleMapStrategy(context)
            Constants.MapType.KAKAO_MAP -> if (RegionUtils.isKoreaNetwork(context)) KakaoMapStrategy(context) else GoogleMapStrategy(context)
            else -> throw IllegalArgumentException("Un supported Type")
        }
        mapStrategy?.setCallback(mapEventListener);
        mapStrategy?.setTransitionEnabled(viewModel.transition != 0)

    }

    /**
     * The state is stored before the region check, so in the China region it still changes but is
     * not logged; only 1 (arrive) and 2 (leave) are logged.
     */
    fun reportTransitionState(state: Int) {
        val mainLocationPresenter = viewModel
        mainLocationPresenter.transition = state
        if (isChinaRegion) {
            return
        }
        if (state == 1) {
            Analytics.logEventWithDetail("131", "1317", "arrive")
        } else if (state == 2) {
            Analytics.logEventWithDetail("131", "1317", "leave")
        }
    }

    fun applyMapLayout(isLandscape: Boolean) {
        Optional.ofNullable(view)
            .filter { isConstraintLayout(it) }
            .map { asConstraintLayout(it) }
            .ifPresent { showLocationBoxMode(isLandscape, it) }
    }

    /**
     * Clears every constraint of the scroll view, pins its start and end to the parent and places
     * it between middle_bridge and bottom_bridge with margins; bottom_bridge is linked back to it,
     * and constrainedHeight keeps a wrap-content height inside those anchors.
     */
    fun layoutAdditionalControls(isLandscape: Boolean, constraintLayout2: ConstraintLayout) {
        val cSet2 = ConstraintSet()
        cSet2.clone(constraintLayout2)
        val id = R.id.additional_control_scroll_view
        cSet2.clear(id)
        cSet2.connect(id, 6, 0, 6)
        cSet2.connect(id, 7, 0, 7)
        cSet2.connect(
            id,
            3,
            R.id.middle_bridge,
            4,
            this.resources.getDimensionPixelSize(R.dimen.location_additional_controller_margin_top)
        )
        cSet2.connect(
            id,
            4,
            R.id.bottom_bridge,
            3,
            this.resources.getDimensionPixelSize(R.dimen.list_search_view_margin)
        )
        cSet2.connect(R.id.bottom_bridge, 3, id, 4)
        val scrollConstraint = cSet2.getConstraint(id)
        scrollConstraint.layout.constrainedHeight = true
        // In landscape the map has vertical weight 2 and the controls 1, so where they share
        // weighted space the map gets two parts to the controls' one, for example 600 to 300 out
        // of 900 px.
        if (isLandscape) {
            val mapConstraint = cSet2.getConstraint(R.id.map_main)
            mapConstraint.layout.verticalWeight = 2.0f
            val weightConstraint = cSet2.getConstraint(id)
            weightConstraint.layout.verticalWeight = 1.0f
        } else {
            // In portrait the map is MATCH_CONSTRAINT (0) with a minimum height from the context
            // mapper, or -1 when detached; the controls lose their weight (-1) and wrap their
            // content (-2).
            val mapConstraint = cSet2.getConstraint(R.id.map_main)
            mapConstraint.layout.mHeight = 0
            val minMapHeight = Optional.ofNullable(context)
                .map(ReminderSuggestionMapper(0))
                .orElse(-1) as Int
            mapConstraint.layout.heightMin = minMapHeight
            val weightConstraint = cSet2.getConstraint(id)
            weightConstraint.layout.verticalWeight = -1.0f
            val heightConstraint = cSet2.getConstraint(id)
            heightConstraint.layout.mHeight = -2
        }
        cSet2.applyTo(constraintLayout2)
    }

    /**
     * Stores the point as mapCenter, then moves the camera, with animation or not, and moves it
     * again without options; with radius controls on, it also zooms to the radius, in miles where
     * the country uses miles.
     */
    fun moveCameraTo(coordinates: Coordinates, animate: Boolean, fromUser: Boolean) {
        // isReady is true while no map exists (as in KakaoMapStrategy), so the camera moves once a map is there.
        if (!mapStrategy!!.isReady) {
            viewModel.mapCenter = coordinates
            val latitude = coordinates.latitude
            val longitude = coordinates.longitude
            var latLng: Coordinates? = coordinates
            // Only points inside one of two boxes are converted from WGS-84 to GCJ-02: latitude
            // 31–32 with longitude 120–121, or latitude 23–24 with longitude 113–114. For example,
            // (31.5, 120.5) is converted and (37.5, 127.0) is used as it is.
            if ((latitude < 31.0 || latitude > 32.0 || longitude < 120.0 || longitude > 121.0) && (latitude < 23.0 || latitude > 24.0 || longitude < 113.0 || longitude > 114.0)) {
                // No Conversion
            } else {
                latLng = CoordinateTransform.wgs84ToGcj02(Coordinates(coordinates.latitude, coordinates.longitude))
            }
            mapStrategy!!.moveToWithOptions(latLng, animate, fromUser)
            mapStrategy!!.moveTo(latLng)
            if (viewModel.radiusControl) {
                val mapStrategy = mapStrategy!!
                val radiusValue = RadiusUtils.getRadiusValue(viewModel.getRadius())
                val meterToMile: Double =
                    if (DistanceUnitHelper.isMileUnitCountry()) MapUtils.convertRadiusValueToMile(
                        radiusValue
                    ) else radiusValue
                mapStrategy.moveToWithZoom(latLng, meterToMile)
            }
        }
    }

    /**
     * Reads the current camera position and hands it with the text to onSearchCameraPosition; a
     * failed read is only logged.
     */
    override fun onSearchError(str: String?) {
        val i = disposables
        val cameraPosition = mapStrategy!!.getCameraPosition()
        val locationControl = io.reactivex.functions.Consumer<Coordinates> { camera -> onSearchCameraPosition(str, camera) }
        val observer = ConsumerSingleObserver<Coordinates>(
            locationControl,
            { error: Throwable -> logCameraPositionFailure(error) })
        cameraPosition.subscribe(observer)
        i.add(observer)
    }

    /**
     * The search bar's Search key: the text is searched around the current camera position on the
     * list screen, the same way onSearchError hands a text over.
     */
    fun search(query: String) {
        onSearchError(query)
    }

    /**
     * The search text is kept with the camera position it was searched at, and the list screen
     * opens to show its results (as a voice search does).
     */
    fun onSearchCameraPosition(searchText: String?, camera: Coordinates) {
        viewModel.mapCenter = camera
        // A null search text is stored as an empty keyword.
        viewModel.keyword = searchText ?: ""
        getLocationActivityOptional().ifPresent { (it as LocationActivity).showListFragment(true) }
    }

}
