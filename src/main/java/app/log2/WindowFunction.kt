/*
 * Maps an Activity to its Window; any other argument throws at the cast.
 */
package app.log2

import android.app.Activity
class WindowFunction() : Function1<Any?, Any?> {
    override fun invoke(from: Any?): Any? {
        val activity = from as Activity
        return activity.window
    }
}
