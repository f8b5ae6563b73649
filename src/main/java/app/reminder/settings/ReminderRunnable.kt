/*
 * Runnable bundling three UI jobs chosen by kind: syncing the show-place-names switch with the
 * stored GDPR agreement, hiding the keyboard from a focused EditText in the add view, and silently
 * refreshing a sign-in token. The private constructor pairs kind with target. The SignInCallback
 * constructor fixes kind 2 and keeps only the context, while the PreferenceChangeHandler
 * constructor passes its kind through.
 */
package app.reminder.settings

import android.content.Context
import android.view.View
import android.widget.EditText
import app.entry.EntryPointLocator
import app.log2.Logger2
import app.sync.GarroVoManager2
import app.ui.base.MigrationPrefs
import app.ui.preference.PreferenceChangeHandler
import com.samsung.android.app.reminder.base.utils.KeyboardUtils
import com.samsung.android.app.reminder.data.sync.graph.AuthHelper
import com.samsung.android.app.reminder.ui.detail.add.AddViewImpl
import com.samsung.android.app.reminder.ui.detail.add.FragmentFocusedViewGetter
import com.samsung.android.app.reminder.ui.list.main.ReLoginCallback
import com.samsung.android.app.reminder.ui.list.main.SignInCallback
import java.util.Optional

class ReminderRunnable private constructor(val kind: Int, val target: Any) : Runnable {

    constructor(callback: SignInCallback, context: Context) : this(2, context)
    constructor(handler: PreferenceChangeHandler, kind: Int) : this(kind, handler)

    override fun run() {
        when (kind) {
            // Reads the agreement with false as the default, so an unset preference leaves the
            // switch unchecked; a missing switch is skipped.
            0 -> (target as SettingsFragment).let { settings ->
                val agreed = MigrationPrefs.getBoolean(
                    settings.hostActivity!!,
                    "com.android.calendar_preferences",
                    "preferences_GDPR_Agreed",
                    false
                )
                settings.showPlaceNamesPref?.setChecked(agreed)
            }

            1 -> {
                val fragment = (target as AddViewImpl).fragment

                // Only a focused view that is an EditText in the fragment's activity gets its
                // keyboard hidden; with no activity nothing happens.
                if (fragment.activity != null) {
                    val view = Optional.ofNullable(fragment.activity)
                        .map(FragmentFocusedViewGetter()::invoke)
                        .orElse(null as View?)

                    if (view is EditText) {
                        KeyboardUtils.hideKeyboard(view, false)
                    }
                }
            }

            else -> {
                val context = target as Context
                Logger2.logError("MainListActivity", "checkReLogin")

                // If the silent token request throws, the exception decides the outcome. A
                // re-login case that also needs logout clears stored GarroVo data, and other
                // re-login cases request sign-in again. Anything else is only logged.
                try {
                    AuthHelper.getInstance(context).acquireTokenSilently(ReLoginCallback(context) as AuthHelper.AuthCallback<String>)
                } catch (e: Exception) {
                    Logger2.logError("MainListActivity", "checkReLogin Exception ${e.message}")
                    if (AuthHelper.needReLogin(e)) {
                        if (AuthHelper.needLogout(e)) {
                            GarroVoManager2.clearGarroVoData(context)
                        } else {
                            EntryPointLocator.requestReLogin(context, true)
                        }
                    }
                }
            }
        }
    }
}
