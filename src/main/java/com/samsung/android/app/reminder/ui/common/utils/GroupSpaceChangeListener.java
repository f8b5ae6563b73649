/*
 * A SetRequestCallback that logs the space id list it is given and hands that list, with the
 * application context, to WidgetUpdater.removeStaleWidgetSettings.
 */
package com.samsung.android.app.reminder.ui.common.utils;

import com.samsung.android.app.reminder.model.repository.DataCallback;
import com.samsung.android.app.reminder.model.repository.SetRequestCallback;

import logging.Logger;
import widget.WidgetUpdater;
import appcontext.AppContextHolder;

import java.util.List;
import java.util.Set;

/**
 * Passes the changed space ids on to the widget settings cleanup.
 */
public final class GroupSpaceChangeListener implements SetRequestCallback {
    @Override
    public final void onDataChanged(Set insertSet, DataCallback.RequestType type, List ids,
            List requestNewCards) {
        Logger.d("GroupShareUtils", "spaceId: " + ids);
        // Only ids is used; insertSet, type and requestNewCards are ignored.
        WidgetUpdater.removeStaleWidgetSettings(AppContextHolder.getContext(), ids);
    }
}
