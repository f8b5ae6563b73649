package reminder.alarm.parser

import app.log3.WelnetixUtils
import java.util.Optional

/** Reads "true" or "false" (any letter case); anything else is empty. */
class BooleanParser : BaseParser<Boolean>() {
    var params: Map<String, List<String>>? = null
    var key: String? = null

    override fun parse(): Optional<Boolean> {
        val value = firstParamValue("BooleanParser", params, key) ?: return Optional.empty()
        return when {
            "true".equals(value, ignoreCase = true) -> Optional.of(true)
            "false".equals(value, ignoreCase = true) -> Optional.of(false)
            else -> {
                WelnetixUtils.logError("[BooleanParser] Parsing failed : $value")
                Optional.empty()
            }
        }
    }
}
