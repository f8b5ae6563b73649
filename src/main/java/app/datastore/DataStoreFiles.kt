/*
 * Builds the file path for a named data store under the app's files directory, and formats an
 * "expected/but was" mismatch message.
 */
package app.datastore

import android.content.Context
import java.io.File

fun datastoreFile(context: Context, fileName: String): File =
    File(
        context.applicationContext.filesDir,
        "datastore/$fileName"
    )

fun formatMessage(message: String?, expected: Any?, actual: Any?): String {
    var prefix: String = ""
    // A null or empty message adds no prefix, so message "x" with 1 and 2 gives "x expected:<1>
    // but was:<2>".
    if (!(message == null || message.length == 0)) {
        prefix = "$message "
    }
    val str2 = "${prefix}expected:<$expected> but was:<$actual>"
    return str2
}
