/*
 * Shows permission and network-use consent dialogs and runs one of two callbacks depending on the
 * user's choice. Both entry points first ask NetworkUtils.shouldShowNetworkDialog, and when no
 * dialog is needed they run onAllowed at once without showing anything. showPermissionDialog
 * builds its body from a PermissionCheckboxHolder and passes that holder to the allow listener.
 * showNetworkPermissionDialog applies only when FeatureUtils2.isChina() is true, and it shows a
 * plain text message instead.
 */
package com.samsung.android.app.reminder.base.utils

import android.content.Context
import app.reminder.util.NetworkUtils
import com.samsung.android.app.reminder.R
import androidx.appcompat.app.AlertDialog
import app.log2.AppLogger
import app.permission.BaseReminderActivity
import app.reminder.settings.AgreementClickListener

object ActivityHelper {

@JvmStatic
fun showPermissionDialog(activity: BaseReminderActivity, onAllowed: Runnable, onRejected: Runnable) {
    // Early exit: onAllowed runs synchronously here, so it may finish before this method returns.
    if (!NetworkUtils.shouldShowNetworkDialog(activity)) {
        onAllowed.run()
        return
    }
    val consumer = PermissionResultConsumer(activity, onAllowed)
    val holder = PermissionCheckboxHolder(activity)
    val builder = AlertDialog.Builder(activity)
    builder.setView(holder.rootView)
    builder.setPositiveButton(R.string.str_allow, PermissionDialogClickListener(activity, consumer, holder))
    builder.setNegativeButton(R.string.decline, NetworkDeclineClickListener(activity, onRejected))
    val dismissListener = NetworkDialogDismissListener(activity)
    val alertParams = builder
    alertParams.setOnDismissListener(dismissListener)
    // onRejected goes both to the decline button listener and to the cancel listener, because a
    // back press cancels the dialog instead of pressing a button; touches outside are blocked
    // below.
    alertParams.setOnCancelListener(CancelRunnableListener(onRejected))
    val alertDialog = builder.create()
    alertDialog.setCanceledOnTouchOutside(false)
    alertDialog.show()
    ActivityLauncher.applyActivityDimAmount(activity, true)
}

@JvmStatic
fun showNetworkPermissionDialog(context: Context, onAllowed: Runnable, onRejected: Runnable?) {
    if (FeatureUtils2.isChina() && NetworkUtils.shouldShowNetworkDialog(context)) {
        val allowedRunnable = NetworkAllowedRunnable(context, onAllowed)
        val rejectedRunnable = NetworkRejectedRunnable(context, onRejected)
        AppLogger.logInfo("InformationSecurity", "showNetworkPermissionDialog")
        // Three lines joined by newlines: the agreement message with the app name substituted,
        // then the network usage summary, then the warning.
        val message = StringBuilder()
            .append(String.format(context.getString(R.string.service_agreement_permission_msg), context.getString(R.string.permission_apps_name))).append("\n")
            .append(context.getString(R.string.permission_network_usage_summary)).append("\n")
            .append(context.getString(R.string.agreement_use_network_warning))
        val builder = AlertDialog.Builder(context)
        val alertParams = builder
        alertParams.setMessage(message)
        builder.setPositiveButton(R.string.str_allow, NetworkAllowedClickListener(allowedRunnable))
        builder.setNegativeButton(R.string.decline, AgreementClickListener(rejectedRunnable, 1))
        alertParams.setOnCancelListener(NetworkRejectedCancelListener(rejectedRunnable))
        val alertDialog = builder.create()
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
        return
    }
    // Reached when FeatureUtils2.isChina() is false or when no dialog is needed; the call is
    // logged and onAllowed runs as if the user had allowed it.
    AppLogger.logInfo("InformationSecurity", "doOnNetworkAllowed")
    onAllowed.run()
}
}
