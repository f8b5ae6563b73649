package com.samsung.android.app.reminder.room.dao

import android.text.TextUtils
import com.samsung.android.app.reminder.base.groupshare.GroupInfo

/**
 * Accepts the family group: its group type is "FMLY" (a general group is "GNRL").
 */
class IsFamilyGroup : (GroupInfo) -> Boolean {
    override fun invoke(groupInfo: GroupInfo): Boolean = TextUtils.equals(groupInfo.groupType, "FMLY")
}
