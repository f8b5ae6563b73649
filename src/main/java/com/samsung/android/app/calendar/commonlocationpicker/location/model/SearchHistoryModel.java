package com.samsung.android.app.calendar.commonlocationpicker.location.model;

import async.LocationSingle;

import com.samsung.android.app.calendar.commonlocationpicker.data.model.SearchHistory;

/**
 * Stores and queries search history by type; every operation returns an async LocationSingle.
 */
public interface SearchHistoryModel {
    LocationSingle deleteAllSearchHistory(SearchHistory.HistoryType historyType);

    LocationSingle deleteSearchHistory(Integer historyId);

    LocationSingle getSearchHistory(SearchHistory.HistoryType historyType);

    LocationSingle getSearchHistory(SearchHistory.HistoryType historyType, String keyword);

    void init();

    LocationSingle saveSearchHistory(SearchHistory searchHistory);

    void start();

    void stop();
}
