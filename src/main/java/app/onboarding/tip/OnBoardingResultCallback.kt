/*
 * Handles the onboarding activity's result. A returned intent with the action
 * information_security_denied finishes the calling activity; any other result, including one
 * without data, runs onComplete.
 */
package app.onboarding.tip

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.log2.AppLogger
import app.permission.BaseReminderActivity

class OnBoardingResultCallback(
    private val activity: BaseReminderActivity,
    private val onComplete: Runnable
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val data = result.data
        if (data != null && "information_security_denied" == data.action) {
            AppLogger.logInfo(
                "OnBoarding",
                "ACTION_INFORMATION_SECURITY_DENIED"
            )
            activity.finish()
            return
        }
        onComplete.run()
    }
}
