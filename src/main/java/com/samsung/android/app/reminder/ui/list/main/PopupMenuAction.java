/*
 * Builds and shows the sort-options popup. A SortPopupDelegate supplies the context and the
 * current sort option. The presenter's space id and item selectability choose which string array
 * lists the options. A SortOptionAdapter and a SortOptionClickListener are then wired into a
 * ListPopupWindow anchored to a view found in the activity. The result is true only when the popup
 * was actually shown.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ListPopupWindow;

import androidx.core.util.Supplier;

import java.util.Optional;

import app.analytics.SamsungAnalyticsHelper;
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils;
import reminder.data.BooleanConverter;

public final class PopupMenuAction implements Supplier {
    public final MainListFragment fragment;

    public PopupMenuAction(MainListFragment mainListFragment) {
        this.fragment = mainListFragment;
    }

    @Override
    public final Object get() {
        boolean z;
        MainListFragment mainListFragment = this.fragment;
        SortPopupDelegate sortPopupDelegate = new SortPopupDelegate(mainListFragment, mainListFragment.presenter);
        int screenId = mainListFragment.getScreenId();
        MainListScreen stringMatcher = sortPopupDelegate.presenter;
        Context activityContext = sortPopupDelegate.getActivityContext();
        // Without an activity context, nothing is logged or shown and false is returned.
        if (activityContext == null) {
            return Boolean.FALSE;
        }
        SamsungAnalyticsHelper.logEvent(activityContext, screenId, 2131952212);
        MainListPresenter mainListPresenter = (MainListPresenter) stringMatcher;
        // TextUtils.equals treats null and "" as different, so a null space id counts as non-empty
        // here.
        boolean zSpaceIdEmpty = TextUtils.equals(mainListPresenter.spaceId, "");
        boolean zIsItemSelectable = mainListPresenter.isItemSelectable(0);
        int iCurrentSortOption = sortPopupDelegate.currentSortOption();
        int sortField = BooleanConverter.getTypeGroup(iCurrentSortOption);
        // This value is 5 when the sort option's type category is 0 and 6 otherwise; the same
        // value is recomputed below for the click listener.
        int emptyValues = BooleanConverter.getTypeCategory(iCurrentSortOption) == 0 ? 5 : 6;
        // z is true only when the space id is non-empty and the sort option is 30. With an empty
        // space id, any option gives false.
        if (zSpaceIdEmpty || iCurrentSortOption != 30) {
            z = false;
        } else {
            z = true;
        }
        // An empty space id picks one of two arrays depending on whether item 0 is selectable; a
        // non-empty space id always uses the third array.
        String[] stringArray = activityContext.getResources().getStringArray(zSpaceIdEmpty ? zIsItemSelectable ? 2130903065 : 2130903066 : 2130903067);
        SortOptionAdapter sortOptionAdapter = new SortOptionAdapter(sortPopupDelegate, activityContext, stringArray, activityContext, z, sortField, emptyValues);
        View view = (View) Optional.ofNullable(sortPopupDelegate.fragment.getActivity()).map(new FindViewFunction()).orElse(null);
        boolean z2 = false;
        // If the anchor view is missing, the adapter built above is discarded and false is
        // returned.
        if (view != null) {
            int iCurrentSortOption2 = sortPopupDelegate.currentSortOption();
            int sortField2 = BooleanConverter.getTypeGroup(iCurrentSortOption2);
            int emptyValues2 = BooleanConverter.getTypeCategory(iCurrentSortOption2) == 0 ? 5 : 6;
            sortPopupDelegate.popup = new ListPopupWindow(activityContext);
            sortPopupDelegate.popup.setAnchorView(view);
            sortPopupDelegate.popup.setDropDownGravity(Gravity.TOP | Gravity.END);
            sortPopupDelegate.popup.setAdapter(sortOptionAdapter);
            sortPopupDelegate.popup.setOnItemClickListener(new SortOptionClickListener(sortPopupDelegate, z, emptyValues2, zSpaceIdEmpty, sortField2, iCurrentSortOption2, screenId));
            int dimension = (int) activityContext.getResources().getDimension(2131166863);
            int dimension2 = (int) activityContext.getResources().getDimension(2131166862);
            // Both offsets are the negated pixel values of their dimension resources.
            sortPopupDelegate.popup.setVerticalOffset(-dimension);
            sortPopupDelegate.popup.setHorizontalOffset(-dimension2);
            sortPopupDelegate.popup.setModal(true);
            // Width and height are measured from the adapter's contents before the popup is shown.
            sortPopupDelegate.popup.setWidth(AddUtils.getPopupWidth(sortOptionAdapter, activityContext));
            sortPopupDelegate.popup.setHeight(AddUtils.getPopupHeight(sortOptionAdapter, activityContext));
            sortPopupDelegate.popup.show();
            z2 = true;
        }
        return Boolean.valueOf(z2);
    }
}
