package app.widget.category

import android.view.View
import app.analytics.SamsungAnalyticsHelper
import app.legal.consent.ConsentDialog
import app.legal.consent.MicrosoftConsentPolicy
import app.log2.ActivityUtils2 as ActivityUtils
import app.log2.ToastUtils
import repository.ReminderRepository
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils
import app.ui.click.ClickGuard
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.TimeConditionViewHolder
import com.samsung.android.app.reminder.ui.list.main.TodoWelcomeActivity
import com.samsung.android.app.reminder.ui.list.main.SignInRunnable
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder

class MultiClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as ReminderDetailFragment).run {
                SamsungAnalyticsHelper.logEventInternal(mContext, 2131953280, 2131953191, null, null)
                (RepositoryHolder.INSTANCE.reminderRepository as ReminderRepository).requestSyncForReminders(setOf(reminder), null, null)
                activity?.finish()
            }
            1 -> (target as TimeConditionViewHolder).run {
                (presenter as AddPresenterImpl).openPickerByType(2, AddUtils.isEditMode(viewMode))
            }
            else -> (target as TodoWelcomeActivity).run {
                // When ClickGuard reports a double click within 400 ms, return@run leaves only the
                // run block and does nothing else.
                if (ClickGuard.isDoubleClick(400L)) return@run
                // The warning toast is shown when canShowDialog returns true; otherwise the
                // consent dialog is built.
                if (ActivityUtils.canShowDialog(this)) {
                    ToastUtils.showToastResId(R.string.eu_consent_warning_message, applicationContext)
                } else {
                    ConsentDialog(this, MicrosoftConsentPolicy(this)).apply {
                        // Inside apply, this is the dialog, so this@run is used to pass the
                        // activity. acceptAction is assigned before show2 so it is in place when
                        // the dialog opens.
                        acceptAction = SignInRunnable(this@run)
                        show2()
                    }
                }
            }
        }
    }
}
