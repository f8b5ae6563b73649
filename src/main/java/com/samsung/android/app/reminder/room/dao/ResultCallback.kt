package com.samsung.android.app.reminder.room.dao

import android.app.Activity
import android.content.Intent

/**
 * Mode 1 (AddCategoryFragment.dispatchResult): target is the saved category's space id; invoked
 * with the host activity, it returns RESULT_OK with the "spaceId" extra (read by the callers'
 * onActivityResult for request 20005) and finishes the activity.
 */
class ResultCallback(
    val target: Any?,
    val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        if (mode == 1) {
            val activity = o as? Activity ?: return Unit
            val intent = Intent()
            intent.putExtra("spaceId", target as String?)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
        return Unit
    }
}
