/*
 * Converts a SearchHistory into a SearchHistoryData that carries its keyword, the value 0 and its
 * updateTime's time value.
 */
package app.pref

import com.samsung.android.app.calendar.commonlocationpicker.data.model.SearchHistory
class SearchHistoryMapper : Function1<Any?, Any> {
    override fun invoke(obj: Any?): Any {
        val searchHistoryModel = obj as SearchHistory
        return SearchHistoryData(
                searchHistoryModel.keyword, 0, searchHistoryModel.updateTime.time)
    }
}
