package task

import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.detail.add.AddViewImpl
import com.samsung.android.app.reminder.ui.utils.SnackBarUtils

/**
 * Tells the user that reminders came back from the trash: AddViewImpl.showRestoreMessage runs it
 * on the main thread for the one reminder the screen restored. Nothing is shown once the screen
 * is detached.
 */
class RestoreMessageRunnable(
    @JvmField val view: AddViewImpl,
    @JvmField val count: Int
) : Runnable {
    override fun run() {
        val fragment = view.fragment
        val context = fragment.context
        if (!fragment.isAdded || context == null) return
        val message = context.resources.getQuantityString(R.plurals.add_reminders_restored, count, count)
        SnackBarUtils.showSnackBar(context, fragment.view, message)
    }
}
