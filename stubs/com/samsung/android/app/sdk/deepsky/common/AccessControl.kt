// Stand-in for the maker's DeepSky SDK interface AccessControl (caller access check of an SDK entry point).
package com.samsung.android.app.sdk.deepsky.common

/** Implemented by SDK entry points that decide whether the calling app may use them. */
interface AccessControl {
    fun checkIfAccessAllowed(): Boolean
}
