/*
 * Starts the intent from the given activity as a pop-over for result with request code 1 when
 * newTask is set or the presenter's model is a favorite, and as a plain start otherwise.
 */
package com.samsung.android.app.reminder.ui.detail.add

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.samsung.android.app.reminder.base.utils.ActivityLauncher

class IntentLaunchAction(
    val host: AddViewImpl,
    val newTask: Boolean,
    val intent: Intent
) : (FragmentActivity?) -> Unit {
    override fun invoke(activity: FragmentActivity?) {
        if ((host.presenter !== null &&
                    (host.presenter as AddPresenterImpl).model.isFavorite)
            || newTask) {
            ActivityLauncher.startPopOverForResult(activity!!, intent, 1)
        } else {
            ActivityLauncher.startActivity(activity!!, intent)
        }
    }
}
