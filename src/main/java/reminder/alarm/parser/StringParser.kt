/*
 * Reads the first value stored under one key of a parameter map as an Optional string; map and key
 * must be set first, or requireNotNull throws uncaught.
 */
package reminder.alarm.parser

import java.util.Optional

import app.log3.WelnetixUtils

class StringParser : BaseParser<String>() {
    var map: Map<String, List<String>>? = null
    var key: String? = null

    override fun parse(): Optional<String> {
        val map = requireNotNull(this.map) { "[StringParser] Parser is not ready" }
        val key = requireNotNull(this.key) { "[StringParser] Parser is not ready" }

        return try {
            var values = map[key] ?: run {
                WelnetixUtils.logError("[StringParser] Key($key) doesn't have paramList")
                return Optional.empty()
            }

            var value = values[0]
            WelnetixUtils.logDebugIfEnabled("[StringParser] Key($key) has Value($value)")
            // Only "undefined", in any case, maps to empty here; an empty string comes back as
            // Optional.of(""), while a missing key or an empty list also yields empty.
            if ("undefined".equals(value, ignoreCase = true)) {
                Optional.empty()
            } else Optional.ofNullable(value)
        } catch (e: IndexOutOfBoundsException) {
            WelnetixUtils.logError("[StringParser] Parsing failed : $e")
            Optional.empty()
        } catch (e: ClassCastException) {
            WelnetixUtils.logError("[StringParser] Parsing failed : $e")
            Optional.empty()
        }
    }
}
