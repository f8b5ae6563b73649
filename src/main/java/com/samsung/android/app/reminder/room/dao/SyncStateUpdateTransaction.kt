package com.samsung.android.app.reminder.room.dao

import re.l_2

/**
 * Runs two updates with the same cloud uuid, uuid and time, in this order, each through the
 * database helper.
 */
internal class SyncStateUpdateTransaction(
    private val owner: SpaceCategoryStore,
    private val uuid: String,
    private val cloudUuid: String,
    private val time: Long,
) : l_2 {
    override operator fun invoke(p1: Any?) {
        val common_dao_impl_database = owner.database
        androidx.room.util.b_2.c(common_dao_impl_database, false, true, MarkCloudSynced(cloudUuid, uuid, time))
        androidx.room.util.b_2.c(common_dao_impl_database, false, true, CloudSyncUpdate(cloudUuid, uuid, time))
    }
}
