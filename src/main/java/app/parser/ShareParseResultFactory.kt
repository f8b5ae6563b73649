package app.parser

import android.content.Context
import android.content.Intent
import reminder.share.AlarmTimeShareParser
import reminder.share.BaseShareIntentParser
import reminder.share.LaunchAddParser
import reminder.share.LocationShareParser
import reminder.share.VisionShareParser

/**
 * Picks the parser for a share intent: a location reminder (its action or its flag extra), a
 * vision (parking photo) reminder, a reminder that already carries an alarm time, and otherwise a
 * plain share that opens the add screen.
 */
object ShareParseResultFactory {
    private const val ACTION_ADD_LOCATION = "com.samsung.android.app.reminder.action.addLocationReminder"
    private const val ACTION_ADD_VISION = "com.samsung.android.app.reminder.action.addVisionReminder"

    @JvmStatic
    fun create(context: Context, intent: Intent, uuid: String): BaseShareIntentParser = when {
        ACTION_ADD_LOCATION == intent.action || intent.getBooleanExtra(ACTION_ADD_LOCATION, false) ->
            LocationShareParser(context, intent, uuid)
        ACTION_ADD_VISION == intent.action || intent.getBooleanExtra(ACTION_ADD_VISION, false) ->
            VisionShareParser(context, intent, uuid)
        intent.hasExtra("alarmTime") -> AlarmTimeShareParser(context, intent, uuid)
        else -> LaunchAddParser(context, intent, uuid)
    }
}
