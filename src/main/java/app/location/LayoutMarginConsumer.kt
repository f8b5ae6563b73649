/*
 * Applies a value to a target in one of two ways chosen by kind. Kind 0 passes a ListItemData and
 * a ReminderStateHolder to KeywordViewGroup.bindItemState. Any other kind sets equal top and
 * bottom margins on ConstraintLayout params, using the scroll view's resources.
 */
package app.location

import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ConstraintLayoutParams
import app.state.ReminderStateHolder
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.search.KeywordViewGroup
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.quickadd.CustomNestedScrollView
import java.util.function.Consumer

class LayoutMarginConsumer(val target: Any, val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            // target and value must have the types this kind expects; a mismatch throws
            // ClassCastException.
            0 -> KeywordViewGroup.bindItemState(target as ListItemData, value as ReminderStateHolder)

            else -> {
                val scrollView = target as CustomNestedScrollView
                val params = value as ConstraintLayoutParams
                params.topMargin = scrollView.context.resources.getDimensionPixelSize(R.dimen.quick_add_bottom_choice_item_margin)
                params.bottomMargin = scrollView.context.resources.getDimensionPixelSize(R.dimen.quick_add_bottom_choice_item_margin)
            }
        }
    }
}
