/*
 * Starts a stored intent on the display it is given by placing that display's id in the launch
 * options, so it can be passed anywhere a function of Display is expected.
 */
package com.samsung.android.app.reminder.remote.widget

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.view.Display

class DisplayLaunchAction(private val context: Context, private val intent: Intent) : (Display) -> Unit {

    override fun invoke(display: Display) {
        val options = ActivityOptions.makeBasic().setLaunchDisplayId(display.displayId).toBundle()
        context.startActivity(intent, options)
    }

}
