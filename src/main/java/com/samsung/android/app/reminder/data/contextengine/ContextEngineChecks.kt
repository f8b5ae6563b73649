package com.samsung.android.app.reminder.data.contextengine

import app.log2.Logger2
import contextengine.RequestHolder

/**
 * Where the context engine places the user: at or around home, at or around work. Like
 * RequestHolder's place lookups, the request codes of these checks are not known here, so no
 * request is sent and each check answers false (not there); a throw counts as false as well.
 */
object ContextEngineChecks {
    private const val TAG = "ContextEngine"

    @JvmStatic
    fun isAtHome(manager: RequestHolder): Boolean = check(manager, "isAtHome")

    @JvmStatic
    fun isInHomeArea(manager: RequestHolder): Boolean = check(manager, "isInHomeArea")

    @JvmStatic
    fun isAtWork(manager: RequestHolder): Boolean = check(manager, "isAtWork")

    @JvmStatic
    fun isInWorkArea(manager: RequestHolder): Boolean = check(manager, "isInWorkArea")

    private fun check(manager: RequestHolder, name: String): Boolean {
        val enabled = runCatching { manager.isEnabled() }.getOrDefault(false)
        Logger2.logInfo(TAG, "[$name] enabled: $enabled, no request code")
        return false
    }
}
