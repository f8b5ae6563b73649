/*
 * Adapts two unrelated callbacks to one Function1 chosen by kind: 0 passes nullable Coordinates to
 * LocationActivity.updateLatestPosition, and any other kind hands an Int result code to a
 * ResultCodeCallback.
 */
package app.callbacks

import app.cloudsync.ResultCodeCallback
import com.samsung.android.app.calendar.commonlocationpicker.location.LocationActivity
import com.samsung.android.libcalendar.common.location.Coordinates
class ActionFunction(val target: Any, val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p: Any?) = when (kind) {
        0 -> LocationActivity.updateLatestPosition(
            target as LocationActivity,
            p as Coordinates?
        )
        else -> (target as ResultCodeCallback).onResultCode(p as Int)
    }
}
