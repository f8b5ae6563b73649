package com.samsung.android.app.reminder.ui.detail.add.viewholders

import android.view.View
import app.analytics.SamsungAnalyticsHelper
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.ui.detail.add.AddModel
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl

/**
 * Removes the attached card from the reminder being edited and takes its row out of the adapter.
 */
class CardRemoveClickListener(val holder: BaseReminderViewHolder) :
    View.OnClickListener {
    override fun onClick(v: View) {
        SamsungAnalyticsHelper.logEvent(
            holder.itemView.context,
            R.string.screenID_AddActivity,
            R.string.eventID_NUD_Remove_Behavior
        )
        val ad = holder.adapter
        ad.currentPresenter?.also { presenter ->
            val card: CardData? = ad.presenter?.model?.reminder?.cardData
            val model: AddModel = (presenter as AddPresenterImpl).model
            // Card type 7 is held in webCardData, every other type in cardData; a card already
            // gone (a second tap) leaves the web card alone.
            if (card?.cardType == 7) {
                model.reminder?.webCardData = null
            } else {
                model.reminder?.cardData = null
            }
        }
        // The card row sits just past the contents rows, so its index is one more than the
        // contents count.
        val index: Int = ad.contentsList.size + 1
        ad.organizeIndex()
        // Only the card row leaves the list.
        ad.notifyItemRangeRemoved(index, 1)
    }
}
