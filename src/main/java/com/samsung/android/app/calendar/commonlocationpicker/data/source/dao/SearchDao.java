/*
 * Declares the search history read that the Room-backed implementation provides, returning a list
 * for a given HistoryType.
 */
package com.samsung.android.app.calendar.commonlocationpicker.data.source.dao;

import com.samsung.android.app.calendar.commonlocationpicker.data.model.SearchHistory;

import java.util.ArrayList;

public abstract class SearchDao {

    public abstract ArrayList<SearchHistory> getSearchHistoryByType(SearchHistory.HistoryType type);
}
