/*
 * Defines the contract for stored search history: init, start and stop, then save, read and delete
 * entries. Reads return all entries of a type or only those filtered by keyword, and deletes
 * remove one entry or all of a type, each as an RxJava Single.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.model;

import io.reactivex.Single;

import java.util.List;

import com.samsung.android.app.calendar.commonlocationpicker.data.model.SearchHistory;

public interface SearchHistoryModel {
    Single<Boolean> deleteAllSearchHistory(SearchHistory.HistoryType historyType);

    Single<Boolean> deleteSearchHistory(Integer historyId);

    Single<List<SearchHistory>> getSearchHistory(SearchHistory.HistoryType historyType);

    Single<List<SearchHistory>> getSearchHistory(SearchHistory.HistoryType historyType, String keyword);

    void init();

    Single<Integer> saveSearchHistory(SearchHistory searchHistory);

    void start();

    void stop();
}
