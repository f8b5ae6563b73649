/*
 * Restarts the sub screen when the app returns to the foreground after another package had started
 * an activity. When a uid gains foreground activities and its first package is this app, the
 * listener checks the helper's recorded package. If another package is recorded, it resets the
 * record to the app's own package and asks the fragment to start the sub screen activity. The next
 * callback then finds a match and does nothing, so each switch away leads to one restart.
 */
package alarm.subscreen

import semcompat.SemProcessListener
import android.text.TextUtils
import app.log2.Logger2

class SubScreenProcessListener(private val subScreenHelper: SubScreenHelper) :
    SemProcessListener {

    override fun onForegroundActivitiesChanged(pid: Int, uid: Int, foregroundActivities: Boolean) {
        Logger2.logInfo(
            "SubScreenHelper",
            "onForegroundActivitiesChanged - $foregroundActivities"
        )
        val packManager = this.subScreenHelper.context.packageManager
        if (foregroundActivities) {
            val packageNames = packManager.getPackagesForUid(uid)
            val packageName = this.subScreenHelper.context.packageName
            // Only the first package of the uid is compared; the non-null assertion throws if the
            // lookup returns null.
            if (TextUtils.equals(packageName, packageNames!![0])) {
                if (!TextUtils.equals(
                        this.subScreenHelper.context.packageName,
                        this.subScreenHelper.packageName
                    )
                ) {
                    Logger2.logInfo("SubScreenHelper", "onForegroundActivitiesChanged - restart activity")
                    this.subScreenHelper.packageName = this.subScreenHelper.context.packageName
                    this.subScreenHelper.controller?.fragment?.startSubScreenActivity(true)
                }
            }
        }
    }

    /**
     * Process deaths are ignored.
     */
    override fun onProcessDied(pid: Int, uid: Int) {
    }

}
