/*
 * Handles SearchView text for LocationListFragment. Each edit is stored in the region or keyword
 * slot of the fragment's query state. Text typed outside REGION mode is also copied to the
 * presenter's keyword. Empty text reloads suggestions for the current mode and sends keyword modes
 * back to KEYWORD; other text triggers a history search. Submits that come too close together are
 * dropped.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location;

import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

import com.samsung.android.app.calendar.commonlocationpicker.Constants;
import com.samsung.android.app.calendar.commonlocationpicker.LocationPresenter;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {

    /**
     * Starts at 0, so the first submit always passes the gap check.
     */
    public long lastSubmitTime;
    public final LocationListFragment fragment;

    public SearchQueryListener(LocationListFragment fragment) {
        super();
        this.fragment = fragment;
        this.lastSubmitTime = 0L;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        LocationListFragment fragment = this.fragment;
        Constants.ListMode listMode = fragment.listMode;
        SearchQueryState state = fragment.searchQueries;
        // REGION text goes to regionQuery and every other mode's text to keywordQuery, so each
        // mode keeps its own last query.
        if (Constants.ListMode.REGION.equals(listMode)) {
            state.regionQuery = newText;
        } else {
            state.keywordQuery = newText;
        }
        if (!listMode.equals(Constants.ListMode.REGION)) {
            fragment.presenter.keyword = newText;
        }

        boolean isEmpty = TextUtils.isEmpty(newText);
        if (isEmpty) {
            LocationPresenter presenter = fragment.presenter;
            // Modes not listed here reload no suggestions.
            switch (listMode) {
                case KEYWORD:
                case KEYWORD_SEARCHING:
                case KEYWORD_RESULT:
                    presenter.loadPlaceSuggestions();
                    break;
                case REGION:
                    presenter.loadRegionSuggestions();
                    break;
            }

            // Only the three keyword modes are reset to KEYWORD; REGION keeps its mode.
            switch (listMode) {
                case KEYWORD:
                case KEYWORD_SEARCHING:
                case KEYWORD_RESULT:
                    fragment.setListMode(Constants.ListMode.KEYWORD);
                    break;
            }
        } else {
            LocationPresenter presenter = fragment.presenter;
            // Non-empty text searches history within the current mode.
            presenter.searchHistoryByKeyword(listMode, newText);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        long time = System.currentTimeMillis();
        // ignore submits repeated within 500 ms
        if (time - (this.lastSubmitTime) > 500) {
            fragment.submitQuery(query);
        }
        // Updated even when the submit is ignored, so each gap is measured from the previous
        // attempt. Submits at 1000, 1400 and 1800 ms: the first passes, and the next two are
        // dropped because each follows the last by 400 ms.
        this.lastSubmitTime = time;
        return true;
    }
}
