package com.samsung.android.app.reminder.base.utils

import com.samsung.android.app.reminder.base.groupshare.GroupInfo
import functions.KotlinFunction

/**
 * Maps a GroupInfo to its memberCount; other arguments throw.
 */
class GroupInfoExtractor : KotlinFunction {
    override fun invoke(obj: Any?): Any? = (obj as GroupInfo).memberCount
}
