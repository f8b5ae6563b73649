/*
 * Answers an app state request for the add screen by serializing the reminder it was opened with.
 * It holds the fragment weakly. A released fragment, a missing context, a missing presenter or a
 * missing original reminder each give an empty string.
 */
package com.samsung.android.app.reminder.ui.detail.add

import app.appcontext.ReminderContextSerializer
import appstate.AppStateListener
import app.util.logging.LogUtil
import java.lang.ref.WeakReference
import java.util.Optional

class WelnetixAppStateProvider(activity: AddFragment) : AppStateListener() {
    /**
     * A weak reference, so this listener does not keep the fragment alive after it is gone.
     */
    @JvmField
    val activityRef: WeakReference<AddFragment>

    override fun onAppStateRequested(): String {
        val fragment = activityRef.get()
        val context = fragment?.context
        if (fragment == null || context == null) {
            LogUtil.logDebug(TAG, "[AddFragment] WelnetixAppState: already released")
            return ""
        }
        val reminder = if (fragment.getAddView().presenter != null) {
            (fragment.getAddView().presenter as AddPresenterImpl).model.originalReminder
        } else {
            null
        }
        // Optional turns a null reminder into an empty string without calling the serializer.
        val result = Optional.ofNullable(reminder)
            .map(ReminderContextSerializer(context)::invoke)
            .orElse("")
        LogUtil.logDebug(TAG, "[AddFragment] WelnetixAppState: $result")
        return result as String
    }

    companion object {
        private const val TAG: String = "Welnetix4.0"
    }

    init {
        activityRef = WeakReference(activity)
    }
}
