package com.samsung.android.app.reminder.pde

import android.content.Context
import com.samsung.android.sdk.moneta.basicdomain.entity.MyProfile
import com.samsung.android.sdk.moneta.basicdomain.service.b_2
import com.samsung.android.sdk.moneta.basicdomain.service.e_2
import app.log2.AppLogger

/**
 * Logs the outcome of loading the user's profile and returns nothing.
 */
class PersonalDataEngine {

    /**
     * Loads the user's profile and logs the result.
     */
    suspend fun getMyProfile(context: Context) {
        AppLogger.logInfo("[PDE] PersonalDataEngine", "Loading user profile...")
        try {
            val profileService: b_2 = e_2(context)
            val profile: MyProfile? = profileService.getMyProfile()

            // A null profile is logged as a warning, not treated as an error.
            if (profile != null) {
                AppLogger.logInfo("[PDE] PersonalDataEngine", "User profile loaded successfully")
            } else {
                AppLogger.logWarn("[PDE] PersonalDataEngine", "No user profile data available")
            }
        } catch (t: Throwable) {
            // Any Throwable, including cancellation, is logged here and never rethrown, so callers
            // cannot tell failure from success.
            AppLogger.logErrorWithThrowable("[PDE] PersonalDataEngine", "Failed to load user profile: ${t.message}", t)
        }
    }
}
