/*
 * Immutable holder for a restore session's path, session key and security level.
 */
package com.samsung.android.app.reminder.data.migration.restore

data class SessionData(val path: String?, val sessionKey: String?, val securityLevel: Int) {
}
