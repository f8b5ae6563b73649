/*
 * Groups one sync result's updates and deletions by key, with a checkpoint and a hasNext flag.
 */
package com.samsung.android.app.reminder.data.sync.core.model

class SyncItemListE2EE(
    val updateMap: Map<String, SyncItemE2EE>,
    val deleteMap: Map<String, SyncItemE2EE>,
    val checkPoint: Long,
    val hasNext: Boolean,
)
