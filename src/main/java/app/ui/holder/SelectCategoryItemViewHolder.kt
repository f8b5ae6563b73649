/*
 * Holds the views of one selectable category row and forwards its taps. Every child view is looked
 * up once at construction with requireViewById, so the layout must contain each id or construction
 * throws. onClick drops clicks caught by ClickGuard. Otherwise it passes this holder to the
 * listener, cast as SelectCategoryView, which can then read position, spaceType and the views from
 * it.
 */
package app.ui.holder

import com.samsung.android.app.reminder.R

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.log2.Logger2
import app.ui.click.ClickGuard
import com.samsung.android.app.reminder.ui.common.view.RoundedConstraintLayout
import com.samsung.android.app.reminder.ui.list.category.select.SelectCategoryView

class SelectCategoryItemViewHolder(itemView: View, @JvmField val category: Function0<Int>?) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    @JvmField val context: Context = itemView.context
    @JvmField val container: RoundedConstraintLayout = itemView.requireViewById(R.id.category_bg)
    @JvmField val radioButton: RadioButton = itemView.requireViewById(R.id.radio_btn)
    @JvmField val icon: ImageView = itemView.requireViewById(R.id.category_icon)
    @JvmField val titleText: TextView = itemView.requireViewById(R.id.category_title)
    @JvmField val subtitleText: TextView = itemView.requireViewById(R.id.sub_text)
    @JvmField val leadingIcon: ImageView = itemView.requireViewById(R.id.left_badge)
    @JvmField val trailingIcon: ImageView = itemView.requireViewById(R.id.favorite_btn)
    @JvmField val checkMark: ImageView = itemView.requireViewById(R.id.checkmark)
    @JvmField val divider: View = itemView.requireViewById(R.id.divider)

    @JvmField var listener: Any? = null
    /**
     * Set from outside; this class only stores it and hands it over with the holder on click.
     */
    @JvmField var position: Int = 0
    /** Space type of the bound category (1 shared, 2 graph), set by the adapter on bind. */
    @JvmField var spaceType: Int = 0

    override fun onClick(view: View?) {
        if (ClickGuard.isDoubleClickView(itemView)) {
            Logger2.log("SelectCategoryItemViewHolder", "prevent double execution.")
            return
        }
        // With no listener the click is ignored; a listener of any other type throws
        // ClassCastException.
        listener?.let {
            (it as SelectCategoryView).onItemClick(this)
        }
    }
}
