/*
 * Source of place suggestions: an init step plus two lookups that each emit one SearchHistoryList
 * for a query, optionally narrowed by a Criteria.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import io.reactivex.Single;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.search.Criteria;

public interface PlaceSearchService {
    void init();

    Single<SearchHistoryList> fetchSuggestions(String query);

    Single<SearchHistoryList> fetchSuggestions(String query, Criteria criteria);
}
