/*
 * A single function object whose behaviour is picked by kind: 0 tests a view for non-null, 1 wraps
 * a float in FloatValue, and any other value queries an SQLite connection.
 */
package ui.transition

import androidx.sqlite.SQLiteConnection
import android.view.View
import app.compose.graphics.FloatValue
import java.util.Objects

class MultiFunction(@JvmField val kind: Int) : Function1<Any?, Any> {
    override operator fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> Objects.nonNull(value as View?)
            1 -> FloatValue(value as Float)
            else -> {
                val uuidList = ArrayList<String>()
                val connection = value as SQLiteConnection
                // Collects the uuid of every reminder where any of the four deletion flags is not
                // like 0; finally closes the statement even if stepping throws.
                val statement = connection.prepare("SELECT uuid FROM reminder WHERE is_deleted_for_gear NOT LIKE 0 OR is_deleted_for_cloud NOT LIKE 0 OR is_deleted_for_graph NOT LIKE 0 OR is_deleted_for_group_share NOT LIKE 0")

                try {
                    while (statement.step()) {
                        uuidList.add(
                            statement.getText(0)
                        )
                    }
                } finally {
                    statement.close()
                }
                uuidList
            }
        }
    }
}
