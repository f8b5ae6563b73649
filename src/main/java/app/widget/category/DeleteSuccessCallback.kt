/*
 * Runs after a delete succeeds for a ReminderDetailFragment's reminder. It cancels that reminder's
 * notifications, notifies the delete URI with the reminder uuid, then finishes the host activity.
 */
package app.widget.category

import android.util.Log
import app.reminder.util.NetworkUtils
import reminder.data.ReminderProvider
import com.samsung.android.app.reminder.base.utils.NotificationUtils
import com.samsung.android.app.reminder.model.repository.ListSuccessCallback

class DeleteSuccessCallback(
    val fragment: ReminderDetailFragment,
) : ListSuccessCallback {
    /**
     * The delivered list is ignored, and only the fragment's current reminder drives the cleanup.
     */
    override fun onSuccess(list: List<*>) {
        Log.i("WidgetDetailCoverFragment", "delete on Success")
        NotificationUtils.cancelNotificationsByIds(fragment.mContext, fragment.reminder.id)
        val resolver = fragment.context?.contentResolver
        NetworkUtils.notifyChangeWithUuidAndType(resolver, ReminderProvider.deleteUri, fragment.reminder.uuid, null)
        fragment.activity?.finish()
    }
}
