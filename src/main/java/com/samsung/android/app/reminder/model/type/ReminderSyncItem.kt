/*
 * Holds one reminder's IDs and modified time, with Int deleted and dirty markers for gear, cloud,
 * graph and group share, plus synced markers for the first three.
 */
package com.samsung.android.app.reminder.model.type

/**
 * As a data class, equals, hashCode and copy cover all sixteen constructor properties.
 */
data class ReminderSyncItem(
    val uuid: String,
    val cloudUuid: String?,
    val graphUuid: String?,
    val modifiedTime: Long,
    val isDeletedForGear: Int,
    val isGearSynced: Int,
    val isDirtyForGear: Int,
    val isDeletedForCloud: Int,
    val isCloudSynced: Int,
    val isDirtyForCloud: Int,
    val isDeletedForGraph: Int,
    val isGraphSynced: Int,
    val isDirtyForGraph: Int,
    val isDeletedForGroupShare: Int,
    val groupId: String?,
    val isDirtyForGroupShare: Int
)
