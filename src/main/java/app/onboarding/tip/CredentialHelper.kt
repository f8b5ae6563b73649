/*
 * Holds three independent helpers for onboarding screens. One sizes a title's margins from the
 * display height and the status bar height. One either launches the onboarding activity or goes
 * straight to the permission dialog, and one invokes a composable lambda with a composer.
 */
package app.onboarding.tip

import android.content.Intent
import android.content.res.Resources
import android.graphics.Point
import android.view.View
import androidx.compose.runtime.Composer
import androidx.lifecycle.Lifecycle
import androidx.preference.PreferenceManager
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartForResultContract
import app.log2.AppLogger
import app.permission.BaseReminderActivity
import network.ComponentBaseActivity as BaseActivity
import app.window.WindowUtils
import com.samsung.android.app.reminder.base.utils.ActivityHelper
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils
import com.samsung.android.app.reminder.ui.onboarding.OnBoardingActivity

object CredentialHelper {
    fun adjustTitleMargins(activity: BaseActivity, title: View) {
        val displayHeight: Int
        // In multi-window mode getSize gives the app's window area; otherwise getRealSize gives
        // the full display, including system decorations.
        if (activity.isInMultiWindowMode) {
            val point = Point()
            activity.windowManager.defaultDisplay.getSize(point)
            displayHeight = point.y
        } else {
            displayHeight = Point().also { activity.windowManager.defaultDisplay.getRealSize(it) }.y
        }
        val statusBarHeight: Int
        if (WindowUtils.isStatusBarHidden(activity)) {
            statusBarHeight = 0
        } else {
            val res: Resources = activity.resources
            // getIdentifier returns 0 when the dimension does not exist, so the status bar height
            // then falls back to 0.
            val resourceId: Int = res.getIdentifier("status_bar_height", "dimen", "android")
            statusBarHeight = if (resourceId > 0) res.getDimensionPixelSize(resourceId) else 0
        }
        LayoutParamsUtils.applyMarginParams(
            title,
            MarginLayoutParamsUpdater(displayHeight, activity, statusBarHeight)
        )
    }

    /**
     * This must run before the activity reaches STARTED, because registerForActivityResult below
     * may only be called before then. A later call logs an error and returns without running
     * onComplete.
     */
    fun showOnBoardingIfNeeded(activity: BaseReminderActivity, onComplete: Runnable) {
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            AppLogger.logError(
                "OnBoarding",
                "cannot checkAndShowInternal on STARTED"
            )
            return
        }
        // Onboarding is skipped once it has been marked shown, or when the activity was opened to
        // add a reminder from a share. In that case the permission dialog gets onComplete and
        // activity.finish as its two callbacks.
        if (PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("on_boarding_shown", false) || activity.intent.getBooleanExtra(
                "add_reminder_from_share",
                false
            )
        ) {
            AppLogger.logInfo(
                "OnBoarding",
                "not show OnBoarding"
            )
            ActivityHelper.showPermissionDialog(activity, Runnable { onComplete.run() }
            ) { activity.finish() }
        } else {
            val launcher =
                activity.registerForActivityResult(StartForResultContract(), OnBoardingResultCallback(activity, onComplete))
            val intent = Intent(activity, OnBoardingActivity::class.java)
            intent.addFlags(65536)
            launcher.launch(intent)
        }
    }

    /**
     * Casts the lambda to take a Composer and an Int, and calls it with 1 as that Int.
     */
    fun invokeComposable(composer: Composer, composable: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        (composable as Function2<Composer, Int, Unit>).invoke(composer, 1)
    }
}
