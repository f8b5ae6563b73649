/*
 * Passes a launched activity's result code and data on as the OnBoardingActivity's own result,
 * then finishes it.
 */
package app.onboarding.tip

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.samsung.android.app.reminder.ui.onboarding.OnBoardingActivity

class ResultCallback(private val activity: OnBoardingActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        activity.setResult(result.resultCode, result.data)
        activity.finish()
    }
}
