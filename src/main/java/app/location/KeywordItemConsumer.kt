/*
 * Applies a value to a view in one of two ways chosen by kind. Kind 0 adds a ListItemData row to a
 * KeywordViewGroup. Any other kind resets CoordinatorLayout params (imported under the alias
 * ConstraintLayoutParams) and uses the view only for its resources.
 */
package app.location

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams as ConstraintLayoutParams
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.search.KeywordViewGroup
import com.samsung.android.app.reminder.R
import java.util.function.Consumer

class KeywordItemConsumer(val view: View, val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> (view as KeywordViewGroup).addItem(value as ListItemData)

            else -> {
                val shell = value as ConstraintLayoutParams
                // Anchor id NO_ID detaches the params from any previous anchor before margins are
                // applied.
                shell.anchorId = View.NO_ID
                // Top and bottom read the same dimension resource, so the spacing above and below
                // is equal.
                shell.topMargin =
                    view.context.resources.getDimensionPixelSize(R.dimen.quick_add_bottom_choice_item_margin)
                shell.bottomMargin =
                    view.context.resources.getDimensionPixelSize(R.dimen.quick_add_bottom_choice_item_margin)
            }
        }
    }
}
