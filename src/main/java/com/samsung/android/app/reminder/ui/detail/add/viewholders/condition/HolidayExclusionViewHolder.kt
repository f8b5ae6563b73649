/*
 * Handles the exclude-holidays option of a reminder condition. Switch clicks and binding log
 * analytics and hand the state's skip data to the ConditionPanel callback. Binding also writes the
 * exclusion flags into either the start date or the alarm time. Checking the option can raise a
 * warning dialog.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.content.Context
import android.view.View
import app.analytics.SamsungAnalyticsHelper
import app.log2.PackageUtils
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.base.utils.HolidayHelper
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils

class HolidayExclusionViewHolder(context: Context, view: View, stateHolder: StateHolder) :
    ConditionViewHolder2(context, view, stateHolder) {

    /**
     * Logs the click with the panel's count and passes the current skip data to the panel; when
     * AddUtils.isReady(0) is false, CompletionTransactionManager is posted to run 50 ms later.
     */
    override fun onSwitchClick() {
        val count = (host.state.callback as ConditionPanel).getCount()
        SamsungAnalyticsHelper.logEventInternal(
            context,
            count,
            R.string.exclude_holidays,
            null,
            null
        )

        val skipData = host.state.getSkipData()
        (host.state.callback as ConditionPanel).setChangeListener(skipData)

        if (!AddUtils.isReady(0)) {
            itemView.postDelayed(CompletionTransactionManager(this), 50L)
        }
    }

    override fun bindExclusion(startDate: Dates?, alarmTime: AlarmTime?, isEnabled: Boolean) {
        val timeViewHolder = host.state
        SamsungAnalyticsHelper.logEventOptional(
            context, R.string.scr_new_reminder,
            R.string.exclude_holidays,
            if (isEnabled) "1" else "0",
            16
        )
        val skipData = host.state.getSkipData()

        // When any skip flag is set, holiday exclusion follows skipData.holiday instead of
        // isEnabled, and the Saturday, Sunday and substitute exclusions follow their own flags,
        // with substitute also needing FeatureUtils2.isJapan() to be false. When no flag is set,
        // those three are false.
        val skipEnabled = skipData.holiday ||
                skipData.substitute ||
                skipData.sunday ||
                skipData.saturday

        // isStartDate picks which object receives the flags; the updated object is written back to
        // the state, and nothing is written when it is null.
        if (isStartDate) {
            startDate?.apply {
                setHolidayExclusionEnabled(isEnabled)
                setHolidayExclusion(if (skipEnabled) skipData.holiday else isEnabled)
                setSubstituteTemporaryHolidayExclusion(!FeatureUtils2.isJapan() && skipEnabled && skipData.substitute)
                setSaturdayExclusion(skipEnabled && skipData.saturday)
                setSundayExclusion(skipEnabled && skipData.sunday)
            }?.also {
                timeViewHolder.dates = it
            }
        } else {
            alarmTime?.apply {
                setHolidayExclusionEnabled(isEnabled)
                setHolidayExclusion(if (skipEnabled) skipData.holiday else isEnabled)
                setSubstituteTemporaryHolidayExclusion(!FeatureUtils2.isJapan() && skipEnabled && skipData.substitute)
                setSaturdayExclusion(skipEnabled && skipData.saturday)
                setSundayExclusion(skipEnabled && skipData.sunday)
            }?.also {
                timeViewHolder.alarmTime = it
            }
        }

        // Skip data is read again after the write-back and passed to the panel's dismiss listener
        // before the panel is expanded.
        val skipData2 = host.state.getSkipData()

        (timeViewHolder.callback as ConditionPanel).apply {
            setDismissListener(skipData2)
            setExpanded(true)
        }

        loadHolidayData(isEnabled)
    }

    override fun loadHolidayData(isChecked: Boolean) {
        if (isChecked) {
            // Warn when the calendar app that provides holiday data is missing on a repeating reminder
            if (!PackageUtils.isPackageInstalled(context, "com.samsung.android.calendar") &&
                AddUtils.isReady(0) && host.state.hasRRule()
            ) {
                // The dialog is created once with a HolidayDialogListener and then reused, and it
                // is shown only when it is not already showing.
                if (dialog == null || !dialog!!.isShowing) {
                    if (dialog == null) {
                        dialog = HolidayHelper.createHolidayWarningDialog(
                            context,
                            false,
                            HolidayDialogListener(this)
                        )
                    }
                    dialog?.show()
                }
            }
        }
    }
}
