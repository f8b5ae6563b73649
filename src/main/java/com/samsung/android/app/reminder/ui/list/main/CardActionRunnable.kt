package com.samsung.android.app.reminder.ui.list.main

import app.reminder.holders.WebCardViewHolder
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import com.samsung.android.app.reminder.ui.detail.add.ViewModeChangeListener
import java.util.Optional

/**
 * Type 0 expects a MainListFragment as target; any other type expects a WebCardViewHolder, and a
 * mismatch throws ClassCastException.
 */
class CardActionRunnable(@JvmField val target: Any, @JvmField val type: Int) : Runnable {
    override fun run() {
        val i = type
        if (i == 0) {
            Optional.ofNullable((target as MainListFragment).toolbar).ifPresent(DeleteRangeBlock())
            return
        }
        val holder = target as WebCardViewHolder
        val cardData: CardData? = holder.cardData
        var cardData2: String? = null
        if (cardData != null) {
            val data3 = cardData.data3
            if (data3 != null) {
                // Keep the part between an optional "intent://" prefix and the first '#'
                try {
                    val indexOf = if (data3.startsWith("intent://")) "intent://".length else 0
                    var length = data3.length
                    val indexOf2 = data3.indexOf("#", indexOf)
                    if (indexOf2 != -1) {
                        length = indexOf2
                    }
                    if (indexOf < length) {
                        cardData2 = data3.substring(indexOf, length)
                    }
                } catch (e: StringIndexOutOfBoundsException) {
                }
            }
        }
        // Without a non-empty match neither the listener nor the view mode is touched.
        if (cardData2 == null || cardData2.isEmpty()) {
            return
        }
        val listener = holder.presenter
        if (listener != null) {
            (listener as AddPresenterImpl).focusTextMatch(cardData2)
        }
        val callback: ViewModeChangeListener? = holder.callback
        // The view mode changes only after the text match has been handed to the listener.
        if (callback != null) {
            callback.onViewModeChanged(1)
        }
    }
}
