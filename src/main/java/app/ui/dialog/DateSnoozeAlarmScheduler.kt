package app.ui.dialog

import android.view.View

/**
 * Layout-change listener on the anchor view of DeleteConfirmDialogFragment (tablet UI): when the
 * anchor moves or resizes, the dialog is re-anchored to it.
 */
class DateSnoozeAlarmScheduler(private val fragment: DeleteConfirmDialogFragment) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            DeleteConfirmDialogFragment.updateAnchorPosition(fragment, view)
        }
    }
}
