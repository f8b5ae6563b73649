package reminder.alarm.parser

import app.log3.WelnetixUtils
import java.util.Optional

/** Reads a decimal integer; a value that is not one is empty. */
class IntegerParser : BaseParser<Int>() {
    var params: Map<String, List<String>>? = null
    var key: String? = null

    override fun parse(): Optional<Int> {
        val value = firstParamValue("IntegerParser", params, key) ?: return Optional.empty()
        return try {
            Optional.of(value.trim().toInt())
        } catch (e: NumberFormatException) {
            WelnetixUtils.logError("[IntegerParser] Parsing failed : $e")
            Optional.empty()
        }
    }
}
