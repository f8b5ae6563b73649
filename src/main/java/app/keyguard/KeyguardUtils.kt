/*
 * Wraps KeyguardManager lock-state queries: both helpers read isKeyguardLocked fresh on each call
 * and cache nothing.
 */
package app.keyguard

import android.app.KeyguardManager
import android.content.Context
import android.util.Log

object KeyguardUtils {
    private const val TAG = "KeyguardUtils"

    @JvmStatic
    fun isKeyguardLocked2(context: Context): Boolean {
        // Logs only on the locked branch, so an unlocked result leaves no log line.
        if ((context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked) {
            Log.d(TAG, "isKeyguardLocked")
            return true
        }
        return false
    }

    /** The keyguard is not showing, so the user sees the unlocked device. */
    @JvmStatic
    fun isUnlocked(context: Context): Boolean =
        !(context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
}
