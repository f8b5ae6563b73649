/*
 * Reacts to set-request data changes by logging the given space IDs and passing them, with the app
 * context, to WidgetUpdater.removeStaleWidgetSettings.
 */
package com.samsung.android.app.reminder.data.crossappactions

import appcontext.AppContextHolder
import com.samsung.android.app.reminder.model.repository.DataCallback
import com.samsung.android.app.reminder.model.repository.SetRequestCallback
import app.log2.Logger2
import widget.WidgetUpdater

class CategorySpaceCallback : SetRequestCallback {

    override fun onDataChanged(
        setId: Set<*>?,
        requestType: DataCallback.RequestType?,
        spaceIdList: List<*>?,
        changedDataIds: List<*>?
    ) {
        // A null spaceIdList fails this non-null cast and throws, so the widget cleanup below runs
        // only with a real list.
        @Suppress("UNCHECKED_CAST")
        val spaceIdList = spaceIdList as MutableList<String>
        val changedDataIds = changedDataIds as MutableList<Int>?
        Logger2.logInfo("CategoryFunctions", "spaceId: $spaceIdList")
        WidgetUpdater.removeStaleWidgetSettings(AppContextHolder.getContext(), spaceIdList)
    }
}
