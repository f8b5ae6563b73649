package app.ui.dialog

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Watches the host activity of a ConfirmDialogFragment between attach and detach: when the
 * activity is finally destroyed the dialog is closed with it, so its window is not leaked.
 */
class ConfirmLifecycleObserver(private val fragment: ConfirmDialogFragment) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        val activity = fragment.activity
        if (activity != null && activity.isFinishing && fragment.dialog?.isShowing == true) {
            fragment.dismissAllowingStateLoss()
        }
    }
}
