/*
 * Mutable holder for a group's id, member count, type, name and owner id.
 */
package com.samsung.android.app.reminder.base.groupshare

data class GroupInfo(
    var groupId: String? = null,
    @JvmField var memberCount: Int = 0,
    var groupType: String? = null,
    @JvmField var groupName: String? = null,
    var ownerId: String? = null
)
