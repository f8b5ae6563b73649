/*
 * Runs on every layout pass to follow the soft keyboard. When the keyboard goes from shown to
 * hidden while either picker is in text-entry mode, both pickers leave that mode. Every pass then
 * adjusts the window height of the host dialog.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref

class EditModeLayoutListener(val view: View, val state: Ref.BooleanRef, val dialogState: DateTimeDialogState, val dialogHost: AlertDialog) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Missing root insets count as a hidden keyboard.
        val insets: Boolean = ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false

        // Leave edit mode once the keyboard has been hidden
        if (state.element && !insets && (dialogState.datePicker.isEditTextMode || dialogState.timePicker.isEditTextMode)) {
            dialogState.datePicker.setEditTextMode(false)
            dialogState.timePicker.setEditTextMode(false)
        }

        // The shared flag holds the keyboard state from the previous pass. This is why the exit
        // fires only on a shown-to-hidden change and not on every pass with the keyboard hidden.
        state.element = insets
        dialogState.adjustWindowHeight(dialogHost)
    }
}
