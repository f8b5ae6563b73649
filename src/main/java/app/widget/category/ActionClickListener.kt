/*
 * Routes a click to one of two handlers chosen by kind. Kind 0 treats target as a
 * ReminderDetailFragment: it logs an analytics event, reloads the fragment's reminder through the
 * shared repository and closes the host activity. Any other kind resets a TimeConditionViewHolder
 * to no alert.
 */
package app.widget.category

import android.view.View
import app.analytics.SamsungAnalyticsHelper
import com.samsung.android.app.reminder.model.repository.ReminderRepositoryUtils
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.TimeConditionViewHolder
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder

class ActionClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as ReminderDetailFragment).run {
                SamsungAnalyticsHelper.logEventInternal(mContext, 2131953280, 2131951886, null, null)
                ReminderRepositoryUtils.loadReminder(RepositoryHolder.INSTANCE.reminderRepository, reminder)
                // The safe call skips finishing when the fragment is no longer attached to an
                // activity.
                activity?.finish()
            }
            else -> (target as TimeConditionViewHolder).run {
                resetToNoAlert()
            }
        }
    }
}
