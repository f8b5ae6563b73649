/*
 * Long-press handler that shows a card popup built from the holder's reminder and card data, and
 * returns true to consume the press.
 */
package app.reminder.holders

import android.view.View
import com.samsung.android.app.reminder.ui.common.utils.WebCardPopupFactory
import com.samsung.android.app.reminder.ui.list.main.CardActionRunnable

class CardLongClickListener(val holder: WebCardViewHolder) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        WebCardPopupFactory.createPopup(
            view,
            holder.reminder,
            holder.cardData,
            { holder.openCard() },
            CardActionRunnable(holder, 1)
        ).apply {
            showPopupWindow()
            // Stored so the holder's onViewRecycled can dismiss this popup's window.
            holder.popup = this
        }
        return true
    }
}
