/*
 * Maps a GroupInfo to its memberCount; any other argument, null included, fails the cast.
 */
package com.samsung.android.app.reminder.base.utils

import com.samsung.android.app.reminder.base.groupshare.GroupInfo
class GroupInfoExtractor : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? = (obj as GroupInfo).memberCount
}
