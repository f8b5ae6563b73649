// Stand-in for the maker's framework class com.samsung.android.app.SemMultiWindowManager: a device without multi-window modes.
package com.samsung.android.app

class SemMultiWindowManager {
    /** Bitmask of the multi-window modes in use: none. */
    fun getMode(): Int = 0
}
