/*
 * Builds a date/time autocomplete suggestion from a parsed entity and draws it into a suggestion
 * row. The constructor settles the display text and content description once. Non-empty text from
 * the description function wins. Otherwise a repeating entity gets its recurrence description
 * joined to the formatted range, and a one-off entity gets the formatted range alone. bindView
 * then paints those texts with colours taken from the referenced context. compareTitle, equals and
 * hashCode order and compare suggestions by value.
 */
package app.suggestion

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.autocomplete.AutoCompleteItem
import app.autocomplete2.ContextAccentColor
import app.autocomplete2.ContextDefaultColor
import app.autocomplete2.DateTimeEntityPair
import app.calendar.limits.CalendarLimits
import app.calendar.ui.RepeatRules
import app.device.WeekStartProvider
import app.keyguard.ViewVisibility
import app.text.locale.LocaleTextUtils
import app.text.locale.LocaleUtils
import calendar.datetime.CalendarDateFormat
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.data.migration.restore.EntityTextFunction
import com.samsung.android.app.reminder.ui.detail.add.viewholders.HolderWeakRef
import com.samsung.android.libcalendar.common.purejava.time.Time
import com.samsung.android.libcalendar.libautocomplete.`AutoCompleteItem$Type` as Type
import com.samsung.android.libcalendar.libautocomplete.data.DateTimeEntityResult
import com.samsung.android.libcalendar.libautocomplete.helper.EntityType
import com.samsung.android.libcalendar.picker.repeat.core.RepeatTextFormatter
import com.samsung.android.libcalendar.time.CalendarTime
import recurrence.RRuleBuilder
import java.util.Arrays
import java.util.Calendar
import java.util.Objects
import java.util.Optional

// [DateTimeSuggestion] — a date/time autocomplete item.
class DateTimeSuggestion(
    context: Context,
    val entityId: String,
    val dateTimeResult: DateTimeEntityResult,
    referenceMillis: Long?,
    descriptionParser: EntityTextFunction?,   // maps the DateTimeEntityResult to a description text
    val colorSource: DateTimeEntityPair
) : SuggestionItemBase() {

    // The static EntityType type tag of the item.
    val entityType: EntityType = EntityType.DATE_TIME

    // The entity result's lunar mode.
    val lunarMode: Int = dateTimeResult.lunarMode

    // The display text: the parsed description, else the formatted text.
    val displayText: String?

    // The content description: the parsed description, else the formatted text.
    val contentDescription: String?

    init {
        // --- description text from the optional function ---
        val parsed: String? = if (descriptionParser == null) null else descriptionParser.apply(dateTimeResult) as String?

        var recurrent: Array<String?> = arrayOfNulls(2)   // [display text, content description]
        // When parsed has text, recurrent stays two nulls, which the combine step never reads.
        if (TextUtils.isEmpty(parsed)) {
            val repeat = dateTimeResult.repeatData
            if (repeat.hasRepeat) {
                // A repeating entity: the recurrence rule description followed by the date/time text.
                val period = dateTimeResult.period
                val start = period.start
                val calendar = Calendar.getInstance()
                calendar.firstDayOfWeek = WeekStartProvider.getWeekStart(context).value()
                calendar.timeInMillis = start.timeInMillis
                val rrule = RepeatRules.buildRRule(repeat, calendar, period.allDay)
                val referenceTime = CalendarTime.now()
                // referenceMillis must be non-null for a repeating entity, or the !! throws; this
                // path does not run for a one-off entity.
                referenceTime.set(CalendarTime.now().set(referenceMillis!!))
                val selectedDays = BooleanArray(7)

                // RRuleBuilder.parse(rrule) fills the fields read below.
                val rruleBuilder = RRuleBuilder().apply { parse(rrule) }
                val frequency = when (rruleBuilder.freq) {
                    // Translates the builder's frequency codes to the picker's codes that the
                    // description call takes (0 minutely .. 5 yearly); unknown codes become -1.
                    2 -> 0; 3 -> 1; 4 -> 2; 5 -> 3; 6 -> 4; 7 -> 5
                    else -> -1
                }

                var interval = rruleBuilder.interval
                if (interval == 0) interval = 0

                val untilFlag: Int
                val untilText: String?
                val untilTime: Time?
                if (!LocaleTextUtils.isBlankText(rruleBuilder.until)) {
                    // An UNTIL date is read from its RFC 2445 form and moved into the reference
                    // time's zone. It is clamped to the last supported Julian day when it lies
                    // past the calendar limits; flag 2 marks this kind of end.
                    val timeZone = referenceTime.timeZoneID
                    val untilDate = rruleBuilder.until
                    val until = CalendarTime.now()
                    until.setFromRFC2445Format(untilDate)
                    until.switchTimeZone(timeZone)
                    if (CalendarLimits.compareToLimits(until) == 1) until.setJulianDay(CalendarLimits.lastJulianDay)
                    untilTime = until
                    untilText = rruleBuilder.until
                    untilFlag = 2
                } else {
                    // Without UNTIL, a nonzero COUNT gives flag 1 and no end gives 0. So the flag
                    // is 2 for a date end, 1 for a count and 0 for none.
                    untilFlag = if (rruleBuilder.count != 0) 1 else 0
                    untilText = null
                    untilTime = null
                }

                // The BYDAY count is what goes to getRepeatText, and it drops to 0 when the rule
                // has no BYDAY list. Example: a rule with two BYDAY entries gives 2 and marks two
                // slots of selectedDays, each at its weekdayNumber minus 1.
                var untilCount = rruleBuilder.bydayCount
                if (untilCount > 0 && rruleBuilder.byday != null) {
                    for (i in 0 until rruleBuilder.bydayCount) {
                        selectedDays[RRuleBuilder.weekdayNumber(rruleBuilder.byday[i]) - 1] = true
                    }
                } else {
                    untilCount = 0
                }

                // Only the first month day / year day is read for these frequencies; the value is not used further.
                val dayOfMonth: Int = if (rruleBuilder.freq == 6) {
                    if (rruleBuilder.bymonthday != null) rruleBuilder.bymonthday[0]
                    else if (rruleBuilder.byyearday != null) rruleBuilder.byyearday[0]
                    else -1
                } else if (rruleBuilder.freq == 7) {
                    if (rruleBuilder.bymonthday != null) rruleBuilder.bymonthday[0]
                    else if (rruleBuilder.byyearday != null) rruleBuilder.byyearday[0]
                    else -1
                } else {
                    -1
                }

                // baseTime and its clone both hold the entity's start and are passed as the base
                // and original times.
                val baseTime = CalendarTime.now().set(start)
                val originalTime = baseTime.clone

                val isLunar = dateTimeResult.lunarMode == 1
                // Indexes 0 and 1 are read below, so this call must return at least two texts: [0]
                // for the short form, [1] for the long one.
                val formatted = CalendarDateFormat.formatDateTimeRange(context, referenceMillis, dateTimeResult, false)

                // The short and long texts differ only in the last getRepeatText flag and in which
                // formatted range they append. Japanese leaves out the space before the range.
                val shortText = StringBuilder()
                    .append(RepeatTextFormatter.getRepeatText(context, rrule, null, untilCount, frequency, interval, untilText, untilTime,
                        untilFlag, baseTime, originalTime, isLunar, false))
                    .append(context.getString(R.string.label_calendar))
                    .append(if (LocaleUtils.isJapanese()) "" else " ")
                    .append(formatted[0]).toString()
                val longText = StringBuilder()
                    .append(RepeatTextFormatter.getRepeatText(context, rrule, null, untilCount, frequency, interval, untilText, untilTime,
                        untilFlag, baseTime, originalTime, isLunar, true))
                    .append(context.getString(R.string.label_calendar))
                    .append(if (LocaleUtils.isJapanese()) "" else " ")
                    .append(formatted[1]).toString()
                recurrent = arrayOf(shortText, longText)
            } else {
                // A one-off entity uses the range texts directly, formatted with true rather than
                // the false used above, each turned into a String.
                recurrent = Arrays.stream(CalendarDateFormat.formatDateTimeRange(context, referenceMillis, dateTimeResult, true))
                    .map { it.toString() }
                    .toArray { size -> arrayOfNulls<String>(size) }
            }
        }

        // --- combine ---
        displayText = if (!TextUtils.isEmpty(parsed)) parsed else recurrent[0]
        // Both fields take parsed whenever it is non-empty, so they are identical in that case.
        contentDescription = if (!TextUtils.isEmpty(parsed)) parsed else recurrent[1]
    }

    // --- search-text / type ---
    override fun getTitle(): String = entityId

    /**
     * Every date/time suggestion reports PREDICTION_TIME, whatever its entity.
     */
    override fun getType(): Type = Type.PREDICTION_TIME

    override fun getExtras(): Bundle =
        Bundle().apply {
            // The result itself travels as a Serializable, next to its type tag and lunar mode.
            putSerializable("key_entity_type", entityType)
            putSerializable("key_date_time_info", dateTimeResult)
            putInt("key_date_time_lunar_mode", lunarMode)
        }

    // --- rendering ---
    override fun bindView(context: Context, rootView: View, suggestionText: String?, orderIndex: Int?, extraClickListener: HolderWeakRef) {
        // The row's tag must already hold a SuggestionViewHolder, and orderIndex must be non-null,
        // or the cast or the !! throws.
        val viewHolder = rootView.tag as SuggestionViewHolder

        // The divider is shown for every item except the first (order 0).
        ViewVisibility.setVisible(viewHolder.divider, orderIndex!! != 0)

        viewHolder.title.text = displayText
        // Title colour from the referenced context, black when the reference is gone.
        viewHolder.title.setTextColor(Optional.ofNullable(colorSource.parser.contextRef.get() as Context?).map(ContextDefaultColor()).orElse(Color.BLACK) as Int)
        viewHolder.title.contentDescription = contentDescription

        // Icon depends on whether the entity repeats; tint from the referenced context, grey when it is gone.
        val isRepeatRule = colorSource.entityResult.repeatData.hasRepeat
        viewHolder.icon.setImageResource(if (isRepeatRule) R.drawable.ic_schedule_b2c else R.drawable.ic_schedule)
        viewHolder.icon.setColorFilter(Optional.ofNullable(colorSource.parser.contextRef.get() as Context?).map(ContextAccentColor()).orElse(Color.GRAY) as Int)
    }

    // --- sort comparator = the base order, then the start minute ---
    override fun compareTitle(other: AutoCompleteItem): Int {
        val baseCompare = super.compareTitle(other)

        // On a tie with another DateTimeSuggestion: other's start minute minus this one's.
        if (baseCompare == 0 && other is DateTimeSuggestion) {
            // Example: if this item starts at 10:00 and other at 10:30, the result is 30, so this
            // one sorts after other. Among ties, later starts come first.
            val thisMinutes = dateTimeResult.period.start.timeInMillis / 60000L
            val otherMinutes = other.dateTimeResult.period.start.timeInMillis / 60000L
            return otherMinutes.toInt() - thisMinutes.toInt()
        }
        return baseCompare
    }

    /**
     * Only AutoCompleteItem arguments are accepted; anything else fails the cast.
     */
    override fun compareTo(other: Any?): Int = compareTitle(other as AutoCompleteItem)

    // --- value identity = entityType / dateTimeResult / lunarMode / displayText (Objects.hash) ---
    override fun hashCode(): Int = Objects.hash(entityType, dateTimeResult, lunarMode, displayText)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Matching on javaClass means a subclass instance never equals this class. The fields
        // compared are the ones hashed above, so equal suggestions hash alike.
        if (other == null || javaClass != other.javaClass) return false
        val that = other as DateTimeSuggestion
        return lunarMode == that.lunarMode &&
            entityType === that.entityType &&
            Objects.equals(dateTimeResult, that.dateTimeResult) &&
            Objects.equals(displayText, that.displayText)
    }
}
