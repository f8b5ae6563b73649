/*
 * Wraps an Intent as a function that starts it from a FragmentActivity for a result, always with
 * request code 0x12C.
 */
package com.samsung.android.app.reminder.ui.detail.add.utils

import android.content.Intent
import androidx.fragment.app.FragmentActivity

internal class IntentLaunchAction(
    private val intent: Intent
) : (FragmentActivity) -> Unit {

    override fun invoke(activity: FragmentActivity) {
        activity.startActivityForResult(intent, 0x12C)
    }
}
