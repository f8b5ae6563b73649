package app.privacy

import android.content.Context
import app.util6.SystemUtils

/**
 * Whether the alarm popup must hide a reminder's content: while the device is locked it follows
 * the system's "show content on lock screen" choice (and the Knox profile rules of
 * SystemUtils.shouldHidePrivateNotification); unlocked, content shows.
 */
object LockScreenPrivacy {
    @JvmStatic
    fun shouldHideContent(context: Context, isLocked: Boolean): Boolean =
        SystemUtils.shouldHidePrivateNotification(context, !isLocked)
}
