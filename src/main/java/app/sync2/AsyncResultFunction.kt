/*
 * A function object with two jobs chosen by kind. Kind 0 sorts a sync result into one of two
 * AtomicReference holders. Any other kind runs one SQL statement with bound parameters on the
 * given connection.
 */
package app.sync2

import androidx.sqlite.SQLiteConnection
import java.io.Serializable
import java.util.concurrent.atomic.AtomicReference

class AsyncResultFunction(
    val kind: Int,
    val first: Serializable,
    val second: Any
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                // SuccessResult data goes to first and an ErrorResult's exception goes to second;
                // any other SyncBase leaves both untouched.
                val successRef = first as AtomicReference<Any>
                val errorRef = second as AtomicReference<Exception>
                when (val result = value as SyncBase) {
                    is SuccessResult -> successRef.set(result.data)
                    is ErrorResult -> errorRef.set(result.exception)
                    else -> {}
                }
            }

            else -> {
                val sql = first as String
                val rows = second as List<String?>?
                val connection = value as SQLiteConnection
                val stmt = connection.prepare(sql)
                try {
                    // Index 1 is always bound to 1, and row values take indexes from 2 on. A null
                    // list binds only index 2, to NULL. Example: rows ["a", null] bind 1=1, 2='a',
                    // 3=NULL.
                    stmt.bindLong(1, 1L)
                    var index = 2
                    if (rows == null) {
                        stmt.bindNull(2)
                    } else {
                        for (item in rows) {
                            if (item == null) {
                                stmt.bindNull(index)
                            } else {
                                stmt.bindText(index, item)
                            }
                            index++
                        }
                    }
                    stmt.step()
                } finally {
                    // close runs in finally, so the statement is released even if a bind or step
                    // throws.
                    stmt.close()
                }
                Unit
            }
        }
    }
}
