package reminder.alarm.parser

import app.log3.WelnetixUtils
import java.util.Optional

/** Reads a decimal long (times and durations in milliseconds); a value that is not one is empty. */
class LongParser : BaseParser<Long>() {
    var params: Map<String, List<String>>? = null
    var key: String? = null

    override fun parse(): Optional<Long> {
        val value = firstParamValue("LongParser", params, key) ?: return Optional.empty()
        return try {
            Optional.of(value.trim().toLong())
        } catch (e: NumberFormatException) {
            WelnetixUtils.logError("[LongParser] Parsing failed : $e")
            Optional.empty()
        }
    }
}
