package app.groupshare

import com.samsung.android.app.reminder.data.groupshare.GroupShareService
import db.SqlStatement
import function.ConnectionFunction

class SessionAction(
    private val kind: Int
) : ConnectionFunction {

    override fun invoke(service: Any?): Any {
        return when (this.kind) {
            // Kind 0 treats the argument as a GroupShareService and stops it. Any other kind
            // treats it as a SqlStatement and collects column 0 of each row.
            0 -> {
                (service as GroupShareService).stopWithMessage("MSG_CONNECT_SESSION onFailure")
                Unit
            }
            else -> {
                val statement = service as SqlStatement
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
