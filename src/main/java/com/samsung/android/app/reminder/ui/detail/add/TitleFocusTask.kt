/*
 * Focuses the title field as a deferred task and checks the state again when it runs. Because the
 * index is a Ref.IntRef, the value checked is whatever the shared holder contains at run time. The
 * task stops if editing is on while the add view is hidden, if isFocusTarget rejects the index, if
 * the title already has focus, or if there is no text.
 */
package com.samsung.android.app.reminder.ui.detail.add

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.ui.detail.add.viewholders.ReminderTextViewHolder
import kotlin.jvm.internal.Ref
import app.log2.Logger2

class TitleFocusTask(
    private val presenter: AddListAdapter,
    private val index: Ref.IntRef,
    private val text: Contents?,
    private val set: Boolean,
    private val title: ReminderTextViewHolder
) : Runnable {
    override fun run() {
        if (presenter.isEditing) {
            val isVisible: Boolean = presenter.adapterCallback.addView.visible
            if (!isVisible) {
                Logger2.logInfo("AddListAdapter", "requestFocusAtTitle FullAddView not visible should not request focus")
                return
            }
        }
        if (!presenter.isFocusTarget(index.element, true)) {
            Logger2.logInfo("AddListAdapter", "focus might be changed")
            return
        }
        val hasTitleFocus: Boolean = title.editText.hasFocus()
        ListBuilderHelper.logFlag("requestFocusAtTitle ", "AddListAdapter", hasTitleFocus)
        if (hasTitleFocus) {
            return
        }
        // A null Contents or null text stops the task without focusing; empty text passes a length
        // of 0.
        val textLength: Int = text?.text?.length ?: return
        // The set flag chooses whether focusAndShowInput gets a TextViewUpdater for this presenter
        // and title or null.
        if (set) {
            title.focusAndShowInput(textLength, TextViewUpdater(presenter, title))
        } else {
            title.focusAndShowInput(textLength, null)
        }
    }
}
