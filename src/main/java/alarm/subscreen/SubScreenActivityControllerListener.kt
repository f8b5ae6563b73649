/*
 * Activity-controller callbacks, registered by SubScreenHelper.init, that record in the helper
 * which package is starting an activity. Every callback lets the event proceed: the boolean hooks
 * return true and the not-responding hooks return 0. When com.android.systemui starts, the
 * helper's state is reset to 1 and its packageName is set to the app's own package.
 * SubScreenProcessListener then finds no difference from the app's package and does not restart
 * the sub screen.
 */
package alarm.subscreen

import semcompat.SemActivityControllerListener
import android.content.Intent
import android.text.TextUtils
import app.log2.Logger2

class SubScreenActivityControllerListener(private val subScreenHelper: SubScreenHelper) :
    SemActivityControllerListener {

    override fun onActivityResuming(packageName: String): Boolean {
        Logger2.logInfo("SubScreenHelper", "onActivityResuming - $packageName")
        return true
    }

    override fun onActivityStarting(intent: Intent, packageName: String): Boolean {
        Logger2.logInfo("SubScreenHelper", "onActivityStarting - $packageName")
        // The recorded name is what SubScreenProcessListener later compares with the app's package
        // to decide whether to restart.
        if (!TextUtils.equals(packageName, this.subScreenHelper.packageName)) {
            this.subScreenHelper.packageName = packageName
        }
        // System UI coming to the front is treated as this app
        if (this.subScreenHelper.packageName == "com.android.systemui") {
            this.subScreenHelper.state = 1
            this.subScreenHelper.packageName = this.subScreenHelper.context.packageName
        }
        return true
    }

    override fun onAppCrashed(
        packageName: String,
        pid: Int,
        longMsg: String?,
        shortMsg: String?,
        timeMillis: Long,
        stackTrace: String?
    ): Boolean {
        return true
    }

    override fun onAppEarlyNotResponding(packageName: String, pid: Int, annotation: String?): Int {
        return 0
    }

    override fun onAppNotResponding(packageName: String, pid: Int, annotation: String?): Int {
        return 0
    }

    override fun onSystemNotResponding(msg: String?): Int {
        return 0
    }
}
