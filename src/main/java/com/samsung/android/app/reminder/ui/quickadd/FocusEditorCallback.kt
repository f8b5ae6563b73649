/*
 * Marks that the add-list adapter should request focus, then posts an ActivityRunnable to the
 * editor scroll view so it runs later from the message queue.
 */
package com.samsung.android.app.reminder.ui.quickadd

import alarm.ActivityRunnable

class FocusEditorCallback(
    val fragment: QuickAddBottomSheetFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.addListAdapter.isFocusRequested = true
        fragment.editorAreaTextScrollView.post(
            ActivityRunnable(
                fragment,
                1
            )
        )
    }
}
