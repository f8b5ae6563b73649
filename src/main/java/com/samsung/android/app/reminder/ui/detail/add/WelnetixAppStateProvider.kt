package com.samsung.android.app.reminder.ui.detail.add

import app.appcontext.ReminderContextSerializer
import welnetix.AppStateCallback
import app.util.logging.LogUtil
import java.lang.ref.WeakReference
import java.util.Optional

class WelnetixAppStateProvider(activity: AddFragment) : AppStateCallback() {
    /**
     * Held weakly so this provider does not keep the fragment alive.
     */
    @JvmField
    val activityRef: WeakReference<AddFragment>

    override fun getWelnetixAppState(): String {
        val fragment = activityRef.get()
        val context = fragment?.context
        // Once the fragment is collected or has no context, the state is the empty string.
        if (fragment == null || context == null) {
            LogUtil.d(TAG, "[AddFragment] WelnetixAppState: already released")
            return ""
        }
        val reminder = if (fragment.getAddView().presenter != null) {
            (fragment.getAddView().presenter as AddPresenterImpl).model.originalReminder
        } else {
            null
        }
        // A missing presenter or missing original reminder also yields the empty string.
        val result = Optional.ofNullable(reminder)
            .map(ReminderContextSerializer(context)::invoke)
            .orElse("")
        LogUtil.d(TAG, "[AddFragment] WelnetixAppState: $result")
        return result
    }

    companion object {
        private const val TAG: String = "Welnetix4.0"
    }

    init {
        activityRef = WeakReference(activity)
    }
}
