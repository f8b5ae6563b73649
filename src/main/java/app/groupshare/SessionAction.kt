package app.groupshare

import androidx.sqlite.SQLiteStatement
import com.samsung.android.app.reminder.data.groupshare.GroupShareService
class SessionAction(
    private val kind: Int
) : Function1<Any?, Any> {

    override fun invoke(service: Any?): Any {
        return when (this.kind) {
            // Kind 0 treats the argument as a GroupShareService and stops it. Any other kind
            // treats it as a SQLiteStatement and collects column 0 of each row.
            0 -> {
                (service as GroupShareService).stopWithMessage("MSG_CONNECT_SESSION onFailure")
                Unit
            }
            else -> {
                val statement = service as SQLiteStatement
                buildSet {
                    while (statement.step()) {
                        // Longs are truncated to Int, and duplicate values are merged by the set.
                        add(statement.getLong(0).toInt())
                    }
                }
            }
        }
    }
}
