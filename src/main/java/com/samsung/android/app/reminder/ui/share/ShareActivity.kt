package com.samsung.android.app.reminder.ui.share

import android.content.Intent
import android.os.Bundle
import app.log2.AppLogger
import app.permission.BaseReminderActivity
import app.share.BundleUtil
import app.share.ShareActivityCallback
import app.share.ShareCollectionCallback
import app.share.ShareListCallback
import app.share.SharePresenter
import app.share2.LocationShareHandler
import app.share2.MediaPermissionShareHandler
import app.share2.NoOpShareHandler
import app.share2.ShareHandler
import com.samsung.android.app.reminder.R

/**
 * Saves what another app shares (ACTION_SEND text or images), and the location / vision reminders
 * and REGISTER requests other parts of the app hand over (ReminderReceiver, LocationHandler). The
 * handler picked from the intent first asks for the permissions it needs (location, media); once
 * they are granted ShareActivityCallback shows ShareFragment with a SharePresenter over this
 * intent. A refusal closes the screen.
 */
class ShareActivity : BaseReminderActivity(), BundleUtil {

    companion object {
        private const val TAG = "ShareActivity"

        /** Referenced by the share helpers; carries no state. */
        const val STABLE = 0

        private const val ACTION_ADD_LOCATION_REMINDER = "com.samsung.android.app.reminder.action.addLocationReminder"
    }

    /** Presenter of the shown ShareFragment; made once the permissions are granted. */
    @JvmField
    var permissionHelper: SharePresenter? = null

    /** Set once the fragment is shown, so a second grant does not show it again. */
    @JvmField
    var finishPending = false

    /** Permission step for this intent. */
    @JvmField
    var strategy: ShareHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_activity)
        val intent = intent
        if (intent == null) {
            AppLogger.logError(TAG, "onCreate: intent is null")
            finish()
            return
        }
        AppLogger.logInfo(TAG, "onCreate action: " + intent.action)
        val handler = selectHandler(intent)
        strategy = handler
        // A handler that needs no permission leaves the flow here: the fragment shows at once.
        if (!handler.handle(intent, this, ShareListCallback(this), ShareCollectionCallback(this))) {
            onPermissionGranted(ArrayList<String>())
        }
    }

    /** Location reminders need the location permissions, shared images the media ones. */
    private fun selectHandler(intent: Intent): ShareHandler {
        if (ACTION_ADD_LOCATION_REMINDER == intent.action || intent.getBooleanExtra(ACTION_ADD_LOCATION_REMINDER, false)) {
            return LocationShareHandler()
        }
        val type = intent.type
        if (type != null && type.startsWith("image/")) {
            return MediaPermissionShareHandler()
        }
        return NoOpShareHandler()
    }

    /** The handler's permissions are granted: the share screen shows. */
    fun onPermissionGranted(granted: ArrayList<*>) {
        AppLogger.logInfo(TAG, "onPermissionGranted $granted")
        if (isFinishing || isDestroyed) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        ShareActivityCallback(this).onItemsLoaded(granted as ArrayList<Any>)
    }

    /** A permission the handler needs was refused: nothing is saved. */
    fun onPermissionRejected(rejected: Collection<*>) {
        AppLogger.logInfo(TAG, "reject required permissions $rejected")
        finish()
    }

    override fun onDestroy() {
        strategy?.onDestroy()
        strategy = null
        super.onDestroy()
    }
}
