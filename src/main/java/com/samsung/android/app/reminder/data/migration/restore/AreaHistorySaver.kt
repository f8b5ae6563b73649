/*
 * Saves one restored search-history record as an area-type entry. It casts the argument to
 * SearchHistoryData and builds a SearchHistory with id 0, the keyword and a Date from updateTime.
 * The save is subscribed on the computation scheduler, but blockingGet makes accept wait for the
 * result, which is then logged. Any other argument type throws ClassCastException.
 */
package com.samsung.android.app.reminder.data.migration.restore

import app.log2.AppLogger
import app.pref.SearchHistoryData
import io.reactivex.schedulers.Schedulers
import com.samsung.android.app.calendar.commonlocationpicker.data.model.SearchHistory
import com.samsung.android.app.calendar.commonlocationpicker.location.model.SearchHistoryModel
import java.util.Date
import java.util.function.Consumer

class AreaHistorySaver(
    val historyModel: SearchHistoryModel
) : Consumer<Any> {
    override fun accept(p1: Any) {
        with(p1 as SearchHistoryData) {
        val history = SearchHistory(
                0,
                SearchHistory.HistoryType.AREA_HISTORY,
                keyword,
                Date(updateTime)
            )
        AppLogger.logDebug(
                "RestoreExtrasImporter",
                "area history restored ${historyModel.saveSearchHistory(history).subscribeOn(Schedulers.computation()).blockingGet()}"
            )
        }
    }
}
