package app.scroll

/** Builds the start of a log line: text, flag, text, flag, text; callers append the rest. */
object LogMessageBuilder {
    @JvmStatic
    fun build(s1: String?, b1: Boolean, s2: String?, b2: Boolean, s3: String?): StringBuilder =
        StringBuilder().append(s1).append(b1).append(s2).append(b2).append(s3)
}
