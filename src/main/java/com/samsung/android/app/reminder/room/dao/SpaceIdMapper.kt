/*
 * Maps a Space to its spaceId, returned as a nullable String.
 */
package com.samsung.android.app.reminder.room.dao

import com.samsung.android.sdk.mobileservice.social.share.Space

class SpaceIdMapper : (Space) -> String? {
    override fun invoke(obj: Space): String? {
        return obj.spaceId
    }
}
