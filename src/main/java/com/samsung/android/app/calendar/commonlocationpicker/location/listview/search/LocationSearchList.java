/*
 * Runs the location picker's keyword, POI and region searches and shows their results in an
 * expandable list. The searches go through the presenter's place model on the IO scheduler, and
 * their results come back on the main thread as SearchListGroup lists. Each result replaces the
 * adapter's contents, expands every group, sets the provider text and region button, and tells the
 * listener which list mode to use. onCreateView must run before anything that touches the adapter
 * or views. setPresenter must run before any search or visibility call, because those read
 * mPresenterReference. Every subscription is added to the shared DisposableContainer, and empty
 * results or failures show a "no results" dialog.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.listview.search;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.app.calendar.commonlocationpicker.Constants;
import com.samsung.android.app.calendar.commonlocationpicker.R;
import com.samsung.android.app.calendar.commonlocationpicker.location.LocationContract;
import com.samsung.android.app.calendar.commonlocationpicker.location.LocationPresenterImpl;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.AddressData;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.RegionData;
import com.samsung.android.app.calendar.commonlocationpicker.utils.LocationLogger;
import com.samsung.android.app.calendar.commonlocationpicker.utils.LocationUtils;

import com.samsung.android.app.reminder.base.utils.FeatureUtils2;

import dialogdismiss.DialogDismissAction;

import dialogshow.DialogAction;

import disposables.DisposableContainer;

import gearsync.GearSyncManager;

import geo.LatLng;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import mainthread.SchedulerProvider;

import observers.ResultSubscriber;

import reactive.Single;

import schedulers.SchedulerHolder;

import singles.SingleAction;
import singles.SingleMap;
import singles.SingleResult;
import singles.SingleSubscribeHook;
import singles.SubscribedSingle;

import com.samsung.android.app.reminder.ui.common.utils.ViewUtils;

public class LocationSearchList {

    private static final String TAG = "LocationSearchResultView";

    /**
     * Used for the adapter's click streams, the region search dialogs and the ListObserver removal
     * in destroy.
     */
    private final Context mContext;
    /**
     * Owned by the caller; this class only adds subscriptions to it, so disposing it cancels
     * adapter clicks and any running search.
     */
    private final DisposableContainer mCompositeDisposable;
    private final OnSearchResultListener mCallBackListener;
    /**
     * Null until onCreateView, so setList, clearList and checkChangedGroupCount need that call
     * first.
     */
    private LocationPickerAdapter mSearchResultAdapter;
    private ExpandableListView mSearchResultExpandableListView;
    private Button mRegionButton;
    private TextView mProviderText;

    /**
     * Held weakly so this list does not keep the presenter alive. get() can return null, which the
     * search methods check before casting it to LocationPresenterImpl.
     */
    private WeakReference<LocationContract.Presenter> mPresenterReference;

    /**
     * Only stores collaborators; no views or adapter exist until onCreateView.
     */
    public LocationSearchList(Context context, DisposableContainer disposable, OnSearchResultListener callBackListener) {
        mContext = context;
        mCompositeDisposable = disposable;
        mCallBackListener = callBackListener;
    }

    /**
     * The region item's name comes from the criteria type, and its display name and coordinates
     * are copied as given.
     */
    private static ListItemData createRegionItem(Criteria criteria) {
        return new RegionData.Builder()
                .setName(criteria.getType())
                .setDisplayName(criteria.getDisplayText())
                .setCoordinates(criteria.getCoordinates())
                .create();
    }

    /**
     * A group counts as a hit when it has at least one child, so a titled but empty group still
     * means "no results".
     */
    private static boolean hasSearchChildItems(SearchListGroup group) {
        return !group.getChildList().isEmpty();
    }

    private static boolean hasPoiChildItems(SearchListGroup group) {
        return !group.getChildList().isEmpty();
    }

    private static ListItemData addressToListItem(Address address) {
        String subAddress = ((TextUtils.isEmpty(address.getLocality()) ? "" : address.getLocality())
                + (TextUtils.isEmpty(address.getThoroughfare()) ? "" : address.getThoroughfare()));
        return new AddressData.Builder()
                .setAddress(address.getAddressLine(0))
                .setLocality(subAddress)
                .setCoordinates(new LatLng(address.getLatitude(), address.getLongitude()))
                .create();
    }

    /**
     * Keeps the geocoder's order, which is the order the address rows get at the top of the group.
     */
    private static List<ListItemData> convertAddresses(List<Address> addresses) {
        return addresses.stream().map(LocationSearchList::addressToListItem).collect(Collectors.toList());
    }

    /**
     * Mutates the POI group by putting the address items in front of its existing children, then
     * returns it as the only group. For example, POI children [P1, P2] with addresses [A1] become
     * [A1, P1, P2].
     */
    private static List<SearchListGroup> buildSearchGroup(String string, SearchListGroup group, List<ListItemData> searchItems) {
        group.setSearchString(string);
        group.getChildList().addAll(0, searchItems);
        List<SearchListGroup> listItems = new ArrayList<>();
        listItems.add(group);
        return listItems;
    }

    /**
     * Builds a type 4 group titled with the address label and adds no children.
     */
    private static SearchListGroup createAddressErrorGroup(Context context, Throwable throwable) {
        SearchListGroup group = new SearchListGroup();
        group.setType(4);
        group.setTitle(context.getString(R.string.location_search_type_address));
        return group;
    }

    /**
     * Gives a lone POI group the same List shape that search produces, so both paths feed the same
     * result handling.
     */
    private static List<SearchListGroup> wrapInList(SearchListGroup group) {
        List<SearchListGroup> groupList = new ArrayList<>();
        groupList.add(group);
        return groupList;
    }

    /**
     * A click passes the root view, not the button, to onRegionButtonClicked as the anchor.
     */
    private void initChangeButtonRegionButton(View view) {
        mRegionButton = view.findViewById(R.id.location_change_region_button);
        mRegionButton.setOnClickListener(b -> {
            onRegionButtonClick(view, b);
        });
    }

    private static void logRegionCoordinatesError(Throwable throwable) {
        LocationLogger.e(TAG, "Getting coordinates Error on ChangeRegion: " + throwable);
    }

    private void initProviderTextView(View view) {
        mProviderText = view.findViewById(R.id.powered_by_text_view);
    }

    /**
     * The two subscriptions send item taps to onItemClick and delete taps to onItemRemoved. Both
     * go into the container so they end when it is disposed.
     */
    private void initSearchResultAdapter() {
        mSearchResultAdapter = new LocationPickerAdapter();

        mCompositeDisposable.add(mSearchResultAdapter
                .getSearchResultClickObservable(mContext)
                .subscribe(mCallBackListener::onItemClick));

        mCompositeDisposable.add(mSearchResultAdapter
                .getDeleteClickObservable(mContext)
                .subscribe(mCallBackListener::onItemRemoved));
    }

    /**
     * The adapter must exist first, because the list view setup attaches it and reads its group
     * count.
     */
    public void onCreateView(View view) {
        initSearchResultAdapter();
        initSearchResultExpandableListView(view);
        initChangeButtonRegionButton(view);
        initProviderTextView(view);
    }

    private void initSearchResultExpandableListView(View view) {
        mSearchResultExpandableListView = view.findViewById(R.id.location_picker_search_list);
        mSearchResultExpandableListView.setItemsCanFocus(true);
        mSearchResultExpandableListView.setAdapter(mSearchResultAdapter);
        mSearchResultExpandableListView.setClickable(true);

        // Returning true consumes every group click, so a group cannot be collapsed by tapping.
        // Together with checkChangedGroupCount, this keeps all groups open.
        mSearchResultExpandableListView.setOnGroupClickListener((expandableListView, groupView, groupPosition, id) -> true);

        mSearchResultExpandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a finger-driven scroll notifies the listener; flings and idle states are
                // ignored.
                if(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    return;
                }
                mCallBackListener.onScrolled();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        checkChangedGroupCount(mSearchResultExpandableListView);
    }

    /**
     * Hides the list when there are no groups and expands any collapsed group. It runs after each
     * new data set, because fresh groups would otherwise show collapsed.
     */
    private void checkChangedGroupCount(ExpandableListView listView) {
        int groupCount = mSearchResultAdapter.getGroupCount();
        ViewUtils.setVisibility(listView, groupCount == 0 ? View.GONE : View.VISIBLE);
        for (int index = 0; index < groupCount; index++) {
            if (!listView.isGroupExpanded(index)) {
                listView.expandGroup(index);
            }
        }
    }

    private void onPoiSearchResult(Context context, List<SearchListGroup> poiResultList) {
        // If no group has children, the dialog is shown, but the (empty) groups are still set as
        // the list. The provider text follows the same hit flag.
        Boolean hasPoiChildItem = poiResultList.stream().anyMatch(LocationSearchList::hasPoiChildItems);
        if(hasPoiChildItem) {
            LocationLogger.i(TAG, "Found POI");
        } else {
            showNoResultFound(context);
        }
        setProviderTextIsVisible(hasPoiChildItem);
        setList(poiResultList);
        checkChangedGroupCount(mSearchResultExpandableListView);
        setRegionButtonIsVisible(Boolean.TRUE);
        mCallBackListener.setListMode(Constants.ListMode.KEYWORD_RESULT);
    }

    /**
     * Only reports the failure; the list keeps whatever it showed before.
     */
    private void onPoiSearchError(Context context, Throwable throwable) {
        LocationLogger.e(TAG, "Error on search POI: " + throwable);
        showNoResultFound(context);
    }

    /**
     * With no live presenter, this logs and returns without showing a dialog or changing the list.
     * Otherwise the POI single runs on IO, the search dialog is attached to it through
     * DialogAction and DialogDismissAction, and the outcome is delivered on the main thread.
     */
    public void searchPOI(Context context, String string, Criteria criteria) {
        LocationContract.Presenter presenter = mPresenterReference.get();
        if(presenter == null) {
            LocationLogger.e(TAG, "Presenter is null on searchPOI");
            return;
        }
        Single<SearchListGroup> poiSingle = ((LocationPresenterImpl) presenter).mPlaceModel.searchPOI(string, criteria);
        SubscribedSingle<List<SearchListGroup>> poiListSingle = new SingleMap<>(poiSingle, LocationSearchList::wrapInList, 0)
                .subscribeOn(SchedulerHolder.IO);
        AlertDialog searchDialog = LocationUtils.createSearchDialog(context);
        Single<List<SearchListGroup>> dialogSingle = new SingleAction<>(
                new SingleSubscribeHook<>(poiListSingle, new DialogAction(19, searchDialog), 1),
                new DialogDismissAction(1, searchDialog), 0)
                .observeOn(SchedulerProvider.mainThread());
        ResultSubscriber<List<SearchListGroup>> subscriber = new ResultSubscriber<>(
                result -> onPoiSearchResult(context, result),
                throwable -> onPoiSearchError(context, throwable), 0);
        dialogSingle.subscribe(subscriber);
        // Adding the subscriber lets disposing the container cancel a search still in flight.
        mCompositeDisposable.add(subscriber);
    }

    public void setPresenter(LocationContract.Presenter presenter) {
        mPresenterReference = new WeakReference<>(presenter);
    }

    /**
     * Reached only by failures the fallbacks in search do not turn into values, since both inner
     * searches recover from their own errors.
     */
    private void onSearchError(Context context, Throwable throwable) {
        LocationLogger.e(TAG, "Error on search: " + throwable);
        showNoResultFound(context);
    }

    private void onKeywordSearchResult(Context context, List<SearchListGroup> searchResultList) {
        Boolean hasSearchChildItem = searchResultList.stream().anyMatch(LocationSearchList::hasSearchChildItems);
        if(hasSearchChildItem) {
            LocationLogger.i(TAG, "Success searching");
        } else {
            showNoResultFound(context);
        }
        setProviderTextIsVisible(hasSearchChildItem);
        setList(searchResultList);
        checkChangedGroupCount(mSearchResultExpandableListView);
        setRegionButtonIsVisible(Boolean.TRUE);
        mCallBackListener.setListMode(Constants.ListMode.KEYWORD_RESULT);
    }

    /**
     * Runs a POI search and an address search together and merges them into one group, with the
     * address rows first. It needs a live presenter; otherwise it only logs.
     */
    public void search(Context context, String string, Criteria criteria) {
        final LocationContract.Presenter presenter = mPresenterReference.get();

        if(presenter == null) {
            LocationLogger.e(TAG, "Presenter is null on searchPOI");
            return;
        }

        LocationPresenterImpl presenterImpl = (LocationPresenterImpl) presenter;
        // A failed POI search falls back to an empty address group
        Single<SearchListGroup> poiSingle = new SingleResult<>(presenterImpl.mPlaceModel.searchPOI(string, criteria),
                throwable -> createAddressErrorGroup(context, throwable), null);
        // An address lookup failure becomes an empty list, so POI results still show on their own.
        Single<List<ListItemData>> addressesSingle = new SingleMap<>(presenterImpl.searchAddress(string),
                LocationSearchList::convertAddresses, 0)
                .onErrorReturnItem(Collections.emptyList());

        // zip waits for both searches before buildSearchGroup runs, and that work happens on the
        // IO scheduler.
        SubscribedSingle<List<SearchListGroup>> searchSingle = Single.zip(poiSingle, addressesSingle,
                (group, searchItems) -> buildSearchGroup(string, group, searchItems))
                .subscribeOn(SchedulerHolder.IO);
        AlertDialog searchDialog = LocationUtils.createSearchDialog(context);
        Single<List<SearchListGroup>> dialogSingle = new SingleAction<>(
                new SingleSubscribeHook<>(searchSingle, new DialogAction(19, searchDialog), 1),
                new DialogDismissAction(1, searchDialog), 0)
                .observeOn(SchedulerProvider.mainThread());
        ResultSubscriber<List<SearchListGroup>> subscriber = new ResultSubscriber<>(
                result -> onKeywordSearchResult(context, result),
                throwable -> onSearchError(context, throwable), 0);
        dialogSingle.subscribe(subscriber);
        mCompositeDisposable.add(subscriber);
    }

    /**
     * Works in two stages: it first loads the current map criteria on IO and turns them into a
     * region item, then changeRegion searches around that item's coordinates. A failure in this
     * first stage is only logged and shows no dialog.
     */
    public void searchRegion(String string) {
        LocationContract.Presenter presenter = mPresenterReference.get();
        if(presenter == null) {
            LocationLogger.e(TAG, "Presenter is null on searchRegion");
            return;
        }
        Single<Criteria> criteriaSingle = ((LocationPresenterImpl) presenter).getMapCriteria();

        Single<ListItemData> regionSingle = new SingleMap<>(criteriaSingle, LocationSearchList::createRegionItem, 0)
                .subscribeOn(SchedulerHolder.IO)
                .observeOn(SchedulerProvider.mainThread());
        ResultSubscriber<ListItemData> subscriber = new ResultSubscriber<>(
                regionItem -> changeRegion(presenter, string, regionItem),
                LocationSearchList::logRegionCoordinatesError, 0);
        regionSingle.subscribe(subscriber);
        mCompositeDisposable.add(subscriber);
    }

    /**
     * The region search uses the coordinates of the item built from the map criteria, so the
     * results centre on the current map region.
     */
    private void changeRegion(LocationContract.Presenter presenter, String string, ListItemData item) {
        LatLng coordinates = item.getCoordinates();
        Single<SearchListGroup> regionSingle = ((LocationPresenterImpl) presenter).mPlaceModel.searchRegion(string, coordinates);
        // addRegionToGroup runs in the subscriber, on the main thread, after the dialog is dismissed.
        SubscribedSingle<SearchListGroup> regionGroupSingle = regionSingle
                .subscribeOn(SchedulerHolder.IO);
        AlertDialog searchDialog = LocationUtils.createSearchDialog(mContext);
        Single<SearchListGroup> dialogSingle = new SingleAction<>(
                new SingleSubscribeHook<>(regionGroupSingle, new DialogAction(19, searchDialog), 1),
                new DialogDismissAction(1, searchDialog), 0)
                .observeOn(SchedulerProvider.mainThread());
        // On success, the region row is merged into the result group; on failure, the "no results"
        // dialog is shown.
        ResultSubscriber<SearchListGroup> subscriber = new ResultSubscriber<>(
                regionGroup -> addRegionToGroup(regionGroup, item),
                this::onChangeRegionError, 0);
        dialogSingle.subscribe(subscriber);
        mCompositeDisposable.add(subscriber);
    }

    /**
     * A modal with a single OK button whose listener is null, so OK only closes it.
     */
    private void showNoResultFound(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.string_search_location));
        builder.setMessage(R.string.string_no_results_found);
        builder.setPositiveButton(R.string.ok, null);
        builder.create().show();
    }

    private void showRegionItem(ListItemData region) {
        SearchListGroup group = new SearchListGroup();
        group.setType(4);
        List<ListItemData> regionList = new ArrayList<>();
        regionList.add(region);
        group.setChildList(regionList);
        List<SearchListGroup> groupList = new ArrayList<>();
        groupList.add(group);
        setList(groupList);
    }

    /**
     * The region item is put first even when the search found nothing, so the list then shows the
     * region row alone. For example, children [R1, R2] become [region, R1, R2]. The provider text
     * is hidden only in the empty case.
     */
    private void addRegionToGroup(SearchListGroup regionGroup, ListItemData region) {
        List<ListItemData> regionList = regionGroup.getChildList();
        if(regionList.isEmpty()) {
            showNoResultFound(mContext);
            setProviderTextIsVisible(Boolean.FALSE);
        } else {
            setProviderTextIsVisible(Boolean.TRUE);
        }
        regionList.add(0, region);
        List<SearchListGroup> groupList = new ArrayList<>();
        groupList.add(regionGroup);
        setList(groupList);
    }

    private void onChangeRegionError(Throwable throwable) {
        LocationLogger.e(TAG, "Error on search region: " + throwable);
        showNoResultFound(mContext);
    }

    public void setProviderTextIsVisible(Boolean hasChild) {
        // The text is visible only when the presenter is alive, its map type equals 1 and hasChild
        // is true; every other case hides it.
        ViewUtils.setVisible(mProviderText, Optional.ofNullable(mPresenterReference.get())
                .map(presenter -> Objects.equals(((LocationPresenterImpl) presenter).mMapType, 1) ? hasChild : Boolean.FALSE)
                .orElse(Boolean.FALSE));
    }

    public void setRegionButtonIsVisible(Boolean isVisible) {
        LocationContract.Presenter presenter = mPresenterReference.get();
        // Map type 2 always hides the button, whatever isVisible says.
        if(Objects.equals(((LocationPresenterImpl) presenter).mMapType, 2)) {
            ViewUtils.setVisibility(mRegionButton, View.GONE);
        } else {
            ViewUtils.setVisible(mRegionButton, isVisible);
        }
    }

    public void updateTabletLayout(Activity activity) {
        if (FeatureUtils2.isTablet()) {
            // Only tablets get a fixed list width; other devices keep the layout's own width.
            mSearchResultExpandableListView.getLayoutParams().width = GearSyncManager.getListWidth(activity);
        }
    }

    public void setList(List<SearchListGroup> searchEventList) {
        // Replaces the adapter's groups, then refreshes the list's visibility and expands every
        // group.
        mSearchResultAdapter.parse(searchEventList);
        checkChangedGroupCount(mSearchResultExpandableListView);
    }

    public void clearList() {
        mSearchResultAdapter.clear();
    }

    /**
     * Releases the ListObserver tied to this context; the disposables stay with the container's
     * owner.
     */
    public void destroy() {
        ListObserver.removeInstance(mContext);
    }

    private void onRegionButtonClick(View view, View b) {
        mCallBackListener.onRegionButtonClicked(view);
    }

}
