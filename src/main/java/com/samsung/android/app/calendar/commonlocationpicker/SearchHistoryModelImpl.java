/*
 * Runs search-history database work through a SearchHistoryDao and exposes the results as RxJava
 * Singles. Each Single does its work on the IO scheduler and delivers on the Android main thread.
 * Saving caps the history of each type at ten entries by deleting before inserting. Both delete
 * operations turn any failure into a false result, so callers check the Boolean instead of
 * handling errors; read and save failures still reach subscribers as errors.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import android.util.Log;

import com.samsung.android.app.calendar.commonlocationpicker.data.model.SearchHistory;
import com.samsung.android.app.calendar.commonlocationpicker.location.model.SearchHistoryModel;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * A class operate SearchHistory DB operations
 */
public final class SearchHistoryModelImpl implements SearchHistoryModel {
    /**
     * Every query and write goes through this DAO; the class keeps no cache or other state of its
     * own.
     */
    public final SearchHistoryDao dataSource;

    public SearchHistoryModelImpl(final SearchHistoryDao datasource) {
        this.dataSource = datasource;
    }

    /**
     * The lifecycle hooks do nothing here, so calling them in any order has no effect.
     */
    @Override
    public void init() {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    /**
     * The DAO runs only when a subscriber subscribes, and each new subscription queries it again.
     */
    @Override
    public Single<List<SearchHistory>> getSearchHistory(final SearchHistory.HistoryType historyType) {
        return new SingleFromCallable(() -> dataSource.getHistoryByType(historyType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same threading as the one-argument overload; the filter is passed straight to
     * getHistoryByKeyword.
     */
    @Override
    public Single<List<SearchHistory>> getSearchHistory(
            final SearchHistory.HistoryType historyType, final String filter) {
        return new SingleFromCallable(
                        () -> dataSource.getHistoryByKeyword(historyType, filter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<Integer> saveSearchHistory(final SearchHistory history) {
        return new SingleFromCallable(() -> saveHistory(history))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs on the calling thread; the public path reaches it through saveSearchHistory on the IO
     * scheduler. It returns the DAO's insertOrUpdate result.
     */
    public final Integer saveHistory(SearchHistory history) {
        List<SearchHistory> currentList = dataSource.getHistoryByType(history.getType());

        int currentListSize = currentList.size();

        // The list is read once and is not reloaded after deletions, so the loop's count tracks
        // the removals by hand.
        if (currentListSize >= 10) {
            Log.i("[LocationPicker] ".concat("SearchHistoryModelImpl"),
                    "History is full. the oldest histories will be deleted");

            // Deletes from the end of the list as returned by the DAO until fewer than ten remain,
            // so the insert brings the count to at most ten. For example, with 12 entries it
            // deletes indices 11, 10 and 9, leaving 9. With 9 or fewer entries nothing is deleted.
            while (currentListSize >= 10) {
                dataSource.deleteById(currentList.get(currentListSize - 1).getId());
                currentListSize--;
            }
        }

        // Runs even when the history already holds this entry, after any deletions.
        return dataSource.insertOrUpdate(history);
    }

    /**
     * Emits true once the delete returns and false on any failure, including a null id, which
     * throws inside the callable.
     */
    @Override
    public Single<Boolean> deleteSearchHistory(final Integer id) {
        Callable<Boolean> operationCallable = () -> {
            dataSource.deleteById(id.intValue());
            return true;
        };

        // The error function receives the exception and its result, always false, replaces it; the
        // null passes no fixed fallback value.
        return new SingleOnErrorReturn(new SingleFromCallable(operationCallable), new DeleteErrorMapper(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits true after every entry of the given type is deleted, and false on any failure.
     */
    @Override
    public Single<Boolean> deleteAllSearchHistory(SearchHistory.HistoryType historyType) {
        Callable<Boolean> operationCallable = () -> {
            dataSource.deleteByType(historyType);
            return true;
        };

        return new SingleOnErrorReturn(new SingleFromCallable(operationCallable), new DeleteAllErrorMapper(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The Throwable is not logged or inspected, so the cause of a failed delete is lost here.
     */
    public static Boolean ignoreDeleteError(Throwable error) {
        return Boolean.FALSE;
    }

    public static Boolean ignoreDeleteAllError(Throwable error) {
        return Boolean.FALSE;
    }
}
