/*
 * Works on a target object that each method casts to the type it needs: AddFragment to check
 * whether the IME is visible and to save the edited reminder, and ResultHolder to reset a pending
 * result. Each cast throws ClassCastException if target is not of that type. saveReminder sends a
 * TrashItem reminder to a trash restore and any other reminder to a repository sync request. It
 * then cancels the reminder's notification and marks the presenter as synced.
 */
package helper

import android.app.Activity
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import com.samsung.android.app.reminder.base.utils.ActivityUiUtils
import com.samsung.android.app.reminder.base.utils.NotificationUtils
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import com.samsung.android.app.reminder.ui.detail.add.AddDependencies
import com.samsung.android.app.reminder.ui.detail.add.AddFragment
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import com.samsung.android.app.reminder.ui.detail.add.ReminderListCallback
import com.samsung.android.app.reminder.ui.detail.add.RestoreCallback
import com.samsung.android.app.reminder.ui.detail.add.RestoreFailedCallback
import appcontext.AppContextHolder
import repository.ReminderRepository
import app.model.TrashRepository
import app.reminder.attachment.TrashItem
import melnelio.ResultHolder
import melnelio.ResultListener
import java.util.Objects

class AddReminderHelper(@JvmField val target: Any) {

    /**
     * When the editor view is absent or its toolType is not 2, visibility comes from the root
     * view's insets, falling back to the current window metrics' insets when the view has none,
     * and any missing step returns false. For toolType 2, the activity's IME height must be
     * positive.
     */
    fun isImeVisible(contentRootView: View): Boolean {
        val richEditorView = (target as AddFragment).getController().recyclerView
        if (richEditorView == null || richEditorView.toolType != 2) {
            if (contentRootView.rootWindowInsets != null) {
                return contentRootView.rootWindowInsets.isVisible(WindowInsets.Type.ime())
            }
            val windowManager = AppContextHolder.getContext().getSystemService(WindowManager::class.java)
            if (windowManager == null) {
                return false
            }
            val currentWindowMetrics = windowManager.getCurrentWindowMetrics()
            if (currentWindowMetrics == null) {
                return false
            }
            val windowInsets = currentWindowMetrics.getWindowInsets()
            if (windowInsets == null || !windowInsets.isVisible(WindowInsets.Type.ime())) {
                return false
            }
        } else if (ActivityUiUtils.getImeHeightOfActivity(contentRootView.getContext() as? Activity) <= 0) {
            return false
        }
        return true
    }

    /**
     * Installs the listener first, then cancels every pending strategy, empties the list and
     * clears the stored result.
     */
    fun finishWith(listener: ResultListener) {
        val resultHolder = target as ResultHolder
        resultHolder.listener = listener
        val iterator = resultHolder.strategies.iterator()
        while (iterator.hasNext()) {
            iterator.next().cancel()
        }
        resultHolder.strategies.clear()
        resultHolder.result = null
    }

    fun saveReminder() {
        val reminderListener = (target as AddFragment).getController().reminderListener
        // Throws NullPointerException when the controller has no reminder listener, before the
        // cast to AddPresenterImpl is tried.
        Objects.requireNonNull(reminderListener)
        val addPresenter = reminderListener as AddPresenterImpl
        val addDependencies = addPresenter.permissionHelper.value as AddDependencies
        val reminder = addPresenter.model.reminder
        if (reminder != null) {
            if (reminder is TrashItem) {
                // Reads the trash item count from the repository holder before the restore starts
                // and passes it to RestoreCallback.
                val trashItemCount = (RepositoryHolder.INSTANCE.getTrashRepository() as TrashRepository).getTrashItemCount()
                (addDependencies.trashRepo as TrashRepository).restoreTrashItems(
                    listOf(reminder.getUuid()),
                    RestoreCallback(reminder, addDependencies, trashItemCount),
                    null
                )
            } else {
                (addDependencies.reminderRepo as ReminderRepository).requestSyncForReminders(
                    linkedSetOf(reminder),
                    ReminderListCallback(addDependencies, reminder),
                    RestoreFailedCallback()
                )
            }
            // Runs right after the restore or sync request is issued, not from that request's
            // callbacks.
            NotificationUtils.cancelNotificationForReminder(
                addDependencies.context,
                reminder.getId()
            )
        }
        // Set even when the presenter has no reminder and nothing was restored or synced.
        addPresenter.reminderSynced = true
    }
}
