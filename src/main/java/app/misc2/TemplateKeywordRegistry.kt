/*
 * Maps lowercased, localized keyword strings to handler functions that callers look up.
 * initTemplateKeywords clears and refills the map from string resources in a fixed order, with
 * each group sharing one handler, and registerKeywords does the per-string work. Later
 * registrations overwrite earlier ones, so a keyword string found in two groups ends up with the
 * later group's handler.
 */
package app.misc2

import android.content.Context
import app.alarm.AlarmCheckMapper
import app.alarm.AlarmSnoozeFilter
import moneta.parcel.ErrorLogger
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import java.util.LinkedHashMap
import java.util.Locale

class TemplateKeywordRegistry {
    /**
     * Insertion-ordered, so iteration follows registration order; a re-registered key keeps its
     * original position but takes the new handler.
     */
    val keywordHandlers = LinkedHashMap<String, Function1<Any?, Any?>>()

    // Registers multiple string resources to the same handler
    fun registerKeywords(context: Context, resourceIds: IntArray, function: Function1<Any?, Any?>) {
        for (id in resourceIds) {
            // Lowercasing with Locale.ROOT avoids locale-specific case rules, so lookups must
            // lowercase the same way to match.
            val keyword = context.resources.getString(id).lowercase(Locale.ROOT)
            keywordHandlers[keyword] = function
        }
    }

    // Initialize default keywords
    fun initTemplateKeywords(context: Context) {
        ErrorLogger.log("initTemplateKeyword language: ", Locale.getDefault().language, "TemplateKeywords")
        // Clearing first lets the method run again without stale entries, for example keywords
        // resolved earlier under another locale.
        keywordHandlers.clear()
        registerKeywords(context, intArrayOf(R.string.template_workout,
            R.string.template_workout_yoga, R.string.template_workout_pilates, R.string.template_workout_fitness,
            R.string.template_workout_stretching, R.string.template_workout_meditation, R.string.template_workout_walking),
            WorkoutScheduleTemplateLambda()
        )
        registerKeywords(context, intArrayOf(R.string.alarm_keyword_alarm, R.string.alarm_keyword_alarm_worktogether,
            R.string.alarm_keyword_alarm_challenge, R.string.alarm_keyword_alarm_backtogether,
            R.string.alarm_keyword_alarm_triplightning, R.string.alarm_keyword_alarm_careful,
            R.string.alarm_keyword_alarm_wakeup, R.string.alarm_keyword_alarm_reminder, R.string.alarm_keyword_alarm_alert,
            R.string.alarm_keyword_alarm_morning, R.string.alarm_keyword_alarm_work, R.string.alarm_keyword_alarm_lunch,
            R.string.alarm_keyword_alarm_one, R.string.alarm_keyword_alarm_ampamrecover, R.string.alarm_keyword_alarm_two,
            R.string.alarm_keyword_alarm_get, R.string.alarm_keyword_alarm_workout, R.string.alarm_keyword_alarm_enjoy
            ), AlarmCheckMapper(1)
        )
        // The ten-day period keywords get registered only when FeatureUtils2.isKorea() returns
        // true; otherwise those strings have no handler unless another group supplies them.
        if (FeatureUtils2.isKorea()) {
            registerKeywords(context, intArrayOf(
                R.string.template_keyword_period_tenday, R.string.template_keyword_period_upper_ten,
                R.string.template_keyword_period_center_ten, R.string.template_keyword_period_sub_ten),
                TenDayTemplateLambda(0)
            )
        }
        registerKeywords(context, intArrayOf(R.string.repeat_off_keyword1, R.string.repeat_off_keyword2,
            R.string.repeat_off_keyword3, R.string.repeat_off_keyword4
            ), AlarmSnoozeFilter(1)
        )

        registerKeywords(context, intArrayOf(R.string.checklist1_keyword, R.string.checklist2_keyword), CheckListTemplateLambda())

        registerKeywords(context, intArrayOf(R.string.reminder_keyword3, R.string.reminder_keyword2, R.string.reminder_keyword1),
            ReminderLambda(0))
    }

    companion object {
        /**
         * Holds the shared registry; it starts null and nothing in this class assigns it.
         */
        @JvmField
        var instance: TemplateKeywordRegistry? = null

        /** Hands out the shared registry, creating it on first use. */
        @JvmField
        val handler = InstanceProvider()
    }
}
