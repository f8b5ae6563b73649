/*
 * Runs once the stored reminder has been fetched for an edit: it checks guard conditions, merges
 * the incoming reminder's fields into a copy of the stored one, and saves that copy. The incoming
 * reminder, the bundle of request options and responseCallback come from EditReminderHandler; the
 * stored reminder arrives as the onReminder argument. Each early exit calls
 * responseCallback.onResult once; otherwise the result comes from the callbacks passed to
 * addReminder. The local pass carries the merge outcome: negative means a rejected request, while
 * 1 or 0 go on to the unchanged check and the save.
 */
package app.reminder.create

import app.util4.AlarmUtils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import callbacks.ReminderCallback
import com.samsung.android.app.calendar.commonlocationpicker.ScrollEventCollector
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.base.utils.PermissionUtil
import com.samsung.android.app.reminder.base.utils.ReminderCopyUtils
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.AlarmTimeUtils
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.ReminderUtils
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData
import app.reminder.create.EditReminderHandler.Companion.copyPlaceAlarm
import app.reminder.create.EditReminderHandler.Companion.isPlaceEvent
import app.reminder.create.EditReminderHandler.Companion.isTimeEvent
import helper.ReminderHelper
import app.log3.WelnetixUtils
import output.OutputUtils
import repositories.RepositoryProvider
import app.calendar.ui.RepeatRules
import repository.ReminderRepository
import app.log2.ResourceUtils
import java.util.Arrays
import java.util.Calendar
import java.util.TimeZone

class EditConfirmCallback(
    val responseCallback: ReminderCallback,
    val handler: EditReminderHandler,
    val bundle: Bundle,
    val context: Context,
    val reminder: Reminder
) : com.samsung.android.app.reminder.model.repository.ReminderCallback {
    /**
     * Guards run in this order: completed reminder, group type 2 with time repeat 6 or 7, an error
     * reason already in the bundle, then the add-location case. Each one reports and returns, so
     * the merge below only sees requests that passed all of them.
     */
    override fun onReminder(originalReminder: Reminder) {

        if (originalReminder.isCompleted) {
            responseCallback.onResult(ReminderHelper.buildErrorResult("-6"))
            return
        } else if (originalReminder.groupType == 2
            && (bundle.getInt("CreateReminderTimeRepeat", 0)
                    in listOf(6, 7))
        ) {
            // The reason is written into the bundle as well as into the result, so anything
            // reading SaveErrorReason from this bundle afterwards sees -10.
            bundle.putInt("SaveErrorReason", -10)
            val saved = ReminderHelper.buildErrorResult("-10")
            WelnetixUtils.logErrorIfEnabled("[EDIT CONFIRM ASYNC] Result: " + saved)
            responseCallback.onResult(saved)
            return
        }
        val errorReason = bundle.getInt("SaveErrorReason", 0)
        // -2 leads to the add-location screen below
        if (errorReason < 0 && errorReason != -2) {
            // A negative reason other than -2 already in the bundle is reported as an edit error;
            // the reason passed to the result comes from OutputUtils.getSaveErrorReason(bundle).
            WelnetixUtils.logError("[EDIT CONFIRM ASYNC] ErrorCode: $errorReason")

            val errorResult = ReminderHelper.buildEditErrorResult(
                context,
                originalReminder,
                bundle,
                OutputUtils.getSaveErrorReason(bundle)
            )
            WelnetixUtils.logErrorIfEnabled("[EDIT CONFIRM ASYNC] Result: $errorResult")
            responseCallback.onResult(errorResult)
            return
        } else if (errorReason == -2 || (isPlaceEvent(
                originalReminder.eventType
            )
                    && reminder.alarmPlace == null
                    && bundle.getInt("CreateReminderPlaceRepeat", 0) != 0
                    && (originalReminder.alarm != null && bundle.getInt(
                "CreateReminderPlaceRepeat", 0
            ) != originalReminder.alarm!!.repeatType)
                    && PermissionUtil.getLocationPermissionLevel(context) != 0)
        ) {
            // Reached for reason -2, or when a place-type stored reminder gets no place from the
            // request while the bundle asks for a nonzero place repeat that differs from the
            // stored alarm's repeatType and the location permission level is nonzero. The
            // add-location screen is opened in a new task with the request extras, and the caller
            // still receives an edit error result, so nothing is saved here.
            val intent = Intent("com.samsung.android.app.reminder.action.addLocationReminder")
            intent.setPackage("com.samsung.android.app.reminder")
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            WelnetixUtils.putReminderExtras(intent, bundle)
            ActivityLauncher.startActivityFromSubScreen(context, intent)

            val errorResult = ReminderHelper.buildEditErrorResult(
                context,
                originalReminder,
                bundle,
                OutputUtils.getSaveErrorReason(bundle)
            )
            WelnetixUtils.logErrorIfEnabled("[EDIT CONFIRM ASYNC] Result: $errorResult")
            responseCallback.onResult(errorResult)
            return
        }

        // Changes go to a copy so that originalReminder stays untouched for the isEqual comparison
        // and for the error results built from it.
        val editReminder = ReminderCopyUtils.copyReminder(originalReminder)
        // Keeps -7 only when one of the two validation checks below fails; the pass < 0 test then
        // reports "-7" as the error code.
        var pass = -7
        val isTimeRepetitionPresent = bundle.containsKey("CreateReminderTimeRepeat")
        val isPlaceRepetitionPresent = bundle.containsKey("CreateReminderPlaceRepeat")
        val editDefaultTime = bundle.getLong("EditDefaultTime", -1L)
        val allDay = bundle.getBoolean("CreateReminderAllDay", false)
        val editRepeatType = bundle.getInt("CreateReminderTimeRepeat", 0)
        val editRepeatDays = bundle.getInt("CreateReminderDays")
        val editRepeatInterval = bundle.getInt("CreateReminderTimeRepeatInterval", 1)
        val editRepeatCount = bundle.getInt("CreateReminderTimeRepeatCount", 0)
        val editEndDuration = bundle.getLong("CreateReminderTimeRepeatEndDuration", 0L)
        // Event types as they were before any change below
        val editEventType = editReminder.eventType
        val srcEventType = reminder.eventType

        // Validation is skipped for all-day requests. A place repeat is rejected when neither the
        // incoming nor the stored event type is a place type; a time repeat is rejected when no
        // EditDefaultTime was sent and neither type is a time type. For example, type 3 on both
        // sides with a place repeat present leaves pass at -7.
        if (!allDay
            && isPlaceRepetitionPresent && !isPlaceEvent(srcEventType) && !isPlaceEvent(
                editEventType
            )
        ) {
            WelnetixUtils.logError("[EDIT CONFIRM ASYNC] Invalid Place repetition")
        } else if (!allDay
            && isTimeRepetitionPresent && editDefaultTime == -1.toLong() && !isTimeEvent(
                srcEventType
            ) && !isTimeEvent(editEventType)
        ) {
            WelnetixUtils.logError("[EDIT CONFIRM ASYNC] Invalid Time repetition")
        } else {
            // Records whether the request carried an explicit date; the dates branch keeps the
            // stored alarm's time only when it did not.
            val isDateTime =
                bundle.containsKey("CreateReminderDateTime")
            // Branches are tried in order and only the first match applies: incoming time type,
            // incoming dates with type 0 or 9, incoming place type, repeat-only change on a stored
            // time alarm, repeat-only change on a stored place alarm, and a new time alarm from
            // EditDefaultTime. When none matches, pass becomes 0, which is not an error.
            if (isTimeEvent(srcEventType)) {
                val editAlarm = editReminder.alarmTime
                val srcAlarm = reminder.alarmTime
                val srcDates = editReminder.dates
                // The stored dates are kept in srcDates before being cleared because the no-alarm
                // path below may borrow their repeat rule; a reminder merged here ends up with no
                // dates.
                editReminder.dates = null
                editReminder.eventType = reminder.eventType

                if (editAlarm != null && isTimeEvent(editEventType)) {
                    // Relies on the incoming reminder having an alarmTime whenever its event type
                    // is a time type. The stored alarm object is updated in place, so its other
                    // fields survive while the remind time comes from the request.
                    editAlarm.remindTime = srcAlarm!!.remindTime
                    val editRRule = editAlarm.rrule
                    val srcRRule = srcAlarm.rrule
                    val srcWeekdays = srcAlarm.repeatWeekdays
                    // Rule priority: a non-empty incoming rule replaces everything; otherwise the
                    // stored rule is rebuilt, using new weekdays when the request sent any;
                    // otherwise new weekdays alone produce a fresh rule; with none of these the
                    // stored rule stays.
                    if (srcRRule != null && srcRRule.isNotEmpty()) {
                        WelnetixUtils.logInfo("[EDIT CONFIRM ASYNC] New R Rule exist")
                        editAlarm.setRRuleAndRepeatType(srcRRule)
                    } else if (editRRule != null && editRRule.isNotEmpty()) {
                        // Create a RepeatData object with the rule string
                        val repeatData = RepeatData(editRRule, false, true, TimeZone.getDefault().id)
                        val rrule: String
                        // Frequency 3 is the branch the logs call weekly; its day-of-week set is
                        // replaced before the rule is rebuilt around the new remind time.
                        if (3 == repeatData.frequency) {
                            if (srcWeekdays == 0) {
                                WelnetixUtils.logInfo("[EDIT CONFIRM ASYNC] Only Original Rule(weekly) exist")
                                val remindTime = Calendar.getInstance().apply {
                                    timeInMillis = srcAlarm.remindTime
                                }
                                val weekdays = BooleanArray(7)
                                Arrays.fill(weekdays, false)
                                // With no new weekdays the single repeat day is the weekday of the
                                // new remind time. Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to
                                // SATURDAY = 7, so a Wednesday (4) sets weekdays[3].
                                weekdays[remindTime[Calendar.DAY_OF_WEEK] - 1] = true
                                repeatData.setRepeatDayOfWeeks(weekdays)
                                rrule = RepeatRules.buildRRule(repeatData, remindTime, false)
                            } else {
                                WelnetixUtils.logInfo("[EDIT CONFIRM ASYNC] Original Rule(weekly) and New weekdays exist")
                                val remindTime = Calendar.getInstance().apply {
                                    timeInMillis = srcAlarm.remindTime
                                }
                                // A repeat count takes precedence over an end date; when both are
                                // zero the duration parsed from the stored rule is kept.
                                if (editRepeatCount > 0) {
                                    WelnetixUtils.logInfo("[EDIT CONFIRM ASYNC] Count value exist")
                                    val repeatDuration = repeatData.repeatDuration
                                    repeatDuration.endCount = editRepeatCount
                                    repeatDuration.type = 1
                                    repeatData.repeatDuration = repeatDuration
                                } else if (editEndDuration > 0) {
                                    WelnetixUtils.logInfo("[EDIT CONFIRM ASYNC] End Duration exist")
                                    val repeatDuration = repeatData.repeatDuration
                                    val dateCal = Calendar.getInstance()
                                    dateCal.timeInMillis = editEndDuration
                                    // The zone is switched after the instant is set, so the fields
                                    // are recomputed in UTC and the end becomes 23:59:59 UTC on
                                    // the UTC day containing editEndDuration; an instant at 22:00
                                    // UTC keeps its day and only moves to 23:59:59.
                                    dateCal.timeZone = TimeZone.getTimeZone("UTC")
                                    dateCal[Calendar.HOUR_OF_DAY] = 23
                                    dateCal[Calendar.MINUTE] = 59
                                    dateCal[Calendar.SECOND] = 59
                                    repeatDuration.endDate = dateCal
                                    repeatDuration.type = 2
                                    repeatData.repeatDuration = repeatDuration
                                }
                                // The incoming weekday value is converted into the per-day form
                                // that setRepeatDayOfWeeks takes, as the BooleanArray does in the
                                // branch above.
                                val weekdays =
                                    AlarmTimeUtils.convertOldWeekdays(srcWeekdays)
                                repeatData.setRepeatDayOfWeeks(weekdays)
                                rrule = RepeatRules.buildRRule(repeatData, remindTime, false)
                            }
                        } else {
                            // For other frequencies without new weekdays, the stored rule is only
                            // rebuilt around the new remind time.
                            if (srcWeekdays == 0) {
                                WelnetixUtils.logInfo("[EDIT CONFIRM ASYNC] Only Original Rule(none weekly) exist")
                                val remindTime = Calendar.getInstance().apply {
                                    timeInMillis = srcAlarm.remindTime
                                }
                                rrule = RepeatRules.buildRRule(repeatData, remindTime, false)
                            } else {
                                WelnetixUtils.logInfo("[EDIT CONFIRM ASYNC] Original Rule(none weekly) and New weekdays exist")
                                val remindTime = Calendar.getInstance().apply {
                                    timeInMillis = srcAlarm.remindTime
                                }
                                // With new weekdays on a non-weekly stored rule, the stored rule
                                // is not reused: makeRRule builds one from type 2, the new remind
                                // time, the weekdays and the bundle's interval, count and end
                                // duration.
                                rrule = AlarmTimeUtils.makeRRule(
                                    2,
                                    srcAlarm.remindTime,
                                    srcWeekdays,
                                    editRepeatInterval,
                                    editRepeatCount,
                                    editEndDuration
                                )
                            }
                        }
                        // Both sub-branches above assign rrule before it is stored on the stored
                        // alarm.
                        editAlarm.setRRuleAndRepeatType(rrule)
                    } else if (srcWeekdays != 0) {
                        WelnetixUtils.logInfo("[EDIT CONFIRM ASYNC] Both Rule doesn't exist but New weekdays does")
                        val remindTime = Calendar.getInstance().apply {
                            timeInMillis = srcAlarm.remindTime
                        }
                        // Neither side has a rule but the request has weekdays, so a rule is built
                        // with type 0 from the new remind time and those weekdays only.
                        editAlarm.setRRuleAndRepeatType(
                            AlarmTimeUtils.makeRRule(
                                0, srcAlarm.remindTime, srcWeekdays
                            )
                        )
                    }
                } else {
                    // Reached when the stored reminder has no time alarm or is not a time type;
                    // the incoming alarm is adopted whole instead of merged.
                    WelnetixUtils.logInfo("[EDIT CONFIRM ASYNC] Original Reminder doesn't have alarm")
                    if (srcDates != null) {
                        val datesRRule = srcDates.rrule
                        // A repeat rule from the stored dates is carried onto the incoming alarm
                        // only when that alarm exists and has no rule of its own.
                        if (datesRRule != null && datesRRule.isNotEmpty()) {
                            val srcRRule = srcAlarm?.rrule
                            if ((srcRRule == null || srcRRule.isEmpty()) && srcAlarm != null) {
                                srcAlarm.setRRuleAndRepeatType(srcDates.rrule)
                            }
                        }
                    }
                    editReminder.alarmTime = srcAlarm
                }
                // A type that is both time and place, such as 8, also gets its place alarm merged;
                // otherwise place and occasion alarms are cleared.
                if (isPlaceEvent(srcEventType)) {
                    copyPlaceAlarm(
                        editReminder,
                        reminder,
                        editEventType,
                        isPlaceRepetitionPresent,
                        bundle
                    )
                } else {
                    editReminder.alarmPlace = null
                    editReminder.alarmOccasion = null
                }
                pass = 1
            } else if (reminder.dates != null && (srcEventType == 0 || srcEventType == 9)) {
                // Dates branch for incoming type 0 or 9: the copy loses its time and place alarms
                // and is set to type 0; for type 9 a place alarm is merged back below while
                // eventType stays 0.
                val editAlarm = editReminder.alarmTime
                editReminder.alarmTime = null
                editReminder.alarmPlace = null
                editReminder.eventType = 0
                var rrule = reminder.dates?.rrule
                // When the incoming dates lack a rule it is taken from the stored dates, or, if
                // the stored reminder had no dates, from the stored alarm; the value is written
                // back into the incoming dates, so stored dates without a rule set null there.
                if (rrule == null || ResourceUtils.isBlank(rrule)) {
                    if (editReminder.dates == null) {
                        if (editAlarm != null) {
                            editAlarm.rrule?.let { rrule = it }
                        }
                    } else {
                        rrule = editReminder.dates?.rrule
                    }
                    reminder.dates?.setRRule(rrule)
                }
                // Without an explicit date in the request, the stored alarm's remind time becomes
                // the date.
                if (!isDateTime && editAlarm != null) {
                    reminder.dates!!.setDate(editAlarm.remindTime)
                }
                // The copy takes the incoming dates object itself, including the rule set above.
                editReminder.dates = reminder.dates
                if (isPlaceEvent(srcEventType)) {
                    copyPlaceAlarm(
                        editReminder,
                        reminder,
                        editEventType,
                        isPlaceRepetitionPresent,
                        bundle
                    )
                } else {
                    editReminder.alarmPlace = null
                    editReminder.alarmOccasion = null
                }
                pass = 1
            } else if (isPlaceEvent(srcEventType)) {
                // Place-only change: time and date settings are dropped and the place alarm is
                // merged or adopted through copyPlaceAlarm.
                editReminder.alarmTime = null
                editReminder.dates = null
                copyPlaceAlarm(
                    editReminder,
                    reminder,
                    editEventType,
                    isPlaceRepetitionPresent,
                    bundle
                )
                pass = 1
            } else if (isTimeRepetitionPresent && isTimeEvent(editEventType) && editReminder.alarmTime != null) {
                val editAlarm = editReminder.alarmTime
                // Only the repeat of the stored time alarm changes. Type 0 just resets repeatType;
                // any other type rebuilds the rule around the stored remind time from the bundle's
                // days, interval, count and end duration.
                if (editRepeatType != 0) {
                    editAlarm!!.setRRuleAndRepeatType(
                        AlarmTimeUtils.makeRRule(
                            editRepeatType, editAlarm.remindTime, editRepeatDays, editRepeatInterval, editRepeatCount, editEndDuration
                        )
                    )
                } else {
                    editAlarm!!.repeatType = editRepeatType
                }
                pass = 1
            } else if (isPlaceRepetitionPresent && isPlaceEvent(editEventType) && editReminder.alarmPlace != null) {
                // Only the stored place alarm's repeat type changes, taken from the bundle.
                editReminder.alarmPlace!!.repeatType =
                    bundle.getInt("CreateReminderPlaceRepeat", 0)
                pass = 1
            } else if (isTimeRepetitionPresent && editDefaultTime != -1.toLong() && !isTimeEvent(
                    srcEventType
                ) && !isTimeEvent(editEventType)
            ) {
                // Neither side is a time type but the request carries a repeat and an
                // EditDefaultTime, so a new alarm with id -1 is created for the stored uuid at
                // that time with days from EditDefaultDays; a nonzero repeat type then adds a
                // rule.
                val time = AlarmTime(
                    -1,
                    editReminder.uuid,
                    editRepeatType,
                    AlarmUtils.getNotificationType(context),
                    editDefaultTime,
                    bundle.getInt("EditDefaultDays"),
                    0
                )
                if (editRepeatType != 0) {
                    time.setRRuleAndRepeatType(
                        AlarmTimeUtils.makeRRule(
                            editRepeatType, editDefaultTime, editRepeatDays, editRepeatInterval, editRepeatCount, editEndDuration
                        )
                    )
                }
                editReminder.alarmTime = time
                pass = 1
            } else {
                // No branch matched; 0 still passes the pass < 0 test below, so the request goes
                // on to the unchanged check.
                pass = 0
            }
            // Runs after any branch and sets pass to 1 whenever the request carries type 1
            // contents, even when the branch left 0. The incoming title is retyped to 4 for group
            // type 2 and replaces the stored title only when the texts differ ignoring case; a
            // case-only change keeps the old contents entry while title still takes the new text.
            val template = reminder.getContentsByType(1)
            if (template != null) {
                template.contentsType =
                    if (editReminder.groupType == 2) 4 else 1
                val editContents = editReminder.contents
                val contentsList = editContents?.toMutableList()
                    ?: mutableListOf()
                val compareTitle = editReminder.getContentsByType(
                    if (editReminder.groupType == 2) 4 else 1
                )
                if (compareTitle != null) {
                    if (!template.text.equals(compareTitle.text, ignoreCase = true)) {
                        Contents.removeContentsByType(
                            contentsList,
                            if (editReminder.groupType != 2) 1 else 4
                        )
                        contentsList.add(template)
                    }
                } else {
                    contentsList.add(template)
                }
                editReminder.contents = contentsList
                editReminder.title = template.text
                ReminderUtils.updateSearchTitle(editReminder)
                pass = 1
            }
            val checklist = reminder.getContentsByType(3)
            // Checklist contents of type 3 are merged the same way, but only after something above
            // set pass to 1.
            if (pass == 1 && checklist != null) {
                val checklistItems = editReminder.contents
                val updatedChecklistItems =
                    checklistItems?.toMutableList() ?: mutableListOf()
                val templateChecklist = editReminder.getContentsByType(3)
                if (templateChecklist != null) {
                    if (!checklist.text.equals(templateChecklist.text, ignoreCase = true)) {
                        Contents.removeContentsByType(
                            updatedChecklistItems,
                            3
                        )
                        updatedChecklistItems.add(checklist)
                    }
                } else {
                    updatedChecklistItems.add(checklist)
                }
                editReminder.contents = updatedChecklistItems
            }
            if (pass == 1) {
                // Stamped only when a change was applied, so a pass of 0 leaves modifiedTime as
                // copied.
                editReminder.modifiedTime = Calendar.getInstance().time.time
            }
        }
        // Reached with -7 from the validation checks; that value is reported as the error reason.
        if (pass < 0) {
            val buildEditErrorResult1 = ReminderHelper.buildEditErrorResult(
                context, originalReminder, bundle, pass.toString()
            )
            responseCallback.onResult(buildEditErrorResult1)
            WelnetixUtils.logErrorIfEnabled("[EDIT CONFIRM ASYNC] Result: $buildEditErrorResult1")
            return
        }
        // Comparing against the untouched original catches requests that change nothing; -8 is
        // recorded in the bundle and reported without saving.
        if (editReminder.isEqual(originalReminder)) {
            WelnetixUtils.logWarning("[EDIT CONFIRM ASYNC] Nothing is changed")
            bundle.putInt(
                "SaveErrorReason",
                -8
            )
            val errorResult = ReminderHelper.buildEditErrorResult(
                context,
                originalReminder,
                bundle,
                "-8"
            )
            responseCallback.onResult(errorResult)
            WelnetixUtils.logErrorIfEnabled("[EDIT CONFIRM ASYNC] Result: $errorResult")
            return
        }

        // The merged copy is written through addReminder; the outcome reaches responseCallback
        // through EditSuccessCallback or the error callback.
        val repository = RepositoryProvider.getReminderRepository(context)
        val successCallback = EditSuccessCallback(
            handler,
            context,
            bundle,
            responseCallback
        )
        val errorCallback =
            ScrollEventCollector(responseCallback, handler)
        (repository as ReminderRepository).addReminder(
            context, editReminder, successCallback, errorCallback
        )
    }
}
