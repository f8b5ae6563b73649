/*
 * Maps a Space object to its spaceId, for use as a function value.
 */
package com.samsung.android.app.reminder.room.dao

import com.samsung.android.sdk.mobileservice.social.share.Space

class SpaceIdMapper2 : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? = (p0 as Space).spaceId
}
