/*
 * A suspending extension for TimeConditionViewHolder. After waiting 50 ms, it passes index 1 with
 * the title and repeat texts to the presenter's setSummaryText, and a null presenter skips this.
 * It must be called from a coroutine.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import kotlinx.coroutines.delay

suspend fun TimeConditionViewHolder.updateConditionChipItemAfterDelay(title: String, repeatText: String, repeatDescription: String) {
     delay(50L)
     val presenter = presenter
     if (presenter != null) {
         (presenter as AddPresenterImpl).setSummaryText(1, title, repeatText, repeatDescription)
     }
 }
