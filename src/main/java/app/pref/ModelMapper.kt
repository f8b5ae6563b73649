/*
 * Chooses a mapping from the type given at construction: 0 casts the input to SearchHistory and
 * builds a SearchHistoryData from its keyword, the value 2 and its updateTime's time value; any
 * other type passes the input, cast to Throwable, to
 * LocationListFragment.onRegionCoordinatesError.
 */
package app.pref

import com.samsung.android.app.calendar.commonlocationpicker.location.LocationListFragment
import com.samsung.android.app.calendar.commonlocationpicker.data.model.SearchHistory
class ModelMapper(val type: Int) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        return when (type) {
            0 -> {
                with(obj as SearchHistory) {
                    SearchHistoryData(this.keyword, 2, this.updateTime.time)
                }
            }
            else -> {
                LocationListFragment.onRegionCoordinatesError(obj as Throwable)
            }
        }
    }
}
