package com.samsung.android.app.reminder.ui.common.utils

import androidx.room.util.performBlocking
import app.groupshare.GroupMemberMapConsumer
import app.model.SyncRepository
import app.space.sync.ReminderRemoteDataSource
import appcontext.AppContextHolder
import com.samsung.android.app.reminder.room.dao.KeyValueUpdater
import com.samsung.android.sdk.mobileservice.social.group.GroupApi
import com.samsung.android.sdk.mobileservice.social.group.result.GroupMemberResult
import logging.Logger
import repositories.RepositoryProvider

/**
 * Result of GroupShareUtils.requestGroupMembers: on success (status code 1) the members of the
 * group are stored as id -> name in the local key/value table, as the group share service does.
 */
class GroupMemberListCallback(private val groupId: String) : GroupApi.GroupResultCallback<GroupMemberResult> {
    override fun onResult(result: GroupMemberResult) {
        val status = result.status
        if (status.code != 1) {
            Logger.logError("Group-GroupShareHelper", "requestGroupMemberList $groupId failed: " + status.message)
            return
        }
        val context = AppContextHolder.getContext() ?: return
        val memberMap = HashMap<String, String?>()
        result.groupMembers?.forEach(GroupMemberMapConsumer(memberMap))
        val dataSource = (RepositoryProvider.getSyncRepository(context) as SyncRepository)
            .dataSource as ReminderRemoteDataSource
        val store = dataSource.cloudJobStore
        performBlocking(store.database, false, true, KeyValueUpdater(store, memberMap))
    }
}
