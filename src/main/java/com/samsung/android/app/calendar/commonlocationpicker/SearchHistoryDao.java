/*
 * Declares storage for search history entries grouped by HistoryType: keyword lookup, listing by
 * type, insert or update returning an int id, and deletion by id or by whole type.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import com.samsung.android.app.calendar.commonlocationpicker.data.model.SearchHistory;

import java.util.List;

public abstract class SearchHistoryDao {

    public abstract List<SearchHistory> getHistoryByKeyword(SearchHistory.HistoryType type, String keyword);

    public abstract List<SearchHistory> getHistoryByType(SearchHistory.HistoryType type);

    public abstract int insertOrUpdate(SearchHistory history);

    public abstract void deleteById(int id);

    public abstract void deleteByType(SearchHistory.HistoryType type);
}
