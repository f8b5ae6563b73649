package report

/** Appends log fields one after another to a log line being built (values and their separators). */
object ReportFieldAppender {
    @JvmStatic
    fun append(sb: StringBuilder, vararg fields: Any?): StringBuilder {
        for (field in fields) {
            sb.append(field)
        }
        return sb
    }
}
