/*
 * Connects app-function task requests (create, find, get, update, delete, show) to the reminder
 * repository, and converts between the Task schema and the reminder model. Each entry point gets
 * the application context from the invocation context, requires an unlocked device, and then
 * queries or saves through repository calls whose callbacks fill Ref holders that are read right
 * after the call returns. Reminder millisecond alarm times, all-day dates and RRULE text become
 * DateTime values and a "DTSTART…RRULE:" schedule string, and applySchedule parses them back.
 * Task.starred carries the all-day flag, and location carries the space id. dateTimeToMillis marks
 * a missing or invalid date with MILLIS_INVALID, and findTasks checks for that value.
 */
package com.samsung.android.app.reminder.data.crossappactions

import com.samsung.android.app.reminder.R

import android.app.PendingIntent
import android.content.Context
import android.content.SharedPreferences
import app.alarm.ReminderUtils2
import app.util4.AlarmUtils
import calendar.CalendarUtils
import app.reminder.callback.CallbackAdapter
import com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskParams
import com.google.android.appfunctions.schema.common.v1.tasks.FindTasksParams
import com.google.android.appfunctions.schema.common.v1.tasks.Task
import com.google.android.appfunctions.schema.common.v1.tasks.UpdateTaskParams
import com.google.android.appfunctions.schema.common.v1.types.Date
import com.google.android.appfunctions.schema.common.v1.types.DateTime
import com.google.android.appfunctions.schema.common.v1.types.TimeOfDay
import com.samsung.android.app.reminder.base.utils.NotificationUtils
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.repository.ReminderRepositoryUtils
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.AlarmTimeUtils
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SearchInput
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.libcalendar.common.purejava.time.Time
import com.samsung.android.libcalendar.time.CalendarTime
import app.log2.Logger2
import app.log2.ResourceUtils
import moneta.parcel.ErrorLogger
import kotlin.jvm.internal.Ref
import repositories.RepositoryProvider
import repository.ReminderRepository
import app.model.SearchHistoryRepository
import com.google.android.appfunctions.internal.AppFunctionInvocationContext
import java.util.Calendar
import java.util.TimeZone
import java.util.regex.Pattern

/**
 * Stateless singleton: all members are constants or functions, so calls share no mutable state
 * here.
 */
object TaskFunctions {
    private const val TAG = "TaskFunctions"
    /**
     * Sentinel returned by dateTimeToMillis for a null or invalid date; findTasks compares against
     * it to decide whether a time window was given.
     */
    const val MILLIS_INVALID = 100L
    /**
     * Upper bound on how many tasks findTasks returns, whatever limit the caller asks for.
     */
    private const val MAX_TASK_COUNT = 30

    /**
     * Rewrites the UNTIL value of a non-all-day RRULE between UTC and the given zone, keeping the
     * same instant. With addToRRule true, a local UNTIL is read as wall time in timezone and
     * written in UTC; with false, a UTC UNTIL is written as wall time in timezone. Example at
     * UTC+9 with addToRRule true: a 090000 UNTIL time becomes 000000.
     */
    fun adjustUntilTimeZone(
        rRule: String?,
        addToRRule: Boolean,
        allDay: Boolean?,
        timezone: TimeZone
    ): String? {
        // All-day rules, null rules and rules without UNTIL are returned unchanged.
        if (allDay == true || rRule == null ||
            rRule.contains("UNTIL=").not()
        )
            return rRule
        // Matches eight date digits, T, six time digits and an optional Z, taking only the first
        // UNTIL value.
        val matcher = Pattern.compile("(?<=UNTIL=)(\\d{8}T\\d{6}Z?)(?=;|\$)").matcher(rRule)
        val until: String
        if (matcher.find()) { until = matcher.group(1)} else {
            return rRule
        }

        val source: Time = CalendarTime.now()
        source.setFromRFC2445Format(until)

        val instance = Calendar.getInstance(timezone)

        // When converting out of UTC, the parsed fields are read as UTC wall time; otherwise they
        // are read as wall time in the target zone.
        if (addToRRule.not()) {
            instance.timeZone = TimeZone.getTimeZone("UTC")
        }
        instance.set(source.year, source.month, source.monthDay, source.hour, source.minute, source.second)

        val dest: Time = CalendarTime.now(timezone.toZoneId().id)
        // The destination zone is the reverse of the source zone, so the same instant is printed
        // in the other zone.
        if (addToRRule) {
            dest.setTimeZoneID("UTC")
        }
        dest.set(instance.timeInMillis)

        // Replaces the matched text in place, so other RRULE parts keep their order.
        return rRule.replace(until, dest.getRFC2445Format(false))
    }

    /**
     * Returns null for null, zero or negative millis. All-day values are read in UTC so that a
     * start stored as UTC midnight keeps its calendar day, and their time of day is forced to
     * 00:00:00. The zone string attached is always the device calendar zone.
     */
    fun millisToDateTime(millis: Long?, context: Context, allDay: Boolean?): DateTime? {
        Logger2.logInfo(TAG, "convertMillisecondToDateTime - $millis")
        if (millis == null || millis <= 0L) {
            return null
        }

        val c = Calendar.getInstance()
        if (allDay == true)
            c.timeZone = TimeZone.getTimeZone("UTC")

        c.timeInMillis = millis

        // Calendar months are zero-based and the schema month is one-based, so for example MONTH 0
        // becomes month 1.
        val date = Date(
            "",
            c[Calendar.YEAR],
            c[Calendar.MONTH] + 1,
            "",
            c[Calendar.DAY_OF_MONTH]
        )
        val timeOfDay = TimeOfDay(
            "", "",
            if (allDay == true) 0 else c[Calendar.HOUR_OF_DAY],
            if (allDay == true) 0 else c[Calendar.MINUTE],
            if (allDay == true) 0 else c[Calendar.SECOND],
            0
        )

        return DateTime("", "", CalendarUtils.getTimeZone(context), date, timeOfDay)
    }

    /**
     * Loads the reminders for the given ids and passes each one to
     * ReminderRepositoryUtils.refreshReminder, collecting their uuids. Ids that load no reminder
     * are left out of the result. If the load yields null, an empty list is returned.
     */
    fun deleteTasks(
        marker: AppFunctionInvocationContext,
        taskIds: List<String>
    ): List<String?> {
        Logger2.logInfo(TAG, "Reminder deleteTasks")
        val context = FunctionsUtils.getApplicationContext2(marker)
        FunctionsUtils.ensureDeviceUnlocked(context)

        val repository = RepositoryProvider.getReminderRepository(context)
        var deletedTasks = mutableListOf<String?>()

        // The callback stores the loaded list here. The value is read right after
        // getRemindersByUuids returns, so only a callback run before the call returns is seen.
        val reminders = Ref.ObjectRef<List<Reminder>?>()
        (repository as ReminderRepository).getRemindersByUuids(taskIds, CallbackAdapter(reminders),
            GetTasksFailureCallback(), false, true
        )
        val loaded = reminders.element
        if (loaded != null) {
            loaded.forEach { reminder ->
                ReminderRepositoryUtils.refreshReminder(repository, reminder)
                Logger2.logInfo(TAG, "Reminder deleteTasks success : ${reminder.uuid}")
                deletedTasks.add(reminder.uuid)
            }
            // Full-screen alerts are closed only when at least one reminder was handled.
            if(deletedTasks.isNotEmpty()){
                FunctionsUtils.finishFullScreenAlert(context, deletedTasks)
            }
            return deletedTasks
        }
        Logger2.logError(TAG, "Reminder deleteTasks fail")
        return listOf()
    }

    /**
     * Builds epoch millis from the DateTime fields in its own zone, with milliseconds zeroed. Null
     * or failing isInvalidDate gives MILLIS_INVALID. An unknown zone id resolves to GMT through
     * TimeZone.getTimeZone.
     */
    fun dateTimeToMillis(dueDate: DateTime?): Long {
        if (dueDate != null) {
            val timeZone = dueDate.timeZone
            val time = dueDate.timeOfDay
            val date = dueDate.date
            if (isInvalidDate(dueDate).not()) {
                Logger2.logInfo(TAG, "Time Zone : $timeZone")
                val c = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                c[Calendar.YEAR] = date.year
                // The schema month is one-based and Calendar wants zero-based, so for example
                // month 12 is stored as 11.
                c[Calendar.MONTH] = date.month - 1
                c[Calendar.DAY_OF_MONTH] = date.day
                c[Calendar.HOUR_OF_DAY] = time.hour
                c[Calendar.MINUTE] = time.minute
                c[Calendar.SECOND] = time.second
                c[Calendar.MILLISECOND] = 0
                Logger2.logInfo(TAG, "Time Millis : " + c.timeInMillis)
                return c.timeInMillis
            }
        }
        Logger2.logError(TAG, "Invalid Date")
        return MILLIS_INVALID
    }

    /**
     * Looks up one reminder by uuid through a single-item list. The result is whatever
     * ReminderByTaskIdCallback stored before the call returned, cast to Reminder, or null when
     * nothing was stored.
     */
    fun getReminder(repository: ListenerMarker, taskId: String): Reminder? {
        val reminder = Ref.ObjectRef<Any>()
        (repository as ReminderRepository).getRemindersByUuids(ArrayList(listOf(taskId)),
            ReminderByTaskIdCallback(taskId, reminder),
            TaskReminderFailureCallback(taskId), false, true
        )
        return reminder.element as Reminder?
    }

    /**
     * Converts every reminder loaded for taskIds into a Task with makeTask. If the load yields
     * nothing, the list is empty.
     */
    fun getTasks(marker: AppFunctionInvocationContext, taskIds: List<String>): List<Task> {
        Logger2.logInfo(TAG, "Reminder getTasks : $taskIds")
        val context = FunctionsUtils.getApplicationContext2(marker)
        FunctionsUtils.ensureDeviceUnlocked(context)

        val repository = RepositoryProvider.getReminderRepository(context)
        return buildList {
            val reminders = Ref.ObjectRef<List<Reminder>?>()
            (repository as ReminderRepository)
                .getRemindersByUuids(taskIds, CallbackAdapter(reminders), GetTasksFailureCallback(), false, true)
            reminders.element?.forEach { add(makeTask(context, it)) }
        }
    }

    /**
     * Checks only the range of each field: year above 0, month 1 to 12, day 1 to 31. It does not
     * check the day against the month's length, so day 31 of month 2 passes, and Calendar later
     * rolls it into the next month. Null counts as invalid.
     */
    fun isInvalidDate(dueDate: DateTime?): Boolean {
        if (dueDate != null) {
            val date = dueDate.date
            val year = date.year
            val month = date.month
            val day = date.day
            if (year > 0 && month > 0 && day > 0 && month <= 12 && day <= 31) {
                return false
            }
        }
        return true
    }

    /**
     * Maps a reminder into the schema Task. A null reminder gives a Task with empty id, title and
     * fields. All-day reminders take their time and rule from dates; others take them from
     * alarmTime.
     */
    fun makeTask(context: Context, reminder: Reminder?): Task {
        Logger2.logInfo(TAG, "makeTask")

        if (reminder == null) {
            return Task("", "", "")
        }

        val allDay = reminder.dates?.allDay ?: false
        val taskMillis = if (allDay) reminder.dates?.startTime else reminder.alarmTime?.alertTime
        val rRule = if (allDay) reminder.dates?.rrule else reminder.alarmTime?.rrule
        val taskId = reminder.uuid

        // Type 4 contents take precedence over type 1 whenever they exist, and their text is used
        // as the whole title.
        val title = if (reminder.getContentsByType(4) != null) reminder.getContentsByType(4)?.text
            else reminder.getContentsByType(1)?.text
        // On user builds only the title length is logged, not the text.
        Logger2.logInfo(TAG,
            "getTitle : " + if (Logger2.isUserBuild()) title?.length.toString() else title
        )
        // A null or empty title falls back to the localized new_reminder string.
        val taskTitle = if (title.isNullOrEmpty()) context.getString(R.string.new_reminder) else title

        val checked = reminder.isCompleted
        // A missing category or space id becomes the text "null" through the nullable toString.
        val taskCategoryId = reminder.spaceCategory?.spaceId.toString()
        val taskDueDate = millisToDateTime(taskMillis, context, allDay)
        // The rule's UNTIL is first moved from UTC to the default zone (addToRRule false), then
        // joined with the start time into one schedule string.
        val taskRecurrenceSchedule = makeRecurrenceSchedule(context, adjustUntilTimeZone(rRule, false, allDay, TimeZone.getDefault()), taskMillis, allDay)

        return Task(id = taskId, title = taskTitle, completed = checked, location = taskCategoryId, dueDate = taskDueDate, starred = allDay, notes = taskRecurrenceSchedule)
    }

    /**
     * Produces "DTSTART:TZID=<zone>:<time>\nRRULE:<rule>", where the separator is a literal
     * backslash followed by n, not a line break. It returns null unless both a rule and positive
     * millis exist. All-day starts are formatted in UTC and use the all-day RFC 2445 form.
     */
    private fun makeRecurrenceSchedule(context: Context, rRule: String?, millis: Long?, allDay: Boolean): String? {
        val builder = StringBuilder(512)
        Logger2.logInfo(TAG, "makeRecurrenceSchedule")
        if (rRule != null && millis != null && millis > 0L) {
            val time: Time = CalendarTime.now()
            if (allDay) {
                time.setTimeZoneID("UTC")
            }
            time.set(millis)
            val rfc2445Format = time.getRFC2445Format(allDay)
            Logger2.logInfo(TAG, "rfc2445 format : $rfc2445Format")
            return builder.append("DTSTART:TZID=").append(CalendarUtils.getTimeZone(context)).append(":").append(rfc2445Format)
                .append("\\nRRULE:").append(rRule).toString()
        }
        Logger2.logInfo(TAG, "rrule or time is null")
        return null
    }

    /**
     * Reads the first RFC 2445 date or date-time token in a schedule string as a DateTime. The
     * zone is UTC for all-day, otherwise the TZID value, falling back to the device calendar zone.
     * Seconds are always dropped. It returns null when no parsable token is found.
     */
    private fun convertRecurrenceScheduleToDateTime(context: Context, recurrenceSchedule: String?, allDay: Boolean?): DateTime? {
        Logger2.logInfo(TAG, "convertRecurrenceScheduleToDateTime - $allDay")
        if (recurrenceSchedule == null) {
            Logger2.logInfo(TAG, "recurrenceSchedule is null")
            return null
        }
        var timeZone = CalendarUtils.getTimeZone(context)
        // The word boundaries let the token follow "TZID=<zone>:" and precede the literal
        // backslash-n separator that makeRecurrenceSchedule writes.
        val matcher = Pattern.compile("\\b(\\d{8}[T]?\\d{0,6}Z?)\\b").matcher(recurrenceSchedule)
        var date: Date? = null
        var timeOfDay: TimeOfDay? = null
        if (matcher.find()) {
            Logger2.logInfo(TAG, "time : " + matcher.group())
            val time: Time = CalendarTime.now()
            if (time.setFromRFC2445Format(matcher.group())) {
                date = Date("", time.year, time.month + 1, "", time.monthDay)
                // A date without a time part keeps midnight
                val hour = if (allDay != true && matcher.group().contains("T")) time.hour else 0
                val minute = if (allDay != true && matcher.group().contains("T")) time.minute else 0
                timeOfDay = TimeOfDay("", "", hour, minute, 0, 0)
            }
        }
        if (allDay == true) {
            timeZone = "UTC"
        } else {
            // The lazy group stops at the first colon, so for "TZID=<zone>:<time>" only <zone> is
            // captured.
            val timeZoneMatcher = Pattern.compile("TZID=(\\S+?):").matcher(recurrenceSchedule)
            if (timeZoneMatcher.find()) {
                Logger2.logInfo(TAG, "time zone : " + timeZoneMatcher.group(1))
                timeZone = timeZoneMatcher.group(1)
            }
        }
        if (date != null && timeOfDay != null) {
            return DateTime("", "", timeZone, date, timeOfDay)
        }
        Logger2.logInfo(TAG, "convertRecurrenceScheduleToDateTime failed")
        return null
    }

    /**
     * Replaces the reminder's whole schedule. dates, alarmTime, alarmPlace and eventType are
     * cleared first, so if neither a valid due date nor a rule is present, the reminder ends up
     * with no schedule at all. starred acts as the all-day flag; null is treated as not all-day.
     */
    fun applySchedule(context: Context, reminder: Reminder, dueDate: DateTime?, starred: Boolean?, recurrenceSchedule: String?){

        reminder.dates = null
        reminder.alarmTime = null
        reminder.alarmPlace = null
        reminder.eventType = 0

        // Splitting on "RRULE:" also yields the text before it, so the rule is the first part that
        // contains FREQ=. For "DTSTART:…\nRRULE:FREQ=DAILY" this gives "FREQ=DAILY". Each part
        // examined is also logged.
        var rrule: String? = recurrenceSchedule?.split("RRULE:")?.firstOrNull {
            ErrorLogger.log("recurrenceSchedule : ", it, TAG)
            it.contains("FREQ=")
        }
        if(isInvalidDate(dueDate).not() || rrule != null) {

            // A valid dueDate wins; otherwise the start is recovered from the DTSTART token in the
            // schedule string.
            var parsedDate = if (isInvalidDate(dueDate)) {
                convertRecurrenceScheduleToDateTime(context, recurrenceSchedule, starred)
            } else dueDate

            parsedDate?.let { date ->
                val timeZone = TimeZone.getTimeZone(date.timeZone)
                // UNTIL is moved into UTC before it is stored, which reverses the conversion done
                // in makeTask.
                rrule = adjustUntilTimeZone(rrule, true, starred, timeZone)

                rrule?.let {
                    // The first occurrence at or after the start returned by getNextRepeatSet
                    // replaces the start. If the set is null or empty, the original start is kept.
                    val timeSet = AlarmTimeUtils.getNextRepeatSet(dateTimeToMillis(date), it, starred == true)
                    parsedDate = if(timeSet.isNullOrEmpty()) {
                        parsedDate
                    }else{
                        millisToDateTime(timeSet.first(), context, starred)
                    }
                }

                if (starred == true) {
                    Logger2.logInfo(TAG, "getDates")
                    // All-day reminders get a Dates record. setDate takes a zero-based month,
                    // hence month - 1. A blank rule is not stored.
                    reminder.dates = Dates().apply {
                        reminderUuid = reminder.uuid
                        parsedDate?.date?.let { d ->
                            Logger2.logInfo(TAG, "setDate")
                            setDate(d.day, d.month - 1, d.year)
                        }
                        rrule?.let {
                            if (!ResourceUtils.isBlank(it))
                                setRRule(it)
                        }
                    }
                } else {
                    Logger2.logInfo(TAG, "setAlarmTime")
                    // An invalid date here returns with the schedule already cleared, so the
                    // reminder is saved without a time.
                    if (isInvalidDate(parsedDate)) {
                        Logger2.logError(TAG, "Invalid date")
                        return
                    }

                    val timeMillis = dateTimeToMillis(parsedDate)
                    reminder.alarmTime = AlarmTime(
                        -1,
                        reminder.uuid,
                        0,
                        AlarmUtils.getNotificationType(context),
                        timeMillis
                    ).let {
                        // A rule, when present, is attached together with repeatType 5.
                        rrule?.let { rRule ->
                            it.rrule = rRule
                            it.repeatType = 5
                        }
                        it
                    }
                }
            }
        }
    }

    /**
     * Writes the title into the reminder's contents, creating type 1 contents when missing. An
     * empty title changes nothing. For groupType 2 the title is split: up to the configured
     * maximum length goes into type 4 contents and the rest into type 1. A title at or under the
     * limit goes wholly into type 4, and type 1 is set to the empty string.
     */
    fun setTitle(context: Context, reminder: Reminder, title: String) {
        if (title.isEmpty()) {
            Logger2.logError(TAG, "Title is empty")
            return
        }
        Logger2.logInfo(TAG,
            "setTextContentsToReminder : " + if (Logger2.isUserBuild()) title.length.toString() else title
        )
        // Copies the contents into a mutable list and assigns it back at the end, so new Contents
        // entries are stored even when the original list was null or read-only.
        val contentsList = reminder.contents?.toMutableList() ?: mutableListOf()

        //Creating contents if null
        var contents = Contents.getContentsByType(contentsList, 1)
            ?: Contents(reminder.uuid, 1).also { contentsList.add(it) }
        if (reminder.groupType == 2) {

            val contentsMini =
                Contents.getContentsByType(contentsList, 4)
                    ?: Contents(reminder.uuid, 4).also { contentsList.add(it) }

            var textToMiniContents = ""
            var miniTitle = title
            val maxTextLength = context.resources.getInteger(R.integer.minicontents_title_max_length)
            if(title.length > maxTextLength) {
                miniTitle = title.substring(0, maxTextLength)
                val c = miniTitle.last()

                //Split mini title at the end of an emoji character without corrupting it
                if(c in '\uD83C' until '\uD83F'){
                    miniTitle = title.substring(0, maxTextLength-1)
                }
                textToMiniContents = title.substring(miniTitle.length)
            }
            contentsMini.text = miniTitle
            contents.text = textToMiniContents
        } else {
            contents.text = title
        }

        reminder.contents = contentsList

        // Called after contents are reassigned so the derived title comes from the new text.
        reminder.updateTitle()
    }

    /**
     * Builds the same click intent a reminder notification uses. A taskId that loads nothing
     * passes null through to createNotificationClickIntent.
     */
    fun showTask(marker: AppFunctionInvocationContext, taskId: String): PendingIntent {
        Logger2.logInfo(TAG, "showTask")
        val context = FunctionsUtils.getApplicationContext2(marker)
        FunctionsUtils.ensureDeviceUnlocked(context)

        val repository =
            RepositoryProvider.getReminderRepository(context)

        return NotificationUtils.createNotificationClickIntent(context,getReminder(repository, taskId), false)
    }

    /**
     * Applies only the patches that are present, then returns the reminder's current state as a
     * Task. A missing reminder skips all changes and yields the empty Task from makeTask.
     */
    fun updateTask(marker: AppFunctionInvocationContext, params: UpdateTaskParams): Task {
        val context = FunctionsUtils.getApplicationContext2(marker)
        FunctionsUtils.ensureDeviceUnlocked(context)

        val repository = RepositoryProvider.getReminderRepository(context.applicationContext)

        val reminder = Ref.ObjectRef<Reminder?>()
        val rRule = params.locationPatch
        val dueDate = params.dueDatePatch
        reminder.element = getReminder(repository, params.taskId)
        val value = reminder.element
        if (value != null) {
            Logger2.logInfo(TAG, "updateTask")

            // Title and schedule changes share a single save call, made only if at least one of
            // them was applied.
            var save = false
            params.titlePatch?.let {
                setTitle(context, value, it.value)
                save = true
            }

            if (dueDate != null || rRule != null) {
                // Without a starred patch, the reminder keeps its current all-day state, judged by
                // whether it has a dates record.
                var starred = params.starredPatch?.value ?: (value.dates != null)
                applySchedule(context, value, dueDate?.value, starred, rRule?.value)
                save = true
            }

            if (save) {
                (repository as ReminderRepository).addReminderForGroupType(context, value, false,
                    NoOpReminderCallback(), SaveFailureHandler(reminder), true
                )
            }

            // Completion is handled after the save step and only when the patch changes the
            // current state. Un-completing requests a sync and sets itemStatus 1; completing loads
            // the reminder, sets itemStatus 2 and closes its full-screen alert.
            params.completedPatch?.value?.let {
                if (!it && value.isCompleted) {
                    (repository as ReminderRepository).requestSyncForReminders(setOf(value), null, null)
                    value.itemStatus = 1
                } else if (it && !value.isCompleted) {
                    ReminderRepositoryUtils.loadReminder(repository, value)
                    value.itemStatus = 2
                    FunctionsUtils.finishFullScreenAlert(context, ArrayList(listOf(value.uuid)))
                }
            }
        }

        // Reads the Ref rather than value, so makeTask sees whatever the Ref holds after the save
        // callbacks have run.
        return makeTask(context, reminder.element)
    }

    /**
     * Builds a new reminder, saves it, and returns the Task that SaveSuccessHandler or
     * RequestFailureHandler stored. If neither stored one before the save call returned, the call
     * throws UninitializedPropertyAccessException.
     */
    suspend fun createTask(marker: AppFunctionInvocationContext, params: CreateTaskParams): Task {
        val taskLocation = params.location
        val taskNote = params.notes
        Logger2.logInfo(TAG, "createTask : $taskLocation")
        val context = FunctionsUtils.getApplicationContext2(marker)
        FunctionsUtils.ensureDeviceUnlocked(context)

        val repository = RepositoryProvider.getReminderRepository(context.applicationContext)
        val reminder = Reminder()
        // A non-empty notes value replaces the generated uuid of the new reminder.
        if (taskNote != null && taskNote.isNotEmpty()) {
            Logger2.logInfo(TAG, "externalId is not empty : $taskNote")
            reminder.uuid = taskNote
        }

        val packageName = marker.callingPackageName
        // Calls from com.samsung.android.welnetix.agent are tagged "9"; all others are tagged "10".
        val source = if ("com.samsung.android.welnetix.agent" == packageName) "9" else "10"

        // The category runs before setTitle because setTitle branches on the groupType that it
        // assigns.
        setReminderCategory(context, params, reminder)
        setTitle(context, reminder, params.title)
        applySchedule(context, reminder, params.dueDate, params.starred, params.location)

        val task = Ref.ObjectRef<Task?>()
        (repository as ReminderRepository).addReminderForGroupType(
            context, reminder, false,
            SaveSuccessHandler(params, repository, reminder, source, task, this, context),
            RequestFailureHandler(task, this, context), true)
        return task.element
            ?: throw UninitializedPropertyAccessException("lateinit property task has not been initialized")

    }

    /**
     * Runs a semantic search for reminder ids, loads those reminders, and turns them into Tasks
     * through FindTasksCallback, which adds to the list being built. At most min(limit, 30) tasks
     * are returned.
     */
    fun findTasks(marker: AppFunctionInvocationContext, params: FindTasksParams): List<Task> {
        Logger2.logInfo(TAG, "findTasks")
        val context = FunctionsUtils.getApplicationContext2(marker)
        FunctionsUtils.ensureDeviceUnlocked(context)
        val repository =
            RepositoryProvider.getReminderRepository(context)

        // A null or empty query is replaced by a single space, so the search always gets non-empty
        // input.
        val query = params.query?.takeIf { it.isNotEmpty() } ?: " "
        Logger2.logDebug(TAG, "query : $query")

        val timeFrom = dateTimeToMillis(params.dueAfter)
        val timeTo = dateTimeToMillis(params.dueBefore)
        val searchInput = SearchInput(query).apply {
            forceSemanticSearch = true
            skipQueryProcessing = true
        }
        // A window is set when either bound is valid. A missing upper bound becomes
        // calendarMaxTime. A missing lower bound stays MILLIS_INVALID, which is 100 ms.
        if (timeFrom != MILLIS_INVALID || timeTo != MILLIS_INVALID) {
            searchInput.timeFrom = timeFrom
            searchInput.timeTo = if (timeTo != MILLIS_INVALID) timeTo else AlarmTimeUtils.calendarMaxTime
        }
        val results = (RepositoryProvider.getSearchHistoryRepository(context) as SearchHistoryRepository)
            .search(searchInput)

        val taskList = buildList {
            val findTaskCallback = FindTasksCallback(context, params, this, this@TaskFunctions)
            (repository as ReminderRepository).getRemindersByUuids(results as List<String>, findTaskCallback, FindTasksFailureCallback(), false, true)
        }

        val limit = params.limit
        // For example, limit 50 returns at most 30 tasks and limit 5 at most 5. A negative limit
        // makes take throw IllegalArgumentException.
        return taskList.take(if (limit > MAX_TASK_COUNT) MAX_TASK_COUNT else limit)
    }

    /**
     * Returns the first category whose spaceId equals the given id, or null. For a null or empty
     * id it returns null without loading the category list.
     */
    suspend fun getSpaceCategoryByTaskCategoryId(
        context: Context,
        taskCategoryId: String?
    ): SpaceCategory? {
        if (taskCategoryId.isNullOrEmpty()) {
            return null
        }

        val categoryList = FunctionsUtils.awaitSpaceCategories(context)
        categoryList.let {
            categoryList.forEach() { category ->
                if (category.spaceId == taskCategoryId) {
                    return@getSpaceCategoryByTaskCategoryId category
                }
            }
        }
        return null
    }

    /**
     * The tag parameter is treated as a space id. A match copies its group id, space id and type
     * onto the reminder. Otherwise the defaults come from the stored preferences: space
     * "LOCAL_SPACE" and group type 0 when unset.
     */
    suspend fun setReminderCategory(context: Context, params: CreateTaskParams, reminder: Reminder) {
        val category = getSpaceCategoryByTaskCategoryId(context, params.tag)
        if (category != null) {
            reminder.groupId = category.groupId
            reminder.spaceId = category.spaceId
            reminder.groupType = category.type
        }else {
            reminder.groupId = ReminderUtils2.getDefaultStorageGroupId(context)
            var spaceId: String? = "LOCAL_SPACE"
            val preferences: SharedPreferences = PreferenceUtils.getPreferences(context)
            try {
                spaceId = preferences.getString("settings_default_storage_space_id", "LOCAL_SPACE")
            } catch (e: ClassCastException) {
                // A value of another type is stored; the default space is kept
            }
            reminder.spaceId = spaceId

            reminder.groupType =
                PreferenceUtils.getPreferences(context).getInt("settings_default_storage_group_type", 0)
        }
    }
}
