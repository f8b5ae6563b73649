/*
 * Click handler for the sort popup. It turns the tapped row into a sort option code, saves that
 * code for the presenter's current space, refreshes the list, logs an analytics event and
 * dismisses the popup. Rows 0 to 4 are combined with the current sort, and rows 5 and 6 with the
 * stored sort field. Every code comes from BooleanConverter together with the reverse flag.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.view.View;
import android.widget.AdapterView;

import app.analytics.SamsungAnalyticsHelper;
import app.log2.Logger2;
import reminder.data.BooleanConverter;

public final class SortOptionClickListener implements AdapterView.OnItemClickListener {
    public final SortPopupDelegate delegate;
    public final boolean skipSpecial;
    public final int currentSort;
    public final boolean reverse;
    public final int sortField;
    public final int previousSort;
    public final int snackbarId;

    public SortOptionClickListener(
            SortPopupDelegate delegate,
            boolean skipSpecial,
            int currentSort,
            boolean reverse,
            int sortField,
            int previousSort,
            int snackbarId
    ) {
        this.delegate = delegate;
        this.skipSpecial = skipSpecial;
        this.currentSort = currentSort;
        this.reverse = reverse;
        this.sortField = sortField;
        this.previousSort = previousSort;
        this.snackbarId = snackbarId;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        SortPopupDelegate delegate = this.delegate;
        // positions 5 and 6 are the special options, ignored when skipSpecial is set
        if (!this.skipSpecial || (position != 5 && position != 6)) {
            boolean reverse = this.reverse;
            int sortField = this.sortField;
            int sortOption;
            // Row 5 passes 0 and row 6 passes 1 alongside sortField, while other rows pass their
            // own position with currentSort. For example, position 2 calls getConvertedCode(2,
            // currentSort, reverse).
            if (position == 5) {
                sortOption = BooleanConverter.getConvertedCode(sortField, 0, reverse);
            } else if (position == 6) {
                sortOption = BooleanConverter.getConvertedCode(sortField, 1, reverse);
            } else {
                sortOption = BooleanConverter.getConvertedCode(position, this.currentSort, reverse);
            }
            Logger2.logInfo("SortByPopupDelegate", "showSortByOptionPopup from " + this.previousSort + " to " + sortOption);

            MainListFragment mainListFragment = delegate.fragment;
            // Without a context the option is neither saved nor applied, but the analytics event
            // and the dismissal below still run.
            if (mainListFragment.getContext() == null) {
                Logger2.logError("MainListFragment", "cannot update setSortOption " + sortOption);
            } else {
                String spaceId = mainListFragment.presenter.spaceId;
                // The code is saved against the presenter's space id and then applied by
                // refreshing the list.
                mainListFragment.getSortHelper().saveSortingType(sortOption, spaceId);
                Logger2.logInfo("MainListFragment", "setSortOption " + sortOption + " to " + spaceId);
                mainListFragment.refreshList();
            }
            // Rows below 5 log their position under one event id. Rows 5 and 6 log 0 or 1 under a
            // second id, the same value given to the converter.
            if (position < 5) {
                SamsungAnalyticsHelper.logEventWithValue(delegate.getActivityContext(), this.snackbarId, 2131952213, position);
            } else {
                SamsungAnalyticsHelper.logEventWithValue(delegate.getActivityContext(), this.snackbarId, 2131952214, position == 5 ? 0L : position == 6 ? 1L : 0L);
            }
            // This dereferences the delegate's popup directly, so the popup must still be set
            // while its rows can be clicked.
            delegate.popup.dismiss();
        }
    }
}
