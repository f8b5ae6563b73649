package app.util

/**
 * Joins a message around a class name: the given prefix, the class's name, then the suffix.
 */
object MessageBuilder {
    @JvmStatic
    fun buildMessage(cls: Class<*>, prefix: StringBuilder, suffix: String): String {
        prefix.append(cls.name)
        prefix.append(suffix)
        return prefix.toString()
    }
}
