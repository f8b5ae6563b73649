/*
 * Builds preset reminders and also holds coroutine-context and integer helpers. createTemplate
 * turns a TemplateFormat into a TemplateItem around a new Reminder. Each supported branch sets a
 * title from string resources and reads the storage group type, group id and space id from shared
 * preferences. It then adds contents, dates, an alarm time or a place as the format needs;
 * unhandled formats give null. The coroutine helpers merge contexts for a child scope, copying or
 * merging CopyableThreadContextElement entries, and find the nearest undispatched coroutine in a
 * frame chain, while ceilDiv is a standalone rounding-up division.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.misc2

import android.content.Context
import app.core.ContextProvider
import app.model.ConditionPresetRepository
import repositories.RepositoryProvider
import app.util4.AlarmUtils
import app.misc2.MiscUtils.getDayStartMillis
import app.misc2.MiscUtils.getDayStartMillisBackup
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import com.samsung.android.app.reminder.data.template.TemplateFormat
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.PreNotify
import com.samsung.android.app.reminder.model.type.Reminder
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DispatchedCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.UndispatchedCoroutine
import kotlinx.coroutines.UndispatchedMarker
import java.util.Calendar
import java.util.UUID

// Combines the receiver with [context]; when either side reports copyable elements,
// both sides are folded through the helper operations before being joined.
fun CoroutineContext.withCoroutineContext(
    context: CoroutineContext,
    addAndroidContext: Boolean
): CoroutineContext {
    // Scans every receiver element; the flag turns true once any element is a
    // CopyableThreadContextElement, and an empty context yields false.
    val receiverHasCoroutineContext = fold(
        initial = false,
        operation = { result: Boolean, element: CoroutineContext.Element -> result || element is CopyableThreadContextElement<*> }
    )

    // Same scan over the incoming context; the two flags decide whether the plain join below is
    // enough and whether leftovers need copying later.
    val contextHasCoroutineContext = context.fold(
        initial = false,
        operation = { result: Boolean, element: CoroutineContext.Element -> result || element is CopyableThreadContextElement<*> }
    )

    // With no copyable element on either side a plain plus suffices, and elements of [context]
    // replace receiver elements that share a key.
    if (!receiverHasCoroutineContext && !contextHasCoroutineContext) {
        return this + context
    }

    // Starts as the whole incoming context; each receiver element that gets merged removes its key
    // here, so only unmatched incoming elements remain for the final join.
    var leftoverContext = context

    // Rebuilds the receiver one element at a time: ordinary elements pass through unchanged, while
    // copyable ones are merged with or copied for the child.
    val mergedContext = this.fold<CoroutineContext>(
        initial = EmptyCoroutineContext,
        operation = { result: CoroutineContext, element: CoroutineContext.Element ->
            if (element !is CopyableThreadContextElement<*>) return@fold result + element
            val newElement = leftoverContext[element.key]
            if (newElement == null) {
                // No incoming element shares this key: the element is copied for the child only
                // when addAndroidContext is true, otherwise the receiver's own instance is kept;
                // newScopeContext passes true.
                result + if (addAndroidContext) element.copyForChild() else element
            } else {
                // Dropping the key keeps the incoming element out of the final join, where it
                // would otherwise replace the merged result.
                leftoverContext = leftoverContext.minusKey(element.key)
                // The receiver element and the same-key incoming element are combined by the
                // receiver's mergeForChild.
                result + element.mergeForChild(newElement)
            }
        }
    )

    // Only when the incoming side had copyable elements are the unmatched ones copied for the
    // child; other leftovers stay as they are. Example: the receiver holds A and the context holds
    // a copyable B under another key, so B reaches this step and is added as B.copyForChild().
    if (contextHasCoroutineContext) {
        leftoverContext = leftoverContext.fold<CoroutineContext>(
            initial = EmptyCoroutineContext,
            operation = { result: CoroutineContext, element: CoroutineContext.Element ->
                if (element is CopyableThreadContextElement<*>) result + element.copyForChild() else result + element
            }
        )
    }

    // Leftovers go on the right, so for any key still present on both sides the incoming element
    // wins.
    return mergedContext + leftoverContext
}

// Merges the scope's context with [context] and adds the default dispatcher when no interceptor is present.
fun CoroutineScope.newScopeContext(context: CoroutineContext): CoroutineContext {
    // Copying is turned on, so copyable elements of the scope that have no counterpart in
    // [context] are copied for the new scope.
    val combined = this.coroutineContext.withCoroutineContext(context, true)
    val defaultDispatcher = Dispatchers.Default
    // Dispatchers.Default is added only when the merged context has no ContinuationInterceptor,
    // for example a scope holding just a Job plus an empty context; a dispatcher already present
    // is kept. The identity check skips the plus when the result already is Dispatchers.Default
    // itself.
    return if (combined !== defaultDispatcher && combined[ContinuationInterceptor] == null) {
        combined + defaultDispatcher
    } else {
        combined
    }
}

// Walks the caller frames up to the nearest undispatched coroutine and saves the thread context on it.
internal fun tryResumeUndispatched(
    scope: Continuation<*>,
    fallback: CoroutineContext,
    onContextSkip: Any?
): UndispatchedCoroutine<*>? {

    // Two conditions gate the search: the continuation must expose caller frames and [fallback]
    // must carry UndispatchedMarker; otherwise null comes back without any walk.
    val isFrame = scope is CoroutineStackFrame
    var result: UndispatchedCoroutine<*>? = null

    if (isFrame && fallback[UndispatchedMarker] != null) {
        var frame: CoroutineStackFrame = scope as CoroutineStackFrame

        // The walk begins at the caller of [scope], so [scope] itself is never returned; it stops
        // at a DispatchedCoroutine, at the end of the chain (null caller) or at the first
        // UndispatchedCoroutine.
        while (frame !is DispatchedCoroutine<*>) {
            frame = frame.callerFrame ?: break
            if (frame is UndispatchedCoroutine<*>) {
                result = frame
                break
            }
        }

        // Only a found coroutine records [fallback] and onContextSkip; when none is found nothing
        // is saved and the result is null.
        result?.saveThreadContext(fallback, onContextSkip)
        return result
    }

    return result
}

/**
 * Integer division rounded toward positive infinity. Kotlin division truncates toward zero, so the
 * quotient is raised by one only when a remainder exists and both operands share a sign (their xor
 * is non-negative). Examples: 7 and 2 give 3 remainder 1 with matching signs, so 4; -7 and 2 give
 * -3 remainder -1 with differing signs, so -3; 6 and 3 divide exactly to 2. A zero denominator
 * throws ArithmeticException at the division.
 */
fun ceilDiv(numerator: Int, denominator: Int): Int {
    val quotient = numerator / denominator
    // The remainder is rebuilt from the quotient; its sign follows the numerator, and zero means
    // the division was exact.
    val remainder = numerator - denominator * quotient

    return if (remainder != 0 && (numerator xor denominator) >= 0) {
        quotient + 1
    } else {
        quotient
    }
}

/**
 * Every call draws a fresh random UUID, so each result carries a distinct reminder id; the item
 * type is always 1, while openCondition and start time differ by branch.
 */
fun createTemplate(context: Context, format: TemplateFormat): TemplateItem? {
    // Fallbacks for when the preference is missing, null or stored as another type; the branch
    // that runs reassigns them before use.
    var defaultSpaceId = "LOCAL_SPACE"
    var defaultGroupId = "LOCAL_GROUP"

    when (format) {
        TemplateFormat.CHECK_LIST_TEMPLATE -> {

            val uuid = UUID.randomUUID().toString()
            val reminder = Reminder(uuid)

            // Title is read from string resources through the given context.
            reminder.title = context.getString(R.string.drive_sync_task_check_list)

            val contentsList = ArrayList<Contents>()
            // Three identical Contents entries, each tied to this reminder's uuid, handed over as
            // one list.
            contentsList.add(Contents(-1, uuid, 2, context.getString(R.string.release_notes), false))
            contentsList.add(Contents(-1, uuid, 2, context.getString(R.string.release_notes), false))
            contentsList.add(Contents(-1, uuid, 2, context.getString(R.string.release_notes), false))
            reminder.setContents(contentsList)
            // Group type falls back to 0 when the preference is unset.
            reminder.groupType = PreferenceUtils.getPreferences(context).getInt("settings_default_storage_group_type", 0)

            val prefs = PreferenceUtils.getPreferences(context)
            // getString throws ClassCastException when the key holds a non-string value; that case
            // and a null result both fall back to LOCAL_GROUP.
            defaultGroupId = try {
                prefs.getString("settings_default_storage_group_id", "LOCAL_GROUP") ?: defaultGroupId
            } catch (e: ClassCastException) {
                defaultGroupId
            }

            reminder.groupId = defaultGroupId

            val prefs2 = PreferenceUtils.getPreferences(context)
            // Same read for the space id, with LOCAL_SPACE as the fallback.
            defaultSpaceId = try {
                prefs2.getString("settings_default_storage_space_id", "LOCAL_SPACE") ?: defaultSpaceId
            } catch (e: ClassCastException) {
                defaultSpaceId
            }

            reminder.spaceId = defaultSpaceId
            // Check list: openCondition 1 and start time 0, since no date is set.
            return TemplateItem(1, 1, TemplateFormat.CHECK_LIST_TEMPLATE, reminder, 0L)
        }

        TemplateFormat.EARLY_REMINDER_TEMPLATE -> {

            val uuid = UUID.randomUUID().toString()
            val reminder = Reminder(uuid)

            reminder.title = context.getString(R.string.drive_sync_task_early_reminder)
            reminder.groupType = PreferenceUtils.getPreferences(context).getInt("settings_default_storage_group_type", 0)

            val prefs = PreferenceUtils.getPreferences(context)
            defaultGroupId = try {
                prefs.getString("settings_default_storage_group_id", "LOCAL_GROUP") ?: defaultGroupId
            } catch (e: ClassCastException) {
                defaultGroupId
            }

            reminder.groupId = defaultGroupId

            val prefs2 = PreferenceUtils.getPreferences(context)
            defaultSpaceId = try {
                prefs2.getString("settings_default_storage_space_id", "LOCAL_SPACE") ?: defaultSpaceId
            } catch (e: ClassCastException) {
                defaultSpaceId
            }

            reminder.spaceId = defaultSpaceId

            val dates = Dates()
            dates.reminderUuid = uuid

            val cal = Calendar.getInstance()
            // Field 5 is Calendar.DATE, so this moves seven days ahead with month and year rolling
            // over, e.g. 28 March becomes 4 April.
            cal.add(5, 7)

            // Arguments are day, month and year, with the month passed as Calendar's zero-based
            // value.
            dates.setDate(
                cal.get(Calendar.DAY_OF_MONTH),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.YEAR)
            )
            // All-day, so only the date matters for this reminder.
            dates.allDay = true
            reminder.dates = dates

            // A single pre-notification entry, attached just below.
            val preNotifyList = listOf<PreNotify>(
                PreNotify(1, "d", 0),
            )

            // The list goes on the alarm time when the reminder carries one; this branch sets none
            // itself, so otherwise it lands on the dates set above.
            val alarmTime = reminder.alarmTime
            if (alarmTime != null) {
                alarmTime.setPreNotifyList(preNotifyList)
            } else {
                reminder.dates?.setPreNotifyList(preNotifyList)
            }

            // openCondition 3; start time comes from the dates, or 0 when they are absent.
            return TemplateItem(
                1,
                3,
                TemplateFormat.EARLY_REMINDER_TEMPLATE,
                reminder,
                reminder.dates?.startTime ?: 0L
            )
        }

        TemplateFormat.PICK_UP_TEMPLATE -> {

            val cal = Calendar.getInstance()
            cal.set(Calendar.DAY_OF_MONTH, 25)

            val uuid = UUID.randomUUID().toString()
            val reminder = Reminder(uuid)

            reminder.title = context.resources.getString(R.string.pick_question_my_surpluses_check)
            reminder.groupType = PreferenceUtils.getPreferences(context).getInt("settings_default_storage_group_type", 0)

            val prefs = PreferenceUtils.getPreferences(context)
            defaultGroupId = try {
                prefs.getString("settings_default_storage_group_id", "LOCAL_GROUP") ?: defaultGroupId
            } catch (e: ClassCastException) {
                defaultGroupId
            }

            reminder.groupId = defaultGroupId

            val prefs2 = PreferenceUtils.getPreferences(context)
            defaultSpaceId = try {
                prefs2.getString("settings_default_storage_space_id", "LOCAL_SPACE") ?: defaultSpaceId
            } catch (e: ClassCastException) {
                defaultSpaceId
            }

            reminder.spaceId = defaultSpaceId

            // The cast throws ClassCastException if the provider returns another repository type;
            // preset id 1 is then looked up.
            val repository = RepositoryProvider.getPresetRepository(context) as ConditionPresetRepository
            val preset = repository.queryPreset(1)
            // With no stored preset the reminder keeps only its title and storage settings.
            if (preset != null) {
                val place = AlarmPlace()
                place.reminderUuid = uuid
                // Transition type 2 here against 1 in the daily-home branch; the location fields
                // are copied from the preset.
                place.transitionType = 2
                place.latitude = preset.latitude
                place.longitude = preset.longitude
                place.address = preset.address
                place.placeOfInterest = preset.placeOfInterest
                place.unifiedProfileType = 1
                place.unifiedProfileName = preset.placeOfInterest
                // The during window runs from getDayStartMillisBackup to getDayStartMillis, both
                // read at call time.
                place.duringOptionStartTime = getDayStartMillisBackup()
                place.duringOptionEndTime = getDayStartMillis()
                place.radius = preset.radius
                place.eventStatus = 1
                place.repeatType = 10
                // Alert type follows the current notification setting.
                place.alertType = AlarmUtils.getNotificationType(context)
                reminder.setAlarmPlace(place)
            }

            // openCondition 2 and start time 0.
            return TemplateItem(1, 2, TemplateFormat.PICK_UP_TEMPLATE, reminder, 0L)
        }

        TemplateFormat.MONTHLY_PAYMENT_TEMPLATE -> {

            val cal = Calendar.getInstance()
            // Day 25 of the current month even if already past: on 10 May the date is 25 May
            // ahead, and on 28 May it is still 25 May.
            cal.set(Calendar.DAY_OF_MONTH, 25)

            val uuid = UUID.randomUUID().toString()
            val reminder = Reminder(uuid)

            reminder.title = context.resources.getString(R.string.drive_sync_task_monthly_payment)
            val dates = Dates()

            dates.reminderUuid = uuid
            dates.setDate(
                cal.get(Calendar.DAY_OF_MONTH),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.YEAR)
            )

            // Repeats monthly on the 25th, matching the start date set above.
            dates.setRRule("FREQ=MONTHLY;WKST=SU;BYMONTHDAY=25")
            dates.allDay = true
            reminder.dates = dates
            reminder.groupType = PreferenceUtils.getPreferences(context).getInt("settings_default_storage_group_type", 0)

            val prefs = PreferenceUtils.getPreferences(context)
            defaultGroupId = try {
                prefs.getString("settings_default_storage_group_id", "LOCAL_GROUP") ?: defaultGroupId
            } catch (e: ClassCastException) {
                defaultGroupId
            }

            reminder.groupId = defaultGroupId

            val prefs2 = PreferenceUtils.getPreferences(context)
            defaultSpaceId = try {
                prefs2.getString("settings_default_storage_space_id", "LOCAL_SPACE") ?: defaultSpaceId
            } catch (e: ClassCastException) {
                defaultSpaceId
            }

            reminder.spaceId = defaultSpaceId

            return TemplateItem(
                1,
                3,
                TemplateFormat.MONTHLY_PAYMENT_TEMPLATE,
                reminder,
                reminder.dates?.startTime ?: 0L
            )
        }

        TemplateFormat.DAILY_HOME_TEMPLATE -> {

            val cal = Calendar.getInstance()
            // Today at 20:00:00, even when that time has already passed.
            cal.set(Calendar.HOUR_OF_DAY, 20)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)

            val uuid = UUID.randomUUID().toString()
            val reminder = Reminder(uuid)

            reminder.title = context.resources.getString(R.string.drive_sync_task_daily_dial_dryad_go_home)

            // The alarm starts at that time and repeats daily; the repeat type is given today's
            // day of week.
            val alarmTime = AlarmTime(uuid, cal.timeInMillis)
            alarmTime.setRRuleAndRepeatType("FREQ=DAILY;INTERVAL=1", Calendar.getInstance().get(Calendar.DAY_OF_WEEK))
            alarmTime.hasDuringOption()
            alarmTime.alertType = AlarmUtils.getNotificationType(context)
            reminder.alarmTime = alarmTime
            reminder.groupType = PreferenceUtils.getPreferences(context).getInt("settings_default_storage_group_type", 0)

            val prefs = PreferenceUtils.getPreferences(context)
            defaultGroupId = try {
                prefs.getString("settings_default_storage_group_id", "LOCAL_GROUP") ?: defaultGroupId
            } catch (e: ClassCastException) {
                defaultGroupId
            }

            reminder.groupId = defaultGroupId

            val prefs2 = PreferenceUtils.getPreferences(context)
            defaultSpaceId = try {
                prefs2.getString("settings_default_storage_space_id", "LOCAL_SPACE") ?: defaultSpaceId
            } catch (e: ClassCastException) {
                defaultSpaceId
            }

            reminder.spaceId = defaultSpaceId

            // Same preset lookup as the pick-up branch, but the place uses transition type 1.
            val repository2 = RepositoryProvider.getPresetRepository(context) as ConditionPresetRepository
            val preset2 = repository2.queryPreset(1)
            if (preset2 != null) {
                val place2 = AlarmPlace()
                place2.reminderUuid = uuid
                place2.transitionType = 1
                place2.latitude = preset2.latitude
                place2.longitude = preset2.longitude
                place2.address = preset2.address
                place2.placeOfInterest = preset2.placeOfInterest
                place2.unifiedProfileType = 1
                place2.unifiedProfileName = preset2.placeOfInterest
                place2.duringOptionStartTime = getDayStartMillisBackup()
                place2.duringOptionEndTime = getDayStartMillis()
                place2.radius = preset2.radius
                place2.eventStatus = 1
                place2.repeatType = 10
                place2.alertType = AlarmUtils.getNotificationType(context)
                reminder.setAlarmPlace(place2)
            }

            // Start time comes from the alarm's remind time, or 0 when there is no alarm time.
            return TemplateItem(
                1,
                2,
                TemplateFormat.DAILY_HOME_TEMPLATE,
                reminder,
                reminder.alarmTime?.remindTime ?: 0L
            )
        }

        TemplateFormat.WORKOUT_SCHEDULE_TEMPLATE -> {

            val cal = Calendar.getInstance()
            // Today at 19:00:00.
            cal.set(Calendar.HOUR_OF_DAY, 19)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)

            val uuid = UUID.randomUUID().toString()
            val reminder = Reminder(uuid)

            reminder.title = context.getString(R.string.drive_sync_task_workout_schedule)

            val alarmTime = AlarmTime(uuid, cal.timeInMillis)
            // Weekly on Tuesday and Thursday with weeks starting Sunday; unlike the daily branch
            // no day-of-week argument is passed.
            alarmTime.setRRuleAndRepeatType("FREQ=WEEKLY;INTERVAL=1;WKST=SU;BYDAY=TU,TH")
            alarmTime.hasDuringOption()
            alarmTime.alertType = AlarmUtils.getNotificationType(context)
            // Runs only after the rule and alert type are set, so it works on the weekly rule
            // already in place.
            alarmTime.updateNextFutureRepeatAlarm()

            reminder.alarmTime = alarmTime
            reminder.groupType = PreferenceUtils.getPreferences(context).getInt("settings_default_storage_group_type", 0)

            val prefs = PreferenceUtils.getPreferences(context)
            defaultGroupId = try {
                prefs.getString("settings_default_storage_group_id", "LOCAL_GROUP") ?: defaultGroupId
            } catch (e: ClassCastException) {
                defaultGroupId
            }

            reminder.groupId = defaultGroupId

            val prefs2 = PreferenceUtils.getPreferences(context)
            defaultSpaceId = try {
                prefs2.getString("settings_default_storage_space_id", "LOCAL_SPACE") ?: defaultSpaceId
            } catch (e: ClassCastException) {
                defaultSpaceId
            }

            reminder.spaceId = defaultSpaceId

            // Start time is read after that update, from the alarm's remind time.
            return TemplateItem(
                1,
                3,
                TemplateFormat.WORKOUT_SCHEDULE_TEMPLATE,
                reminder,
                reminder.alarmTime?.remindTime ?: 0L
            )
        }

        TemplateFormat.TEN_DAY_TEMPLATE -> {

            val uuid = UUID.randomUUID().toString()
            val reminder = Reminder(uuid)

            reminder.title = context.resources.getString(R.string.drive_sync_task_tenth_day)
            val dates = Dates()

            dates.reminderUuid = uuid

            val cal = Calendar.getInstance()
            // Starts from the current date.
            cal.timeInMillis = System.currentTimeMillis()

            dates.setDate(
                cal.get(Calendar.DAY_OF_MONTH),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.YEAR)
            )

            // Repeats on days 1, 11, 21 and 31 of every month.
            dates.setRRule("FREQ=MONTHLY;INTERVAL=1;WKST=SU;BYMONTHDAY=1,11,21,31")
            // Called after the rule is set; the value comes from the all_day_value preference,
            // default -540, widened to Long.
            dates.updateNextFutureRepeatAlarm(
                PreferenceUtils.getPreferences(context).getInt("all_day_value", -540).toLong()
            )

            // Holiday exclusion on and all-day.
            dates.setHolidayExclusion(true)
            dates.allDay = true
            reminder.dates = dates
            reminder.groupType = PreferenceUtils.getPreferences(context).getInt("settings_default_storage_group_type", 0)

            val prefs = PreferenceUtils.getPreferences(context)
            defaultGroupId = try {
                prefs.getString("settings_default_storage_group_id", "LOCAL_GROUP") ?: defaultGroupId
            } catch (e: ClassCastException) {
                defaultGroupId
            }

            reminder.groupId = defaultGroupId

            val prefs2 = PreferenceUtils.getPreferences(context)
            defaultSpaceId = try {
                prefs2.getString("settings_default_storage_space_id", "LOCAL_SPACE") ?: defaultSpaceId
            } catch (e: ClassCastException) {
                defaultSpaceId
            }

            reminder.spaceId = defaultSpaceId

            // openCondition 3; start time is read from the dates after the update.
            return TemplateItem(
                1,
                3,
                TemplateFormat.TEN_DAY_TEMPLATE,
                reminder,
                reminder.dates?.startTime ?: 0L
            )
        }

        else -> return null
    }
}
