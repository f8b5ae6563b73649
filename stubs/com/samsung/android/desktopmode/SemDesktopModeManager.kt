// Stand-in for the maker's framework class com.samsung.android.desktopmode.SemDesktopModeManager (DeX): DeX off.
package com.samsung.android.desktopmode

class SemDesktopModeManager {
    class DesktopModeState(@JvmField val enabled: Int)

    /** 4 would mean enabled; here DeX is off (1). */
    val desktopModeState: DesktopModeState? = DesktopModeState(1)
}
