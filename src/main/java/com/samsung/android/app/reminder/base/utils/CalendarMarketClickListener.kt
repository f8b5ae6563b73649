/*
 * Handles a dialog button press. It first marks the shared BooleanRef as clicked, then tries to
 * open the calendar app's store listing, and finally dismisses the dialog. The flag is set before
 * the dismiss so that a dismiss listener holding the same ref can tell this press apart from other
 * ways of closing the dialog. A failed launch is only logged.
 */
package com.samsung.android.app.reminder.base.utils

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.samsung.android.app.reminder.base.utils.LogUtils
import app.util4.ExceptionLog
import kotlin.jvm.internal.Ref

class CalendarMarketClickListener(
    ref: Ref.BooleanRef,
    context: Context
) : DialogInterface.OnClickListener {
    private val clicked: Ref.BooleanRef
    private val context: Context

    init {
        clicked = ref
        this.context = context
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        clicked.element = true
        try {
            LogUtils.logDebug(TAG, "linkToDownloadCalendarApp, open market")
            val goMarket = Intent(Intent.ACTION_VIEW)
            // NEW_TASK lets the launch succeed when the context is not an activity.
            goMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            goMarket.data = Uri.parse("market://details?id=com.samsung.android.calendar")
            app.log2.ActivityUtils2.startActivity(context, goMarket)
        } catch (e: Exception) {
            ExceptionLog.logException(e, "linkToDownloadCalendarApp, fail open market ", TAG)
        }
        dialog.dismiss()
    }

    companion object {
        private val TAG: String = "HolidayUtils"
    }
}
