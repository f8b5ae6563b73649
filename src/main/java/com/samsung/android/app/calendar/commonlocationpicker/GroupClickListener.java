/*
 * Group click listener that returns true for every click. This tells ExpandableListView the click
 * is consumed, so the list skips its own expand or collapse of the tapped group.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import android.view.View;
import android.widget.ExpandableListView;

public final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    @Override // android.widget.ExpandableListView.OnGroupClickListener
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        return true;
    }
}
