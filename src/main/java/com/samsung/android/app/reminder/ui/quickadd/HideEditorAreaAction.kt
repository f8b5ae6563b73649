/*
 * Hides the editor area, then runs the owner's dismiss callback and dismisses the fragment, in
 * that order.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.view.View

class HideEditorAreaAction(
    private val owner: QuickAddBottomSheetFragment
) : Function0<Unit> {
    override fun invoke() {
        owner.editorAreaContainer.visibility = View.GONE
        owner.onDismiss()
        owner.dismissFragment()
    }
}
