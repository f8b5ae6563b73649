/*
 * Runs after shared spaces are deleted: logs the deleted space ids and removes widget settings
 * that refer to those ids.
 */
package com.samsung.android.app.reminder.ui.list.main

import appcontext.AppContextHolder
import app.log2.AppLogger
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.model.repository.SetRequestCallback
import widget.WidgetUpdater

private const val TAG = "MainListPresenter"

class ShareDeleteCallback : SetRequestCallback {
    override fun onDataChanged(spaceIds: Set<*>?, spaceRequestType: RequestType?, spaceIdList: List<*>?, reminderId: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val spaceIds = spaceIds as Set<Long>?
        val spaceIdList = spaceIdList as List<Long>
        val reminderId = reminderId as List<Long>?
        AppLogger.logInfo(TAG, "Delete Share spaceId: $spaceIdList")
        WidgetUpdater.removeStaleWidgetSettings(AppContextHolder.getContext(), spaceIdList)
    }
}
