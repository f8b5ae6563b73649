/*
 * When run, logs an analytics event with the messageResId of the shared ActionMessage;
 * resultRef.element must be set beforehand, or the !! throws.
 */
package com.samsung.android.app.reminder.ui.list.category.select

import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import appcontext.AppContextHolder
import com.samsung.android.app.reminder.R
import kotlin.jvm.internal.Ref

@Suppress("MatchingDeclarationName")
class ShowToastRunnable(private val resultRef: Ref.ObjectRef<ActionMessage?>) :
    Runnable {

    override fun run() {
        AnalyticsHelper.logEventInternal(
            AppContextHolder.getContext(), R.string.settings_context_menu_move_remove,
            resultRef.element?.messageResId!!,
            null, null
        )
    }
}
