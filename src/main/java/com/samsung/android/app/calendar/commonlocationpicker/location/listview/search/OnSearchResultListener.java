/*
 * Callbacks the search list raises: a picked item, a deleted item's extras, a region button click
 * with the view to anchor on, and the list mode to switch to.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.listview.search;

import android.os.Bundle;
import android.view.View;

import com.samsung.android.app.calendar.commonlocationpicker.Constants;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.BaseSearchListViewListener;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData;

public interface OnSearchResultListener extends BaseSearchListViewListener {

    void onItemClick(ListItemData result);

    void onItemRemoved(Bundle extras);

    void onRegionButtonClicked(View anchorView);

    void setListMode(Constants.ListMode listMode);
}
