/*
 * When the date-time dialog shows, puts a fresh EditModeLayoutListener on the dialog's decor view.
 * It first detaches any listener kept from an earlier show. The state object keeps the listener
 * and its view as a pair, so the next show can remove both.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref

class DialogWindowListener(private val dialogHolder: DateTimeDialogState)
    : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        val dialog = di as AlertDialog
        val window = dialog.window ?: return
        val contentView = window.decorView ?: return
        var listener = dialogHolder.tabsListener // need to remove globalListener
        if (listener != null) {
            val view = dialogHolder.rootView // need to remove globalListener's view
            if (view != null) {
                val observer = view.viewTreeObserver
                // Removing a listener from an observer that is no longer alive throws, so removal
                // is skipped then; the stored references are cleared either way.
                if (observer.isAlive) {
                    observer.removeOnGlobalLayoutListener(listener)
                }
            }
            dialogHolder.tabsListener = null
            dialogHolder.rootView = null
        }
        // Each show gets a new flag, shared only with the new listener.
        var hidden = Ref.BooleanRef()
        listener = EditModeLayoutListener(contentView, hidden, dialogHolder, dialog)
        dialogHolder.tabsListener = listener
        dialogHolder.rootView = contentView
        contentView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }
}
