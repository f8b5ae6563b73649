/*
 * Handles taps on the add-category row. A click caught by ClickGuard is dropped; otherwise it is
 * forwarded to the listener, cast to SelectCategoryView.
 */
package app.ui.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.log2.Logger2
import app.ui.click.ClickGuard
import com.samsung.android.app.reminder.ui.list.category.select.SelectCategoryView

class CategoryAddViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    @JvmField var category: Function0<Int>? = null
    @JvmField var listener: Any? = null

    override fun onClick(v: View) {
        if (ClickGuard.isDoubleClickView(itemView)) {
            Logger2.log("CategoryAddViewHolder", "prevent double execution.")
            return
        }
        // With no listener the click does nothing; a listener of any other type throws
        // ClassCastException.
        listener?.let {
            (it as SelectCategoryView).onAddCategoryClick()
        }
    }
}
