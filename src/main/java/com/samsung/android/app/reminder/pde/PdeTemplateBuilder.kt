/*
 * Builds one suggested reminder for a given template format from cached signals about the user:
 * events, exercise habits, pets, family, saved places, commute times and a driving preset.
 * createPdeReminder switches on the format and, for most formats, reads the matching cache. It
 * then fills a new Reminder with a random UUID, a title and content rows from string resources,
 * storage group and space settings, and a schedule made of Dates, AlarmTime, AlarmPlace or
 * AlarmOccasionCar. The event branches share createDatesFromEvent, which pins an all-day date, and
 * computePreNotifyDays, which picks a lead in days. The reminder is wrapped in a TemplateItem, and
 * null comes back when the format has no branch or a branch's place check fails.
 */
package com.samsung.android.app.reminder.pde

import app.util4.AlarmUtils
import android.content.Context
import reminder.cache.CommuteCache
import reminder.cache.EventCache
import reminder.cache.ExerciseGroupState
import reminder.cache.FamilyGroupState
import reminder.cache.PlaceCache as PdePlaceCache
import reminder.cache.PetCache
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.HolidayHelper
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import com.samsung.android.app.reminder.data.template.TemplateFormat
import com.samsung.android.app.reminder.model.type.AlarmOccasionCar
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.PreNotify
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.pde.item.ExerciseGroupType
import app.calendar.notify.DateNotifyUtils.getStartOfTodayGmt
import app.exercise.map.EventItem
import app.exercise.map.ExerciseItem
import app.exercise.map.PersonItem as FamilyGroupItem
import app.exercise.map.PetItem
import app.exercise.map.PlaceItem as Place
import app.misc2.MiscUtils
import app.misc2.TemplateItem
import java.time.DayOfWeek
import java.time.LocalTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.UUID

/**
 * Holds no per-call state apart from the three default times, so every call reads the caches, the
 * preferences and the clock afresh and returns a new reminder with its own UUID.
 */
object PdeTemplateBuilder {

    /** Used while the engine has not learned the user's own times: leaving home, arriving at work, leaving work. */
    private val DEFAULT_WAKE_TIME: LocalTime = LocalTime.of(8, 0)
    /**
     * Fallback for CommuteCache.morningTime in the weekly-work branch: with no learned time, the
     * Monday alarm is built at 09:00:00.
     */
    private val DEFAULT_MORNING_TIME: LocalTime = LocalTime.of(9, 0)
    /**
     * Fallback for CommuteCache.eveningTime in the commute-from-work branch: with no learned time,
     * the daily alarm is built at 18:00:00.
     */
    private val DEFAULT_EVENING_TIME: LocalTime = LocalTime.of(18, 0)

    /**
     * Turns an event's start instant into an all-day Dates on the same calendar day in the
     * device's time zone. The millis are read through a local Calendar, and its day, month and
     * year go to setDate in that order, with the month still zero-based as Calendar gives it. For
     * example, a start on the local evening of March 9 gives day 9, month 2. A null startTime
     * throws at the !!. The repeat state is then refreshed from one millisecond before
     * getStartOfTodayGmt().
     */
    fun createDatesFromEvent(eventItem: EventItem): Dates {
        return Dates().apply {
            Calendar.getInstance().apply {
                timeInMillis = eventItem.startTime!!
                setDate(get(Calendar.DAY_OF_MONTH), get(Calendar.MONTH), get(Calendar.YEAR))
            }
            allDay = true
            updateNextFutureRepeatAlarm(getStartOfTodayGmt() - 1)
        }
    }

    /**
     * Returns the number of pre-notification days to apply, or 0 to skip.
     * When the default lead time has already passed, a shorter one is used if the event is at least two days away.
     */
    fun computePreNotifyDays(context: Context, dates: Dates, eventStartTime: Long?, defaultDays: Int): Int {
        // The !! throws a NullPointerException on a null start before anything else runs, so every
        // caller must pass an event that has a start time.
        val eventTimeMillis: Long = eventStartTime!!
        val cal = Calendar.getInstance()
        // True only when year, month and day all equal the device's current local date. The month
        // is compared in Calendar's zero-based form, the same form that createDatesFromEvent
        // stored through setDate.
        val eventDateToday = (dates.year == cal.get(Calendar.YEAR) && dates.month == cal.get(Calendar.MONTH) && dates.day == cal.get(Calendar.DAY_OF_MONTH))
        // The all-day offset is read from the all_day_value preference, with -540 when unset,
        // widened to Long and handed unchanged to isPastPreNotify.
        val allDayTime = PreferenceUtils.getPreferences(context).getInt("all_day_value", -540).toLong()
        val currentTime = System.currentTimeMillis()

        // The full default lead is kept whenever Dates.isPastPreNotify reports that a lead of
        // defaultDays days, in unit d, is not yet past at the current time. Only when it is
        // already past does the code try a shorter lead below.
        if (!dates.isPastPreNotify(PreNotify(defaultDays, "d"), currentTime, allDayTime)) {
            return defaultDays
        }
        // An event dated today never gets a shortened lead and falls through to 0.
        if (!eventDateToday) {
            val notifyCal = Calendar.getInstance().apply { timeInMillis = eventTimeMillis }
            // Despite their names, notifyDate holds the event's local date and eventDate holds
            // today's local date. diffDays therefore counts calendar days from today to the event.
            val notifyDate = notifyCal.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
            val eventDate = cal.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
            // ChronoUnit.DAYS.between on LocalDate values counts whole calendar days, so clock
            // times do not matter: 23:00 today to 08:00 on the day after tomorrow still gives 2.
            val diffDays = ChronoUnit.DAYS.between(eventDate, notifyDate)
            // A shortened lead needs the event to be between 2 and defaultDays days away, and the
            // lead is one day less than that distance. With defaultDays 7, an event 5 days away
            // gets 4 and one 2 days away gets 1. A 1-day gap, or a gap above defaultDays, returns
            // 0.
            if (diffDays in 2..defaultDays) {
                return diffDays.toInt() - 1
            }
        }
        // Every caller treats 0 as "add no pre-notify", so this path leaves the reminder without a
        // lead.
        return 0
    }

    /**
     * Builds a fresh reminder for one template format and returns it wrapped in a TemplateItem.
     * The result is null when the format has no branch here or when a place-based branch's
     * conditions fail. Each branch draws a new random UUID that links the reminder to its content
     * rows, alarm, place and occasion objects. Branches that index the first element of a cache or
     * event list need at least one element and throw when it is empty.
     */
    fun createPdeReminder(context: Context, templateFormat: TemplateFormat): TemplateItem? {
        // Stays null unless a branch assigns it. The place-driven branches assign it only inside
        // their checks and let blocks, so a failed check leaves the result null.
        var ti: TemplateItem? = null
        when (templateFormat) {
            // Birthday: an all-day reminder on the day of the first cached birthday event, with
            // three content rows and a lead of up to 7 days.
            TemplateFormat.PDE_BIRTH_DAY -> {
                // The first cached birthday event is cast to EventItem, so the list must hold at
                // least one event before this format is requested.
                val ei = EventCache.getInstance().getEvents(EventType.BIRTHDAY).get(0) as EventItem
                val reminderUuid = UUID.randomUUID().toString()
                val dates = createDatesFromEvent(ei)

                val contents: MutableList<Contents> = ArrayList()
                // Each content row carries -1, this reminder's UUID as its link back, 2 and false,
                // in that order. Every content row built in this file follows the same pattern,
                // and rows keep the order in which they are added.
                contents.add(Contents(-1, reminderUuid, 2, context.getString(R.string.content_pde_birthday_form1), false))
                contents.add(Contents(-1, reminderUuid, 2, context.getString(R.string.content_pde_birthday_form2), false))
                contents.add(Contents(-1, reminderUuid, 2, context.getString(R.string.content_pde_birthday_form3), false))

                val reminder = Reminder(reminderUuid).apply {
                    title = context.getString(R.string.reminder_title_pde_birthday)
                    this.contents = contents
                    // Group type, group id and space id come from the user's default storage
                    // settings, falling back to 0, LOCAL_GROUP and LOCAL_SPACE when unset. Every
                    // branch except the two commute branches reads them this same way.
                    groupType = PreferenceUtils.getInt2(0, "settings_default_storage_group_type", context)
                    groupId = PreferenceUtils.getString(context, "settings_default_storage_group_id", "LOCAL_GROUP")
                    spaceId = PreferenceUtils.getString(context, "settings_default_storage_space_id", "LOCAL_SPACE")
                    // The dates are attached before the pre-notify step, because that step's
                    // fallback writes the lead onto this.dates.
                    this.dates = dates
                    // 7 is the birthday default. computePreNotifyDays keeps it, shrinks it to one
                    // day less than the distance to the event, or returns 0.
                    val preNotifyDays = computePreNotifyDays(context, dates, ei.startTime, 7)
                    if (preNotifyDays != 0) {
                        val preNotify = PreNotify(preNotifyDays, "d")
                        // The lead goes on the alarm time when the reminder has one, and otherwise
                        // on its dates. This branch attaches no alarm time itself, so unless
                        // Reminder starts with one the lead lands on the dates.
                        alarmTime?.let { it.setPreNotifyList(listOf(preNotify)) } ?: this.dates?.let { it.setPreNotifyList(listOf(preNotify)) }
                    }
                }

                // The last argument is the schedule's start time, or 0 when dates are missing. The
                // values 1 and 3 recur in every branch that passes a time, except the two commute
                // branches, which pass 1 and 1.
                ti = TemplateItem(
                    1,
                    3,
                    templateFormat,
                    reminder,
                    reminder.dates?.startTime ?: 0
                )
            }

            // Wedding, wedding anniversary, entrance ceremony and graduation follow the birthday
            // flow with a 7-day default lead, but they carry only a title and no content rows.
            TemplateFormat.PDE_WEDDING -> {
                // Only the first cached wedding event is used, so the list must not be empty.
                val ei = EventCache.getInstance().getEvents(EventType.WEDDING).get(0) as EventItem
                val title = context.getString(R.string.reminder_title_pde_wedding)
                // This local shadows the parameter with the same value, so the TemplateItem below
                // still carries PDE_WEDDING.
                val templateFormat = TemplateFormat.PDE_WEDDING
                val reminderUuid = UUID.randomUUID().toString()
                val dates = createDatesFromEvent(ei)

                val reminder = Reminder(reminderUuid).apply {
                    this.title = title
                    groupType = PreferenceUtils.getInt2(0, "settings_default_storage_group_type", context)
                    groupId = PreferenceUtils.getString(context, "settings_default_storage_group_id", "LOCAL_GROUP")
                    spaceId = PreferenceUtils.getString(context, "settings_default_storage_space_id", "LOCAL_SPACE")
                    this.dates = dates
                    // With a 7-day default, if the check reports that lead as past and the event
                    // is 3 days away, the lead becomes 2. At 1 day away, it becomes 0 and no
                    // pre-notify is added.
                    val preNotifyDays = computePreNotifyDays(context, dates, ei.startTime, 7)
                    if (preNotifyDays != 0) {
                        val preNotify = PreNotify(preNotifyDays, "d")
                        alarmTime?.let { it.setPreNotifyList(listOf(preNotify)) } ?: this.dates?.let { it.setPreNotifyList(listOf(preNotify)) }
                    }
                }

                ti = TemplateItem(
                    1,
                    3,
                    templateFormat,
                    reminder,
                    reminder.dates?.startTime ?: 0
                )
            }

            // Same flow as the wedding branch, keyed to the first cached wedding-anniversary
            // event, with its own title.
            TemplateFormat.PDE_WEDDING_ANNIVERSARY -> {
                val ei = EventCache.getInstance().getEvents(EventType.WEDDING_ANNIVERSARY).get(0) as EventItem
                val title = context.getString(R.string.reminder_title_pde_wedding_anniv)
                val templateFormat = TemplateFormat.PDE_WEDDING_ANNIVERSARY
                val reminderUuid = UUID.randomUUID().toString()
                val dates = createDatesFromEvent(ei)

                val reminder = Reminder(reminderUuid).apply {
                    this.title = title
                    groupType = PreferenceUtils.getInt2(0, "settings_default_storage_group_type", context)
                    groupId = PreferenceUtils.getString(context, "settings_default_storage_group_id", "LOCAL_GROUP")
                    spaceId = PreferenceUtils.getString(context, "settings_default_storage_space_id", "LOCAL_SPACE")
                    this.dates = dates
                    // Same 7-day default and the same shrinking rule as the wedding and birthday
                    // branches.
                    val preNotifyDays = computePreNotifyDays(context, dates, ei.startTime, 7)
                    if (preNotifyDays != 0) {
                        val preNotify = PreNotify(preNotifyDays, "d")
                        alarmTime?.let { it.setPreNotifyList(listOf(preNotify)) } ?: this.dates?.let { it.setPreNotifyList(listOf(preNotify)) }
                    }
                }

                ti = TemplateItem(
                    1,
                    3,
                    templateFormat,
                    reminder,
                    reminder.dates?.startTime ?: 0
                )
            }

            // Entrance ceremony: same flow as the wedding branch, using the first cached
            // entrance-ceremony event and its own title.
            TemplateFormat.PDE_ENTRANCE_CEREMONY -> {
                val ei = EventCache.getInstance().getEvents(EventType.ENTRANCE_CEREMONY).get(0) as EventItem
                val title = context.getString(R.string.reminder_title_pde_entrance_ceremony)
                val templateFormat = TemplateFormat.PDE_ENTRANCE_CEREMONY
                val reminderUuid = UUID.randomUUID().toString()
                val dates = createDatesFromEvent(ei)

                val reminder = Reminder(reminderUuid).apply {
                    this.title = title
                    groupType = PreferenceUtils.getInt2(0, "settings_default_storage_group_type", context)
                    groupId = PreferenceUtils.getString(context, "settings_default_storage_group_id", "LOCAL_GROUP")
                    spaceId = PreferenceUtils.getString(context, "settings_default_storage_space_id", "LOCAL_SPACE")
                    this.dates = dates
                    // The lead is applied only when non-zero, so an entrance ceremony dated today
                    // gets no pre-notify at all.
                    val preNotifyDays = computePreNotifyDays(context, dates, ei.startTime, 7)
                    if (preNotifyDays != 0) {
                        val preNotify = PreNotify(preNotifyDays, "d")
                        alarmTime?.let { it.setPreNotifyList(listOf(preNotify)) } ?: this.dates?.let { it.setPreNotifyList(listOf(preNotify)) }
                    }
                }

                ti = TemplateItem(
                    1,
                    3,
                    templateFormat,
                    reminder,
                    reminder.dates?.startTime ?: 0
                )
            }

            // Graduation: same flow as the wedding branch, using the first cached graduation event
            // and its own title.
            TemplateFormat.PDE_GRADUATION -> {
                val ei = EventCache.getInstance().getEvents(EventType.GRADUATION).get(0) as EventItem
                val title = context.getString(R.string.reminder_title_pde_graduation)
                val templateFormat = TemplateFormat.PDE_GRADUATION
                val reminderUuid = UUID.randomUUID().toString()
                val dates = createDatesFromEvent(ei)

                val reminder = Reminder(reminderUuid).apply {
                    this.title = title
                    groupType = PreferenceUtils.getInt2(0, "settings_default_storage_group_type", context)
                    groupId = PreferenceUtils.getString(context, "settings_default_storage_group_id", "LOCAL_GROUP")
                    spaceId = PreferenceUtils.getString(context, "settings_default_storage_space_id", "LOCAL_SPACE")
                    this.dates = dates
                    // Uses the same 7-day default, so a graduation 4 days away, with the full lead
                    // already past, gets a 3-day lead.
                    val preNotifyDays = computePreNotifyDays(context, dates, ei.startTime, 7)
                    if (preNotifyDays != 0) {
                        val preNotify = PreNotify(preNotifyDays, "d")
                        alarmTime?.let { it.setPreNotifyList(listOf(preNotify)) } ?: this.dates?.let { it.setPreNotifyList(listOf(preNotify)) }
                    }
                }

                ti = TemplateItem(
                    1,
                    3,
                    templateFormat,
                    reminder,
                    reminder.dates?.startTime ?: 0
                )
            }

            // Trip: the title and the third content row depend on whether the first cached trip
            // event carries a place name, and the default lead is 3 days instead of 7.
            TemplateFormat.PDE_TRIP -> {
                val ei = EventCache.getInstance().getEvents(EventType.TRIP).get(0) as EventItem
                val reminderUuid = UUID.randomUUID().toString()
                // placeName is used with isNotEmpty, so it is a non-null String here. An empty
                // name selects the generic title and the blank variant of the third content row.
                val placeName = ei.placeName
                val title: String =
                    if (placeName.isNotEmpty()) {
                        // The place name is passed as a format argument, so the resource's
                        // placeholder receives it.
                        context.getString(R.string.reminder_title_pde_trip_place_name, placeName)
                    } else {
                        context.getString(R.string.reminder_title_pde_trip)
                    }

                val contents: MutableList<Contents> = ArrayList()
                contents.add(Contents(-1, reminderUuid, 2, context.getString(R.string.content_trip_pde_form1), false))
                contents.add(Contents(-1, reminderUuid, 2, context.getString(R.string.content_trip_pde_form2), false))
                // The third row switches to its blank variant under the same empty-name test as
                // the title, so title and content always agree.
                val pdeTempContent: String =
                    if (placeName.isNotEmpty()) {
                        context.getString(R.string.content_trip_pde_form3)
                    } else {
                        context.getString(R.string.content_trip_pde_form3_blank)
                    }
                contents.add(Contents(-1, reminderUuid, 2, pdeTempContent, false))
                val dates = createDatesFromEvent(ei)

                val reminder = Reminder(reminderUuid).apply {
                    this.title = title
                    this.contents = contents
                    groupType = PreferenceUtils.getInt2(0, "settings_default_storage_group_type", context)
                    groupId = PreferenceUtils.getString(context, "settings_default_storage_group_id", "LOCAL_GROUP")
                    spaceId = PreferenceUtils.getString(context, "settings_default_storage_space_id", "LOCAL_SPACE")
                    this.dates = dates
                    // With a 3-day default, a shortened lead can only be 2 (event 3 days away) or
                    // 1 (event 2 days away), and only when the full 3-day lead is already past.
                    val preNotifyDays = computePreNotifyDays(context, dates, ei.startTime, 3)
                    if (preNotifyDays != 0) {
                        val preNotify = PreNotify(preNotifyDays, "d")
                        alarmTime?.let { it.setPreNotifyList(listOf(preNotify)) } ?: this.dates?.let { it.setPreNotifyList(listOf(preNotify)) }
                    }
                }

                ti = TemplateItem(
                    1,
                    3,
                    templateFormat,
                    reminder,
                    reminder.dates?.startTime ?: 0
                )
            }

            // Exercise: a timed weekly alarm on the days and at the hour of the first learned
            // exercise group, titled with that group's activity name.
            TemplateFormat.PDE_EXERCISE -> {
                val set = ExerciseGroupState.getInstance()
                var exerciseGroupItems: List<ExerciseItem>
                // Copying the items while holding the shared state object's monitor gives a list
                // that later code reads without the lock. Writers that lock the same object cannot
                // change it in the middle of the copy.
                synchronized(set) {
                    exerciseGroupItems = set.items.toList()
                }

                // Only the first group is used, so an empty snapshot throws here.
                val tempItem = exerciseGroupItems[0]

                // Today's date at the group's hour, with minute and second set to 0. For example,
                // hour 7 gives 07:00:00 today, and the weekly rule below then works from that
                // instant.
                val exerciseTime = Calendar.getInstance().apply {
                    this[Calendar.HOUR_OF_DAY] = tempItem.hour
                    this[Calendar.MINUTE] = 0
                    this[Calendar.SECOND] = 0
                }

                val reminderUuid = UUID.randomUUID().toString()
                val alarmTime = AlarmTime(reminderUuid, exerciseTime.timeInMillis)
                var byDayStr = ""
                // Builds the comma-separated BYDAY list in the order daysOfWeek yields its days.
                // For example, MONDAY then THURSDAY gives MO,TH.
                for (day in tempItem.daysOfWeek) {
                    if (byDayStr.isNotEmpty()) {
                        byDayStr += ","
                    }
                    // The when covers all seven DayOfWeek values, so every day maps to its
                    // two-letter RRULE code.
                    when (day) {
                        DayOfWeek.MONDAY -> {
                            byDayStr += "MO"
                        }
                        DayOfWeek.TUESDAY -> {
                            byDayStr += "TU"
                        }
                        DayOfWeek.WEDNESDAY -> {
                            byDayStr += "WE"
                        }
                        DayOfWeek.THURSDAY -> {
                            byDayStr += "TH"
                        }
                        DayOfWeek.FRIDAY -> {
                            byDayStr += "FR"
                        }
                        DayOfWeek.SATURDAY -> {
                            byDayStr += "SA"
                        }
                        DayOfWeek.SUNDAY -> {
                            byDayStr += "SU"
                        }
                    }
                }
                // With MO,TH, the rule reads FREQ=WEEKLY;INTERVAL=1;WKST=SU;BYDAY=MO,TH, and the
                // same call derives the repeat type from it.
                alarmTime.setRRuleAndRepeatType("FREQ=WEEKLY;INTERVAL=1;WKST=SU;BYDAY=$byDayStr")
                alarmTime.updateNextFutureRepeatAlarm()

                // The title resource is a format string, and the activity name chosen below fills
                // its placeholder.
                val title = context.resources.getString(R.string.reminder_title_pde_exercise)

                var activityString = ""
                // Maps the group type to a localized activity name. AQUATHLON, CROSS_DUATHLON,
                // CROSS_TRIATHLON, DUATHLON, TRIATHLON and any type not listed all share the
                // triathlon label.
                when(tempItem.exerciseGroupType) {
                    ExerciseGroupType.ARCHERY -> activityString = context.getString(R.string.pa_activity_type_archery)
                    ExerciseGroupType.BACKPACKING -> activityString = context.getString(R.string.pa_activity_type_back_packing)
                    ExerciseGroupType.BADMINTON -> activityString = context.getString(R.string.pa_activity_type_badminton)
                    ExerciseGroupType.BALLET -> activityString = context.getString(R.string.pa_activity_type_ballet)
                    ExerciseGroupType.BALLROOM_DANCING -> activityString = context.getString(R.string.pa_activity_type_ballroom_dancing)
                    ExerciseGroupType.BASEBALL -> activityString = context.getString(R.string.pa_activity_type_baseball)
                    ExerciseGroupType.BASKETBALL -> activityString = context.getString(R.string.pa_activity_type_basketball)
                    ExerciseGroupType.BEACH_VOLLEYBALL -> activityString = context.getString(R.string.pa_activity_type_beach_volleyball)
                    ExerciseGroupType.BIKE -> activityString = context.getString(R.string.pa_activity_type_biking)
                    ExerciseGroupType.AEROBICS -> activityString = context.getString(R.string.pa_activity_type_aerobics)
                    ExerciseGroupType.ALPINE_SKIING -> activityString = context.getString(R.string.pa_activity_type_alpine_skiing)
                    ExerciseGroupType.AQUATHLON -> activityString = context.getString(R.string.pa_activity_type_triathlon)
                    ExerciseGroupType.BOWLING -> activityString = context.getString(R.string.pa_activity_type_bowling)
                    ExerciseGroupType.BOXING -> activityString = context.getString(R.string.pa_activity_type_boxing)
                    ExerciseGroupType.CANOEING -> activityString = context.getString(R.string.pa_activity_type_canoeing)
                    ExerciseGroupType.CRICKET -> activityString = context.getString(R.string.pa_activity_type_cricket)
                    ExerciseGroupType.CROSS_COUNTRY_SKIING -> activityString = context.getString(R.string.pa_activity_type_cross_country_skiing)
                    ExerciseGroupType.CROSS_DUATHLON -> activityString = context.getString(R.string.pa_activity_type_triathlon)
                    ExerciseGroupType.CROSS_TRIATHLON -> activityString = context.getString(R.string.pa_activity_type_triathlon)
                    ExerciseGroupType.DANCING -> activityString = context.getString(R.string.pa_activity_type_dancing)
                    ExerciseGroupType.DUATHLON -> activityString = context.getString(R.string.pa_activity_type_triathlon)
                    ExerciseGroupType.FITNESS -> activityString = context.getString(R.string.pa_activity_type_fitness)
                    ExerciseGroupType.FLYING_DISC -> activityString = context.getString(R.string.pa_activity_type_flying_disc)
                    ExerciseGroupType.FOOTBALL -> activityString = context.getString(R.string.pa_activity_type_football)
                    ExerciseGroupType.GOLF -> activityString = context.getString(R.string.pa_activity_type_golf)
                    ExerciseGroupType.HANDBALL -> activityString = context.getString(R.string.pa_activity_type_handball)
                    ExerciseGroupType.HANG_GLIDING -> activityString = context.getString(R.string.pa_activity_type_hang_gliding)
                    ExerciseGroupType.HIKING -> activityString = context.getString(R.string.pa_activity_type_hiking)
                    ExerciseGroupType.HOCKEY -> activityString = context.getString(R.string.pa_activity_type_hockey)
                    ExerciseGroupType.HORSEBACK_RIDING -> activityString = context.getString(R.string.pa_activity_type_horseback_riding)
                    ExerciseGroupType.ICE_DANCING -> activityString = context.getString(R.string.pa_activity_type_ice_dancing)
                    ExerciseGroupType.ICE_HOCKEY -> activityString = context.getString(R.string.pa_activity_type_ice_hockey)
                    ExerciseGroupType.ICE_SKATING -> activityString = context.getString(R.string.pa_activity_type_ice_skating)
                    ExerciseGroupType.INLINE_SKATING -> activityString = context.getString(R.string.pa_activity_type_inline_skating)
                    ExerciseGroupType.KAYAKING -> activityString = context.getString(R.string.pa_activity_type_kayaking)
                    ExerciseGroupType.KITESURFING -> activityString = context.getString(R.string.pa_activity_type_kite_surfing)
                    ExerciseGroupType.MARTIAL_ARTS -> activityString = context.getString(R.string.pa_activity_type_martial_arts)
                    ExerciseGroupType.MOUNTAIN_BIKING -> activityString = context.getString(R.string.pa_activity_type_mountain_biking)
                    ExerciseGroupType.ORIENTEERING -> activityString = context.getString(R.string.pa_activity_type_orienteering)
                    ExerciseGroupType.PILATES -> activityString = context.getString(R.string.pa_activity_type_pilates)
                    ExerciseGroupType.RACQUETBALL -> activityString = context.getString(R.string.pa_activity_type_racquetball)
                    ExerciseGroupType.RAFTING -> activityString = context.getString(R.string.pa_activity_type_rafting)
                    ExerciseGroupType.ROCK_CLIMBING -> activityString = context.getString(R.string.pa_activity_type_rock_climbing)
                    ExerciseGroupType.ROLLER_SKATING -> activityString = context.getString(R.string.pa_activity_type_roller_skating)
                    ExerciseGroupType.ROWING -> activityString = context.getString(R.string.pa_activity_type_rowing)
                    ExerciseGroupType.RUGBY -> activityString = context.getString(R.string.pa_activity_type_rugby)
                    ExerciseGroupType.RUNNING -> activityString = context.getString(R.string.pa_activity_type_running)
                    ExerciseGroupType.SAILING -> activityString = context.getString(R.string.pa_activity_type_sailing)
                    ExerciseGroupType.SCUBA_DIVING -> activityString = context.getString(R.string.pa_activity_type_scuba_diving)
                    ExerciseGroupType.SKIING -> activityString = context.getString(R.string.pa_activity_type_skiing)
                    ExerciseGroupType.SNORKELING -> activityString = context.getString(R.string.pa_activity_type_snorkeling)
                    ExerciseGroupType.SNOWBOARDING -> activityString = context.getString(R.string.pa_activity_type_snowboarding)
                    ExerciseGroupType.SNOWSHOEING -> activityString = context.getString(R.string.pa_activity_type_snowshoeing)
                    ExerciseGroupType.SOCCER -> activityString = context.getString(R.string.pa_activity_type_soccer)
                    ExerciseGroupType.SOFTBALL -> activityString = context.getString(R.string.pa_activity_type_softball)
                    ExerciseGroupType.SQUASH -> activityString = context.getString(R.string.pa_activity_type_squash)
                    ExerciseGroupType.SWIMMING -> activityString = context.getString(R.string.pa_activity_type_swimming)
                    ExerciseGroupType.TABLE_TENNIS -> activityString = context.getString(R.string.pa_activity_type_table_tennis)
                    ExerciseGroupType.TENNIS -> activityString = context.getString(R.string.pa_activity_type_tennis)
                    ExerciseGroupType.TRIATHLON -> activityString = context.getString(R.string.pa_activity_type_triathlon)
                    ExerciseGroupType.VOLLEYBALL -> activityString = context.getString(R.string.pa_activity_type_volleyball)
                    ExerciseGroupType.WALKING -> activityString = context.getString(R.string.pa_activity_type_walking)
                    ExerciseGroupType.WATER_SKIING -> activityString = context.getString(R.string.pa_activity_type_water_skiing)
                    ExerciseGroupType.WINDSURFING -> activityString = context.getString(R.string.pa_activity_type_windsurfing)
                    ExerciseGroupType.YACHTING -> activityString = context.getString(R.string.pa_activity_type_yachting)
                    ExerciseGroupType.YOGA -> activityString = context.getString(R.string.pa_activity_type_yoga)
                    else -> { activityString = context.getString(R.string.pa_activity_type_triathlon) }
                }

                // String.format uses the default locale. With a title containing one %s and the
                // yoga label, the yoga name is inserted at that spot.
                val reminderTitle = String.format(title, activityString)

                // Unlike the event branches, the schedule here is an AlarmTime rather than Dates,
                // and no pre-notify is added.
                val reminder = Reminder(reminderUuid).apply {
                    this.title = reminderTitle
                    this.alarmTime = alarmTime
                    groupType = PreferenceUtils.getInt2(0, "settings_default_storage_group_type", context)
                    groupId = PreferenceUtils.getString(context, "settings_default_storage_group_id", "LOCAL_GROUP")
                    spaceId = PreferenceUtils.getString(context, "settings_default_storage_space_id", "LOCAL_SPACE")
                }

                // The time argument is the alarm's remindTime, or 0 when the reminder has no alarm
                // time.
                ti = TemplateItem(
                    1,
                    3,
                    templateFormat,
                    reminder,
                    reminder.alarmTime?.remindTime ?: 0
                )
            }

            // Pet feeding: an all-day reminder repeating monthly on the 1st, starting from today's
            // date.
            TemplateFormat.PDE_MY_PET_FEED -> {
                val set = PetCache.getInstance()
                var petGroupItems: List<PetItem>
                // Snapshot of the pet cache taken under its monitor, as in the exercise branch. An
                // empty cache throws at the index below.
                synchronized(set) {
                    petGroupItems = set.items.toList()
                }
                val tempItem = petGroupItems[0]

                val reminderUuid = UUID.randomUUID().toString()
                val title = context.getString(R.string.reminder_title_pde_my_pet_feed)
                val reminder = Reminder(reminderUuid).apply {
                    this.title = title
                    groupType = PreferenceUtils.getInt2(0, "settings_default_storage_group_type", context)
                    groupId = PreferenceUtils.getString(context, "settings_default_storage_group_id", "LOCAL_GROUP")
                    spaceId = PreferenceUtils.getString(context, "settings_default_storage_space_id", "LOCAL_SPACE")
                }

                val dates = Dates().apply {
                    val cal = Calendar.getInstance()
                    // setDate takes day, month and year in that order, with Calendar's zero-based
                    // month, matching createDatesFromEvent.
                    setDate(cal[Calendar.DAY_OF_MONTH], cal[Calendar.MONTH], cal[Calendar.YEAR])
                    // BYMONTHDAY=1 selects the first day of each month for the monthly repeat.
                    rrule = "FREQ=MONTHLY;INTERVAL=1;WKST=SU;BYMONTHDAY=1"
                    allDay = true
                    // Same refresh point as the event dates: one millisecond before the start of
                    // today as returned by getStartOfTodayGmt.
                    updateNextFutureRepeatAlarm(getStartOfTodayGmt() - 1)
                }
                // The dates are attached after the Reminder is built, so the TemplateItem below
                // reads startTime from this object.
                reminder.dates = dates

                ti = TemplateItem(
                    1,
                    3,
                    templateFormat,
                    reminder,
                    reminder.dates?.startTime ?: 0
                )
            }

            // Pet cleaning: an all-day reminder repeating every Sunday, starting from today's
            // date.
            TemplateFormat.PDE_MY_PET_CLEANING -> {
                val set = PetCache.getInstance()
                var petGroupItems: List<PetItem>
                synchronized(set) {
                    petGroupItems = set.items.toList()
                }
                val tempItem = petGroupItems[0]

                val exerciseTime = Calendar.getInstance().apply {
                    this[Calendar.HOUR_OF_DAY] = 20
                    this[Calendar.MINUTE] = 0
                    this[Calendar.SECOND] = 0
                }

                val reminderUuid = UUID.randomUUID().toString()
                val title = context.getString(R.string.reminder_title_pde_my_pet_cleaning)
                val reminder = Reminder(reminderUuid).apply {
                    this.title = title
                    groupType = PreferenceUtils.getInt2(0, "settings_default_storage_group_type", context)
                    groupId = PreferenceUtils.getString(context, "settings_default_storage_group_id", "LOCAL_GROUP")
                    spaceId = PreferenceUtils.getString(context, "settings_default_storage_space_id", "LOCAL_SPACE")
                }

                val dates = Dates().apply {
                    val cal = Calendar.getInstance()
                    setDate(cal[Calendar.DAY_OF_MONTH], cal[Calendar.MONTH], cal[Calendar.YEAR])
                    // BYDAY=SU limits the weekly repeat to Sundays.
                    rrule = "FREQ=WEEKLY;INTERVAL=1;WKST=SU;BYDAY=SU"
                    allDay = true
                    updateNextFutureRepeatAlarm(getStartOfTodayGmt() - 1)
                }
                reminder.dates = dates

                ti = TemplateItem(
                    1,
                    3,
                    templateFormat,
                    reminder,
                    reminder.dates?.startTime ?: 0
                )
            }

            // Family walking: an all-day reminder every Saturday with a lead of 10 in unit m.
            // Reading the first person throws when the family group is empty.
            TemplateFormat.PDE_FAMILY_WALKING -> {
                val set = FamilyGroupState.getInstance()
                var familyGroupItems: List<FamilyGroupItem>
                synchronized(set) {
                    familyGroupItems = set.persons.toList()
                }
                familyGroupItems[0]

                val reminderUuid = UUID.randomUUID().toString()
                val reminder = Reminder(reminderUuid).apply {
                    val title = context.getString(R.string.reminder_pde_family_walking)
                    this.title = title
                    groupType = PreferenceUtils.getInt2(0, "settings_default_storage_group_type", context)
                    groupId = PreferenceUtils.getString(context, "settings_default_storage_group_id", "LOCAL_GROUP")
                    spaceId = PreferenceUtils.getString(context, "settings_default_storage_space_id", "LOCAL_SPACE")
                }

                val dates = Dates().apply {
                    val cal = Calendar.getInstance()
                    setDate(cal[Calendar.DAY_OF_MONTH], cal[Calendar.MONTH], cal[Calendar.YEAR])
                    // BYDAY=SA limits the weekly repeat to Saturdays.
                    rrule = "FREQ=WEEKLY;INTERVAL=1;WKST=SU;BYDAY=SA"
                    allDay = true
                    updateNextFutureRepeatAlarm(getStartOfTodayGmt() - 1)
                }
                reminder.dates = dates

                // The lead is 10 in unit m, unlike the d unit that the event branches use.
                val preNotify = PreNotify(10, "m")

                // Same placement rule as the event branches: the lead goes on the reminder's alarm
                // time if it has one, and otherwise on the dates attached just above.
                reminder.alarmTime ?.let {
                    it.setPreNotifyList(listOf(preNotify))
                } ?: run {
                    reminder.dates?.let {
                        it.setPreNotifyList(listOf(preNotify))
                    }
                }
                
                ti = TemplateItem(
                    1,
                    3,
                    templateFormat,
                    reminder, 
                    reminder.dates?.startTime ?: 0
                )
            }

            // Family shopping: a reminder with three content rows and no schedule. Reading the
            // first person throws when the family group is empty.
            TemplateFormat.PDE_FAMILY_SHOPPING -> {
                val set = FamilyGroupState.getInstance()
                var familyGroupItems: List<FamilyGroupItem>
                synchronized(set) {
                    familyGroupItems = set.persons.toList()
                }
                familyGroupItems[0]

                val reminderUuid = UUID.randomUUID().toString()
                val reminder = Reminder(reminderUuid).apply {
                    val title = context.getString(R.string.reminder_title_pde_family_shopping)
                    this.title = title
                    groupType = PreferenceUtils.getInt2(0, "settings_default_storage_group_type", context)
                    groupId = PreferenceUtils.getString(context, "settings_default_storage_group_id", "LOCAL_GROUP")
                    spaceId = PreferenceUtils.getString(context, "settings_default_storage_space_id", "LOCAL_SPACE")
                    // The three strings become content rows tied to this reminder's UUID, in
                    // resource order.
                    val dateContent1 = context.getString(R.string.reminder_pde_family_form1)
                    val dateContent2 = context.getString(R.string.reminder_pde_family_form2)
                    val dateContent3 = context.getString(R.string.reminder_pde_family_form3)
                    val contents = ArrayList<Contents>()
                    contents.add(Contents(-1, reminderUuid, 2, dateContent1, false))
                    contents.add(Contents(-1, reminderUuid, 2, dateContent2, false))
                    contents.add(Contents(-1, reminderUuid, 2, dateContent3, false))
                    this.contents = contents
                }

                // The shopping template is reported under the family walking format.
                ti = TemplateItem(
                    1,
                    1,
                    TemplateFormat.PDE_FAMILY_WALKING,
                    reminder
                )
            }

            // At work: a place reminder on the stored work location, built only when the cache
            // reports a work place and also returns one.
            TemplateFormat.PDE_AT_WORK -> {
                val place: Place? = PdePlaceCache.getInstance().getWorkPlace()
                // Comparing with == true treats a null answer like false, so nothing is built
                // unless the cache positively reports a work place.
                if (PdePlaceCache.getInstance().containsPlace(PlaceType.WORK) == true) {
                    // The TemplateItem is created inside this let, so a null work place leaves the
                    // result null even after the check above passes.
                    place?.let {
                        val reminderUuid = UUID.randomUUID().toString()
                        val reminder = Reminder(reminderUuid).apply {
                            var title = context.getString(R.string.reminder_pde_at_work)
                            this.title = title
                            groupType = PreferenceUtils.getInt2(0, "settings_default_storage_group_type", context)
                            groupId = PreferenceUtils.getString(context, "settings_default_storage_group_id", "LOCAL_GROUP")
                            spaceId = PreferenceUtils.getString(context, "settings_default_storage_space_id", "LOCAL_SPACE")
                        }


                        val pdeAlarmPlace = AlarmPlace().apply {
                            this.reminderUuid = reminderUuid
                            transitionType = 1
                            latitude = it.latitude
                            longitude = it.longitude
                            address = it.address
                            // With a preset, its place of interest, radius and profile name are
                            // copied in and profile type 2 is set. Without one, the place keeps
                            // only the raw coordinates and address set above.
                            it.preset?.let { preset ->
                                placeOfInterest = preset.placeOfInterest
                                unifiedProfileType = 2
                                unifiedProfileName = preset.placeOfInterest
                                radius = preset.radius
                            }
                            // The during-option window is set from two MiscUtils day-start values,
                            // with the backup value as its start and the plain value as its end.
                            val startTime: Long = MiscUtils.getDayStartMillisBackup()
                            val endTime: Long = MiscUtils.getDayStartMillis()
                            duringOptionStartTime = startTime
                            duringOptionEndTime = endTime
                            eventStatus = 1
                            repeatType = 10
                        }
                        reminder.alarmPlace = pdeAlarmPlace

                        // No time argument is passed, so TemplateItem gets only the format and the
                        // reminder, unlike the date-based branches.
                        ti = TemplateItem(
                            1,
                            2,
                            templateFormat,
                            reminder
                        )
                    }
                }
            }

            // Weekly work: a Monday alarm at the learned morning commute time, built only when a
            // work place is reported.
            TemplateFormat.PDE_WEEKLY_WORK -> {
                if (PdePlaceCache.getInstance().containsPlace(PlaceType.WORK) == true) {
                    val reminderUuid = UUID.randomUUID().toString()
                    // CommuteCache.morningTime is used when set, and 09:00 otherwise.
                    val PdeCommuteCal: LocalTime? = CommuteCache.getInstance().morningTime ?: DEFAULT_MORNING_TIME
                    // Today's date at that hour and minute, with seconds cleared. For example, a
                    // learned 08:40 gives 08:40:00 today.
                    val PdeTime = Calendar.getInstance().apply {
                        this[Calendar.HOUR_OF_DAY] = PdeCommuteCal?.hour ?: DEFAULT_MORNING_TIME.hour
                        this[Calendar.MINUTE] = PdeCommuteCal?.minute ?: DEFAULT_MORNING_TIME.minute
                        this[Calendar.SECOND] = 0
                    }
                    val alarmTime = AlarmTime(reminderUuid, PdeTime.timeInMillis)
                    // Repeats weekly on Mondays only. The next occurrence is then refreshed from
                    // this rule.
                    alarmTime.setRRuleAndRepeatType("FREQ=WEEKLY;INTERVAL=1;WKST=SU;BYDAY=MO")
                    alarmTime.updateNextFutureRepeatAlarm()

                    val reminder = Reminder(reminderUuid).apply {
                        var title = context.getString(R.string.pde_weekly_work_mon)
                        this.title = title
                        groupType = PreferenceUtils.getInt2(0, "settings_default_storage_group_type", context)
                        groupId = PreferenceUtils.getString(context, "settings_default_storage_group_id", "LOCAL_GROUP")
                        spaceId = PreferenceUtils.getString(context, "settings_default_storage_space_id", "LOCAL_SPACE")
                        this.alarmTime = alarmTime
                    }

                    ti = TemplateItem(
                        1,
                        3,
                        templateFormat,
                        reminder,
                        reminder.alarmTime?.remindTime ?: 0
                    )
                }
            }

            // Meeting preparation: a reminder with three content rows and no schedule, built only
            // when a work place is both reported and returned.
            TemplateFormat.PDE_MEETING_PREPARATION -> {
                if (PdePlaceCache.getInstance().containsPlace(PlaceType.WORK) == true &&
                    PdePlaceCache.getInstance().getWorkPlace() != null) {

                    val reminderUuid = UUID.randomUUID().toString()
                    val reminder = Reminder(reminderUuid).apply {
                        var title = context.getString(R.string.pde_preparation_for_meetings)
                        this.title = title
                        groupType = PreferenceUtils.getInt2(0, "settings_default_storage_group_type", context)
                        groupId = PreferenceUtils.getString(context, "settings_default_storage_group_id", "LOCAL_GROUP")
                        spaceId = PreferenceUtils.getString(context, "settings_default_storage_space_id", "LOCAL_SPACE")
                        val dateContent1 = context.getString(R.string.pde_meetin_preparation_form1)
                        val dateContent2 = context.getString(R.string.pde_meetin_preparation_form2)
                        val dateContent3 = context.getString(R.string.pde_meetin_preparation_form3)
                        val contents = ArrayList<Contents>()
                        contents.add(Contents(-1, reminderUuid, 2, dateContent1, false))
                        contents.add(Contents(-1, reminderUuid, 2, dateContent2, false))
                        contents.add(Contents(-1, reminderUuid, 2, dateContent3, false))
                        this.contents = contents
                    }
                    // Four-argument form with no time, the same shape as the family shopping
                    // result.
                    ti = TemplateItem(
                        1,
                        1,
                        templateFormat,
                        reminder
                    )
                }
            }

            // Paycheck: an all-day reminder repeating monthly on the 25th, built only when a work
            // place is both reported and returned.
            TemplateFormat.PDE_PAYCHECK -> {
                if (PdePlaceCache.getInstance().containsPlace(PlaceType.WORK) == true &&
                    PdePlaceCache.getInstance().getWorkPlace() != null) {
                    val reminderUuid = UUID.randomUUID().toString()
                    val title = context.getString(R.string.reminder_title_pde_pay_check)
                    val reminder = Reminder(reminderUuid).apply {
                        this.title = title
                        groupType = PreferenceUtils.getInt2(0, "settings_default_storage_group_type", context)
                        groupId = PreferenceUtils.getString(context, "settings_default_storage_group_id", "LOCAL_GROUP")
                        spaceId = PreferenceUtils.getString(context, "settings_default_storage_space_id", "LOCAL_SPACE")
                    }

                    val dates = Dates().apply {
                        val cal = Calendar.getInstance()
                        setDate(cal[Calendar.DAY_OF_MONTH], cal[Calendar.MONTH], cal[Calendar.YEAR])
                        // BYMONTHDAY=25 selects the 25th of each month for the monthly repeat.
                        rrule = "FREQ=MONTHLY;INTERVAL=1;WKST=SU;BYMONTHDAY=25"
                        allDay = true
                        updateNextFutureRepeatAlarm(getStartOfTodayGmt() - 1)
                    }
                    reminder.dates = dates

                    ti = TemplateItem(
                        1,
                        3,
                        templateFormat,
                        reminder,
                        reminder.dates?.startTime ?: 0
                    )
                }

            }

            // Car wash: an all-day reminder repeating monthly on the 1st. It has no cache or place
            // check, so it is built on every request for this format.
            TemplateFormat.PDE_CAR_WASH -> {
                val reminderUuid = UUID.randomUUID().toString()
                val title = context.getString(R.string.pde_my_car_wash)
                val reminder = Reminder(reminderUuid).apply {
                    this.title = title
                    groupType = PreferenceUtils.getInt2(0, "settings_default_storage_group_type", context)
                    groupId = PreferenceUtils.getString(context, "settings_default_storage_group_id", "LOCAL_GROUP")
                    spaceId = PreferenceUtils.getString(context, "settings_default_storage_space_id", "LOCAL_SPACE")
                }

                val dates = Dates().apply {
                    val cal = Calendar.getInstance()
                    setDate(cal[Calendar.DAY_OF_MONTH], cal[Calendar.MONTH], cal[Calendar.YEAR])
                    rrule = "FREQ=MONTHLY;INTERVAL=1;WKST=SU;BYMONTHDAY=1"
                    allDay = true
                    updateNextFutureRepeatAlarm(getStartOfTodayGmt() - 1)
                }
                reminder.dates = dates

                ti = TemplateItem(
                    1,
                    3,
                    templateFormat,
                    reminder,
                    reminder.dates?.startTime ?: 0
                )
            }

            // Pick-up and drop-off: a reminder tied to a car occasion taken from the family
            // group's driving item. Without a car preset, it is still returned but has no
            // occasion.
            TemplateFormat.PDE_CAR_PICK_DROP -> {
                // The value is read with a plain dot below, so its type is non-null.
                val drivingItem = FamilyGroupState.getInstance().drivingItem
                val reminderUuid = UUID.randomUUID().toString()
                val title = context.getString(R.string.reminder_title_pde_pick_and_drop)
                val reminder = Reminder(reminderUuid).apply {
                    this.title = title
                    groupType = PreferenceUtils.getInt2(0, "settings_default_storage_group_type", context)
                    groupId = PreferenceUtils.getString(context, "settings_default_storage_group_id", "LOCAL_GROUP")
                    spaceId = PreferenceUtils.getString(context, "settings_default_storage_space_id", "LOCAL_SPACE")
                }

                val preset = drivingItem.carConditionPreset
                if (preset != null) {
                    // Constructor values are passed by position. The UUID links the occasion to
                    // this reminder, and the notification type comes from AlarmUtils for this
                    // context.
                    val car: AlarmOccasionCar = AlarmOccasionCar(
                        -1,
                        reminderUuid,
                        10,
                        AlarmUtils.getNotificationType(context),
                        2,
                        2,
                        context.getString(R.string.alarm_continuously),
                        "",
                        "",
                        0,
                        0,
                        0)

                    // The preset's address fills the first occasion info field and its place of
                    // interest the second.
                    car.occasionInfo1 = preset.address
                    car.occasionInfo2 = preset.placeOfInterest
                    car.duringOptionStartTime = MiscUtils.getDayStartMillisBackup()
                    car.duringOptionEndTime = MiscUtils.getDayStartMillis()
                    car.eventStatus = 1
                    reminder.alarmOccasion = car
                }

                // Built whether or not an occasion was attached above.
                ti = TemplateItem(
                    1,
                    2,
                    templateFormat,
                    reminder
                )
            }

            // Commute to work: a daily alarm at the learned wake time plus a place condition on
            // home. It is built only when home and work are both reported and a home place is
            // returned.
            TemplateFormat.PDE_COMMUTE_TO_WORK -> {
                if (PdePlaceCache.getInstance().containsPlace(PlaceType.HOME) == true &&
                    PdePlaceCache.getInstance().containsPlace(PlaceType.WORK) == true) {
                    PdePlaceCache.getInstance().getHomePlace()?.let {
                        val dateContent1 = context.getString(R.string.reminder_pde_commute_form1)
                        val dateContent2 = context.getString(R.string.reminder_pde_commute_form2)
                        val dateContent3 = context.getString(R.string.reminder_pde_commute_form3)
                        val dateContent4 = context.getString(R.string.reminder_pde_commute_form4)
                        // Joins the four strings as form1, a newline, form2 directly followed by
                        // form4, a space, then form3. For example, A, B, C and D give "A\nBD C".
                        val title: String = "$dateContent1\n$dateContent2$dateContent4 $dateContent3"
                        val reminderUuid = UUID.randomUUID().toString()
                        val reminderType = TemplateFormat.PDE_COMMUTE_TO_WORK
                        // CommuteCache.wakeTime is used when set, and 08:00 otherwise, so a
                        // missing wake time gives a daily alarm at 08:00:00.
                        val PdeCommuteCal: LocalTime? = CommuteCache.getInstance().wakeTime ?: DEFAULT_WAKE_TIME
                        val PdeTime = Calendar.getInstance().apply {
                            this[Calendar.HOUR_OF_DAY] = PdeCommuteCal?.hour ?: DEFAULT_WAKE_TIME.hour
                            this[Calendar.MINUTE] = PdeCommuteCal?.minute ?: DEFAULT_WAKE_TIME.minute
                            this[Calendar.SECOND] = 0
                        }

                        val alarmTime = AlarmTime(reminderUuid, PdeTime.timeInMillis)
                        alarmTime.setRRuleAndRepeatType("FREQ=DAILY")

                        // Holiday exclusion is switched on only where HolidayHelper reports
                        // support. Elsewhere, the flag keeps whatever value AlarmTime starts with.
                        if (HolidayHelper.isHolidaySupported()) {
                            alarmTime.setHolidayExclusion(true)
                        }

                        // Storage is fixed to type 0, LOCAL_GROUP and LOCAL_SPACE here, rather
                        // than read from the default storage preferences used by the other
                        // branches.
                        val reminder = Reminder(reminderUuid).apply {
                            this.title = title
                            groupType = 0
                            groupId = "LOCAL_GROUP"
                            spaceId = "LOCAL_SPACE"
                            this.alarmTime = alarmTime
                        }

                        val pdeAlarmPlace = AlarmPlace().apply {
                            this.reminderUuid = reminderUuid
                            transitionType = 2
                            // A home preset supplies coordinates, address, place of interest,
                            // radius and profile name, with profile type 1. Without a preset, only
                            // the cached place's coordinates and address are copied.
                            val preset = it.preset
                            if (preset != null) {
                                latitude = preset.latitude
                                longitude = preset.longitude
                                address = preset.address
                                placeOfInterest = preset.placeOfInterest
                                unifiedProfileType = 1
                                unifiedProfileName = preset.placeOfInterest
                                radius = preset.radius
                            } else {
                                latitude = it.latitude
                                longitude = it.longitude
                                address = it.address
                            }

                            val startTime: Long = MiscUtils.getDayStartMillisBackup()
                            val endTime: Long = MiscUtils.getDayStartMillis()
                            eventStatus = 1
                            duringOptionStartTime = startTime
                            duringOptionEndTime = endTime
                        }
                        reminder.alarmPlace = pdeAlarmPlace

                        // Uses reminderType, which equals the requested format, and passes the
                        // alarm's remindTime as the time argument with 1 and 1 as the leading
                        // values.
                        ti = TemplateItem(
                            1,
                            1,
                            reminderType,
                            reminder,
                            reminder.alarmTime?.remindTime ?: 0
                        )
                    }
                }
            }

            // Commute from work: the same shape as commute to work, but keyed on the work place
            // and the evening time. Only a work place is required here.
            TemplateFormat.PDE_COMMUTE_FROM_WORK -> {
                if (PdePlaceCache.getInstance().containsPlace(PlaceType.WORK) == true) {
                    PdePlaceCache.getInstance().getWorkPlace()?.let {
                        val dateContent1 = context.getString(R.string.reminder_pde_from_work_form)
                        val title: String = dateContent1

                        val reminderType = TemplateFormat.PDE_COMMUTE_FROM_WORK
                        // CommuteCache.eveningTime is used when set, and 18:00 otherwise. For
                        // example, a learned 17:30 gives a daily alarm at 17:30:00.
                        val PdeCommuteCal: LocalTime? = CommuteCache.getInstance().eveningTime ?: DEFAULT_EVENING_TIME
                        val fromPdeTime = Calendar.getInstance().apply {
                            this[Calendar.HOUR_OF_DAY] = PdeCommuteCal?.hour ?: DEFAULT_EVENING_TIME.hour
                            this[Calendar.MINUTE] = PdeCommuteCal?.minute ?: DEFAULT_EVENING_TIME.minute
                            this[Calendar.SECOND] = 0
                        }

                        // The UUID is drawn after the time is computed, which is fine because
                        // nothing before this line uses it.
                        val reminderUuid = UUID.randomUUID().toString()
                        val alarmTime = AlarmTime(reminderUuid, fromPdeTime.timeInMillis)
                        alarmTime.setRRuleAndRepeatType("FREQ=DAILY")

                        // Same holiday rule as the morning commute: exclusion is set only where
                        // HolidayHelper reports support.
                        if (HolidayHelper.isHolidaySupported()) {
                            alarmTime.setHolidayExclusion(true)
                        }

                        val reminder = Reminder(reminderUuid).apply {
                            this.title = title
                            groupType = 0
                            groupId = "LOCAL_GROUP"
                            spaceId = "LOCAL_SPACE"
                            this.alarmTime = alarmTime
                        }

                        val pdeAlarmPlace = AlarmPlace().apply {
                            this.reminderUuid = reminderUuid
                            transitionType = 2
                            // Same preset-or-raw copy as the morning commute, but with profile
                            // type 2, as in the at-work branch.
                            val preset = it.preset
                            if (preset != null) {
                                latitude = preset.latitude
                                longitude = preset.longitude
                                address = preset.address
                                placeOfInterest = preset.placeOfInterest
                                unifiedProfileType = 2
                                unifiedProfileName = preset.placeOfInterest
                                radius = preset.radius
                            } else {
                                latitude = it.latitude
                                longitude = it.longitude
                                address = it.address
                            }
                            val startTime: Long = MiscUtils.getDayStartMillisBackup()
                            val endTime: Long = MiscUtils.getDayStartMillis()
                            eventStatus = 1
                            duringOptionStartTime = startTime
                            duringOptionEndTime = endTime
                        }
                        reminder.alarmPlace = pdeAlarmPlace

                        // Like the morning commute, the result carries 1 and 1, the format and the
                        // alarm's remindTime.
                        ti = TemplateItem(
                            1,
                            1,
                            reminderType,
                            reminder,
                            reminder.alarmTime?.remindTime ?: 0
                        )
                    }
                }
            }

            else -> {}
        }
        // Null for any format that reaches the empty else arm, and for the place branches whose
        // checks or null places stopped them before assignment.
        return ti
    }
}
