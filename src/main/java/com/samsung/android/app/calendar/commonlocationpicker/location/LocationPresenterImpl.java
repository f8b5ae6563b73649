/*
 * Builds the list data for a location picker and hands it to a view. Suggestions come from the
 * device's current location, stored suggestions and place history, and region lists come from map
 * criteria and area history. Each source is an RxJava Single: they are combined with Single.zip,
 * run on the io scheduler and delivered on the main thread to mViewFragment. Every subscription
 * goes into mCompositeDisposable. The constructor sets only the context, map type and disposable
 * container, so the models and the view must be assigned before any update, delete or lookup
 * method runs, or they throw on null.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location;

import io.reactivex.Single;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.SingleEmitter;

import com.samsung.android.app.calendar.commonlocationpicker.Constants;
import com.samsung.android.app.calendar.commonlocationpicker.R;
import com.samsung.android.app.calendar.commonlocationpicker.data.model.SearchHistory;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.HistoryData;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.LocationData;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.LocationSuggestionController;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.RegionData;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.SuggestionData;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.search.Criteria;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.search.SearchListGroup;
import com.samsung.android.app.calendar.commonlocationpicker.location.model.AddressModel;
import com.samsung.android.app.calendar.commonlocationpicker.location.model.PlaceModel;
import com.samsung.android.app.calendar.commonlocationpicker.location.model.SearchHistoryModel;
import com.samsung.android.app.calendar.commonlocationpicker.utils.LocationLogger;
import com.samsung.android.app.calendar.commonlocationpicker.utils.MyProfileUtils;

import app.device.CountryCodeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;
import com.samsung.android.libcalendar.common.location.Coordinates;
import location.LocationModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Presenter whose public fields hold the collaborators and view state, with private callbacks that
 * do the work of each reactive chain.
 */
public final class LocationPresenterImpl implements LocationContract$Presenter {
    /**
     * Read once when the class loads; only getRadius uses it, to pick the value that replaces an
     * oversized radius.
     */
    public static final boolean mIsChina = CountryCodeUtils.INSTANCE.isChina();
    public final Context mContext;
    /**
     * When set, getMapCriteria compares the device location with it and uses a copy of it as the
     * criteria's coordinates.
     */
    public Coordinates mCameraPos;
    /**
     * Passed to LocationSuggestionController when stored suggestions are loaded.
     */
    public boolean mCarSupported;
    public boolean mRadiusEnabled;
    /**
     * Receives every built list and error code; the callbacks dereference it without a null check.
     */
    public LocationContract$View mViewFragment;
    public LocationModel mMapModel;
    public PlaceModel mPlaceModel;
    public AddressModel mAddressModel;
    public SearchHistoryModel mSearchHistoryModel;

    public int mMapType;
    public String mSearchText = "";
    public LocationData mSelectedItem;
    public int mTransitionType = 0;
    /**
     * Starts at 1 and is clamped in place by getRadius.
     */
    public Integer mRadius = 1;
    /**
     * Each subscription started here is added to this container, so disposing it cancels any
     * lookup or delete still pending.
     */
    public final CompositeDisposable mCompositeDisposable;

    public LocationPresenterImpl(Context context, int mapType) {
        this.mCompositeDisposable = new CompositeDisposable();
        this.mContext = context;
        this.mMapType = mapType;
    }

    /**
     * Runs after a delete-all finishes: only a true result refreshes the view. The three keyword
     * modes rebuild the suggestion list and REGION rebuilds the region list.
     */
    private void _lambda$deleteAllSearchHistory$1(Constants.ListMode listMode, Boolean bool) {
        if (!bool.booleanValue()) {
            return;
        }
        switch (listMode) {
            case KEYWORD:
            case KEYWORD_SEARCHING:
            case KEYWORD_RESULT:
                updateSuggestionList(listMode);
                break;
            case REGION:
                updateRegionList();
                break;
        }
    }

    /**
     * Same refresh as after a delete-all, but deleteHistory accepts any mode, so modes other than
     * the four listed delete the row and leave the view unchanged.
     */
    private void _lambda$deleteHistory$0(Constants.ListMode listMode, Boolean bool) {
        if (!bool.booleanValue()) {
            return;
        }
        switch (listMode) {
            case KEYWORD:
            case KEYWORD_SEARCHING:
            case KEYWORD_RESULT:
                updateSuggestionList(listMode);
                break;
            case REGION:
                updateRegionList();
                break;
        }
    }

    /**
     * An empty or null address yields the item with only its type and name, so it carries no
     * coordinates or address. Either way the emitter succeeds, so a failed address lookup never
     * fails getCurrentLocationData.
     */
    public static void _lambda$getCurrentLocationData$12(SingleEmitter emitter, SuggestionData.Builder builder, Coordinates latLng2, String address) {
        SuggestionData create;
        if (TextUtils.isEmpty(address)) {
            LocationLogger.e("LocationPresenterImpl", "Fail to find Current Location's Address");
            create = builder.create();
        } else {
            LocationLogger.i("LocationPresenterImpl", "Find Current Location's Address");
            create = builder.setAddress(address).setCoordinates(new Coordinates(latLng2)).create();
        }
        emitter.onSuccess(create);
    }

    /**
     * A geocoding error is also turned into a success carrying the bare item, for the same reason.
     */
    public static void _lambda$getCurrentLocationData$13(SingleEmitter emitter, SuggestionData.Builder builder, Throwable throwable) {
        LocationLogger.e("LocationPresenterImpl", "Fail to get Address from Location: " + throwable);
        emitter.onSuccess(builder.create());
    }

    /**
     * Second stage of getCurrentLocationData: once coordinates arrive, it prepares a type 2 item
     * named with string_here. It then reverse-geocodes them on the io scheduler, and one of the
     * two callbacks above finishes the emitter.
     */
    private void _lambda$getCurrentLocationData$14(SingleEmitter emitter, Coordinates latLng2) {
        SuggestionData.Builder name = new SuggestionData.Builder(this.mContext).setType(2).setName(this.mContext.getResources().getString(R.string.string_here));
        LocationLogger.i("LocationPresenterImpl", "Successfully get Coordinates for Address");
        // The address search and the finished item both use this copy rather than the emitted
        // object.
        Coordinates coordinates = new Coordinates(latLng2);
        CompositeDisposable disposableContainer = this.mCompositeDisposable;
        Single<String> addressSingle = searchAddress(coordinates).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ConsumerSingleObserver<String> observer = new ConsumerSingleObserver<>(address -> _lambda$getCurrentLocationData$12(emitter, name, coordinates, address), e -> _lambda$getCurrentLocationData$13(emitter, name, e));
        addressSingle.subscribe(observer);
        disposableContainer.add(observer);
    }

    /**
     * Failing to get coordinates is the only path on which getCurrentLocationData ends in an
     * error; updateSuggestionList replaces that error with an empty item.
     */
    public static void _lambda$getCurrentLocationData$15(SingleEmitter emitter, Throwable throwable) {
        LocationLogger.e("LocationPresenterImpl", "Fail to get Coordinates: " + throwable);
        emitter.onError(throwable);
    }

    /**
     * Subscribe body for Single.create: it starts the coordinate lookup, whose success chains into
     * the address lookup, so the emitter completes only after both steps.
     */
    private void _lambda$getCurrentLocationData$16(SingleEmitter emitter) {
        CompositeDisposable disposableContainer = this.mCompositeDisposable;
        Single<Coordinates> myCoordinates = getMyCoordinates();
        io.reactivex.functions.Consumer<Coordinates> onCoordinates = latLng -> _lambda$getCurrentLocationData$14(emitter, latLng);
        io.reactivex.functions.Consumer<Throwable> onError = e -> _lambda$getCurrentLocationData$15(emitter, e);
        ConsumerSingleObserver<Coordinates> observer = new ConsumerSingleObserver<>(onCoordinates, onError);
        myCoordinates.subscribe(observer);
        disposableContainer.add(observer);
    }

    /**
     * When mCameraPos equals the device location, the label is "Near me" with location_near_me.
     * Otherwise it is "Map Center" with location_custom. Coordinates come from mCameraPos when
     * set, else from the device. By the equals contract a null mCameraPos compares false, giving
     * "Map Center" with the device coordinates.
     */
    private Criteria _lambda$getMapCriteria$11(Coordinates latLng2) {
        boolean isCameraPos = latLng2.equals(this.mCameraPos);
        Coordinates cameraPos = this.mCameraPos;
        return new Criteria(cameraPos != null ? new Coordinates(cameraPos) : new Coordinates(latLng2), isCameraPos ? "Near me" : "Map Center", this.mContext.getString(isCameraPos ? R.string.location_near_me : R.string.location_custom));
    }

    /**
     * Shows error code 0 on the view; doOnError still passes the failure downstream.
     */
    private void _lambda$getMyCoordinates$22(Throwable throwable) {
        LocationLogger.e("LocationPresenterImpl", "Fail to get Latest Location: " + throwable);
        this.mViewFragment.handleErrorMessage(0);
    }

    /**
     * Each history becomes a deletable item with data type 2. Its history type is 3 for
     * AREA_HISTORY, 2 for ADDRESS_HISTORY and 1 for any other type. An empty result still succeeds
     * with an empty list.
     */
    private void _lambda$getSearchHistoryByType$17(List list, SearchHistory.HistoryType historyType, SingleEmitter emitter, List histories) {
        if (histories.isEmpty()) {
            LocationLogger.i("LocationPresenterImpl", "No search histories");
        } else {
            LocationLogger.i("LocationPresenterImpl", "There are " + histories.size() + " search histories");
            Iterator it = histories.iterator();
            while (it.hasNext()) {
                SearchHistory searchHistory = (SearchHistory) it.next();
                list.add(new HistoryData.Builder(this.mContext).setDataType(2).setHistoryType(historyType == SearchHistory.HistoryType.AREA_HISTORY ? 3 : historyType == SearchHistory.HistoryType.ADDRESS_HISTORY ? 2 : 1).setId(searchHistory.getId()).setName(searchHistory.getKeyword()).setIsDeletable(Boolean.TRUE).create());
            }
        }
        emitter.onSuccess(list);
    }

    /**
     * A Single delivers either success or error, so the list is still empty here; emitting it lets
     * the zip go on with an empty history group instead of failing.
     */
    public static void _lambda$getSearchHistoryByType$18(SingleEmitter emitter, List list, Throwable throwable) {
        LocationLogger.e("LocationPresenterImpl", "Fail to search History");
        emitter.onSuccess(list);
    }

    /**
     * Creates a new list for each subscription, so repeated subscriptions never share items.
     */
    private void _lambda$getSearchHistoryByType$19(SearchHistory.HistoryType historyType, SingleEmitter emitter) {
        ArrayList arrayList = new ArrayList();
        CompositeDisposable disposableContainer = this.mCompositeDisposable;
        Single<List<SearchHistory>> searchHistory = this.mSearchHistoryModel.getSearchHistory(historyType);
        io.reactivex.functions.Consumer<List<SearchHistory>> onHistories = histories -> _lambda$getSearchHistoryByType$17(arrayList, historyType, emitter, histories);
        io.reactivex.functions.Consumer<Throwable> onError = e -> _lambda$getSearchHistoryByType$18(emitter, arrayList, e);
        ConsumerSingleObserver<List<SearchHistory>> observer = new ConsumerSingleObserver<>(onHistories, onError);
        searchHistory.subscribe(observer);
        disposableContainer.add(observer);
    }

    /**
     * Logging only; doOnError leaves the error to reach the subscriber.
     */
    public static void _lambda$searchAddress$23(Throwable throwable) {
        LocationLogger.e("LocationPresenterImpl", "Error occurs on getAddress with coordinates: " + throwable);
    }

    public static void _lambda$searchAddress$24(Throwable throwable) {
        LocationLogger.e("LocationPresenterImpl", "Error occurs on getAddress with query: " + throwable);
    }

    /**
     * Same type mapping as getSearchHistoryByType, but items use data type 3 and carry the
     * filtering keyword. The view is updated on every success, with an empty list when nothing
     * matched.
     */
    private void _lambda$setHistoryList$20(SearchHistory.HistoryType historyType, String keyword, List list) {
        ArrayList arrayList = new ArrayList();
        if (!list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                SearchHistory searchHistory = (SearchHistory) it.next();
                arrayList.add(new HistoryData.Builder(this.mContext).setDataType(3).setHistoryType(historyType == SearchHistory.HistoryType.AREA_HISTORY ? 3 : historyType == SearchHistory.HistoryType.ADDRESS_HISTORY ? 2 : 1).setName(searchHistory.getKeyword()).setId(searchHistory.getId()).setKeyword(keyword).setIsDeletable(Boolean.TRUE).create());
            }
        }
        this.mViewFragment.setSearchHistoryList(arrayList);
    }

    /**
     * On failure the view is not updated and keeps its previous history list.
     */
    public static void _lambda$setHistoryList$21(Throwable throwable) {
        LocationLogger.e("LocationPresenterImpl", "Fail to search History by Keyword");
    }

    /**
     * A failed region build is only logged, so the view keeps its previous list.
     */
    public static void _lambda$updateRegionList$10(Throwable throwable) {
        LocationLogger.e("LocationPresenterImpl", "Fail to build Region List: " + throwable);
    }

    /**
     * Zip combiner producing two groups in fixed order. First comes a headerless type 4 group
     * holding the single region item built from the criteria. Then comes a type 2 "recent
     * searches" group with the area histories.
     */
    private List _lambda$updateRegionList$8(Criteria criteria, List list) {
        ListItemData regionItem = new RegionData.Builder().setName(criteria.getType()).setDisplayName(criteria.getDisplayText()).setCoordinates(criteria.getCoordinates()).create();
        regionItem.setCoordinates(criteria.getCoordinates());
        SearchListGroup searchListGroup = new SearchListGroup();
        searchListGroup.setNeedHeader(Boolean.FALSE);
        searchListGroup.setType(4);
        searchListGroup.setChildList(Collections.singletonList(regionItem));
        SearchListGroup searchListGroup2 = new SearchListGroup();
        searchListGroup2.setTitle(this.mContext.getString(R.string.recent_searches));
        searchListGroup2.setType(2);
        searchListGroup2.setChildList(list);
        ArrayList arrayList = new ArrayList();
        arrayList.add(searchListGroup);
        arrayList.add(searchListGroup2);
        return arrayList;
    }

    private void _lambda$updateRegionList$9(List list) {
        this.mViewFragment.setSuggestionList(list);
    }

    /**
     * Shows error code 0 and substitutes an item with no coordinates or address; the merge step
     * below then leaves it out of the list.
     */
    private ListItemData _lambda$updateSuggestionList$2(Throwable throwable) {
        this.mViewFragment.handleErrorMessage(0);
        return new SuggestionData.Builder(this.mContext).create();
    }

    /**
     * Runs the profile version check in MyProfileUtils before loading the stored suggestions.
     * Because the zip subscribes on the io scheduler, this callable runs off the main thread.
     */
    private List _lambda$updateSuggestionList$3() {
        MyProfileUtils.checkSamsungProfileVersion(this.mContext);
        return LocationSuggestionController.getAllLocationSuggestionData(this.mContext, this.mCarSupported);
    }

    /**
     * The current location is put at index 0 only when it has both coordinates and a non-empty
     * address. For example, if reverse geocoding failed the item has neither, and the list is
     * returned unchanged.
     */
    public static List _lambda$updateSuggestionList$4(ListItemData listItemData, List list) {
        if (listItemData.getCoordinates() != null && !TextUtils.isEmpty(listItemData.getAddress())) {
            list.add(0, listItemData);
        }
        return list;
    }

    /**
     * Builds a type 1 "places" group with the suggestions, then a type 2 "recent searches" group
     * with the place histories, always in that order.
     */
    private List _lambda$updateSuggestionList$5(List list, List histories) {
        ArrayList arrayList = new ArrayList();
        SearchListGroup searchListGroup = new SearchListGroup();
        searchListGroup.setTitle(this.mContext.getString(R.string.string_places));
        searchListGroup.setType(1);
        searchListGroup.setChildList(list);
        arrayList.add(searchListGroup);
        SearchListGroup searchListGroup2 = new SearchListGroup();
        searchListGroup2.setTitle(this.mContext.getString(R.string.recent_searches));
        searchListGroup2.setType(2);
        searchListGroup2.setChildList(histories);
        arrayList.add(searchListGroup2);
        return arrayList;
    }

    private void _lambda$updateSuggestionList$6(List list) {
        LocationLogger.i("LocationPresenterImpl", "Succeed build Suggestion List");
        this.mViewFragment.setSuggestionList(list);
    }

    /**
     * On failure the view gets an empty list, clearing any earlier suggestions.
     */
    private void _lambda$updateSuggestionList$7(Throwable throwable) {
        LocationLogger.e("LocationPresenterImpl", "Fail to build Suggestion List: " + throwable);
        this.mViewFragment.setSuggestionList(new ArrayList(0));
    }

    /**
     * Reverse lookup from coordinates to one address string; errors are logged and still emitted.
     */
    public final Single<String> searchAddress(Coordinates latLng2) {
        Single<String> addressSingle = this.mAddressModel.search(latLng2);

        return addressSingle.doOnError(LocationPresenterImpl::_lambda$searchAddress$23);
    }

    /**
     * Forward lookup of a text query; errors are logged and still emitted.
     */
    public final Single<List<Object>> searchAddress(String query) {
        Single<List<Object>> addressSingle = this.mAddressModel.search(query);

        return addressSingle.doOnError(LocationPresenterImpl::_lambda$searchAddress$24);
    }

    @Override
    public final void deleteAllSearchHistory(Constants.ListMode listMode) {
        SearchHistory.HistoryType historyType;
        switch (listMode) {
            case KEYWORD:
            case KEYWORD_SEARCHING:
            case KEYWORD_RESULT:
                historyType = SearchHistory.HistoryType.PLACE_HISTORY;
                break;
            case REGION:
                historyType = SearchHistory.HistoryType.AREA_HISTORY;
                break;
            default:
                return;
        }
        CompositeDisposable disposableContainer = this.mCompositeDisposable;
        Single<Boolean> singleDeleteAllSearchHistory = this.mSearchHistoryModel.deleteAllSearchHistory(historyType);
        io.reactivex.functions.Consumer<Boolean> onDeleted = bool -> _lambda$deleteAllSearchHistory$1(listMode, bool);
        // With this consumer, a failed delete is handed to RxJava's global error handler instead
        // of being handled here.
        io.reactivex.functions.Consumer<Throwable> errorConsumer = Functions.ON_ERROR_MISSING;
        ConsumerSingleObserver<Boolean> observer = new ConsumerSingleObserver<>(onDeleted, errorConsumer);
        singleDeleteAllSearchHistory.subscribe(observer);
        disposableContainer.add(observer);
    }

    @Override
    public final void deleteHistory(Constants.ListMode listMode, Integer num) {
        CompositeDisposable disposableContainer = this.mCompositeDisposable;
        Single<Boolean> singleDeleteSearchHistory = this.mSearchHistoryModel.deleteSearchHistory(num);
        io.reactivex.functions.Consumer<Boolean> onDeleted = bool -> _lambda$deleteHistory$0(listMode, bool);
        io.reactivex.functions.Consumer<Throwable> errorConsumer = Functions.ON_ERROR_MISSING;
        ConsumerSingleObserver<Boolean> observer = new ConsumerSingleObserver<>(onDeleted, errorConsumer);
        singleDeleteSearchHistory.subscribe(observer);
        disposableContainer.add(observer);
    }

    @Override
    public final Single<ListItemData> getCurrentLocationData() {
        io.reactivex.SingleOnSubscribe<ListItemData> onSubscribe = this::_lambda$getCurrentLocationData$16;
        return Single.create(onSubscribe);
    }

    @Override
    public final Single<Criteria> getMapCriteria() {
        Single<Coordinates> myCoordinates = getMyCoordinates();

        return myCoordinates.map(this::_lambda$getMapCriteria$11);
    }

    /**
     * Latest device location from the map model; on failure the view also gets error code 0.
     */
    public final Single<Coordinates> getMyCoordinates() {
        Single<Coordinates> latestCurrentLocation = this.mMapModel.getLatestCurrentLocation();

        return latestCurrentLocation.doOnError(this::_lambda$getMyCoordinates$22);
    }

    // Keeps the radius within the supported range
    public final Integer getRadius() {
        // Writes the clamped value back into mRadius. For example, 9 becomes 5 when mIsChina is
        // true or 6 otherwise, and 0 becomes 1.
        if (this.mRadius.intValue() > 6) {
            this.mRadius = Integer.valueOf(mIsChina ? 5 : 6);
        }
        if (this.mRadius.intValue() < 1) {
            this.mRadius = 1;
        }
        return this.mRadius;
    }

    /**
     * Never ends in an error, because the failure callback emits the empty list; callers zipping
     * it only fail through their other source.
     */
    public final Single<List> getSearchHistoryByType(SearchHistory.HistoryType historyType) {
        LocationLogger.i("LocationPresenterImpl", "Start to search histories typed as " + historyType);
        io.reactivex.SingleOnSubscribe<List> onSubscribe = emitter -> _lambda$getSearchHistoryByType$19(historyType, emitter);
        return Single.create(onSubscribe);
    }

    @Override
    public final void setHistoryList(Constants.ListMode listMode, String keyword) {
        SearchHistory.HistoryType historyType;
        switch (listMode) {
            case KEYWORD:
            case KEYWORD_SEARCHING:
            case KEYWORD_RESULT:
                historyType = SearchHistory.HistoryType.PLACE_HISTORY;
                break;
            case REGION:
                historyType = SearchHistory.HistoryType.AREA_HISTORY;
                break;
            default:
                return;
        }
        CompositeDisposable disposableContainer = this.mCompositeDisposable;
        Single<List<SearchHistory>> searchHistory = this.mSearchHistoryModel.getSearchHistory(historyType, keyword);
        io.reactivex.functions.Consumer<List<SearchHistory>> onHistories = list -> _lambda$setHistoryList$20(historyType, keyword, list);
        io.reactivex.functions.Consumer<Throwable> errorLogger = LocationPresenterImpl::_lambda$setHistoryList$21;
        ConsumerSingleObserver<List<SearchHistory>> observer = new ConsumerSingleObserver<>(onHistories, errorLogger);
        searchHistory.subscribe(observer);
        disposableContainer.add(observer);
    }

    @Override
    public final void updateRegionList() {
        CompositeDisposable disposableContainer = this.mCompositeDisposable;
        // Rebuilds the region list from the map criteria and the area history. The result is
        // delivered on the main thread, where the view is updated.
        Single<List> regionGroups = Single.zip(getMapCriteria(), getSearchHistoryByType(SearchHistory.HistoryType.AREA_HISTORY), this::_lambda$updateRegionList$8).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Success replaces the view's suggestion list with the region groups; failure is only
        // logged.
        ConsumerSingleObserver<List> observer = new ConsumerSingleObserver<>(this::_lambda$updateRegionList$9, LocationPresenterImpl::_lambda$updateRegionList$10);
        regionGroups.subscribe(observer);
        disposableContainer.add(observer);
    }

    @Override
    public final void updateSuggestionList(Constants.ListMode listMode) {
        SearchHistory.HistoryType historyType = SearchHistory.HistoryType.PLACE_HISTORY;
        CompositeDisposable disposableContainer = this.mCompositeDisposable;
        Single<ListItemData> currentLocationData = getCurrentLocationData();
        // Falls back to an empty suggestion when the current location can't be resolved
        Single<ListItemData> currentLocationOrEmpty = currentLocationData.onErrorReturn(this::_lambda$updateSuggestionList$2);
        java.util.concurrent.Callable<List> suggestionsCallable = this::_lambda$updateSuggestionList$3;
        // Inner zip merges the current location, already recovered to an empty item, with the
        // stored suggestions; the outer zip adds place history and forms the groups. Since both
        // other sources recover, only an exception from the stored suggestion callable reaches the
        // failure callback.
        Single<List> suggestionGroups = Single.zip(Single.zip(currentLocationOrEmpty, Single.fromCallable(suggestionsCallable), LocationPresenterImpl::_lambda$updateSuggestionList$4), getSearchHistoryByType(historyType), this::_lambda$updateSuggestionList$5).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Success sets the groups on the view; failure sets an empty list.
        ConsumerSingleObserver<List> observer = new ConsumerSingleObserver<>(this::_lambda$updateSuggestionList$6, this::_lambda$updateSuggestionList$7);
        suggestionGroups.subscribe(observer);
        disposableContainer.add(observer);
    }
}
