/*
 * Checks group-share permission through GroupShareHelper and, on the result, may ask the reminder
 * provider to sync the presenter's space, reading and updating the presenter's list-visibility and
 * isFirstLoad flags.
 */
package com.samsung.android.app.reminder.ui.list.main

import android.os.Bundle
import app.log2.Logger2
import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper
import reminder.data.ReminderProvider

/**
 * 그룹 공유 권한 상태를 확인하고 결과를 GroupSharePermissionConsumer로 전달
 */
suspend fun MainListPresenter.checkGroupSharePermissionInternal() {
    GroupShareHelper.checkPermissionGranted(GroupSharePermissionConsumer(this))
}

/**
 * 그룹 공유 권한 확인 결과 처리
 */
fun MainListPresenter.onGroupSharePermissionResult(granted: Boolean) {
    handleGroupSharePermissionResult(this, granted)
}

private fun handleGroupSharePermissionResult(presenter: MainListPresenter, granted: Boolean) {
    // A sync needs an already visible list and an earlier granted result: the first granted call
    // only clears isFirstLoad, and the next granted call syncs.
    if (presenter.getIsListVisible() && granted && !presenter.isFirstLoad) {
        val context = presenter.context.applicationContext
        val spaceId = presenter.spaceId
        if (context != null && !spaceId.isNullOrEmpty()) {
            val extra = Bundle().apply {
                this.putStringArrayList("space_ids", ArrayList(listOf(spaceId)))
            }
            context.contentResolver.call(ReminderProvider.commandUri, "sync-group-reminders", null, extra)
        } else {
            Logger2.logError("GroupShareUtils", "context is null or spaceId is null")
        }
    }
    // Visibility is set after the sync check, so a call made while the list is hidden never syncs.
    if (!presenter.getIsListVisible()) {
        presenter.setIsListVisible(true)
    }
    presenter.isFirstLoad = !granted
}
