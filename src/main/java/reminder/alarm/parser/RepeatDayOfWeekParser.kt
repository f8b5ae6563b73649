/*
 * Turns the first value stored under one key of a parameter map into a day-of-week bit mask
 * wrapped in an Optional. Map and key must be assigned first, as ParserFactory does, or
 * requireNotNull throws an exception that parse() does not catch. parse() handles lookup and
 * emptiness, then hands the split day names to toDayFlags for matching.
 */
package reminder.alarm.parser

import android.text.TextUtils

import com.samsung.android.app.reminder.base.constant.WelnetixConstants.CreateReminderAction

import java.util.ArrayList
import java.util.Arrays
import java.util.Optional

import app.log3.WelnetixUtils

class RepeatDayOfWeekParser : BaseParser<Int>() {
    var map: Map<String, List<String>>? = null
    var key: String? = null

    override fun parse(): Optional<Int> {
        val map = requireNotNull(this.map) { "[RepeatDayOfWeekParser] Parser is not ready" }
        val key = requireNotNull(this.key) { "[RepeatDayOfWeekParser] Parser is not ready" }

        return try {
            // A missing key logs an error and returns empty straight out of parse().
            var values = map[key] ?: run {
                WelnetixUtils.logError("[RepeatDayOfWeekParser] Key($key) doesn't have paramList")
                return Optional.empty()
            }

            // Only the first list entry is read; an empty list throws IndexOutOfBoundsException,
            // which the catch below turns into an empty result.
            var value = values[0]
            WelnetixUtils.logDebugIfEnabled("[RepeatDayOfWeekParser] Key($key) has Value($value)")
            if (TextUtils.isEmpty(value)) {
                return Optional.empty()
            }
            // Splits on a literal pipe and drops trailing blanks, so "A|B|" gives [A, B] and "|"
            // gives an empty list; a leading or inner blank entry stays and is later ignored by
            // toDayFlags.
            val dowList = value.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val dowListAry = ArrayList(Arrays.asList(*dowList))
            // A lone "undefined" entry, in any case, means no repeat days, but a list whose names
            // all fail to match still yields Optional.of(0).
            if (dowListAry.isEmpty()
                || dowListAry.size == 1 && "undefined".equals(dowListAry[0], ignoreCase = true)
            ) {
                Optional.empty()
            } else Optional.of(toDayFlags(dowListAry))
        } catch (e: IndexOutOfBoundsException) {
            WelnetixUtils.logError("[RepeatDayOfWeekParser] Parsing failed : $e")
            Optional.empty()
        } catch (e: ClassCastException) {
            WelnetixUtils.logError("[RepeatDayOfWeekParser] Parsing failed : $e")
            Optional.empty()
        } catch (e: NumberFormatException) {
            WelnetixUtils.logError("[RepeatDayOfWeekParser] Parsing failed : $e")
            Optional.empty()
        }
    }

    companion object {
        // Combines the given day names into a day-of-week bit mask; unknown names are skipped
        @JvmStatic
        fun toDayFlags(dowList: ArrayList<String>): Int {
            var flag = 0
            for (dow in dowList) {
                // Each day owns its own hex digit, with Saturday lowest (0x1) and Sunday highest
                // (0x1000000), and OR-ing makes repeated names harmless; names equal to
                // DAYS_MONDAY and DAYS_FRIDAY give 0x100000 | 0x10 = 0x100010.
                flag = flag or when {
                    CreateReminderAction.DAYS_MONDAY.value().equals(dow, ignoreCase = true) -> 0x100000
                    CreateReminderAction.DAYS_TUESDAY.value().equals(dow, ignoreCase = true) -> 0x10000
                    CreateReminderAction.DAYS_WEDNESDAY.value().equals(dow, ignoreCase = true) -> 0x1000
                    CreateReminderAction.DAYS_THURSDAY.value().equals(dow, ignoreCase = true) -> 0x100
                    CreateReminderAction.DAYS_FRIDAY.value().equals(dow, ignoreCase = true) -> 0x10
                    CreateReminderAction.DAYS_SATURDAY.value().equals(dow, ignoreCase = true) -> 0x1
                    CreateReminderAction.DAYS_SUNDAY.value().equals(dow, ignoreCase = true) -> 0x1000000
                    else -> continue
                }
            }
            return flag
        }
    }
}
