/*
 * Turns a sign-in result into stored sync settings and a local broadcast. A non-empty account
 * enables graph sync and saves the account name. On failure, it reuses an account already saved,
 * or reports null if there is none. handleAuthResult then starts a sync whenever an account is
 * saved and broadcasts "graph_check" with both outcomes. Only the application context is kept, so
 * the callback holds no activity.
 */
package com.samsung.android.app.reminder.ui.list.main

import app.alarm.AccountUtils
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.samsung.android.app.reminder.base.utils.AlarmUtils
import com.samsung.android.app.reminder.base.utils.ReminderSyncUtils
import com.samsung.android.app.reminder.data.sync.graph.AuthHelper
import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import app.log2.Logger2
import app.sync.GarroVoManager2

class WelcomeAuthCallback(context: Context) : AuthHelper.AuthCallback<String> {
    private val appContext: Context

    init {
        appContext = context.applicationContext
    }

    fun handleAuthResult(account: String?) {
        val actionResult: Boolean
        // isEmpty treats null and "" the same, so both skip the stores. account!! below cannot
        // throw, because this check has already rejected null.
        if (TextUtils.isEmpty(account)) {
            actionResult = false
        } else {
            actionResult = true
            // enable graph sync
            ReminderSyncUtils.setGarroVoEnabled(this.appContext, true)
            // store graph account name
            AccountUtils.setGraphAccountName(this.appContext, account!!)
        }

        // graph sync
        Logger2.logInfo("WelcomeAuthCallback",
                "handleAuthResult " + AccountUtils.hasGraphAccount(this.appContext))
        var isSync = false
        // This is checked after the store, so a fresh sign-in syncs at once. An empty result still
        // syncs if an account was saved earlier.
        if (AccountUtils.hasGraphAccount(this.appContext)) {
            isSync = GarroVoManager2(appContext.applicationContext).startSync(true)
        }

        // broadcast the result
        val intent = Intent()
        intent.action = "graph_check"
        // actionResult reflects only the account passed in. The failure path with a saved account
        // therefore reports true here.
        intent.putExtra("graph_check_result", actionResult)
        intent.putExtra("graph_initial_sync_request_success", isSync)
        AlarmUtils.sendLocalBroadcast(this.appContext, intent)
    }

    override fun onSuccess(result: String) {
        handleAuthResult(result)
    }

    override fun onFailed(exception: Exception) {
        GraphLogger.e("WelcomeAuthCallback", "Sign In failed from Main List", exception)
        if (AccountUtils.hasGraphAccount(this.appContext)) {
            GraphLogger.e("WelcomeAuthCallback", "But already auto login.")
            // Sign-in failed, but an account was already saved, so the result is handled as if
            // that account had just signed in.
            handleAuthResult(AccountUtils.getGraphAccountName(this.appContext))
        } else {
            handleAuthResult(null)
        }
    }
}
