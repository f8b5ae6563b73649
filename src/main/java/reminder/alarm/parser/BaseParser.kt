package reminder.alarm.parser

import java.util.Optional

/**
 * A parser of one assistant parameter; nothing is read until parse() (or one of its aliases) is
 * called, and a missing or unusable value gives an empty Optional.
 */
abstract class BaseParser<T> {
    abstract fun parse(): Optional<T>

    fun optional(): Optional<T> = parse()

    val optional: Optional<T>
        get() = parse()

    fun toOptional(): Optional<T> = parse()

    fun asOptional(): Optional<T> = parse()
}

/**
 * The first value of [key] in [params], or null with the reason logged under [tag]; "undefined"
 * in any letter case counts as no value.
 */
internal fun firstParamValue(tag: String, params: Map<String, List<String>>?, key: String?): String? {
    val map = requireNotNull(params) { "[$tag] Parser is not ready" }
    val paramKey = requireNotNull(key) { "[$tag] Parser is not ready" }
    val values = map[paramKey]
    if (values.isNullOrEmpty()) {
        app.log3.WelnetixUtils.logError("[$tag] Key($paramKey) doesn't have paramList")
        return null
    }
    val value = values[0]
    app.log3.WelnetixUtils.logDebugIfEnabled("[$tag] Key($paramKey) has Value($value)")
    return if (value.isNullOrEmpty() || "undefined".equals(value, ignoreCase = true)) null else value
}
