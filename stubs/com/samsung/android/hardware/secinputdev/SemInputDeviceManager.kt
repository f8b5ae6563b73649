// Stand-in for the maker's framework class com.samsung.android.hardware.secinputdev.SemInputDeviceManager: no input motion (e.g. "PALM") is supported.
package com.samsung.android.hardware.secinputdev

class SemInputDeviceManager {
    fun isSupportMotion(motion: String): Boolean = false

    fun enableMotion(motion: String, enable: Boolean, packageName: String): Boolean = false
}
