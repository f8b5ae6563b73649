package preset

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base row of the preset list: a holder that takes its own clicks. Rows with a drag or selection
 * look override the highlight and background hooks; the others keep the empty defaults.
 */
abstract class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    override fun onClick(v: View) {}

    open fun setHighlighted(highlighted: Boolean) {}

    open fun updateBackground(selectionMode: Boolean) {}
}
