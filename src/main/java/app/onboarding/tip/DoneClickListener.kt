/*
 * Click handler whose behaviour depends on action. With 0 the target is an OnBoardingActivity, and
 * the click sets a quick-add preference, marks onboarding shown, sends an analytics event and
 * opens OnBoardingTipActivity through the activity's launcher. Any other action forwards the click
 * to a PickerSearchView target.
 */
package app.onboarding.tip

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.preference.PreferenceManager
import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import app.log2.AppLogger
import app.ui.base.MigrationPrefs as PreferenceUtils
import com.samsung.android.app.calendar.commonlocationpicker.location.widget.PickerSearchView
import com.samsung.android.app.reminder.ui.onboarding.OnBoardingActivity
import com.samsung.android.app.reminder.ui.onboarding.OnBoardingTipActivity

class DoneClickListener(private val target: KeyEvent.Callback, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The cast throws unless action 0 is paired with an OnBoardingActivity target.
                val activity = target as OnBoardingActivity
                AppLogger.logInfo("OnBoardingActivity", "done!!!")
                PreferenceUtils.putBoolean(
                    activity,
                    "com.samsung.android.app.reminder_preferences",
                    "settings_quick_add_remove_times_from_reminder",
                    true
                )
                // CredentialHelper.showOnBoardingIfNeeded reads the flag written here to skip
                // onboarding next time; apply saves it asynchronously.
                val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
                val edit = preferences.edit()
                edit.putBoolean("on_boarding_shown", true)
                edit.apply()
                AnalyticsHelper.sendEvent(activity, 2131953226, 2131952252, null, null)
                val intent = Intent(activity, OnBoardingTipActivity::class.java)
                activity.resultLauncher.launch(intent)
            }
            else -> {
                (target as PickerSearchView).onSearchClick(view)
            }
        }
    }
}
