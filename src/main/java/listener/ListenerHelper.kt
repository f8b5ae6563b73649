package listener

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Keeps the activity that the quick-add listeners belong to (QuickAddButtonDelegate registers its
 * activity here when it is created). Held weakly so a finished activity is not kept alive.
 */
object ListenerHelper {
    private var activityRef: WeakReference<Activity>? = null

    @JvmStatic
    fun init(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    /** The registered activity while it is alive and not finishing, otherwise null. */
    @JvmStatic
    val activity: Activity?
        get() = activityRef?.get()?.takeUnless { it.isFinishing }
}
