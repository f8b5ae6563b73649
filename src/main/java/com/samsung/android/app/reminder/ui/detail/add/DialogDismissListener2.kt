/*
 * Handles a dialog button press: it logs one analytics event with value 0 for the host menu's
 * context, then dismisses the dialog.
 */
package com.samsung.android.app.reminder.ui.detail.add

import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import android.content.DialogInterface

class DialogDismissListener2(
    @JvmField val host: AddBottomMenu
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        AnalyticsHelper.logEventWithIntValue(
            host.context, 2131953249,
            2131952113,
            0
        )
        dialog.dismiss()
    }
}
