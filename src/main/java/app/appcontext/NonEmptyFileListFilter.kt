package app.appcontext

import functions.ConnectionFunction

/**
 * Returns true only when the file list is non-empty.
 */
class NonEmptyFileListFilter : ConnectionFunction {
    override fun invoke(o: Any) : Any {
        val fileList = o as List<*>
        return !fileList.isEmpty()
    }
}
