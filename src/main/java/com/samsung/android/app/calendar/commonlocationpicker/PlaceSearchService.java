package com.samsung.android.app.calendar.commonlocationpicker;

import reactive.SearchSingle;

/**
 * Place lookups; both fetchSuggestions variants return a SearchSingle for the query.
 */
public interface PlaceSearchService {
    void init();

    SearchSingle fetchSuggestions(String query);

    SearchSingle fetchSuggestions(String query, SearchCriteria criteria);
}
