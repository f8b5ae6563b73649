/*
 * Reads two system properties through SemSystemProperties, and logs and returns 0 or false when
 * the read throws anything, Errors included.
 */
package com.samsung.glance.appwidget.support.utils

import android.os.SemSystemProperties
import android.util.Log

internal object SeslBuildConfig {
    /**
     * An unset property yields the default 90000, so 0 means only that the read itself failed.
     */
    fun getOneUiVersion(): Int {
        return try {
            SemSystemProperties.getInt("ro.build.version.oneui", 90000)
        } catch (e: Exception) {
            Log.e("SeslBuildConfig", "This device doesn't support one ui version property")
            0
        } catch (_: Throwable) {
            Log.e("SeslBuildConfig", "This device doesn't support one ui version property")
            0
        }
    }

    fun isTablet(): Boolean {
        return try {
            // True when the characteristics string contains "tablet" anywhere.
            SemSystemProperties.get("ro.build.characteristics").contains("tablet")
        } catch (e: Exception) {
            Log.e("SeslBuildConfig", "This device doesn't support characteristics tablet")
            false
        } catch (_: Throwable) {
            Log.e("SeslBuildConfig", "This device doesn't support characteristics tablet")
            false
        }
    }
}
