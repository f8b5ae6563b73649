/*
 * Forwards shortcut calls to the system ShortcutManager, fetched from the context again in each
 * method, and keeps AppSearch in step for hidden shortcuts. The permissions overload of
 * pushDynamicShortcut stores a document built by ShortcutInfoDocument, and removeDynamicShortcut
 * deletes that id from both stores. Only addDynamicShortcuts and the hidden push return a real
 * outcome; the other methods return true once their calls finish.
 */
package com.samsung.android.app.sdk.deepsky.contribution

import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.util.Log
import com.samsung.android.app.sdk.deepsky.common.AccessControl
import com.samsung.android.app.sdk.deepsky.common.AppSearch

class ContributionImpl(
    private val context: Context,
    private val appSearch: AppSearch,
): Contribution, AccessControl {
    companion object {
        private const val TAG = "Contribution"
    }

    /**
     * Grants access unconditionally.
     */
    override fun checkIfAccessAllowed(): Boolean {
        return true
    }


    /**
     * Returns the ShortcutManager result, which is false when the add is rate-limited or
     * refused.
     */
    override fun addDynamicShortcuts(shortcutInfoList: List<ShortcutInfo>): Boolean {
        Log.i(TAG, "addDynamicShortcuts")
        return context.getSystemService(ShortcutManager::class.java).run {
            addDynamicShortcuts(shortcutInfoList)
        }
    }

    override fun removeDynamicShortcut(shortcutId: String): Boolean {
        Log.i(TAG, "removeDynamicShortcut")
        context.getSystemService(ShortcutManager::class.java).apply {
            removeDynamicShortcuts(listOf(shortcutId))
        }
        // Runs for every id, hidden or not, and neither removal's outcome changes the returned
        // true.
        appSearch.removeDocument(shortcutId)
        return true
    }


    override fun pushDynamicShortcut(shortcutInfo: ShortcutInfo, addToLauncherOnly: Boolean): Boolean {
        Log.i(TAG, "pushDynamicShortcut - visible")
        if (addToLauncherOnly) {
            context.getSystemService(ShortcutManager::class.java).apply {
                val shortCuts = getShortcuts(
                    ShortcutManager.FLAG_MATCH_MANIFEST or ShortcutManager.FLAG_MATCH_DYNAMIC)
                // When full, drop the dynamic shortcut with the highest rank value to make room
                if (shortCuts.size == maxShortcutCountPerActivity) {
                    val dynamicShortcutInfo = shortCuts.filter {it.isDynamic}
                    // maxByOrNull picks the largest rank number, so with dynamic ranks 0, 2 and 5
                    // the rank-5 shortcut is removed. With only manifest shortcuts it is null, and
                    // nothing is removed before the add.
                    val lowestRankShortcut = dynamicShortcutInfo.maxByOrNull { it.rank }
                    lowestRankShortcut?.id?.let {removeDynamicShortcuts(listOf(it))}
                }
                addDynamicShortcuts(listOf(shortcutInfo))
            }
        } else {
            context.getSystemService(ShortcutManager::class.java).apply {
                // The system push removes a shortcut itself when the limit is reached, so this
                // branch does no manual eviction.
                pushDynamicShortcut(shortcutInfo)
            }
        }
        return true
    }


    override fun pushDynamicShortcut(shortcutInfo: ShortcutInfo, permissions: List<Int>): Boolean {
        Log.i(TAG, "pushDynamicShortcut - hidden")
        // The AppSearch write comes first and its result is the return value. The ShortcutManager
        // push still runs when that write reports failure.
        val ret = appSearch.putDocument(
            ShortcutInfoDocument.schema,
            ShortcutInfoDocument.toGenericDocument(shortcutInfo),
            permissions
        )
        context.getSystemService(ShortcutManager::class.java).apply {
            pushDynamicShortcut(shortcutInfo)
        }
        return ret
    }

    override fun reportShortcutUsed(shortcutId: String): Boolean {
        Log.i(TAG, "reportShortcutUsed")
        context.getSystemService(ShortcutManager::class.java).apply {
            reportShortcutUsed(shortcutId)
        }
        return true
    }
}
