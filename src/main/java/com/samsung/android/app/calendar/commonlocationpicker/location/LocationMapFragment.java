/*
 * Runs the location picker's map screen. It holds a search field, a location box showing the
 * chosen address, an optional radius and transition control, and a map drawn through a MapStrategy
 * picked by map type. Shared state lives in the presenter, cast to LocationPresenterImpl: selected
 * item, camera position, radius, transition type, search text and map type are read and written
 * here and by the two callback classes. Coordinates from the device or the selected item go
 * through updateMapView, which moves the camera, marker and circle, and then through
 * updateSearchTextFromCoordinates, which looks up an address and stores a new selected item.
 * mPresenter must be set before doOnCreateView, and every observer created here is kept in
 * mCompositeDisposable until onDestroy.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location;

import android.Manifest;
import android.app.Activity;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.samsung.android.app.calendar.commonlocationpicker.R;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.LocationData;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.search.SearchListGroup;
import com.samsung.android.app.calendar.commonlocationpicker.location.model.MapTypeGenerator;
import com.samsung.android.app.calendar.commonlocationpicker.location.model.ModelFactory;
import com.samsung.android.app.calendar.commonlocationpicker.location.model.PlaceModel;
import com.samsung.android.app.calendar.commonlocationpicker.location.strategy.GoogleMapStrategy;
import com.samsung.android.app.calendar.commonlocationpicker.location.strategy.KakaoMapStrategy;
import com.samsung.android.app.calendar.commonlocationpicker.location.strategy.MapStrategy;
import com.samsung.android.app.calendar.commonlocationpicker.location.widget.PickerAdditionalControl;
import com.samsung.android.app.calendar.commonlocationpicker.location.widget.PickerLocationBox;
import com.samsung.android.app.calendar.commonlocationpicker.utils.LocationLogger;
import com.samsung.android.app.calendar.commonlocationpicker.utils.LocationUtils;
import com.samsung.android.app.calendar.commonlocationpicker.utils.MapTypeUtils;
import com.samsung.android.app.calendar.commonlocationpicker.utils.RadiusUtils;
import com.samsung.android.app.calendar.commonlocationpicker.utils.WGSToGCJUtils;
import com.samsung.android.libcalendar.common.sesl.view.roundedcorner.RoundedCornerFrameLayout;

import constraint.ConstraintSet;

import device.DeviceUtils;

import disposables.DisposableContainer;

import gearsync.GearSyncManager;

import geo.LatLng2;

import kakao.KakaoMapUtils;

import mainthread.MainThreadSchedulers;

import observers.CallbackObserver;

import permission.PermissionCompat;

import reactive.Single;

import schedulers.SchedulerHolder;

import searchinput.SearchInputHelper;

import strings.StringUtils;

import toast.MathUtil;

import com.samsung.android.app.reminder.ui.common.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

public class LocationMapFragment extends AbstractLocationFragment implements IFragmentControl {
    /**
     * Collects every CallbackObserver created by this fragment; disposed in onDestroy.
     */
    public final DisposableContainer mCompositeDisposable = new DisposableContainer();
    /**
     * One callback instance is shared by every strategy that initMapStrategy creates, including
     * after map type switches.
     */
    public final LocationMapFragment$2 mMapCallback = new LocationMapFragment$2(this);
    public PickerAdditionalControl mAdditionalControl;
    public PickerLocationBox mLocationBox;
    /**
     * Replaced on each map type change; handleMapTypeClick destroys the old instance first.
     */
    public MapStrategy mMapStrategy;
    /**
     * Most methods cast this to LocationPresenterImpl and use its fields directly, so it must be
     * set before the view is created.
     */
    public LocationContract.Presenter mPresenter;
    public SearchView mSearchView;
    public ViewGroup mSearchViewContainer;

    @Override
    public final void dispatchKeyEvent(Integer keyCode) {
        // Unboxing means a null keyCode throws here.
        int code = keyCode;
        // Both F and the search key go to the search view registered for the current orientation;
        // when none is registered, an empty Optional is passed on.
        if (code == KeyEvent.KEYCODE_F || code == KeyEvent.KEYCODE_SEARCH) {
            StringUtils.dispatch(9, Optional.ofNullable((SearchView) getAllSearchView()
                    .get(getResources().getConfiguration().orientation)));
        }
    }

    @Override
    public final View doOnCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.location_map_frag, container, false);
        // initSearchText must run before the map-type button lookup below, because it assigns
        // mSearchViewContainer.
        initSearchText(view);
        initLocationBox(view);
        // On first creation this runs before initMapStrategy, so mMapStrategy is still null inside
        // it.
        initAdditionalControl(view);
        initMapStrategy(view.getContext(), ((LocationPresenterImpl) mPresenter).mMapType);
        View ivMapType = mSearchViewContainer.findViewById(R.id.map_change_button);
        DeviceUtils.setOnClickListener(v -> handleMapTypeClick(v), ivMapType);
        return view;
    }

    @Override
    public final Optional<SearchView> getPortraitSearchView() {
        return Optional.ofNullable(mSearchView);
    }

    @Override
    public final void handleErrorMessage(int errorCode) {
        // The superclass handling runs first, then the current map strategy's own handling.
        super.handleErrorMessage(0);
        mMapStrategy.handleErrorMessage();
    }

    private void handleMapTypeClick(View view) {
        Context context = view.getContext();
        int mapType = ((LocationPresenterImpl) mPresenter).mMapType;
        // The new type is stored in the presenter, so the new strategy, the new place model and
        // later view creations all use it.
        int nextMapType = MapTypeGenerator.switchType(context, mapType);
        ((LocationPresenterImpl) mPresenter).mMapType = nextMapType;
        LocationLogger.i("LocationMapFragment", "Change Map Type: ["
                + MapTypeUtils.print(mapType) + "] to [ "
                + MapTypeUtils.print(nextMapType) + "]");
        // The old strategy is destroyed before a new one replaces it; the last one is destroyed
        // in onDestroy.
        mMapStrategy.destroy();
        initMapStrategy(context, nextMapType);
        // The place model is rebuilt for the new type from the activity's intent, or from an empty
        // Intent when detached, and init() runs before anything uses it.
        PlaceModel<SearchListGroup> placeModel = ModelFactory.providePlaceModel(context,
                Optional.ofNullable(getActivity()).map(activity -> activity.getIntent()).orElse(new Intent()),
                nextMapType);
        ((LocationPresenterImpl) mPresenter).mPlaceModel = placeModel;
        placeModel.init();
        // Clears the presenter's search text and, in a post, the field for the current
        // orientation, so no text from the old map type remains.
        Optional.ofNullable((SearchView) getAllSearchView().get(getResources().getConfiguration().orientation))
                .ifPresent(searchView -> resetSearchViewText(searchView));
    }

    @Override
    public final void initDoneButtonStatus() {
        getIActivity().ifPresent(activity -> applyDoneButtonStatus(activity));
    }

    private void applyDoneButtonStatus(LocationContract.Activity activity) {
        LocationData selectedItem;
        if (mPresenter == null) {
            selectedItem = null;
        } else {
            selectedItem = ((LocationPresenterImpl) mPresenter).mSelectedItem;
        }
        // Save is enabled only when the network is available and the selected item has a non-empty
        // address; for example, a selected item with a null address keeps both items disabled even
        // when online.
        Boolean doneFlag = DeviceUtils.isNetworkAvailable(getContext()) && selectedItem != null
                && !TextUtils.isEmpty(selectedItem.getAddress());
        LocationActivity locationActivity = (LocationActivity) activity;
        Menu menu = locationActivity.mToolbar.getMenu();
        MenuItem saveItem = menu.findItem(R.id.app_bar_menu_save);
        // Either menu may lack the save item, so each is checked and updated on its own.
        if (saveItem != null) {
            saveItem.setEnabled(doneFlag);
        }
        MenuItem bottomSaveItem = locationActivity.mLocationBottomNavigationView.getMenu()
                .findItem(R.id.app_bar_menu_save);
        if (bottomSaveItem != null) {
            bottomSaveItem.setEnabled(doneFlag);
        }
    }

    /**
     * Same two menu items as applyDoneButtonStatus, but enabled with no condition checked.
     */
    public static void enableDoneButton(LocationContract.Activity activity) {
        LocationActivity locationActivity = (LocationActivity) activity;
        Menu menu = locationActivity.mToolbar.getMenu();
        MenuItem saveItem = menu.findItem(R.id.app_bar_menu_save);
        if (saveItem != null) {
            saveItem.setEnabled(true);
        }
        MenuItem bottomSaveItem = locationActivity.mLocationBottomNavigationView.getMenu()
                .findItem(R.id.app_bar_menu_save);
        if (bottomSaveItem != null) {
            bottomSaveItem.setEnabled(true);
        }
    }

    /**
     * Does nothing; this fragment shows neither history nor suggestion lists.
     */
    @Override
    public final void setSearchHistoryList(List historyList) {
    }

    @Override
    public final void setSuggestionList(List suggestionList) {
    }

    @Override
    public final void voiceSearch(String searchText) {
        // The current camera position is stored before the list search opens with searchText,
        // through handleVoiceCameraPosition; a failure only logs.
        Single cameraPosition = mMapStrategy.getCameraPosition();
        CallbackObserver observer = new CallbackObserver(
                camera -> handleVoiceCameraPosition(searchText, (LatLng2) camera),
                throwable -> logVoiceCameraError((Throwable) throwable), 0);
        cameraPosition.i(observer);
        mCompositeDisposable.add(observer);
    }

    public final void initLocationBox(View view) {
        Context context = view.getContext();
        mLocationBox = view.findViewById(R.id.location_box);
        // Tapping the box starts the device-location flow in handleLocationBoxClick.
        mLocationBox.setPickerLocationBoxListener(() -> handleLocationBoxClick(context));
        LocationData selectedItem = ((LocationPresenterImpl) mPresenter).mSelectedItem;
        // Only a selected item with a non-empty address pre-fills the box.
        if (selectedItem != null && !TextUtils.isEmpty(selectedItem.getAddress())) {
            String address = selectedItem.getAddress();
            mLocationBox.setText(address);
        }
    }

    public final void initAdditionalControl(View view) {
        ScrollView additionalControlScroll = view.findViewById(R.id.additional_control_scroll_view);
        int transitionType = ((LocationPresenterImpl) mPresenter).mTransitionType;
        // The control appears only when radius is enabled and the transition type is nonzero.
        // Otherwise the whole scroll view is hidden and mAdditionalControl stays null, which
        // updateComponents handles through Optional.
        if (((LocationPresenterImpl) mPresenter).mRadiusEnabled && transitionType != 0) {
            int radiusLevel = ((LocationPresenterImpl) mPresenter).getRadius();
            double radiusInMeter = RadiusUtils.getRadiusInMeter(radiusLevel);
            // On first view creation this is null, so only the log runs; mapReady sets the zoom
            // later when there is a selected item.
            if (mMapStrategy == null) {
                LocationLogger.e("LocationMapFragment", "updateMapZoom | MapStrategy == null");
            } else {
                mMapStrategy.setMapZoomLevel(radiusInMeter);
            }
            mAdditionalControl = view.findViewById(R.id.additional_control);
            // Seek bar events go to LocationMapFragment$1, which writes the progress into the
            // presenter's radius.
            mAdditionalControl.setOnSeekBarChangeListener(new LocationMapFragment$1(this));
            mAdditionalControl.setRadiusIndex(radiusLevel);
            // Transition button taps only update the presenter's transition type and log it.
            mAdditionalControl.setTransitionListener(transition -> setTransitionType(transition));
            mAdditionalControl.updateTransitionButtonState(transitionType);
        } else {
            ViewUtils.setVisibility(additionalControlScroll, View.GONE);
        }
    }

    public final void initMapStrategy(Context context, int mapType) {
        LocationLogger.i("MapStrategyFactory", "create Map Strategy for global");
        MapStrategy strategy;
        // Type 1 always gives Google; type 2 gives Kakao when KakaoMapUtils.isSupported and Google
        // otherwise. Any other value throws before mMapStrategy is reassigned.
        if (mapType != 1) {
            if (mapType != 2) {
                throw new IllegalArgumentException("Un supported Type");
            }
            if (KakaoMapUtils.isSupported(context)) {
                strategy = new KakaoMapStrategy(context);
            } else {
                strategy = new GoogleMapStrategy(context);
            }
        } else {
            strategy = new GoogleMapStrategy(context);
        }
        mMapStrategy = strategy;
        strategy.setCallBack(mMapCallback);
        // initMap receives true whenever the presenter's transition type is nonzero.
        boolean enableTypeMapMode = ((LocationPresenterImpl) mPresenter).mTransitionType != 0;
        mMapStrategy.initMap(enableTypeMapMode);
    }

    public final void initSearchText(View view) {
        Context context = view.getContext();
        AutoCompleteTextView searchTextView = initSearchView(view);

        // One condition picks the text and hint colors. They are applied to this field and to the
        // toolbar search view when the activity is available.
        int searchTextColor = com.android.volley.toolbox.m_2.Y0(context) ?
                R.color.sesl_search_view_background_text_color_dark :
                R.color.sesl_search_view_background_text_color_light;
        int searchHintColor = com.android.volley.toolbox.m_2.Y0(context) ?
                R.color.sesl_search_view_background_hint_text_color_dark :
                R.color.sesl_search_view_hint_text_color;
        searchTextView.setTextColor(context.getColor(searchTextColor));
        searchTextView.setHintTextColor(context.getColor(searchHintColor));
        getIActivity().ifPresent(activity ->
                setSearchTextColors(context, searchTextColor, searchHintColor, activity));

        SearchInputHelper.INSTANCE.setup(searchTextView);
        // Touch-down, click and key-down all route to onTouchSearchView. The field therefore opens
        // the list fragment instead of being edited on this screen.
        searchTextView.setOnTouchListener((v, event) -> handleSearchTouchEvent(v, event));
        searchTextView.setOnClickListener(v -> handleSearchTextClick(v));
        searchTextView.setOnKeyListener((v, keyCode, event) -> handleSearchKey(v, keyCode, event));
    }

    public final AutoCompleteTextView initSearchView(View view) {
        Context context = view.getContext();
        mSearchViewContainer = view.findViewById(R.id.search_view_container);
        mSearchView = view.findViewById(R.id.search_field_view);
        // The searchable info is bound to LocationActivity only while the fragment is attached.
        Optional.ofNullable(getActivity()).ifPresent(activity -> applySearchableInfo(context, activity));
        // Both calls keep the search view expanded rather than collapsed to an icon.
        mSearchView.setIconified(false);
        mSearchView.setIconifiedByDefault(false);
        // The toolbar search view also gets its listener removed and the same button styling.
        getIActivity().ifPresent(activity -> initToolbarSearchView(context, activity));
        initSearchViewButtons(context, mSearchView);
        return mSearchView.B;
    }

    private void applySearchableInfo(Context context, FragmentActivity activity) {
        SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
        ComponentName componentName = new ComponentName(context, LocationActivity.class);
        LocationLogger.i("LocationMapFragment", "Set SearchableInfo: " + componentName);
        mSearchView.setSearchableInfo(searchManager.getSearchableInfo(componentName));
    }

    public final void initSearchViewButtons(Context context, SearchView searchView) {
        int buttonColor = context.getColor(com.android.volley.toolbox.m_2.Y0(context)
                ? R.color.sesl_search_view_background_icon_color_dark
                : R.color.sesl_search_view_background_icon_color_light);

        // The close button is made invisible and inert, while the voice button is tinted and
        // starts speech recognition. Each is skipped when the view has no such button.
        Optional.ofNullable((ImageView) searchView.findViewById(R.id.search_close_btn))
                .ifPresent(closeButton -> hideSearchButton(buttonColor, closeButton));
        Optional.ofNullable((ImageView) searchView.findViewById(R.id.search_voice_btn))
                .ifPresent(voiceButton -> applySearchButtonStyle(buttonColor, voiceButton));
    }

    @Override
    public final Boolean onTouchSearchView() {
        // The camera position lookup is started, then the activity switches to the list fragment
        // with FALSE; the voice path passes TRUE only after setting the search text.
        Single cameraPosition = mMapStrategy.getCameraPosition();
        CallbackObserver observer = new CallbackObserver(
                cameraPos -> storeCameraPositionFromTouch((LatLng2) cameraPos),
                throwable -> logCameraPositionError((Throwable) throwable), 0);
        cameraPosition.i(observer);
        mCompositeDisposable.add(observer);
        getIActivity().ifPresent(activity -> ((LocationActivity) activity).switchToListFragment(Boolean.FALSE));
        logSearchViewClicked();
        // TRUE reports the touch or key event as consumed to the listeners that call this.
        return Boolean.TRUE;
    }

    private void applySearchButtonStyle(int buttonColor, ImageView searchButton) {
        searchButton.setColorFilter(buttonColor);
        searchButton.setOnClickListener(v -> startVoiceRecognition(v));
    }

    private void startVoiceRecognition(View view) {
        Intent voiceIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Free-form speech in the device's default locale tag.
        voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        // Request code 123 must match the check in onActivityResult, or the result is ignored.
        startActivityForResult(voiceIntent, 123);
    }

    private void initToolbarSearchView(Context context, LocationContract.Activity activity) {
        SearchView toolBarSearchView = ((LocationActivity) activity).mToolBarSearchView;
        // No query callbacks are attached to the toolbar field by this fragment.
        toolBarSearchView.setOnQueryTextListener(null);
        ImageView searchHintMic = toolBarSearchView.J;
        // The image view read from the toolbar field is hidden only when it is non-null.
        if (searchHintMic != null) {
            searchHintMic.setVisibility(View.GONE);
        }
        initSearchViewButtons(context, toolBarSearchView);
    }

    public static void hideSearchButton(int buttonColor, ImageView closeButton) {
        // Alpha 0 with disabled, unfocusable and no-accessibility settings removes the button from
        // sight, touch, focus and accessibility services while it keeps its place in the layout.
        closeButton.setAlpha(0.0f);
        closeButton.setColorFilter(buttonColor);
        closeButton.setEnabled(false);
        closeButton.setFocusable(false);
        closeButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    private void storeCameraPositionFromTouch(LatLng2 cameraPos) {
        ((LocationPresenterImpl) mPresenter).mCameraPos = cameraPos;
    }

    public static void logCameraPositionError(Throwable throwable) {
        LocationLogger.e("LocationMapFragment", "Error on getting Camera Position");
    }

    public final void updateMapView(LatLng2 latLng, Boolean enableAnimate, Boolean enableZoom) {
        // Returns before updating the presenter when the map is not available, so mCameraPos keeps
        // its previous value.
        if (mMapStrategy.isMapNull()) {
            return;
        }
        ((LocationPresenterImpl) mPresenter).mCameraPos = latLng;

        // The presenter keeps the unconverted coordinate. Only the point sent to the map is
        // converted with WGSToGCJUtils for coordinates inside China, so camera, marker and circle
        // all use the same converted point.
        LatLng2 fixedLatLng = latLng;
        if (WGSToGCJUtils.isCoordinateInChina(latLng.latitude, latLng.longitude)) {
            fixedLatLng = WGSToGCJUtils.convertWGSToGCJ(new LatLng2(latLng.latitude, latLng.longitude));
        }
        mMapStrategy.newLatLngZoom(fixedLatLng, enableAnimate, enableZoom);
        mMapStrategy.updateMarker(fixedLatLng);
        // The circle is drawn only with radius enabled, sized by converting getRadius through
        // RadiusUtils to meters.
        if (((LocationPresenterImpl) mPresenter).mRadiusEnabled) {
            double radius = RadiusUtils.getRadiusInMeter(((LocationPresenterImpl) mPresenter).getRadius());
            mMapStrategy.updateCircle(fixedLatLng, radius);
        }
    }

    public final void updateSearchTextFromCoordinates(LatLng2 latLng, Integer transitionType) {
        // The address lookup result goes to handleAddressFound, or to handleAddressLookupError on
        // failure. Either way mSelectedItem is replaced, and applyDoneButtonStatus reads that
        // value.
        Single searchAddress = ((LocationPresenterImpl) mPresenter).searchAddress(latLng);
        Single scheduled = searchAddress.k(SchedulerHolder.IO).f(MainThreadSchedulers.mainThread());
        CallbackObserver observer = new CallbackObserver(
                address -> handleAddressFound(latLng, transitionType, (String) address),
                throwable -> handleAddressLookupError((Throwable) throwable), 0);
        scheduled.i(observer);
        mCompositeDisposable.add(observer);
    }

    private void handleAddressFound(LatLng2 latLng, Integer transitionType, String address) {
        // An empty or null address clears the selection instead of storing a location without
        // text.
        if (TextUtils.isEmpty(address)) {
            LocationLogger.e("LocationMapFragment", "address is null on FindAddress");
            ((LocationPresenterImpl) mPresenter).mSelectedItem = null;
            return;
        }
        LocationLogger.i("LocationMapFragment", "Found address");
        // The new item combines a clone of the coordinate, the found address and the locality from
        // the presenter's address model.
        LocationData selectData = new LocationData(latLng.clone(), address,
                ((LocationPresenterImpl) mPresenter).mAddressModel.getLocality());
        ((LocationPresenterImpl) mPresenter).mSelectedItem = selectData;
        mLocationBox.setText(address);
        StringUtils.dispatch(8, getIActivity());
        // The requested transition type is adopted only when the presenter's current type is
        // nonzero, so zero stays zero. For example, a current type of 1 and a requested 2 gives 2,
        // and the control's buttons follow when the control exists.
        if (((LocationPresenterImpl) mPresenter).mTransitionType != 0) {
            ((LocationPresenterImpl) mPresenter).mTransitionType = transitionType;
            Optional.ofNullable(mAdditionalControl)
                    .ifPresent(control -> control.updateTransitionButtonState(transitionType));
        }
    }

    private void handleAddressLookupError(Throwable throwable) {
        LocationLogger.e("LocationMapFragment", "Can't Find any address on FindAddress");
        ((LocationPresenterImpl) mPresenter).mSelectedItem = null;
    }

    private void resetSearchViewText(SearchView searchView) {
        EditText editText = searchView.B;
        ((LocationPresenterImpl) mPresenter).mSearchText = "";
        // The field is cleared in a posted runnable, so it runs after the work already queued on
        // the view's UI thread.
        editText.post(() -> clearText(editText));
    }

    private void handleLocationBoxClick(Context context) {
        logCurrentLocationClicked();
        // Stops only when fine and coarse location are both denied; either one granted is enough
        // to continue.
        if (PermissionCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED &&
                PermissionCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_DENIED) {
            LocationLogger.e("LocationMapFragment", "All Permissions are denied");
            handleErrorMessage(0);
            return;
        }
        ((LocationPresenterImpl) mPresenter).mSelectedItem = null;
        requestMyLocation(Boolean.TRUE);
    }

    public final void requestMyLocation(Boolean isFromUser) {
        Context context = getContext();
        // The checks run in order: context, network, then location service. A missing context only
        // logs; a missing network shows a toast; a disabled location service shows the enable
        // dialog.
        if (context == null) {
            LocationLogger.e("LocationMapFragment", "Context is Null on RequestMyLocation");
            return;
        }
        if (DeviceUtils.isNetworkAvailable(context)) {
            if (DeviceUtils.isLocationEnabled(context)) {
                // On success, handleMyLocation moves the map, zooming only when isFromUser is
                // TRUE, and starts the address lookup.
                Single myCoordinates = ((LocationPresenterImpl) mPresenter).getMyCoordinates();
                Single scheduled = myCoordinates.k(SchedulerHolder.IO).f(MainThreadSchedulers.mainThread());
                CallbackObserver observer = new CallbackObserver(
                        coordinate -> handleMyLocation(isFromUser, (LatLng2) coordinate),
                        throwable -> logMyLocationError((Throwable) throwable), 0);
                scheduled.i(observer);
                mCompositeDisposable.add(observer);
            } else {
                LocationLogger.e("LocationMapFragment", "Location Service is not available on RequestMyLocation");
                LocationUtils.showLocationEnableDialog(context);
            }
        } else {
            LocationLogger.e("LocationMapFragment", "Network is not available on RequestMyLocation");
            MathUtil.showToast(R.string.string_no_network_connection, context);
        }
    }

    private void handleVoiceCameraPosition(String searchText, LatLng2 camera) {
        ((LocationPresenterImpl) mPresenter).mCameraPos = camera;
        getIActivity().ifPresent(activity -> applyVoiceSearchText(searchText, activity));
    }

    public static void logVoiceCameraError(Throwable throwable) {
        LocationLogger.e("LocationMapFragment", "Error on getting Camera Position");
    }

    public static void clearText(EditText editText) {
        editText.setText(null);
    }

    public static void logMyLocationError(Throwable throwable) {
        LocationLogger.e("LocationMapFragment", "Error on request my location: " + throwable.getLocalizedMessage());
    }

    private void handleMyLocation(Boolean isFromUser, LatLng2 coordinate) {
        // isFromUser becomes updateMapView's zoom flag: TRUE for a location box tap, FALSE when
        // mapReady has no selected item.
        updateMapView(coordinate, Boolean.TRUE, isFromUser);
        updateSearchTextFromCoordinates(coordinate, ((LocationPresenterImpl) mPresenter).mTransitionType);
    }

    public final void updateComponents(Boolean isLandscape) {
        // Called from onViewCreated and each configuration change. In landscape the search
        // container is hidden and the box and control get their landscape layout.
        Optional.ofNullable(mLocationBox).ifPresent(box -> updateLocationBoxLines(isLandscape, box));
        Optional.ofNullable(mAdditionalControl)
                .ifPresent(control -> updateAdditionalControlLayout(isLandscape, control));
        ViewUtils.setVisible(mSearchViewContainer, !isLandscape);
    }

    private void updateLocationBoxLines(Boolean isLand, PickerLocationBox box) {
        // Same condition as initAdditionalControl: box constraints change only when the additional
        // control is shown.
        if (((LocationPresenterImpl) mPresenter).mRadiusEnabled &&
                ((LocationPresenterImpl) mPresenter).mTransitionType != 0) {
            updateBoxAttributes(isLand);
        }
        // Main text may use 3 lines in landscape and 5 in portrait.
        box.mMainText.setMaxLines(isLand ? 3 : 5);
    }

    public final void updateBoxAttributes(Boolean isLand) {
        // Only acts when the root view is a ConstraintLayout; otherwise nothing changes.
        Optional.ofNullable(getView())
                .filter(view -> view instanceof ConstraintLayout)
                .map(view -> (ConstraintLayout) view)
                .ifPresent(layout -> applyBoxConstraints(isLand, layout));
    }

    // Constraint sides: 3 = top, 4 = bottom, 6 = start, 7 = end.
    public static void applyBoxConstraints(Boolean isLand, ConstraintLayout layout) {
        // Landscape and portrait differ only in how the location box's start side (6) is treated;
        // the changes reach the layout only through the final call.
        ConstraintSet set = new ConstraintSet();
        set.d(layout);
        if (isLand) {
            set.c(R.id.location_box, 6);
        } else {
            set.e(R.id.location_box, 6, 0, 6);
        }
        set.a(layout);
    }

    public final void setSearchField() {
        // Each orientation's field is refilled from the presenter's saved search text in a posted
        // runnable.
        getAllSearchView().forEach((orientation, searchView) ->
                postRestoreSearchText((Integer) orientation, (SearchView) searchView));
    }

    private void postRestoreSearchText(Integer orientation, SearchView searchView) {
        EditText editText = searchView.B;
        editText.post(() -> restoreSearchText(editText));
    }

    private void updateAdditionalControlLayout(Boolean isLand, PickerAdditionalControl control) {
        // Same shown-control condition as updateLocationBoxLines; the root layout constraints are
        // updated before this control's internals.
        if (((LocationPresenterImpl) mPresenter).mRadiusEnabled &&
                ((LocationPresenterImpl) mPresenter).mTransitionType != 0) {
            updateControlAttributes(isLand);
        }

        Resources resources = control.getContext().getResources();
        // The control is stacked vertically in both orientations. Both containers fill the width
        // with zero weight, the divider is shown, and the transition container is rebuilt below.
        control.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams radiusparam =
                (LinearLayout.LayoutParams) control.mRadiusContainer.getLayoutParams();
        LinearLayout.LayoutParams transitionParam =
                (LinearLayout.LayoutParams) control.mTransitionContainer.getLayoutParams();
        int transitionLayoutMarginBottom =
                resources.getDimensionPixelSize(R.dimen.location_transition_layout_margin_bottom);
        radiusparam.width = LinearLayout.LayoutParams.MATCH_PARENT;
        radiusparam.weight = 0.0f;
        transitionParam.width = LinearLayout.LayoutParams.MATCH_PARENT;
        transitionParam.weight = 0.0f;
        transitionParam.bottomMargin = transitionLayoutMarginBottom;
        transitionParam.gravity = Gravity.NO_GRAVITY;

        // The params objects were modified in place, so they are set back to make the views use
        // the new values.
        control.mRadiusContainer.setLayoutParams(radiusparam);
        control.mTransitionContainer.setLayoutParams(transitionParam);

        View divider = control.findViewById(R.id.transition_divider);
        ViewUtils.setVisibility(divider, View.VISIBLE);

        int buttonStartPadding =
                resources.getDimensionPixelSize(R.dimen.location_transition_layout_margin_start);
        // Both buttons get the same start padding, read from the transition start-margin
        // dimension.
        control.mLeaveButton.setPadding(buttonStartPadding, 0, 0, 0);
        control.mArriveButton.setPadding(buttonStartPadding, 0, 0, 0);

        int leaveButtonEndMargin =
                resources.getDimensionPixelSize(R.dimen.location_leave_button_margin_end);
        int arriveButtonEndMargin =
                resources.getDimensionPixelSize(R.dimen.location_arrive_button_margin_end);
        int seekBarBottomMargin =
                resources.getDimensionPixelSize(R.dimen.location_seek_bar_margin_bottom);
        ViewGroup.MarginLayoutParams seekbarmargin =
                (ViewGroup.MarginLayoutParams) control.mRadiusSeekBar.getLayoutParams();
        seekbarmargin.bottomMargin = seekBarBottomMargin;
        control.mRadiusSeekBar.setLayoutParams(seekbarmargin);

        // Constraint sides: 3 = top, 4 = bottom, 6 = start, 7 = end.
        ConstraintSet constraintSet = new ConstraintSet();
        // Side pairs in the calls below give the top-to-bottom order leave button, divider, arrive
        // button: leave's bottom (4) meets the divider's top (3), the divider's bottom meets
        // arrive's top, and each button's start and end sides pair with 0.
        constraintSet.d(control.mTransitionContainer);
        constraintSet.c.remove((R.id.arrive_button));
        constraintSet.c.remove((R.id.leave_button));
        constraintSet.i(R.id.leave_button).d.W = 2;
        constraintSet.i(R.id.leave_button).d.b = 0;
        constraintSet.i(R.id.leave_button).d.c = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        constraintSet.n((R.id.leave_button), 6, buttonStartPadding);
        constraintSet.n((R.id.leave_button), 7, leaveButtonEndMargin);
        constraintSet.e((R.id.leave_button), 3, 0, 3);
        constraintSet.e((R.id.leave_button), 6, 0, 6);
        constraintSet.e((R.id.leave_button), 7, 0, 7);
        constraintSet.e((R.id.leave_button), 4,
                R.id.transition_divider, 3);
        constraintSet.e(R.id.transition_divider, 3,
                R.id.leave_button, 4);
        constraintSet.e(R.id.transition_divider, 4,
                R.id.arrive_button, 3);

        constraintSet.i(R.id.arrive_button).d.b = 0;
        constraintSet.i(R.id.arrive_button).d.c = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        constraintSet.n((R.id.arrive_button), 6, buttonStartPadding);
        constraintSet.n((R.id.arrive_button), 7, arriveButtonEndMargin);
        constraintSet.e((R.id.arrive_button), 3,
                R.id.transition_divider, 4);
        constraintSet.e((R.id.arrive_button), 6, 0, 6);
        constraintSet.e((R.id.arrive_button), 7, 0, 7);
        constraintSet.e(R.id.arrive_button, 4, 0, 4);
        // Nothing reaches the transition container until this final call with the built set.
        constraintSet.a(control.mTransitionContainer);
    }

    public final void updateControlAttributes(Boolean isLand) {
        // Only acts when the root view is a ConstraintLayout; otherwise the root constraints are
        // left as they were.
        Optional.ofNullable(getView())
                .filter(view -> view instanceof ConstraintLayout)
                .map(view -> (ConstraintLayout) view)
                .ifPresent(layout -> applyControlConstraints(isLand, layout));
    }

    private void applyControlConstraints(Boolean isLand, ConstraintLayout layout) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.d(layout);

        constraintSet.c.remove(R.id.additional_control_scroll_view);
        // The scroll view spans start to end. Its top pairs with map_main's bottom plus the
        // additional-controller top margin, and its bottom pairs with dummy_space's top.
        constraintSet.e(R.id.additional_control_scroll_view, 6, 0, 6);
        constraintSet.e(R.id.additional_control_scroll_view, 7, 0, 7);
        constraintSet.f(R.id.additional_control_scroll_view, 3, R.id.map_main,
                4, getResources().getDimensionPixelSize(R.dimen.location_additional_controller_margin_top));
        constraintSet.e(R.id.additional_control_scroll_view, 4, R.id.dummy_space, 3);
        constraintSet.i(R.id.additional_control_scroll_view).d.m0 = true;
        if (isLand) {
            constraintSet.i(R.id.map_main).d.T = 2.0f;
            constraintSet.i(R.id.additional_control_scroll_view).d.T = 1.0f;
        } else {
            constraintSet.i(R.id.map_main).d.c = 0;
            // The location_map_min_height dimension goes into map_main's entry, or -1 when the
            // fragment has no context.
            int minMapHeight = Optional.ofNullable(getContext())
                    .map(context -> getMinMapHeight(context))
                    .orElse(-1);
            constraintSet.i(R.id.map_main).d.c0 = minMapHeight;
            constraintSet.i(R.id.additional_control_scroll_view).d.T = -1.0f;
            constraintSet.i(R.id.additional_control_scroll_view).d.c = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        }
        constraintSet.a(layout);
    }

    public static Integer getMinMapHeight(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.location_map_min_height);
    }

    public static void setRoundedCorners(RoundedCornerFrameLayout cornerLayout) {
        cornerLayout.setRoundedCorners(15);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape versus everything else matters; for example, ORIENTATION_UNDEFINED gets
        // the portrait layout.
        updateComponents(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the voice request with RESULT_OK and data is handled. Just the first recognition
        // result is searched, and an empty list does nothing.
        if (requestCode == 123 && data != null && resultCode == Activity.RESULT_OK) {
            ArrayList<String> searchStrings = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (searchStrings != null && !searchStrings.isEmpty()) {
                voiceSearch(searchStrings.get(0));
            }
        }
    }

    private void applyVoiceSearchText(String searchText, LocationContract.Activity activity) {
        ((LocationPresenterImpl) mPresenter).mSearchText = searchText;
        ((LocationActivity) activity).switchToListFragment(Boolean.TRUE);
    }

    private void setTransitionType(int transition) {
        ((LocationPresenterImpl) mPresenter).mTransitionType = transition;
        logTransitionTypeClicked(transition);
    }

    private void handleSearchTextClick(View view) {
        onTouchSearchView();
    }

    private boolean handleSearchKey(View view, int keyCode, KeyEvent event) {
        // Tab returns false so focus can still move. Other keys are consumed, and only key-down
        // opens the list, so one press does not trigger twice.
        if (keyCode == KeyEvent.KEYCODE_TAB) {
            return false;
        }
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        return onTouchSearchView();
    }

    private boolean handleSearchTouchEvent(View view, MotionEvent event) {
        // Only ACTION_DOWN opens the list; other touch events return false and reach the field's
        // own handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return onTouchSearchView();
        }
        return false;
    }

    private void focusSearchView(SearchView searchView) {
        // Focus is cleared first, then the keyboard request is posted for the inner text field.
        searchView.clearFocus();
        AutoCompleteTextView searchTextView = searchView.B;
        searchTextView.post(() -> openSearchKeyboard(searchTextView));
    }

    private void openSearchKeyboard(AutoCompleteTextView searchTextView) {
        GearSyncManager.showSoftInput(getContext(), searchTextView);
    }

    public static void setSearchTextColors(Context context, int textColorRes, int hintColorRes,
                                           LocationContract.Activity activity) {
        TextView boxEdittext = ((LocationActivity) activity).mToolBarSearchView.B;
        boxEdittext.setTextColor(context.getColor(textColorRes));
        boxEdittext.setHintTextColor(context.getColor(hintColorRes));
    }

    private void restoreSearchText(EditText editText) {
        editText.setText(((LocationPresenterImpl) mPresenter).mSearchText);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationLogger.i("LocationMapFragment", "Map Fragment is created");
    }

    @Override
    public final void onDestroy() {
        LocationLogger.i("LocationMapFragment", "Map Fragment is destroyed");
        // Releases the pending observers and the last map strategy, the one not destroyed by a
        // type switch.
        mCompositeDisposable.dispose();
        mMapStrategy.destroy();
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Optional.ofNullable((RoundedCornerFrameLayout) view.findViewById(R.id.map_main))
                .ifPresent(mapRoot -> setRoundedCorners(mapRoot));
        // The layout for the current orientation is applied once here; later changes arrive
        // through onConfigurationChanged.
        updateComponents(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        // The search view for the current orientation is focused through focusSearchView, which
        // requests the soft keyboard.
        Optional.ofNullable((SearchView) getAllSearchView().get(getResources().getConfiguration().orientation))
                .ifPresent(v -> focusSearchView(v));
    }
}
