/*
 * Maps an activity to its window, which may be null.
 */
package app.keyguard

import android.app.Activity
import android.view.Window

class ActivityWindowMapper : (Activity) -> Window? {
    override fun invoke(receiver: Activity): Window? {
        return receiver.window
    }
}
