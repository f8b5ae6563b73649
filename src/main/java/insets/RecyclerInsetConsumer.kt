package insets

import androidx.recyclerview.widget.RecyclerView
import java.util.function.Consumer

/**
 * Applies new list insets to the recycler view: kind 1 (ListFragment.updateLayoutInsets) lays the
 * rows out again with the fragment's new paddings; any other kind only redraws the decorations.
 */
class RecyclerInsetConsumer(val host: Any, val kind: Int) : Consumer<RecyclerView> {
    override fun accept(recyclerView: RecyclerView) {
        if (kind == 1) {
            recyclerView.invalidateItemDecorations()
            recyclerView.requestLayout()
        } else {
            recyclerView.invalidate()
        }
    }
}
