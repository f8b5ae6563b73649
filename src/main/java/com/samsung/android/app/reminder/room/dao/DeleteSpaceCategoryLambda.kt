package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.ConditionOptionView

// kind 0 deletes the space category rows of a space id; any other kind reads a view's content description
class DeleteSpaceCategoryLambda(
    val value: Any?, val kind: Int
) : (Any) -> Any {
    /**
     * The single placeholder takes the whole id string as one value, so a comma-separated list
     * matches only a row whose space id equals that exact text.
     */
    override fun invoke(connection: Any): Any {
        if (kind == 0) {
            val p: String? = value as String?
            (connection as SQLiteConnection).prepare("DELETE FROM space_category WHERE space_id IN (?)").use { stmt ->
                if (p == null) stmt.bindNull(1) else stmt.bindText(1, p)
                stmt.step()
                return Unit
            }
        } else {
            // A null titleView gives the text "null" here, not a null result, because toString is
            // called on the nullable value.
            return (value as ConditionOptionView).titleView?.contentDescription.toString()
        }
    }
}
