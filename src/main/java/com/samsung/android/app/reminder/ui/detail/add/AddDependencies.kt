/*
 * Bundles the context, two repository handles, the add view and the add model into one holder;
 * each field is assigned once and exposed directly to Java callers.
 */
package com.samsung.android.app.reminder.ui.detail.add

import android.content.Context
import com.samsung.android.app.reminder.model.repository.EventMarker
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import ui.addreminder.AddReminderView as AddView

class AddDependencies(
    @JvmField val context: Context,
    @JvmField val reminderRepo: ListenerMarker,
    @JvmField val trashRepo: EventMarker,
    @JvmField val addView: AddView,
    @JvmField val addModel: AddModel,
)
