package insets

import android.view.View
import androidx.fragment.app.Fragment
import app.annotations2.ActivityHelper
import app.log2.AppLogger
import com.samsung.android.app.reminder.model.repository.ReminderRepositoryUtils
import com.samsung.android.app.reminder.ui.detail.add.AddDependencies
import com.samsung.android.app.reminder.ui.detail.add.AddFragment
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import com.samsung.android.app.reminder.ui.detail.add.AddViewImpl

/**
 * Inset state of the add screen for its bottom menu: the fragment whose list and window the menu
 * pads, and whether the IME currently covers a view of it.
 */
class InsetsHelper(val addFragment: Fragment) {

    /** True while the IME is shown in the window of view (false for a detached view). */
    fun isImeVisible(view: View?): Boolean = ActivityHelper.isImeVisible(view)

    /**
     * Positive button of the bottom menu's complete-confirmation dialog: marks the open reminder
     * complete as the menu's direct path does (model flag, repository write, complete message).
     */
    fun discard() {
        val fragment = addFragment as? AddFragment ?: return
        val presenter = fragment.getAddView()?.presenter as? AddPresenterImpl ?: return
        val actionHandler = presenter.permissionHelper.value as AddDependencies
        val reminder = presenter.model.reminder
        if (reminder == null) {
            AppLogger.error("ReminderActionHandler", "reminder is null, hence return without complete item")
            return
        }
        actionHandler.addModel.isCompleted = true
        ReminderRepositoryUtils.completeReminder(actionHandler.reminderRepo, reminder)
        val addView = actionHandler.addView as AddViewImpl
        if (addView.fragment.activity != null) {
            addView.showCompleteMessage(false)
        } else {
            AppLogger.error("AddViewImpl", "failed to showCompleteMessage false")
        }
    }
}
