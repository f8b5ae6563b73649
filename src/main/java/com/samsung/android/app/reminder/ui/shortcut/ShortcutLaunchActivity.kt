/*
 * Routes a launcher shortcut intent to a list screen. The incoming intent is reused: its
 * componentName extra is dropped, and its flags are replaced by NEW_TASK | CLEAR_TASK so the
 * target starts a fresh task. Every branch starts one activity and then finishes.
 */
package com.samsung.android.app.reminder.ui.shortcut

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.log2.Logger2
import com.samsung.android.app.reminder.ui.list.main.MainListActivity
import com.samsung.android.app.reminder.ui.list.search.SearchListActivity
import feature.FeatureChecker
import network.ComponentBaseActivity
import ui.list.util.BaseListUtils
import text.highlight.CommonUiUtils

class ShortcutLaunchActivity() : ComponentBaseActivity() {
    protected override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val intent = intent
        intent.removeExtra("componentName")
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val intentAction = intent.getAction()
        // SHORTCUT_TODAY_REMINDER always goes to the main list. Any other action also goes there
        // when the app is enabled and the feature is on. Otherwise SHORTCUT_SEARCH_REMINDER opens
        // search, and every other action opens the add screen.
        if (!TextUtils.equals(intentAction, "com.samsung.android.app.reminder.SHORTCUT_TODAY_REMINDER")
            && (!CommonUiUtils.isAppEnabled(getBaseContext())
                || !FeatureChecker.isFeatureEnabled())
        ) {
            if (TextUtils.equals(intentAction, "com.samsung.android.app.reminder.SHORTCUT_SEARCH_REMINDER")) {
                Logger2.logInfo("ShortcutLaunchActivity", "go to search")
                intent.setComponent(ComponentName(this, SearchListActivity::class.java))
                startActivity(intent)
                finish()
            } else {
                Logger2.logInfo("ShortcutLaunchActivity", "go to add")
                val createAddIntent = BaseListUtils.createAddIntentWithDefaults(this, null, null,
                    null, null,
                    null)
                // Clears a flag mask from the freshly built add intent, then sets the same
                // new-task flags the other branches use.
                createAddIntent.removeFlags(268992512)
                createAddIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(createAddIntent)
                finish()
            }
        } else {
            Logger2.logInfo("ShortcutLaunchActivity", "go to main")
            intent.setComponent(ComponentName(this, MainListActivity::class.java))
            startActivity(intent)
            finish()
        }
    }
}
