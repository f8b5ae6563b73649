/*
 * Applies two writes for one uuid, cloudUuid and time on the owner's database. MarkCloudSynced
 * runs first and CloudSyncUpdate second, each in its own read-write transaction through
 * performBlocking.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking

internal class SyncStateUpdateTransaction(
    private val owner: SpaceCategoryStore,
    private val uuid: String,
    private val cloudUuid: String,
    private val time: Long,
) : (Any?) -> Unit {
    override operator fun invoke(p1: Any?) {
        val common_dao_impl_database = owner.database
        performBlocking(common_dao_impl_database, false, true, MarkCloudSynced(cloudUuid, uuid, time))
        performBlocking(common_dao_impl_database, false, true, CloudSyncUpdate(cloudUuid, uuid, time))
    }
}
