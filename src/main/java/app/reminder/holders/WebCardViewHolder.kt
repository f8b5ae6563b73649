/*
 * Holds a web card row. Binding records the reminder and listener, sets side margins, and marks an
 * update pending for content or pending states. The disabled state fades a visible card out over
 * 400 ms before hiding it. Tapping opens the card details when data3 is present, and long-pressing
 * shows a popup that the holder keeps so recycling can dismiss it. cardData is not set by bind; it
 * is read by openCard and by the long-press popup.
 */
package app.reminder.holders

import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.LinearLayout
import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import appcontext.AppContextHolder
import app.log2.AppLogger
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.Reminder
import ui.addreminder.AddReminderListener
import com.samsung.android.app.reminder.ui.common.utils.CardDataUtils
import com.samsung.android.app.reminder.ui.common.utils.WebCardPopupHelper
import com.samsung.android.app.reminder.ui.common.view.AppCardView
import com.samsung.android.app.reminder.ui.detail.add.AddListAdapter
import com.samsung.android.app.reminder.ui.detail.add.ViewModeChangeListener
import com.samsung.android.app.reminder.ui.detail.add.viewholders.BaseReminderViewHolder
import com.samsung.android.app.reminder.ui.detail.add.viewholders.DimenUtils

class WebCardViewHolder(itemView: View) : BaseReminderViewHolder(itemView) {
    val cardView: AppCardView = itemView.findViewById<AppCardView>(R.id.web_card_view)!!

    var callback: ViewModeChangeListener? = null
    var reminder: Reminder? = null
    var cardData: CardData? = null
    var cardId: String? = null
    /**
     * True after a content or pending bind, and false after a disabled bind.
     */
    var hasPendingUpdate: Boolean = false
    var popup: WebCardPopupHelper? = null

    init {
        // Replaces the row's layout params with full-width, wrap-content linear layout params.
        itemView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        cardView.setOnClickListener { openCard() }
        cardView.setOnLongClickListener(CardLongClickListener(this))
    }

    override fun bind(
        reminder: Reminder?,
        position: Int,
        addReminderListener: AddReminderListener?,
        viewModeListener: ViewModeChangeListener?,
        adapter: AddListAdapter?
    ) {
        super.bind(reminder, position, addReminderListener, viewModeListener, adapter)
        this.callback = viewModeListener

        (cardView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Without a toolbar the card runs edge to edge; otherwise both sides get the same
            // dimension as margin.
            if (adapter?.adapterCallback?.hasNoToolbar == true) {
                leftMargin = 0
                rightMargin = 0
            } else {
                leftMargin = DimenUtils.getPixelSize(itemView, 2131165455)
                rightMargin = DimenUtils.getPixelSize(itemView, 2131165455)
            }
        }

        // Stored for the long-press popup, which reads holder.reminder.
        this.reminder = reminder
    }

    override fun bindDisabled(reminder: Reminder) {
        cardView.apply {
            // Only a visible card is faded, and HideAnimationListener sets it to GONE when the
            // fade ends; a card that is not visible is set to GONE at once.
            if (visibility == View.VISIBLE) {
                AlphaAnimation(1.0f, 0.0f).apply {
                    duration = 400L
                    setAnimationListener(HideAnimationListener(this@WebCardViewHolder))
                    startAnimation(this)
                }
            } else {
                visibility = View.GONE
            }
        }
        hasPendingUpdate = false
    }

    override fun bindContent(reminder: Reminder) {
        hasPendingUpdate = true
    }

    override fun bindPending(reminder: Reminder) {
        hasPendingUpdate = true
    }

    /** The web card holds nothing to select. */
    override fun isCheckable(): Boolean = false

    override fun onViewRecycled() {
        // Dismisses the popup window left open by a long press, so it does not outlive the
        // recycled row.
        popup?.let { webCardPopupHelper ->
            AppLogger.logInfo("WebCardPopupHelper", "dismiss")
            webCardPopupHelper.window?.dismiss()
        }
    }

    fun openCard() {
        // Nothing happens when data3 is null or empty; otherwise an analytics event is logged
        // before the card details activity starts.
        if (!cardData?.data3.isNullOrEmpty()) {
            AnalyticsHelper.logEventOptional(
                AppContextHolder.getContext(),
                2131953270,
                2131952203,
                "5",
                16
            )
            cardData?.let { card ->
                CardDataUtils.startCardDetailsActivity(itemView.context, card, true)
            }
        }
    }
}
