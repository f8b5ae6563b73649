/*
 * Finishes a widget launch after the space category lookup: the given intent gets a space id,
 * isFromWidget and the category type, then is started on the display.
 */
package com.samsung.android.app.reminder.remote.widget.utils

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.content.edit
import com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback
import com.samsung.android.app.reminder.model.type.SpaceCategory
import kotlin.jvm.internal.Ref

class SpaceCategoryWidgetCallback(
    private val prefs: SharedPreferences,
    private val intent: Intent,
    private val newSpaceId: String?,
    private val categoryTypeRef: Ref.IntRef,
    private val context: Context,
    private val keyString: String
) : SpaceCategoryCallback {
    override fun onSpaceCategory(spaceCategory: SpaceCategory?) {
        // On a null category the value stored under keyString is cleared to an empty string and
        // Space_Id is sent empty; otherwise newSpaceId is sent.
        if (spaceCategory == null) {
            prefs.edit {
                putString(keyString, "")
            }
            intent.putExtra("Space_Id", "")
        } else {
            intent.putExtra("Space_Id", newSpaceId)
        }
        intent.putExtra("isFromWidget", true)
        // categoryTypeRef is read when the callback runs, so any change the caller makes before
        // the lookup reports back is what gets sent.
        intent.putExtra("Category_Type", categoryTypeRef.element)
        ReminderWidgetUtils.startActivityOnDisplay(context, intent)
    }
}
