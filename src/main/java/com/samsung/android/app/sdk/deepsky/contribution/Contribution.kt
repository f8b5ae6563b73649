package com.samsung.android.app.sdk.deepsky.contribution

import android.content.pm.ShortcutInfo

/**
 * Both pushDynamicShortcut overloads default their second argument, so callers must pass it
 * explicitly; otherwise the call is ambiguous and does not compile.
 */
interface Contribution {
    fun addDynamicShortcuts(shortcutInfoList: List<ShortcutInfo>): Boolean
    fun removeDynamicShortcut(shortcutId: String): Boolean

    // Visible shortcut: optionally only added to the launcher's dynamic shortcuts
    fun pushDynamicShortcut(shortcutInfo: ShortcutInfo, addToLauncherOnly: Boolean = false): Boolean

    // Hidden shortcut: also stored in AppSearch with the given permissions
    fun pushDynamicShortcut(shortcutInfo: ShortcutInfo, permissions: List<Int> = emptyList()): Boolean
    fun reportShortcutUsed(shortcutId: String): Boolean
}
