/*
 * Helpers for the main list. They check which kind of launch intent started the host activity,
 * turn a delegate URI string into an Intent limited to this app's package, and start account
 * sign-in once the network is available. The three sets are public constant lookups of intent
 * actions, activity class names and deep-link hosts.
 */
package com.samsung.android.app.reminder.ui.list.main

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.RingtoneDispatchRunnable
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.ActivityHelper
import com.samsung.android.app.reminder.ui.list.category.setting.CategoryActivity
import app.log2.Logger2
import app.log2.NetworkUtils
import app.log2.ToastUtils
import java.net.URISyntaxException

object MainListActionUtils {
    val supportedActions = setOf(
            Intent.ACTION_VIEW,
            "com.samsung.android.app.reminder.action.ReminderAddView",
            "com.samsung.android.app.reminder.action.ReminderDetailView",
            "com.samsung.android.app.reminder.action.DetailCoverWidgetView"
    )
    val addActivityClassNames = setOf(
            "com.samsung.android.app.reminder.ui.detail.add.AddActivity",
            "com.samsung.android.app.reminder.ui.detail.view.DetailActivity",
            CategoryActivity::class.java.name
    )
    val viewDeepLinkHosts = setOf(
            "viewdetail", "viewcoverdetail"
    )

    fun isAddReminderIntent(host: FragmentActivity?): Boolean {
        val intent = host?.intent
        // Returns true if the popover extra is present or the action is one of three shortcut or
        // share actions. A null activity or intent gives false.
        return intent != null && (intent.hasExtra("popover_intent") || "com.samsung.android.app.reminder.SHORTCUT_WRITE_A_REMINDER" == intent.action || "com.samsung.android.app.reminder.SHORTCUT_SEARCH_REMINDER" == intent.action || "add_reminder_from_share" == intent.action)
    }

    @JvmStatic
    fun isCategoryListIntent(host: FragmentActivity?): Boolean {
        // Despite its name, this variable holds the action string. Either the category-list action
        // or the trash action matches, and a null host gives false.
        val intent = host?.intent?.action
        return "com.samsung.android.app.reminder.action.CATEGORY_LIST" == intent
                || "com.samsung.android.app.reminder.action.VIEW_TRASH" == host?.intent?.action
    }

    fun parseDelegateIntent(delegateAction: String): Intent? {
        var intent: Intent? = null
        try {
            // Flag 1 is Intent.URI_INTENT_SCHEME, so the string is parsed in "intent:" URI form. A
            // syntax error is logged and leaves intent null.
            intent = Intent.parseUri(delegateAction, 1)
        } catch (e: URISyntaxException) {
            Logger2.logError("MainListActionUtils", "cannotParse $delegateAction $e")
        }

        // Only an explicit package other than this app's is rejected. An intent with no package
        // passes through unchanged, and a failed parse returns null.
        return if (intent?.`package` != null && "com.samsung.android.app.reminder" != intent.`package`) {
            Logger2.logError("MainListActionUtils", "package is not for Reminder")
            null
        } else {
            intent
        }
    }

    fun requestSignInTodoAccount(activity: Activity?) {
        val applicationContext = activity?.applicationContext
        // With no activity or application context, it logs and returns without doing anything.
        if (activity == null || applicationContext == null) {
            Logger2.logError("MainListActionUtils", "cannot requestSignInTodoAccount $activity")
            return
        }

        // When offline, it shows a toast and returns before any dialog is shown.
        if (!NetworkUtils.isNetworkConnected(applicationContext)) {
            val string = activity.getString(R.string.ams_alert_connect_network)
            ToastUtils.showToastIfContext(activity, string)
            return
        }

        // The runnable built from the activity runs through the network permission dialog. The
        // last argument is passed as null.
        ActivityHelper.showNetworkPermissionDialog(activity, RingtoneDispatchRunnable(activity, 2), null)
    }
}
