package com.samsung.android.app.reminder.room.dao

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.view.Display
import androidx.sqlite.SQLiteConnection

/**
 * Shared callback: kind 0 fills the given map through the trash dao,
 * any other kind starts the intent on the given display.
 */
class ReminderLambdaAction(
    val receiver: Any?,
    val argument: Any?,
    val kind: Int,
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        when (kind) {
            // For kind 0, argument must be the connection and p1 the map to fill. For any other
            // kind, argument must be an Intent and p1 a Display.
            0 -> (receiver as TrashReader).loadOccasionTrash(argument as SQLiteConnection, p1 as androidx.collection.ArrayMap<String, com.samsung.android.app.reminder.model.type.Alarm?>)
            else -> (receiver as Context).startActivity(argument as Intent, ActivityOptions.makeBasic().setLaunchDisplayId((p1 as Display).displayId).toBundle())
        }
        return Unit
    }
}
