package reminder.alarm.parser

import app.log3.WelnetixUtils
import java.util.Optional

/** Reads a decimal number such as a latitude or longitude; a value that is not one is empty. */
class DoubleParser : BaseParser<Double>() {
    var params: Map<String, List<String>>? = null
    var key: String? = null

    override fun parse(): Optional<Double> {
        val value = firstParamValue("DoubleParser", params, key) ?: return Optional.empty()
        return try {
            Optional.of(value.trim().toDouble())
        } catch (e: NumberFormatException) {
            WelnetixUtils.logError("[DoubleParser] Parsing failed : $e")
            Optional.empty()
        }
    }

    fun parseDouble(): Optional<Double> = parse()
}
