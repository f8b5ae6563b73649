package com.samsung.android.app.calendar.commonlocationpicker.location;

import a7.j_2;

import android.content.Context;
import android.text.TextUtils;

import b7.h_2;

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

import config.RegionConfig;

import dn.g_2;
import dn.i_2;

import ia.f0_2;
import ia.g0_2;
import ia.h0_2;
import ia.i0_2;
import ia.j0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import map.LatLng2;
import map.MapModel;

import sm.l_2;
import sm.m_2;

import tm.c_2;

import um.a_2;

import zb.w_2;

public final class LocationPresenterImpl implements LocationContract$Presenter {
    public static final boolean mIsChina = RegionConfig.IS_CHINA;
    public final Context mContext;
    public LatLng2 mCameraPos;
    public boolean mCarSupported;
    public boolean mRadiusEnabled;
    public LocationContract$View mViewFragment;
    public MapModel mMapModel;
    public PlaceModel mPlaceModel;
    public AddressModel mAddressModel;
    public SearchHistoryModel mSearchHistoryModel;

    public int mMapType;
    public String mSearchText = "";
    public LocationData mSelectedItem;
    public int mTransitionType = 0;
    /**
     * The starting radius is 1, the lowest value getRadius allows.
     */
    public Integer mRadius = 1;
    public final a_2 mCompositeDisposable;

    public LocationPresenterImpl(Context context, int mapType) {
        this.mCompositeDisposable = new a_2();
        this.mContext = context;
        this.mMapType = mapType;
    }

    /**
     * Refreshes the list for the mode only when the deletion reports true. A false result leaves
     * the current list as it is.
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
     * Same rule as for deleting all history: nothing is refreshed unless the result is true.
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

    public static void _lambda$getCurrentLocationData$12(m_2 emitter, SuggestionData.Builder builder, LatLng2 latLng2, String address) {
        SuggestionData create;
        // An empty address still emits a value, built without address or coordinates, so the
        // stream completes normally rather than failing.
        if (TextUtils.isEmpty(address)) {
            LocationLogger.e("LocationPresenterImpl", "Fail to find Current Location's Address");
            create = builder.create();
        } else {
            LocationLogger.i("LocationPresenterImpl", "Find Current Location's Address");
            create = builder.setAddress(address).setCoordinates(new LatLng2(latLng2.latitude, latLng2.longitude)).create();
        }
        ((dn.a_2) emitter).c(create);
    }

    /**
     * Address lookup errors are swallowed the same way: the plain "here" item is emitted instead
     * of passing the error on.
     */
    public static void _lambda$getCurrentLocationData$13(m_2 emitter, SuggestionData.Builder builder, Throwable throwable) {
        LocationLogger.e("LocationPresenterImpl", "Fail to get Address from Location: " + throwable);
        ((dn.a_2) emitter).c(builder.create());
    }

    private void _lambda$getCurrentLocationData$14(m_2 emitter, LatLng2 latLng2) {
        // The item is named with the "here" string and given type 2. Address and coordinates are
        // added only when the lookup succeeds.
        SuggestionData.Builder name = new SuggestionData.Builder(this.mContext).setType(2).setName(this.mContext.getResources().getString(R.string.string_here));
        LocationLogger.i("LocationPresenterImpl", "Successfully get Coordinates for Address");
        LatLng2 coordinates = new LatLng2(latLng2.latitude, latLng2.longitude);
        a_2 disposableContainer = this.mCompositeDisposable;
        l_2 addressSingle = searchAddress(coordinates).k(in.e_2.b).f(c_2.a());
        an.e_2 observer = new an.e_2(new z6.b_2(emitter, name, coordinates, 8), new j_2(emitter, name, 9), 0);
        addressSingle.i(observer);
        // Each observer is added to mCompositeDisposable, so all pending work can be disposed
        // together with the presenter.
        disposableContainer.b(observer);
    }

    /**
     * Unlike the address failures, a failure to get coordinates is passed on as an error. That
     * error is what the fallback in updateSuggestionList catches.
     */
    public static void _lambda$getCurrentLocationData$15(m_2 emitter, Throwable throwable) {
        LocationLogger.e("LocationPresenterImpl", "Fail to get Coordinates: " + throwable);
        ((dn.a_2) emitter).b(throwable);
    }

    private void _lambda$getCurrentLocationData$16(m_2 emitter) {
        a_2 disposableContainer = this.mCompositeDisposable;
        l_2 myCoordinates = getMyCoordinates();
        j_2 onCoordinates = new j_2(this, emitter, 8);
        j0_2 onError = new j0_2(emitter, 0);
        an.e_2 observer = new an.e_2(onCoordinates, onError, 0);
        myCoordinates.i(observer);
        disposableContainer.b(observer);
    }

    private Criteria _lambda$getMapCriteria$11(LatLng2 latLng2) {
        // The label is "Near me" only when the latest coordinates equal mCameraPos. Otherwise it
        // is "Map Center".
        boolean isCameraPos = latLng2.equals(this.mCameraPos);
        LatLng2 cameraPos = this.mCameraPos;
        // When a camera position is set, the criteria always use it, even if the labels differ. A
        // new LatLng2 instance is built in both branches.
        return new Criteria(cameraPos != null ? new LatLng2(cameraPos) : new LatLng2(latLng2), isCameraPos ? "Near me" : "Map Center", this.mContext.getString(isCameraPos ? R.string.location_near_me : R.string.location_custom));
    }

    /**
     * Besides logging, shows error message 0 on the view. Callers still receive the error.
     */
    private void _lambda$getMyCoordinates$22(Throwable throwable) {
        LocationLogger.e("LocationPresenterImpl", "Fail to get Latest Location: " + throwable);
        this.mViewFragment.handleErrorMessage(0);
    }

    private void _lambda$getSearchHistoryByType$17(List list, SearchHistory.HistoryType historyType, m_2 emitter, List histories) {
        // An empty result still emits the empty list, so any combined stream waiting on history is
        // not held up.
        if (histories.isEmpty()) {
            LocationLogger.i("LocationPresenterImpl", "No search histories");
        } else {
            LocationLogger.i("LocationPresenterImpl", "There are " + histories.size() + " search histories");
            Iterator it = histories.iterator();
            while (it.hasNext()) {
                SearchHistory searchHistory = (SearchHistory) it.next();
                // History type codes are 3 for area, 2 for address and 1 for any other type.
                // Entries built here use data type 2, while keyword-filtered entries in
                // setHistoryList use data type 3.
                list.add(new HistoryData.Builder(this.mContext).setDataType(2).setHistoryType(historyType == SearchHistory.HistoryType.AREA_HISTORY ? 3 : historyType == SearchHistory.HistoryType.ADDRESS_HISTORY ? 2 : 1).setId(searchHistory.getId()).setName(searchHistory.getKeyword()).setIsDeletable(Boolean.TRUE).create());
            }
        }
        ((dn.a_2) emitter).c(list);
    }

    /**
     * On failure, emits the list that was collected so far instead of an error. Because the list
     * is created fresh for each subscription, that list is empty here.
     */
    public static void _lambda$getSearchHistoryByType$18(m_2 emitter, List list, Throwable throwable) {
        LocationLogger.e("LocationPresenterImpl", "Fail to search History");
        ((dn.a_2) emitter).c(list);
    }

    private void _lambda$getSearchHistoryByType$19(SearchHistory.HistoryType historyType, m_2 emitter) {
        ArrayList arrayList = new ArrayList();
        a_2 disposableContainer = this.mCompositeDisposable;
        l_2 searchHistory = this.mSearchHistoryModel.getSearchHistory(historyType);
        h_2 onHistories = new h_2(this, arrayList, historyType, emitter, 1);
        j_2 onError = new j_2(emitter, arrayList, 6);
        an.e_2 observer = new an.e_2(onHistories, onError, 0);
        searchHistory.i(observer);
        disposableContainer.b(observer);
    }

    public static void _lambda$searchAddress$23(Throwable throwable) {
        LocationLogger.e("LocationPresenterImpl", "Error occurs on getAddress with coordinates: " + throwable);
    }

    public static void _lambda$searchAddress$24(Throwable throwable) {
        LocationLogger.e("LocationPresenterImpl", "Error occurs on getAddress with query: " + throwable);
    }

    private void _lambda$setHistoryList$20(SearchHistory.HistoryType historyType, String keyword, List list) {
        ArrayList arrayList = new ArrayList();
        if (!list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                SearchHistory searchHistory = (SearchHistory) it.next();
                // Also records the searched keyword on each entry. That keyword is the only field
                // the unfiltered history list does not set.
                arrayList.add(new HistoryData.Builder(this.mContext).setDataType(3).setHistoryType(historyType == SearchHistory.HistoryType.AREA_HISTORY ? 3 : historyType == SearchHistory.HistoryType.ADDRESS_HISTORY ? 2 : 1).setName(searchHistory.getKeyword()).setId(searchHistory.getId()).setKeyword(keyword).setIsDeletable(Boolean.TRUE).create());
            }
        }
        // This call is always made, even when no entries match. An empty list then replaces
        // whatever was shown before.
        this.mViewFragment.setSearchHistoryList(arrayList);
    }

    public static void _lambda$setHistoryList$21(Throwable throwable) {
        LocationLogger.e("LocationPresenterImpl", "Fail to search History by Keyword");
    }

    public static void _lambda$updateRegionList$10(Throwable throwable) {
        LocationLogger.e("LocationPresenterImpl", "Fail to build Region List: " + throwable);
    }

    /**
     * Group order matters. First comes the single region item from the criteria, in a group
     * without a header (type 4), then recent area searches (type 2).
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
     * Shows error message 0 and returns an empty suggestion, so the place list can still be built
     * when the current location fails.
     */
    private ListItemData _lambda$updateSuggestionList$2(Throwable throwable) {
        this.mViewFragment.handleErrorMessage(0);
        return new SuggestionData.Builder(this.mContext).create();
    }

    /**
     * The profile version is checked before the suggestions are collected, because the suggestion
     * data is read right after it.
     */
    private List _lambda$updateSuggestionList$3() {
        MyProfileUtils.checkSamsungProfileVersion(this.mContext);
        return LocationSuggestionController.getAllLocationSuggestionData(this.mContext, this.mCarSupported);
    }

    /**
     * The current-location item is kept only when it has both coordinates and a non-empty address;
     * an item built after a failed address lookup has neither and is dropped. Otherwise it is
     * inserted at index 0, so it is listed before every other place.
     */
    public static List _lambda$updateSuggestionList$4(ListItemData listItemData, List list) {
        if (listItemData.getCoordinates() != null && !TextUtils.isEmpty(listItemData.getAddress())) {
            list.add(0, listItemData);
        }
        return list;
    }

    /**
     * The places group (type 1) comes before the recent searches group (type 2).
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
     * On failure, an empty list is shown so stale suggestions are not left on screen.
     */
    private void _lambda$updateSuggestionList$7(Throwable throwable) {
        LocationLogger.e("LocationPresenterImpl", "Fail to build Suggestion List: " + throwable);
        this.mViewFragment.setSuggestionList(new ArrayList(0));
    }

    /**
     * Wraps the coordinate lookup so its errors are logged. The error is still delivered to the
     * subscriber.
     */
    public final l_2 searchAddress(LatLng2 latLng2) {
        l_2 addressSingle = this.mAddressModel.search(latLng2);
        g0_2 errorLogger = new g0_2(2);
        return new g_2(addressSingle, errorLogger, 0);
    }

    /**
     * Same as the coordinate overload, but for a text query, with its own log message.
     */
    public final l_2 searchAddress(String query) {
        l_2 addressSingle = this.mAddressModel.search(query);
        g0_2 errorLogger = new g0_2(0);
        return new g_2(addressSingle, errorLogger, 0);
    }

    @Override
    public final void deleteAllSearchHistory(Constants.ListMode listMode) {
        SearchHistory.HistoryType historyType;
        switch (listMode) {
            case KEYWORD:
            case KEYWORD_SEARCHING:
                historyType = SearchHistory.HistoryType.PLACE_HISTORY;
                break;
            case REGION:
                historyType = SearchHistory.HistoryType.AREA_HISTORY;
                break;
            default:
                return;
        }
        a_2 disposableContainer = this.mCompositeDisposable;
        l_2 singleDeleteAllSearchHistory = this.mSearchHistoryModel.deleteAllSearchHistory(historyType);
        h0_2 onDeleted = new h0_2(this, listMode, 0);
        if_.e_2 errorConsumer = w_2.q;
        an.e_2 observer = new an.e_2(onDeleted, errorConsumer, 0);
        singleDeleteAllSearchHistory.i(observer);
        disposableContainer.b(observer);
    }

    @Override
    public final void deleteHistory(Constants.ListMode listMode, Integer num) {
        a_2 disposableContainer = this.mCompositeDisposable;
        l_2 singleDeleteSearchHistory = this.mSearchHistoryModel.deleteSearchHistory(num);
        h0_2 onDeleted = new h0_2(this, listMode, 1);
        if_.e_2 errorConsumer = w_2.q;
        an.e_2 observer = new an.e_2(onDeleted, errorConsumer, 0);
        singleDeleteSearchHistory.i(observer);
        disposableContainer.b(observer);
    }

    @Override
    public final l_2 getCurrentLocationData() {
        f0_2 onSubscribe = new f0_2(this, 0);
        return new dn.b_2(0, onSubscribe);
    }

    @Override
    public final l_2 getMapCriteria() {
        l_2 myCoordinates = getMyCoordinates();
        f0_2 mapper = new f0_2(this, 5);
        return new dn.j_2(myCoordinates, mapper, 0);
    }

    public final l_2 getMyCoordinates() {
        l_2 latestCurrentLocation = this.mMapModel.getLatestCurrentLocation();
        f0_2 onError = new f0_2(this, 6);
        return new g_2(latestCurrentLocation, onError, 0);
    }

    // Keeps the radius within the supported range
    public final Integer getRadius() {
        // For example, 9 becomes 5 when mIsChina is set and 6 otherwise, and 0 or a negative value
        // becomes 1. The clamped value is stored back into mRadius.
        if (this.mRadius.intValue() > 6) {
            this.mRadius = Integer.valueOf(mIsChina ? 5 : 6);
        }
        if (this.mRadius.intValue() < 1) {
            this.mRadius = 1;
        }
        return this.mRadius;
    }

    public final l_2 getSearchHistoryByType(SearchHistory.HistoryType historyType) {
        LocationLogger.i("LocationPresenterImpl", "Start to search histories typed as " + historyType);
        j_2 onSubscribe = new j_2(this, historyType, 7);
        return new dn.b_2(0, onSubscribe);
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
        a_2 disposableContainer = this.mCompositeDisposable;
        l_2 searchHistory = this.mSearchHistoryModel.getSearchHistory(historyType, keyword);
        z6.b_2 onHistories = new z6.b_2(this, historyType, keyword, 7);
        g0_2 errorLogger = new g0_2(1);
        an.e_2 observer = new an.e_2(onHistories, errorLogger, 0);
        searchHistory.i(observer);
        disposableContainer.b(observer);
    }

    @Override
    public final void updateRegionList() {
        a_2 disposableContainer = this.mCompositeDisposable;
        // Rebuilds the region list from the map criteria and the area history. The result is
        // delivered on the thread given by c_2.a(), where the view is updated.
        l_2 regionGroups = l_2.n(getMapCriteria(), getSearchHistoryByType(SearchHistory.HistoryType.AREA_HISTORY), new f0_2(this, 7)).k(in.e_2.b).f(c_2.a());
        an.e_2 observer = new an.e_2(new f0_2(this, 8), new g0_2(4), 0);
        regionGroups.i(observer);
        disposableContainer.b(observer);
    }

    @Override
    public final void updateSuggestionList(Constants.ListMode listMode) {
        // The suggestion list always uses place history, whatever the list mode.
        SearchHistory.HistoryType historyType = SearchHistory.HistoryType.PLACE_HISTORY;
        a_2 disposableContainer = this.mCompositeDisposable;
        l_2 currentLocationData = getCurrentLocationData();
        // Falls back to an empty suggestion when the current location can't be resolved
        dn.m_2 currentLocationOrEmpty = new dn.m_2(currentLocationData, new f0_2(this, 1), null);
        i0_2 suggestionsCallable = new i0_2(0, this);
        l_2 suggestionGroups = l_2.n(l_2.n(currentLocationOrEmpty, new i_2(suggestionsCallable, 1), new g0_2(3)), getSearchHistoryByType(historyType), new f0_2(this, 2)).k(in.e_2.b).f(c_2.a());
        an.e_2 observer = new an.e_2(new f0_2(this, 3), new f0_2(this, 4), 0);
        suggestionGroups.i(observer);
        disposableContainer.b(observer);
    }
}
