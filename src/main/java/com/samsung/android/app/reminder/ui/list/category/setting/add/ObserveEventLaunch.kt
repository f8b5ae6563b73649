/*
 * Gets the group session result by calling startGroupSession on the caller's thread. It then
 * launches a main-thread coroutine that passes the result to handleGroupDialogResult.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add

import com.samsung.android.app.reminder.ui.common.utils.GroupShareUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun observeEventLaunch(fragment: AddCategoryFragment) {
    val startGroupSession = GroupShareUtils.startGroupSession(fragment.context)
    // The dialog has to be handled on the main thread.
    CoroutineScope(Dispatchers.Main).launch {
        handleGroupDialogResult(fragment, startGroupSession)
    }
}
