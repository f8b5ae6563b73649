package signin

import android.content.Context
import android.os.UserManager
import appcontext.AppContextHolder

/**
 * Whether this user may sign in to an account at all. Where the device owner or a profile policy
 * forbids adding or removing accounts, sign-in is not offered and the trash (which lives in the
 * account's cloud) stays off.
 */
object SignInHelper {

    /** True when the current user may not add or remove accounts (DISALLOW_MODIFY_ACCOUNTS). */
    fun isRestricted(): Boolean {
        val context: Context = AppContextHolder.getContext() ?: return false
        val userManager = context.getSystemService(UserManager::class.java) ?: return false
        return userManager.hasUserRestriction(UserManager.DISALLOW_MODIFY_ACCOUNTS)
    }
}
