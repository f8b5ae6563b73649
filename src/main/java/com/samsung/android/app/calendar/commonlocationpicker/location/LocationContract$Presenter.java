/*
 * Contract for presenter operations on location lists, search history and map criteria, each keyed
 * by a Constants.ListMode where a mode applies.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location;

/**
 * Presenter side of the location contract: the list and history operations LocationPresenterImpl runs.
 */
public interface LocationContract$Presenter {
    void deleteAllSearchHistory(com.samsung.android.app.calendar.commonlocationpicker.Constants.ListMode listMode);

    /**
     * Removes one history entry for the given mode, identified by num.
     */
    void deleteHistory(com.samsung.android.app.calendar.commonlocationpicker.Constants.ListMode listMode, Integer num);

    /**
     * The Single emits exactly one ListItemData or an error.
     */
    io.reactivex.Single<com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData> getCurrentLocationData();

    /**
     * The Single emits the map search Criteria once or fails.
     */
    io.reactivex.Single<com.samsung.android.app.calendar.commonlocationpicker.location.listview.search.Criteria> getMapCriteria();

    /**
     * Fills the history list for the mode using the given keyword.
     */
    void setHistoryList(com.samsung.android.app.calendar.commonlocationpicker.Constants.ListMode listMode, String keyword);

    void updateRegionList();

    void updateSuggestionList(com.samsung.android.app.calendar.commonlocationpicker.Constants.ListMode listMode);
}
