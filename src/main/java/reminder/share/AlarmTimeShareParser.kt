/*
 * Turns a share intent carrying text, an utterance and a parcelled AlarmTime into reminder data.
 * parse reads the extras into fields, and applyToReminder copies them onto a Reminder, so parse
 * must run first. The mode is always SAVE_WITH_TOAST.
 */
package reminder.share

import android.content.Context
import android.content.Intent
import app.log2.ResourceUtils
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.parser.ShareIntentParser
import sharing.ReminderContentsHelper

class AlarmTimeShareParser(context: Context, intent: Intent, uuid: String) :
    BaseShareIntentParser(context, intent, uuid) {
    var alarmTime: AlarmTime? = null
    var contents: Contents? = null


    override val shareMode: ShareIntentParser.ShareMode
        get() = ShareIntentParser.ShareMode.SAVE_WITH_TOAST

    override fun parse() {
        val shareIntent = intent
        val text = shareIntent.getStringExtra("android.intent.extra.TEXT")
        if (text != null) {
            setTruncatedText(text)
        }

        val utterance = shareIntent.getStringExtra("utterance")
        if (!ResourceUtils.isBlank(utterance)) {
            // A blank or missing utterance leaves contents null, so applyToReminder adds no
            // contents.
            contents = Contents(uuid, 3).apply { this.text = utterance }
        }

        val inputAlarmTime =
            shareIntent.getParcelableExtra<AlarmTime>("alarmTime", AlarmTime::class.java)
        if (inputAlarmTime != null) {
            alarmTime = inputAlarmTime
        }
    }

    override fun applyToReminder(reminder: Reminder) {
        super.applyToReminder(reminder)
        if (contents != null) {
            ReminderContentsHelper.applyContents(reminder, contents!!)
        }
        if (alarmTime != null) {
            // Rebinds the shared AlarmTime so its reminderUuid matches the reminder it is set on.
            alarmTime!!.reminderUuid = reminder.uuid
            reminder.alarmTime = alarmTime
        }
    }

}
