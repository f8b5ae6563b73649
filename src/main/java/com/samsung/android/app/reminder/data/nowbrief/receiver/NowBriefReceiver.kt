package com.samsung.android.app.reminder.data.nowbrief.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.app.reminder.base.utils.NowBriefUtils
import com.samsung.android.app.reminder.data.nowbrief.DailyReviewCard
import app.reminder.helper.ReminderUtils2
import app.log2.Logger2
import app.reminder.calllog.LogUtils

/**
 * Schedules and clears the daily reminder review card in response to system time and boot events
 * plus its own review alarms.
 */
class NowBriefReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Logger2.logInfo(TAG, "[onReceive] action: " + intent.action)
        // A provider version of zero means the brief settings provider is absent, so no card or
        // alarm work is done.
        if (NowBriefUtils.getBriefSettingsProviderVersion() == 0) {
            Logger2.logWarn(TAG, "[onReceive] BriefSettingsProvider is not supported")
            return
        }
        when (intent.action) {
            // Boot, clock, timezone and app updates can drop or shift alarms, so the start alarm
            // is always re-registered.
            ACTION_LAZY_BOOT_COMPLETE, Intent.ACTION_TIMEZONE_CHANGED, Intent.ACTION_TIME_CHANGED, Intent.ACTION_MY_PACKAGE_REPLACED -> {
                ReminderUtils2.registerStartReviewAlarm(context)
                // Inside the night window the card may be showing, so only the finish alarm is
                // needed; outside it any leftover card is removed.
                if (NowBriefUtils.isInNightWindow()) {
                    ReminderUtils2.registerFinishReviewAlarm(context)
                } else {
                    DailyReviewCard.removeCard()
                }
            }
            ACTION_UPDATE_DAILY_REMINDER_REVIEW -> {
                DailyReviewCard.updateCard()
            }
            ACTION_START_DAILY_REMINDER_REVIEW -> {
                // The next start alarm is registered before the card update, then the finish alarm
                // that will remove it.
                ReminderUtils2.registerStartReviewAlarm(context)
                DailyReviewCard.updateCard()
                ReminderUtils2.registerFinishReviewAlarm(context)
            }
            ACTION_FINISH_DAILY_REMINDER_REVIEW -> {
                DailyReviewCard.removeCard()
            }
            else -> LogUtils.logMessage(
                "Unexpected action: ", intent.action, TAG
            )
        }
    }

    companion object {
        private const val TAG = "NowBriefReceiver"
        private const val ACTION_LAZY_BOOT_COMPLETE = "com.samsung.intent.action.LAZY_BOOT_COMPLETE"
        private const val ACTION_UPDATE_DAILY_REMINDER_REVIEW =
            "com.samsung.android.app.reminder.action.ACTION_UPDATE_DAILY_REMINDER_REVIEW"
        private const val ACTION_START_DAILY_REMINDER_REVIEW =
            "com.samsung.android.app.reminder.action.ACTION_START_DAILY_REMINDER_REVIEW"
        private const val ACTION_FINISH_DAILY_REMINDER_REVIEW =
            "com.samsung.android.app.reminder.action.ACTION_FINISH_DAILY_REMINDER_REVIEW"
    }
}
