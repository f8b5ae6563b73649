/*
 * Starts the stored intent as an activity on the display passed to invoke, with launch options
 * that carry that display's id.
 */
package com.samsung.android.app.reminder.remote.widget

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.view.Display
class LaunchOnDisplayAction(
    private val context: Context,
    private val intent: Intent
) : Function1<Any?, Any> {
    /**
     * The argument must be a Display; any other type throws ClassCastException before the launch.
     */
    override fun invoke(display: Any?): Any {
        (display as Display).also { displayItem ->
            context.startActivity(
                intent,
                ActivityOptions.makeBasic()
                    .setLaunchDisplayId(displayItem.displayId)
                    .toBundle()
            )
        }
        return Unit
    }
}
