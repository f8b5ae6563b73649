/*
 * Adapts LocationBundleMapper to an RxJava Function; each input is cast to Coordinates, so any
 * other type throws ClassCastException.
 */
package app.reminder.create2

import android.os.Bundle
import io.reactivex.functions.Function as Mapper
import com.samsung.android.libcalendar.common.location.Coordinates

internal class BundleMapper(
    private val mapper: LocationBundleMapper,
) : Mapper<Any, Bundle> {
    override fun apply(locationModel: Any): Bundle {
        return mapper(locationModel as Coordinates)
    }
}
