/*
 * Returns Boolean true when the GroupInfo's groupId equals the space's group id, using null-safe
 * equality; any other argument fails the cast.
 */
package com.samsung.android.app.reminder.base.utils

import com.samsung.android.app.reminder.base.groupshare.GroupInfo
import com.samsung.android.sdk.mobileservice.social.share.Space
class SpaceGroupMatcher(private val space: Space) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? = space.getGroupId() == (obj as GroupInfo).groupId
}
