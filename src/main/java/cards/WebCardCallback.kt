package cards

import app.reminder.holders.WebCardViewHolder
import com.samsung.android.app.reminder.model.type.CardData
import android.view.View

/**
 * The add screen's per-URL web card load (one row per URL when the text holds several): the
 * crawled card is shown on the row that asked for it, and the row remembers which URL it shows
 * so a rebind for the same URL does not crawl again. The crawl may answer off the main thread,
 * so the row is updated through its view.
 */
class WebCardCallback(
    private val holder: WebCardViewHolder,
    private val url: String?
) : com.samsung.android.app.reminder.base.webcard.WebCardCallback {

    override fun onCardLoaded(cardData: CardData?) {
        holder.itemView.post {
            holder.cardId = url
            holder.cardData = cardData
            if (cardData == null) {
                holder.cardView.visibility = View.GONE
            } else {
                holder.cardView.visibility = View.VISIBLE
                holder.cardView.bindCardData(cardData)
            }
        }
    }

    /** No card for this URL (no network permission): the row stays hidden. */
    override fun refresh() {
        holder.itemView.post {
            holder.cardView.visibility = View.GONE
        }
    }
}
