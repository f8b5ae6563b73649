/*
 * Tests whether a Space's groupId equals the stored one, and a non-Space argument throws
 * ClassCastException.
 */
package com.samsung.android.app.reminder.room.dao

import com.samsung.android.sdk.mobileservice.social.share.Space

class SpaceGroupIdMatcher(
    val groupId: String,
) : (Any?) -> Boolean{
    override fun invoke(p0: Any?): Boolean {
        val space = p0 as Space
        return groupId == space.groupId
    }
}
