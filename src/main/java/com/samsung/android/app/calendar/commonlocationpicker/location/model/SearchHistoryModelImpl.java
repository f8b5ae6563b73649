/*
 * Wraps a search-history DAO in RxJava Singles: each public query, save or delete defers its DAO
 * work until subscription, runs it on the io scheduler and delivers the result on the Android main
 * thread. Saving first trims the stored history of the entry's type so that the new entry fits
 * under a cap of 20, deleting from the end of the list the DAO returns. Both delete operations
 * turn any error into a FALSE result, while errors from queries and saves reach the subscriber.
 * The init, start and stop lifecycle methods do nothing.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.model;

import com.samsung.android.app.calendar.commonlocationpicker.data.model.SearchHistory;
import com.samsung.android.app.calendar.commonlocationpicker.SearchHistoryDao;
import com.samsung.android.app.calendar.commonlocationpicker.utils.LocationLogger;

import java.util.List;
import java.util.concurrent.Callable;

class SearchHistoryModelImpl implements SearchHistoryModel {

    private static final String TAG = "SearchHistoryModelImpl";

    /**
     * Cap per history type; a save that finds 20 or more entries of its type first trims them down
     * to 19.
     */
    private static final int MAX_SEARCH_HISTORY_COUNT = 20;

    private final SearchHistoryDao mSearchDao;

    public SearchHistoryModelImpl(SearchHistoryDao searchDao) {
        this.mSearchDao = searchDao;
    }

    @Override
    public void init() {
    }

    @Override
    public void start() {
    }

    @Override
    public io.reactivex.Single<List<SearchHistory>> getSearchHistory(SearchHistory.HistoryType historyType) {
        // fromCallable runs nothing until subscription, and each new subscription queries the DAO
        // again.
        return io.reactivex.Single.fromCallable((Callable<List<SearchHistory>>) () -> querySearchHistoryByType(historyType)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public io.reactivex.Single<List<SearchHistory>> getSearchHistory(SearchHistory.HistoryType historyType, String str) {
        // Keyword matching is left entirely to the DAO, so whatever it does with an empty or null
        // keyword passes straight through.
        return io.reactivex.Single.fromCallable((Callable<List<SearchHistory>>) () -> this.mSearchDao.getHistoryByKeyword(historyType, str)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public io.reactivex.Single<Integer> saveSearchHistory(SearchHistory searchHistory) {
        return io.reactivex.Single.fromCallable((Callable<Integer>) () -> saveSearchHistoryEntry(searchHistory)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public io.reactivex.Single<Boolean> deleteSearchHistory(Integer id) {
        // onErrorReturn comes before the scheduler calls, so an exception from deleteById is
        // emitted as FALSE instead of as an error.
        return io.reactivex.Single.fromCallable((Callable<Boolean>) () -> deleteSearchHistoryById(id)).onErrorReturn(SearchHistoryModelImpl::onDeleteError).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public io.reactivex.Single<Boolean> deleteAllSearchHistory(SearchHistory.HistoryType type) {
        return io.reactivex.Single.fromCallable((Callable<Boolean>) () -> deleteAllSearchHistoryByType(type)).onErrorReturn(SearchHistoryModelImpl::onDeleteAllError).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public void stop() {
    }

    private List<SearchHistory> querySearchHistoryByType(SearchHistory.HistoryType historyType) {
        return this.mSearchDao.getHistoryByType(historyType);
    }

    private Integer saveSearchHistoryEntry(SearchHistory searchHistory) {
        // The trim reads only entries of the new entry's type, so other types keep their counts;
        // it runs before the insert so the insert lands in freed room.
        sweepOverLimitHistories(this.mSearchDao.getHistoryByType(searchHistory.getType()));
        return this.mSearchDao.insertOrUpdate(searchHistory);
    }

    /**
     * Relies on the DAO's list order: entries at the highest indices are the ones removed.
     */
    private void sweepOverLimitHistories(List<SearchHistory> list) {
        int size = list.size();
        // Below the cap nothing is deleted, so a list of 19 grows to 20 with the next insert.
        if (size < MAX_SEARCH_HISTORY_COUNT) {
            return;
        }
        LocationLogger.i(TAG, "History is full. the oldest histories will be deleted");
        // Removes entries from the end of the list until there is room for one more.
        for (int i = size; i >= MAX_SEARCH_HISTORY_COUNT; i--) {
            // With 22 entries, i runs 22, 21, 20 and deletes indices 21, 20 and 19, leaving 19;
            // with exactly 20, only index 19 is deleted.
            this.mSearchDao.deleteById(list.get(i - 1).getId());
        }
    }

    /**
     * The throwable is dropped without logging; the caller only sees FALSE.
     */
    private static Boolean onDeleteError(Throwable th) {
        return Boolean.FALSE;
    }

    private static Boolean onDeleteAllError(Throwable th) {
        return Boolean.FALSE;
    }

    /**
     * TRUE means only that deleteById returned without throwing; a failure there becomes FALSE
     * through onDeleteError.
     */
    private Boolean deleteSearchHistoryById(Integer num) {
        this.mSearchDao.deleteById(num.intValue());
        return Boolean.TRUE;
    }

    private Boolean deleteAllSearchHistoryByType(SearchHistory.HistoryType historyType) {
        this.mSearchDao.deleteByType(historyType);
        return Boolean.TRUE;
    }
}
