/*
 * Converts the first value under one key of a parameter map into a numeric repeat code. parse()
 * does the lookup and error handling, while toRepeatCode matches the text against the
 * CreateReminderAction time-repeat constants. Map and key must be set beforehand, or
 * requireNotNull throws uncaught.
 */
package reminder.alarm.parser

import android.text.TextUtils

import com.samsung.android.app.reminder.base.constant.WelnetixConstants.CreateReminderAction

import java.util.Optional

import app.log3.WelnetixUtils

class TimeRepeatParser : BaseParser<Int>() {
    var map: Map<String, List<String>>? = null
    var key: String? = null

    override fun parse(): Optional<Int> {
        val map = requireNotNull(this.map) { "[TimeRepeatParser] Parser is not ready" }
        val key = requireNotNull(this.key) { "[TimeRepeatParser] Parser is not ready" }
        return try {
            val values = map[key] ?: run {
                WelnetixUtils.logError("[TimeRepeatParser] Key($key) doesn't have paramList")
                return Optional.empty()
            }

            val value = values[0]
            WelnetixUtils.logDebugIfEnabled("[TimeRepeatParser] Key($key) has Value($value)")
            // ofNullable turns the null that toRepeatCode returns for blank or "undefined" input
            // into an empty Optional.
            Optional.ofNullable(toRepeatCode(value))
        } catch (e: IndexOutOfBoundsException) {
            WelnetixUtils.logError("[TimeRepeatParser] Parsing failed : $e")
            Optional.empty()
        } catch (e: ClassCastException) {
            WelnetixUtils.logError("[TimeRepeatParser] Parsing failed : $e")
            Optional.empty()
        } catch (e: NumberFormatException) {
            WelnetixUtils.logError("[TimeRepeatParser] Parsing failed : $e")
            Optional.empty()
        }
    }

    /**
     * Matches case-insensitively and can be called without parse(), though its warning then logs
     * whatever the key field currently holds.
     */
    fun toRepeatCode(value: String?): Int? {
        if (TextUtils.isEmpty(value) || "undefined".equals(value, ignoreCase = true)) {
            WelnetixUtils.logWarning("[TimeRepeatParser] Key($key) doesn't have value")
            return null
        }

        // A value equal to TIME_REPEAT_EVERY_WEEK gives 2; any other non-blank text that matches
        // none of these falls to 0, which parse() still wraps as Optional.of(0) rather than empty.
        return when {
            CreateReminderAction.TIME_REPEAT_EVERY_MIN.value().equals(value, ignoreCase = true) -> 6
            CreateReminderAction.TIME_REPEAT_EVERY_HOUR.value().equals(value, ignoreCase = true) -> 7
            CreateReminderAction.TIME_REPEAT_EVERY_DAY.value().equals(value, ignoreCase = true) -> 1
            CreateReminderAction.TIME_REPEAT_EVERY_MONTH.value().equals(value, ignoreCase = true) -> 3
            CreateReminderAction.TIME_REPEAT_EVERY_WEEK.value().equals(value, ignoreCase = true) -> 2
            CreateReminderAction.TIME_REPEAT_EVERY_YEAR.value().equals(value, ignoreCase = true) -> 4
            else -> 0
        }
    }
}
