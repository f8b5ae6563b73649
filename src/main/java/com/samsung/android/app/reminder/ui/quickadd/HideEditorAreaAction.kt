package com.samsung.android.app.reminder.ui.quickadd

import android.view.View
import functions.Callback2

class HideEditorAreaAction(
    private val owner: QuickAddBottomSheetFragment
) : Callback2<Unit> {
    /**
     * The editor area is hidden before the dismiss callback runs, then the fragment itself is
     * dismissed.
     */
    override fun invoke() {
        owner.editorAreaContainer.visibility = View.GONE
        owner.onDismiss()
        owner.dismissFragment()
    }
}
