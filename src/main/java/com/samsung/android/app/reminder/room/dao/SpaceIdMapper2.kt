package com.samsung.android.app.reminder.room.dao

import com.samsung.android.sdk.mobileservice.social.share.Space
import re.ConnectionFunction

class SpaceIdMapper2 : ConnectionFunction {
    /**
     * Throws ClassCastException if the argument is not a Space.
     */
    override fun invoke(p0: Any?): Any? = (p0 as Space).spaceId
}
