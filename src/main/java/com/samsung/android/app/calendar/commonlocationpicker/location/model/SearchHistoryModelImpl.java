package com.samsung.android.app.calendar.commonlocationpicker.location.model;

import com.samsung.android.app.calendar.commonlocationpicker.data.model.SearchHistory;
import com.samsung.android.app.calendar.commonlocationpicker.data.source.dao.SearchDao;
import com.samsung.android.app.calendar.commonlocationpicker.utils.LocationLogger;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Search history access for the location picker; every public operation runs its DAO work through
 * a callable wrapper and returns the resulting stream object.
 */
class SearchHistoryModelImpl implements SearchHistoryModel {

    private static final String TAG = "SearchHistoryModelImpl";

    private static final int MAX_SEARCH_HISTORY_COUNT = 20;

    private final SearchDao mSearchDao;

    public SearchHistoryModelImpl(SearchDao searchDao) {
        this.mSearchDao = searchDao;
    }

    @Override
    public void init() {
    }

    @Override
    public void start() {
    }

    @Override
    public sm.l_2 getSearchHistory(SearchHistory.HistoryType historyType) {
        return new dn.i_2((Callable<List<SearchHistory>>) () -> querySearchHistoryByType(historyType), 1).k(in.e_2.b).f(tm.c_2.a());
    }

    @Override
    public sm.l_2 getSearchHistory(SearchHistory.HistoryType historyType, String str) {
        return new dn.i_2((Callable<List<SearchHistory>>) () -> this.mSearchDao.getSearchHistoryByPartialKeyword(historyType, str), 1).k(in.e_2.b).f(tm.c_2.a());
    }

    @Override
    public sm.l_2 saveSearchHistory(SearchHistory searchHistory) {
        return new dn.i_2((Callable<Integer>) () -> saveSearchHistoryEntry(searchHistory), 1).k(in.e_2.b).f(tm.c_2.a());
    }

    @Override
    public sm.l_2 deleteSearchHistory(Integer id) {
        // A failed delete is mapped to FALSE by onDeleteError, so callers see a false result
        // instead of an error; a successful delete yields TRUE.
        return new dn.m_2(new dn.i_2((Callable<Boolean>) () -> deleteSearchHistoryById(id), 1), SearchHistoryModelImpl::onDeleteError, null).k(in.e_2.b).f(tm.c_2.a());
    }

    @Override
    public sm.l_2 deleteAllSearchHistory(SearchHistory.HistoryType type) {
        // Same error mapping as single delete: any failure while clearing a type becomes FALSE.
        return new dn.m_2(new dn.i_2((Callable<Boolean>) () -> deleteAllSearchHistoryByType(type), 1), SearchHistoryModelImpl::onDeleteAllError, null).k(in.e_2.b).f(tm.c_2.a());
    }

    @Override
    public void stop() {
    }

    private List<SearchHistory> querySearchHistoryByType(SearchHistory.HistoryType historyType) {
        return this.mSearchDao.getSearchHistoryByType(historyType);
    }

    private Integer saveSearchHistoryEntry(SearchHistory searchHistory) {
        // Trimming happens before the insert, so the list read here does not yet contain the new
        // entry and the new row never counts against the limit.
        sweepOverLimitHistories(this.mSearchDao.getSearchHistoryByType(searchHistory.getType()));
        return this.mSearchDao.saveSearchHistory(searchHistory);
    }

    /**
     * Expects the list ordered with the oldest entries last, as it deletes from the end. With
     * fewer than 20 entries nothing is removed.
     */
    private void sweepOverLimitHistories(List<SearchHistory> list) {
        int size = list.size();
        if (size < MAX_SEARCH_HISTORY_COUNT) {
            return;
        }
        LocationLogger.i(TAG, "History is full. the oldest histories will be deleted");
        // Removes entries from the end of the list until there is room for one more.
        for (int i = size; i >= MAX_SEARCH_HISTORY_COUNT; i--) {
            this.mSearchDao.deleteSearchHistoryById(list.get(i - 1).getId());
        }
    }

    private static Boolean onDeleteError(Throwable th) {
        return Boolean.FALSE;
    }

    private static Boolean onDeleteAllError(Throwable th) {
        return Boolean.FALSE;
    }

    private Boolean deleteSearchHistoryById(Integer num) {
        this.mSearchDao.deleteSearchHistoryById(num.intValue());
        return Boolean.TRUE;
    }

    private Boolean deleteAllSearchHistoryByType(SearchHistory.HistoryType historyType) {
        this.mSearchDao.deleteAllSearchHistory(historyType);
        return Boolean.TRUE;
    }
}
