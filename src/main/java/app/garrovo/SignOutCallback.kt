/*
 * Finishes sign-out: on failure it only finishes the host activity. On success it clears stored
 * sync data, finishes the activity, marks the graph account signed out and resets the two
 * welcome-drawer flags.
 */
package app.garrovo

import app.sync.GarroVoManager2
import com.samsung.android.app.reminder.data.sync.graph.AuthHelper
import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import app.entry.EntryPointLocator

class SignOutCallback(val presenter: GarroVoSettingsPresenter) : AuthHelper.AuthCallback<Boolean> {
    override fun onFailed(exception: Exception) {
        presenter.fragment.activity?.finish()
    }

    override fun onSuccess(result: Boolean?) {
        // A null result throws here, before any data is cleared.
        result as Boolean
        GraphLogger.i("GarroVoSettingsPresenter", "Sign out success")
        val mContext = presenter.context!!
        GarroVoManager2.clearGarroVoData(mContext)
        presenter.fragment.activity?.finish()
        EntryPointLocator.setGraphSignedIn(mContext, false)
        EntryPointLocator.getPreferences(mContext).edit().putBoolean("todo_welcome_drawer", false)
            .putBoolean("todo_welcome_drawer_badge", true).apply()
    }
}
