/*
 * Holds the sort popup window together with the fragment and presenter it serves. It also supplies
 * the activity context and the current sort option, and dismisses the popup when it is showing.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.Context;
import android.widget.ListPopupWindow;

import androidx.fragment.app.Fragment;

import java.util.Optional;

public final class SortPopupDelegate {
    public ListPopupWindow popup = null;
    public final MainListFragment fragment;
    /**
     * Declared as MainListScreen but cast to MainListPresenter wherever it is read, so any other
     * implementation would throw ClassCastException.
     */
    public final MainListScreen presenter;

    public SortPopupDelegate(MainListFragment fragment, MainListPresenter presenter) {
        this.fragment = fragment;
        this.presenter = presenter;
    }

    public Context getActivityContext() {
        // This returns null when the fragment is null or not attached to an activity.
        return (Context) Optional.ofNullable(fragment)
                .map(Fragment::getActivity)
                .orElse(null);
    }

    public int currentSortOption() {
        // If item type 1 or 2 is selectable, option 4 is returned regardless of the saved sort.
        // Otherwise the saved sort for the presenter's space is returned.
        boolean hasSelectableItems = ((MainListPresenter) presenter).isItemSelectable(1)
                || ((MainListPresenter) presenter).isItemSelectable(2);
        if (hasSelectableItems) {
            return 4;
        }
        String spaceId = ((MainListPresenter) presenter).spaceId;
        return fragment.getSortHelper().getSortingType(spaceId);
    }

    public void dismissPopup() {
        ListPopupWindow popupWindow = this.popup;
        // The reference is cleared only after a visible popup is dismissed, so a popup that is not
        // showing stays referenced.
        if (popupWindow != null && popupWindow.isShowing()) {
            this.popup.dismiss();
            this.popup = null;
        }
    }
}
