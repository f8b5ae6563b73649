/*
 * Holds the state shared by the two system listeners: the last recorded package name, a state
 * flag, and the fragment holder used to restart the sub screen. Construction only builds the
 * listeners. init() must be called to record the app's package, set state to 0, create the
 * Requester and register both listeners with ActivityManager. unregisterListeners() undoes this
 * and drops the handler and the manager.
 */
package alarm.subscreen

import alarm.FragmentHolder
import android.app.ActivityManager
import android.content.Context
import app.log2.Logger2
import semcompat.*

class SubScreenHelper(context: Context) {
    companion object {
        var INSTANCE: SubScreenHelper? = null

    }
    val context: Context

    var activityManager: ActivityManager? = null

    // Used by SubScreenProcessListener to restart the sub screen activity; while null, no restart
    // happens.
    var controller: FragmentHolder? = null

    var handler: Requester? = null

    var packageName: String? = null

    // Starts at 1, becomes 0 in init(), and is set back to 1 by the controller listener when
    // system UI starts.
    var state: Int = 1

    val controllerListener: SubScreenActivityControllerListener
    val processListener: SubScreenProcessListener



    init {
        // Keeping only the application context means the helper holds no Activity alive.
        this.context = context.applicationContext
        controllerListener = SubScreenActivityControllerListener(this)
        processListener =
            SubScreenProcessListener(
                this
            )
    }

   

    fun init() {
        Logger2.logInfo(
            "SubScreenHelper",
            "initSubScreenHelper"
        )
        packageName = context.getPackageName()
        state = 0
        handler = Requester(
            this
        )
        // "activity" is the ACTIVITY_SERVICE name, so the cast to ActivityManager holds.
        val manager = context.getSystemService("activity") as ActivityManager

        this.activityManager = manager
        manager.semRegisterActivityControllerListener(this.controllerListener)
        this.activityManager?.semRegisterProcessListener(this.processListener)
    }

    fun unregisterListeners() {
        Logger2.logInfo(
            "SubScreenHelper",
            "unregisterListenerAll"
        )
        handler = null
        activityManager?.semUnregisterActivityControllerListener(controllerListener)
        activityManager?.semUnregisterProcessListener(processListener)
        // Nulling the manager makes a second unregister call a no-op, and init() can register the
        // listeners again afterwards.
        activityManager = null
    }
}
