package reminder.alarm.parser

import android.os.Bundle
import app.log3.WelnetixUtils
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeParseException
import java.util.Optional

/**
 * Reads the reminder's date and time: epoch milliseconds, or an ISO-8601 date-time with or without
 * an offset (without one it is local time), or a bare date (its start, local time). A time that
 * was read is also kept in the request bundle under "CreateReminderDateTime", which the later
 * create / edit-confirm steps check for.
 */
abstract class DateTimeParser(private val tag: String) : BaseParser<Long>() {
    var params: Map<String, List<String>>? = null
    var paramKey: String? = null
    var bundle: Bundle? = null

    override fun parse(): Optional<Long> {
        val value = firstParamValue(tag, params, paramKey) ?: return Optional.empty()
        val millis = toEpochMillis(value.trim())
        if (millis == null) {
            WelnetixUtils.logError("[$tag] Parsing failed : $value")
            return Optional.empty()
        }
        bundle?.putLong(KEY_DATE_TIME, millis)
        return Optional.of(millis)
    }

    val confirmOptional: Optional<Long>
        get() = parse()

    fun toDateTimeOptional(): Optional<Long> = parse()

    private fun toEpochMillis(value: String): Long? {
        value.toLongOrNull()?.let { return it }
        val zone = ZoneId.systemDefault()
        return try {
            OffsetDateTime.parse(value).toInstant().toEpochMilli()
        } catch (e: DateTimeParseException) {
            try {
                LocalDateTime.parse(value).atZone(zone).toInstant().toEpochMilli()
            } catch (e2: DateTimeParseException) {
                try {
                    LocalDate.parse(value).atStartOfDay(zone).toInstant().toEpochMilli()
                } catch (e3: DateTimeParseException) {
                    null
                }
            }
        }
    }

    companion object {
        const val KEY_DATE_TIME = "CreateReminderDateTime"
    }
}

/** The date-time of a new reminder. */
class CreateReminderDateTimeParser : DateTimeParser("CreateReminderDateTimeParser")

/** The new date-time of a reminder being edited (the request carries "EditConfirm"). */
class EditReminderDateTimeParser : DateTimeParser("EditReminderDateTimeParser")
